/*
 * Tests the account information screen: loading the member's details, checking and saving edits
 * including an optional password change, and uploading a profile picture. Saves are confirmed by
 * reopening the screen and by sending the login check to the web service with askStub. The upload
 * tests call the fragment's onActivityResult directly, with request code 1 for a picked file and 2
 * for a camera photo. uploadEndsWith then returns the message of the dialog that ends the upload.
 */
package com.bravito.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.WebServiceConstants;
import com.bravito.activities.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountInformationTest extends AppTest {

    @Test
    public void accountInformationIsShownCheckedAndSaved() throws Exception {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        // The fields fill when the reply arrives, so the email field is awaited before the others
        // are read.
        await(() -> text(screen, R.id.fragment_account_information_edt_for_emailaddress).equals("ravi@greenpark.example"));
        assertEquals("B-202", text(screen, R.id.fragment_account_information_edt_for_address));
        assertEquals("9876500011", text(screen, R.id.fragment_account_information_edt_for_alternate_contact_number));
        // Ravi's account lists two vehicles.
        awaitRows(screen, R.id.fragment_account_information_vehicle_lv, 2);

        View save = screen.findViewById(R.id.fragment_account_information_btn_for_submit);
        // The alternate number is checked before the email: five digits are refused and ten are
        // accepted.
        type(screen, R.id.fragment_account_information_edt_for_alternate_contact_number, "12345");
        assertEquals(main.getString(R.string.alternate_contact_number_valid_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_alternate_contact_number, "9876500099");
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "");
        assertEquals(main.getString(R.string.email_address_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "ravi.greenpark");
        assertEquals(main.getString(R.string.email_address_valid_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "ravi.kumar@greenpark.example");
        // Switching on shows the password fields and makes them required: first an empty password,
        // then a missing re-entry, then the mismatch newpass1 and newpass2.
        screen.findViewById(R.id.fragment_account_information_switch).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_account_information_edt_for_enter_password).getVisibility());
        assertEquals(main.getString(R.string.password_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_enter_password, "newpass1");
        assertEquals(main.getString(R.string.reenter_password_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_reenter_password, "newpass2");
        assertEquals(main.getString(R.string.password_doesnt_match_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_reenter_password, "newpass1");
        assertEquals("Account information of Ravi Kumar saved.", dialogAfterClick(save));

        View again = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        await(() -> text(again, R.id.fragment_account_information_edt_for_emailaddress).equals("ravi.kumar@greenpark.example"));
        assertEquals("9876500099", text(again, R.id.fragment_account_information_edt_for_alternate_contact_number));
        // A login check with newpass1 that answers GB_SUCCESS "1" shows the new password reached
        // the server.
        assertTrue(askStub("sg_check_user.php?username=ravi&password=newpass1").contains("\"GB_SUCCESS\":\"1\""));

        // A password typed and then switched off is not sent.
        again.findViewById(R.id.fragment_account_information_switch).performClick();
        type(again, R.id.fragment_account_information_edt_for_enter_password, "other1");
        type(again, R.id.fragment_account_information_edt_for_reenter_password, "other2");
        // This click switches the fields off again; the save still succeeds although other1 and
        // other2 differ, so hidden fields are not checked.
        again.findViewById(R.id.fragment_account_information_switch).performClick();
        assertEquals("Account information of Ravi Kumar saved.",
                dialogAfterClick(again.findViewById(R.id.fragment_account_information_btn_for_submit)));
        // newpass1 still logs in, so other1 was not sent.
        assertTrue(askStub("sg_check_user.php?username=ravi&password=newpass1").contains("\"GB_SUCCESS\":\"1\""));
    }

    /** Hands a picture to the screen and returns the message shown once its upload ends. */
    private static String uploadEndsWith(Runnable pick) {
        // The dialog showing before the pick is kept, so the wait ignores it. A ProgressDialog is
        // itself an AlertDialog and shows during the upload, so it is skipped until a message
        // dialog replaces it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pick.run();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        MainActivity main = signIn("asha", "asha123");
        View view = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        ImageView shown = (ImageView) view.findViewById(R.id.fragment_account_information_image_for_profile_pic);
        // The current picture first loads as a bitmap 64 pixels wide, which shows the screen has
        // finished loading.
        await(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64);
        AccountInformationFragment screen = (AccountInformationFragment) screen(main);
        File picture = new File("stubs/profile_pic/3.png").getAbsoluteFile();
        // With the web service down, the upload is reported as failed.
        awaitReplies();
        stopStub();
        assertEquals("Some Technical Problem occured. Please try after some time.", uploadEndsWith(() ->
                screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())))));
        // The service is started again, so the second upload can succeed.
        startStub();

        // A file manager hands back the picture's path.
        assertEquals("Profile Pic updated successfully!", uploadEndsWith(() ->
                screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())))));

        String answer = askStub("sg_check_user.php?username=asha&password=asha123");
        // The regular expression keeps only the PROFILE_PIC value of the reply; the stored name
        // must start with "1_".
        String name = answer.replaceAll(".*\"PROFILE_PIC\":\"([^\"]*)\".*", "$1");
        assertTrue(name, name.startsWith("1_"));
        // Reading the picture from PROFILEPIC_LINK plus that name proves the upload was stored and
        // is served with content.
        try (InputStream in = new URL(WebServiceConstants.PROFILEPIC_LINK + name).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
        MainActivity main = signIn("asha", "asha123");
        View view = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        view.findViewById(R.id.fragment_account_information_image_for_profile_pic).performClick();
        // Item 0 of the picture dialog is the choice that request code 2 answers below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera writes the photo to the picture that the screen asked for; the media store
        // then gives its file.
        String photo = new File("stubs/profile_pic/3.png").getAbsolutePath();
        // The cursor answers the DATA column with index 0 and any other column with -1.
        // moveToFirst is always true and getString returns the photo's path, so the screen's media
        // store query finds that file.
        shadowOf(main.getContentResolver()).setCursor(new BaseCursor() {
            public int getColumnIndex(String column) {
                return column.equals(MediaStore.Images.Media.DATA) ? 0 : -1;
            }

            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return photo;
            }

            public void close() {
            }
        });

        // recreate destroys and rebuilds the activity, so the fragment is fetched again from the
        // new activity.
        mainController.recreate();
        AccountInformationFragment screen = (AccountInformationFragment) screen(mainController.get());
        // The result carries no intent, so the new screen must find the photo from what it asked
        // for before the recreation.
        assertEquals("Profile Pic updated successfully!", uploadEndsWith(() -> screen.onActivityResult(2, Activity.RESULT_OK, null)));
    }
}
