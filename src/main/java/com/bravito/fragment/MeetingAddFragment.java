/*
 * Form for creating a meeting: the type comes from a spinner, the agenda is typed, and date and
 * time are picked in dialogs that write formatted text back into two text views. On save, onClick
 * reads all four inputs and maps the spinner label to a short code. It runs validateinput and, if
 * that passes, sends them with the member and society ids from shared preferences to saveMeeting.
 * blnAddMeeting blocks a second submission while a request is outstanding. A reply with code "1"
 * shows the server message and replaces this screen with MeetingListFragment.
 */
package com.bravito.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import java.text.DateFormat;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MeetingAddFragment extends Fragment implements View.OnClickListener {
private TextView txtMeetingDate,
                    txtMeetingTime;
    private Spinner spnMeetingType;
    private EditText edtMeetingAgenda;
    private Button  btnSaveMeeting;
    /**
     * Filled from the views at save time and only meaningful within that onClick call.
     */
    private String meetingType, meetingAgenda, meetingTime, meetingDate;
    /**
     * Default-locale formats; the server receives this formatted text, not the Calendar value.
     */
    DateFormat fmtDate = DateFormat.getDateInstance();
    DateFormat fmtTime = DateFormat.getTimeInstance();
    /**
     * Set when a save request is sent and cleared in either callback; while it is true, save taps
     * only show a toast.
     */
    private boolean blnAddMeeting = false;
    /**
     * One calendar shared by both pickers, starting at the current moment, so choosing a time
     * keeps the chosen date and vice versa.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based as both DatePicker and Calendar use it, so it is stored
            // unchanged.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate();
        }
    };
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // hourOfDay is in the 0-23 range even though the dialog is shown in 12-hour mode.
            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendar.set(Calendar.MINUTE, minute);

            updateTime();
        }

    };

    /**
     * Formats the whole calendar with the date formatter, so only the date part appears.
     */
    private void updateDate() {
        txtMeetingDate.setText(fmtDate.format(myCalendar.getTime()));
    }

    private void updateTime() {
        txtMeetingTime.setText(fmtTime.format(myCalendar.getTime()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_add, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        txtMeetingDate = (TextView)view.findViewById(R.id.fragment_addmeeting_txt_for_date);
        txtMeetingTime = (TextView)view.findViewById(R.id.fragment_addmeeting_txt_for_time);
        spnMeetingType = (Spinner)view.findViewById(R.id.fragment_addmeeting_sp_type_of_meeting);
        edtMeetingAgenda = (EditText)view.findViewById(R.id.fragment_addmeeting_edt_for_meetingagenda);
        btnSaveMeeting = (Button)view.findViewById(R.id.fragment_addmeeeting_btn_for_save_meeting);
        // The date and time text views act as buttons that open the pickers.
        btnSaveMeeting.setOnClickListener(this);
        txtMeetingDate.setOnClickListener(this);
        txtMeetingTime.setOnClickListener(this);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Only a warning: the form stays usable, and a later save still attempts the request and
        // relies on the failure callback.
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(), "No Internet Connection Available. Meeting cannot be added.");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_addmeeeting_btn_for_save_meeting) {
            // The code is chosen by the selected label's text, not its position, so spinner
            // entries must match these strings exactly as written.
            meetingType = spnMeetingType.getSelectedItem().toString();
            switch (meetingType) {
                case "Meeting Type":
                    // The placeholder label becomes an empty code, which validateinput then
                    // rejects.
                    meetingType = "";
                    break;
                case "Annual General Meeting":
                    meetingType = "AGM";
                    break;
                case "General Meeting":
                    meetingType = "GM";
                    break;
                case "Block Meeting":
                    meetingType = "BM";
                    break;
                case "Comittee Members Meeting":
                    meetingType = "CM";
                    break;
                // A label not listed here is sent unchanged as the meeting type.
                default:
                    break;
            }
            meetingAgenda = edtMeetingAgenda.getText().toString().trim();
            // Until a picker is used these views still show placeholder text, which validateinput
            // compares against string resources.
            meetingDate = txtMeetingDate.getText().toString().trim();
            meetingTime = txtMeetingTime.getText().toString().trim();
            if (validateinput()) {
                // Guards against creating the same meeting twice from repeated taps while a
                // request is pending.
                if (blnAddMeeting) {
                    Utility.toastMessage(getActivity(), "Save Meeting in progress...");
                } else {
                    blnAddMeeting = true;
                    ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                    int memberId = asp.getmemberId();
                    int societyId = asp.getsocietyId();
                    WebServiceCall ws = new WebServiceCall();
                    final RestApi methods = ws.getWebMethod();
                    Callback callback = new Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Cleared before the reply is inspected so that any outcome allows
                            // another save.
                            blnAddMeeting = false;
                            WebResponse webResponse = (WebResponse) o;
                            // Code "0" shows the message and keeps the form for editing, while "1"
                            // shows the message and moves to the meeting list.
                            if (webResponse.getGB_SUCCESS().equals("0")) {
                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                            } else if (webResponse.getGB_SUCCESS().equals("1")) {
                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                                // The list fragment is opened without arguments.
                                MeetingListFragment meetingListFragment = new MeetingListFragment();
                                ((MainActivity) getActivity()).fragmentReplace(meetingListFragment);
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            if (getActivity() == null) {
                                return;
                            }
                            blnAddMeeting = false;
                            // Connectivity is checked again only to choose the message: a dialog
                            // when offline, a toast otherwise.
                            ConnectionDetector cd = new ConnectionDetector(getActivity());
                            Boolean isInternetPresent = cd.isConnectingToInternet();
                            if (!isInternetPresent) {
                                Utility.showAlertDialog(getActivity(), "No Internet Connection available.");
                            } else {
                                Utility.toastMessage(getActivity(), "Some Technical Problem occured." +
                                        " Please try after some time.");
                            }
                        }
                    };
                    methods.saveMeeting(String.valueOf(memberId), String.valueOf(societyId), meetingType, meetingAgenda,
                            meetingDate, meetingTime, callback);
                }
            }
        } else if (v.getId() == R.id.fragment_addmeeting_txt_for_date) {
            // The dialog opens at the shared calendar's values, so reopening it shows the last
            // choice.
            new DatePickerDialog(getActivity(), dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v.getId() == R.id.fragment_addmeeting_txt_for_time) {
            // The final false selects a 12-hour display.
            new TimePickerDialog(getActivity(), timeSetListener, myCalendar.get(Calendar.HOUR_OF_DAY),
                    myCalendar.get(Calendar.MINUTE), false).show();
        }
    }

    /**
     * Checks run in order and only the first failing check shows its message; for example an empty
     * type and an empty agenda report only the type.
     */
    private boolean validateinput()
    {
        boolean isValidate=true;
        if (StringUtils.isEmpty(meetingType)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.meeting_type_validation));
            isValidate = false;
        } else if (StringUtils.isEmpty(meetingAgenda)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.meeting_agenda_validation));
            isValidate = false;
        } else if (StringUtils.isEmpty(meetingAgenda)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.meeting_agenda_validation));
            isValidate = false;
        }else if (StringUtils.isEmpty(meetingDate)|| meetingDate.equals(getString(R.string.add_meeting_date))) {
            Utility.showAlertDialog(getActivity(), getString(R.string.meeting_date_validation));
            isValidate = false;
        }else if (StringUtils.isEmpty(meetingTime)|| meetingTime.equals(getString(R.string.add_meeting_time))) {
            Utility.showAlertDialog(getActivity(), getString(R.string.meeting_time_validation));
            isValidate = false;
        }
        return isValidate;
    }
}
