/*
 * Lists the committee members of the member's society and dials a member when a row is tapped.
 * Cached rows from the local database are shown first. When online, a Retrofit request fetches the
 * current list, shows it, and replaces that society's cache, so the screen still has data offline.
 */
package com.bravito.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.CommitteeMemberListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.CommitteeMemberListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.cmListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommitteeMemberListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ArrayList<CommitteeMemberListModel> arrayModels;
    private String strsearchTxt;
    /**
     * Kept as a field because setCMListDisplay scopes the cache delete and insert to this society.
     */
    private int societyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_committee_members_list, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_committee_memebers_lv);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        societyId = asp.getsocietyId();

        arrayModels = new ArrayList<>();

        DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
        ArrayList<CommitteeMemberListModel> arrayDB = db.getAllCommitteeMembers(societyId);
        // The cached list is shown immediately with storeDB false, so rows read from the database
        // are not written back.
        setCMListDisplay(arrayDB, false);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Offline, only the cached list is shown.
        if (isInternetPresent) {

            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();
            Callback callback = new Callback() {
                @Override
                public void success(Object o, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    cmListResponse cmListResponse = (cmListResponse) o;
                    // Status "0" or "2" shows the server message. "1" shows the fresh list and
                    // stores it; other values change nothing.
                    if (cmListResponse.getGB_SUCCESS().equals("0") || cmListResponse.getGB_SUCCESS().equals("2")) {
                        Utility.showAlertDialog(getActivity(), cmListResponse.getGB_MESSAGE());
                    } else if (cmListResponse.getGB_SUCCESS().equals("1")) {

                        arrayModels = cmListResponse.getCMList();
                        setCMListDisplay(arrayModels, true);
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
            methods.getCMList(String.valueOf(memberId), String.valueOf(societyId), strsearchTxt, callback);
        }
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }

    /**
     * Sets a new adapter and the row click listener. When storeDB is true, it also replaces the
     * cached rows for societyId.
     */
    public void setCMListDisplay(ArrayList<CommitteeMemberListModel> arrayModels, boolean storeDB) {
        CommitteeMemberListAdapter committeeMemberListAdapter = new CommitteeMemberListAdapter(arrayModels, getActivity());
        listView.setAdapter(committeeMemberListAdapter);
        listView.setOnItemClickListener(this);

        if (storeDB) {
            DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
            // All rows for the society are deleted, then each member is re-added with its name,
            // designation, number and picture, so the cache mirrors the latest reply.
            db.deleteAllCommitteeMembers(societyId);
            for (CommitteeMemberListModel cn : arrayModels) {
                db.addCommitteeMember(new CommitteeMemberListModel(cn.getCommitteeMemberName(),
                        cn.getCommitteeMemberDesignation(), cn.getCommitteeMemberNumber(), cn.getProfilePic()), societyId);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's model comes from the adapter, and its number is handed to the dialer.
        CommitteeMemberListModel vm = (CommitteeMemberListModel) parent.getItemAtPosition(position);
        call(vm.getCommitteeMemberNumber());
    }

    private void call(final String tel) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            // For example, "12345" becomes "tel:12345". If no app handles it, the failure is only
            // logged.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(String.format("tel:%s", tel)));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Log.e("dialing-example", "Call failed", activityException);
        }
    }
}
