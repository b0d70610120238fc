/*
 * Converts a document list reply into SocietyDocumentListModel objects, using the same
 * webResponseListRow payload shape as the other list replies. setGB_DATA stores GB_DATA, and
 * getDocumentList then reads it.
 */
package com.bravito.webservice.response;

import com.bravito.model.SocietyDocumentListModel;
import com.bravito.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the document list. getDocumentList dereferences GB_DATA and its ROW_DATA without checks,
 * so both must be non-null.
 */
public class documentListResponse extends WebResponse {
    private webResponseListRow GB_DATA = null;

    public void setGB_DATA(webResponseListRow GB_DATA) {

        this.GB_DATA = GB_DATA;
    }
    public webResponseListRow getGB_DATA() {

        return GB_DATA;
    }

    /**
     * Produces a new list on each call, in row order. Each row's name becomes the title, its
     * created date the date, its server file the filename and its file type the filetype, with
     * none of these values converted. An empty row list yields an empty result.
     */
    public  ArrayList<SocietyDocumentListModel> getDocumentList(){
        ArrayList<SocietyDocumentListModel> arrayModels = new ArrayList<SocietyDocumentListModel>();

        List<webResponseListRowDetails>  document = GB_DATA.getROW_DATA();
        for (int i= 0; i < document.size();i++){
            SocietyDocumentListModel societyDocumentListModel = new SocietyDocumentListModel();
            societyDocumentListModel.setTitle(document.get(i).getName());
            societyDocumentListModel.setDate(document.get(i).getCreatedDate());
            societyDocumentListModel.setFilename(document.get(i).getServerFile());
            societyDocumentListModel.setFiletype(document.get(i).getFileType());


            arrayModels.add(societyDocumentListModel);

        }
        return arrayModels;
    }
}
