/*
 * Shows one meeting and lets its creator delete it or, where allowed, add minutes to it.
 * initviewcontrol reads the meeting id from the arguments, loads that meeting from the local cache
 * and passes its fields to setData, which fills the text views. It also decides which action icons
 * appear: delete for the meeting's creator, and add-minutes for member type "C" when the minutes
 * are empty. onClick opens MeetingAddMomFragment with the id and subject, or, after a confirmation
 * dialog, sends deleteMeeting to the server and returns to the meeting list when the server
 * reports "1".
 */
package com.bravito.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.MeetingListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MeetingDetailsFragment extends Fragment implements View.OnClickListener
{
	private TextView txtMeetingType, txtDate, txtCreatedBy, txtDescription, txtSubject;
	/**
	 * strMeetingId holds the id string from the arguments and strMeetingSubject the subject shown
	 * by setData; both go to the minutes screen, and the id also goes to the delete call.
	 */
	private String strMeetingId, strMeetingSubject;
	private ImageView imageAddMeetingMOM,imDelete;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_meeting_details, container, false);
		initviewcontrol(view);
		return view;
	}

	private void initviewcontrol(View view)
	{
		Bundle args = getArguments();
		if (args != null)
		{
			strMeetingId = getArguments().getString("meetingId");
		}
		imageAddMeetingMOM = (ImageView) view.findViewById(R.id.fragment_meeting_list_add);
		txtMeetingType = (TextView) view
				.findViewById(R.id.fragment_meeting_details_txt_for_meeting);
		txtDate = (TextView) view.findViewById(R.id.fragment_meeting_details_txt_for_meeting_date);
		txtCreatedBy = (TextView) view.findViewById(R.id.fragment_meeting_details_txt_sent_by_committee_member);
		txtDescription = (TextView) view.findViewById(R.id.fragment_meeting_details_text_for_meeting_description);
		txtSubject = (TextView) view.findViewById(R.id.fragment_meeting_details_text_for_meeting_subject);
		imDelete = (ImageView) view.findViewById(R.id.fragment_delete_event);
		
		// Details come only from the local cache, not from the server, so the meeting must already
		// be stored there; the list screen passes the id of a row it has just shown.
		DatabaseHandler db=new DatabaseHandler((MainActivity) getActivity());
        // The arguments must carry "meetingId" as a decimal integer string; if it is absent,
        // strMeetingId stays null and Integer.parseInt throws before the screen is built.
        MeetingListModel mm = db.getMeeting(Integer.parseInt(strMeetingId));
        setData(mm.getMeeting(), mm.getDate(), mm.getMeetingMom(), mm.getMeetingCreatedBy(),
                mm.getMeetingType());
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        // The creator check compares this member id, turned into a string, with the meeting's
        // string creator id, so member 42 matches "42" but not "042".
        int memberId = asp.getmemberId();
        // Only the member who created the meeting may delete it
        if (mm.getCreatedById().equals(String.valueOf(memberId))) {
            // The delete listener is attached only in this branch, so only the creator can start a
            // delete.
            imDelete.setOnClickListener(this);
            imDelete.setVisibility(View.VISIBLE);
        } else {
        	imDelete.setVisibility(View.GONE);
        }
		((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
	}
	
	public void setData(String name, String meetingDate, String mom, String createdBy,
			String meetingType)
	{
		txtMeetingType.setText(meetingType);
        txtCreatedBy.setText(createdBy);
        txtDescription.setText(mom);
        txtDate.setText(meetingDate);
        txtSubject.setText(name);
        strMeetingSubject = name;
        // Empty minutes are replaced on screen by a placeholder resource, and the same emptiness
        // test below decides whether adding minutes is offered.
        if (StringUtils.isEmpty(mom)) {
            txtDescription.setText(R.string.meeting_detail_mom_empty);
        }
        txtMeetingType.setText(meetingType);
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        // The add-minutes icon is shown and wired only for member type "C" when the minutes are
        // empty; otherwise its visibility is left as the layout sets it and taps on it are not
        // handled.
        if ((asp.getmemberType().equals("C")) && StringUtils.isEmpty(mom)) {
            imageAddMeetingMOM.setVisibility(View.VISIBLE);
            imageAddMeetingMOM.setOnClickListener(this);
        }
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.fragment_meeting_list_add)
		{
			MeetingAddMomFragment meetingAddMomFragment = new MeetingAddMomFragment();
			Bundle b = new Bundle();
			// The minutes screen receives the id and the subject under the keys "meetingId" and
			// "meetingSubject".
			b.putString("meetingId", strMeetingId);
			b.putString("meetingSubject", strMeetingSubject);
			meetingAddMomFragment.setArguments(b);
			((MainActivity) getActivity()).fragmentReplace(meetingAddMomFragment);
		}
		else if (v.getId() == R.id.fragment_delete_event)
		{
			ConnectionDetector cd = new ConnectionDetector(getActivity());
			Boolean isInternetPresent = cd.isConnectingToInternet();
			// With no connection the delete tap does nothing, and no dialog or message appears.
			if (isInternetPresent) {
                   // The id is copied into a final local so the anonymous dialog listener can
                   // capture it.
                   final String meetingId = strMeetingId;
		             new AlertDialog.Builder(getActivity())
                    .setMessage("Are you sure you want to delete this meeting?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                       
                        // Member and society ids are read from preferences when Yes is pressed,
                        // not when the dialog opens.
                        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                        Integer memberId = asp.getmemberId();
                        Integer societyId = asp.getsocietyId();
                        WebServiceCall ws = new WebServiceCall();
                        RestApi methods = ws.getWebMethod();
                        Callback callback = new Callback()
    					{
    						@Override
    						public void success(Object object, Response response)
    						{
    							// The response can arrive after the fragment has left its
    							// activity, and returning early keeps a null context out of the
    							// alert and fragment calls.
    							if (getActivity() == null) {
    								return;
    							}

    							WebResponse serviceResponse = (WebResponse) object;

    							// Results "0" and "2" only show the server message and stay on
    							// this screen; "1" shows it and then swaps in a new unfiltered
    							// MeetingListFragment, whose online load, if it succeeds, rewrites
    							// the cached meetings. Any other result code is ignored.
    							if (serviceResponse.getGB_SUCCESS().equals("0")
    									|| serviceResponse.getGB_SUCCESS().equals("2"))
    							{
    								Utility.showAlertDialog(getActivity(), serviceResponse.getGB_MESSAGE());

    							}
    							else if (serviceResponse.getGB_SUCCESS().equals("1"))
    							{
    								Utility.showAlertDialog(getActivity(), serviceResponse.getGB_MESSAGE());
    								MeetingListFragment meetingListFragment = new MeetingListFragment();
    								((MainActivity) getActivity())
    										.fragmentReplace(meetingListFragment);

    							}
    						}

    						public void failure(RetrofitError retrofitError)
    						{
    							if (getActivity() == null) {
    								return;
    							}
    							Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
    						}
    					};
    					// The request is sent only after confirmation, and the cached copy of the
    					// meeting is not removed here.
    					methods.deleteMeeting(String.valueOf(memberId),
    							String.valueOf(societyId), meetingId, callback);
                        }
                    })
                        .setNegativeButton("No", null)
                        .show();
			}
		}
	}
}
