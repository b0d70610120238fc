/*
 * Turns a financial expense reply into list models. GB_DATA holds separate recurring and
 * non-recurring expense row lists plus revenue and expense totals. getExpenseList and
 * getNonRecurringExpenseList each read one of the lists and map it the same way, and the total
 * getters pass strings straight through. All of them go through GB_DATA, so setGB_DATA must run
 * with a non-null value first.
 */
package com.bravito.webservice.response;

import com.bravito.model.FinancialExpenseListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class financialExpenseResponse extends WebResponse{

        private financialExpenseResponseDetails GB_DATA = null;

        public void setGB_DATA(financialExpenseResponseDetails GB_DATA) {
            this.GB_DATA = GB_DATA;
        }

        public financialExpenseResponseDetails getGB_DATA() {
            return GB_DATA;
        }

        /**
         * Reads only RECURRING_EXPENSE_LIST and makes one model per row, in order. Each row's
         * expense name becomes the title, its description the subtitle and its amount the amount.
         * A new list is built on each call, so editing the result does not touch GB_DATA.
         */
        public  ArrayList<FinancialExpenseListModel> getExpenseList(){
            ArrayList<FinancialExpenseListModel> arrayModels = new ArrayList<FinancialExpenseListModel>();
            List<webResponseListRowDetails>  expense = GB_DATA.getRECURRING_EXPENSE_LIST();

           for (int i= 0; i < expense.size();i++){
               FinancialExpenseListModel financialexpenselistmodel = new FinancialExpenseListModel();
               financialexpenselistmodel.setTitle(expense.get(i).getExpenseName());
                financialexpenselistmodel.setSubtitle(expense.get(i).getDescription());
                financialexpenselistmodel.setAmount(expense.get(i).getAmount());
                arrayModels.add(financialexpenselistmodel);

            }
            return arrayModels;
        }

    /**
     * Uses the same mapping as getExpenseList, but reads NON_RECURRING_EXPENSE_LIST. The two lists
     * are never merged here.
     */
    public  ArrayList<FinancialExpenseListModel> getNonRecurringExpenseList(){
        ArrayList<FinancialExpenseListModel> arrayModels = new ArrayList<FinancialExpenseListModel>();
        // A null NON_RECURRING_EXPENSE_LIST throws at the size check, while an empty one gives an
        // empty list.
        List<webResponseListRowDetails>  expense = GB_DATA.getNON_RECURRING_EXPENSE_LIST();

        for (int i= 0; i < expense.size();i++){
            FinancialExpenseListModel financialexpenselistmodel = new FinancialExpenseListModel();
            financialexpenselistmodel.setTitle(expense.get(i).getExpenseName());
            financialexpenselistmodel.setSubtitle(expense.get(i).getDescription());
            financialexpenselistmodel.setAmount(expense.get(i).getAmount());
            arrayModels.add(financialexpenselistmodel);

        }
        return arrayModels;
    }
    public String getREVENUE_SUM(){return  GB_DATA.getREVENUE_SUM();};
    public String getEXPENSE_SUM(){return  GB_DATA.getEXPENSE_SUM();};
        }
