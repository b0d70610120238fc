package com.bravito.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.WebServiceConstants;
import com.bravito.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountInformationTest extends AppTest {

    @Test
    public void accountInformationIsShownCheckedAndSaved() throws Exception {
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        await(() -> text(screen, R.id.fragment_account_information_edt_for_emailaddress).equals("ravi@greenpark.example"));
        assertEquals("B-202", text(screen, R.id.fragment_account_information_edt_for_address));
        assertEquals("9876500011", text(screen, R.id.fragment_account_information_edt_for_alternate_contact_number));
        awaitRows(screen, R.id.fragment_account_information_vehicle_lv, 2);

        View save = screen.findViewById(R.id.fragment_account_information_btn_for_submit);
        type(screen, R.id.fragment_account_information_edt_for_alternate_contact_number, "12345");
        assertEquals(main.getString(R.string.alternate_contact_number_valid_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_alternate_contact_number, "9876500099");
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "");
        assertEquals(main.getString(R.string.email_address_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "ravi.greenpark");
        assertEquals(main.getString(R.string.email_address_valid_validation), dialogAfterClick(save));
        type(screen, R.id.fragment_account_information_edt_for_emailaddress, "ravi.kumar@greenpark.example");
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
        assertTrue(askStub("sg_check_user.php?username=ravi&password=newpass1").contains("\"GB_SUCCESS\":\"1\""));
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        MainActivity main = signIn("asha", "asha123");
        View view = openFromDrawer(main, "Account Information", AccountInformationFragment.class);
        ImageView shown = (ImageView) view.findViewById(R.id.fragment_account_information_image_for_profile_pic);
        await(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64);
        AccountInformationFragment screen = (AccountInformationFragment) screen(main);
        File picture = new File("stubs/profile_pic/3.png").getAbsoluteFile();
        // A file manager hands back the picture's path; a progress dialog shows while it uploads.
        assertEquals("Please wait...", dialogAfter(() -> screen.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(picture.getPath())))));
        assertEquals("Profile Pic updated successfully!", awaitDialog(ShadowAlertDialog.getLatestAlertDialog()));

        String answer = askStub("sg_check_user.php?username=asha&password=asha123");
        String name = answer.replaceAll(".*\"PROFILE_PIC\":\"([^\"]*)\".*", "$1");
        assertTrue(name, name.startsWith("1_"));
        try (InputStream in = new URL(WebServiceConstants.PROFILEPIC_LINK + name).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
