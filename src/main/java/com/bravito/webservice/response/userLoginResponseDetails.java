/*
 * Carries the login details as read-only strings. Only getters are provided, and numeric values
 * such as the member id stay as text until a caller parses them.
 */
package com.bravito.webservice.response;

public class userLoginResponseDetails {

    private String MEMBER_ID;
    private String SOCIETY_ID;
    private String MEMBER_TYPE;
    private String PROPERTY_STATUS;
    private String ISLANDLORD;
    private String SOCIETY_NAME;
    private String N_COUNT;
    private String PROFILE_PIC;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public String getSOCIETY_ID(){
        return SOCIETY_ID;
    }

    public String getMEMBER_TYPE() {
        return MEMBER_TYPE;
    }

    public String getPROPERTY_STATUS() {
        return PROPERTY_STATUS;
    }

    public String getISLANDLORD(){
        return ISLANDLORD;
    }

    public String getSOCIETY_NAME(){
        return SOCIETY_NAME;
    }

    /**
     * Returns the value held in N_COUNT, since the field name and the getter name differ.
     */
    public String getNOTIFICATION_COUNT(){
        return N_COUNT;
    }

    public String getPROFILE_PIC(){
        return PROFILE_PIC;
    }
}
