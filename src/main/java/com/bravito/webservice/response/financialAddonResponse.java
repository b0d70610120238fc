/*
 * Wraps a financial add-on reply in which GB_DATA holds an add-on row list plus revenue and
 * expense totals. Every getter below reads through GB_DATA, so setGB_DATA must supply a non-null
 * value first.
 */
package com.bravito.webservice.response;

import com.bravito.model.FinancialAddOnListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class financialAddonResponse extends WebResponse {

    private financialAddonResponseDetails GB_DATA = null;

    public void setGB_DATA(financialAddonResponseDetails GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public financialAddonResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    /**
     * Returns a new list on each call with one model per ADD_ONS_LIST row, and each row's
     * description becomes the model's value. A null ADD_ONS_LIST throws at the size check.
     */
    public  ArrayList<FinancialAddOnListModel> getAddonList(){
        ArrayList<FinancialAddOnListModel> arrayModels = new ArrayList<FinancialAddOnListModel>();
        List<webResponseListRowDetails>  addon  = GB_DATA.getADD_ONS_LIST();


        for (int i= 0; i < addon.size();i++){
            FinancialAddOnListModel financialaddonlistmodel = new FinancialAddOnListModel();
            financialaddonlistmodel.setName(addon.get(i).getName());
            financialaddonlistmodel.setValue(addon.get(i).getDescription());

            arrayModels.add(financialaddonlistmodel);

        }
        return arrayModels;
    }

    /**
     * The totals pass through as the strings stored in GB_DATA; nothing here parses or sums them.
     */
    public String getREVENUE_SUM(){return  GB_DATA.getREVENUE_SUM();};
    public String getEXPENSE_SUM(){return  GB_DATA.getEXPENSE_SUM();};
}
