/*
 * Holds one meeting's fields as strings. getMeetingDate reads meeting_dt, getMOM reads meeting_mom
 * and getMeetingType reads meeting_type, so the getter names differ from the field names.
 */
package com.bravito.webservice.response;

public class meetingDetailResponseDetails {
    private String  id;
    private  String name;
    private String meeting_dt;
    private String   meeting_mom;
    private String meeting_type;
    private String    created_by;

   public String getId(){return  id;}
   public String getName(){return  name;}
   public String getMeetingDate(){return  meeting_dt;}
   public String getMOM() { return meeting_mom;}
   public String getMeetingType(){return  meeting_type;}
   public String getCreatedBy(){return  created_by;}
}
