/*
 * Holds one meeting's title, date, id, type, creator, creator id and meeting_mom text as strings,
 * each starting empty.
 */
package com.bravito.model;

public class MeetingListModel {

    /**
     * Model for meeting list
     */

    private String meeting = "";
    private String date = "";
    private String meeting_id = "";
    private String meeting_type = "";
    private String meeting_created_by = "";
    /**
     * Read and written only through getMeetingMom and setMeetingMom.
     */
    private String meeting_mom = "";
    private String meeting_created_by_id = "";

    public MeetingListModel() {
    }

    /**
     * Unlike the event and grievance models, the id comes in already as a String and is stored
     * unchanged. The argument order is id, meeting, date, type, creator, meeting_mom, creator id.
     * Swapping the creator and creator id arguments would go unnoticed, because both are strings.
     */
    public MeetingListModel(String meeting_id, String meeting,
                            String date, String meeting_type, String meeting_created_by, String meeting_mom, String meeting_created_by_id) {
        super();
        this.meeting_id = meeting_id;
        this.meeting = meeting;
        this.date = date;
        this.meeting_type = meeting_type;
        this.meeting_created_by = meeting_created_by;
        this.meeting_mom = meeting_mom;
        this.meeting_created_by_id = meeting_created_by_id;

    }

    public String getMeeting() {
        return meeting;
    }

    public void setMeeting(String meeting) {
        this.meeting = meeting;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMeetingId() {
        return meeting_id;
    }

    public void setMeetingId(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getMeetingType() {
        return meeting_type;
    }

    public void setMeetingType(String meeting_type) {
        this.meeting_type = meeting_type;
    }

    public String getMeetingCreatedBy() {
        return meeting_created_by;
    }

    public void setMeetingCreatedBy(String meeting_created_by) {
        this.meeting_created_by = meeting_created_by;
    }

    public String getMeetingMom() {
        return meeting_mom;
    }

    public void setMeetingMom(String meeting_mom) {
        this.meeting_mom = meeting_mom;
    }

    /**
     * Returns meeting_created_by_id, which differs from getMeetingCreatedBy.
     */
    public String getCreatedById() {
        return meeting_created_by_id;
    }

    public void setCreatedById(String meeting_created_by_id) {
        this.meeting_created_by_id = meeting_created_by_id;
    }

}
