/*
 * Checks navigation inside MainActivity after a sign-in. Home tiles and drawer items must each
 * lead to their fragment, and the action bar search field must show only on list screens. Screens
 * left before their web replies arrive must not end the app, and the last drawer item logs out.
 * openFromDrawer picks a drawer item by its label and waits for the given fragment class.
 */
package com.bravito.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravito.AppTest;
import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.fragment.AccountInformationFragment;
import com.bravito.fragment.CommitteeMemberListFragment;
import com.bravito.fragment.ContactAdministrationFragment;
import com.bravito.fragment.EventListFragment;
import com.bravito.fragment.FinancialFragment;
import com.bravito.fragment.GrievanceListFragment;
import com.bravito.fragment.MainFragment;
import com.bravito.fragment.MaintenanceFragment;
import com.bravito.fragment.MeetingListFragment;
import com.bravito.fragment.NotificationListFragment;
import com.bravito.fragment.SocietyDocumentListFragment;
import com.bravito.fragment.VehicleSearchListFragment;
import com.bravito.fragment.VendorListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tilesAndDrawerReachEveryScreen() {
        MainActivity main = signIn("asha", "asha123");
        // tiles and tileScreens are parallel arrays: the tile at index i must open the fragment
        // class at the same index.
        int[] tiles = {R.id.activity_main_image_events, R.id.activity_main_image_meeting,
                R.id.activity_main_image_for_vendors, R.id.activity_main_image_for_financials};
        Class<?>[] tileScreens = {EventListFragment.class, MeetingListFragment.class, VendorListFragment.class,
                FinancialFragment.class};
        View search = main.getSupportActionBar().getCustomView().findViewById(R.id.search_txt);
        for (int i = 0; i < tiles.length; i++) {
            // Each pass starts from the home screen and returns there through the drawer, so the
            // next tile is found on MainFragment.
            awaitScreen(main, MainFragment.class).findViewById(tiles[i]).performClick();
            // Checked before the new screen is awaited: the click alone hides the search field,
            // and a list screen shows it again once it is reached.
            assertEquals(View.GONE, search.getVisibility());
            awaitScreen(main, tileScreens[i].asSubclass(Fragment.class));
            // The lists of events, meetings and vendors are searched from the action bar.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, search.getVisibility());
            openFromDrawer(main, "Home", MainFragment.class);
        }
        openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        // The label carries the unread count, so "(1)" has to match what asha's sign-in reports.
        openFromDrawer(main, "Notifications (1)", NotificationListFragment.class);
        openFromDrawer(main, "Committee Members", CommitteeMemberListFragment.class);
        openFromDrawer(main, "Maintenance", MaintenanceFragment.class);
        openFromDrawer(main, "Society Documents", SocietyDocumentListFragment.class);
        openFromDrawer(main, "Vehicle Search", VehicleSearchListFragment.class);
        openFromDrawer(main, "Grievances", GrievanceListFragment.class);
        // Grievances is the last list opened, so the field is visible here before the form hides
        // it.
        assertEquals(View.VISIBLE, search.getVisibility());
        // The form hides the search field that the list before it showed.
        openFromDrawer(main, "Contact Administration", ContactAdministrationFragment.class);
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void screensLeftBeforeTheirRepliesKeepTheApp() {
        MainActivity main = signIn("asha", "asha123");
        String[] items = {"Account Information", "Grievances", "Maintenance", "Society Documents", "Contact Administration"};
        Class<?>[] screens = {AccountInformationFragment.class, GrievanceListFragment.class, MaintenanceFragment.class,
                SocietyDocumentListFragment.class, ContactAdministrationFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The loop index changes, so it is copied into an effectively final local that the
            // lambda can capture.
            int item = i;
            // withRepliesHeld keeps web replies back while the block runs, so each screen is
            // opened and left by back before its reply arrives.
            withRepliesHeld(() -> {
                openFromDrawer(main, items[item], screens[item].asSubclass(Fragment.class));
                main.onBackPressed();
            });
        }
        // Reaching the home screen after all the late replies shows the activity is still running.
        awaitScreen(main, MainFragment.class);
    }

    @Test
    public void logOutReturnsToLogin() {
        MainActivity main = signIn("ravi", "ravi123");
        android.widget.ListView drawer = (android.widget.ListView) main.findViewById(R.id.drawer_list);
        // The drawer's last row is logout; the view is passed as null, and both position and id
        // are the last index.
        drawer.performItemClick(null, drawer.getCount() - 1, drawer.getCount() - 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        ApplicationSharedPreference asp = new ApplicationSharedPreference(RuntimeEnvironment.getApplication());
        // Logout clears the member id to 0 and the member type to an empty string but keeps the
        // username.
        assertEquals(0, asp.getmemberId());
        assertEquals("", asp.getmemberType());
        assertEquals("ravi", asp.getuserName());
    }
}
