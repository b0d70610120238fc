/*
 * Turns a list payload into NotificationListModel objects: getNotificationList walks the rows in
 * GB_DATA in order and copies five fields from each into a new model. GB_DATA must be set first,
 * or the call throws NullPointerException.
 */
package com.bravito.webservice.response;

import com.bravito.model.NotificationListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class notificationListResponse extends WebResponse {

    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    /**
     * Returns a fresh list on each call, and an empty row list yields an empty list.
     */
    public ArrayList<NotificationListModel> getNotificationList(){

        ArrayList<NotificationListModel> arrayModels = new ArrayList<>();
        List<webResponseListRowDetails> notification = GB_DATA.getROW_DATA();

        for(int i=0; i< notification.size(); i++){
            NotificationListModel notificationListModel = new NotificationListModel();
            notificationListModel.setNotificationId(notification.get(i).getId());
            // The title kept for a notification comes from the row's description field, not from a
            // separate title field.
            notificationListModel.setNotificationTitle(notification.get(i).getNotificationDesc());
            notificationListModel.setNotificationType(notification.get(i).getNotificationType());
            notificationListModel.setNotificationMasterId(notification.get(i).getNotificationMasterId());
            notificationListModel.setNotificationStatus(notification.get(i).getStatus());
            arrayModels.add(notificationListModel);
        }
        return arrayModels;
    }
}
