/*
 * Shows one finance period's expenses as two lists, recurring and non-recurring, with revenue and
 * expense totals, all from one server request. initviewcontrol reads the finance id and month
 * label from the arguments, binds the headers and both lists, and sends the request. The Retrofit
 * callback passes both lists and both sums to setExpenseDisplay. onClick opens the revenue or
 * add-on screen with the same finance id and month label. An error status or failed request shows
 * an alert and leaves both lists empty.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.FinancialExpenseListAdapter;
import com.bravito.model.FinancialExpenseListModel;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.financialExpenseResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FinancialExpenseListFragment extends Fragment implements View.OnClickListener{

    private TextView txtRevenue,txtAddOn,txtRevenueAmount,txtExpenseAmount,txtMonthYear;
    /**
     * The recurring and non-recurring lists are filled from separate arrays of the same response.
     */
    private ListView recurringExpense,nonRecurringExpense;
    private ArrayList<FinancialExpenseListModel> arrayModels,arrayModelsNonRecurring;
    /**
     * Taken from the arguments and forwarded unchanged when switching to the revenue or add-on
     * screen.
     */
    private String strFinanceId,strDisplayMonthYear;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_financial_expense, container, false);
        initviewcontrol(view);
        return view;
    }

    private void initviewcontrol(View view) {

       Bundle args=getArguments();
        if (args!=null) {
            strFinanceId = getArguments().getString("financeId");
            strDisplayMonthYear = getArguments().getString("financeMonth");
        }
        else
        {
       // With no arguments the request uses finance id "0" and the month label stays blank.
       strFinanceId = "0";
       strDisplayMonthYear = "";
        }

        txtRevenue=(TextView) view.findViewById(R.id.fragment_financial_list_text_for_revenue);
        txtAddOn=(TextView) view.findViewById(R.id.fragment_financial_list_text_addon);
        txtRevenue.setOnClickListener(this);
        txtAddOn.setOnClickListener(this);
        txtRevenueAmount=(TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_revenue);
        txtExpenseAmount=(TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_expense);
        txtMonthYear=(TextView) view.findViewById(R.id.fragment_financial_list_text_for_date_time);
        // The month label is shown at once, before the server answers.
        txtMonthYear.setText(strDisplayMonthYear);
        recurringExpense=(ListView) view.findViewById(R.id.fragment_financial_recurring_expense_lv);
        nonRecurringExpense=(ListView) view.findViewById(R.id.fragment_financial_nonrecurring_expense_lv);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId=asp.getmemberId();
        int societyId=asp.getsocietyId();

        // Both arrays start empty and are replaced only by a response with status "1".
        arrayModels = new ArrayList<FinancialExpenseListModel>();
        arrayModelsNonRecurring = new ArrayList<FinancialExpenseListModel>();

        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();

        Callback callback = new Callback() {

            @Override
            public void success(Object o, Response response) {
                // Skips the update when the fragment has been detached before the response
                // arrives.
                if (getActivity() == null) {
                    return;
                }

                //get the response in model
                financialExpenseResponse financialExpenseResponse=(financialExpenseResponse)o;


                // Status "0" or "2" only shows the server message; any other unknown status does
                // nothing.
                if (financialExpenseResponse.getGB_SUCCESS().equals("0") || financialExpenseResponse.getGB_SUCCESS().equals("2")) {

                    Utility.showAlertDialog(getActivity(), financialExpenseResponse.getGB_MESSAGE());

                }
                else if (financialExpenseResponse.getGB_SUCCESS().equals("1")) {

                    arrayModels=financialExpenseResponse.getExpenseList();
                    // The non-recurring rows come from their own field of the response, not from
                    // filtering the recurring list.
                    arrayModelsNonRecurring=financialExpenseResponse.getNonRecurringExpenseList();

                    // Both lists and both totals are set together, so the screen never shows lists
                    // from one response with totals from another.
                    setExpenseDisplay(arrayModels,arrayModelsNonRecurring,financialExpenseResponse.getREVENUE_SUM(),financialExpenseResponse.getEXPENSE_SUM());
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                //show alert dialog when the request fails
                Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");

            }
        };

        //call web function for getting response from server of expense list
        methods.getFinancialExpenseList(String.valueOf(memberId),String.valueOf(societyId),strFinanceId, callback);

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();

    }


    /**
     * Uses a separate adapter instance for each ListView, because one adapter cannot back two
     * lists with different rows.
     */
    public void setExpenseDisplay(ArrayList<FinancialExpenseListModel> arrayModels,ArrayList<FinancialExpenseListModel> arrayModelsNonRecurring,String revenueSum,String expenseSum)
    {
        FinancialExpenseListAdapter financialexpenselistadapter = new FinancialExpenseListAdapter(arrayModels, getActivity());
        recurringExpense.setAdapter(financialexpenselistadapter);

        FinancialExpenseListAdapter financialexpenselistadapterNon = new FinancialExpenseListAdapter(arrayModelsNonRecurring, getActivity());
        nonRecurringExpense.setAdapter(financialexpenselistadapterNon);

        // Totals are displayed as the server sends them, with no formatting or arithmetic.
        txtRevenueAmount.setText(revenueSum);
        txtExpenseAmount.setText(expenseSum);
    }


    @Override
    public void onClick(View v) {

        // This is the expense view, so only the revenue and add-on headers navigate; each carries
        // the same finance id and month label.
        if (v.getId()==R.id.fragment_financial_list_text_for_revenue)
        {
            FinancialRevenueListFragment financialrevenuelistfragment = new FinancialRevenueListFragment();
            Bundle args = new Bundle();
            args.putString("financeId",strFinanceId);
            args.putString("financeMonth",strDisplayMonthYear);
            financialrevenuelistfragment.setArguments(args);

            ((MainActivity) getActivity()).fragmentReplace(financialrevenuelistfragment);
        }
        if (v.getId()==R.id.fragment_financial_list_text_addon)
        {
            FinancialAddOnListFragment financialaddonlistfragment = new FinancialAddOnListFragment();
            Bundle args = new Bundle();
            args.putString("financeId",strFinanceId);
            args.putString("financeMonth",strDisplayMonthYear);
            financialaddonlistfragment.setArguments(args);

            ((MainActivity) getActivity()).fragmentReplace(financialaddonlistfragment);
        }
    }
}
