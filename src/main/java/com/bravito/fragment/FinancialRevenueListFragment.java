/*
 * Shows the revenue entries of one finance record, together with the revenue and expense totals.
 * The record id and a month label come in as arguments, and the id drives a single asynchronous
 * request made when the view is built. The reply's list and sums go to setRevenueDisplay, which
 * attaches a new adapter. The expense and add-on labels open their own list screens and pass on
 * the same id and label.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.FinancialRevenueListAdapter;
import com.bravito.model.FinancialRevenueListModel;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.financialRevenueResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FinancialRevenueListFragment extends Fragment implements android.widget.AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView txtAddOn;
    private TextView txtExpense;
    private ListView listView;
    private TextView txtRevenueAmount;
    private TextView txtExpenseAmount;
    private TextView txtMonthYear;
    private ArrayList<FinancialRevenueListModel> arrayModels;
    /**
     * Finance id from the arguments, or "0" when none were given. It is sent to the server and
     * handed to the next screens.
     */
    private String strFinanceId;
    /**
     * Month label exactly as passed in. It is shown as is and handed on.
     */
    private String strDisplayMonthYear;

    public FinancialRevenueListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_financial_revenue, container, false);
        initviewcontrol(view);

        return view;
    }

    private void initviewcontrol(View view) {

        // Arguments are null when the fragment is created without setArguments, so defaults are
        // used instead.
        Bundle args = getArguments();
        if (args != null) {
            strFinanceId = getArguments().getString("financeId");
            strDisplayMonthYear = getArguments().getString("financeMonth");
        } else {
            strFinanceId = "0";
            strDisplayMonthYear = "";
        }


        txtAddOn = (TextView) view.findViewById(R.id.fragment_financial_list_text_addon);
        txtExpense = (TextView) view.findViewById(R.id.fragment_financial_list_text_for_expense);

        txtAddOn.setOnClickListener(this);
        txtExpense.setOnClickListener(this);

        txtRevenueAmount = (TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_revenue);
        txtExpenseAmount = (TextView) view.findViewById(R.id.fragment_financial_list_text_size_for_expense);
        txtMonthYear = (TextView) view.findViewById(R.id.fragment_financial_list_text_for_date_time);
        // The label is shown before any data arrives and is never reformatted here.
        txtMonthYear.setText(strDisplayMonthYear);
        listView = (ListView)view.findViewById(R.id.fragment_financial_revenue_list_lv);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        int societyId = asp.getsocietyId();

        // Empty until a successful reply replaces it with the server's list.
        arrayModels = new ArrayList<FinancialRevenueListModel>();

        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();


        Callback<financialRevenueResponse> callback = new Callback<financialRevenueResponse>() {
            @Override
            public void success(financialRevenueResponse financialRevenueResponse, Response response) {
                // Skips replies that arrive after the fragment has left its activity, since no
                // dialog or view can be shown then.
                if (getActivity() == null) {
                    return;
                }
                // "0" and "2" show the server message and leave the list empty. "1" fills the
                // screen. Other codes do nothing.
                if (financialRevenueResponse.getGB_SUCCESS().equals("0") || financialRevenueResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), financialRevenueResponse.getGB_MESSAGE());
                } else if (financialRevenueResponse.getGB_SUCCESS().equals("1")) {
                    arrayModels = financialRevenueResponse.getRevenueList();
                    setRevenueDisplay(arrayModels, financialRevenueResponse.getREVENUE_SUM(), financialRevenueResponse.getEXPENSE_SUM());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
            }
        };
        // Only the finance id selects the data. The month label is never sent.
        methods.getFinancialRevenueList(String.valueOf(memberId), String.valueOf(societyId), strFinanceId, callback);
        ((MainActivity)getActivity()).hideMenuTitleNSearchEdt();


    }

    /**
     * Builds a new adapter on each call rather than updating an old one, so the list always shows
     * exactly the given models.
     */
    public void setRevenueDisplay(ArrayList<FinancialRevenueListModel> arrayModels, String revenueSum, String expenseSum) {

        FinancialRevenueListAdapter revenueListAdapter = new FinancialRevenueListAdapter(arrayModels,getActivity());
        listView.setAdapter(revenueListAdapter);
        listView.setOnItemClickListener(this);

        txtRevenueAmount.setText(revenueSum);
        txtExpenseAmount.setText(expenseSum);
    }

    /**
     * Row taps are received but have no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // The finance id and the month label are passed on.
        if(v.getId() == R.id.fragment_financial_list_text_for_expense) {
            FinancialExpenseListFragment expenseListFragment = new FinancialExpenseListFragment();
            Bundle args = new Bundle();
            args.putString("financeId", strFinanceId);
            args.putString("financeMonth", strDisplayMonthYear);
            expenseListFragment.setArguments(args);
            ((MainActivity) getActivity()).fragmentReplace(expenseListFragment);
        }
        if(v.getId() == R.id.fragment_financial_list_text_addon) {
            FinancialAddOnListFragment addOnListFragment = new FinancialAddOnListFragment();
            Bundle args = new Bundle();
            args.putString("financeId", strFinanceId);
            args.putString("financeMonth", strDisplayMonthYear);
            addOnListFragment.setArguments(args);
            ((MainActivity) getActivity()).fragmentReplace(addOnListFragment);
        }
    }
}
