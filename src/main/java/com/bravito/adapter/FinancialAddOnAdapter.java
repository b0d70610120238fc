/*
 * Shows financial add-ons in a list view as name and value rows. getView inflates the row layout
 * only when no recycled view is given, and caches both text views in a holder stored as the view's
 * tag. It then writes the name and value of the model at the requested position.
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
import com.bravito.model.FinancialAddOnListModel;

import java.util.List;

public class FinancialAddOnAdapter extends BaseAdapter {

	private final List<FinancialAddOnListModel> financialAddOnListModels;
	private final Context context;
	/**
	 * Holds only the item bound by the latest getView call.
	 */
	private FinancialAddOnListModel financialAddOnListModel;

	public FinancialAddOnAdapter(
			List<FinancialAddOnListModel> financialAddOnListModels,
			Context context) {
		super();
		this.context = context;
		this.financialAddOnListModels = financialAddOnListModels;
	}

	@Override
	public int getCount() {
		return financialAddOnListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return financialAddOnListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			// This a new view we inflate the new layout
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			// Passing the parent with attach set to false gives the row the parent's layout params
			// without adding it; the list view adds the row itself.
			convertView = inflater.inflate(R.layout.row_financial_add_on_list,
					parent, false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.txtName = (TextView) convertView
					.findViewById(R.id.row_financial_add_on_text_for_name);
			viewHolder.txtValue = (TextView) convertView
					.findViewById(R.id.row_financial_add_on_text_for_value);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		financialAddOnListModel = financialAddOnListModels.get(position);
		if (financialAddOnListModel != null) {
			viewHolder.txtName.setText(financialAddOnListModel.getName());
			viewHolder.txtValue.setText(financialAddOnListModel.getValue());

		}

		return convertView;
	}

	private class ViewHolderItem {
		TextView txtName, txtValue;

	}
}
