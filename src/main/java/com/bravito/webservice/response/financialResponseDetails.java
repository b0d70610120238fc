/*
 * Holds the financial summary fields, all as strings; getMaxMonth and getMinMonth read MAX_MONTH
 * and MIN_MONTH. Nothing here assigns or parses any field, so the balances stay as the text they
 * were stored as.
 */
package com.bravito.webservice.response;

public class financialResponseDetails {
    private String finance_id;
    private String opening_balance;
    private String closing_balance;
    private String profit_loss;
    private String MAX_MONTH;
    private String MIN_MONTH;

    public String getfinance_id() {
        return finance_id;
    }
    public String getopening_balance() {
        return opening_balance;
    }
    public String getclosing_balance() {
        return closing_balance;
    }
    public String getprofit_loss() {
        return profit_loss;
    }
    public String getMaxMonth() {return MAX_MONTH;}
    public String getMinMonth() {return MIN_MONTH;}

}
