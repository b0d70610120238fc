/*
 * Shows a caller-owned list of society documents in a list widget, with one row per entry giving
 * its title and date. A row is inflated only when no recycled view is offered. Its child views are
 * then cached in a holder stored as the view's tag, so every later call just rebinds text.
 */
package com.bravito.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.R;
import com.bravito.model.SocietyDocumentListModel;

import java.util.List;

public class SocietyDocumentListAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * Held by reference, so the row count and contents follow whatever the caller's list holds
	 * when the widget asks.
	 */
	private final List<SocietyDocumentListModel> societyDocumentListModels;
	/**
	 * Scratch slot overwritten by each getView call with the entry being bound; it keeps nothing
	 * between rows.
	 */
	private SocietyDocumentListModel societyDocumentListModel;
	
	public SocietyDocumentListAdapter(List<SocietyDocumentListModel> societyDocumentListModels,Context context) {	
		this.context=context;
		this.societyDocumentListModels=societyDocumentListModels;
	}
	@Override
	public int getCount() {
		return societyDocumentListModels.size();
	}
	@Override
	public Object getItem(int position) {
	
		return societyDocumentListModels.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it names a slot rather than a document and shifts when
		// entries move.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			// The context must be an Activity because the inflater comes from it; passing the
			// parent with false gives layout params without attaching the row.
			convertView=((Activity)context).getLayoutInflater().inflate(R.layout.row_society_document_list, parent,false);
			ViewHolderItem viewHolder=new ViewHolderItem();
	        viewHolder.imageSocietyDoc=(ImageView)convertView.findViewById(R.id.row_society_doc_image_for_icon);
	        viewHolder.txtTitle=(TextView)convertView.findViewById(R.id.row_society_doc_for_title);
	        viewHolder.txtDate=(TextView)convertView.findViewById(R.id.row_society_doc_for_date);
	        convertView.setTag(viewHolder);
		}
		// Reached for fresh and recycled rows alike; a recycled view must come from this adapter
		// so its tag is a holder.
		final ViewHolderItem viewHolderItem=(ViewHolderItem)convertView.getTag();
		societyDocumentListModel=societyDocumentListModels.get(position);
		// For a null entry the views keep whatever text the recycled row last showed.
		if(societyDocumentListModel!=null){
			viewHolderItem.txtTitle.setText(societyDocumentListModel.getTitle());
			viewHolderItem.txtDate.setText(societyDocumentListModel.getDate());
		}
		return convertView;
	}
	
	private class ViewHolderItem{
		ImageView imageSocietyDoc;
		TextView txtTitle,txtDate;
	}
	
}
