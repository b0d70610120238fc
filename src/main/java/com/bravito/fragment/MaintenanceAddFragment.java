/*
 * Form for adding a maintenance period. Three tappable text views open date pickers for the start,
 * end and last dates, and two edit fields take the amount and a description. A single
 * OnDateSetListener writes the picked date into myCalendar, and updateDate copies it into
 * whichever field cur names, keeping both the formatted text and a Date. On submit the texts are
 * read, validateinput checks them in order, and saveMaintenance is called with the member and
 * society ids from preferences; the callback only shows the server's message. The connectivity
 * check on view creation warns but leaves the form usable.
 */
package com.bravito.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All clicks, from the date fields and the submit button alike, go through onClick.
 */
public class MaintenanceAddFragment extends Fragment implements View.OnClickListener {
    private TextView startDateDisplay;
    private TextView endDateDisplay;
    private TextView lastDateDisplay;
    private EditText edtMaintenanceAmount;
    private EditText edtMaintenanceDescription;
    private Button btnSubmit;
    /**
     * Trimmed snapshots of the form taken on submit; the three date strings are the displayed
     * locale-formatted text, not the Date values below.
     */
    private String maintenanceAmount;
    private String maintenanceDescription;
    private String startDate;
    private String endDate;
    private String lastDate;
    /**
     * Set only by updateDate; validateinput compares endDt with startDt to reject an end before
     * the start.
     */
    private Date startDt;
    private Date endDt;
    private Date lastDt;

    /**
     * Tells the shared date listener which field to fill: the start, end or last date dialog id.
     * It is set before each dialog is shown and read when a date is chosen.
     */
    int cur = 0;

    static final int START_DATE_DIALOG_ID = 1;
    static final int END_DATE_DIALOG_ID = 2;
    static final int LAST_DATE_DIALOG_ID = 3;
    /**
     * The three pickers share this calendar, so each dialog opens on the last date picked for any
     * field, not on that field's own earlier date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Default-style date format in the device locale, so the date text sent to the server follows
     * the locale.
     */
    DateFormat fmtDate = DateFormat.getDateInstance();

