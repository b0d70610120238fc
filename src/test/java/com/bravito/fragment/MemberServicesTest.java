/*
 * Covers three member-facing screens reached from the drawer: vehicle search, the committee member
 * list and the contact-administration form. Each test signs in as ravi. Vehicle search checks the
 * empty and too-short validations before a real search. The committee list checks cached rows and
 * the dial intent a row tap starts. The contact form reveals a member spinner once an inquiry type
 * is picked, and its validations run in order. Two tests leave a screen while replies are held and
 * then check which screen is showing.
 */
package com.bravito.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberServicesTest extends AppTest {

    @Test
    public void vehicleSearchNeedsThreeCharacters() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Vehicle Search", VehicleSearchListFragment.class);
        View search = screen.findViewById(R.id.fragment_vehicle_search_image_search_icon);
        // An empty field and "mh" (two characters) give their own messages; "mh12" has four
        // characters and is searched.
        assertEquals(main.getString(R.string.vehicle_search_validation), dialogAfterClick(search));
        type(screen, R.id.fragment_vehicle_search_edt_for_vehicle_search, "mh");
        assertEquals(main.getString(R.string.vehicle_search_min_char_validation), dialogAfterClick(search));
        type(screen, R.id.fragment_vehicle_search_edt_for_vehicle_search, "mh12");
        search.performClick();
        ListView list = awaitRows(screen, R.id.fragment_vehicle_search_lv, 3);
        // Each row shows the number, the owner with the flat in parentheses, and a phone number.
        assertEquals("MH12CD5678", text(row(list, 1), R.id.row_vehicle_search_text_for_vehiclename));
        assertEquals("Ravi Kumar (B-202)", text(row(list, 1), R.id.row_vehicle_search_text_for_contactname));
        assertEquals("9876500001", text(row(list, 1), R.id.row_vehicle_search_list_txt_for_contactnumber));

        // A search that finds nothing answers after the screen is left.
        type(screen, R.id.fragment_vehicle_search_edt_for_vehicle_search, "zz99");
        // The "zz99" reply is held until after back is pressed, so the empty result arrives with
        // the home screen showing.
        withRepliesHeld(() -> {
            search.performClick();
            main.onBackPressed();
        });
        awaitScreen(main, MainFragment.class);
    }

    @Test
    public void committeeMembersAreCachedAndDialled() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Committee Members", CommitteeMemberListFragment.class);
        ListView list = awaitRows(screen, R.id.fragment_committee_memebers_lv, 2);
        assertEquals("Treasurer", text(row(list, 1), R.id.row_committee_member_list_txt_for_designation));
        await(() -> new DatabaseHandler(main).getAllCommitteeMembers(1).size() == 2);
        // Tapping row 1 starts ACTION_DIAL with a tel: URI for that member's number, which the
        // shadow records as the next started activity.
        list.performItemClick(null, 1, 1);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500002", dial.getDataString());

        // The list is opened again and left before its reply; back returns to the first committee
        // list, still on the stack.
        withRepliesHeld(() -> {
            openFromDrawer(main, "Committee Members", CommitteeMemberListFragment.class);
            main.onBackPressed();
        });
        awaitScreen(main, CommitteeMemberListFragment.class);
    }

    @Test
    public void contactAdministrationNeedsTypeMemberAndComments() {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Contact Administration", ContactAdministrationFragment.class);
        Spinner members = (Spinner) screen.findViewById(R.id.fragment_contact_administration_sp_type_of_member);
        // The member spinner is filled from a reply, so its four entries are awaited before any
        // click.
        await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 4);
        View submit = screen.findViewById(R.id.fragment_contact_administration_btn_submit);
        assertEquals(main.getString(R.string.inquiry_type_validation), dialogAfterClick(submit));

        ((Spinner) screen.findViewById(R.id.fragment_contact_administration_sp_type_of_inquiry)).setSelection(1);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_contact_administration_rl_member).getVisibility());
        assertEquals(main.getString(R.string.inquiry_member_validation), dialogAfterClick(submit));
        // The member is chosen by display text rather than by position; with no match the
        // selection stays as it was.
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if (members.getAdapter().getItem(i).equals("John Dsouza")) {
                members.setSelection(i);
            }
        }
        assertEquals(main.getString(R.string.contact_message_validation), dialogAfterClick(submit));
        type(screen, R.id.fragment_contact_administration_edt_for_comments, "His car blocks my slot.");
        assertEquals("Thank you Ravi Kumar, your message has been sent to the administration.", dialogAfterClick(submit));
    }
}
