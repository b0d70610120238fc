/*
 * Exposes a single meeting's detail reply; its six getters forward to the stored
 * meetingDetailResponseDetails, with getMOM returning the meeting_mom text. Each of them throws
 * NullPointerException while GB_DATA is still null, so setGB_DATA must come first.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponse;

public class meetingDetailResponse extends WebResponse{
    private meetingDetailResponseDetails GB_DATA = null;

    public void setGB_DATA(meetingDetailResponseDetails GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public meetingDetailResponseDetails getGB_DATA() {
        return GB_DATA;
    }

   public String getId(){return  GB_DATA.getId();}
   public String getName(){return  GB_DATA.getName();}
   public String getMeetingDate(){return  GB_DATA.getMeetingDate();}
   public String getMOM() { return GB_DATA.getMOM();}
   public String getMeetingType(){return  GB_DATA.getMeetingType();}
   public String getCreatedBy(){return  GB_DATA.getCreatedBy();}

}
