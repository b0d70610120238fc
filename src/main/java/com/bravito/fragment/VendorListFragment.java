/*
 * Shows the vendors of the member's society in a list. It first fills the list from the local
 * database, filtered in memory by the "categoryId" and "search_txt" arguments. When a connection
 * is present, it then asks the server for the same filter and replaces the list with the reply. A
 * successful reply with neither filter set also overwrites the society's cached vendors, so later
 * offline views show it. Tapping a row opens the dialer with that vendor's number. A new search or
 * category choice swaps in a fresh fragment rather than updating this one.
 */
package com.bravito.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.bravito.adapter.VendorListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.VendorListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.vendorListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VendorListFragment extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private ListView listView;
    private ImageView imageForCategoryList, imSearchIcon;
    private EditText edtSearchtxt;
    /**
     * Latest list from the server; it stays empty while only cached data is shown.
     */
    private ArrayList<VendorListModel> arrayModels;
    /**
     * Both stay null when there are no arguments or the key is absent, which Bundle.getString
     * returns for a missing key.
     */
    private String strSearchTxt, strcategoryId;
    /**
     * Read in initViewControl before any cache write, and used by setVendorDisplay to scope the
     * delete and the inserts to one society.
     */
    private int societyId;
    private Toolbar toolbar;

    public VendorListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_list, container,
                false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {

        // A fragment built by the search icon in onClick carries only "search_txt", so
        // strcategoryId is null for it.
        Bundle args = getArguments();
        if (args != null) {
            strcategoryId = getArguments().getString("categoryId");
            strSearchTxt = getArguments().getString("search_txt");

        }

        imageForCategoryList = (ImageView) view
                .findViewById(R.id.fragment_vendor_list_image_for_vendor_subcategory);
        imageForCategoryList.setOnClickListener(this);

        // The search box and icon belong to the activity's action bar custom view, so the host
        // must be a MainActivity or the cast throws ClassCastException.
        ActionBar actionBar = ((MainActivity) getActivity())
                .getSupportActionBar();
        edtSearchtxt = (EditText) actionBar.getCustomView().findViewById(R.id.search_txt);
        imSearchIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.search_icon);
        imSearchIcon.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.fragment_vender_list_lv);
        arrayModels = new ArrayList<>();


        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        societyId = asp.getsocietyId();

        // Show cached vendors first, then refresh from the server if online
        DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
        ArrayList<VendorListModel> arrayDB = db.getAllVendors(societyId);
        // The cache holds every vendor, so the chosen category and search text are applied here;
        // the category id is kept as the vendor category.
        ArrayList<VendorListModel> arrayShown = new ArrayList<>();
        for (VendorListModel vm : arrayDB) {
            // Both tests are skipped when their filter is empty. With category "3" and search
            // "plu", a cached "Plumber" row is kept only if its category is "3", and the match
            // ignores case because both sides are lowercased.
            if ((StringUtils.isEmpty(strcategoryId) || strcategoryId.equals(vm.getVendorCategory()))
                    && (StringUtils.isEmpty(strSearchTxt) || vm.getVendor().toLowerCase().contains(strSearchTxt.toLowerCase()))) {
                arrayShown.add(vm);
            }
        }
        // Passing false keeps the cached rows from being written back into the cache they came
        // from.
        setVendorDisplay(arrayShown, false);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();
            Callback callback = new Callback() {

                @Override
                public void success(Object object, Response response) {
                    // The reply can arrive after the fragment is detached, when getActivity is
                    // null; returning early keeps the dialog and database code from running
                    // without a context.
                    if (getActivity() == null) {
                        return;
                    }
                    vendorListResponse vendorListResponse = (vendorListResponse) object;
                    // "0" and "2" show the server's message and leave the cached list on screen.
                    // "1" replaces the list, and any other code changes nothing.
                    if (vendorListResponse.getGB_SUCCESS().equals("0")
                            || vendorListResponse.getGB_SUCCESS().equals("2")) {
                        Utility.showAlertDialog(getActivity(),
                                vendorListResponse.getGB_MESSAGE());
                    } else if (vendorListResponse.getGB_SUCCESS().equals("1")) {
                        arrayModels = vendorListResponse.getVendorList();
                        setVendorDisplay(arrayModels, true);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (getActivity() == null) {
                        return;
                    }
                    // On a network or parse failure, the cached list stays visible behind the
                    // alert.
                    Utility.showAlertDialog(
                            getActivity(),
                            "Some Technical Problem occured. Please try after some time.");
                }

            };
            // The ids go as strings, and the category or search may be null when their arguments
            // were absent.
            methods.getVendorList(String.valueOf(memberId), String.valueOf(societyId), strcategoryId, strSearchTxt, callback);

        }


        ((MainActivity) getActivity()).showSearchEdt();
    }

    /**
     * Builds a new adapter on each call and re-attaches the click listener. When storeDB is true,
     * the list is persisted only if no search or category filter was used.
     */
    public void setVendorDisplay(ArrayList<VendorListModel> arrayModels, boolean storeDB) {
        VendorListAdapter vendorlistadapter = new VendorListAdapter(
                arrayModels, getActivity());
        listView.setAdapter(vendorlistadapter);
        listView.setOnItemClickListener(this);

        // Only the unfiltered list replaces the local cache
        if (storeDB) {
            if (StringUtils.isEmpty(strSearchTxt) && StringUtils.isEmpty(strcategoryId)) {

                DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
                // Deletes first, then inserts fresh copies, so an empty server list leaves this
                // society with no cached vendors.
                db.deleteAllVendors(societyId);

                for (VendorListModel cn : arrayModels) {
                    db.addVendor(new VendorListModel(cn.getVendorCategoryId(), cn.getVendor(), cn.getVendorCategory(), cn.getNumber(),
                            cn.getAlternateNumber()), societyId);
                }

            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Relies on VendorListAdapter returning VendorListModel items from getItemAtPosition.
        VendorListModel vm = (VendorListModel) parent
                .getItemAtPosition(position);
        call(vm.getNumber());
    }

    private void call(String tel) {

        Intent callIntent = null;
        try {
            callIntent = new Intent(Intent.ACTION_DIAL);
            // A number "12345" becomes the URI "tel:12345". ACTION_DIAL only opens the dialer with
            // it filled in and does not place the call.
            callIntent.setData(Uri.parse(String.format("tel:%s", tel)));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            // When no app handles dialing, the failure is only logged and the user sees nothing.
            Log.e("dialing-example", "Call failed", activityException);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_vendor_list_image_for_vendor_subcategory) {
            VendorCategoryFragment vendorcategoryfragment = new VendorCategoryFragment();
            ((MainActivity) getActivity())
                    .fragmentReplace(vendorcategoryfragment);
        } else if (v.getId() == R.id.search_icon) {

            // The new fragment gets only the trimmed search text, so the search covers all
            // categories rather than the one shown now.
            String search = edtSearchtxt.getText().toString().trim();
            VendorListFragment vendorListFragment = new VendorListFragment();
            Bundle args = new Bundle();
            args.putString("search_txt", search);
            vendorListFragment.setArguments(args);
            ((MainActivity) getActivity())
                    .fragmentReplace(vendorListFragment);
        }
    }
}
