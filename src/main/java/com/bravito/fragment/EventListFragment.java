/*
 * Shows a society's events in a list, first from the local database cache filtered by the search
 * text and then, when online, from the server. initViewControl wires the action bar search
 * controls and reads the search text from the arguments. It calls setData once for the cached rows
 * and again from the Retrofit callback for the server rows. setData rebinds the list and rewrites
 * the society's cached events only for server results with no search text, so a search never
 * overwrites the cache. Tapping a row opens the detail screen; the search icon opens a new
 * instance of this fragment carrying the search text.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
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
import com.bravito.adapter.EventListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.EventListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.eventListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EventListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{


    private AdapterView<ListAdapter> adapter;
    private ImageView imageAddEvent,imSearchIcon;
    private EditText edtSearchtxt;
    /**
     * Empty means no filter; it also decides in setData whether server rows may replace the cache.
     */
    private String strSearchTxt;
    private ArrayList<EventListModel> arrayModels;
    private ListView listView;
    /**
     * Kept as a field because setData needs it to clear and refill the cache for this society; it
     * is set before the first setData call.
     */
    private Integer societyId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {

        // Assumes the host is MainActivity and that its action bar has a custom view holding the
        // search box and icon.
        ActionBar actionBar = ((MainActivity)getActivity()).getSupportActionBar();
        edtSearchtxt = (EditText) actionBar.getCustomView().findViewById(R.id.search_txt);
        imSearchIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.search_icon);
        imSearchIcon.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.fragment_event_list_lv);

       // Without arguments the search text is empty, so every cached event is shown and server
       // results are cached.
       Bundle args=getArguments();
        if (args!=null) {
            strSearchTxt = getArguments().getString("search_txt");
        }
           else
            {
        strSearchTxt="";
            }

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId=asp.getmemberId();
        societyId=asp.getsocietyId();

        arrayModels = new ArrayList<EventListModel>();

        DatabaseHandler db = new DatabaseHandler((MainActivity)getActivity());

        ArrayList<EventListModel> arrayDB = db.getAllEvents(societyId);
        // The cache holds every event, so the search text is applied here.
        ArrayList<EventListModel> arrayShown = new ArrayList<EventListModel>();
        for (EventListModel em : arrayDB) {
            // Case-insensitive substring match, e.g. search "gym" keeps "Gym Opening" but drops
            // "Annual Meeting"; an empty search keeps every row.
            if (StringUtils.isEmpty(strSearchTxt) || em.getEventTitle().toLowerCase().contains(strSearchTxt.toLowerCase())) {
                arrayShown.add(em);
            }
        }

       // false, because these rows came from the cache and writing them back would be pointless.
       setData(arrayShown, false);
        //Check for internet connection
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Offline, only the cached rows stay on screen.
        if (isInternetPresent) {


            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();

            Callback callback = new Callback() {

                @Override
                public void success(Object o, Response response) {
                    // The response can arrive after the fragment is detached, when getActivity()
                    // is null and the UI must not be touched.
                    if (getActivity() == null) {
                        return;
                    }

                    //set the response in the model
                    eventListResponse eventListResponse = (eventListResponse) o;

                    //check if the response is failure
                    if (eventListResponse.getGB_SUCCESS().equals("0") || eventListResponse.getGB_SUCCESS().equals("2")) {
                        // Status "0" or "2" shows the server message and empties the list; with no
                        // search text, setData then deletes this society's cached events.
                        Utility.showAlertDialog(getActivity(), eventListResponse.getGB_MESSAGE());
                        arrayModels = new ArrayList<EventListModel>();
                        setData(arrayModels,true);
                    }else if (eventListResponse.getGB_SUCCESS().equals("1")) {

                        //set all the values in the array list
                        arrayModels = eventListResponse.getEventList();
                        // Server rows replace the cached rows on screen; any status other than
                        // "0", "1" or "2" leaves the cached rows showing.
                        setData(arrayModels,true);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (getActivity() == null) {
                        return;
                    }
                    //show alert dialog when the request fails
                    Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");

                }
            };

            //call web function for getting response from server of event list
            methods.getEventList(String.valueOf(memberId),String.valueOf(societyId),strSearchTxt,callback);
            }
        imageAddEvent = (ImageView) view.findViewById(R.id.fragment_event_list_add_event);
        imageAddEvent.setOnClickListener(this);


        // The add button is made visible only for member type "C"; otherwise it keeps the
        // visibility set in the layout.
        if (asp.getmemberType().equals("C"))
       {
           imageAddEvent.setVisibility(View.VISIBLE);
       }

        ((MainActivity)getActivity()).showSearchEdt();
    }


    /**
     * Builds a new adapter on every call; when storeDB is true and no search is active it deletes
     * then re-adds all of the society's events, and each event id must parse as an integer or
     * parseInt throws.
     */
    public void setData(final ArrayList<EventListModel> arrayModels,boolean storeDB)
    {
        EventListAdapter eventlistadapter = new EventListAdapter(arrayModels, getActivity());
        listView.setAdapter(eventlistadapter);
        listView.setOnItemClickListener(this);

        if (storeDB && StringUtils.isEmpty(strSearchTxt)) {
            DatabaseHandler db = new DatabaseHandler((MainActivity)getActivity());
            db.deleteAllEvents(societyId);
            for (EventListModel cn : arrayModels) {
                db.addEvent(new EventListModel(Integer.parseInt(cn.getEventId()), cn.getEventTitle(), cn.getEventDateTime() ,cn.getEventDesc(), cn.getEventCreatedBy(), cn.getProfilePic(),cn.getCreatedById()) ,societyId);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The row object comes from the adapter, so it is the same list passed to the last setData
        // call.
        final EventListModel em = (EventListModel) parent.getItemAtPosition(position);

        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putString("eventId",em.getEventId());
        eventDetailFragment.setArguments(args);

        ((MainActivity)getActivity()).fragmentReplace(eventDetailFragment);
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.fragment_event_list_add_event) {

            EventAddFragment eventAddFragment = new EventAddFragment();
            ((MainActivity) getActivity()).fragmentReplace(eventAddFragment);
        }

        // Separate ifs rather than else-if, since each view id matches only one branch anyway.
        if (v.getId()==R.id.search_icon)
        {
            String search=edtSearchtxt.getText().toString().trim();
            // A fresh fragment is opened instead of filtering in place, so initViewControl reruns
            // with the new search text in its arguments.
            EventListFragment eventListFragment=new EventListFragment();
            Bundle args = new Bundle();
            args.putString("search_txt",search);
            eventListFragment.setArguments(args);

            ((MainActivity)getActivity()).fragmentReplace(eventListFragment);

        }
    }
}
