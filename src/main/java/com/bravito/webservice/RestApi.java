/*
 * Declares the app's server calls as a Retrofit 1 interface. Each method posts to a PHP script
 * path relative to the endpoint of the adapter that builds the implementation. Each @Query
 * argument goes into the URL query string under its quoted key, not into a request body. All
 * methods return void and report their outcome asynchronously through the Callback, whose type
 * argument decides which response class the reply is converted into. Most calls are scoped by
 * member_id and society_id, and actions with no data to return use the shared WebResponse.
 */
package com.bravito.webservice;

import com.bravito.webservice.response.accountInfoResponse;
import com.bravito.webservice.response.cmListResponse;
import com.bravito.webservice.response.documentListResponse;
import com.bravito.webservice.response.eventDetailResponse;
import com.bravito.webservice.response.eventListResponse;
import com.bravito.webservice.response.financialAddonResponse;
import com.bravito.webservice.response.financialExpenseResponse;
import com.bravito.webservice.response.financialResponse;
import com.bravito.webservice.response.financialRevenueResponse;
import com.bravito.webservice.response.grievanceListResponse;
import com.bravito.webservice.response.maintenanceInfoResponse;
import com.bravito.webservice.response.meetingDetailResponse;
import com.bravito.webservice.response.meetingListResponse;
import com.bravito.webservice.response.memberArrayResponse;
import com.bravito.webservice.response.notificationListResponse;
import com.bravito.webservice.response.userLoginResponse;
import com.bravito.webservice.response.vehicleListResponse;
import com.bravito.webservice.response.vendorCategoryResponse;
import com.bravito.webservice.response.vendorListResponse;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

public interface RestApi {

    /**
     * Reads the account details of one member within one society into accountInfoResponse.
     */
    @POST("/sg_get_account_information.php")
    void getAccountInfo(@Query("member_id") String member_id,
                        @Query("society_id") String society_id,
                        Callback<accountInfoResponse> responseCallback);

    /**
     * Sends the edited email address, alternate number and password as query parameters; the reply
     * carries only the generic message and success strings.
     */
    @POST("/sg_edit_account_information.php")
    void saveAccountInfo(@Query("member_id") String member_id,
                         @Query("society_id") String society_id,
                         @Query("email_address") String email_address,
                         @Query("alternate_contact_number") String alternate_contact_number,
                         @Query("password") String password,
                         Callback<WebResponse> responseCallback);

    /**
     * Takes only a username, with no member or society id.
     */
    @POST("/sg_reset_password.php")
    void forgotPassword(@Query("username") String username,
                        Callback<WebResponse> responseCallback);

    /**
     * search is passed to the server unchanged as the filter text for this list.
     */
    @POST("/sg_get_cm_list.php")
    void getCMList(@Query("member_id") String member_id,
                   @Query("society_id") String society_id,
                   @Query("search") String search,
                   Callback<cmListResponse> responseCallback);

    /**
     * Takes the same member, society and search arguments as getCMList, and the reply is parsed
     * into eventListResponse.
     */
    @POST("/sg_get_event_list.php")
    void getEventList(@Query("member_id") String member_id,
                      @Query("society_id") String society_id,
                      @Query("search") String search,
                      Callback<eventListResponse> responseCallback);

    /**
     * Fetches one event by event_id, the same key that deleteEvent sends.
     */
    @POST("/sg_get_event_details.php")
    void getEventDetails(@Query("member_id") String member_id,
                         @Query("society_id") String society_id,
                         @Query("event_id") String event_id,
                         Callback<eventDetailResponse> responseCallback);

    /**
     * month_year selects the period and is passed unchanged, so its text format is whatever the
     * server accepts.
     */
    @POST("/sg_get_finance_sheet.php")
    void getFinancial(@Query("member_id") String member_id,
                      @Query("society_id") String society_id,
                      @Query("month_year") String month_year,
                      Callback<financialResponse> responseCallback);

    /**
     * Unlike the other search lists, this one also sends member_type next to search.
     */
    @POST("/sg_get_grievance_list.php")
    void getGrievanceList(@Query("member_id") String member_id,
                          @Query("society_id") String society_id,
                          @Query("search") String search,
                          @Query("member_type") String member_type,
                          Callback<grievanceListResponse> responseCallback);

    /**
     * Values map to keys by argument position, so callers must pass meeting_type before search
     * here.
     */
    @POST("/sg_get_meeting_list.php")
    void getMeetingList(@Query("member_id") String member_id,
                        @Query("society_id") String society_id,
                        @Query("meeting_type") String meeting_type,
                        @Query("search") String search,
                        Callback<meetingListResponse> responseCallback);

