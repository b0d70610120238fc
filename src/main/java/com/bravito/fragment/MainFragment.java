/*
 * Home screen of the app. It shows the society name stored in ApplicationSharedPreference and
 * turns four image tiles into navigation. Each tap creates a new events, meetings, vendors or
 * financials fragment and hands it to MainActivity.fragmentReplace. The host activity is cast to
 * MainActivity, so the fragment works only inside it.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;

/**
 * Registers itself as the listener for all four tiles and branches on the view id in onClick.
 */
public class MainFragment extends Fragment implements View.OnClickListener  {

    private TextView txtSocietyName;
    private ImageView imageForEvents;            
    private ImageView imageForMeeting;
    private ImageView imageForVendors;
    private ImageView imageForFinancials;
    private ImageView imageForNotifications;


    public MainFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Inflated without attaching, because the framework adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initviewcontrol(view);
       return view;
    }

    private void initviewcontrol(View view)
    {

        // The name is read from preferences each time the view is built, so a stored change
        // appears the next time this screen is created.
        txtSocietyName = (TextView) view.findViewById(R.id.fragment_main_txt_for_society_name);
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        txtSocietyName.setText(asp.getsocietyName());

        // These ids carry an activity_main prefix but are looked up in the fragment's own inflated
        // layout.
        imageForEvents = (ImageView) view.findViewById(R.id.activity_main_image_events);
        imageForMeeting = (ImageView) view.findViewById(R.id.activity_main_image_meeting);
        imageForVendors = (ImageView) view.findViewById(R.id.activity_main_image_for_vendors);
        imageForFinancials = (ImageView) view.findViewById(R.id.activity_main_image_for_financials);

        imageForEvents.setOnClickListener(this);
        imageForMeeting.setOnClickListener(this);
        imageForVendors.setOnClickListener(this);
        imageForFinancials.setOnClickListener(this);

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }


    @Override
    public void onClick(View v) {

        // Each branch builds a fresh fragment instance; a view id that matches none of the four
        // branches is ignored.
        if (v.getId() == R.id.activity_main_image_events) {

            EventListFragment eventlistfragment = new EventListFragment();
                ((MainActivity) getActivity()).fragmentReplace(eventlistfragment);
        } else if (v.getId() == R.id.activity_main_image_meeting) {

            MeetingListFragment meetinglistfragment = new MeetingListFragment();
                ((MainActivity) getActivity()).fragmentReplace(meetinglistfragment);
        } else if (v.getId() == R.id.activity_main_image_for_vendors) {
            VendorListFragment vendorlistfragment = new VendorListFragment();
            ((MainActivity) getActivity()).fragmentReplace(vendorlistfragment);
        } else if (v.getId() == R.id.activity_main_image_for_financials) {

            FinancialFragment financialFragmentFragment = new FinancialFragment();
                ((MainActivity) getActivity()).fragmentReplace(financialFragmentFragment);
        }

    }
}
