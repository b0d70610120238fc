/*
 * Lets a signed-in member send an inquiry to the society's administration, choosing an inquiry
 * type, an optional member and a comment. When the view is built it checks connectivity and, if
 * online, asks the web service for the member list so the member spinner can be filled. A submit
 * click turns the spinner texts into a one-letter type code and a member id, validates them and
 * posts them with the stored member and society ids. Server replies and network failures are shown
 * as alert dialogs, and each callback first checks that the fragment is still attached.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.bravito.ApplicationConstants;
import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.BraviToSpinner;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.memberArrayResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactAdministrationFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener
{
    private Button btnSubmit;
    private EditText edtComments;
    private Spinner spnInquiryType;
    private Spinner spnMember;
    private RelativeLayout rlMember;
    /**
     * Filled from the views on each submit click and then read by validateinput, so they always
     * hold the values of the latest attempt.
     */
    private String inquiryType;
    private Integer member;
    private String comments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_contact_administration, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        spnInquiryType = (Spinner) view.findViewById(R.id.fragment_contact_administration_sp_type_of_inquiry);
        spnMember = (Spinner) view.findViewById(R.id.fragment_contact_administration_sp_type_of_member);
        btnSubmit = (Button) view.findViewById(R.id.fragment_contact_administration_btn_submit);
        rlMember = (RelativeLayout) view.findViewById(R.id.fragment_contact_administration_rl_member);
        edtComments = (EditText) view.findViewById(R.id.fragment_contact_administration_edt_for_comments);
        btnSubmit.setOnClickListener(this);
        spnInquiryType.setOnItemSelectedListener(this);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();

        // Checked only once, while the view is built; when offline the submit button is removed,
        // so onClick can never fire and the member list is never requested while this view exists.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(),
                    "No Internet Connection. You cannot contact Administrator.");
            btnSubmit.setVisibility(View.GONE);
        } else {
            ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
            int memberId = asp.getmemberId();
            int societyId = asp.getsocietyId();
            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();//get Retrofit Object

            Callback callback = new Callback<memberArrayResponse>() {
                @Override
                public void success(memberArrayResponse memberArrayResponse, Response response) {
                    // The reply can arrive after the fragment has left its activity; returning
                    // here avoids using a null context for dialogs and spinners.
                    if (getActivity() == null) {
                        return;
                    }
                    // Codes "0" and "2" show the server's message, "1" fills the member spinner,
                    // and any other value is ignored silently.
                    if (memberArrayResponse.getGB_SUCCESS().equals("0") ||
                            memberArrayResponse.getGB_SUCCESS().equals("2")) {
                        Utility.showAlertDialog(getActivity(), memberArrayResponse.getGB_MESSAGE());
                    } else if (memberArrayResponse.getGB_SUCCESS().equals("1")) {
                        memberArrayResponse.setMemberArray();
                        BraviToSpinner gbspinner = new BraviToSpinner();
                        // The field is replaced by the spinner that memberSpinner returns, and
                        // onClick later reads the selected text from this reference.
                        spnMember = gbspinner.memberSpinner(getActivity(), spnMember, true);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (getActivity() == null) {
                        return;
                    }
                    Utility.showAlertDialog(getActivity(),
                            "Some Technical Problem occured. Please try after some time.");
                }
            };
            // Both ids come from shared preferences and are sent as decimal strings, for example 7
            // becomes "7".
            methods.getMemberArray(String.valueOf(memberId), String.valueOf(societyId), callback);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_contact_administration_btn_submit) {
            // The spinner text is mapped to the code the service expects, for example "General"
            // gives "G"; any other text gives "", which validateinput rejects.
            inquiryType = spnInquiryType.getSelectedItem().toString();
            switch (inquiryType) {
                case "Member":
                    inquiryType = "M";
                    break;
                case "General":
                    inquiryType = "G";
                    break;
                case "Society":
                    inquiryType = "S";
                    break;
                default:
                    inquiryType = "";
                    break;
            }

            // Reverse lookup of the selected member name in ApplicationConstants.hashMembers: 0
            // stays if no name matches, and with duplicate names the last entry iterated wins.
            // This runs for every inquiry type, not only "Member".
            member = 0;
            for (Map.Entry<Integer, String> entry : ApplicationConstants.hashMembers.entrySet()) {
                if (entry.getValue().equals(spnMember.getSelectedItem().toString())) {
                    member = entry.getKey();
                }
            }
            // Trimming makes a comment of only spaces count as empty.
            comments = edtComments.getText().toString().trim();
            if(validateinput()) {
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
                        // Both "0" and "1" only show the server's message; the form is not
                        // cleared, so another click sends the same inquiry again.
                        if (webResponse.getGB_SUCCESS().equals("0")) {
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
                // The member id is sent for every type, so for "G" or "S" it is whatever the
                // hidden spinner's text matched, or "0".
                methods.saveContactAdmin(String.valueOf(memberId), String.valueOf(societyId), inquiryType,
                        String.valueOf(member), comments, callback);
            }
        }
    }

    /**
     * Checks the fields in a fixed order and shows only the first failure: missing type, then a
     * zero member for a "Member" inquiry, then an empty comment.
     */
    private boolean validateinput()
    {
        boolean isValidate=true;
        if (StringUtils.isEmpty(inquiryType)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.inquiry_type_validation));
            isValidate = false;
        } else if(inquiryType.matches("M") && StringUtils.isZero(member)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.inquiry_member_validation));
            isValidate = false;
        } else if(StringUtils.isEmpty(comments)) {
            Utility.showAlertDialog(getActivity(),
                    getString(R.string.contact_message_validation));
            isValidate = false;
        }
        return isValidate;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();
        if(selectedItem.equals("Member")){
            rlMember.setVisibility(View.VISIBLE);
        }
        if(selectedItem.equals("General")){
            rlMember.setVisibility(View.GONE);
        }
        if(selectedItem.equals("Society")){
            rlMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
