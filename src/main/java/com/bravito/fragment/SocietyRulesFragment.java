/*
 * Shows the society's rules text. It first shows the copy stored in the local database, then, if
 * online, fetches the current text and shows and stores it. setData is used for both the cached
 * and the fetched text; a flag decides whether the text is written back to the database. The
 * document text view swaps in SocietyDocumentListFragment, which links back here.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment shows the rules of the Society
 *
 */
public class SocietyRulesFragment extends Fragment implements View.OnClickListener
{
    private TextView txtDocument;
    private TextView txtDescription;
    /**
     * Kept as a field because setData runs later, from the web callback, and needs it to key the
     * stored rule.
     */
    private Integer societyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_society_rules, container, false);

        initviewcontrol(view);

        return view;
    }

    private void initviewcontrol(View view)
    {
        txtDocument = (TextView) view.findViewById(R.id.fragment_society_rule_text_for_document);
        txtDocument.setOnClickListener(this);

        txtDescription = (TextView) view.findViewById(R.id.fragment_society_rule_text_for_description);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        societyId = asp.getsocietyId();

        DatabaseHandler db = new DatabaseHandler((MainActivity)getActivity());

        // Show the locally stored rules first
        String society_rule = db.getSocietyRule(societyId);

        // Shown before any request, so the cached rules appear at once, even when offline. No
        // alert is raised when the connection is missing.
        setData(society_rule, false);


        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {

            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();

            Callback callback = new Callback()
            {
                @Override
                public void failure(RetrofitError retrofitError)
                {
                    if (getActivity() == null) {
                        return;
                    }
                    Utility.showAlertDialog(getActivity(),
                        "Some Technical Problem occured. Please try after some time.");
                }


                @Override
                public void success(Object o, Response response)
                {
                    if (getActivity() == null) {
                        return;
                    }
                    WebResponse ruleResponse = (WebResponse) o;


                    // On "1" the rule text itself arrives in the message field. On "0" or "2" that
                    // field holds an error shown as an alert, and the cached text stays on screen.
                    if (ruleResponse.getGB_SUCCESS().equals("0") ||
                        ruleResponse.getGB_SUCCESS().equals("2"))
                    {
                        Utility.showAlertDialog(getActivity(), ruleResponse.getGB_MESSAGE());
                    }
                    else if (ruleResponse.getGB_SUCCESS().equals("1"))
                    {
                        String strDescription = ruleResponse.getGB_MESSAGE();
                        setData(strDescription, true);
                    }
                }
            };

            methods.getSocietyRule(String.valueOf(memberId), String.valueOf(societyId), callback);


        }

        MainActivity activity = (MainActivity) getActivity();
        activity.hideMenuTitleNSearchEdt();

    }

    public void setData(String strDescription, boolean storeDB)
    {
        txtDescription.setText(strDescription);

        // Deleting before adding keeps one stored rule per society; without the delete, each fetch
        // would add another row.
        if(storeDB)
        {
            DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());

            db.deleteSocietyRule(societyId);

            db.addSocietyRule(strDescription, societyId);
        }


    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.fragment_society_rule_text_for_document)
        {
            SocietyDocumentListFragment societyDocumentListFragment = new SocietyDocumentListFragment();
            MainActivity activity = (MainActivity)getActivity();
            activity.fragmentReplace(societyDocumentListFragment);

        }
    }
}
