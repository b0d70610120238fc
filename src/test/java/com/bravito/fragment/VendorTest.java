/*
 * Drives the vendor screens of MainActivity after signing in, through the helpers of AppTest. The
 * first test opens the vendor list, moves through the category list to the Plumber rows, and
 * searches for one vendor whose click should start a dial intent. The second test lets the
 * category reply arrive after its screen is closed, then goes offline, and expects category and
 * search to still find rows. Each step waits for the screen or row count it needs before reading
 * text. Beside the screens, counts from DatabaseHandler check what was stored.
 */
package com.bravito.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VendorTest extends AppTest {

    @Test
    public void categorySearchAndDial() {
        MainActivity main = signIn("ravi", "ravi123");
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_for_vendors).performClick();
        View screen = awaitScreen(main, VendorListFragment.class);
        ListView list = awaitRows(screen, R.id.fragment_vender_list_lv, 5);
        // The expected strings pin the shown formatting: the main number ends with a comma and the
        // alternate number has none.
        assertEquals("9822000001,", text(row(list, 0), R.id.row_vendor_list_txt_for_vendors_number));
        assertEquals("9822000011", text(row(list, 0), R.id.row_vendor_list_txt_for_vendors_alternate_number));
        // Five stored vendors after the first load; the same count is checked again after the
        // category filter below.
        assertEquals(5, new DatabaseHandler(main).getAllVendors(1).size());

        screen.findViewById(R.id.fragment_vendor_list_image_for_vendor_subcategory).performClick();
        ListView categories = awaitRows(awaitScreen(main, VendorCategoryFragment.class), R.id.fragment_vendor_category_lv, 4);
        assertEquals("Plumber", text(row(categories, 0), R.id.row_vendor_category_txt_for_category));
        assertEquals(4, new DatabaseHandler(main).getAllVendorCategory(1).size());
        // A null view at position 0 picks the first category, which the assertion above showed to
        // be Plumber.
        categories.performItemClick(null, 0, 0);
        // The list is read only once the current screen is a VendorListFragment that has arguments
        // and a view, since awaitRows reads from that view.
        await(() -> screen(main) instanceof VendorListFragment && screen(main).getArguments() != null && screen(main).getView() != null);
        ListView plumbers = awaitRows(screen(main).getView(), R.id.fragment_vender_list_lv, 2);
        assertEquals("Quick Fix Plumbers", text(row(plumbers, 1), R.id.row_vendor_list_txt_for_vendors));
        // Only the unfiltered list replaces the cache.
        assertEquals(5, new DatabaseHandler(main).getAllVendors(1).size());

        ListView found = awaitRows(search(main, "bright"), R.id.fragment_vender_list_lv, 1);
        found.performItemClick(null, 0, 0);
        // Robolectric's shadow gives the intent the activity started, so the dial is checked
        // without any dialer running.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822000003", dial.getDataString());
    }

    @Test
    public void offlineCategoryAndSearchFilterTheCache() {
        MainActivity main = signIn("ravi", "ravi123");
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_for_vendors).performClick();
        View screen = awaitScreen(main, VendorListFragment.class);
        awaitRows(screen, R.id.fragment_vender_list_lv, 5);
        // The category list answers after it is left.
        withRepliesHeld(() -> {
            screen.findViewById(R.id.fragment_vendor_list_image_for_vendor_subcategory).performClick();
            awaitScreen(main, VendorCategoryFragment.class);
            // Going back while replies are held closes the category screen before its answer is
            // let through.
            main.onBackPressed();
        });
        // The stored vendor count must be five again before the categories are reopened, so a late
        // category reply must not disturb the stored list.
        await(() -> new DatabaseHandler(main).getAllVendors(1).size() == 5);
        screen(main).getView().findViewById(R.id.fragment_vendor_list_image_for_vendor_subcategory).performClick();
        ListView categories = awaitRows(awaitScreen(main, VendorCategoryFragment.class), R.id.fragment_vendor_category_lv, 4);

        // After this point the two Plumber rows and the single Bright Electricals row must come
        // without the network.
        goOffline(main);
        categories.performItemClick(null, 0, 0);
        await(() -> screen(main) instanceof VendorListFragment && screen(main).getView() != null);
        ListView plumbers = awaitRows(screen(main).getView(), R.id.fragment_vender_list_lv, 2);
        assertEquals("Quick Fix Plumbers", text(row(plumbers, 1), R.id.row_vendor_list_txt_for_vendors));
        ListView found = awaitRows(search(main, "bright"), R.id.fragment_vender_list_lv, 1);
        assertEquals("Bright Electricals", text(row(found, 0), R.id.row_vendor_list_txt_for_vendors));
    }
}
