/*
 * Holds the expense payload read by financialExpenseResponse. It has two independent row lists,
 * recurring and non-recurring, each with a getter only, plus revenue and expense totals as
 * settable strings. The list getters return the stored references, so editing a returned list
 * edits this object.
 */
package com.bravito.webservice.response;

import java.util.List;

public class financialExpenseResponseDetails {
    private List<webResponseListRowDetails> RECURRING_EXPENSE_LIST;
    private List<webResponseListRowDetails>  NON_RECURRING_EXPENSE_LIST;

    private  String REVENUE_SUM;
    private String EXPENSE_SUM;

    public List<webResponseListRowDetails>  getRECURRING_EXPENSE_LIST(){return  RECURRING_EXPENSE_LIST;}
    public List<webResponseListRowDetails>  getNON_RECURRING_EXPENSE_LIST(){ return NON_RECURRING_EXPENSE_LIST;}

    public String getREVENUE_SUM(){return  REVENUE_SUM;}

    public void setREVENUE_SUM(String REVENUE_SUM) {
        this.REVENUE_SUM = REVENUE_SUM;
    }

    public  String getEXPENSE_SUM(){return EXPENSE_SUM;}

    public void setEXPENSE_SUM(String EXPENSE_SUM) {
        this.EXPENSE_SUM = EXPENSE_SUM;
    }
}
