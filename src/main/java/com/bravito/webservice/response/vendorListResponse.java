/*
 * Builds VendorListModel objects from a list payload, one per row in order, copying the name, both
 * contact numbers and the category id. GB_DATA must be set before getVendorList is called.
 */
package com.bravito.webservice.response;

import com.bravito.model.VendorListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class vendorListResponse extends WebResponse {

    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    public ArrayList<VendorListModel> getVendorList(){

        ArrayList<VendorListModel> arrayModels = new ArrayList<>();
        List<webResponseListRowDetails> vendor = GB_DATA.getROW_DATA();

        // An empty row list returns an empty list, while a null row list throws
        // NullPointerException.
        for(int i=0; i< vendor.size(); i++){
            VendorListModel vendorlistmodel = new VendorListModel();
            vendorlistmodel.setVendor(vendor.get(i).getName());
            vendorlistmodel.setNumber(vendor.get(i).getContactNumber());
            vendorlistmodel.setAlternateNumber(vendor.get(i).getAlternateContactNumber());
            // Stores the row's category id, not a name, as the vendor category.
            vendorlistmodel.setVendorCategory(vendor.get(i).getCategoryId());
            arrayModels.add(vendorlistmodel);
        }
        return arrayModels;
    }




}
