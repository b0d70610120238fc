/*
 * Exposes a financial summary reply. Each getter forwards to the matching getter of the stored
 * financialResponseDetails, turning snake_case accessors such as getfinance_id into camelCase
 * ones. All of them therefore need a non-null GB_DATA from setGB_DATA.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponse;

public class financialResponse extends WebResponse{
    private financialResponseDetails GB_DATA = null;

    public void setGB_DATA(financialResponseDetails GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public financialResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    public String getFinanceId(){return  GB_DATA.getfinance_id();}
    public String getOpeningBalance(){return  GB_DATA.getopening_balance();}
    public String getClosingBalance(){return  GB_DATA.getclosing_balance();}
    public String getProfitLoss(){return  GB_DATA.getprofit_loss();}

    public String getMaxMonth(){return  GB_DATA.getMaxMonth();}
    public String getMinMonth(){return  GB_DATA.getMinMonth();}

}
