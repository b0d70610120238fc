/*
 * Lists the society's vendor categories and opens the vendors of a tapped category. Categories
 * stored in the local database are shown first. If online, the list is then fetched from the web
 * service, shown, and saved in place of the stored one. setVendorDisplay does both the showing
 * and, when asked, the saving. A tap passes the category id to VendorListFragment through its
 * arguments bundle.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.VendorCategoryAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.VendorCategoryModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.vendorCategoryResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment is used to display all the vendors category
 *
 */
public class VendorCategoryFragment extends Fragment implements AdapterView.OnItemClickListener
{
    private ListView listView;
    private ArrayList<VendorCategoryModel> arrayModels;
    /**
     * Kept as a field because setVendorDisplay, called later from the web callback, uses it to key
     * the stored categories.
     */
    private int societyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_vendor_category, container, false);

        initviewcontrol(view);

        return view;
    }

    private void initviewcontrol(View view)
    {
        listView = (ListView) view.findViewById(R.id.fragment_vendor_category_lv);


        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        societyId = asp.getsocietyId();

        arrayModels = new ArrayList<>();

        DatabaseHandler db = new DatabaseHandler((MainActivity)getActivity());

        // Show the locally stored categories first
        ArrayList<VendorCategoryModel> arrayDB = db.getAllVendorCategory(societyId);

        // Shown with storing off, so the cached rows are not rewritten with themselves. When
        // offline, this cached list is all that appears, with no alert.
        setVendorDisplay(arrayDB, false);

        // Check Internet Connection
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {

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
                    vendorCategoryResponse vendorCategoryResponse = (vendorCategoryResponse) o;


                    // On "0" or "2" the cached list stays on screen and only the message is shown;
                    // any value other than "1" changes nothing.
                    if (vendorCategoryResponse.getGB_SUCCESS().equals("0") ||
                        vendorCategoryResponse.getGB_SUCCESS().equals("2"))
                    {
                        Utility.showAlertDialog(getActivity(), vendorCategoryResponse.getGB_MESSAGE());
                    }
                    else if (vendorCategoryResponse.getGB_SUCCESS().equals("1"))
                    {
                        arrayModels = vendorCategoryResponse.getVendorCategoryList();
                        setVendorDisplay(arrayModels, true);
                    }
                }
            };

            methods.getVendorCategory(String.valueOf(memberId), String.valueOf(societyId), callback);


        }

        MainActivity activity = (MainActivity) getActivity();
        activity.hideMenuTitleNSearchEdt();

    }

    public void setVendorDisplay(ArrayList<VendorCategoryModel> arrayModels, boolean storeDB)
    {
        VendorCategoryAdapter vendorcategoryadapter = new VendorCategoryAdapter(arrayModels,getActivity());
        listView.setAdapter(vendorcategoryadapter);
        listView.setOnItemClickListener(this);

        // All stored categories for the society are removed before the new ones are inserted, so
        // the cache matches the last fetch. An empty fetched list leaves the cache empty.
        if(storeDB)
        {
            DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());

            db.deleteAllVendorsCategory(societyId);

            for (VendorCategoryModel cn : arrayModels)
            {
                // Only the id and name are copied into each stored row.
                db.addVendorCategory(new VendorCategoryModel(cn.getCategoryId(), cn.getCategoryName()), societyId);
            }
        }



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        VendorCategoryModel vm = (VendorCategoryModel)parent.getItemAtPosition(position);

        VendorListFragment vendorListFragment = new VendorListFragment();

        Bundle args = new Bundle();
        // The id goes under the "categoryId" key as a string; VendorListFragment must read it
        // under that same key.
        args.putString("categoryId",vm.getCategoryId());
        vendorListFragment.setArguments(args);

        MainActivity activity = (MainActivity) getActivity();
        activity.fragmentReplace(vendorListFragment);

    }
}
