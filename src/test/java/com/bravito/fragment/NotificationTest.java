/*
 * Checks how notification read state moves between the list's row colours, the cached status, the
 * shared-preference count, the service count and the drawer label. A tap marks a row read and
 * lowers the count once; a second tap changes nothing. The same holds offline for a cached
 * notification. The test that leaves before the list loads only checks that the home screen
 * returns.
 */
package com.bravito.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.AppTest;
import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationTest extends AppTest {

    /**
     * Row text colour tells read from unread: dark grey for unread, light grey for read.
     */
    private static int colour(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.row_notification_list_txt_for_notification)).getCurrentTextColor();
    }

    @Test
    public void tappedNotificationStaysReadAndCountsOnce() throws Exception {
        MainActivity main = signIn("ravi", "ravi123");
        // The drawer label carries the unread count, here 2 for ravi.
        View screen = openFromDrawer(main, "Notifications (2)", NotificationListFragment.class);
        ListView list = awaitRows(screen, R.id.fragment_notification_list_lv, 3);
        await(() -> new DatabaseHandler(main).getAllNotifications(1, 2).size() == 3);
        int unread = main.getResources().getColor(R.color.dark_grey_color);
        int read = main.getResources().getColor(R.color.light_grey_color);
        assertEquals(unread, colour(list, 0));
        assertEquals(read, colour(list, 2));

        // The first tap turns row 0 light grey, stores "R" for notification "3" and drops the
        // count from 2 to 1. A second tap on the same row leaves it at 1.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(read, colour(list, 0));
        assertEquals("R", new DatabaseHandler(main).getNotification("3").getNotificationStatus());
        ApplicationSharedPreference asp = new ApplicationSharedPreference(main);
        assertEquals("1", asp.getNotificationCnt());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("1", asp.getNotificationCnt());
        // askStub can throw a checked exception, so the lambda rethrows it as an AssertionError
        // while polling the service's N_COUNT until it reads 1.
        await(() -> {
            try {
                return askStub("sg_check_user.php?username=ravi&password=ravi123").contains("\"N_COUNT\":\"1\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The drawer label now reads "(1)", matching the lowered count.
        openFromDrawer(main, "Notifications (1)", NotificationListFragment.class);
    }

    @Test
    public void leavingBeforeTheListComesKeepsTheApp() {
        MainActivity main = signIn("ravi", "ravi123");
        withRepliesHeld(() -> {
            openFromDrawer(main, "Notifications", NotificationListFragment.class);
            main.onBackPressed();
        });
        awaitScreen(main, MainFragment.class);
    }

    @Test
    public void cachedNotificationTappedOfflineIsMarkedRead() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Notifications", NotificationListFragment.class);
        awaitRows(screen, R.id.fragment_notification_list_lv, 3);
        await(() -> new DatabaseHandler(main).getAllNotifications(1, 2).size() == 3);
        goOffline(main);

        View offline = openFromDrawer(main, "Notifications", NotificationListFragment.class);
        ListView list = awaitRows(offline, R.id.fragment_notification_list_lv, 3);
        // Offline, row 1 (notification "2") is marked read in the cache and the count drops to 1,
        // just as a tap does online.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("R", new DatabaseHandler(main).getNotification("2").getNotificationStatus());
        assertEquals("1", new ApplicationSharedPreference(main).getNotificationCnt());
        assertEquals(main.getResources().getColor(R.color.light_grey_color), colour(list, 1));
    }
}
