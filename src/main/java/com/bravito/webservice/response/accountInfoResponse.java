/*
 * Holds an account-info reply whose single payload, GB_DATA, carries the account's contact details
 * and a row list. Every getter other than getGB_DATA forwards to GB_DATA, so setGB_DATA must store
 * a non-null value before any of them is called. getVehicleList also turns each row into an
 * AccountVehicleListModel.
 */
package com.bravito.webservice.response;

import com.bravito.model.AccountVehicleListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class accountInfoResponse extends WebResponse {
    private accountInfoResponseDetails GB_DATA = null;

    public void setGB_DATA(accountInfoResponseDetails GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public accountInfoResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    public String getAddress(){return  GB_DATA.getAddress();}
    public String getContactNumber() {return GB_DATA.getContactNumber();}
    public String getAlternateContacNumber(){return  GB_DATA.getAlternateContacNumber();}
    public String getEmailAddress(){return  GB_DATA.getEmailAddress();}
    public String getUsername() {return GB_DATA.getUsername();}



    public List<webResponseListRowDetails> getROW_DATA(){return  GB_DATA.getROW_DATA();}

    /**
     * Builds a fresh list on each call, with one model per row in order, copying only the vehicle
     * number. An empty ROW_DATA gives an empty list, while a null ROW_DATA throws
     * NullPointerException at the size check.
     */
    public  ArrayList<AccountVehicleListModel> getVehicleList(){
        ArrayList<AccountVehicleListModel> arrayModels = new ArrayList<AccountVehicleListModel>();
        List<webResponseListRowDetails>  vehicle     = GB_DATA.getROW_DATA();


        for (int i= 0; i < vehicle.size();i++){
            AccountVehicleListModel accountVehicleListModel = new AccountVehicleListModel();
            accountVehicleListModel.setVehicleNumber(vehicle.get(i).getVehicleNo());
            arrayModels.add(accountVehicleListModel);

        }
        return arrayModels;
    }
}
