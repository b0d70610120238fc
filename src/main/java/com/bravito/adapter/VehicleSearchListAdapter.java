/*
 * Binds a caller-owned list of vehicle search results to list rows, showing a vehicle name,
 * contact name and contact number for each entry. getCount and getItem read the list directly.
 * getView inflates a row only when no recycled view is offered, caching its three text views in a
 * holder kept as the view's tag, and otherwise rebinds the recycled row.
 */
package com.bravito.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravito.R;
import com.bravito.model.VehicleSearchListModel;

import java.util.List;

public class VehicleSearchListAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * Held by reference, so additions or removals by the caller show up once the widget asks
	 * again.
	 */
	private final List<VehicleSearchListModel> vehicleSearchListModels;
	/**
	 * Overwritten on every getView call; it only names the entry currently being bound.
	 */
	private VehicleSearchListModel vehicleSearchListModel;
	
	public VehicleSearchListAdapter(List<VehicleSearchListModel> vehicleSearchListModels,Context context) {	
		this.context=context;
		this.vehicleSearchListModels=vehicleSearchListModels;
	}

	@Override
	public int getCount() {
		return vehicleSearchListModels.size();
	}

	@Override
	public Object getItem(int position) {	
		return vehicleSearchListModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not tied to a particular vehicle.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Only runs without a recycled view; the cast requires the context to be an Activity,
			// and false keeps the inflated row detached from the parent.
			convertView=((Activity)context).getLayoutInflater().inflate(R.layout.row_vehicle_search_list, parent,false);
			ViewHolderItem viewHolder=new ViewHolderItem();
	        viewHolder.txtvehicleName=(TextView)convertView.findViewById(R.id.row_vehicle_search_text_for_vehiclename);
	        viewHolder.txtContactName=(TextView)convertView.findViewById(R.id.row_vehicle_search_text_for_contactname);
	        viewHolder.txtContactNumber=(TextView)convertView.findViewById(R.id.row_vehicle_search_list_txt_for_contactnumber);	        
	        convertView.setTag(viewHolder);
		}
		
		// Works for both branches because new rows get their holder as a tag just above.
		final ViewHolderItem viewHolderItem=(ViewHolderItem)convertView.getTag();
		vehicleSearchListModel=vehicleSearchListModels.get(position);
		// A null entry leaves the recycled row's earlier text in place.
		if(vehicleSearchListModel!=null){
			viewHolderItem.txtvehicleName.setText(vehicleSearchListModel.getVehicleName());
			viewHolderItem.txtContactName.setText(vehicleSearchListModel.getContactName());
			viewHolderItem.txtContactNumber.setText(vehicleSearchListModel.getContactNumber());		
		}
		return convertView;
	}
	
	private class ViewHolderItem{
		TextView txtvehicleName;
		TextView txtContactName;
		TextView txtContactNumber;
	}
}
