/*
 * Lists grievances, each row showing the grievance text, its creation date, who created it and an
 * arrow icon. Each row view is inflated once and its views are cached in a tag holder. Every bind
 * chooses a blue or grey arrow by row parity before filling the text from the model at that
 * position.
 */
package com.bravito.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.R;
import com.bravito.model.GrievanceListModel;

import java.util.List;

public class GrievanceListAdapter extends BaseAdapter {

	private final List<GrievanceListModel> grievanceListModels;
	private final Context context;
	/**
	 * Replaced on every getView call with the item being bound.
	 */
	private GrievanceListModel grievanceListModel;

	public GrievanceListAdapter(
			List<GrievanceListModel> grievanceListModels,
			Context context) {
		super();
		this.context = context;
		this.grievanceListModels = grievanceListModels;
	}

	@Override
	public int getCount() {
		return grievanceListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return grievanceListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids mirror positions and change when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			// This a new view we inflate the new layout
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_grievance_list, parent,
					false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.txtGrievances = (TextView) convertView
					.findViewById(R.id.row_grievance_list_txt_for_grievances);
			viewHolder.txtDate = (TextView) convertView
					.findViewById(R.id.row_grievance_list_txt_for_grievance_date);
			viewHolder.txtBy = (TextView) convertView
					.findViewById(R.id.row_grievance_list_txt_for_grievance_by);
			viewHolder.imageArrowIcon = (ImageView) convertView
					.findViewById(R.id.row_grievance_list_image_for_arrow_icon);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		grievanceListModel = grievanceListModels.get(position);
		String arrow_icon;
		// Even rows such as 0 and 2 show the blue arrow; odd rows show the grey one.
		if (position % 2 == 0) {
			arrow_icon = "blue_arrow_icon";
		} else {
			arrow_icon = "grey_arrow_icon";
		}
		// Looks the drawable up by name in this app's package; an unknown name yields id 0.
		int res = context.getResources().getIdentifier(arrow_icon, "drawable",
				context.getPackageName());
		viewHolder.imageArrowIcon.setImageResource(res);

		if (grievanceListModel != null) {
			viewHolder.txtGrievances.setText(grievanceListModel.getGrievances());
			viewHolder.txtDate.setText(grievanceListModel.getCreatedDate());
			// Makes the author line visible on each bind, whatever visibility the reused row had.
			viewHolder.txtBy.setVisibility(View.VISIBLE);
			viewHolder.txtBy.setText(grievanceListModel.getCreatedBy());
		}

		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageArrowIcon;
		TextView txtGrievances, txtDate, txtBy;

	}
}
