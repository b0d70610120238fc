/*
 * Holds the fields of one maintenance-period record, each a string, including the amount, the
 * dates and the member counts. Nothing here parses them, so a caller that needs numbers or dates
 * must convert the text itself. Each getter returns its field unchanged, and no field is assigned
 * in this class.
 */
package com.bravito.webservice.response;

public class maintenanceInfoResponseDetails {
    private String  MAINTENANCE_ID;
    private String MAINTENANCE_AMOUNT;
    private String START_DATE;
    private String END_DATE;
    private String MAINTENANCE_STATUS;
    private String ACTIVE_MEMBERS;
    private String MAINTENANCE_PAID_MEMBERS;
    private String MAINTENANCE_NON_PAID_MEMBERS;
    private String PREVIOUS_MAINTENANCE_ID;
    private String NEXT_MAINTENANCE_ID;


    public String getMAINTENANCE_ID(){return  MAINTENANCE_ID;}
    public String getMAINTENANCE_AMOUNT() {return MAINTENANCE_AMOUNT;}
    public String getSTART_DATE(){return START_DATE;}
    public String getEND_DATE(){return END_DATE;}
    public String getMAINTENANCE_STATUS(){return MAINTENANCE_STATUS;}
    public String getACTIVE_MEMBERS(){return ACTIVE_MEMBERS;}
    public String getMAINTENANCE_PAID_MEMBERS(){return MAINTENANCE_PAID_MEMBERS;}
    public String getMAINTENANCE_NON_PAID_MEMBERS(){return MAINTENANCE_NON_PAID_MEMBERS;}
    public String getPREVIOUS_MAINTENANCE_ID(){return PREVIOUS_MAINTENANCE_ID;}
    public String getNEXT_MAINTENANCE_ID(){return NEXT_MAINTENANCE_ID;}

}
