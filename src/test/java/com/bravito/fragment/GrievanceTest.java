/*
 * Drives the grievance screens of a signed-in MainActivity and checks what the lists show and what
 * lands in the DatabaseHandler cache. The first test loads events, then opens grievances twice and
 * searches one down to a detail screen. It then stops the stub and searches again, so that result
 * can only come from cached rows. The second test walks the raise form through its validation
 * dialogs in order, then submits and finds the new grievance at the end of the list.
 */
package com.bravito.fragment;

import android.view.View;
import android.widget.ListView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GrievanceTest extends AppTest {

    @Test
    public void listIsCachedOnceSearchedAndShown() {
        MainActivity main = signIn("asha", "asha123");
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_events).performClick();
        awaitRows(awaitScreen(main, EventListFragment.class), R.id.fragment_event_list_lv, 3);
        View screen = openFromDrawer(main, "Grievances", GrievanceListFragment.class);
        awaitRows(screen, R.id.fragment_grievance_list_lv, 3);
        // The screen is opened a second time and must still show three rows; the cache size is
        // polled with await because the write can land after the rows are drawn.
        View again = openFromDrawer(main, "Grievances", GrievanceListFragment.class);
        ListView list = awaitRows(again, R.id.fragment_grievance_list_lv, 3);
        await(() -> new DatabaseHandler(main).getAllGrievance(1).size() == 3);
        // Loading grievances leaves the cached events alone.
        assertEquals(3, new DatabaseHandler(main).getAllEvents(1).size());
        assertEquals("Ravi Kumar", text(row(list, 0), R.id.row_grievance_list_txt_for_grievance_by));

        ListView found = awaitRows(search(main, "light"), R.id.fragment_grievance_list_lv, 1);
        found.performItemClick(null, 0, 0);
        View detail = awaitScreen(main, GrievanceDetailFragment.class);
        assertEquals("Street light not working", text(detail, R.id.fragment_grievance_detail_txt_title));
        assertEquals("The light near gate 2 is off since a week.", text(detail, R.id.fragment_grievance_detail_txt_description));
        assertEquals("John Dsouza", text(detail, R.id.fragment_grievance_detail_txt_by));
        assertEquals(3, new DatabaseHandler(main).getAllGrievance(1).size());

        // With the web service down, the search is applied to the cached grievances.
        awaitReplies();
        stopStub();
        found = awaitRows(search(main, "garbage"), R.id.fragment_grievance_list_lv, 1);
        assertEquals("Garbage collection late", text(row(found, 0), R.id.row_grievance_list_txt_for_grievances));
    }

    @Test
    public void memberRaisesGrievance() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Grievances", GrievanceListFragment.class);
        awaitRows(screen, R.id.fragment_grievance_list_lv, 1);
        // Each submit with a field missing must show that field's validation string, subject first
        // and message second, before the third click succeeds.
        screen.findViewById(R.id.fragment_grievance_list_raise_grievance).performClick();
        View form = awaitScreen(main, GrievanceRaiseFragment.class);
        View submit = form.findViewById(R.id.fragment_raise_grievance_btn_for_submit);
        assertEquals(main.getString(R.string.grievance_subject_validation), dialogAfterClick(submit));
        type(form, R.id.fragment_raise_grievance_edt_for_subject, "Lift noise");
        assertEquals(main.getString(R.string.grievance_message_validation), dialogAfterClick(submit));
        type(form, R.id.fragment_raise_grievance_edt_for_message, "The B wing lift rattles.");
        assertEquals("Grievance Lift noise raised.", dialogAfterClick(submit));
        // After the success dialog the app is back on the list, now with two rows and the new
        // grievance last, at index 1.
        ListView list = awaitRows(awaitScreen(main, GrievanceListFragment.class), R.id.fragment_grievance_list_lv, 2);
        assertEquals("Lift noise", text(row(list, 1), R.id.row_grievance_list_txt_for_grievances));
    }
}
