/*
 * Holds a generic server reply's message and success values, both as text; a converter that works
 * by field name needs the reply keys to equal GB_MESSAGE and GB_SUCCESS.
 */
package com.bravito.webservice;

public class WebResponse {

    private String GB_MESSAGE;
    private String GB_SUCCESS;

    public void setGB_SUCCESS(String GB_SUCCESS) {
        this.GB_SUCCESS = GB_SUCCESS;
    }

    public String getGB_MESSAGE() {
        return GB_MESSAGE;
    }

    public void setGB_MESSAGE(String GB_MESSAGE) {
        this.GB_MESSAGE = GB_MESSAGE;
    }

    public String getGB_SUCCESS() {
        return GB_SUCCESS;
    }
}
