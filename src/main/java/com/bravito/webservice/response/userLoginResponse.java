/*
 * Wraps the login payload held in GB_DATA and exposes its fields through delegating getters. Every
 * getter reads GB_DATA, so each one throws NullPointerException until it is set.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponse;

public class userLoginResponse extends WebResponse {

    private userLoginResponseDetails GB_DATA;

    public void setGB_DATA(userLoginResponseDetails GB_DATA) {
        this.GB_DATA = GB_DATA;
    }

    public userLoginResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    /**
     * The member id arrives as a string and is parsed here, so a missing or non-numeric value
     * throws NumberFormatException.
     */
    public Integer getMemberId(){
        return Integer.parseInt(GB_DATA.getMEMBER_ID());
    }

    public String getSocietyId(){
        return GB_DATA.getSOCIETY_ID();
    }

    public String getMemberType(){
        return GB_DATA.getMEMBER_TYPE();
    }

    public String getPropertyStatus(){
        return GB_DATA.getPROPERTY_STATUS();
    }

    public String getIsLandlord(){
        return GB_DATA.getISLANDLORD();
    }

    public String getSOCIETY_NAME(){
        return GB_DATA.getSOCIETY_NAME();
    }

    public String getNOTIFICATION_COUNT(){
        return GB_DATA.getNOTIFICATION_COUNT();
    }

    public String getPROFILE_PIC(){
        return GB_DATA.getPROFILE_PIC();
    }
}
