/*
 * Holds one event's fields as strings. getEventDate reads event_dt and getCreatedBy reads
 * created_by, so the getter names differ from the field names.
 */
package com.bravito.webservice.response;

public class eventDetailResponseDetails {
    private  String name;
    private String event_dt;
    private String description;
    private String created_by;

    public String getName(){return  name;}
    public String getEventDate() {return event_dt;}
    public String getDescription(){return description;}
    public String getCreatedBy() {return  created_by;}
}
