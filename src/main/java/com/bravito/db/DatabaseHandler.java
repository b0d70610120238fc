/*
 * Keeps a local SQLite copy of a society's records: events, committee members, vendors, vendor
 * categories, meetings, notifications, one rule text per society, and grievances, each in its own
 * table tagged with a society id. The helper creates all eight tables when the database file is
 * first opened, and on a version change it drops and recreates them. Each record kind has the same
 * set of calls: add one row from a model object plus the society id, list a society's rows into
 * new model objects, and delete all of a society's rows. Some kinds can also fetch or update a
 * single row by id. Reads pick cursor columns by position, so the column order in onCreate, the
 * select lists and the cursor indexes must be changed together.
 */
package com.bravito.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravito.activities.MainActivity;
import com.bravito.model.CommitteeMemberListModel;
import com.bravito.model.EventListModel;
import com.bravito.model.GrievanceListModel;
import com.bravito.model.MeetingListModel;
import com.bravito.model.NotificationListModel;
import com.bravito.model.VendorCategoryModel;
import com.bravito.model.VendorListModel;

import java.util.ArrayList;

/**
 * Holds no connection of its own. Each method asks the helper for the database, and the helper
 * hands back its cached connection, reopening it if an earlier call closed it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "society_genie";

    // table name
    // Events table name
    private static final String TABLE_EVENT = "event";
    // Events Table Columns names
    private static final String EVENT_ID = "id";
    /**
     * Shared by all eight tables. It is the column every list query and every delete-all call
     * filters on.
     */
    private static final String SOCIETY_ID = "society_id";
    private static final String EVENT_TITLE = "e_title";
    private static final String EVENT_DATETIME = "e_datetime";
    private static final String EVENT_DESC = "e_desc";
    /**
     * Shared by the event, committee_member and grievance tables.
     */
    private static final String PROFILE_PIC = "profile_pic";
    private static final String EVENT_CREATED_BY = "e_created_by";
    /**
     * Shared by the event and meeting tables. Neither list query reads it back; only the
     * single-row getters do.
     */
    private static final String CREATED_BY_ID = "created_by_id";

    /* COMMITTEE MEMBERS */
    // Committee Member table name
    private static final String TABLE_COMMITTEE_MEMBER = "committee_member";
    // Committee Member Table Columns names
    private static final String CM_NAME = "name";
    /**
     * Committee members are listed in text order of this column.
     */
    private static final String CM_TYPE = "type";
    private static final String CM_CONTACT_NO = "contact_no";
    /* COMMITTEE MEMBERS */

    /* VENDOR CATEGORY */
    private static final String TABLE_VENDOR_CATEGORY = "vendor_category";
    /**
     * Used as a column in both the vendor and vendor_category tables. It is the primary key only
     * in vendor_category; in vendor it is a plain integer that repeats across rows.
     */
    private static final String VENDOR_CATEGORY_ID = "id";
    /**
     * Also used in both vendor tables, so each vendor row carries its own copy of the category
     * text.
     */
    private static final String VENDOR_CATEGORY = "category";
    /* VENDOR CATEGORY */

    /* VENDORS */
    private static final String TABLE_VENDOR = "vendor";
    /**
     * Holds the same text as CM_NAME, but it lives in the vendor table.
     */
    private static final String VENDOR_NAME = "name";
    private static final String VENDOR_CONTACT_NO = "contact_no";
    private static final String VENDOR_ALTERNATE_NO = "alternate_no";
    /* VENDORS */

    /* MOM */
    private static final String TABLE_MEETING = "meeting";
    private static final String MEETING_ID = "id";
    /**
     * A column with the same name as its table, which SQLite accepts.
     */
    private static final String MEETING = "meeting";
    private static final String MEETING_CREATED_BY = "created_by";
    private static final String MEETING_TYPE = "meeting_type";
    private static final String MEETING_MOM = "mom";
    /**
     * Stored as TEXT, so any ordering by date would be text ordering. The list query orders by id
     * instead.
     */
    private static final String MEETING_DATE = "date";
    /* MOM */

    /* NOTIFICATION */
    private static final String TABLE_NOTIFICATION = "notification";
    private static final String NOTIFICATION_ID = "id";
    private static final String NOTIFICATION_DESC = "n_desc";
    /**
     * Together with SOCIETY_ID, this scopes the notification list and the delete-all call to one
     * member of one society.
     */
    private static final String NOTIFICATION_MEMBER_ID = "n_member_id";
    private static final String NOTIFICATION_MASTER_ID = "master_id";
    /**
     * updateNotification writes the value "R" here; other values come only from the model passed
     * to addNotification.
     */
    private static final String NOTIFICATION_STATUS = "n_status";
    private static final String NOTIFICATION_TYPE = "n_type";
    /* NOTIFICATION */

    /* SOCIETY RULE */
    private static final String TABLE_SOCIETY_RULES = "society_rules";
    /**
     * Only one row per society can hold this text, because the rules table is keyed on SOCIETY_ID.
     */
    private static final String S_RULE = "society_rule";
    /* SOCIETY RULE */

    private static final String TABLE_GRIEVANCE = "grievance";
    /**
     * Not a key in the grievance table, so the same id can appear on several rows.
     */
    private static final String GRIEVANCE_ID = "id";
    private static final String GRIEVANCE = "grievance";
    private static final String GRIEVANCE_CREATED_BY = "created_by";
    private static final String GRIEVANCE_CREATED_DATE = "created_date";
    private static final String GRIEVANCE_DESC = "g_desc";

    /**
     * Takes a MainActivity as the Context, so the helper can only be built from that activity.
     * Nothing is opened here; the file is created on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHandler(MainActivity context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is an INTEGER PRIMARY KEY, which makes it the row id. A second insert with an
        // existing id is rejected, so the first copy stays.
        String CREATE_EVENTS_TABLE = "CREATE TABLE " + TABLE_EVENT + "("
                + EVENT_ID + " INTEGER PRIMARY KEY," + SOCIETY_ID
                + " INTEGER," + EVENT_TITLE + " TEXT,"+ EVENT_DATETIME + " TEXT," + EVENT_DESC + " TEXT," + EVENT_CREATED_BY + " TEXT, "+ PROFILE_PIC + " TEXT, " + CREATED_BY_ID + " TEXT" + ")";
        db.execSQL(CREATE_EVENTS_TABLE);

        // Has no key, so adding the same member twice stores two rows. Positions are 0 name, 1
        // type, 2 contact_no, 3 society_id, 4 profile_pic.
        String CREATE_COMMITTEE_MEMBER_TABLE = "CREATE TABLE " + TABLE_COMMITTEE_MEMBER + "("
                + CM_NAME + " TEXT," + CM_TYPE + " TEXT," + CM_CONTACT_NO + " TEXT, " + SOCIETY_ID + " INTEGER, " + PROFILE_PIC + " TEXT" + ")";
        db.execSQL(CREATE_COMMITTEE_MEMBER_TABLE);

        // Has no key. Positions 0 to 4 are read by getAllVendors, and society_id, last at 5, is
        // never read back.
        String CREATE_TABLE_VENDOR = "CREATE TABLE "
                + TABLE_VENDOR + "(" + VENDOR_CATEGORY_ID + " INTEGER," + VENDOR_NAME + " TEXT,"
                + VENDOR_CATEGORY + " TEXT," + VENDOR_CONTACT_NO + " TEXT," + VENDOR_ALTERNATE_NO + " TEXT," + SOCIETY_ID + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE_VENDOR);

        // The category id is a primary key across the whole table, not per society. The same id
        // added under two societies keeps only the first row.
        String CREATE_TABLE_VENDOR_CATEGORY = "CREATE TABLE "
                + TABLE_VENDOR_CATEGORY + "(" + VENDOR_CATEGORY_ID + " INTEGER PRIMARY KEY," + VENDOR_CATEGORY + " TEXT," + SOCIETY_ID + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE_VENDOR_CATEGORY);

        // The id is the primary key. getAllMeeting and getMeeting name their columns, so the order
        // here does not affect their indexes.
        String CREATE_TABLE_MEETING = "CREATE TABLE "
                + TABLE_MEETING + "(" + MEETING_ID + " INTEGER PRIMARY KEY," + SOCIETY_ID + " INTEGER," + MEETING + " TEXT," + MEETING_TYPE + " TEXT," + MEETING_CREATED_BY + " TEXT," + MEETING_MOM +" TEXT," + MEETING_DATE +" TEXT," + CREATED_BY_ID +" TEXT"
                + ")";
        db.execSQL(CREATE_TABLE_MEETING);

        // The id is the primary key across all societies and members. A notification id already
        // stored for one member cannot be stored again for another.
        String CREATE_TABLE_NOTIFICATION = "CREATE TABLE "
                + TABLE_NOTIFICATION + "(" + NOTIFICATION_ID + " INTEGER PRIMARY KEY," + SOCIETY_ID + " INTEGER, " + NOTIFICATION_MEMBER_ID + " INTEGER, " + NOTIFICATION_MASTER_ID + " TEXT," + NOTIFICATION_TYPE + " TEXT," + NOTIFICATION_DESC + " TEXT," + NOTIFICATION_STATUS + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_NOTIFICATION);

        // society_id is the primary key here, so a society has at most one rule row. Replacing the
        // rule needs deleteSocietyRule before addSocietyRule.
        String CREATE_TABLE_RULES = "CREATE TABLE " + TABLE_SOCIETY_RULES + "(" + SOCIETY_ID
                + " INTEGER PRIMARY KEY," + S_RULE + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_RULES);

        // The grievance id is a plain INTEGER, so duplicates are kept. getAllGrievance reads
        // positions 0 to 3 of this order.
        String CREATE_TABLE_GRIEVANCE = "CREATE TABLE "
                + TABLE_GRIEVANCE + "(" + GRIEVANCE_ID + " INTEGER," + GRIEVANCE + " TEXT,"
                + GRIEVANCE_CREATED_DATE + " TEXT," + GRIEVANCE_CREATED_BY + " TEXT, " + GRIEVANCE_DESC + " TEXT," +SOCIETY_ID + " INTEGER," + PROFILE_PIC + " TEXT"
                + ")";
        // Runs in the transaction SQLiteOpenHelper opens for onCreate. If any statement throws,
        // none of the tables are kept.
        db.execSQL(CREATE_TABLE_GRIEVANCE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
        // Every table that onCreate makes must be dropped here too. Otherwise onCreate's plain
        // CREATE TABLE fails on the one still present. Every stored row is lost on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMITTEE_MEMBER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VENDOR);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VENDOR_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEETING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SOCIETY_RULES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GRIEVANCE);

        // Create tables again
        onCreate(db);
    }

    // Adding new event
    public void addEvent(EventListModel eventListModel,int societyId) {
        // Takes the id from the model rather than letting SQLite assign one. An id already in the
        // table makes the insert return -1 and leaves the old row unchanged.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EVENT_ID, eventListModel.getEventId());
        values.put(SOCIETY_ID, societyId);
        values.put(EVENT_TITLE, eventListModel.getEventTitle());
        values.put(EVENT_DATETIME, eventListModel.getEventDateTime());
        values.put(EVENT_DESC, eventListModel.getEventDesc());
        values.put(EVENT_CREATED_BY, eventListModel.getEventCreatedBy());
        values.put(PROFILE_PIC, eventListModel.getProfilePic());
        values.put(CREATED_BY_ID, eventListModel.getCreatedById());

        // Inserting Row
        db.insert(TABLE_EVENT, null, values);
        // Closes the helper's shared connection. A later call gets a new one from
        // getReadableDatabase or getWritableDatabase.
        db.close(); // Closing database connection
    }

    // Getting single event
    public EventListModel getEvent(int id) {
        // Looks up by id alone, not by society. Because the id is the primary key, at most one row
        // can match.
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection order, not the table order, sets the indexes 0 to 6 read below.
        // society_id is left out.
        Cursor cursor = db.query(TABLE_EVENT, new String[] { EVENT_ID,
                        EVENT_TITLE, EVENT_DATETIME , EVENT_DESC, EVENT_CREATED_BY, PROFILE_PIC, CREATED_BY_ID}, EVENT_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // The row must exist. If nothing matches, moveToFirst leaves the cursor before the first
        // row and the reads below throw.
        if (cursor != null)
            cursor.moveToFirst();

        // The id text is parsed back to an int for the constructor. For example, a stored 42 comes
        // back as the string "42" and then as 42.
        EventListModel event = new EventListModel(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
        cursor.close();
        // return event
        return event;
    }

    // Getting All event
    public ArrayList<EventListModel> getAllEvents(int societyId) {
        ArrayList<EventListModel> eventList = new ArrayList<EventListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EVENT + " WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +EVENT_ID +" DESC";

        // societyId is an int joined straight into the SQL text. Newest ids come first because of
        // the DESC order on the primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The do/while runs only after moveToFirst has placed the cursor on a row. An empty
            // result returns an empty list, never null.
            do {
                EventListModel event = new EventListModel();
                // Reads by SELECT * position. Index 1 is society_id and is skipped, so the title
                // is read from index 2.
                event.setEventId(cursor.getString(0));
                event.setEventTitle(cursor.getString(2));
                event.setEventDateTime(cursor.getString(3));
                event.setEventDesc(cursor.getString(4));
                event.setEventCreatedBy(cursor.getString(5));
                event.setProfilePic(cursor.getString(6));
                // Index 7 is the last column, created_by_id, matching the eight-column order in
                // onCreate.
                event.setCreatedById(cursor.getString(7));
                // Adding event to list
                eventList.add(event);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return eventList;
    }

    // Updating single event
    public int updateEvent(String event_id,String desc, String created_by) {
        // Changes only the description and creator name, and returns the number of rows changed.
        // That is 0 when the id is unknown and at most 1, because the id is the key.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EVENT_DESC, desc);
        values.put(EVENT_CREATED_BY, created_by);
        // updating row
        return db.update(TABLE_EVENT, values, EVENT_ID + " = ?",
                new String[] { event_id });
    }

    // Deleting single event
    public void deleteEvent(EventListModel event) {
        // Deletes by the model's id only, whatever society the row belongs to.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_EVENT, EVENT_ID + " = ?",
                new String[] { event.getEventId() });
        db.close();
    }


    // Getting events Count
    public int getEventsCount() {
        // Counts events from every society, because the query has no society filter. The rows are
        // fetched only so getCount can count them.
        String countQuery = "SELECT  * FROM " + TABLE_EVENT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    /**
     * Removes one society's events and leaves other societies' rows in place.
     */
    public void deleteAllEvents(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_EVENT, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    // Adding new committeeMember
    public void addCommitteeMember(CommitteeMemberListModel committeeMemberListModel,int societyId) {
        // No id is stored. Members have no key, so calling this again for the same member adds a
        // duplicate row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SOCIETY_ID, societyId);
        values.put(CM_NAME, committeeMemberListModel.getCommitteeMemberName());
        values.put(CM_TYPE, committeeMemberListModel.getCommitteeMemberDesignation());
        values.put(CM_CONTACT_NO, committeeMemberListModel.getCommitteeMemberNumber());
        values.put(PROFILE_PIC, committeeMemberListModel.getProfilePic());
        // Inserting Row
        db.insert(TABLE_COMMITTEE_MEMBER, null, values);
        db.close(); // Closing database connection
    }

    // Getting All committeeMember
    public ArrayList<CommitteeMemberListModel> getAllCommitteeMembers(int societyId) {
        // Orders by the member type as text, so designations come out alphabetically rather than
        // in any rank order.
        ArrayList<CommitteeMemberListModel> committeeMemberList = new ArrayList<CommitteeMemberListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_COMMITTEE_MEMBER +" WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +CM_TYPE +" ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CommitteeMemberListModel committeeMemberListModel = new CommitteeMemberListModel();
                // Positions follow the table order: 0 name, 1 type, 2 contact number.
                committeeMemberListModel.setCommitteeMemberName(cursor.getString(0));
                committeeMemberListModel.setCommitteeMemberDesignation(cursor.getString(1));
                committeeMemberListModel.setCommitteeMemberNumber(cursor.getString(2));
                // Index 3 is society_id and is skipped, so the picture is read from index 4.
                committeeMemberListModel.setProfilePic(cursor.getString(4));
                // Adding committee member to list
                committeeMemberList.add(committeeMemberListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return committeeMemberList;
    }

    /**
     * Clears a society's members. Because there is no key, this is the only way to drop duplicates
     * added earlier.
     */
    public void deleteAllCommitteeMembers(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COMMITTEE_MEMBER, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    // Adding new vendor
    public void addVendor(VendorListModel vendorListModel,int societyId) {
        // Stores the category id and category text copied from the vendor model. Nothing checks
        // them against the vendor_category table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VENDOR_CATEGORY_ID, vendorListModel.getVendorCategoryId());
        values.put(VENDOR_NAME, vendorListModel.getVendor());
        values.put(VENDOR_CATEGORY, vendorListModel.getVendorCategory());
        values.put(VENDOR_CONTACT_NO, vendorListModel.getNumber());
        values.put(VENDOR_ALTERNATE_NO, vendorListModel.getAlternateNumber());
        values.put(SOCIETY_ID, societyId);

        // Inserting Row
        db.insert(TABLE_VENDOR, null, values);
        db.close(); // Closing database connection
    }

    // Getting All vendors
    public ArrayList<VendorListModel> getAllVendors(int societyId) {
        // Vendors come back ordered by category id, so vendors of one category sit next to each
        // other.
        ArrayList<VendorListModel> vendorListModels = new ArrayList<VendorListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR + " WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +VENDOR_CATEGORY_ID +" ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VendorListModel vendorListModel = new VendorListModel();
                // Reads positions 0 to 4 of the vendor table. The alternate number is at 4 and
                // society_id at 5 is not read.
                vendorListModel.setVendorCategoryId(cursor.getString(0));
                vendorListModel.setVendor(cursor.getString(1));
                vendorListModel.setVendorCategory(cursor.getString(2));
                vendorListModel.setNumber(cursor.getString(3));
                vendorListModel.setAlternateNumber(cursor.getString(4));

                // Adding vendor to list
                vendorListModels.add(vendorListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vendorListModels;
    }

    /**
     * Removes one society's vendors only. The vendor_category rows are cleared separately by
     * deleteAllVendorsCategory.
     */
    public void deleteAllVendors(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VENDOR, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    // Adding new vendor category
    public void addVendorCategory(VendorCategoryModel vendorCategoryModel,int societyId) {
        // A category id already stored, even under another society, makes the insert return -1 and
        // keep the earlier row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VENDOR_CATEGORY_ID, vendorCategoryModel.getCategoryId());
        values.put(VENDOR_CATEGORY, vendorCategoryModel.getCategoryName());
        values.put(SOCIETY_ID, societyId);

        // Inserting Row
        db.insert(TABLE_VENDOR_CATEGORY, null, values);
        db.close(); // Closing database connection
    }

    // Getting All vendor category
    public ArrayList<VendorCategoryModel> getAllVendorCategory(int societyId) {
        // Lists one society's categories in ascending id order. Ids are kept as text by reading
        // them with getString.
        ArrayList<VendorCategoryModel> vendorCategoryModels = new ArrayList<VendorCategoryModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR_CATEGORY + " WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +VENDOR_CATEGORY_ID +" ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VendorCategoryModel vendorCategoryModel = new VendorCategoryModel();
                // Index 0 is the id and 1 the category text. society_id at 2 is not read.
                vendorCategoryModel.setCategoryId(cursor.getString(0));
                vendorCategoryModel.setCategoryName(cursor.getString(1));

                // Adding category to list
                vendorCategoryModels.add(vendorCategoryModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vendorCategoryModels;
    }

    /**
     * Removes only the category rows. Vendors that name those categories stay in the vendor table.
     */
    public void deleteAllVendorsCategory(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VENDOR_CATEGORY, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    /**
     * Adds one meeting with the id supplied by the model. A duplicate id is rejected by the
     * primary key and the insert returns -1.
     */
    public void addMeeting(MeetingListModel meetingListModel,int societyId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Values are matched to columns by name, so the order of these put calls does not matter.
        values.put(MEETING_ID, meetingListModel.getMeetingId());
        values.put(SOCIETY_ID, societyId);
        values.put(MEETING, meetingListModel.getMeeting());
        values.put(MEETING_DATE, meetingListModel.getDate());
        values.put(MEETING_TYPE, meetingListModel.getMeetingType());
        values.put(MEETING_CREATED_BY, meetingListModel.getMeetingCreatedBy());
        values.put(MEETING_MOM, meetingListModel.getMeetingMom());
        values.put(CREATED_BY_ID, meetingListModel.getCreatedById());
        // Inserting Row
        db.insert(TABLE_MEETING, null, values);
        db.close(); // Closing database connection
    }

    // Getting All meetings
    public ArrayList<MeetingListModel> getAllMeeting(int societyId) {
        // Names its six columns, so the indexes below follow this list, not the table order.
        // created_by_id is not fetched, so listed meetings leave it unset.
        ArrayList<MeetingListModel> meetingListModels = new ArrayList<MeetingListModel>();
        // Select All Query
        String selectQuery = "SELECT " + MEETING_ID + ","+ MEETING + ","+ MEETING_DATE + ","+ MEETING_TYPE + ","+ MEETING_CREATED_BY + ","+ MEETING_MOM+ " FROM " + TABLE_MEETING + " WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +MEETING_ID +" DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MeetingListModel meetingListModel = new MeetingListModel();
                // 0 id, 1 meeting, 2 date, 3 type, 4 creator, 5 minutes text, as listed in the
                // SELECT.
                meetingListModel.setMeetingId(cursor.getString(0));
                meetingListModel.setMeeting(cursor.getString(1));
                meetingListModel.setDate(cursor.getString(2));
                meetingListModel.setMeetingType(cursor.getString(3));
                meetingListModel.setMeetingCreatedBy(cursor.getString(4));
                meetingListModel.setMeetingMom(cursor.getString(5));

                meetingListModels.add(meetingListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return meetingListModels;
    }

    /**
     * Removes one society's meetings. Another society's meetings stay, even if their ids are
     * close.
     */
    public void deleteAllMeeting(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MEETING, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    // Getting single meeting
    public MeetingListModel getMeeting(int id) {
        // Like getEvent, this expects the id to exist. It passes all seven projected values,
        // including created_by_id, to the model constructor.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_MEETING, new String[] { MEETING_ID,
                        MEETING, MEETING_DATE , MEETING_TYPE, MEETING_CREATED_BY, MEETING_MOM, CREATED_BY_ID }, MEETING_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The id is passed as text here, unlike getEvent, which parses it to an int.
        MeetingListModel meeting = new MeetingListModel(cursor.getString(0),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
        cursor.close();
        return meeting;
    }

    /**
     * Ties the notification to both a society and a member, so the same notification lists only
     * for that pair.
     */
    public void addNotification(NotificationListModel notificationListModel,int societyId, int memberId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_ID, notificationListModel.getNotificationId());
        values.put(SOCIETY_ID, societyId);
        // Stored from the argument, not from the model, so the caller decides which member owns
        // the row.
        values.put(NOTIFICATION_MEMBER_ID, memberId);
        values.put(NOTIFICATION_MASTER_ID, notificationListModel.getNotificationMasterId());
        // The model's title is stored in the description column. getAllNotifications reads it back
        // into the title.
        values.put(NOTIFICATION_DESC, notificationListModel.getNotificationTitle());
        values.put(NOTIFICATION_STATUS, notificationListModel.getNotificationStatus());
        values.put(NOTIFICATION_TYPE, notificationListModel.getNotificationType());

        // Inserting Row
        db.insert(TABLE_NOTIFICATION, null, values);
        db.close(); // Closing database connection
    }

    // Getting All notifications
    public ArrayList<NotificationListModel> getAllNotifications(int societyId,int memberId) {
        // Returns the notifications of one member in one society, newest id first.
        ArrayList<NotificationListModel> notificationListModels = new ArrayList<NotificationListModel>();
        // Select All Query
        String selectQuery = "SELECT " + NOTIFICATION_MASTER_ID + ","+ NOTIFICATION_DESC + ","+ NOTIFICATION_STATUS + ","+ NOTIFICATION_TYPE + ","+ NOTIFICATION_ID + " FROM " + TABLE_NOTIFICATION + " WHERE " + SOCIETY_ID +"=" + societyId + " AND " + NOTIFICATION_MEMBER_ID + "=" + memberId + " ORDER BY " +NOTIFICATION_ID +" DESC";

        // societyId and memberId are ints joined into the SQL text, and both must match for a row
        // to be listed.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotificationListModel notificationListModel = new NotificationListModel();
                // Indexes follow the SELECT list: 0 master id, 1 description, 2 status, 3 type, 4
                // id.
                notificationListModel.setNotificationMasterId(cursor.getString(0));
                notificationListModel.setNotificationTitle(cursor.getString(1));
                notificationListModel.setNotificationStatus(cursor.getString(2));
                notificationListModel.setNotificationType(cursor.getString(3));
                notificationListModel.setNotificationId(cursor.getString(4));

                // Adding notification to list
                notificationListModels.add(notificationListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the connection after reading, unlike the other list methods.
        db.close();
        return notificationListModels;
    }

    // Marking single notification as read
    public int updateNotification(String notification_id) {
        // Sets the status of one notification to "R" and returns the rows changed: 1 if the id
        // exists, otherwise 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_STATUS, "R");
        // updating row
        return db.update(TABLE_NOTIFICATION, values, NOTIFICATION_ID + " = ?",
                new String[] { notification_id });
    }

    /**
     * Both society and member must match. With societyId 3 and memberId 7, only rows tagged with
     * both 3 and 7 are deleted.
     */
    public void deleteAllNotifications(int societyId,int memberId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTIFICATION, SOCIETY_ID + " = ? AND " + NOTIFICATION_MEMBER_ID + " = ?",
                new String[] { String.valueOf(societyId), String.valueOf(memberId) });
        db.close();
    }

    // Getting single notification
    public NotificationListModel getNotification(String id) {
        // Expects a matching row. The five projected columns go to the constructor in projection
        // order: id, description, type, master id, status.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NOTIFICATION, new String[] { NOTIFICATION_ID,
                        NOTIFICATION_DESC, NOTIFICATION_TYPE, NOTIFICATION_MASTER_ID, NOTIFICATION_STATUS}, NOTIFICATION_ID + "=?",
                new String[] {String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        NotificationListModel notification = new NotificationListModel(cursor.getString(0),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        return notification;
    }

    // Adding new society rule
    public void addSocietyRule(String society_rule,int societyId){
        // Because society_id is the key, a second rule for the same society is rejected and the
        // insert returns -1. The stored rule is not replaced.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SOCIETY_ID, societyId);
        values.put(S_RULE, society_rule);
        db.insert(TABLE_SOCIETY_RULES, null, values);
        db.close();
    }

    public String getSocietyRule(int societyId){
        // Returned unchanged when the society has no rule row.
        String society_rule = "";
        // The key on society_id limits the result to at most one row.
        String selectQuery = "SELECT " + S_RULE + " FROM " + TABLE_SOCIETY_RULES +" WHERE " + SOCIETY_ID +"=" + societyId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // only the first row is used
        if (cursor.moveToFirst()) {
            // The rule text is the only selected column, so it sits at index 0.
            society_rule = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return society_rule;
    }

    /**
     * Must run before addSocietyRule when replacing a society's rule, because of the key on
     * society_id.
     */
    public void deleteSocietyRule(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SOCIETY_RULES, SOCIETY_ID + " = ? ",
                new String[] { String.valueOf(societyId) });
        db.close();
    }

    /**
     * The grievance id has no key, so the same grievance added twice produces two rows.
     */
    public void addGrievance(GrievanceListModel grievanceListModel,int societyId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Values are matched to columns by name, so they do not follow the table order.
        values.put(GRIEVANCE_ID, grievanceListModel.getGrievanceId());
        values.put(GRIEVANCE, grievanceListModel.getGrievances());
        values.put(GRIEVANCE_CREATED_DATE, grievanceListModel.getCreatedDate());
        values.put(GRIEVANCE_CREATED_BY, grievanceListModel.getCreatedBy());
        values.put(SOCIETY_ID, societyId);
        values.put(GRIEVANCE_DESC, grievanceListModel.getDescription());
        values.put(PROFILE_PIC, grievanceListModel.getProfilePic());

        // Inserting Row
        db.insert(TABLE_GRIEVANCE, null, values);
        db.close(); // Closing database connection
    }

    // Getting All grievance
    public ArrayList<GrievanceListModel> getAllGrievance(int societyId) {
        // Lists one society's grievances in ascending id order. Duplicate ids appear as separate
        // entries.
        ArrayList<GrievanceListModel> grievanceListModels = new ArrayList<GrievanceListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_GRIEVANCE + " WHERE " + SOCIETY_ID +"=" + societyId + " ORDER BY " +GRIEVANCE_ID +" ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                GrievanceListModel grievanceListModel = new GrievanceListModel();
                // Reads SELECT * positions 0 id, 1 grievance, 2 created date, 3 created by.
                grievanceListModel.setGrievanceId(cursor.getString(0));
                grievanceListModel.setGrievances(cursor.getString(1));
                grievanceListModel.setCreatedDate(cursor.getString(2));
                // Description and picture are not read here, so listed grievances leave them
                // unset; getGrievance reads them.
                grievanceListModel.setCreatedBy(cursor.getString(3));

                // Adding grievance to list
                grievanceListModels.add(grievanceListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return grievanceListModels;
    }

    // Getting single grievance
    public GrievanceListModel getGrievance(int id) {
        // The id is not unique in this table, so when several rows share it, the first row the
        // cursor returns is used.
        SQLiteDatabase db = this.getReadableDatabase();

        // Orders its own projection, so the description comes at index 2 here, while in the table
        // it follows created_by.
        Cursor cursor = db.query(TABLE_GRIEVANCE, new String[] { GRIEVANCE_ID,
                        GRIEVANCE, GRIEVANCE_DESC , GRIEVANCE_CREATED_DATE, GRIEVANCE_CREATED_BY, PROFILE_PIC}, GRIEVANCE_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The id text is parsed to an int for the constructor. A row with a null id would make
        // parseInt throw.
        GrievanceListModel grievance = new GrievanceListModel(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
        cursor.close();
        return grievance;
    }

    /**
     * Removes one society's grievances. Since ids are not keys, this is also the only call here
     * that removes grievance rows.
     */
    public void deleteAllGrievance(int societyId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GRIEVANCE, SOCIETY_ID + " = ?",
                new String[] { String.valueOf(societyId) });
        db.close();
    }
}
