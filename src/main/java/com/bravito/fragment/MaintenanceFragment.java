/*
 * Shows one maintenance period at a time: its amount, its date range and its counts of active,
 * paid and unpaid members. getServerData asks getMaintenanceInfo for the period named by
 * maintenanceId. On success setData stores that id along with the previous and next ids the server
 * returns. The arrows load those neighbours by copying one of them into maintenanceId and calling
 * getServerData again, and the first request sends an empty maintenanceId. Other taps open
 * MaintenanceAddFragment or ask the server to notify unpaid members of the period now shown.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.maintenanceInfoResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One click listener serves both arrows, the add icon and the notify button.
 */
public class MaintenanceFragment extends Fragment implements View.OnClickListener {

    private ImageView imageLeftArrow;
    private ImageView imageRightArrow;
    private ImageView imageAddMaintenance;
    private TextView txtStEndDates;
    private TextView txtMaintenanceAmount;
    private TextView textTotalMembersCount;
    private TextView textPaidByMembersCount;
    private TextView textRemainingMembersCount;
    private Button btnSendNotificationRm;
    /**
     * maintenanceId is the period on screen, sent by both getServerData and the notify call; the
     * other two are its neighbours as last reported by the server.
     */
    private String maintenanceId;
    private String nextMaintenanceId;
    private String prevMaintenanceId;

    public MaintenanceFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_maintenance, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        imageLeftArrow = (ImageView) view.findViewById(R.id.fragment_maintenance_screen_left_arrow);
        imageRightArrow = (ImageView) view.findViewById(R.id.fragment_maintenance_screen_right_arrow);
        txtStEndDates = (TextView) view.findViewById(R.id.fragment_maintenance_date);
        txtMaintenanceAmount = (TextView) view.findViewById(R.id.fragment_maintenanace_text_count_for_amount);
        textTotalMembersCount = (TextView) view.findViewById(R.id.fragment_maintenanace_text_count_for_total_member);
        textPaidByMembersCount = (TextView) view.findViewById(R.id.fragment_maintenanace_text_count_for_paid_by_member);
        textRemainingMembersCount = (TextView) view.findViewById(R.id.fragment_maintenanace_text_count_for_remaining_member);
        btnSendNotificationRm = (Button) view.findViewById(R.id.fragment_maintenance_btn_for_send_notification_remaining_member);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();

        imageLeftArrow.setOnClickListener(this);
        imageRightArrow.setOnClickListener(this);
        btnSendNotificationRm.setOnClickListener(this);
        // Set before getServerData below, which sends maintenanceId as the period to load, so the
        // first request carries an empty id.
        maintenanceId="";
        prevMaintenanceId="";
        nextMaintenanceId="";
        imageAddMaintenance = (ImageView) view.findViewById(R.id.fragment_maintenance_list_add);
        imageAddMaintenance.setOnClickListener(this);

        ConnectionDetector cd = new ConnectionDetector(getActivity());

        Boolean isInternetPresent = cd.isConnectingToInternet();

