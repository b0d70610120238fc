/*
 * Lets a member file a grievance. When the submit button is tapped, the subject and message text
 * is read and checked for emptiness, then sent to the saveGrievance web call with the member and
 * society ids held in ApplicationSharedPreference. The Retrofit callback shows the server's
 * message in both result cases, and on a success code of "1" it also swaps the screen to
 * GrievanceListFragment through MainActivity. Views are bound once in onCreateView, and the
 * subject and message fields carry the trimmed text from onClick into validateinput.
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
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment listens to its own submit button, so onClick is the only path that sends a
 * grievance.
 */
public class GrievanceRaiseFragment extends Fragment implements View.OnClickListener{

    private EditText edtSubject;
    private EditText edtMessage;
    private Button btnSubmit;
    /**
     * Trimmed copies of the inputs, set in onClick just before validateinput reads them.
     */
    private String subject;
    private String message;

    public GrievanceRaiseFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_grievance_raise, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view)
    {
        edtSubject = (EditText) view.findViewById(R.id.fragment_raise_grievance_edt_for_subject);
        edtMessage = (EditText) view.findViewById(R.id.fragment_raise_grievance_edt_for_message);
        btnSubmit = (Button) view.findViewById(R.id.fragment_raise_grievance_btn_for_submit);
        // The host must be MainActivity, because the cast on the next line throws
        // ClassCastException in any other activity.
        btnSubmit.setOnClickListener(this);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_raise_grievance_btn_for_submit) {
            // Trimming makes input of only spaces count as empty in validateinput.
            subject = edtSubject.getText().toString().trim();
            message = edtMessage.getText().toString().trim();
            if(validateinput()) {

                    ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                    // Ids are stored as ints but sent to the API as strings through
                    // String.valueOf.
                    int memberId = asp.getmemberId();
                    int societyId = asp.getsocietyId();

                    WebServiceCall ws = new WebServiceCall();
                    RestApi methods = ws.getWebMethod();
                    Callback callback = new Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            // The reply can arrive after the fragment is detached, when
                            // getActivity() is null, so the callback returns instead of showing a
                            // dialog with no context.
                            if (getActivity() == null) {
                                return;
                            }
                            WebResponse webResponse = (WebResponse) o;
                            // GB_SUCCESS is compared as text: "0" only shows the server's message,
                            // "1" also navigates, and any other value does nothing.
                            if(webResponse.getGB_SUCCESS().equals("0"))
                            {
                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                            }
                            else if(webResponse.getGB_SUCCESS().equals("1"))
                            {
                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                                // Replace Fragement to GrievanceListFragement.
                                GrievanceListFragment grievanceListfragment = new GrievanceListFragment();
                                ((MainActivity) getActivity()).fragmentReplace(grievanceListfragment);

                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Network and conversion failures all show this fixed text; nothing
                            // from retrofitError is shown.
                            Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
                        }
                    };
                    // The call is asynchronous, so onClick returns at once and one of the callback
                    // methods runs later with the reply.
                    methods.saveGrievance(String.valueOf(memberId), String.valueOf(societyId), subject, message, callback);
            }
        }

    }

    /**
     * Checks the subject before the message and stops at the first empty one, so each tap shows at
     * most one alert; returns true only when both have text.
     */
    private boolean validateinput()
    {
        boolean isValidData = true;

        if(StringUtils.isEmpty(subject)) {
            Utility.showAlertDialog(getActivity(),getString(R.string.grievance_subject_validation));
            isValidData = false;
        }
        else if(StringUtils.isEmpty(message)) {
            Utility.showAlertDialog(getActivity(),getString(R.string.grievance_message_validation));
            isValidData = false;
        }
        return  isValidData;
    }
}