    public MaintenanceAddFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_maintenance_add, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {

        startDateDisplay = (TextView) view.findViewById(R.id.fragment_raise_maintenance_txt_for_startdate);
        endDateDisplay = (TextView) view.findViewById(R.id.fragment_raise_maintenance_txt_for_enddate);
        lastDateDisplay = (TextView) view.findViewById(R.id.fragment_raise_maintenance_txt_for_lastdate);
        edtMaintenanceAmount = (EditText) view.findViewById(R.id.fragment_raise_maintenance_edt_for_maintenance_amount);
        edtMaintenanceDescription = (EditText) view.findViewById(R.id.fragment_raise_maintenance_edt_for_maintenance_description);
        btnSubmit = (Button) view.findViewById(R.id.fragment_raise_maintenance_btn_for_submit);
        btnSubmit.setOnClickListener(this);

        startDateDisplay.setOnClickListener(this);
        endDateDisplay.setOnClickListener(this);
        lastDateDisplay.setOnClickListener(this);
        // This check only warns: the listeners above are already set, so the form stays usable
        // offline and a submit still attempts the call.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(), "No Internet Connection. Maintenance cannot be added.");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_raise_maintenance_txt_for_startdate) {

            DatePickerDialog dp = new DatePickerDialog(getActivity(),R.style.MyDatePickerDialogTheme,dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // cur is set before show() so that the listener, which runs once the user confirms a
            // date, knows which field to fill.
            cur = START_DATE_DIALOG_ID;
            dp.show();
        } else if (v.getId() == R.id.fragment_raise_maintenance_txt_for_enddate) {
            DatePickerDialog dp = new DatePickerDialog(getActivity(),R.style.MyDatePickerDialogTheme,dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            cur = END_DATE_DIALOG_ID;
            dp.show();
        } else if (v.getId() == R.id.fragment_raise_maintenance_txt_for_lastdate) {
            DatePickerDialog dp = new DatePickerDialog(getActivity(),R.style.MyDatePickerDialogTheme,dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Only the last-date picker blocks past days; setMinDate takes epoch milliseconds,
            // here the current time.
            dp.getDatePicker().setMinDate(System.currentTimeMillis());
            cur = LAST_DATE_DIALOG_ID;
            dp.show();
        } else if (v.getId() == R.id.fragment_raise_maintenance_btn_for_submit) {
            // The date strings come from the display text, which keeps the layout's placeholder
            // until a date is picked; validateinput depends on that.
            maintenanceAmount = edtMaintenanceAmount.getText().toString().trim();
            maintenanceDescription = edtMaintenanceDescription.getText().toString().trim();
            startDate = startDateDisplay.getText().toString().trim();
            endDate = endDateDisplay.getText().toString().trim();
            lastDate = lastDateDisplay.getText().toString().trim();


            if(validateinput()) {
                ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                int memberId = asp.getmemberId();
                int societyId = asp.getsocietyId();


                WebServiceCall ws = new WebServiceCall();
                RestApi methods = ws.getWebMethod();
                Callback callback = new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        WebResponse webResponse = (WebResponse) o;
                        // Codes "0" and "2" and success "1" all just show GB_MESSAGE, and the form
                        // is left as it is in each case.
                        if (webResponse.getGB_SUCCESS().equals("0") || webResponse.getGB_SUCCESS().equals("2")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                        } else if (webResponse.getGB_SUCCESS().equals("1")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());

                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (getActivity() == null) {
                            return;
                        }
                        Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
                    }
                };
                // Argument order matters: the amount goes between the end date and the last date,
                // and the description comes last.
                methods.saveMaintenance(String.valueOf(memberId), String.valueOf(societyId), startDate, endDate, maintenanceAmount, lastDate, maintenanceDescription, callback);
            }
        }
    }


    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // cur holds whatever id the most recent picker-opening click set.
            updateDate(cur);
        }

    };


    /**
     * selectedDate follows cur. Any other value leaves all three fields unchanged.
     */
    private void updateDate(int selectedDate) {

        switch (selectedDate) {

            case START_DATE_DIALOG_ID:
                // The text and the Date both come from myCalendar's current time, so what is shown
                // and what is compared agree.
                startDateDisplay.setText(fmtDate.format(myCalendar.getTime()));
                startDt = myCalendar.getTime();

                break;

            case END_DATE_DIALOG_ID:

                endDateDisplay.setText(fmtDate.format(myCalendar.getTime()));
                endDt = myCalendar.getTime();
                break;

            case LAST_DATE_DIALOG_ID:

                lastDateDisplay.setText(fmtDate.format(myCalendar.getTime()));
                lastDt = myCalendar.getTime();
                break;
        }

    }

    private boolean validateinput() {
        boolean isValidate = true;

        // matches treats the placeholder string resource as a regular expression; a field that
        // still shows its placeholder matches and raises this alert.
        if (startDate.matches(getString(R.string.raise_maintenance_txt_start_date))) {
            Utility.showAlertDialog(getActivity(), getString(R.string.start_date_validation));
            isValidate = false;
        } else if (endDate.matches(getString(R.string.raise_maintenance_txt_end_date))) {
            Utility.showAlertDialog(getActivity(), getString(R.string.end_date_validation));
            isValidate = false;
        } else if (endDt.before(startDt)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.valid_end_date_validation));
            isValidate = false;
        } else if (StringUtils.isEmpty(maintenanceAmount)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.maintenance_amount_validation));
            isValidate = false;
        } else if (lastDate.matches(getString(R.string.raise_maintenance_txt_last_date))) {
            Utility.showAlertDialog(getActivity(), getString(R.string.last_date_maintenance_validation));
            isValidate = false;
        } else if (StringUtils.isEmpty(maintenanceDescription)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.maintenance_description_validation));
            isValidate = false;
        }

        return isValidate;
    }
}
