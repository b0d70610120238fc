/*
 * Searches the society's vehicles by text the user types. Nothing loads when the screen opens.
 * Tapping the search icon trims the text, validates it, and sends it with the member id, society
 * id and member type from preferences. A "1" response fills the list through setData. When
 * offline, the icon is hidden, so no search can start.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.VehicleSearchListAdapter;
import com.bravito.model.VehicleSearchListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.vehicleListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment is used to search vehicles of the society
 *
 */
public class VehicleSearchListFragment extends Fragment implements AdapterView.OnItemClickListener,
    View.OnClickListener
{
    private ListView listView;
    private EditText edtVehicleSearch;
    private ImageView imageSearchIcon;
    private ArrayList<VehicleSearchListModel> arrayModels;
    private String strsearchTxt;
    /**
     * Holds the trimmed text of the last tap on the search icon; validateinput reads this field
     * rather than the EditText.
     */
    private String vehicleSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_vehicle_list, container, false);

        initViewControl(view);

        return view;
    }

    private void initViewControl(View view)
    {
        imageSearchIcon = (ImageView) view.findViewById(R.id.fragment_vehicle_search_image_search_icon);
        edtVehicleSearch = (EditText) view.findViewById(R.id.fragment_vehicle_search_edt_for_vehicle_search);
        // The text field also reports clicks here, but onClick acts only on the icon id, so clicks
        // on the field do nothing.
        edtVehicleSearch.setOnClickListener(this);
        imageSearchIcon.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.fragment_vehicle_search_lv);

        // Check Internet Connection
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // No Internet Connection: hide the search button
        if (!isInternetPresent)
        {
            Utility.showAlertDialog(getActivity(), "No Internet Connection. Vehicle Search not possible.");
            // Hiding the icon removes the only control that starts a search.
            imageSearchIcon.setVisibility(View.GONE);
        }

        MainActivity activity = (MainActivity) getActivity();
        activity.hideMenuTitleNSearchEdt();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.fragment_vehicle_search_image_search_icon)
        {
            vehicleSearch = edtVehicleSearch.getText().toString().trim();

            if (validateinput())
            {
                ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                int memberId = asp.getmemberId();
                int societyId = asp.getsocietyId();
                String memberType = asp.getmemberType();

                // Cleared before each search; the list on screen changes only when a "1" response
                // calls setData.
                arrayModels = new ArrayList<>();

                WebServiceCall ws = new WebServiceCall();
                RestApi methods = ws.getWebMethod();

                Callback callback = new Callback()
                {
                    @Override
                    public void failure(RetrofitError retrofitError)
                    {
                        if (getActivity() == null) {
                            return;
                        }
                        Utility.showAlertDialog(getActivity(),
                            "Some Technical Problem occured. Please try after some time.");
                    }


                    @Override
                    public void success(Object o, Response response)
                    {
                        if (getActivity() == null) {
                            return;
                        }
                        vehicleListResponse vehicleListResponse = (vehicleListResponse) o;


                        // "0" and "2" show the server's message; any value other than "1" leaves
                        // the previous results on screen.
                        if (vehicleListResponse.getGB_SUCCESS().equals("0") ||
                            vehicleListResponse.getGB_SUCCESS().equals("2"))
                        {
                            Utility.showAlertDialog(getActivity(), vehicleListResponse.getGB_MESSAGE());
                        }
                        else if (vehicleListResponse.getGB_SUCCESS().equals("1"))
                        {
                            arrayModels = vehicleListResponse.getVehicleList();
                            setData(arrayModels);
                        }
                    }
                };

                // The member type goes with the ids, so the server can apply its own rules on what
                // this member may search.
                methods.getVehicleList(String.valueOf(memberId), String.valueOf(societyId), memberType, vehicleSearch,
                    callback);
            }
        }
    }

    public void setData(ArrayList<VehicleSearchListModel> arrayModels)
    {
        VehicleSearchListAdapter vehiclesearchlistadapter = new VehicleSearchListAdapter(arrayModels, getActivity());
        listView.setAdapter(vehiclesearchlistadapter);
        listView.setOnItemClickListener(this);
    }

    // The search text must not be empty and needs at least 3 characters
    private boolean validateinput()
    {
        boolean isValidate = true;

        // Checked against the trimmed text, so input of only spaces counts as empty.
        if (StringUtils.isEmpty(vehicleSearch))
        {
            Utility.showAlertDialog(getActivity(), getString(R.string.vehicle_search_validation));
            isValidate = false;
        }
        else if (vehicleSearch.length() < 3)
        {
            Utility.showAlertDialog(getActivity(), getString(R.string.vehicle_search_min_char_validation));
            isValidate = false;
        }

        return isValidate;
    }
}
