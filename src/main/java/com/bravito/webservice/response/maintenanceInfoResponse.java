/*
 * Exposes a maintenance-period reply. setGB_DATA stores a maintenanceInfoResponseDetails, and each
 * uppercase getter forwards to its same-named counterpart there, so none of them works until
 * GB_DATA is non-null.
 */
package com.bravito.webservice.response;

import com.bravito.webservice.WebResponse;

public class maintenanceInfoResponse extends WebResponse {
    private maintenanceInfoResponseDetails GB_DATA = null;

    public void setGB_DATA(maintenanceInfoResponseDetails GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public maintenanceInfoResponseDetails getGB_DATA() {
        return GB_DATA;
    }

    public String getMAINTENANCE_ID(){return  GB_DATA.getMAINTENANCE_ID();}
    public String getMAINTENANCE_AMOUNT() {return GB_DATA.getMAINTENANCE_AMOUNT();}
    public String getSTART_DATE(){return GB_DATA.getSTART_DATE();}
    public String getEND_DATE(){return GB_DATA.getEND_DATE();}
    public String getMAINTENANCE_STATUS(){return GB_DATA.getMAINTENANCE_STATUS();}
    public String getACTIVE_MEMBERS(){return GB_DATA.getACTIVE_MEMBERS();}
    public String getMAINTENANCE_PAID_MEMBERS(){return GB_DATA.getMAINTENANCE_PAID_MEMBERS();}
    public String getMAINTENANCE_NON_PAID_MEMBERS(){return GB_DATA.getMAINTENANCE_NON_PAID_MEMBERS();}
    /**
     * Both of these return the stored id strings unchanged; nothing in this class loads another
     * period from them.
     */
    public String getPREVIOUS_MAINTENANCE_ID(){return GB_DATA.getPREVIOUS_MAINTENANCE_ID();}
    public String getNEXT_MAINTENANCE_ID(){return GB_DATA.getNEXT_MAINTENANCE_ID();}
}
