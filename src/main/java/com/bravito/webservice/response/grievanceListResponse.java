/*
 * Converts a grievance list reply into GrievanceListModel objects. It reads rows from the shared
 * webResponseListRow payload, which setGB_DATA stores and getGB_DATA returns as is.
 */
package com.bravito.webservice.response;

import com.bravito.model.GrievanceListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the grievance list. getGrievanceList requires both GB_DATA and ROW_DATA to be non-null.
 */
public class grievanceListResponse extends WebResponse {
    private webResponseListRow GB_DATA = null;

    public void setGB_DATA(webResponseListRow GB_DATA) {

        this.GB_DATA = GB_DATA;
    }

    public webResponseListRow getGB_DATA() {
        return GB_DATA;
    }


    /**
     * Each call creates a new list and copies, for each row in order, the grievance id, the name
     * as the grievance text, the description, the creator, the created date and the profile
     * picture. No value is checked or converted, and an empty row list gives an empty result.
     */
    public  ArrayList<GrievanceListModel> getGrievanceList(){
        ArrayList<GrievanceListModel> arrayModels = new ArrayList<GrievanceListModel>();

        List<webResponseListRowDetails>  grievance = GB_DATA.getROW_DATA();
        for (int i= 0; i < grievance.size();i++){
            GrievanceListModel grievanceListModel = new GrievanceListModel();
            grievanceListModel.setGrievanceId(grievance.get(i).getGrievanceId());
            grievanceListModel.setGrievances(grievance.get(i).getName());
            grievanceListModel.setDescription(grievance.get(i).getDescription());
            grievanceListModel.setCreatedBy(grievance.get(i).getCreatedBy());
            grievanceListModel.setCreatedDate(grievance.get(i).getCreatedDate());
            grievanceListModel.setProfilePic(grievance.get(i).getProfilePic());


            arrayModels.add(grievanceListModel);

        }
        return arrayModels;
    }
}
