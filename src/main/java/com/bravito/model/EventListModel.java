/*
 * Holds one event's title, date-time text, id, description, creator, creator id and profile
 * picture as strings. Fields start empty, so a constructor that skips them leaves "" rather than
 * null.
 */
package com.bravito.model;

public class EventListModel {

    public EventListModel() {
    }

    private String event_title = "";
    private String event_datetime = "";
    private String event_id = "";
    private String event_desc = "";
    private String event_created_by = "";
    private String profile_pic = "";
    private String event_created_by_id = "";

    /**
     * Sets only id, title and date-time; description, creator, picture and creator id stay "".
     */
    public EventListModel(int id, String title,
                          String datetime) {
        super();
        // The int id is stored as text, so 7 is kept and returned by getEventId as "7".
        this.event_id = String.valueOf(id);
        this.event_title = title;
        this.event_datetime = datetime;

    }

    /**
     * Argument order is id, title, date-time, description, creator, picture, creator id. The last
     * argument is what getCreatedById returns, not getEventCreatedBy.
     */
    public EventListModel(int id, String title, String datetime, String description, String created_by, String profile_pic, String created_by_id) {
        super();
        this.event_id = String.valueOf(id);
        this.event_title = title;
        this.event_datetime = datetime;
        this.event_desc = description;
        this.event_created_by = created_by;
        this.profile_pic = profile_pic;
        this.event_created_by_id = created_by_id;
    }

    public String getEventTitle() {
        return event_title;
    }

    public void setEventTitle(String event_title) {
        this.event_title = event_title;
    }

    public String getEventDateTime() {
        return event_datetime;
    }

    public void setEventDateTime(String event_datetime) {
        this.event_datetime = event_datetime;

    }

    public String getEventId() {
        return event_id;
    }

    public void setEventId(String event_id) {
        this.event_id = event_id;
    }

    public String getEventDesc() {
        return event_desc;
    }

    public void setEventDesc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getEventCreatedBy() {
        return event_created_by;
    }

    public void setEventCreatedBy(String event_created_by) {
        this.event_created_by = event_created_by;
    }

    public String getProfilePic() {
        return profile_pic;
    }

    public void setProfilePic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getCreatedById() {
        return event_created_by_id;
    }

    public void setCreatedById(String event_created_by_id) {
        this.event_created_by_id = event_created_by_id;
    }

}
