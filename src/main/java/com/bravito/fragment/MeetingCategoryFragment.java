/*
 * Lists four fixed meeting categories, each with a display name and a short code, in a ListView
 * through MeetingCategoryAdapter. Tapping a row builds a MeetingListFragment carrying that row's
 * code under "categoryId" and swaps it in through MainActivity.fragmentReplace. The names and
 * codes are the same pairs that MeetingAddFragment maps its spinner labels to.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.MeetingCategoryAdapter;
import com.bravito.model.MeetingCategoryModel;

import java.util.ArrayList;

public class MeetingCategoryFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ArrayList<MeetingCategoryModel> arrayModels;
    private AdapterView<ListAdapter> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_category, container, false);
        initviewcontrol(view);
        return view;
    }

    private void initviewcontrol(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_meeting_category_lv);
        // The order of the adds sets the row order on screen, with Annual General Meeting first
        // and Comittee Members Meeting last.
        arrayModels = new ArrayList<MeetingCategoryModel>();
        MeetingCategoryModel meetingcategorymodel = new MeetingCategoryModel();
        meetingcategorymodel.setCategoryName("Annual General Meeting");
        meetingcategorymodel.setCategoryId("AGM");
        arrayModels.add(meetingcategorymodel);
        meetingcategorymodel = new MeetingCategoryModel();
        meetingcategorymodel.setCategoryName("General Meeting");
        meetingcategorymodel.setCategoryId("GM");
        arrayModels.add(meetingcategorymodel);
        meetingcategorymodel = new MeetingCategoryModel();
        meetingcategorymodel.setCategoryName("Block Meeting");
        meetingcategorymodel.setCategoryId("BM");
        arrayModels.add(meetingcategorymodel);
        meetingcategorymodel = new MeetingCategoryModel();
        meetingcategorymodel.setCategoryName("Comittee Members Meeting");
        meetingcategorymodel.setCategoryId("CM");
        arrayModels.add(meetingcategorymodel);

        MeetingCategoryAdapter meetingcategoryadapter = new MeetingCategoryAdapter(arrayModels, getActivity());

        listView.setAdapter(meetingcategoryadapter);
        listView.setOnItemClickListener(this);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the adapter through getItemAtPosition, and the cast relies on
        // that adapter returning MeetingCategoryModel items.
        MeetingCategoryModel mcm = (MeetingCategoryModel) parent.getItemAtPosition(position);
        MeetingListFragment meetinglistfragment = new MeetingListFragment();
        Bundle args = new Bundle();
        // Only the short code travels to the list, for example "BM" for the Block Meeting row.
        args.putString("categoryId", mcm.getCategoryId());
        meetinglistfragment.setArguments(args);
       ((MainActivity) getActivity()).fragmentReplace(meetinglistfragment);
    }

}
