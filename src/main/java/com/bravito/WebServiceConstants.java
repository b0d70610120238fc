package com.bravito;

public class WebServiceConstants {
	// Host of the web service. The "bravito.host" system property points the app at another
	// server, such as the stand-in on this machine.
	public static final String WS_HOST = System.getProperty("bravito.host", "http://www.community-portal.example");

	// Base URL of the web service
	public static final String WS_DOMAIN = WS_HOST + "/ws/";
	
	public static final String DOCUMENT_LINK = WS_HOST + "/secure_source/files/society_documents/";
	
	public static final String PROFILEPIC_LINK = WS_HOST + "/secure_source/files/profile_pic/";
	
	//For Login
	public static final String CHECK_USER = "sg_check_user.php";
	
	//For Save GCM Registration Id
	public static final String SAVE_GCM_REQ_ID = "sg_save_gcm_regid.php";
	
	//For Forgot Password
	public static final String FORGOT_PASSWORD = "sg_reset_password.php";
	
	//For InquiryForm
	public static final String SAVE_CONTACT = "sg_save_contact.php";
	
	//For InquiryForm
	public static final String SAVE_CONTACT_APP_ADMIN = "sg_save_contact_admin.php";
	
	//For Get Account Details
	public static final String GET_ACCOUNT_INFO = "sg_get_account_information.php";
	
	//For Save Account Details
	public static final String SAVE_ACCOUNT_INFO = "sg_edit_account_information.php";
	
	//For Save Maintenance Details
	public static final String SAVE_MAINTENANCE = "sg_save_maintenance.php";
	
	//For  Get Maintenance Details
	public static final String GET_MAINTENANCE = "sg_get_maintenance_list.php";
	
	//For  Save Event Details
	public static final String SAVE_EVENT = "sg_save_event.php";
	
	//For  Get Event List
	public static final String GET_EVENT_LIST = "sg_get_event_list.php";
		
	//For  Get Vendor Category Details
	public static final String GET_VENDOR_CATEGORY = "sg_get_vendor_category.php";
	
	//For  Get Vendor List Details
	public static final String GET_VENDOR_LIST = "sg_get_vendor_list.php";
	
	//For  Get Vehicle List
	public static final String GET_VEHICLE_LIST = "sg_get_vehicle_search_list.php";
	
	//For  Save Grievance Details
	public static final String SAVE_GRIEVANCE = "sg_save_grievance.php";
	
	//For  Get Grievance List
	public static final String GET_GRIEVANCE_LIST = "sg_get_grievance_list.php";
	
	//For  Get Committee Member Details
	public static final String GET_COMMITTEE_MEMBER_LIST = "sg_get_cm_list.php";
	
	//For  Save Meeting
	public static final String SAVE_MEETING = "sg_save_meeting.php";
	
	//For  Get Meeting List
	public static final String GET_MEETING_LIST = "sg_get_meeting_list.php";

	//For  Get Meeting Details
	public static final String GET_MEETING_DETAILS = "sg_get_meeting_details.php";
	
	//For  Save Minutes of Meeting
	public static final String SAVE_MOM = "sg_save_mom.php";
	
	//For  Get Member List
	public static final String GET_MEMBER_LIST = "sg_get_member_list.php";
	
	//For  save Notification status (seen / unseen)
	public static final String SAVE_NOTIFICATION_STATUS = "sg_save_read_notification.php";
		
	//For  Get Notification List
	public static final String GET_NOTIFICATION_LIST = "sg_get_notification_list.php";
	
	//For  Delete Event
	public static final String DELETE_EVENT = "sg_delete_event.php";
		
	//For  Delete Meeting
	public static final String DELETE_MEETING = "sg_delete_meeting.php";
	
	//For  Get Document List
	public static final String GET_DOCUMENT_LIST = "sg_get_document_list.php";
	
	//For Save Profile Pic
	public static final String SAVE_PROFILE_PIC = "sg_save_profile_pic.php";
	
	//For Notify - Maintenance Pending
    public static final String  NOTIFY_MAINTENANCE_PENDING="sg_notify_to_nonpaid_members.php";
    
  //For  Get Financial List
	public static final String GET_FINANCIAL = "sg_get_finance_sheet.php";
	
	//For  Get Financial Expense List
	public static final String GET_FINANCIAL_EXPENSE_LIST = "sg_get_expense_list.php";
	
	//For  Get Financial Revenue List
	public static final String GET_FINANCIAL_REVENUE_LIST = "sg_get_revenue_list.php";
	
	//For  Get Financial Add-ons List
	public static final String GET_FINANCIAL_ADDON_LIST = "sg_get_add_ons_list.php";
	
	//For Get Event Details
	public static final String GET_EVENT_DETAILS = "sg_get_event_details.php";
	
	//For Get Society Rule
	public static final String GET_SOCIETY_RULE = "sg_get_society_rule.php";
	
	
	
    public static final String SOCIETY_ID = "society_id";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String MAINTENANCE_DESCRIPTION = "maintenance_desc";
	public static final String MAINTENANCE_DATE = "maintenance_dt";
	public static final String MAINTENANCE_AMOUNT = "maintenance_amount";
	public static final String EVENT_DATE = "event_dt";
	public static final String MEMBER_TYPE = "member_type";
	public static final String MEMBER_ID = "member_id";
	public static final String NAME = "name";
	public static final String CONTACT_NUMBER = "contact_number";
	public static final String ALTERNATE_CONTACT_NUMBER = "alternate_contact_number";
	public static final String EMAIL_ADDRESS = "email_address";
	public static final String STATE = "state";
	public static final String CITY = "city";
	public static final String PINCODE = "pincode";
	public static final String MONTH_YEAR = "month_year";
	public static final String EVENT_NAME = "event_name";
	public static final String EVENT_DESCRIPTION = "event_desc";
	public static final String VENDOR_CATEGORY_ID = "vendor_category_id";
	public static final String PROFILE_PIC = "image";
	public static final String SEARCH_TXT = "search";
	public static final String GRIEVANCE_SUBJECT = "grievance_subject";
	public static final String GRIEVANCE_DESCRIPTION = "grievance_desc";
	public static final String MEETING_SUBJECT = "meeting_subject";
	public static final String MEETING_DATE = "meeting_dt";
	public static final String MEETING_TIME = "meeting_time";
	public static final String MEETING_TYPE = "meeting_type";
	public static final String MEETING_ID = "meeting_id";
	public static final String MOM = "meeting_mom";
	public static final String NOTIFICATION_ID = "notification_id";
	public static final String IMEI_NO = "imei_no";
	public static final String COMMENTS = "comments";
	public static final String START_DATE = "start_date";
	public static final String END_DATE = "end_date";
	public static final String INQUIRY_TYPE = "inquiry_type";
	public static final String INQUIRY_MEMBER_ID = "inquiry_member_id";
	public static final String MAINTENANCE_ID = "maintenance_id";
	public static final String EVENT_ID = "event_id";
	public static final String REQUEST_ID = "request_id";
	public static final String FINANCE_ID = "finance_id";
	public static final String REGISTER_AS = "register_as";
	
}
