package com.bravito.utils;

import android.app.Fragment;
import android.content.Context;
import android.widget.Spinner;

import com.bravito.ApplicationConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class BraviToSpinner extends Fragment {

    public  Spinner memberSpinner(Context context, Spinner spnBrand, boolean isMandate) {
        ArrayList<String> arrayBrand = new ArrayList<String>();
        if(isMandate){
            arrayBrand.add("*Select Member");
        }else{
            arrayBrand.add("Select Member");
        }
        Iterator<Integer> keySetIterator1 = ApplicationConstants.hashMembers.keySet().iterator();
        while (keySetIterator1.hasNext()) {
            Integer key = keySetIterator1.next();
            arrayBrand.add(ApplicationConstants.hashMembers.get(key));
        }

        RobotoSpinner adp = new RobotoSpinner(context,arrayBrand);
        spnBrand.setAdapter(adp);
        return spnBrand;
    }

}
