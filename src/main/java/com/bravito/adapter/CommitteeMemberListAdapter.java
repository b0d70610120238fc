/*
 * Binds a list of CommitteeMemberListModel to rows inflated from row_committee_member_list. A new
 * row is inflated only when there is no recycled one; its three TextViews are looked up once and
 * kept in a ViewHolderItem stored as the row's tag, and later calls reuse them. Each call then
 * writes the member at that position into the three fields.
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
import com.bravito.model.CommitteeMemberListModel;

import java.util.List;

/**
 * Rows show a committee member's name, designation and contact number.
 */
public class CommitteeMemberListAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so changes the caller makes to it show up once the
	 * list view asks the adapter again.
	 */
	private final List<CommitteeMemberListModel> committeeMemberListModels;
	private final Context context;

	public CommitteeMemberListAdapter(List<CommitteeMemberListModel> committeeMemberListModels,
			Context context) {
		super();
		this.context = context;
		this.committeeMemberListModels = committeeMemberListModels;
	}

	@Override
	public int getCount() {
		return committeeMemberListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return committeeMemberListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are added or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;

		// The context must be an Activity for the inflater cast.
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_committee_member_list, parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.txtName = (TextView) convertView
					.findViewById(R.id.row_committee_member_list_txt_for_name);
			viewHolder.txtDesignation = (TextView) convertView
					.findViewById(R.id.row_committee_member_list_txt_for_designation);
			viewHolder.txtNumber = (TextView) convertView
					.findViewById(R.id.row_committee_member_list_txt_for_number);
			// Storing the holder in the tag lets recycled rows skip the three findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		CommitteeMemberListModel committeeMemberListModel = committeeMemberListModels.get(position);
		// A null entry leaves the row as it was, so a recycled row keeps the previous member's
		// text.
		if (committeeMemberListModel != null) {
			viewHolder.txtName.setText(committeeMemberListModel.getCommitteeMemberName());
			viewHolder.txtDesignation.setText(committeeMemberListModel.getCommitteeMemberDesignation());
			viewHolder.txtNumber.setText(committeeMemberListModel.getCommitteeMemberNumber());
		}

		return convertView;
	}

	private class ViewHolderItem {
		TextView txtName, txtDesignation, txtNumber;
	}
}