        // When offline no request is made, and the screen keeps its inflated contents.
        if (!isInternetPresent) {

            Utility.showAlertDialog(getActivity(), "No Internet Connection. Maintenance cannot be displayed.");
        }
        else {

            getServerData();
        }
    }

    private void getServerData()
    {
        ApplicationSharedPreference asp =new ApplicationSharedPreference(getActivity());
        int memberId=asp.getmemberId();
        int societyId=asp.getsocietyId();


        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                if (getActivity() == null) {
                    return;
                }

                maintenanceInfoResponse maintenanceInfoResponse = (maintenanceInfoResponse) o;

                // Codes "0" and "2" show the server's message and leave the current period and ids
                // unchanged.
                if(maintenanceInfoResponse.getGB_SUCCESS().equals("0") || maintenanceInfoResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), maintenanceInfoResponse.getGB_MESSAGE());
                }
                else if(maintenanceInfoResponse.getGB_SUCCESS().equals("1")) {

                    // Nine response values are passed by position, so their order must match
                    // setData's parameters.
                    setData(maintenanceInfoResponse.getMAINTENANCE_ID(),maintenanceInfoResponse.getMAINTENANCE_AMOUNT(),maintenanceInfoResponse.getSTART_DATE(),maintenanceInfoResponse.getEND_DATE(),maintenanceInfoResponse.getACTIVE_MEMBERS(),maintenanceInfoResponse.getMAINTENANCE_PAID_MEMBERS(),maintenanceInfoResponse.getMAINTENANCE_NON_PAID_MEMBERS(),maintenanceInfoResponse.getPREVIOUS_MAINTENANCE_ID(),maintenanceInfoResponse.getNEXT_MAINTENANCE_ID());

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
        // The fixed "C" is passed to the API as it stands; the screen changes only through setData
        // on code "1".
        methods.getMaintenanceInfo(String.valueOf(memberId), String.valueOf(societyId), "C", maintenanceId, callback);

    }
    private void setData(String mId,String amount,String stDate,String endDate,String activeMembers,String paidMembers,String nonPaidMembers,String prevMId,String nextMId)
    {
        // Storing the returned id, rather than the requested one, ties later arrow taps and the
        // notify button to the period actually shown.
        maintenanceId=mId;
        prevMaintenanceId=prevMId;
        nextMaintenanceId=nextMId;
        textTotalMembersCount.setText(activeMembers);
        textPaidByMembersCount.setText(paidMembers);
        textRemainingMembersCount.setText(nonPaidMembers);
        txtMaintenanceAmount.setText(amount);
        // Both dates are shown exactly as the server sent them, joined by " to ".
        txtStEndDates.setText(stDate + " to " + endDate);

        // An arrow is hidden when its neighbour id is empty, and a GONE view takes no taps; for
        // example, a period with a previous id but an empty next id shows only the left arrow.
        if(StringUtils.isEmpty(prevMaintenanceId)) {
            imageLeftArrow.setVisibility(View.GONE);
        }
        else
        {
            imageLeftArrow.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(nextMaintenanceId)) {
            imageRightArrow.setVisibility(View.GONE);
        }
        else
        {
            imageRightArrow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.fragment_maintenance_screen_left_arrow) {
             // The neighbour id becomes the requested id, and setData replaces all three ids once
             // a "1" reply arrives.
             maintenanceId=prevMaintenanceId;
             getServerData();
        }
        else if (v.getId() == R.id.fragment_maintenance_screen_right_arrow) {
             maintenanceId=nextMaintenanceId;
             getServerData();

        }
        else if (v.getId() == R.id.fragment_maintenance_list_add) {
            // Navigates away without passing maintenanceId, so the add form starts empty.
            MaintenanceAddFragment maintenanceAddFragment = new MaintenanceAddFragment();
             ((MainActivity)getActivity()).fragmentReplace(maintenanceAddFragment);
        }
        else if(v.getId() == R.id.fragment_maintenance_btn_for_send_notification_remaining_member)
        {
            // Notifies for the maintenanceId last stored by setData, or for the empty initial
            // value if no period has loaded yet.
            ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
            int memberId = asp.getmemberId();
            int societyId = asp.getsocietyId();

            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();
            Callback callback = new Callback() {
                @Override
                public void success(Object o, Response response) {
                    if (getActivity() == null) {
                        return;
                    }

                    WebResponse webResponse = (WebResponse) o;

                    // Only "1" confirms; any other code shows the server's message.
                    if (webResponse.getGB_SUCCESS().equals("1")) {
                        Utility.showAlertDialog(getActivity(), "Pending members notified to pay maintenance.");
                    } else {
                        Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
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
            methods.notifyMaintenancePending(String.valueOf(memberId), String.valueOf(societyId), maintenanceId, callback);
        }

    }
}
