/*
 * Holds the revenue payload: a revenue row list with a getter only, plus revenue and expense
 * totals as strings that can also be set. The same pair of totals appears in the add-on and
 * expense payloads.
 */
package com.bravito.webservice.response;

import java.util.List;

public class financialRevenueResponseDetails {
    private List<webResponseListRowDetails>  REVENUE_LIST;

    private  String REVENUE_SUM;
    private String EXPENSE_SUM;

    public List<webResponseListRowDetails>  getREVENUE_LIST(){return  REVENUE_LIST;}

    public String getREVENUE_SUM(){return  REVENUE_SUM;}

    public void setREVENUE_SUM(String REVENUE_SUM) {
        this.REVENUE_SUM = REVENUE_SUM;
    }

    public  String getEXPENSE_SUM(){return EXPENSE_SUM;}

    public void setEXPENSE_SUM(String EXPENSE_SUM) {
        this.EXPENSE_SUM = EXPENSE_SUM;
    }
}
