/*
 * Maps a financial revenue reply onto FinancialRevenueListModel objects and passes its revenue and
 * expense totals through. Everything reads the financialRevenueResponseDetails stored by
 * setGB_DATA, which must be non-null first.
 */
package com.bravito.webservice.response;

import com.bravito.model.FinancialRevenueListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class financialRevenueResponse extends WebResponse {
    private financialRevenueResponseDetails GB_DATA = null;

    public void setGB_DATA(financialRevenueResponseDetails GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public financialRevenueResponseDetails getGB_DATA() {
        return GB_DATA;
    }


    /**
     * Builds a new list on each call from REVENUE_LIST, in order. Each row's revenue type becomes
     * the title, its description the subtitle and its amount the amount. An empty list yields an
     * empty result, and a null one throws at the size check.
     */
    public  ArrayList<FinancialRevenueListModel> getRevenueList(){
        ArrayList<FinancialRevenueListModel> arrayModels = new ArrayList<FinancialRevenueListModel>();
        List<webResponseListRowDetails>  revenue = GB_DATA.getREVENUE_LIST();


        for (int i= 0; i < revenue.size();i++){
            FinancialRevenueListModel financialrevenuelistmodel = new FinancialRevenueListModel();
           financialrevenuelistmodel.setTitle(revenue.get(i).getRevenueType());
            financialrevenuelistmodel.setSubTitle(revenue.get(i).getDescription());
            financialrevenuelistmodel.setAmount(revenue.get(i).getAmount());

            arrayModels.add(financialrevenuelistmodel);

        }
        return arrayModels;
    }

    public String getREVENUE_SUM(){return  GB_DATA.getREVENUE_SUM();};
    public String getEXPENSE_SUM(){return  GB_DATA.getEXPENSE_SUM();};


}
