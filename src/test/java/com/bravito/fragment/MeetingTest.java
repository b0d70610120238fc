/*
 * Exercises the meeting list, its category filter and search, the add-meeting and minutes forms,
 * and deletion. Each test signs in and then goes through openMeetings. One test hides replies with
 * withRepliesHeld while screens are left early, then checks the list and the DatabaseHandler cache
 * to show that the work was still saved. Another passes searches through the cache after
 * goOffline. Rows are addressed by position, and the seeded data puts "Block A lift repair" at row
 * 1, which getMeeting(3) reads back.
 */
package com.bravito.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class MeetingTest extends AppTest {

    /**
     * Goes in through the home-screen meeting tile rather than the drawer and returns the list
     * screen's root once it is showing.
     */
    private static View openMeetings(MainActivity main) {
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_meeting).performClick();
        return awaitScreen(main, MeetingListFragment.class);
    }

    @Test
    public void categoryAndSearchFilterTheList() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openMeetings(main);
        // For ravi the add button is GONE; asha, in the other tests, can tap it.
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_meeting_list_add).getVisibility());
        awaitRows(screen, R.id.fragment_meeting_list_lv, 4);
        // The category screen lists four categories; tapping position 2, "Block Meeting", leaves
        // one meeting in the list.
        screen.findViewById(R.id.fragment_meeting_list_image_meeting_subcategory).performClick();
        ListView categories = awaitRows(awaitScreen(main, MeetingCategoryFragment.class), R.id.fragment_meeting_category_lv, 4);
        assertEquals("Block Meeting", text(row(categories, 2), R.id.row_meeting_category_txt_for_category));
        categories.performItemClick(null, 2, 2);
        ListView list = awaitRows(awaitScreen(main, MeetingListFragment.class), R.id.fragment_meeting_list_lv, 1);
        assertEquals("Block A lift repair", text(row(list, 0), R.id.row_meeting_list_txt_for_meeting));
        // A filtered list is not stored, so the cache keeps all four meetings.
        assertEquals(4, new DatabaseHandler(main).getAllMeeting(1).size());

        // Upper-case "PARKING" still finds "New parking rules", so the match ignores case.
        ListView found = awaitRows(search(main, "PARKING"), R.id.fragment_meeting_list_lv, 1);
        assertEquals("New parking rules", text(row(found, 0), R.id.row_meeting_list_txt_for_meeting));

        // Offline, the search is applied to the cached meetings.
        goOffline(main);
        found = awaitRows(search(main, "lift"), R.id.fragment_meeting_list_lv, 1);
        assertEquals("Block A lift repair", text(row(found, 0), R.id.row_meeting_list_txt_for_meeting));
    }

    @Test
    public void leavingBeforeTheReplyKeepsTheApp() {
        MainActivity main = signIn("asha", "asha123");
        // In each withRepliesHeld block an action starts and the screen is left with onBackPressed
        // before its reply is handled; the app must stay usable for the next step.
        withRepliesHeld(() -> {
            openMeetings(main);
            main.onBackPressed();
        });
        ListView list = awaitRows(openMeetings(main), R.id.fragment_meeting_list_lv, 4);
        list.performItemClick(null, 1, 1);
        awaitScreen(main, MeetingDetailsFragment.class).findViewById(R.id.fragment_meeting_list_add).performClick();
        View minutes = awaitScreen(main, MeetingAddMomFragment.class);
        type(minutes, R.id.fragment_add_mom_edt_for_mom, "Lift to be repaired by Friday.");
        withRepliesHeld(() -> {
            minutes.findViewById(R.id.fragment_add_mom_btn_for_submit_mom).performClick();
            main.onBackPressed();
        });
        main.onBackPressed();
        awaitScreen(main, MeetingListFragment.class).findViewById(R.id.fragment_meeting_list_add).performClick();
        View form = awaitScreen(main, MeetingAddFragment.class);
        ((Spinner) form.findViewById(R.id.fragment_addmeeting_sp_type_of_meeting)).setSelection(2);
        type(form, R.id.fragment_addmeeting_edt_for_meetingagenda, "Water tank cleaning");
        ((TextView) form.findViewById(R.id.fragment_addmeeting_txt_for_date)).setText("Jan 15, 2017");
        ((TextView) form.findViewById(R.id.fragment_addmeeting_txt_for_time)).setText("6:30 PM");
        withRepliesHeld(() -> {
            form.findViewById(R.id.fragment_addmeeeting_btn_for_save_meeting).performClick();
            main.onBackPressed();
        });
        // The minutes and the meeting were saved all the same.
        main.onBackPressed();
        // Five rows with the new meeting at index 0, and the earlier minutes are stored on meeting
        // 3 in the cache.
        list = awaitRows(openMeetings(main), R.id.fragment_meeting_list_lv, 5);
        assertEquals("Water tank cleaning", text(row(list, 0), R.id.row_meeting_list_txt_for_meeting));
        assertEquals("Lift to be repaired by Friday.", new DatabaseHandler(main).getMeeting(3).getMeetingMom());
    }

    @Test
    public void committeeMemberAddsMeeting() {
        MainActivity main = signIn("asha", "asha123");
        View screen = openMeetings(main);
        awaitRows(screen, R.id.fragment_meeting_list_lv, 4);
        screen.findViewById(R.id.fragment_meeting_list_add).performClick();
        View form = awaitScreen(main, MeetingAddFragment.class);
        View save = form.findViewById(R.id.fragment_addmeeeting_btn_for_save_meeting);
        // Save clicks with fields missing give type, agenda, date and time messages in that order.
        assertEquals(main.getString(R.string.meeting_type_validation), dialogAfterClick(save));
        ((Spinner) form.findViewById(R.id.fragment_addmeeting_sp_type_of_meeting)).setSelection(2);
        assertEquals(main.getString(R.string.meeting_agenda_validation), dialogAfterClick(save));
        type(form, R.id.fragment_addmeeting_edt_for_meetingagenda, "Water tank cleaning");
        assertEquals(main.getString(R.string.meeting_date_validation), dialogAfterClick(save));

        form.findViewById(R.id.fragment_addmeeting_txt_for_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January; updateTime takes a 24-hour value, so 18:30 is the evening.
        datePicker.updateDate(2017, 0, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(main.getString(R.string.meeting_time_validation), dialogAfterClick(save));
        form.findViewById(R.id.fragment_addmeeting_txt_for_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(18, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The date and time text is captured from the form so the row can be compared against
        // exactly what the form showed, whatever the time format is.
        String when = text(form, R.id.fragment_addmeeting_txt_for_date) + " " + text(form, R.id.fragment_addmeeting_txt_for_time);
        assertEquals("Jan 15, 2017", text(form, R.id.fragment_addmeeting_txt_for_date));

        assertEquals("Meeting Water tank cleaning saved.", dialogAfterClick(save));
        ListView list = awaitRows(awaitScreen(main, MeetingListFragment.class), R.id.fragment_meeting_list_lv, 5);
        assertEquals("Water tank cleaning", text(row(list, 0), R.id.row_meeting_list_txt_for_meeting));
        assertEquals(when, text(row(list, 0), R.id.row_meeting_list_txt_for_date));
        // The newest meeting is first in the cache too, stored with the type code "GM".
        assertEquals("GM", new DatabaseHandler(main).getAllMeeting(1).get(0).getMeetingType());
    }

    @Test
    public void creatorAddsMinutesThenDeletes() {
        MainActivity main = signIn("asha", "asha123");
        ListView list = awaitRows(openMeetings(main), R.id.fragment_meeting_list_lv, 4);
        list.performItemClick(null, 1, 1);
        View detail = awaitScreen(main, MeetingDetailsFragment.class);
        assertEquals("Block A lift repair", text(detail, R.id.fragment_meeting_details_text_for_meeting_subject));
        // With no minutes yet, the description shows the empty-minutes string and the add button
        // is visible.
        assertEquals(main.getString(R.string.meeting_detail_mom_empty),
                text(detail, R.id.fragment_meeting_details_text_for_meeting_description));
        detail.findViewById(R.id.fragment_meeting_list_add).performClick();
        View form = awaitScreen(main, MeetingAddMomFragment.class);
        assertEquals("Block A lift repair", text(form, R.id.fragment_add_mom_txt_for_meeting_agenda));
        View submit = form.findViewById(R.id.fragment_add_mom_btn_for_submit_mom);
        assertEquals(main.getString(R.string.mom_validation), dialogAfterClick(submit));
        type(form, R.id.fragment_add_mom_edt_for_mom, "Lift to be repaired by Friday.");
        assertEquals("Minutes of Block A lift repair saved.", dialogAfterClick(submit));

        list = awaitRows(awaitScreen(main, MeetingListFragment.class), R.id.fragment_meeting_list_lv, 4);
        // The cache is polled because the minutes are written after the list is already back on
        // screen.
        await(() -> "Lift to be repaired by Friday.".equals(new DatabaseHandler(main).getMeeting(3).getMeetingMom()));
        list.performItemClick(null, 1, 1);
        detail = awaitScreen(main, MeetingDetailsFragment.class);
        assertEquals("Lift to be repaired by Friday.", text(detail, R.id.fragment_meeting_details_text_for_meeting_description));
        // Once minutes exist, the add button is GONE, so minutes are added only once.
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_meeting_list_add).getVisibility());

        // Delete asks for confirmation first; once deleted, three rows remain and "New parking
        // rules" moves up to index 1.
        detail.findViewById(R.id.fragment_delete_event).performClick();
        assertEquals("Block A lift repair deleted.", confirmThenDialog());
        list = awaitRows(awaitScreen(main, MeetingListFragment.class), R.id.fragment_meeting_list_lv, 3);
        assertEquals("New parking rules", text(row(list, 1), R.id.row_meeting_list_txt_for_meeting));
    }
}
