/*
 * One flat record shared by several list and detail replies. Each private field is named after a
 * snake_case reply key. With a converter that works by field name, a reply fills only the fields
 * whose keys it carries and leaves the rest null. Every value, amounts and dates included, is kept
 * as a String, so callers parse it themselves. Getter names do not always mirror their fields, so
 * the field name, not the accessor, must match the server.
 */
package com.bravito.webservice;

public class WebResponseModel {

    /**
     * Phone numbers are kept as text, so leading zeros or a plus sign survive.
     */
    private String contact_number;
    private String alternate_contact_number;
    private String name;
    /**
     * Generic identifier read and written through getId and setId; it is separate from the
     * event_id, grievance_id and notification_master_id fields.
     */
    private String id;
    private String category_id;
    private String meeting_dt;
    private String cm_type_name;
    private String revenue_type;
    /**
     * Kept as a String, so summing or comparing amounts needs an explicit parse, which can fail on
     * malformed text.
     */
    private String amount;
    private String description;
    private String expense_name;
    /**
     * Exposed as getCreatedDate and setCreatedDate; like every date field here, it is unparsed
     * text.
     */
    private String created_dt;
    private String server_file;
    private String file_type;
    private String event_id;
    private String event_dt;
    /**
     * Distinct from created_member_id, which getCreatedById returns despite the similar name.
     */
    private String created_by;
    private String grievance_id;
    private String meeting_mom;
    private String meeting_type;
    /**
     * This field and each one after it, down to created_member_id, has a getter but no setter, and
     * nothing in this class assigns them, so they hold a value only when deserialization writes
     * the field directly.
     */
    private String vehicle_no;
    private String member_detail;
    private String member_contact;
    private String notification_type;
    private String notification_desc;
    /**
     * Kept as text; nothing here limits its values or checks them.
     */
    private String status;
    private String notification_master_id;
    private String profile_pic;
    private String created_member_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getContactNumber() {
        return contact_number;
    }

    public void setContactNumber(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getAlternateContactNumber() {
        return alternate_contact_number;
    }

    public void setAlternateContactNumber(String alternate_contact_number) {
        this.alternate_contact_number = alternate_contact_number;
    }

    public String getMeetingDt() {
        return meeting_dt;
    }

    public void setMeetingDt(String meeting_dt) {
        this.meeting_dt = meeting_dt;
    }

    /**
     * The accessor spells the cm prefix as CM, while the field keeps the reply's lowercase key.
     */
    public String getCMTypeName() {
        return cm_type_name;
    }

    public void setCMTypeName(String cm_type_name) {
        this.cm_type_name = cm_type_name;
    }

    public String getRevenueType() {
        return revenue_type;
    }

    public void setRevenueType(String revenue_type) {
        this.revenue_type = revenue_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpenseName() {
        return expense_name;
    }

    public void setExpenseName(String expense_name) {
        this.expense_name = expense_name;
    }

    public String getCreatedDate() {
        return created_dt;
    }

    public void setCreatedDate(String created_dt) {
        this.created_dt = created_dt;
    }

    public String getServerFile() {
        return server_file;
    }

    public void setServerFile(String server_file) {
        this.server_file = server_file;
    }

    public String getFileType() {
        return file_type;
    }

    public void setFileType(String file_type) {
        this.file_type = file_type;
    }

    public String getEventId() {
        return event_id;
    }

    public void setEventId(String event_id) {
        this.event_id = event_id;
    }

    public String getEventDate() {
        return event_dt;
    }

    public void setEventDate(String event_dt) {
        this.event_dt = event_dt;
    }

    public String getCreatedBy() {
        return created_by;
    }

    public void setCreatedBy(String created_by) {
        this.created_by = created_by;
    }

    public String getGrievanceId() {
        return grievance_id;
    }

    public void setGrievanceId(String grievance_id) {
        this.grievance_id = grievance_id;
    }

    public String getMeetingMom() {
        return meeting_mom;
    }

    public void setMeetingMom(String meeting_mom) {
        this.meeting_mom = meeting_mom;
    }

    public String getMeetingType() {
        return meeting_type;
    }

    public void setMeetingType(String meeting_type) {
        this.meeting_type = meeting_type;
    }

    public String getVehicleNo() {
        return vehicle_no;
    }

    public String getMemberDetail() {
        return member_detail;
    }

    public String getMemberContact() {
        return member_contact;
    }

    public String getNotificationType() {
        return notification_type;
    }

    public String getNotificationDesc() {
        return notification_desc;
    }

    public String getStatus() {
        return status;
    }

    public String getNotificationMasterId() {
        return notification_master_id;
    }

    public String getProfilePic() {
        return profile_pic;
    }

    /**
     * Returns created_member_id, not created_by; choose this or getCreatedBy according to which
     * key the reply fills.
     */
    public String getCreatedById() {
        return created_member_id;
    }
}
