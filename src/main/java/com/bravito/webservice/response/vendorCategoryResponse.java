/*
 * Maps each row of a list payload to a VendorCategoryModel that holds just the row's id and name.
 * getVendorCategoryList needs GB_DATA set and returns a new list on each call.
 */
package com.bravito.webservice.response;

import com.bravito.model.VendorCategoryModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class vendorCategoryResponse extends WebResponse {


    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    public ArrayList<VendorCategoryModel> getVendorCategoryList(){

        ArrayList<VendorCategoryModel> arrayModels = new ArrayList<>();
        List<webResponseListRowDetails> category = GB_DATA.getROW_DATA();

        for(int i=0; i< category.size(); i++){
            VendorCategoryModel vendorCategoryModel = new VendorCategoryModel();
            // The category id and name come from the row's generic id and name fields.
            vendorCategoryModel.setCategoryId(category.get(i).getId());
            vendorCategoryModel.setCategoryName(category.get(i).getName());
            arrayModels.add(vendorCategoryModel);
        }
        return arrayModels;
    }
}
