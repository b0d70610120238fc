/*
 * Lays out meetings in a list view, each row showing the meeting text, its date, a meeting image
 * and an arrow. A row is inflated once per recycled view and its four child views are kept in a
 * tag holder. Each bind picks a blue or grey pair of drawables from the row's parity, sets them,
 * and then fills the text from the model at that position.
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
import com.bravito.model.MeetingListModel;

import java.util.List;

public class MeetingListAdapter extends BaseAdapter {

	private final List<MeetingListModel> meetingListModels;
	private final Context context;
	/**
	 * Holds only the item bound by the latest getView call.
	 */
	private MeetingListModel meetingListModel;
	public MeetingListAdapter(List<MeetingListModel> meetingListModels,
			Context context) {
		super();
		this.context = context;
		this.meetingListModels = meetingListModels;
	}

	@Override
	public int getCount() {
		return meetingListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return meetingListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			// This a new view we inflate the new layout
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_meeting_list, parent,
					false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.imageForMeeting = (ImageView) convertView
					.findViewById(R.id.row_meeting_list_image_for_meetings);
			viewHolder.txtMeeting = (TextView) convertView
					.findViewById(R.id.row_meeting_list_txt_for_meeting);
			viewHolder.txtDate = (TextView) convertView
					.findViewById(R.id.row_meeting_list_txt_for_date);
			viewHolder.imageArrowIcon = (ImageView) convertView
					.findViewById(R.id.row_meeting_list_image_for_arrow_icon);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		meetingListModel = meetingListModels.get(position);
		String arrow_icon, meeting_image;
		// Parity picks a matched pair: position 4 gets the blue arrow and blue meeting icon, and
		// position 5 gets the grey ones.
		if (position % 2 == 0) {
			arrow_icon = "blue_arrow_icon";
			meeting_image = "meeting_blue_icon";
		} else {
			arrow_icon = "grey_arrow_icon";
			meeting_image = "meeting_grey_icon";
		}
		// Two lookups by name in this app's package; each returns 0 if no drawable has that name.
		int arrowRes = context.getResources().getIdentifier(arrow_icon, "drawable",
				context.getPackageName());
		int imageRes = context.getResources().getIdentifier(meeting_image,
				"drawable", context.getPackageName());
		// Images are set before the null check, so a null entry still gets its parity icons.
		viewHolder.imageArrowIcon.setImageResource(arrowRes);
		viewHolder.imageForMeeting.setImageResource(imageRes);
		if (meetingListModel != null) {
			viewHolder.txtMeeting.setText(meetingListModel.getMeeting());
			viewHolder.txtDate.setText(meetingListModel.getDate());

		}

		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageForMeeting, imageArrowIcon;
		TextView txtMeeting, txtDate;

	}
}
