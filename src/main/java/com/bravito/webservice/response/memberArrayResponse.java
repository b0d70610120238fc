/*
 * Copies member ids and names from a list payload into the shared ApplicationConstants.hashMembers
 * table, keyed by member id.
 */
package com.bravito.webservice.response;

import com.bravito.ApplicationConstants;
import com.bravito.webservice.WebResponse;

import java.util.List;

public class memberArrayResponse extends WebResponse {

    private webResponseListRow GB_DATA;


    public void setGB_DATA(webResponseListRow GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    public void setMemberArray(){

        List<webResponseListRowDetails> members = GB_DATA.getROW_DATA();

        // Each id goes through Integer.parseInt, so a null or non-numeric id throws
        // NumberFormatException and stops the loop, leaving rows before it already stored.
        for(int i=0; i < members.size(); i++)
            ApplicationConstants.hashMembers.put(Integer.parseInt(members.get(i).getId()),members.get(i).getName());
    }
}
