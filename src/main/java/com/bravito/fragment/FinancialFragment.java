/*
 * Shows one month of financial figures (profit, opening and closing balance) for the member's
 * society and lets the user step a month back or forward within a range the server reports.
 * initViewControl starts getServerData when a connection is present, and the reply reaches
 * setData, which fills the texts and calls setPrevNextButtons to decide which arrows are shown.
 * The fields strCurrentMonth, strMaxMonth and strMinMonth are shared across these steps: the month
 * and both bounds are first taken from a server reply, and after that the arrow taps move the
 * month and fetch again. The sub-category image opens the revenue list for the month's finance id.
 */
package com.bravito.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.financialResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FinancialFragment extends Fragment implements View.OnClickListener {

    private TextView txtProfit;

    /**
     * Zero-padded "yyyy-MM" form of the current month, built in setPrevNextButtons and passed to
     * the revenue list as its label.
     */
    private String strDisplayMonthYear;
    private TextView txtOpeningBalance;
    private TextView txtClosingBalance;
    private TextView txtMonthYear;
    private ImageView imageSubCategory;
    private ImageView imageArrowIcon;
    private ImageView imagePrev;
    private ImageView imageNext;
    /**
     * Finance id of the month on screen, or "0" when the reply carried none.
     */
    public String strFinanceId;
    /**
     * The month bounds are written only while empty, so the first successful reply fixes them for
     * the life of this instance.
     */
    public String strMaxMonth;
    public String strMinMonth;
    /**
     * Month as "year-month" text, with no zero padding once an arrow has set it. It stays unset
     * until the first reply, so the first request goes out without a chosen month.
     */
    public String strCurrentMonth;

    public FinancialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_financial, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        imageSubCategory = (ImageView) view.findViewById(R.id.fragment_financial_image_for_subcategory);
        // All three clickable images start hidden, and onClick ignores hidden views, so no tap
        // reaches the month parsing before a reply has set strCurrentMonth.
        imageSubCategory.setVisibility(View.INVISIBLE);
        imageSubCategory.setOnClickListener(this);

        imagePrev = (ImageView) view.findViewById(R.id.financial_screen_left_arrow);
        imagePrev.setVisibility(View.INVISIBLE);
        imagePrev.setOnClickListener(this);

        imageNext = (ImageView) view.findViewById(R.id.financial_screen_right_arrow);
        imageNext.setVisibility(View.INVISIBLE);
        imageNext.setOnClickListener(this);

        txtProfit = (TextView) view.findViewById(R.id.fragment_financial_text_for_profit_size);
        txtOpeningBalance = (TextView) view.findViewById(R.id.fragment_financial_amount_for_opening_balance);
        txtClosingBalance = (TextView) view.findViewById(R.id.fragment_financial_amount_for_closing_balance);
        txtMonthYear = (TextView) view.findViewById(R.id.title);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection no request is made, the figures stay empty and the arrows stay
        // hidden.
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(), "No Internet Connection. Financials cannot be displayed.");
        } else {
            getServerData();
        }

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();

        // Posted so that it runs after layout. Before layout getHitRect gives an empty rectangle,
        // and the enlarged area would then be wrong.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Enlarge the touch area of the prev/next arrows once layout is done
                final Rect r = new Rect();
                imagePrev.getHitRect(r);
                // Grows the hit area by 30 px on each side, in the parent's coordinates. For
                // example, a 48 by 48 arrow gets a 108 by 108 touch area.
                r.right += 30;
                r.bottom += 30;
                r.top -= 30;
                r.left -= 30;
                final TouchDelegate td = new TouchDelegate(r , imagePrev);
                // The delegate is set on the parent because its rectangle is in the parent's
                // coordinates and the parent passes the matching touches on.
                if (View.class.isInstance(imagePrev.getParent())) {
                    ((View) imagePrev.getParent()).setTouchDelegate(td);
                }

                final Rect r2 = new Rect();
                imageNext.getHitRect(r2);
                r2.right += 30;
                r2.bottom += 30;
                r2.top -= 30;
                r2.left -= 30;
                final TouchDelegate td2 = new TouchDelegate(r2 , imageNext);
                if (View.class.isInstance(imageNext.getParent())) {
                    ((View) imageNext.getParent()).setTouchDelegate(td2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The enlarged touch area still passes taps to an arrow that is hidden.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }

        // Expects "year-month". The month part runs from 1 to 12 and is lowered by one because
        // Calendar months start at 0.
        String[] separated = strCurrentMonth.split("-");
        int year = Integer.parseInt(separated[0]);
        int month = Integer.parseInt(separated[1]) - 1;
        Calendar now = Calendar.getInstance();
        // The day is fixed to 1 so adding or removing a month never spills into another month, as
        // day 31 plus one month would.
        now.set(year, month, 1);

        if (v.getId() == R.id.fragment_financial_image_for_subcategory) {

            FinancialRevenueListFragment financialRevenueListFragment = new FinancialRevenueListFragment();
            Bundle args = new Bundle();
            args.putString("financeId", strFinanceId);
            args.putString("financeMonth", strDisplayMonthYear);
            financialRevenueListFragment.setArguments(args);
            ((MainActivity) getActivity()).fragmentReplace(financialRevenueListFragment);

        } else if(v.getId() == R.id.financial_screen_left_arrow) {

            // Calendar rolls the year, so month 1 of year Y minus one month gives month 12 of year
            // Y-1.
            now.add(Calendar.MONTH, -1);
            // Written without zero padding, so month 3 of year Y becomes "Y-3". setPrevNextButtons
            // still parses this form.
            strCurrentMonth = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
            txtMonthYear.setText(strCurrentMonth);
            // The arrows keep their old visibility until the new reply reaches setData and
            // recomputes them.
            getServerData();

        } else if(v.getId() == R.id.financial_screen_right_arrow) {

            now.add(Calendar.MONTH, 1);
            strCurrentMonth = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
            txtMonthYear.setText(strCurrentMonth);
            getServerData();
        }
    }

    /**
     * Requests the figures for strCurrentMonth, using the member and society ids stored in shared
     * preferences.
     */
    public void getServerData () {

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        int societyId = asp.getsocietyId();

        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();


        Callback<financialResponse> callback = new Callback<financialResponse>() {
            @Override
            public void success(financialResponse financialResponse, Response response) {
                // The reply can arrive after the fragment has left its activity. There is then
                // nothing to show dialogs or views in.
                if (getActivity() == null) {
                    return;
                }
                // "0" and "2" carry a server message to show. "1" carries data. Any other code is
                // ignored.
                if (financialResponse.getGB_SUCCESS().equals("0") || financialResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), financialResponse.getGB_MESSAGE());
                } else if (financialResponse.getGB_SUCCESS().equals("1")) {
                    setData(financialResponse.getFinanceId(), financialResponse.getProfitLoss(),
                            financialResponse.getOpeningBalance(), financialResponse.getClosingBalance(),
                            financialResponse.getMaxMonth(), financialResponse.getMinMonth());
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

        // The call is asynchronous: this method returns at once and the callback runs later.
        methods.getFinancial(String.valueOf(memberId), String.valueOf(societyId), strCurrentMonth, callback);
    }

    public void setData(String financeId, String profit, String openingBalance,
                        String closingBalance, String maxMonth, String minMonth) {

        // An empty id hides the drill-down image and stores "0", so a later tap cannot open a list
        // with no id.
        if (!StringUtils.isEmpty(financeId)) {
            imageSubCategory.setVisibility(View.VISIBLE);
            strFinanceId = financeId;
        } else {
            imageSubCategory.setVisibility(View.INVISIBLE);
            strFinanceId = "0";
        }
        txtProfit.setText(profit);
        txtOpeningBalance.setText(openingBalance);
        txtClosingBalance.setText(closingBalance);

        if (StringUtils.isEmpty(strMaxMonth)) {
            strMaxMonth = maxMonth;
        }
        if (StringUtils.isEmpty(strMinMonth)) {
            strMinMonth = minMonth;
        }

        // Only the first response picks the month. After that, onClick sets it before each fetch.
        // The label shows it each time, also when the sheet is built again after Back.
        if(StringUtils.isEmpty(strCurrentMonth)) {
            strCurrentMonth = maxMonth;
        }
        txtMonthYear.setText(strCurrentMonth);

        setPrevNextButtons ();
    }

    public void setPrevNextButtons () {

        // "-01" makes a full date for parsing. SimpleDateFormat is lenient by default, so "Y-3-01"
        // parses the same as "Y-03-01".
        String strCM = strCurrentMonth + "-01";
        String strMM = strMaxMonth + "-01";
        String strMim = strMinMonth + "-01";

        // If any parse fails, for example a bound that is still null and becomes "null-01", the
        // rest is skipped. The arrow visibility and strDisplayMonthYear then keep their earlier
        // values.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = sdf.parse(strCM);
            Date maxDate = sdf.parse(strMM);
            Date minDate = sdf.parse(strMim);

            // Next is shown only while the current month is before the maximum. Reaching or
            // passing the maximum hides it.
            if (currentDate.compareTo(maxDate) > 0) {
                imageNext.setVisibility(View.INVISIBLE);
            } else if (currentDate.compareTo(maxDate) < 0) {
                imageNext.setVisibility(View.VISIBLE);
            } else if (currentDate.compareTo(maxDate) == 0) {
                imageNext.setVisibility(View.INVISIBLE);
            }

            // Prev is shown only while the current month is after the minimum.
            if (currentDate.compareTo(minDate) > 0) {
                imagePrev.setVisibility(View.VISIBLE);
            } else if (currentDate.compareTo(minDate) < 0) {
                imagePrev.setVisibility(View.INVISIBLE);
            } else if (currentDate.compareTo(minDate) == 0) {
                imagePrev.setVisibility(View.INVISIBLE);
            }
            // Rebuilds a zero-padded label: "Y-3" becomes "Y-03".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            strDisplayMonthYear = format.format(currentDate);
        } catch (Exception e) {
        }
    }
}
