/*
 * Checks the maintenance screens for a committee member and for an ordinary member, stepping
 * through periods with the arrows. For each period the committee screen must show its range, the
 * total, paid and unpaid counts, and arrow visibility. One test reads notification counts from the
 * stub before and after notifying unpaid members. It also taps notify before any period has
 * loaded. Another test fills the add-period form one field per click until each validation message
 * has appeared, then finds the new period shown first.
 */
package com.bravito.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MaintenanceTest extends AppTest {

    /**
     * Waits for the header to show the expected range and then checks the counts. Total is always
     * "4", so each call's paid and unpaid pair adds up to 4, as in 0+4, 1+3 and 3+1.
     */
    private static void awaitPeriod(View screen, String dates, String paid, String unpaid) {
        await(() -> text(screen, R.id.fragment_maintenance_date).equals(dates));
        assertEquals("4", text(screen, R.id.fragment_maintenanace_text_count_for_total_member));
        assertEquals(paid, text(screen, R.id.fragment_maintenanace_text_count_for_paid_by_member));
        assertEquals(unpaid, text(screen, R.id.fragment_maintenanace_text_count_for_remaining_member));
    }

    /**
     * Takes View visibility constants: the previous arrow is GONE on the oldest period and the
     * next arrow is GONE on the newest.
     */
    private static void assertArrows(View screen, int previous, int next) {
        assertEquals(previous, screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).getVisibility());
        assertEquals(next, screen.findViewById(R.id.fragment_maintenance_screen_right_arrow).getVisibility());
    }

    @Test
    public void committeePagesPeriodsAndNotifiesUnpaid() throws Exception {
        MainActivity main = signIn("asha", "asha123");
        View screen = openFromDrawer(main, "Maintenance", MaintenanceFragment.class);
        // The screen opens on the newest period, Jul–Sep 2016, so only the left arrow shows. Each
        // left click steps back one quarter, down to Jan–Mar with three of four members paid.
        awaitPeriod(screen, "Jul 1, 2016 to Sep 30, 2016", "0", "4");
        assertEquals("3500", text(screen, R.id.fragment_maintenanace_text_count_for_amount));
        assertArrows(screen, View.VISIBLE, View.GONE);
        screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).performClick();
        awaitPeriod(screen, "Apr 1, 2016 to Jun 30, 2016", "1", "3");
        assertArrows(screen, View.VISIBLE, View.VISIBLE);
        screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).performClick();
        awaitPeriod(screen, "Jan 1, 2016 to Mar 31, 2016", "3", "1");
        assertArrows(screen, View.GONE, View.VISIBLE);

        // N_COUNT in the stub's user-check reply counts a user's notifications. John goes from 1
        // to 2 across the notify click, while ravi, who paid for the period on screen, reads 2,
        // the same count NotificationTest sees at ravi's sign-in.
        assertTrue(askStub("sg_check_user.php?username=john&password=john123").contains("\"N_COUNT\":\"1\""));
        assertEquals("Pending members notified to pay maintenance.",
                dialogAfterClick(screen.findViewById(R.id.fragment_maintenance_btn_for_send_notification_remaining_member)));
        // John, the one member who has not paid the first period, now has one more unread notification.
        assertTrue(askStub("sg_check_user.php?username=john&password=john123").contains("\"N_COUNT\":\"2\""));
        assertTrue(askStub("sg_check_user.php?username=ravi&password=ravi123").contains("\"N_COUNT\":\"2\""));

        // Tapped before a period is shown, notify names no period and the service refuses it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The screen is reopened and notify is tapped inside withRepliesHeld, before the period
        // reply is handled, so the message carries a blank where the period would be.
        withRepliesHeld(() -> openFromDrawer(main, "Maintenance", MaintenanceFragment.class)
                .findViewById(R.id.fragment_maintenance_btn_for_send_notification_remaining_member).performClick());
        assertEquals("No maintenance period .", awaitDialog(before));
    }

    /**
     * Month is zero-based as in DatePickerDialog, so (2016, 9, 1) is Oct 1, 2016. idle() lets the
     * looper run the date callback before the next assertion reads the form.
     */
    private static void pickDate(View form, int id, int year, int month, int day) {
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void committeeAddsPeriod() {
        MainActivity main = signIn("asha", "asha123");
        View screen = openFromDrawer(main, "Maintenance", MaintenanceFragment.class);
        screen.findViewById(R.id.fragment_maintenance_list_add).performClick();
        View form = awaitScreen(main, MaintenanceAddFragment.class);
        View submit = form.findViewById(R.id.fragment_raise_maintenance_btn_for_submit);
        assertEquals(main.getString(R.string.start_date_validation), dialogAfterClick(submit));
        // Each click fills one more field, so the messages come in the form's check order: start
        // date, end date, end after start, amount, last date, description.
        pickDate(form, R.id.fragment_raise_maintenance_txt_for_startdate, 2016, 9, 1);
        assertEquals(main.getString(R.string.end_date_validation), dialogAfterClick(submit));
        // Sep 30 (month 8) is before the Oct 1 start, so the valid-end-date message shows; Dec 31
        // (month 11) then passes.
        pickDate(form, R.id.fragment_raise_maintenance_txt_for_enddate, 2016, 8, 30);
        assertEquals(main.getString(R.string.valid_end_date_validation), dialogAfterClick(submit));
        pickDate(form, R.id.fragment_raise_maintenance_txt_for_enddate, 2016, 11, 31);
        assertEquals(main.getString(R.string.maintenance_amount_validation), dialogAfterClick(submit));
        type(form, R.id.fragment_raise_maintenance_edt_for_maintenance_amount, "4000");
        assertEquals(main.getString(R.string.last_date_maintenance_validation), dialogAfterClick(submit));
        pickDate(form, R.id.fragment_raise_maintenance_txt_for_lastdate, 2099, 0, 15);
        assertEquals(main.getString(R.string.maintenance_description_validation), dialogAfterClick(submit));
        type(form, R.id.fragment_raise_maintenance_edt_for_maintenance_description, "Fourth quarter");
        // The success text echoes the typed amount and the start date in the same format as the
        // period header.
        assertEquals("Maintenance of 4000 from Oct 1, 2016 saved.", dialogAfterClick(submit));

        screen = openFromDrawer(main, "Maintenance", MaintenanceFragment.class);
        // The new Oct–Dec quarter is now the newest, so it is shown first, with none of the four
        // members paid.
        awaitPeriod(screen, "Oct 1, 2016 to Dec 31, 2016", "0", "4");
        assertEquals("4000", text(screen, R.id.fragment_maintenanace_text_count_for_amount));
    }

    /**
     * The member screen shows only ravi's own status per period: Pending for the two newer
     * quarters, and Yes with 3000 for Jan–Mar. The arrows reuse the committee screen's view ids.
     */
    @Test
    public void memberSeesOwnPaidStatusByPeriod() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Maintenance", MaintenanceMemberFragment.class);
        await(() -> text(screen, R.id.fragment_member_maintenance_date).equals("Jul 1, 2016 to Sep 30, 2016"));
        assertEquals("Pending", text(screen, R.id.fragment_member_maintenanace_text_for_maintenance_paid_ans));
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_maintenance_screen_right_arrow).getVisibility());
        screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).performClick();
        await(() -> text(screen, R.id.fragment_member_maintenance_date).equals("Apr 1, 2016 to Jun 30, 2016"));
        assertEquals("Pending", text(screen, R.id.fragment_member_maintenanace_text_for_maintenance_paid_ans));
        screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).performClick();
        await(() -> text(screen, R.id.fragment_member_maintenance_date).equals("Jan 1, 2016 to Mar 31, 2016"));
        assertEquals("Yes", text(screen, R.id.fragment_member_maintenanace_text_for_maintenance_paid_ans));
        assertEquals("3000", text(screen, R.id.fragment_member_maintenanace_count_for_amount));
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_maintenance_screen_left_arrow).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_maintenance_screen_right_arrow).getVisibility());
    }
}
