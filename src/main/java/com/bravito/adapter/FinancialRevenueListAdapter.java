/*
 * Renders revenue entries as list rows, each with an icon, a title, a subtitle and an amount.
 * getView inflates a row only when it is given no view to recycle, and stores the looked-up child
 * views in a holder attached as the tag. It then sets a parity-based icon and the model's three
 * strings for that position.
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
import com.bravito.model.FinancialRevenueListModel;

import java.util.List;

public class FinancialRevenueListAdapter extends BaseAdapter {

	/**
	 * Not copied, so changes the caller makes to this list show up in getCount and getView.
	 */
	private final List<FinancialRevenueListModel> financialRevenueListModels;
	private final Context context;
	/**
	 * Only the last bound item; each getView call replaces it.
	 */
	private FinancialRevenueListModel financialRevenueListModel;
	
	public FinancialRevenueListAdapter(
			List<FinancialRevenueListModel> financialRevenueListModels,
			Context context) {
		super();
		this.context = context;
		this.financialRevenueListModels = financialRevenueListModels;
	}

	@Override
	public int getCount() {
		return financialRevenueListModels.size();
	}

	@Override
	public Object getItem(int position) {
		return financialRevenueListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across reordering.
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
					R.layout.row_financial_revenue_list, parent, false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.imageRevenueList = (ImageView) convertView
					.findViewById(R.id.row_financial_revenue_list_image);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_financial_revenue_list_for_title);
			viewHolder.txtSubTitle = (TextView) convertView
					.findViewById(R.id.row_financial_revenue_list_for_subtitle);
			viewHolder.txtAmount = (TextView) convertView
					.findViewById(R.id.row_financial_revenue_list_for_size);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		financialRevenueListModel = financialRevenueListModels.get(position);
		String str_revenueList_image;
		// The icon alternates by position: 0 blue, 1 grey, 2 blue, and so on.
		if (position % 2 == 0) {
			str_revenueList_image = "financial_detail_blue_icon";
		} else {
			str_revenueList_image = "financial_detail_grey_icon";
		}

		int res = context.getResources().getIdentifier(str_revenueList_image,
				"drawable", context.getPackageName());

		// The icon is set whatever the model holds, including for a null entry.
		viewHolder.imageRevenueList.setImageResource(res);
		// A null entry leaves the three text views untouched.
		if (financialRevenueListModel != null) {
			viewHolder.txtTitle.setText(financialRevenueListModel.getTitle());
			viewHolder.txtSubTitle.setText(financialRevenueListModel
					.getSubTitle());
			viewHolder.txtAmount.setText(financialRevenueListModel.getAmount());

		}

		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageRevenueList;
		TextView txtTitle, txtSubTitle, txtAmount;

	}
}
