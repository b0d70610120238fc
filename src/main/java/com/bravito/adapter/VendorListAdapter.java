/*
 * Fills list rows with vendors, each showing a vendor name, a main number, an alternate number, a
 * phone icon and a picture chosen by the vendor's category. The phone icon alternates by row
 * position. The picture is found at run time as a drawable named from the category. Child views
 * are looked up once per inflated row and cached in a holder on the view's tag, and recycled rows
 * are rebound through it.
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
import com.bravito.model.VendorListModel;
import com.bravito.utils.StringUtils;

import java.util.List;

public class VendorListAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * Kept by reference, so the widget sees the caller's current contents whenever it asks.
	 */
	private final List<VendorListModel> venderListModels;
	/**
	 * Per-call scratch, replaced with the entry being bound on every getView call.
	 */
	private VendorListModel venderListModel;
	
	public VendorListAdapter(List<VendorListModel> venderListModels,Context context) {	
		this.context=context;
		this.venderListModels=venderListModels;
	}
	@Override
	public int getCount() {
		return venderListModels.size();
	}
	@Override
	public Object getItem(int position) {	
		return venderListModels.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position and is not tied to a particular vendor.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The context must be an Activity for its inflater; false keeps the new row unattached
			// to the parent.
			convertView=((Activity)context).getLayoutInflater().inflate(R.layout.row_vendor_list, parent,false);
			ViewHolderItem viewHolder=new ViewHolderItem();
	        viewHolder.txtVendor=(TextView)convertView.findViewById(R.id.row_vendor_list_txt_for_vendors);
	        viewHolder.txtNumber=(TextView)convertView.findViewById(R.id.row_vendor_list_txt_for_vendors_number);
	        viewHolder.txtAdditionalNumber=(TextView)convertView.findViewById(R.id.row_vendor_list_txt_for_vendors_alternate_number);
	        viewHolder.imagePhonecall=(ImageView)convertView.findViewById(R.id.row_vendor_list_image_for_phonecalls);
	        viewHolder.imageProfilePic=(ImageView)convertView.findViewById(R.id.row_vendor_list_image_for_vendors);
	        convertView.setTag(viewHolder);
		}
		
		final ViewHolderItem viewHolderItem=(ViewHolderItem)convertView.getTag();
		venderListModel=venderListModels.get(position);
		String img_phone=null;
		// Chosen before the null check, so even a null entry gets an icon: even positions blue,
		// odd ones grey.
		if(position%2==0){
			img_phone="phone_icon_blue";
	    }else{
	    	img_phone="phone_icon_grey";
	    }
	     	    
	    // Resolves the icon by drawable name in this app's package; getIdentifier gives 0 when the
	    // name has no match.
	    int res=context.getResources().getIdentifier(img_phone, "drawable", context.getPackageName());
    	viewHolderItem.imagePhonecall.setImageResource(res);
	    
	     
		if(venderListModel!=null){
			viewHolderItem.txtVendor.setText(venderListModel.getVendor());

			String number=venderListModel.getNumber();
			String alterrnateNumber=venderListModel.getAlternateNumber();
			// A comma separates the two numbers only when an alternate is present; for example,
			// "123" with alternate "456" shows "123," and then "456", while with no alternate
			// "123" is shown alone.
			if(StringUtils.isNotEmpty(alterrnateNumber)){
				number=number+",";
			}
			viewHolderItem.txtNumber.setText(number);
			viewHolderItem.txtAdditionalNumber.setText(venderListModel.getAlternateNumber());
			
			String category_id=venderListModel.getVendorCategory();
	    	// Builds a drawable name from the vendor's category; for example, category "4" looks
	    	// up a drawable named vc_4.
	    	String img_category="vc_"+category_id;
	        res=context.getResources().getIdentifier(img_category, "drawable", context.getPackageName());
			viewHolderItem.imageProfilePic.setImageResource(res);
		}
		return convertView;
	}
	
	private class ViewHolderItem{
		TextView txtVendor;
		TextView txtNumber;
		TextView txtAdditionalNumber;
		private ImageView imagePhonecall;
		private ImageView imageProfilePic;
	}
}
