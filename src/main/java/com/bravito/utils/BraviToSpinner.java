/*
 * Fills the given Spinner with a prompt entry followed by every member name in
 * ApplicationConstants.hashMembers, wraps that list in a RobotoSpinner adapter and returns the
 * same Spinner.
 */
package com.bravito.utils;

import android.app.Fragment;
import android.content.Context;
import android.widget.Spinner;

import com.bravito.ApplicationConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class BraviToSpinner extends Fragment {

    public  Spinner memberSpinner(Context context, Spinner spnMember, boolean isMandate) {
        ArrayList<String> arrayMembers = new ArrayList<String>();
        // The asterisk marks the prompt as required; either way the prompt sits at position 0, so
        // member names start at position 1.
        if(isMandate){
            arrayMembers.add("*Select Member");
        }else{
            arrayMembers.add("Select Member");
        }
        // Names are added in whatever order the map's key set yields them.
        Iterator<Integer> keySetIterator = ApplicationConstants.hashMembers.keySet().iterator();
        while (keySetIterator.hasNext()) {
            Integer key = keySetIterator.next();
            arrayMembers.add(ApplicationConstants.hashMembers.get(key));
        }

        RobotoSpinner adp = new RobotoSpinner(context,arrayMembers);
        spnMember.setAdapter(adp);
        return spnMember;
    }

}
