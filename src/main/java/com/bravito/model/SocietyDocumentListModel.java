/*
 * Holds one society document's title, date, file name and file type as strings, each starting as
 * "" until set.
 */
package com.bravito.model;

/**
 * Model for society document list
 */
public class SocietyDocumentListModel {

    private String title = "";
    /**
     * The date is kept as the text it was given; nothing here parses or formats it.
     */
    private String date = "";
    private String filename = "";
    private String filetype = "";

    public SocietyDocumentListModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * The file type has a setter here but no matching getter.
     */
    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
