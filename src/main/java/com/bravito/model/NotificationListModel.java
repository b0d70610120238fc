/*
 * Holds one notification's id, title, type, master id and status, all as strings starting as "".
 * The five-argument constructor fills them all at once; the no-argument one leaves them empty for
 * the setters to fill one by one.
 */
package com.bravito.model;

/**
 * Model for notification list. A status of "U" is unread and "R" read.
 */
public class NotificationListModel {

    private String notification_id = "";
    private String notification_title = "";
    private String notification_type = "";
    private String notification_master_id = "";
    /**
     * Stored as given; nothing here checks that it is one of the two status codes.
     */
    private String notification_status = "";

    /**
     * Leaves all five fields as "" until a setter fills them.
     */
    public NotificationListModel() {
    }

    /**
     * Arguments follow the order DatabaseHandler.getNotification reads them in.
     */
    public NotificationListModel(String notification_id, String notification_title, String notification_type, String notification_master_id, String notification_status) {
        // Arguments are stored without checks, so a null argument replaces the "" default and the
        // matching getter then returns null.
        this.notification_id = notification_id;
        this.notification_title = notification_title;
        this.notification_type = notification_type;
        this.notification_master_id = notification_master_id;
        this.notification_status = notification_status;
    }

    public String getNotificationId() {
        return notification_id;
    }

    public void setNotificationId(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotificationTitle() {
        return notification_title;
    }

    public void setNotificationTitle(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotificationType() {
        return notification_type;
    }

    public void setNotificationType(String notification_type) {
        this.notification_type = notification_type;
    }

    public String getNotificationMasterId() {
        return notification_master_id;
    }

    public void setNotificationMasterId(String notification_master_id) {
        this.notification_master_id = notification_master_id;
    }

    public String getNotificationStatus() {
        return notification_status;
    }

    public void setNotificationStatus(String notification_status) {
        this.notification_status = notification_status;
    }
}
