/*
 * Fills list rows with vendor categories, each showing a category name, a category picture and an
 * arrow icon. Both the arrow and the circle behind the picture alternate by row position. The
 * picture itself is found at run time as a drawable named from the category id. Child views are
 * looked up once per inflated row and cached in a holder on the view's tag, so recycled rows are
 * only rebound.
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
import com.bravito.model.VendorCategoryModel;

import java.util.List;

public class VendorCategoryAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * The caller's list itself, not a copy; getCount and getItem read it on each call.
	 */
	private final List<VendorCategoryModel> vendorCategoryModels;
	/**
	 * Reassigned per getView call to the entry being bound.
	 */
	private VendorCategoryModel vendorCategoryModel;
	
	public VendorCategoryAdapter(List<VendorCategoryModel> vendorCategoryModels,Context context) {	
		this.context=context;
		this.vendorCategoryModels=vendorCategoryModels;
	}
	@Override
	public int getCount() {
		return vendorCategoryModels.size();
	}
	@Override
	public Object getItem(int position) {	
		return vendorCategoryModels.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they do not follow a category if the list is reordered.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Requires an Activity context for its inflater; rows are inflated detached from the
			// parent.
			convertView=((Activity)context).getLayoutInflater().inflate(R.layout.row_vendor_category, parent,false);
			ViewHolderItem viewHolder=new ViewHolderItem();
	        viewHolder.txtCategory=(TextView)convertView.findViewById(R.id.row_vendor_category_txt_for_category);
	        viewHolder.imageCategoryPic=(ImageView)convertView.findViewById(R.id.row_vendor_category_image_for_vendors);
	        viewHolder.imageArrowIcon=(ImageView)convertView.findViewById(R.id.row_vendor_category_image_for_arrow_icon);
	        convertView.setTag(viewHolder);
		}
		
		final ViewHolderItem viewHolderItem=(ViewHolderItem)convertView.getTag();
		vendorCategoryModel=vendorCategoryModels.get(position);
		if(vendorCategoryModel!=null){
			viewHolderItem.txtCategory.setText(vendorCategoryModel.getCategoryName());
			String arrow_icon=null;
			// Even positions get the blue arrow on a blue circle and odd ones the grey arrow on a
			// red circle; for example, position 3 gives 3 % 2 = 1 and takes the grey and red
			// branch.
			if(position%2==0){
				arrow_icon="blue_arrow_icon";
				viewHolderItem.imageCategoryPic.setBackgroundResource(R.drawable.bg_blue_circle);
			}else{
				arrow_icon="grey_arrow_icon";
				viewHolderItem.imageCategoryPic.setBackgroundResource(R.drawable.bg_red_circle);
			}
			// Looks the drawable up by name in this app's package at run time; getIdentifier
			// returns 0 when no drawable has that name.
			int res=context.getResources().getIdentifier(arrow_icon, "drawable", context.getPackageName());
	    	viewHolderItem.imageArrowIcon.setImageResource(res);
	    	
	    	String category_id=vendorCategoryModel.getCategoryId();
	    	// Builds the picture's drawable name from the id; for example, category id "7" looks
	    	// up a drawable named vc_7.
	    	String img_category="vc_"+category_id;
	        res=context.getResources().getIdentifier(img_category, "drawable", context.getPackageName());
			viewHolderItem.imageCategoryPic.setImageResource(res);
		}
		return convertView;
	}
	
	private class ViewHolderItem{
		TextView txtCategory;
		ImageView imageCategoryPic;
		ImageView imageArrowIcon;
	}
}
