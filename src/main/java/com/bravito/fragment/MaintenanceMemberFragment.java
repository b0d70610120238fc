/*
 * Shows one maintenance period for the signed-in member, and two arrow images let the user step to
 * the previous or next period. When the view is created, the three id fields are cleared. If a
 * connection is present, maintenance info is then requested with an empty id. Each successful
 * reply goes through setData, which fills the text views and records the neighbouring period ids.
 * Tapping an arrow copies the matching neighbour id into maintenanceId and sends the same request
 * again, so the screen always reflects the most recent reply.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
import com.bravito.webservice.response.maintenanceInfoResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MaintenanceMemberFragment extends Fragment implements View.OnClickListener{
    private TextView txtStEndDates,
            txtMaintenanceAmount,
            txtMaintenancePaid;
    private ImageView imageLeftArrow,
                        imageRightArrow;
    /**
     * maintenanceId is the id sent with each request, while prevMaintenanceId and
     * nextMaintenanceId hold the ids from the last reply and decide which arrows are visible.
     */
    private String maintenanceId, prevMaintenanceId, nextMaintenanceId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance_member, container, false);
        initviewcontrol(view);
        return view;
    }
    private void initviewcontrol(View view) {
        imageLeftArrow = (ImageView)view.findViewById(R.id.fragment_maintenance_screen_left_arrow);
        imageRightArrow = (ImageView)view.findViewById(R.id.fragment_maintenance_screen_right_arrow);

        txtStEndDates =(TextView)view.findViewById(R.id.fragment_member_maintenance_date);
        txtMaintenanceAmount = (TextView)view.findViewById(R.id.fragment_member_maintenanace_count_for_amount);
        txtMaintenancePaid = (TextView)view.findViewById(R.id.fragment_member_maintenanace_text_for_maintenance_paid_ans);

        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
        imageLeftArrow.setOnClickListener(this);
        imageRightArrow.setOnClickListener(this);

        // Empty strings rather than null, so the first request sends an empty id and both
        // neighbour ids read as empty until a reply arrives.
        maintenanceId = "";
        prevMaintenanceId = "";
        nextMaintenanceId = "";
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection no request is made and the text views keep their layout defaults.
        if (!isInternetPresent) {
            Utility.showAlertDialog(getActivity(), "No Internet Connection. Maintenance cannot be displayed.");
        } else {
            getServerData();
        }
    }

    private void getServerData() {
        // Member and society ids are read from shared preferences on every call and sent as
        // strings, together with a fixed "N" argument and the current maintenanceId.
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        int societyId = asp.getsocietyId();
        WebServiceCall ws = new WebServiceCall();
        final RestApi methods = ws.getWebMethod();
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The reply can arrive after the fragment has been detached; getActivity is then
                // null and the dialog and view updates are skipped.
                if (getActivity() == null) {
                    return;
                }
                maintenanceInfoResponse maintenanceInfoResponse = (maintenanceInfoResponse) o;
                // Codes "0" and "2" show the server message, "1" updates the screen, and any other
                // code leaves the display unchanged.
                if (maintenanceInfoResponse.getGB_SUCCESS().equals("0")
                        || maintenanceInfoResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), maintenanceInfoResponse.getGB_MESSAGE());
                } else if (maintenanceInfoResponse.getGB_SUCCESS().equals("1")) {
                    setData(maintenanceInfoResponse.getMAINTENANCE_ID(), maintenanceInfoResponse.getMAINTENANCE_AMOUNT(),
                            maintenanceInfoResponse.getSTART_DATE(), maintenanceInfoResponse.getEND_DATE(),
                            maintenanceInfoResponse.getMAINTENANCE_STATUS(),
                            maintenanceInfoResponse.getPREVIOUS_MAINTENANCE_ID(),
                            maintenanceInfoResponse.getNEXT_MAINTENANCE_ID());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
            }
        };
        methods.getMaintenanceInfo(String.valueOf(memberId), String.valueOf(societyId),
                "N", maintenanceId, callback);
    }

    private void setData(String mId, String amount, String stDate, String endDate, String status,
                         String prevMId, String nextMId) {
        // The ids are stored before the views are touched so that the next arrow tap uses the
        // neighbours from this reply.
        maintenanceId = mId;
        prevMaintenanceId = prevMId;
        nextMaintenanceId = nextMId;
        String mStatus;
        // Only an exact "Y" counts as paid; for example "N" or "" both display "Pending".
        if (status.equals("Y")) {
            mStatus = "Yes";
        } else {
            mStatus = "Pending";
        }
        txtMaintenancePaid.setText(mStatus);
        txtMaintenanceAmount.setText(amount);
        // Start and end dates are shown exactly as the server sends them, joined by " to ", with
        // no reformatting.
        txtStEndDates.setText(stDate + " to " + endDate);
        // An arrow is hidden when StringUtils.isEmpty reports its neighbour id empty; for example
        // prev "12" and next "" shows only the left arrow, and tapping it requests id "12".
        if (StringUtils.isEmpty(prevMaintenanceId)) {
            imageLeftArrow.setVisibility(View.GONE);
        } else {
            imageLeftArrow.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(nextMaintenanceId)) {
            imageRightArrow.setVisibility(View.GONE);
        } else {
            imageRightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap sends a new request; the current period stays on screen until the reply calls
        // setData.
        if (v.getId() == R.id.fragment_maintenance_screen_left_arrow) {
            maintenanceId = prevMaintenanceId;
            getServerData();
        } else if (v.getId() == R.id.fragment_maintenance_screen_right_arrow) {
            maintenanceId = nextMaintenanceId;
            getServerData();
        }
    }
}