    /**
     * Fetches one meeting by meeting_id, the key that saveMOM and deleteMeeting also send.
     */
    @POST("/sg_get_meeting_details.php")
    void getMeetingDetails(@Query("member_id") String member_id,
                           @Query("society_id") String society_id,
                           @Query("meeting_id") String meeting_id,
                           Callback<meetingDetailResponse> responseCallback);

    /**
     * Sends both member_type and maintenance_id; notifyMaintenancePending uses the same
     * maintenance_id key.
     */
    @POST("/sg_get_maintenance_list.php")
    void getMaintenanceInfo(@Query("member_id") String member_id,
                            @Query("society_id") String society_id,
                            @Query("member_type") String member_type,
                            @Query("maintenance_id") String maintenance_id,
                            Callback<maintenanceInfoResponse> responseCallback);

    /**
     * Sends only the member and society ids, with no search filter.
     */
    @POST("/sg_get_document_list.php")
    void getDocumentList(@Query("member_id") String member_id,
                         @Query("society_id") String society_id,
                         Callback<documentListResponse> responseCallback);

    /**
     * Loads vendor categories into vendorCategoryResponse; getVendorList separately takes a
     * vendor_category_id.
     */
    @POST("/sg_get_vendor_category.php")
    void getVendorCategory(@Query("member_id") String member_id,
                           @Query("society_id") String society_id,
                           Callback<vendorCategoryResponse> vendorCategoryResponseCallback);

    /**
     * The category id and the search text are sent together, and each is passed unchanged.
     */
    @POST("/sg_get_vendor_list.php")
    void getVendorList(@Query("member_id") String member_id,
                       @Query("society_id") String society_id,
                       @Query("vendor_category_id") String vendor_category_id,
                       @Query("search") String search,
                       Callback<vendorListResponse> vendorListResponseCallback);

    /**
     * Sends no search text; the reply is parsed into notificationListResponse.
     */
    @POST("/sg_get_notification_list.php")
    void getNotificationlist(@Query("member_id") String member_id,
                       @Query("society_id") String society_id,
                       Callback<notificationListResponse> notificationListResponseCallback);

    /**
     * Sends member_type and search, in that argument order, and the reply is parsed into
     * vehicleListResponse.
     */
    @POST("/sg_get_vehicle_search_list.php")
    void getVehicleList(@Query("member_id") String member_id,
                        @Query("society_id") String society_id,
                        @Query("member_type") String member_type,
                        @Query("search") String search,
                        Callback<vehicleListResponse> vehicleListCallback);

    /**
     * The reply is parsed into the generic WebResponse, so only its message and success strings
     * reach the caller.
     */
    @POST("/sg_get_society_rule.php")
    void getSocietyRule(@Query("member_id") String member_id,
                        @Query("society_id") String society_id,
                        Callback<WebResponse> responseCallback);

    /**
     * Names the maintenance record by maintenance_id; the reply carries only message and success.
     */
    @POST("/sg_notify_to_nonpaid_members.php")
    void notifyMaintenancePending(@Query("member_id") String member_id,
                                  @Query("society_id") String society_id,
                                  @Query("maintenance_id") String maintenance_id,
                                  Callback<WebResponse> responseCallback);

    /**
     * Sends no member or society id, only the contact details supplied.
     */
    @POST("/sg_save_contact.php")
    void inquiry(@Query("name") String name,
                 @Query("contact_number") String contact_number,
                 @Query("register_as") String register_as,
                 @Query("city") String city,
                 @Query("pincode") String pincode,
                 Callback<WebResponse> responseCallback);

    /**
     * The Java parameter eventId is sent under the key event_id; renaming the parameter changes
     * nothing in the request, while changing the quoted key does.
     */
    @POST("/sg_delete_event.php")
    void deleteEvent(@Query("member_id") String member_id,
                     @Query("society_id") String society_id,
                     @Query("event_id") String eventId,
                     Callback<WebResponse> responseCallback);

    /**
     * The meeting counterpart of deleteEvent, keyed by meeting_id.
     */
    @POST("/sg_delete_meeting.php")
    void deleteMeeting(@Query("member_id") String member_id,
                       @Query("society_id") String society_id,
                       @Query("meeting_id") String meeting_id,
                       Callback<WebResponse> responseCallback);

    /**
     * The three finance sub-lists share member_id, society_id and finance_id, and differ only in
     * script path and response class.
     */
    @POST("/sg_get_revenue_list.php")
    void getFinancialRevenueList(@Query("member_id") String member_id,
                                 @Query("society_id") String society_id,
                                 @Query("finance_id") String finance_id,
                                 Callback<financialRevenueResponse> financialRevenueResponseCallback);

