/*
 * Adapts a list of strings for a spinner using the platform's spinner item and dropdown layouts.
 * Both the closed view and each dropdown row pass through setFont before they are returned, so the
 * two show the same font.
 */
package com.bravito.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bravito.R;

import java.util.List;

/**
 * Spinner adapter that shows its entries in the Roboto font.
 */
public class RobotoSpinner extends ArrayAdapter<String> {

    public RobotoSpinner(Context context, List<String> items) {
        // simple_spinner_item shows the selected entry while the spinner is closed.
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setFont(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setFont(super.getDropDownView(position, convertView, parent));
    }

    private View setFont(View view) {
        // The cast holds because both platform layouts used here have a TextView as their root.
        // The font is applied on every call, recycled views included, and its name comes from a
        // string resource.
        CustomFontHelper.setCustomFont((TextView) view, getContext().getString(R.string.font_name_roboto), getContext());
        return view;
    }
}
