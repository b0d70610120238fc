/*
 * Maps a font name, read from a view's Roboto styleable attribute or passed in directly, to one of
 * twelve bundled Roboto .ttf files, loads it through FontCache and sets it on a TextView, Button
 * or EditText. Each view type has a pair of methods. The AttributeSet overload reads the first
 * attribute of R.styleable.Roboto, passes that string to the String overload, then recycles the
 * TypedArray. The three String overloads hold identical name tables, so a new font or a renamed
 * resource has to be added to all three.
 */
package com.bravito.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravito.R;

public class CustomFontHelper {

    /**
     * Index 0 is the first attribute declared in the Roboto styleable. getString gives null when
     * the layout leaves that attribute unset, and the String overload then leaves the default
     * typeface alone.
     */
    public static void setCustomFont(TextView textview, Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Roboto);
        String font = typedArray.getString(0);
        setCustomFont(textview, font, context);
        // Recycling hands the TypedArray back to the framework, so it comes only after the string
        // has been read and used; the array must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * The name is compared against each font_name_* string resource in turn, exactly and
     * case-sensitively, and the first match picks the file. For example, a value equal to
     * R.string.font_name_robotobold yields "Roboto-Bold.ttf". A null name changes nothing.
     */
    public static void setCustomFont(TextView textview, String font, Context context) {
        if (font != null) {
            // Stays empty when the name matches none of the twelve resources, and that empty name
            // is still passed to FontCache.
            String fontName = "";
            if (font.contentEquals(context.getString(R.string.font_name_robotoblack))) {
                fontName = "Roboto-Black.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotoblack_italic))) {
                fontName = "Roboto-BlackItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold))) {
                fontName = "Roboto-Bold.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold_italic))) {
                fontName = "Roboto-BoldItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight))) {
                fontName = "Roboto-Light.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight_italic))) {
                fontName = "Roboto-LightItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium))) {
                fontName = "Roboto-Medium.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium_italic))) {
                fontName = "Roboto-MediumItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin))) {
                fontName = "Roboto-Thin.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin_italic))) {
                fontName = "Roboto-ThinItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto))) {
                fontName = "Roboto-Regular.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto_italic))) {
                fontName = "Roboto-Italic.ttf";
            }
            Typeface tf = FontCache.getTypeface(fontName,
                    context);
            // The typeface is replaced only when FontCache returns a non-null Typeface, so an
            // unmatched or failed lookup keeps the current one.
            if (tf != null) {
                textview.setTypeface(tf);
            }

        }
    }

    /**
     * Button counterpart of the AttributeSet overload above: same styleable index, same null
     * result when the attribute is unset, and the same recycle after use.
     */
    public static void setCustomFontButton(Button button, Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Roboto);
        String font = typedArray.getString(0);
        setCustomFontButton(button, font, context);
        typedArray.recycle();
    }

    /**
     * Same lookup order and file names as setCustomFont; only the target view type differs, so any
     * change to one table must be copied here.
     */
    public static void setCustomFontButton(Button button, String font, Context context) {
        if (font != null) {
            // Stays empty when nothing matches, and that name still reaches FontCache; the null
            // check below keeps the button's typeface if no Typeface comes back.
            String fontName = "";
            if (font.contentEquals(context.getString(R.string.font_name_robotoblack))) {
                fontName = "Roboto-Black.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotoblack_italic))) {
                fontName = "Roboto-BlackItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold))) {
                fontName = "Roboto-Bold.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold_italic))) {
                fontName = "Roboto-BoldItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight))) {
                fontName = "Roboto-Light.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight_italic))) {
                fontName = "Roboto-LightItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium))) {
                fontName = "Roboto-Medium.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium_italic))) {
                fontName = "Roboto-MediumItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin))) {
                fontName = "Roboto-Thin.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin_italic))) {
                fontName = "Roboto-ThinItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto))) {
                fontName = "Roboto-Regular.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto_italic))) {
                fontName = "Roboto-Italic.ttf";
            }
            Typeface tf = FontCache.getTypeface(fontName,
                    context);
            if (tf != null) {
                button.setTypeface(tf);
            }

        }
    }

    /**
     * EditText counterpart, called by RobotoEdittext's constructors that take attributes; it reads
     * index 0 of R.styleable.Roboto and recycles the array after the font is applied.
     */
    public static void setCustomFontEdittext(EditText edittext, Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Roboto);
        String font = typedArray.getString(0);
        setCustomFontEdittext(edittext, font, context);
        typedArray.recycle();
    }

    /**
     * Same table as the other two String overloads. For example, a value equal to
     * R.string.font_name_roboto_italic loads "Roboto-Italic.ttf", and a name that matches no
     * resource falls through with an empty file name.
     */
    public static void setCustomFontEdittext(EditText edittext, String font, Context context) {
        if (font != null) {
            String fontName = "";
            if (font.contentEquals(context.getString(R.string.font_name_robotoblack))) {
                fontName = "Roboto-Black.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotoblack_italic))) {
                fontName = "Roboto-BlackItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold))) {
                fontName = "Roboto-Bold.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotobold_italic))) {
                fontName = "Roboto-BoldItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight))) {
                fontName = "Roboto-Light.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotolight_italic))) {
                fontName = "Roboto-LightItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium))) {
                fontName = "Roboto-Medium.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotomedium_italic))) {
                fontName = "Roboto-MediumItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin))) {
                fontName = "Roboto-Thin.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_robotothin_italic))) {
                fontName = "Roboto-ThinItalic.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto))) {
                fontName = "Roboto-Regular.ttf";
            } else if (font.contentEquals(context.getString(R.string.font_name_roboto_italic))) {
                fontName = "Roboto-Italic.ttf";
            }
            Typeface tf = FontCache.getTypeface(fontName,
                    context);
            // Only a non-null Typeface is applied, so the EditText keeps its current typeface when
            // the lookup returns nothing.
            if (tf != null) {
                edittext.setTypeface(tf);
            }

        }
    }
}
