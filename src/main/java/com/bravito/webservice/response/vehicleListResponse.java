/*
 * Turns a list payload into VehicleSearchListModel objects, one per row and in row order. GB_DATA
 * must be set before getVehicleList runs, or it throws NullPointerException.
 */
package com.bravito.webservice.response;

import com.bravito.model.VehicleSearchListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class vehicleListResponse extends WebResponse {

    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    public ArrayList<VehicleSearchListModel> getVehicleList(){

        ArrayList<VehicleSearchListModel> arrayModels = new ArrayList<>();
        List<webResponseListRowDetails> vehicle = GB_DATA.getROW_DATA();

        for(int i=0; i< vehicle.size(); i++){
            VehicleSearchListModel vehicleSearchListModel = new VehicleSearchListModel();
            // Fields are renamed on the way: the vehicle number fills the vehicle name, the member
            // detail fills the contact name, and the member contact fills the contact number.
            vehicleSearchListModel.setVehicleName(vehicle.get(i).getVehicleNo());
            vehicleSearchListModel.setContactName(vehicle.get(i).getMemberDetail());
            vehicleSearchListModel.setContactNumber(vehicle.get(i).getMemberContact());
            arrayModels.add(vehicleSearchListModel);
        }
        return arrayModels;
    }
}
