package com.bravito.webservice.response;

import com.bravito.model.EventListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the event list. setEventList requires both GB_DATA and ROW_DATA to be non-null.
 */
public class eventListResponse extends WebResponse {
    private webResponseListRow GB_DATA = null;

    public void setGB_DATA(webResponseListRow GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    /**
     * Copies seven fields from each row into a new EventListModel and keeps row order. The row
     * name becomes the title and the event date becomes the date-time. An empty row list gives an
     * empty list.
     */
    public  ArrayList<EventListModel> setEventList(){
        ArrayList<EventListModel> arrayModels = new ArrayList<EventListModel>();

        List<webResponseListRowDetails>  vendor = GB_DATA.getROW_DATA();
        for (int i= 0; i < vendor.size();i++){
            EventListModel eventListModel = new EventListModel();
            eventListModel.setEventId(vendor.get(i).getEventId());
            eventListModel.setEventTitle(vendor.get(i).getName());
            eventListModel.setEventDateTime(vendor.get(i).getEventDate());
            eventListModel.setEventDesc(vendor.get(i).getDescription());
            eventListModel.setEventCreatedBy(vendor.get(i).getCreatedBy());
            eventListModel.setProfilePic(vendor.get(i).getProfilePic());
            eventListModel.setCreatedById(vendor.get(i).getCreatedById());
            arrayModels.add(eventListModel);

        }
        return arrayModels;
    }
}
