/*
 * Tests the event list and its detail and add screens for society 1, comparing what is shown with
 * the local cache that DatabaseHandler reads. ravi gets no add button, while asha adds and deletes
 * events. openEvents always goes through the home tile. Several steps run inside withRepliesHeld
 * and press back before the reply arrives; the later asserts show the app kept running and the
 * requests still took effect.
 */
package com.bravito.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.EventListModel;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class EventTest extends AppTest {

    private static View openEvents(MainActivity main) {
        // The route always starts from the home screen, so the helper works again after back
        // presses.
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_events).performClick();
        return awaitScreen(main, EventListFragment.class);
    }

    @Test
    public void listIsCachedAndSearchFiltersIt() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openEvents(main);
        // The add button is hidden for ravi.
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_event_list_add_event).getVisibility());
        ListView list = awaitRows(screen, R.id.fragment_event_list_lv, 3);
        assertEquals("Blood Donation Drive", text(row(list, 0), R.id.row_event_list_txt_for_events));
        // The three fetched events are stored in the cache for society 1.
        assertEquals(3, new DatabaseHandler(main).getAllEvents(1).size());

        // search types into the action bar field; "yoga" matches one of the three events.
        list = awaitRows(search(main, "yoga"), R.id.fragment_event_list_lv, 1);
        assertEquals("Yoga Camp", text(row(list, 0), R.id.row_event_list_txt_for_events));
        // A search result is not stored, so the cache keeps the whole list.
        assertEquals(3, new DatabaseHandler(main).getAllEvents(1).size());

        // Offline, the search is applied to the cached events.
        goOffline(main);
        // After goOffline the search "blood" still finds one event, read from the cache.
        list = awaitRows(search(main, "blood"), R.id.fragment_event_list_lv, 1);
        assertEquals("Blood Donation Drive", text(row(list, 0), R.id.row_event_list_txt_for_events));
    }

    @Test
    public void leavingBeforeTheReplyKeepsTheApp() {
        MainActivity main = signIn("asha", "asha123");
        withRepliesHeld(() -> {
            openEvents(main);
            main.onBackPressed();
        });
        // Reopened after the held reply, the list still loads all three events.
        ListView list = awaitRows(openEvents(main), R.id.fragment_event_list_lv, 3);
        list.performItemClick(null, 0, 0);
        awaitScreen(main, EventDetailFragment.class).findViewById(R.id.fragment_delete_event).performClick();
        // The delete is confirmed while replies are held, and back leaves the detail before the
        // reply arrives.
        withRepliesHeld(() -> {
            confirm();
            idle();
            main.onBackPressed();
        });
        awaitScreen(main, EventListFragment.class).findViewById(R.id.fragment_event_list_add_event).performClick();
        View form = awaitScreen(main, EventAddFragment.class);
        // The form is filled outside the held block; only the save click and back happen while
        // replies are held.
        type(form, R.id.fragment_addevent_edt_for_eventname, "Holi Party");
        type(form, R.id.fragment_addevent_edt_for_eventdate, "2017-03-13");
        type(form, R.id.fragment_addevent_edt_for_event_description, "Colours in the garden.");
        withRepliesHeld(() -> {
            form.findViewById(R.id.fragment_addevent_btn_for_save_event).performClick();
            main.onBackPressed();
        });
        // The delete and the save went through all the same.
        awaitScreen(main, EventListFragment.class);
        // Back returns to the home screen, so openEvents fetches the list again.
        main.onBackPressed();
        list = awaitRows(openEvents(main), R.id.fragment_event_list_lv, 3);
        // One event deleted and one added keep the count at 3, with the new event first.
        assertEquals("Holi Party", text(row(list, 0), R.id.row_event_list_txt_for_events));
    }

    @Test
    public void committeeMemberAddsEvent() {
        MainActivity main = signIn("asha", "asha123");
        View screen = openEvents(main);
        awaitRows(screen, R.id.fragment_event_list_lv, 3);
        screen.findViewById(R.id.fragment_event_list_add_event).performClick();
        View form = awaitScreen(main, EventAddFragment.class);
        View save = form.findViewById(R.id.fragment_addevent_btn_for_save_event);
        // Fields are checked in order: name, date, description.
        assertEquals(main.getString(R.string.eventname_validation), dialogAfterClick(save));
        type(form, R.id.fragment_addevent_edt_for_eventname, "Holi Party");
        assertEquals(main.getString(R.string.eventdate_validation), dialogAfterClick(save));
        type(form, R.id.fragment_addevent_edt_for_eventdate, "2017-03-13");
        assertEquals(main.getString(R.string.eventdescription_validation), dialogAfterClick(save));
        type(form, R.id.fragment_addevent_edt_for_event_description, "Colours in the garden.");
        assertEquals("Event Holi Party saved.", dialogAfterClick(save));
        // After the save the screen goes back to the list, which grows from 3 to 4 rows with the
        // new event and its date first.
        ListView list = awaitRows(awaitScreen(main, EventListFragment.class), R.id.fragment_event_list_lv, 4);
        assertEquals("Holi Party", text(row(list, 0), R.id.row_event_list_txt_for_events));
        assertEquals("2017-03-13", text(row(list, 0), R.id.row_event_list_txt_for_date));
    }

    @Test
    public void creatorSeesDetailWithPictureAndDeletes() {
        MainActivity main = signIn("asha", "asha123");
        ListView list = awaitRows(openEvents(main), R.id.fragment_event_list_lv, 3);
        // Row 0 is Blood Donation Drive, created by Asha Rao, whose picture loads 64 pixels wide.
        list.performItemClick(null, 0, 0);
        View detail = awaitScreen(main, EventDetailFragment.class);
        assertEquals("Blood Donation Drive", text(detail, R.id.fragment_event_detail_txt_title));
        assertEquals("Asha Rao", text(detail, R.id.fragment_event_detail_txt_profile));
        ImageView picture = (ImageView) detail.findViewById(R.id.fragment_event_detail_im_profile);
        await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);

        detail.findViewById(R.id.fragment_delete_event).performClick();
        // confirmThenDialog confirms the delete and returns the message shown afterwards.
        assertEquals("Blood Donation Drive deleted.", confirmThenDialog());
        // Both the list and the cache drop to two events, and Yoga Camp moves to the front.
        list = awaitRows(awaitScreen(main, EventListFragment.class), R.id.fragment_event_list_lv, 2);
        ArrayList<EventListModel> cached = new DatabaseHandler(main).getAllEvents(1);
        assertEquals(2, cached.size());
        assertEquals("Yoga Camp", cached.get(0).getEventTitle());
    }

    @Test
    public void othersEventHasNoDelete() {
        MainActivity main = signIn("asha", "asha123");
        ListView list = awaitRows(openEvents(main), R.id.fragment_event_list_lv, 3);
        // Row 1, Yoga Camp, was not created by asha, so the delete button stays hidden.
        list.performItemClick(null, 1, 1);
        View detail = awaitScreen(main, EventDetailFragment.class);
        assertEquals("Yoga Camp", text(detail, R.id.fragment_event_detail_txt_title));
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_delete_event).getVisibility());
    }
}
