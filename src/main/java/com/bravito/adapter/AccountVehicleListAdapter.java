/*
 * Fills a list view with one row per vehicle, each showing only the vehicle number. The list is
 * held by reference, so getCount and getItem read its current size and contents. getView inflates
 * the row layout only when it has no view to recycle, and caches the row's text view in the view's
 * tag for reuse.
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
import com.bravito.model.AccountVehicleListModel;

import java.util.List;

public class AccountVehicleListAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied; entries may be null.
	 */
	private final List<AccountVehicleListModel> accountInformationVehicleListModels;
	private final Context context;
	/**
	 * Holds only the item last bound by getView and is overwritten on every call.
	 */
	private AccountVehicleListModel accountInformationVehicleListModel;
	
	public AccountVehicleListAdapter(
			List<AccountVehicleListModel> accountInformationVehicleListModels,
			Context context) {
		super();
		this.context = context;
		this.accountInformationVehicleListModels = accountInformationVehicleListModels;
	}

	@Override
	public int getCount() {
		return accountInformationVehicleListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return accountInformationVehicleListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder; // view lookup cache stored in tag

		if (convertView == null) {
			// This a new view we inflate the new layout
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			convertView = inflater.inflate(
					R.layout.row_account_info_vehicle_list, parent, false);
			// Now we can fill the layout with the right values
			
			viewHolder = new ViewHolderItem();
			viewHolder.txtVehicleNumber = (TextView) convertView
					.findViewById(R.id.row_account_info_vehicle_number);
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		accountInformationVehicleListModel = accountInformationVehicleListModels
				.get(position);

		if (accountInformationVehicleListModel != null) {
			
			viewHolder.txtVehicleNumber.setText(accountInformationVehicleListModel
					.getVehicleNumber());
		}

		return convertView;
	}

	private class ViewHolderItem {
		TextView txtVehicleNumber;

	}
}