    /**
     * Same arguments as getFinancialRevenueList; the reply is parsed into
     * financialExpenseResponse.
     */
    @POST("/sg_get_expense_list.php")
    void getFinancialExpenseList(@Query("member_id") String member_id,
                                 @Query("society_id") String society_id,
                                 @Query("finance_id") String finance_id,
                                 Callback<financialExpenseResponse> financialExpenseResponseCallback);

    /**
     * Same arguments again; the reply is parsed into financialAddonResponse.
     */
    @POST("/sg_get_add_ons_list.php")
    void getFinancialAddOnList(@Query("member_id") String member_id,
                               @Query("society_id") String society_id,
                               @Query("finance_id") String finance_id,
                               Callback<financialAddonResponse> financialAddonResponseCallback);

    /**
     * Sends a single notification_id; the reply carries only message and success.
     */
    @POST("/sg_save_read_notification.php")
    void changeNotificationStatus(@Query("member_id") String member_id,
                          @Query("society_id") String society_id,
                          @Query("notification_id") String notification_id,
                          Callback<WebResponse> responseCallback);

    /**
     * One of three calls here, with forgotPassword and inquiry, that sends no member_id or
     * society_id.
     */
    @POST("/sg_check_user.php")
    void userLogin(@Query("username") String username,
                   @Query("password") String password,
                   Callback<userLoginResponse> responseCallback);

    /**
     * Sends imei_no and request_id together with the member and society ids.
     */
    @POST("/sg_save_gcm_regid.php")
    void saveGCMReqId(@Query("member_id") String member_id,
                      @Query("society_id") String society_id,
                      @Query("imei_no") String imei_no,
                      @Query("request_id") String request_id,
                      Callback<WebResponse> responseCallback);


    /**
     * The Java parameter event_description is sent under the key event_desc, and event_dt carries
     * the date as text.
     */
    @POST("/sg_save_event.php")
    void saveEventDetails(@Query("member_id") String member_id,
                          @Query("society_id") String society_id,
                          @Query("event_name") String event_name,
                          @Query("event_desc") String event_description,
                          @Query("event_dt") String event_dt,
                          Callback<WebResponse> responseCallback);

    /**
     * All seven values are strings, amounts and dates included, so the caller must do any
     * formatting before the call.
     */
    @POST("/sg_save_maintenance.php")
    void saveMaintenance(@Query("member_id") String member_id,
                         @Query("society_id") String society_id,
                         @Query("start_date") String start_date,
                         @Query("end_date") String end_date,
                         @Query("maintenance_amount") String maintenance_amount,
                         @Query("maintenance_dt") String maintenance_dt,
                         @Query("maintenance_desc") String maintenance_desc,
                         Callback<WebResponse> responseCallback);

    /**
     * The subject and description travel as query parameters like every other argument.
     */
    @POST("/sg_save_grievance.php")
    void saveGrievance(@Query("member_id") String member_id,
                       @Query("society_id") String society_id,
                       @Query("grievance_subject") String grievance_subject,
                       @Query("grievance_desc") String grievance_desc,
                       Callback<WebResponse> responseCallback);

    /**
     * The meeting date and time are sent under separate keys.
     */
    @POST("/sg_save_meeting.php")
    void saveMeeting(@Query("member_id") String member_id,
                     @Query("society_id") String society_id,
                     @Query("meeting_type") String meeting_type,
                     @Query("meeting_subject") String meeting_subject,
                     @Query("meeting_dt") String meeting_dt,
                     @Query("meeting_time") String meeting_time,
                     Callback<WebResponse> responseCallback);

    /**
     * Attaches the meeting_mom text to the meeting named by meeting_id.
     */
    @POST("/sg_save_mom.php")
    void saveMOM(@Query("member_id") String member_id,
                 @Query("society_id") String society_id,
                 @Query("meeting_id") String meeting_id,
                 @Query("meeting_mom") String meeting_mom,
                 Callback<WebResponse> responseCallback);

    /**
     * inquiry_member_id is a second member id, separate from the sender's member_id.
     */
    @POST("/sg_save_contact_admin.php")
    void saveContactAdmin(@Query("member_id") String member_id,
                          @Query("society_id") String society_id,
                          @Query("inquiry_type") String inquiry_type,
                          @Query("inquiry_member_id") String inquiry_member_id,
                          @Query("comments") String comments,
                          Callback<WebResponse> responseCallback);

    /**
     * Sends only the member and society ids, and the reply is parsed into memberArrayResponse.
     */
    @POST("/sg_get_member_list.php")
    void getMemberArray(@Query("member_id") String member_id,
                          @Query("society_id") String society_id,
                          Callback<memberArrayResponse> responseCallback);
}
