/*
 * Holds the add-on payload: a row list that can only be read through its getter, and revenue and
 * expense totals kept as strings. The totals have setters as well, so they can be replaced after
 * the object is filled.
 */
package com.bravito.webservice.response;

import java.util.List;

public class financialAddonResponseDetails {

    private List<webResponseListRowDetails>  ADD_ONS_LIST;

    private  String REVENUE_SUM;
    private String EXPENSE_SUM;

    public List<webResponseListRowDetails>  getADD_ONS_LIST(){return  ADD_ONS_LIST;}

    public String getREVENUE_SUM(){return  REVENUE_SUM;}

    public void setREVENUE_SUM(String REVENUE_SUM) {
        this.REVENUE_SUM = REVENUE_SUM;
    }

    public  String getEXPENSE_SUM(){return EXPENSE_SUM;}

    public void setEXPENSE_SUM(String EXPENSE_SUM) {
        this.EXPENSE_SUM = EXPENSE_SUM;
    }
}
