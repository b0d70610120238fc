/*
 * Lists grievances for the member's society, showing a locally cached copy first and then the
 * server's answer. Both sources are filtered by the optional search text from the arguments. An
 * unfiltered server answer replaces the society's cache, so the cache holds the full list that the
 * local filter expects. The search icon and field sit in the activity's action bar, and a search
 * replaces this fragment with a new one carrying the text. A tapped row opens the detail screen
 * for its grievance id, and the add image opens the raise screen.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.GrievanceListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.GrievanceListModel;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.grievanceListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GrievanceListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView imageAddGrievance;
    private ListView listView;
    private AdapterView<ListAdapter> adapter;
    private ArrayList<GrievanceListModel> arrayModels;
    private ImageView imSearchIcon;
    private EditText edtSearchtxt;
    private Toolbar toolbar;
    /**
     * Search text from the arguments. An empty value means the full list, and only then is the
     * cache rewritten.
     */
    private String strSearchTxt;
    /**
     * Society id used as the key for both reading and rewriting the cache.
     */
    private Integer societyId;

    public GrievanceListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grievance_list, container, false);
        initViewControl(view);
        return view;
    }


    private void initViewControl(View view) {

        imageAddGrievance = (ImageView) view.findViewById(R.id.fragment_grievance_list_raise_grievance);
        imageAddGrievance.setOnClickListener(this);

        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        // The search field and icon belong to the activity's action bar custom view, not to this
        // fragment's layout.
        edtSearchtxt = (EditText) actionBar.getCustomView().findViewById(R.id.search_txt);

        imSearchIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.search_icon);
        imSearchIcon.setOnClickListener(this);


        listView = (ListView) view.findViewById(R.id.fragment_grievance_list_lv);

        // Bundle.getString returns null when the key is absent. Without any arguments the empty
        // string is used.
        Bundle args = getArguments();
        if (args != null) {
            strSearchTxt = getArguments().getString("search_txt");
        } else {
            strSearchTxt = "";
        }

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        societyId = asp.getsocietyId();
        // The member type is sent with the request alongside the ids and the search text.
        String memberType = asp.getmemberType();

        // Show cached grievances until the server responds
        DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
        // The cache is keyed by society only and holds every grievance, so the search text is
        // applied here until the reply arrives.
        ArrayList<GrievanceListModel> arrayDB = db.getAllGrievance(societyId);
        ArrayList<GrievanceListModel> arrayShown = new ArrayList<GrievanceListModel>();
        // Case-insensitive substring match on the grievance title. For example, "leak" matches
        // "Water Leak".
        for (GrievanceListModel gm : arrayDB) {
            if (StringUtils.isEmpty(strSearchTxt) || gm.getGrievances().toLowerCase().contains(strSearchTxt.toLowerCase())) {
                arrayShown.add(gm);
            }
        }
        // The cached rows are shown with storeDB false, so they are not written back to the
        // database.
        setData(arrayShown, false);

        arrayModels = new ArrayList<GrievanceListModel>();

        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();


        Callback<grievanceListResponse> callback = new Callback<grievanceListResponse>() {
            @Override
            public void success(grievanceListResponse grievanceListResponse, Response response) {
                if (getActivity() == null) {
                    return;
                }
                // On "0" or "2" the list is emptied and stored. With no search text, this also
                // clears the society's cache.
                if (grievanceListResponse.getGB_SUCCESS().equals("0") || grievanceListResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), grievanceListResponse.getGB_MESSAGE());
                    arrayModels = new ArrayList<GrievanceListModel>();
                    setData(arrayModels, true);
                } else if (grievanceListResponse.getGB_SUCCESS().equals("1")) {
                    arrayModels = grievanceListResponse.getGrievanceList();
                    setData(arrayModels, true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
            }
        };
        // The request runs asynchronously. Until it answers, the cached rows stay on screen.
        methods.getGrievanceList(String.valueOf(memberId), String.valueOf(societyId), strSearchTxt, memberType, callback);
        ((MainActivity) getActivity()).showSearchEdt();


    }

    /**
     * Shows the given list. When storeDB is set, it also stores the list as the society's cache.
     */
    public void setData(ArrayList<GrievanceListModel> arrayModels, boolean storeDB) {
        GrievanceListAdapter grievanceListAdapter = new GrievanceListAdapter(arrayModels, getActivity());
        listView.setAdapter(grievanceListAdapter);
        listView.setOnItemClickListener(this);

        // Only unfiltered results are stored, because a filtered answer would overwrite the full
        // cache with a subset.
        if (storeDB && StringUtils.isEmpty(strSearchTxt)) {
            DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
            // The old rows are deleted before inserting, so the cache ends up equal to this answer
            // and holds no duplicates.
            db.deleteAllGrievance(societyId);
            for (GrievanceListModel grievance : arrayModels) {
                // Each grievance id is parsed from text to the int the model constructor takes. A
                // non-numeric id throws NumberFormatException here.
                db.addGrievance(new GrievanceListModel(Integer.parseInt(grievance.getGrievanceId()), grievance.getGrievances(),
                        grievance.getDescription(), grievance.getCreatedDate(), grievance.getCreatedBy(), grievance.getProfilePic()), societyId);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on GrievanceListAdapter returning GrievanceListModel items.
        GrievanceListModel gm = (GrievanceListModel) parent.getItemAtPosition(position);

        GrievanceDetailFragment grievanceDetailFragment = new GrievanceDetailFragment();
        Bundle args = new Bundle();
        args.putString("grievanceId", gm.getGrievanceId());
        grievanceDetailFragment.setArguments(args);
        ((MainActivity) getActivity()).fragmentReplace(grievanceDetailFragment);
    }

    @Override
    public void onClick(View v) {

        // The add image opens the raise screen with no arguments.
        if (v.getId() == R.id.fragment_grievance_list_raise_grievance) {
            GrievanceRaiseFragment raiseGrievanceFragment = new GrievanceRaiseFragment();
            ((MainActivity) getActivity()).fragmentReplace(raiseGrievanceFragment);
        } else if (v.getId() == R.id.search_icon) {
            // Trimmed text is used, so a search made only of spaces becomes "" and brings back the
            // full list with caching.
            String search = edtSearchtxt.getText().toString().trim();
            // Each search builds a new instance of this fragment. Its setup reruns with the new
            // text, showing filtered cache rows first and then the server's filtered answer.
            GrievanceListFragment grievanceListFragment = new GrievanceListFragment();
            Bundle args = new Bundle();
            args.putString("search_txt", search);
            grievanceListFragment.setArguments(args);
            ((MainActivity) getActivity()).fragmentReplace(grievanceListFragment);
        }
    }

}
