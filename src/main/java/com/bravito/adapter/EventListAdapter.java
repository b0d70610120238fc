/*
 * Builds event rows for a list view, each showing a date, a title, a calendar image and an arrow.
 * A row is inflated once and its four child views are cached in a holder kept in the view's tag.
 * Each bind then picks blue or grey drawables by row parity and fills the text from the model at
 * that position.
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
import com.bravito.model.EventListModel;

import java.util.List;

public class EventListAdapter extends BaseAdapter {

	private final List<EventListModel> eventListModels;
	private final Context context;
	/**
	 * Overwritten by every getView call; it holds only the last bound event.
	 */
	private EventListModel eventListModel;
	
	public EventListAdapter(List<EventListModel> eventListModels,
			Context context) {
		super();
		this.context = context;
		this.eventListModels = eventListModels;
	}

	@Override
	public int getCount() {
		return eventListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return eventListModels.get(position);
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
			convertView = inflater.inflate(R.layout.row_event_list, parent,
					false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.txtDate = (TextView) convertView
					.findViewById(R.id.row_event_list_txt_for_date);
			viewHolder.txtEvent = (TextView) convertView
					.findViewById(R.id.row_event_list_txt_for_events);
			viewHolder.imageForEvent = (ImageView) convertView
					.findViewById(R.id.row_event_list_image_for_events);
			viewHolder.imageArrowIcon = (ImageView) convertView
					.findViewById(R.id.row_event_list_image_for_arrow_icon);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		eventListModel = eventListModels.get(position);
		String arrow_icon, event_image;
		// Even positions get the blue pair and odd ones the grey pair, so row 0 is blue, row 1
		// grey, and row 2 blue again.
		if (position % 2 == 0) {
			arrow_icon = "blue_arrow_icon";
			event_image = "calender_icon";
		} else {
			arrow_icon = "grey_arrow_icon";
			event_image = "calender_icon_grey";
		}
		// Drawables are looked up by name at run time in this app's package; getIdentifier returns
		// 0 when no drawable has that name.
		int arrowRes = context.getResources().getIdentifier(arrow_icon, "drawable",
				context.getPackageName());
		int imageRes = context.getResources().getIdentifier(event_image,
				"drawable", context.getPackageName());
		// Icons are set before the null check, so even a null entry gets its parity colours.
		viewHolder.imageArrowIcon.setImageResource(arrowRes);
		viewHolder.imageForEvent.setImageResource(imageRes);
		if (eventListModel != null) {
			viewHolder.txtDate.setText(eventListModel.getEventDateTime());
			viewHolder.txtEvent.setText(eventListModel.getEventTitle());

		}

		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageForEvent, imageArrowIcon;
		TextView txtDate, txtEvent;

	}
}
