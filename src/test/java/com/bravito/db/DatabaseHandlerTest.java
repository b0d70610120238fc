/*
 * Exercises DatabaseHandler directly. Each add call takes the society id, and for notifications
 * also a member id, as extra arguments, and the matching get and delete calls are scoped by them.
 * Every test stores rows for a second society or member and checks that they survive deletes aimed
 * at the first.
 */
package com.bravito.db;

import com.bravito.activities.MainActivity;
import com.bravito.model.EventListModel;
import com.bravito.model.GrievanceListModel;
import com.bravito.model.NotificationListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * get() returns the activity without running its lifecycle; it serves only as the handler's
     * context.
     */
    private final DatabaseHandler db = new DatabaseHandler(Robolectric.buildActivity(MainActivity.class).get());

    @Test
    public void eventsAndGrievancesAreKeptPerSociety() {
        // Events 1 and 7 belong to society 1, event 3 to society 2.
        db.addEvent(new EventListModel(1, "Diwali", "2016-10-30", "Lamps", "Asha", "1.png", "1"), 1);
        db.addEvent(new EventListModel(7, "Holi", "2017-03-13", "Colours", "Asha", "", "1"), 1);
        db.addEvent(new EventListModel(3, "Other society", "2017-01-01", "", "", "", "9"), 2);
        db.addGrievance(new GrievanceListModel(4, "Leak", "Terrace leaks", "2016-10-02", "Ravi", ""), 1);
        db.addGrievance(new GrievanceListModel(5, "Noise", "Loud music", "2016-10-03", "John", ""), 2);

        ArrayList<EventListModel> events = db.getAllEvents(1);
        assertEquals(2, events.size());
        // The list is not in insertion order: Holi, added second, comes first.
        assertEquals("Holi", events.get(0).getEventTitle());
        // getEvent looks a row up by event id and hands back the stored created-by id "1".
        assertEquals("1", db.getEvent(1).getCreatedById());

        db.deleteAllEvents(1);
        assertEquals(0, db.getAllEvents(1).size());
        assertEquals(1, db.getAllEvents(2).size());
        // Deleting events leaves the grievances of the same society untouched.
        assertEquals(1, db.getAllGrievance(1).size());

        GrievanceListModel grievance = db.getGrievance(4);
        assertEquals("Terrace leaks", grievance.getDescription());
        assertEquals("2016-10-02", grievance.getCreatedDate());
        db.deleteAllGrievance(1);
        assertEquals(0, db.getAllGrievance(1).size());
        assertEquals(1, db.getAllGrievance(2).size());
    }

    @Test
    public void notificationsAreKeptPerMemberWithTheirIds() {
        // After the notification fields come society id 1 and member id 2, or 4 for the other
        // member.
        db.addNotification(new NotificationListModel("11", "Yoga camp", "E", "2", "U"), 1, 2);
        db.addNotification(new NotificationListModel("12", "Maintenance due", "M", "3", "U"), 1, 2);
        db.addNotification(new NotificationListModel("13", "Other member", "E", "2", "U"), 1, 4);

        ArrayList<NotificationListModel> mine = db.getAllNotifications(1, 2);
        assertEquals(2, mine.size());
        // Notification "12" comes before "11", which was added first.
        assertEquals("12", mine.get(0).getNotificationId());
        assertEquals("Maintenance due", mine.get(0).getNotificationTitle());

        // mine.get(1) is notification "11". updateNotification returns 1 for the one changed row
        // and turns only that row's status from "U" to "R".
        assertEquals(1, db.updateNotification(mine.get(1).getNotificationId()));
        assertEquals("R", db.getNotification("11").getNotificationStatus());
        assertEquals("U", db.getNotification("12").getNotificationStatus());

        db.deleteAllNotifications(1, 2);
        assertEquals(0, db.getAllNotifications(1, 2).size());
        assertEquals(1, db.getAllNotifications(1, 4).size());
    }

    @Test
    public void societyRuleIsReplacedAfterDelete() {
        // A society with no stored rule gives an empty string.
        assertEquals("", db.getSocietyRule(1));
        db.addSocietyRule("No parking at the gate.", 1);
        // Deleting before adding again leaves a single rule for society 1, and society 2's rule
        // does not affect the lookup.
        db.deleteSocietyRule(1);
        db.addSocietyRule("No loud music after 10 PM.", 1);
        db.addSocietyRule("Other society's rule.", 2);
        assertEquals("No loud music after 10 PM.", db.getSocietyRule(1));
    }
}
