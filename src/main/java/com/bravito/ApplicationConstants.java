package com.bravito;

import java.util.HashMap;

public class ApplicationConstants {

    /**
     * The society's members by id, filled from the member list for the contact form's member spinner.
     */
    public static HashMap<Integer, String> hashMembers = new HashMap<Integer, String>();
}
