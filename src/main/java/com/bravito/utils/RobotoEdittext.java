/*
 * An EditText that, when built with layout attributes, reads its font name from the Roboto
 * styleable and applies the matching Roboto typeface through CustomFontHelper.
 */
package com.bravito.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RobotoEdittext extends EditText {

    /**
     * No attributes are given here, so the default typeface stays.
     */
    public RobotoEdittext(Context context) {
        super(context);
    }

    public RobotoEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFontEdittext(this, context, attrs);
    }

    public RobotoEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFontEdittext(this, context, attrs);
    }
}
