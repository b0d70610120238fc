package com.bravito.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

/**
 * Dialogs, toasts and the format checks that the forms share.
 */
public class Utility {

    /**
     * Shows the message in a dialog with a single OK button.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A contact number is exactly 10 digits, for example "9876543210".
     */
    public static boolean IsValidContactNumber(String contactNumber) {
        return contactNumber != null && contactNumber.matches("[0-9]{10}");
    }

    /**
     * A pincode is 6 digits and does not start with 0, for example "411001".
     */
    public static boolean IsValidPincode(String pincode) {
        return pincode != null && pincode.matches("[1-9][0-9]{5}");
    }

    public static boolean IsValidEmailAddress(String emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
}
