/*
 * Exposes a single event's detail reply. Its four getters delegate to the stored
 * eventDetailResponseDetails, so they throw NullPointerException until setGB_DATA has given
 * GB_DATA a non-null value.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponse;

public class eventDetailResponse extends WebResponse {
    private eventDetailResponseDetails GB_DATA = null;

    public void setGB_DATA(eventDetailResponseDetails GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public eventDetailResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    public String getName(){return  GB_DATA.getName();}
    public String getEventDate(){return  GB_DATA.getEventDate();}
    public String getDescription() { return GB_DATA.getDescription();}
    public String getCreatedBy(){return  GB_DATA.getCreatedBy();}

}
