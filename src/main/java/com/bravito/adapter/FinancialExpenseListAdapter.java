/*
 * Turns expense models into list rows with a title, a subtitle, an amount and an icon. A row is
 * inflated once, and its four child views are cached in a holder set as the view's tag. Each later
 * bind reuses that holder, picks a blue or grey icon from the row's parity, and copies the three
 * strings from the model at that position.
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
import com.bravito.model.FinancialExpenseListModel;

import java.util.List;

public class FinancialExpenseListAdapter extends BaseAdapter {

	/**
	 * Shared with the caller by reference; size and items are read live on each call.
	 */
	private final List<FinancialExpenseListModel> financialExpenseListmodels;
	private final Context context;
	/**
	 * Reassigned on every getView call to the item being bound.
	 */
	private FinancialExpenseListModel financialExpenseListmodel;
	
	public FinancialExpenseListAdapter(
			List<FinancialExpenseListModel> financialExpenseListmodels,
			Context context) {
		super();
		this.context = context;
		this.financialExpenseListmodels = financialExpenseListmodels;
	}

	@Override
	public int getCount() {
		return financialExpenseListmodels.size();
	}

	@Override
	public Object getItem(int position) {
		return financialExpenseListmodels.get(position);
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
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			convertView = inflater.inflate(
					R.layout.row_financial_expense_list, parent, false);
			// Now we can fill the layout with the right values
			viewHolder = new ViewHolderItem();
			viewHolder.imageExpenseList = (ImageView) convertView
					.findViewById(R.id.row_financial_expense_list_image);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_financial_expense_list_for_title);
			viewHolder.txtSubTitle = (TextView) convertView
					.findViewById(R.id.row_financial_expense_list_for_subtitle);
			viewHolder.txtAmount = (TextView) convertView
					.findViewById(R.id.row_financial_expense_list_for_size);
			convertView.setTag(viewHolder);

		} else {
			// The tag cast relies on each recycled view having been inflated here, where a holder
			// is set as its tag.
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		financialExpenseListmodel = financialExpenseListmodels.get(position);
		String str_expenseList_image;
		// Row 0 and other even rows get the blue icon; odd rows such as row 3 get the grey one.
		if (position % 2 == 0) {
			str_expenseList_image = "financial_detail_blue_icon";
		} else {
			str_expenseList_image = "financial_detail_grey_icon";
		}
		// A name that matches no drawable makes getIdentifier return 0.
		int res = context.getResources().getIdentifier(str_expenseList_image,
				"drawable", context.getPackageName());
		viewHolder.imageExpenseList.setImageResource(res);
		if (financialExpenseListmodel != null) {
			viewHolder.txtTitle.setText(financialExpenseListmodel.getTitle());
			viewHolder.txtSubTitle
					.setText(financialExpenseListmodel.getSubtitle());
			viewHolder.txtAmount.setText(financialExpenseListmodel.getAmount());

		}

		return convertView;
	}

	private class ViewHolderItem {
		ImageView imageExpenseList;
		TextView txtTitle, txtSubTitle, txtAmount;

	}
}
