/*
 * Holds the list of rows that the list responses in this package read through getROW_DATA, and it
 * has no setter.
 */
package com.bravito.webservice.response;

import java.util.List;

public class webResponseListRow {

    private List<webResponseListRowDetails> ROW_DATA;

    public List<webResponseListRowDetails> getROW_DATA(){
        return ROW_DATA;
    }
}
