/*
 * Lists the society's meetings, showing the local cache at once and then the server's list when a
 * connection exists. initViewControl reads the optional category and search-text arguments,
 * filters the cached meetings with them in memory and shows the result. When online, it requests
 * the same filtered list from getMeetingList. setMeetingDisplay binds whichever list it receives
 * to the ListView, and it rewrites the society's cache only for server results with no filter
 * active. Taps open meeting details, the category picker, a new search, or the add-meeting screen,
 * the last only for member type "C".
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
import com.bravito.adapter.MeetingListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.MeetingListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.meetingListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MeetingListFragment extends Fragment implements View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener
{
	/**
	 * strcategoryId and strsearchTxt come from the arguments and serve both as local filters and
	 * as server query parameters; the cache is rewritten only when both are empty.
	 */
	private String strcategoryId;
	/**
	 * arrayModels holds the last server list passed to setMeetingDisplay.
	 */
	private ArrayList<MeetingListModel> arrayModels;
	private Integer societyId;
	private AdapterView<ListAdapter> adapter;
	private ListView listView;
	private ImageView imageForMeetingSubcategory, imageAddMeeting, imSearchIcon;
	private EditText edtSearchtxt;
	private String strsearchTxt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_meeting_list, container, false);
		initViewControl(view);
		return view;
	}

	private void initViewControl(View view)
	{
		Bundle args = getArguments();
		if (args != null)
		{
			strcategoryId = getArguments().getString("categoryId");
            strsearchTxt = getArguments().getString("search_txt");
		}
		imageForMeetingSubcategory = (ImageView) view
				.findViewById(R.id.fragment_meeting_list_image_meeting_subcategory);
		imageForMeetingSubcategory.setOnClickListener(this);
		ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
		// The search box and icon live in the activity's custom action bar view, so that view must
		// already be set when this fragment builds its view.
		edtSearchtxt = (EditText) actionBar.getCustomView().findViewById(R.id.search_txt);
		imSearchIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.search_icon);
		imSearchIcon.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.fragment_meeting_list_lv);
		ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
		Integer memberId = asp.getmemberId();
		societyId = asp.getsocietyId();
		arrayModels = new ArrayList<MeetingListModel>();
		DatabaseHandler db=new DatabaseHandler((MainActivity) getActivity());
        ArrayList<MeetingListModel> arrayDB = db.getAllMeeting(societyId);
        // The cache holds every meeting, so the chosen category and search text are applied here.
        ArrayList<MeetingListModel> arrayShown = new ArrayList<MeetingListModel>();
        for (MeetingListModel mm : arrayDB) {
            // A meeting passes when the category is empty or exactly equals its meeting type, and
            // the search text is empty or appears anywhere in its title, ignoring case; a search
            // for "agm" keeps "Annual AGM" because "annual agm" contains "agm".
            if ((StringUtils.isEmpty(strcategoryId) || strcategoryId.equals(mm.getMeetingType()))
                    && (StringUtils.isEmpty(strsearchTxt) || mm.getMeeting().toLowerCase().contains(strsearchTxt.toLowerCase()))) {
                arrayShown.add(mm);
            }
        }
        // Cached rows are shown with storeDB false so they are not written back into the cache
        // they came from.
        setMeetingDisplay(arrayShown, false);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		// When offline, the filtered cache stays on screen and nothing else is loaded.
		if (isInternetPresent) {
			WebServiceCall ws = new WebServiceCall();
			RestApi methods = ws.getWebMethod();

			Callback callback = new Callback() {
				@Override
				public void success(Object object, Response response) {
					if (getActivity() == null) {
						return;
					}
					meetingListResponse serviceResponse = (meetingListResponse) object;
					if (serviceResponse.getGB_SUCCESS().equals("0")
							|| serviceResponse
									.getGB_SUCCESS()
									.equals("2")) {
						Utility.showAlertDialog(getActivity(),
								serviceResponse.getGB_MESSAGE());
						// On results "0" or "2" the list is emptied, and when no filter is active
						// setMeetingDisplay also deletes this society's cached meetings, because
						// it rewrites the cache from this empty list.
						arrayModels = new ArrayList<MeetingListModel>();
						setMeetingDisplay(arrayModels, true);

					} else if (serviceResponse.getGB_SUCCESS().equals("1")) {
						arrayModels = serviceResponse.getMeetingList();
						setMeetingDisplay(arrayModels, true);

					}
				}

				public void failure(RetrofitError retrofitError) {
					if (getActivity() == null) {
						return;
					}
					Utility.showAlertDialog(
							getActivity(),
							"Some Technical Problem occured. Please try after some time.");

				}
			};

			// The server gets the same category and search text, so its answer is already
			// filtered; member and society ids are sent as strings.
			methods.getMeetingList(String.valueOf(memberId),
					String.valueOf(societyId), strcategoryId, strsearchTxt, callback);
		}

		imageAddMeeting = (ImageView) view.findViewById(R.id.fragment_meeting_list_add);
		// Adding meetings is offered only to member type "C"; for other members the icon keeps its
		// layout visibility and gets no listener.
		if (asp.getmemberType().equals("C"))
		{
			imageAddMeeting.setVisibility(View.VISIBLE);
			imageAddMeeting.setOnClickListener(this);
		}
		((MainActivity) getActivity()).showSearchEdt();
	}

	public void setMeetingDisplay(ArrayList<MeetingListModel> arrayModels,
			boolean storeDB)
	{
		// A new adapter is built on each call, so the server list, when it arrives, replaces the
		// cached list shown earlier.
		MeetingListAdapter meetinglistadapter = new MeetingListAdapter(arrayModels, getActivity());
		listView.setAdapter(meetinglistadapter);
		listView.setOnItemClickListener(this);
		// Only the unfiltered list is cached locally
		if (storeDB
                && StringUtils.isEmpty(strsearchTxt)
                && StringUtils.isEmpty(strcategoryId)) {
            DatabaseHandler db = new DatabaseHandler(
                    (MainActivity) getActivity());
            // Caching replaces everything for the society: all stored meetings of societyId are
            // deleted, then each model is copied in with its id, title, date, type, creator name,
            // minutes and creator id.
            db.deleteAllMeeting(societyId);
            for (MeetingListModel cn : arrayModels) {
                db.addMeeting(new MeetingListModel(cn.getMeetingId(), cn
						.getMeeting(), cn.getDate(), cn.getMeetingType(),
						cn.getMeetingCreatedBy(), cn.getMeetingMom(), cn
								.getCreatedById()), societyId);
            }
        }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The model comes from the adapter and only its meeting id is passed on; the details
		// screen parses that id as an integer and looks it up in the cache.
		MeetingListModel mm = (MeetingListModel) parent.getItemAtPosition(position);
		MeetingDetailsFragment meetingdetailsfragment = new MeetingDetailsFragment();
		Bundle b = new Bundle();
		b.putString("meetingId", mm.getMeetingId());
		meetingdetailsfragment.setArguments(b);
		((MainActivity) getActivity()).fragmentReplace(meetingdetailsfragment);

	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.fragment_meeting_list_image_meeting_subcategory)
		{
			MeetingCategoryFragment meetingcategoryfragment = new MeetingCategoryFragment();
			((MainActivity) getActivity()).fragmentReplace(meetingcategoryfragment);
		}
		else if (v.getId() == R.id.search_icon) {
            // A search opens a new instance with only "search_txt", so any category filter is
            // dropped; an empty trimmed text gives the unfiltered list, which is also cached.
            String strSearch = edtSearchtxt.getText().toString().trim();
            MeetingListFragment meetingListFragment = new MeetingListFragment();
            Bundle b = new Bundle();
            b.putString("search_txt", strSearch);
            meetingListFragment.setArguments(b);
            ((MainActivity) getActivity())
            .fragmentReplace(meetingListFragment);
        } else if (v.getId() == R.id.fragment_meeting_list_add) {
			// The add screen is opened without arguments.
			MeetingAddFragment meetingAddFragment = new MeetingAddFragment();
			((MainActivity) getActivity()).fragmentReplace(meetingAddFragment);
		}

	}
}
