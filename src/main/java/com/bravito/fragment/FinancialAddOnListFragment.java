/*
 * Shows one finance period's add-on entries with revenue and expense totals fetched from the
 * server, and switches to the revenue or expense view of the same period. initviewcontrol reads
 * the finance id and month label from the arguments, binds the header views and sends the request.
 * The Retrofit callback hands the add-on list and both sums to setAddonDisplay. onClick passes the
 * same two arguments on, so the chosen period carries across screens. Nothing is cached, so an
 * error status or a failed request shows an alert and leaves the list empty.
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
import com.bravito.adapter.FinancialAddOnAdapter;
import com.bravito.model.FinancialAddOnListModel;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.financialAddonResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FinancialAddOnListFragment extends Fragment implements View.OnClickListener {

    private TextView txtRevenue,txtExpense,txtRevenueAmount,txtExpenseAmount,txtMonthYear;
    /**
     * Both come from the arguments and are forwarded unchanged by onClick to the sibling screens.
     */
    private String strFinanceId,strDisplayMonthYear;
    private ListView listView;
    private ArrayList<FinancialAddOnListModel> arrayModels;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_financial_add_on,container,false);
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
        txtExpense=(TextView) view.findViewById(R.id.fragment_financial_list_text_for_expense);
        txtExpense.setOnClickListener(this);
        txtRevenue.setOnClickListener(this);
        txtRevenueAmount=(TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_revenue);
        txtExpenseAmount=(TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_expense);
        txtMonthYear=(TextView) view.findViewById(R.id.fragment_financial_list_text_for_date_time);
        // The month label is shown at once, before the server answers.
        txtMonthYear.setText(strDisplayMonthYear);
        listView=(ListView) view.findViewById(R.id.fragment_financial_add_on_lv);


        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId=asp.getmemberId();
        int societyId=asp.getsocietyId();

        arrayModels = new ArrayList<FinancialAddOnListModel>();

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

                //set the response in the model
                financialAddonResponse financialAddonResponse = (financialAddonResponse) o;

                //check if the response is failure
                if (financialAddonResponse.getGB_SUCCESS().equals("0") || financialAddonResponse.getGB_SUCCESS().equals("2")) {

                    // On status "0" or "2" only the message is shown; the list and totals keep
                    // their inflated, empty state.
                    Utility.showAlertDialog(getActivity(), financialAddonResponse.getGB_MESSAGE());

                }else if (financialAddonResponse.getGB_SUCCESS().equals("1")) {

                    //set all the values in the array list
                    arrayModels = financialAddonResponse.getAddonList();
                    // Totals are displayed exactly as the server sends them, as strings, with no
                    // formatting or arithmetic.
                    setAddonDisplay(arrayModels,financialAddonResponse.getREVENUE_SUM(),financialAddonResponse.getEXPENSE_SUM());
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

        //call web function for getting response from server of add-on list
        methods.getFinancialAddOnList(String.valueOf(memberId), String.valueOf(societyId),strFinanceId, callback);

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }

    public void setAddonDisplay(ArrayList<FinancialAddOnListModel> arrayModels,String revenueSum,String expenseSum)
    {
        // A new adapter is created per response, so the list always reflects only the latest
        // result.
        FinancialAddOnAdapter financialaddonadapter = new FinancialAddOnAdapter(arrayModels, getActivity());
        listView.setAdapter(financialaddonadapter);

        txtRevenueAmount.setText(revenueSum);
        txtExpenseAmount.setText(expenseSum);
    }


    @Override
    public void onClick(View v) {

        // The two headers lead to the revenue and expense screens; this screen itself is the
        // add-on view, so it has no add-on handler.
        if (v.getId()==R.id.fragment_financial_list_text_for_revenue)
        {
            FinancialRevenueListFragment financialrevenuelistfragment = new FinancialRevenueListFragment();
            Bundle args = new Bundle();
            args.putString("financeId",strFinanceId);
            args.putString("financeMonth",strDisplayMonthYear);
            financialrevenuelistfragment.setArguments(args);

            ((MainActivity) getActivity()).fragmentReplace(financialrevenuelistfragment);
        }
        if (v.getId()==R.id.fragment_financial_list_text_for_expense)
        {
            FinancialExpenseListFragment financialexpencelistfragment = new FinancialExpenseListFragment();
            Bundle args = new Bundle();
            args.putString("financeId",strFinanceId);
            args.putString("financeMonth",strDisplayMonthYear);
            financialexpencelistfragment.setArguments(args);

            ((MainActivity) getActivity()).fragmentReplace(financialexpencelistfragment);
        }
    }
}
