/*
 * Turns a committee-member list reply into display models. setGB_DATA stores the shared row-list
 * payload, and getCMList maps each row of it to a CommitteeMemberListModel.
 */
package com.bravito.webservice.response;

import com.bravito.model.CommitteeMemberListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the committee member list. getCMList requires both GB_DATA and its ROW_DATA to be
 * non-null.
 */
public class cmListResponse extends WebResponse {
    private webResponseListRow GB_DATA = null;

    public void setGB_DATA(webResponseListRow GB_DATA) {

        this.GB_DATA = GB_DATA;
    }
    public webResponseListRow getGB_DATA() {

        return GB_DATA;
    }

    /**
     * Each call creates a new list and walks ROW_DATA by index, filling one model per row with the
     * name, the type name as designation, the contact number and the profile picture. Row order is
     * kept, and an empty row list yields an empty result.
     */
    public  ArrayList<CommitteeMemberListModel> getCMList(){
        ArrayList<CommitteeMemberListModel> arrayModels = new ArrayList<CommitteeMemberListModel>();
        List<webResponseListRowDetails>  cm     = GB_DATA.getROW_DATA();


        for (int i= 0; i < cm.size();i++){
            CommitteeMemberListModel cmlistmodel = new CommitteeMemberListModel();
            cmlistmodel.setCommitteeMemberName(cm.get(i).getName());
            cmlistmodel.setCommitteeMemberDesignation(cm.get(i).getCMTypeName());
            cmlistmodel.setCommitteeMemberNumber(cm.get(i).getContactNumber());
            cmlistmodel.setProfilePic(cm.get(i).getProfilePic());

            arrayModels.add(cmlistmodel);

        }
        return arrayModels;
    }

}
