/*
 * Collects an event's name, date and description and sends them to the web service for the current
 * member and society. A submit click trims and validates the three fields, then starts a single
 * save request; a flag stops a second request while one is running. On success the server's
 * message is shown and the screen is replaced by the event list, while failures show either a
 * no-connection dialog or a toast.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public class EventAddFragment extends Fragment implements View.OnClickListener{
    private EditText edtEventName;
    private EditText edtEventDate;
    private EditText edtEventDescription;
    private Button btnSaveEvent;
    private String eventName;
    private String eventDate;
    private String eventDescription;

    /**
     * True from the moment a save request is sent until its callback runs, so that repeated clicks
     * only show a toast instead of sending duplicate events.
     */
    private boolean blnAddEvent=false;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_add, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        edtEventName = (EditText) view.findViewById(R.id.fragment_addevent_edt_for_eventname);
        edtEventDescription =  (EditText) view.findViewById(R.id.fragment_addevent_edt_for_event_description);
        edtEventDate = (EditText) view.findViewById(R.id.fragment_addevent_edt_for_eventdate);
        btnSaveEvent = (Button) view.findViewById(R.id.fragment_addevent_btn_for_save_event);

        btnSaveEvent.setOnClickListener(this);

        ((MainActivity)getActivity()).hideMenuTitleNSearchEdt();

        // Only warns when offline; the save button stays enabled, and a save attempted offline is
        // answered through the failure callback.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(),
                    "No Internet Connection Available. Event cannot be added.");
        }
        // Puts the cursor in the first field that validateinput checks.
        edtEventName.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.fragment_addevent_btn_for_save_event:
                // Values are trimmed so that input made only of spaces fails validation.
                eventName = edtEventName.getText().toString().trim();
                eventDescription = edtEventDescription.getText().toString().trim();
                eventDate = edtEventDate.getText().toString().trim();
                if (validateinput()) {
                   // Validation runs before this check, so an invalid form shows its message even
                   // while a save is in progress.
                   if(blnAddEvent) {
                       Utility.toastMessage(getActivity(), "Add Event in progress...");
                   } else {
                       blnAddEvent = true;
                       ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                       int memberId = asp.getmemberId();
                       int societyId = asp.getsocietyId();
                       WebServiceCall ws = new WebServiceCall();
                       RestApi methods = ws.getWebMethod();//get Retrofit Object

                       Callback callback = new Callback<WebResponse>() {
                           @Override
                           public void success(WebResponse webResponse, Response response) {
                               if (getActivity() == null) {
                                   return;
                               }
                               // The flag is cleared only after the attachment check, so another
                               // save is allowed once the reply has been handled.
                               blnAddEvent = false;
                               if (webResponse.getGB_SUCCESS().equals("0")) {
                                   Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                               } else if (webResponse.getGB_SUCCESS().equals("1")) {
                                   Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                                   // The list screen is shown only for code "1"; for "0" the form
                                   // stays filled so the user can correct it and retry.
                                   EventListFragment eventListfragment = new EventListFragment();
                                   ((MainActivity)getActivity()).fragmentReplace(eventListfragment);
                               }
                           }

                           @Override
                           public void failure(RetrofitError retrofitError) {
                               if (getActivity() == null) {
                                   return;
                               }
                               blnAddEvent = false;
                               // Connectivity is checked again to pick the message: an alert
                               // dialog when offline, otherwise a short toast.
                               ConnectionDetector cd = new ConnectionDetector(getActivity());
                               Boolean isInternetPresent = cd.isConnectingToInternet();
                               if(!isInternetPresent) {
                                   Utility.showAlertDialog(getActivity(), "No Internet Connection available.");
                               } else {
                                   Utility.toastMessage(getActivity(), "Some Technical Problem occured. Please try after some time.");
                               }
                           }
                       };
                       // The description is passed before the date, matching the parameter order
                       // of saveEventDetails.
                       methods.saveEventDetails(String.valueOf(memberId), String.valueOf(societyId), eventName, eventDescription,
                               eventDate, callback);
                   }
                }
                break;
        }
    }

    /**
     * Shows only the first failing check, in the order name, date, description, and returns false
     * in that case.
     */
    private boolean validateinput()
    {
        boolean isValidate=true;
        if (StringUtils.isEmpty(eventName)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.eventname_validation));
            isValidate = false;
        } else if(StringUtils.isEmpty(eventDate)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.eventdate_validation));
            isValidate = false;
        }  else if(StringUtils.isEmpty(eventDescription)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.eventdescription_validation));
            isValidate = false;
        }
        return isValidate;
    }
}
