/*
 * Displays meeting categories as list rows, each a category name plus an arrow icon. Rows are
 * inflated once and their views cached through a holder stored in the tag. On each bind the model
 * at that position supplies the name, and the arrow colour follows the row's parity.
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
import com.bravito.model.MeetingCategoryModel;

import java.util.List;

public class MeetingCategoryAdapter extends BaseAdapter {

	private final List<MeetingCategoryModel> meetingCategoryModels;
	private final Context context;
	/**
	 * Keeps only the most recently bound category, overwritten on each getView call.
	 */
	private MeetingCategoryModel meetingCategoryModel;
	
	public MeetingCategoryAdapter(
			List<MeetingCategoryModel> meetingCategoryModels, Context context) {
		super();
		this.context = context;
		this.meetingCategoryModels = meetingCategoryModels;
	}

	@Override
	public int getCount() {
		return meetingCategoryModels.size();
	}

	@Override
	public Object getItem(int position) {
		return meetingCategoryModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			// This a new view we inflate the new layout
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_meeting_category,
					parent, false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.txtCategory = (TextView) convertView
					.findViewById(R.id.row_meeting_category_txt_for_category);
			viewHolder.imageArrowIcon = (ImageView) convertView
					.findViewById(R.id.row_meeting_category_image_for_arrow_icon);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		meetingCategoryModel = meetingCategoryModels.get(position);

		// Both the name and the arrow are set only for a non-null entry, so a null entry leaves
		// the row's views as they were.
		if (meetingCategoryModel != null) {
			viewHolder.txtCategory.setText(meetingCategoryModel
					.getCategoryName());
			String arrow_icon;
			// Row 0 gets the blue arrow, row 1 the grey one, and so on alternately.
			if (position % 2 == 0) {
				arrow_icon = "blue_arrow_icon";
			} else {
				arrow_icon = "grey_arrow_icon";
			}
			int res = context.getResources().getIdentifier(arrow_icon,
					"drawable", context.getPackageName());
			viewHolder.imageArrowIcon.setImageResource(res);

		}
		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageArrowIcon, imageCategoryPic;
		TextView txtCategory;

	}
}
