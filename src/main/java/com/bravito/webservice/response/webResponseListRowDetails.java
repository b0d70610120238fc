/*
 * Wraps one row of a list payload around a WebResponseModel and exposes its fields through getters
 * that each forward to detail. Each response class reads only the subset it needs, such as id and
 * name for vendor categories or vehicle number and member contact for vehicles, so one row type
 * serves all the list responses here.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponseModel;

public class webResponseListRowDetails {

    /**
     * Every getter dereferences this field, so a row whose detail is null throws
     * NullPointerException on any getter call.
     */
    private WebResponseModel detail;

    /**
     * Values stay as strings here: memberArrayResponse parses the id to an integer, while the
     * other responses copy it as text.
     */
    public String getId(){
        return detail.getId();
    }
    public String getName(){
        return detail.getName();
    }
    public String getCategoryId(){
        return detail.getCategoryId();
    }
    public String getContactNumber(){
        return detail.getContactNumber();
    }
    public String getAlternateContactNumber(){
        return detail.getAlternateContactNumber();
    }
    public String getMeetingDt(){
        return detail.getMeetingDt();
    }
    public String getCMTypeName(){
        return detail.getCMTypeName();
    }
    public String getRevenueType(){
        return detail.getRevenueType();
    }
    public String getAmount(){
        return detail.getAmount();
    }
    public String getDescription(){
        return detail.getDescription();
    }
    public String getExpenseName(){
        return detail.getExpenseName();
    }
    public String getCreatedDate(){
        return detail.getCreatedDate();
    }
    public String getServerFile(){
        return detail.getServerFile();
    }
    public String getFileType(){
        return detail.getFileType();
    }
    public String getEventId(){
        return detail.getEventId();
    }
    public String getEventDate(){
        return detail.getEventDate();
    }
    public String getCreatedBy(){
        return detail.getCreatedBy();
    }
    public String getGrievanceId(){
        return detail.getGrievanceId();
    }
    public String getMeetingMom(){
        return detail.getMeetingMom();
    }
    public String getMeetingType(){
        return detail.getMeetingType();
    }
    public String getVehicleNo(){ return detail.getVehicleNo();}
    public String getMemberDetail(){ return detail.getMemberDetail();}
    public String getMemberContact(){ return detail.getMemberContact();}
    public String getNotificationType(){ return detail.getNotificationType();}
    /**
     * Supplies the notification title in notificationListResponse.
     */
    public String getNotificationDesc(){ return detail.getNotificationDesc();}
    public String getStatus(){ return detail.getStatus();}
    public String getNotificationMasterId(){ return detail.getNotificationMasterId();}
    public String getProfilePic(){ return detail.getProfilePic();}
    /**
     * Read only by meetingListResponse, alongside the value from getCreatedBy.
     */
    public String getCreatedById(){ return detail.getCreatedById();}
}
