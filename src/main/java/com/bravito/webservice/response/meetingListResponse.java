/*
 * Holds a list payload and turns its rows into MeetingListModel objects. getMeetingList reads the
 * row list in GB_DATA and copies seven fields from each row into a new model, so GB_DATA must be
 * set before it is called.
 */
package com.bravito.webservice.response;

import com.bravito.model.MeetingListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class meetingListResponse extends WebResponse {

    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    /**
     * Builds a new list on every call, with one model per row in the rows' order. An empty row
     * list gives an empty result, while a null GB_DATA or a null row list throws
     * NullPointerException.
     */
    public ArrayList<MeetingListModel> getMeetingList(){

        ArrayList<MeetingListModel> arrayModels = new ArrayList<>();
        List<webResponseListRowDetails> meeting = GB_DATA.getROW_DATA();

        for(int i=0; i< meeting.size(); i++){
            MeetingListModel meetinglistmodel = new MeetingListModel();
            meetinglistmodel.setMeeting(meeting.get(i).getName());
            meetinglistmodel.setDate(meeting.get(i).getMeetingDt());
            meetinglistmodel.setMeetingId(meeting.get(i).getId());
            meetinglistmodel.setMeetingType(meeting.get(i).getMeetingType());
            meetinglistmodel.setMeetingCreatedBy(meeting.get(i).getCreatedBy());
            meetinglistmodel.setMeetingMom(meeting.get(i).getMeetingMom());
            meetinglistmodel.setCreatedById(meeting.get(i).getCreatedById());
            arrayModels.add(meetinglistmodel);
        }
        return arrayModels;
    }
}
