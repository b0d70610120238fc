/*
 * Screen for entering the minutes of meeting for one existing meeting. The meeting id and subject
 * come from the fragment arguments "meetingId" and "meetingSubject"; the subject is displayed and
 * the id is kept for submission. On submit, the trimmed text must be non-empty and is then sent
 * with the member and society ids from shared preferences to saveMOM. A reply with code "1" shows
 * the server message and replaces this screen with MeetingListFragment.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MeetingAddMomFragment extends Fragment implements View.OnClickListener{
    private TextView txtSubject;
    private EditText edtAddMom;
    private Button btnSubmit;
    /**
     * strMeetingId stays null when the fragment has no arguments, and addMom is refreshed on each
     * submit tap.
     */
    private String strMeetingId, addMom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_add_mom, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        // Defaults to an empty string so the subject view is cleared when no arguments were
        // supplied.
        String strMeetingSubject = "";
        Bundle args = getArguments();
        if ( args != null) {
            strMeetingId = getArguments().getString("meetingId");
            strMeetingSubject = getArguments().getString("meetingSubject");
        }
        txtSubject = (TextView)view.findViewById(R.id.fragment_add_mom_txt_for_meeting_agenda);
        edtAddMom = (EditText)view.findViewById(R.id.fragment_add_mom_edt_for_mom);
        btnSubmit = (Button)view.findViewById(R.id.fragment_add_mom_btn_for_submit_mom);
        btnSubmit.setOnClickListener(this);
        txtSubject.setText(strMeetingSubject);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
        ConnectionDetector cd = new ConnectionDetector(getActivity());

        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Only a warning; the submit button still works and a failed request shows the
        // technical-problem dialog.
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(), "No Internet Connection Available. Meeting MOM cannot be added.");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_add_mom_btn_for_submit_mom) {
           // Trimmed, so text made only of whitespace fails validation.
           addMom = edtAddMom.getText().toString().trim();
            if (validateinput()) {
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
                        WebResponse webResponse = (WebResponse) o;
                        // Code "0" shows the server message and keeps the typed text on screen,
                        // while "1" shows the message and returns to the meeting list.
                        if (webResponse.getGB_SUCCESS().equals("0")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                        } else if (webResponse.getGB_SUCCESS().equals("1")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                            MeetingListFragment meetingListFragment = new MeetingListFragment();
                            ((MainActivity) getActivity()).fragmentReplace(meetingListFragment);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (getActivity() == null) {
                            return;
                        }
                        Utility.showAlertDialog(getActivity(), "Some Technical Problem occured." +
                                " Please try after some time.");
                    }
                };
                // strMeetingId is passed exactly as it was read from the arguments.
                methods.saveMOM(String.valueOf(memberId), String.valueOf(societyId), strMeetingId, addMom, callback);

            }
        }
    }

    /**
     * Only one rule applies: the minutes text must not be empty, otherwise the mom_validation
     * message is shown and false is returned.
     */
    private boolean validateinput()
    {
        boolean isValidate=true;
        if (StringUtils.isEmpty(addMom)) {
                Utility.showAlertDialog(getActivity(), getString(R.string.mom_validation));
                isValidate = false;
            }
        return isValidate;
    }

}
