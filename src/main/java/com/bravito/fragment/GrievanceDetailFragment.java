/*
 * Inflates the detail layout, reads the grievance id from the fragment's arguments and loads that
 * grievance through DatabaseHandler. Its title, date, author and description fill four TextViews,
 * and the action bar then shows the title in place of the search field.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.GrievanceListModel;

/**
 * Shows one grievance read from the local database, as the grievance list stored it.
 */
public class GrievanceDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grievance_detail, container, false);

        // The "grievanceId" argument must be a numeric id of a cached grievance.
        String strGrievanceId = getArguments().getString("grievanceId");
        // The host activity is cast to MainActivity, so this fragment only works inside
        // MainActivity.
        DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
        // Integer.parseInt throws NumberFormatException when the argument is missing or not
        // numeric.
        GrievanceListModel gm = db.getGrievance(Integer.parseInt(strGrievanceId));

        ((TextView) view.findViewById(R.id.fragment_grievance_detail_txt_title)).setText(gm.getGrievances());
        ((TextView) view.findViewById(R.id.fragment_grievance_detail_txt_date)).setText(gm.getCreatedDate());
        ((TextView) view.findViewById(R.id.fragment_grievance_detail_txt_by)).setText(gm.getCreatedBy());
        ((TextView) view.findViewById(R.id.fragment_grievance_detail_txt_description)).setText(gm.getDescription());

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
        // The search field is hidden in onCreateView, so it is hidden again each time the view is
        // rebuilt, for example on returning here with Back.
        return view;
    }
}
