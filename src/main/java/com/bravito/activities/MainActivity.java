/*
 * Builds the action bar search field and the navigation drawer in onCreate, then swaps fragments
 * into main_container as drawer rows are tapped. The drawer rows and onItemClick both read
 * DRAWER_ITEMS, one by position, so the two stay in step only while the array and the switch
 * labels agree. setDrawerItems rebuilds the adapter from shared preferences at start and on each
 * drawer opening, so the Notifications row shows the stored count of that moment. Fragments call
 * showSearchEdt or hideMenuTitleNSearchEdt to switch the action bar between the search field and
 * the title.
 */
package com.bravito.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.fragment.AccountInformationFragment;
import com.bravito.fragment.CommitteeMemberListFragment;
import com.bravito.fragment.ContactAdministrationFragment;
import com.bravito.fragment.GrievanceListFragment;
import com.bravito.fragment.MainFragment;
import com.bravito.fragment.MaintenanceFragment;
import com.bravito.fragment.MaintenanceMemberFragment;
import com.bravito.fragment.NotificationListFragment;
import com.bravito.fragment.SocietyDocumentListFragment;
import com.bravito.fragment.VehicleSearchListFragment;
import com.bravito.model.NavigationDrawerModel;

import java.util.ArrayList;

/**
 * Holds every screen after sign-in as a fragment. It opens on the home screen, its action bar
 * carries the search field that list screens use, and its drawer reaches the other screens.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Order matters: row n of the drawer is built from entry n, and onItemClick looks up entry n
     * again, so the switch matches the plain label even though the shown Notifications row has a
     * count appended. A new entry needs both a place here and a case in the switch; an entry with
     * no case does nothing when tapped.
     */
    private static final String[] DRAWER_ITEMS = {"Home", "Account Information", "Notifications",
            "Committee Members", "Grievances", "Maintenance", "Society Documents", "Vehicle Search",
            "Contact Administration", "Log Out"};

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set in onCreate from the inflated action bar view, so showSearchEdt and
     * hideMenuTitleNSearchEdt may only be called after onCreate has run.
     */
    private EditText edtSearchtxt;
    private ImageView imSearchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        // Inflated with no parent because setCustomView supplies the layout params that place it
        // in the action bar.
        View searchView = getLayoutInflater().inflate(R.layout.actionbar_search, null);
        actionBar.setCustomView(searchView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar.setDisplayShowCustomEnabled(true);
        // Shows the home button, which drawerToggle draws as the drawer indicator; taps on it
        // reach onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        edtSearchtxt = (EditText) searchView.findViewById(R.id.search_txt);
        imSearchIcon = (ImageView) searchView.findViewById(R.id.search_icon);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(this);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The unread count may have changed since the drawer was last shown.
                setDrawerItems();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the indicator to the drawer's current open or closed state.
        drawerToggle.syncState();
        // Fills the list once now, so it is not empty before the drawer is first opened.
        setDrawerItems();

        // On recreation the fragment manager restores the last screen itself; adding MainFragment
        // again would place a second home screen over it. The home screen is not put on the back
        // stack, so Back from it leaves the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new MainFragment())
                    .commit();
        }
    }

    private void setDrawerItems() {
        // The count is shown exactly as stored, so a stored "5" gives the row "Notifications (5)".
        String notificationCount = new ApplicationSharedPreference(this).getNotificationCnt();
        ArrayList<NavigationDrawerModel> items = new ArrayList<NavigationDrawerModel>();
        for (String name : DRAWER_ITEMS) {
            if (name.equals("Notifications")) {
                name = name + " (" + notificationCount + ")";
            }
            items.add(new NavigationDrawerModel(R.drawable.blue_arrow_icon, name));
        }
        // Binds each model to the TextView of simple_list_item_1: its name as text and its icon
        // drawn to the left.
        drawerList.setAdapter(new ArrayAdapter<NavigationDrawerModel>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                NavigationDrawerModel item = getItem(position);
                textView.setText(item.name);
                textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                return textView;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the drawer before swapping screens, so the new screen is not left hidden behind
        // it.
        drawerLayout.closeDrawers();
        switch (DRAWER_ITEMS[position]) {
            case "Home":
                fragmentReplace(new MainFragment());
                break;
            case "Account Information":
                fragmentReplace(new AccountInformationFragment());
                break;
            case "Notifications":
                fragmentReplace(new NotificationListFragment());
                break;
            case "Committee Members":
                fragmentReplace(new CommitteeMemberListFragment());
                break;
            case "Grievances":
                fragmentReplace(new GrievanceListFragment());
                break;
            case "Maintenance":
                // Committee members manage the periods; other members see their own dues.
                if (new ApplicationSharedPreference(this).getmemberType().equals("C")) {
                    fragmentReplace(new MaintenanceFragment());
                } else {
                    fragmentReplace(new MaintenanceMemberFragment());
                }
                break;
            case "Society Documents":
                fragmentReplace(new SocietyDocumentListFragment());
                break;
            case "Vehicle Search":
                fragmentReplace(new VehicleSearchListFragment());
                break;
            case "Contact Administration":
                fragmentReplace(new ContactAdministrationFragment());
                break;
            case "Log Out":
                new ApplicationSharedPreference(this).logoff();
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing removes this activity, so Back from the login screen does not return
                // to a signed-out home screen.
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes taps on the home button to open or close the drawer; any other item
        // falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Shows the fragment in place of the current screen; Back returns to the one before.
     */
    public void fragmentReplace(Fragment fragment) {
        // commit runs asynchronously, so the new fragment is in the container only after the main
        // looper has run the transaction; calling this after the activity has saved its state
        // throws IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * For list screens: the search field and icon replace the title.
     */
    public void showSearchEdt() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        edtSearchtxt.setVisibility(View.VISIBLE);
        imSearchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * For other screens: the search field and icon are hidden and the title shows.
     */
    public void hideMenuTitleNSearchEdt() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        edtSearchtxt.setVisibility(View.GONE);
        imSearchIcon.setVisibility(View.GONE);
    }
}
