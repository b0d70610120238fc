/*
 * Keeps the signed-in member's session data and settings in one private SharedPreferences file,
 * with one shared instance handed out by getInstance. Generic typed getters and setters wrap the
 * preferences and a single editor. The named accessors route through them using fixed short keys.
 * Every setter commits straight away, so each value is written before the call returns. logoff
 * removes the member and society keys one at a time, and addNotification appends to a single
 * pipe-separated string.
 */
package com.bravito;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationSharedPreference {
	/**
	 * Name of the preferences file; instances built from any context read and write the data
	 * stored under this name.
	 */
	private final String MY_PREFS = "*** Bravito App ***";
	/**
	 * These strings are the stored keys, not values; changing one leaves data saved under the old
	 * key unreadable through these accessors.
	 */
	private String userName = "SGUN";
	private String password = "SGPW";
	private String memberId = "SGMI";
	private String memberType = "SGMT";
	private String societyId = "SGSI";
	private String propertyStatus = "SGPS";
	private String isLandLord = "SGLL";
	private String societyName = "SGNM";
	private String notCnt = "SGNC";
	private String profilePic = "SGPP";
    private static final String KEY_NOTIFICATIONS = "SGNOT";
	
	
	/**
	 * Created on the first getInstance call; later calls return it and ignore the context they
	 * pass.
	 */
	private static ApplicationSharedPreference sharedPreference = null;
    private final SharedPreferences prefs;
    /**
     * One editor is kept for the life of the object and reused by every setter and removal.
     */
    private final SharedPreferences.Editor editor;
    
    
    public ApplicationSharedPreference(Context ctx) {
        this.prefs = ctx.getSharedPreferences(MY_PREFS,
                Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
    
    public static synchronized ApplicationSharedPreference getInstance(Context ctx) {
        if (sharedPreference == null) {
            sharedPreference = new ApplicationSharedPreference(ctx);
        }
        return sharedPreference;
    }
    
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }
    
    /**
     * Returns boolean value if found.
     * @param key
     * @param defvalue
     * @return value
     */
    public boolean getBooleanValue(String key, boolean defvalue) {
        // Reading a key stored as another type, such as memberId written with putInt, throws
        // ClassCastException instead of returning the default.
        return prefs.getBoolean(key, defvalue);
    }
    
    /**
     * Set boolean value.
     * @param key
     * @param value
     */
    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
    public int getIntValue(String key) {
        // A key that was never set or was removed reads as 0, so getmemberId and getsocietyId
        // return 0 after logoff.
        return getIntValue(key, 0);
    }
    
    /**
     * Returns int value if found.
     * @param key
     * @param defvalue
     * @return value
     */
    public int getIntValue(String key, int defvalue) {
        return prefs.getInt(key, defvalue);
    }
    
    /**
     * Set int value.
     * @param key
     * @param value
     */
    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
    
    public String getStringValue(String key) {
        // Missing keys read as an empty string, so getuserName returns an empty string rather than
        // null before any user name is saved.
        return getStringValue(key, "");
    }
    
    /**
     * Returns String value if found.
     * @param key
     * @param defvalue
     * @return value
     */
    public String getStringValue(String key, String defvalue) {
        return prefs.getString(key, defvalue);
    }
    
    /**
     * Set string value.
     * @param key
     * @param value
     */
    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    
    /**
     * Will remove key specified.
     * @param value key to remove
     */
    public void removeKey(String value) {
    	// The argument is the key to delete, not a value.
    	editor.remove(value);
    	editor.commit();
    }
    
    /*set UserName*/
    public void setuserName(String val) {
        editor.putString(userName, val);
        editor.commit();
    }
    
    public String getuserName() {
        return getStringValue(userName);
    }
    
    
    /*set Password*/
    public void setpassword(String val) {
        editor.putString(password, val);
        editor.commit();
    }
    
    public String getpassword() {
        return getStringValue(password);
    }
    
    /*set MemberId*/
    public void setmemberId(int val) {
        editor.putInt(memberId, val);
        editor.commit();
    }
    
    public int getmemberId() {
        return getIntValue(memberId);
    }
    
    /*set member Type*/
    public void setmemberType(String val) {
        editor.putString(memberType, val);
        editor.commit();
    }
    
    public String getmemberType() {
        return getStringValue(memberType);
    }
    
    /*set Society Id*/
    public void setsocietyId(int val) {
        editor.putInt(societyId, val);
        editor.commit();
    }
    
    public int getsocietyId() {
    	return getIntValue(societyId);
    }
    
    /*set Property Status*/
    public void setpropertyStatus(String val) {
        editor.putString(propertyStatus, val);
        editor.commit();
    }
    
    public String getpropertyStatus() {
        return getStringValue(propertyStatus);
    }
    
    /*set LandLord*/
    public void setisLandLord(int val) {
        editor.putInt(isLandLord, val);
        editor.commit();
    }
    
    public int getisLandLord() {
        return getIntValue(isLandLord);
    }
    
    /*set Society Name*/
    public void setsocietyName(String val) {
        editor.putString(societyName, val);
        editor.commit();
    }
    
    public String getsocietyName() {
        return getStringValue(societyName);
    }
    /*set Notification count*/
    public void setNotificationCnt(String val) {
        editor.putString(notCnt, val);
        editor.commit();
    }
    
    public String getNotificationCnt() {
        return getStringValue(notCnt);
    }
    
    
    /*profile pic*/
    public void setProfilePic(String val) {
        editor.putString(profilePic, val);
        editor.commit();
    }
    
    public String getProfilePic() {
        return getStringValue(profilePic);
    }
    
    public void logoff()
    {
    	// Only these seven keys are cleared, each with its own commit; the user name, password,
    	// profile picture and notification list stay stored.
    	removeKey(memberId);
    	removeKey(memberType);
    	removeKey(societyId);
    	removeKey(propertyStatus);
    	removeKey(isLandLord);
    	removeKey(societyName);
    	removeKey(notCnt);
    }
    public void addNotification(String notification) {
         
        // Get old notifications from shared preferences
        String oldNotifications = getNotifications();
         
        // getNotifications returns null until the first notification is saved, so the first entry
        // is stored alone and later ones follow a pipe: adding a, then b, stores a|b.
        if (oldNotifications != null) {
            oldNotifications += "|" + notification;
        } else {
            oldNotifications = notification;
        }
         
        editor.putString(KEY_NOTIFICATIONS, oldNotifications);
        editor.commit();
    }
     
    public String getNotifications() {
        // The null default, unlike the other string getters, lets addNotification tell a missing
        // list from a stored one.
        return getStringValue(KEY_NOTIFICATIONS, null);
    }
    
}
