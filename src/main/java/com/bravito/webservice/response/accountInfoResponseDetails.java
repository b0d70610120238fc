/*
 * Holds the account payload: a row list whose entries give accountInfoResponse its vehicle
 * numbers, plus address, contact, email and username strings. Each getter returns its stored value
 * as is, and nothing in the class assigns them.
 */
package com.bravito.webservice.response;

import java.util.List;

public class accountInfoResponseDetails {
    private  List<webResponseListRowDetails>  ROW_DATA;
    private String address;
    private String contact_number;
    private String alternate_contact_number;
    private String email_address;
    private String username;

    public List<webResponseListRowDetails> getROW_DATA(){return  ROW_DATA;}
    public String getAddress(){return  address;}
    public String getContactNumber() {return contact_number;}
    public  String getAlternateContacNumber(){return  alternate_contact_number;}
    public String getEmailAddress(){return email_address;}
    public String getUsername() {return username;}
}
