/*
 * Shows notification titles in a list view, light grey when the status is "R" and dark grey
 * otherwise. The list can be swapped with setData or edited in place with setItem. getCount,
 * getItem and getView read whichever list is current, and rows cache their title view in a holder
 * kept as the tag.
 */
package com.bravito.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravito.R;
import com.bravito.model.NotificationListModel;

import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Not final, since setData can replace it; setItem writes into the list object that was passed
	 * in.
	 */
	private List<NotificationListModel> notificationListModels;
	private NotificationListModel notificationListModel;
	public NotificationListAdapter(List<NotificationListModel> notificationListModels,
			Context context) {
		super();
		this.context = context;
		this.notificationListModels = notificationListModels;
	}
	public void setData(List<NotificationListModel> notificationListModels) {
		// Only swaps the reference; this method does not call notifyDataSetChanged.
		this.notificationListModels = notificationListModels;
	}
	@Override
	public int getCount() {
		return notificationListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return notificationListModels.get(position);
	}

	public void setItem(int position, NotificationListModel nm)
	{
		// Replaces the entry at that position; a position outside the list throws
		// IndexOutOfBoundsException, as List.set does.
		notificationListModels.set(position, nm);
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
			convertView = inflater.inflate(R.layout.row_notification_list, parent,
					false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.txtNotificationTitle = (TextView) convertView
					.findViewById(R.id.row_notification_list_txt_for_notification);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		notificationListModel = notificationListModels.get(position);
		// read notifications are shown in a lighter colour
		if (notificationListModel != null
				&& "R".equals(notificationListModel.getNotificationStatus()))
		{
			// Status "R" gives light grey; any other status, a null status or a null entry falls
			// to dark grey.
			viewHolder.txtNotificationTitle.setTextColor(context.getResources().getColor(R.color.light_grey_color));
		}
		else 
		{
			// Setting the colour in both branches matters because a recycled view keeps the colour
			// from its previous row.
			viewHolder.txtNotificationTitle.setTextColor(context.getResources().getColor(R.color.dark_grey_color));
		}
		if (notificationListModel != null) {
			viewHolder.txtNotificationTitle.setText(notificationListModel.getNotificationTitle());
			
		}

		return convertView;
	}

	private class ViewHolderItem {
		TextView txtNotificationTitle;

	}
}
