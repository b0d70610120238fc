/*
 * Maps an event list reply onto EventListModel objects for the caller. It reads rows from the
 * shared webResponseListRow payload, which setGB_DATA stores.
 */
package com.bravito.webservice.response;

import com.bravito.model.EventListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the event list. getEventList requires both GB_DATA and ROW_DATA to be non-null.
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
     * Each call builds a new list with one model per row, in the order given. It copies the event
     * id, the name as title, the event date as date-time, the description, the creator, the
     * profile picture and the creator id. Values pass through unchanged, and an empty row list
     * gives an empty list.
     */
    public  ArrayList<EventListModel> getEventList(){
        ArrayList<EventListModel> arrayModels = new ArrayList<EventListModel>();

        List<webResponseListRowDetails>  event = GB_DATA.getROW_DATA();
        for (int i= 0; i < event.size();i++){
            EventListModel eventListModel = new EventListModel();
            eventListModel.setEventId(event.get(i).getEventId());
            eventListModel.setEventTitle(event.get(i).getName());
            eventListModel.setEventDateTime(event.get(i).getEventDate());
            eventListModel.setEventDesc(event.get(i).getDescription());
            eventListModel.setEventCreatedBy(event.get(i).getCreatedBy());
            eventListModel.setProfilePic(event.get(i).getProfilePic());
            eventListModel.setCreatedById(event.get(i).getCreatedById());
            arrayModels.add(eventListModel);

        }
        return arrayModels;
    }
}
