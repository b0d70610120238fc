/*
 * Drives the login screen and the two screens it opens, and checks what each button click shows.
 * signIn hands back a MainActivity whose home screen and shared preferences are read. The other
 * tests build LoginActivity with Robolectric and reach ForgotPasswordActivity or ContactActivity
 * by passing the intent LoginActivity started to a new activity controller. They then press the
 * form's button again and again, filling one field at a time, so each click shows the next
 * validation message in the form's order.
 */
package com.bravito.activities;

import android.view.View;

import com.bravito.AppTest;
import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void signInOpensHome() {
        MainActivity main = signIn("ravi", "ravi123");
        // The home screen is awaited before the preferences are read, so the assertions below see
        // what the finished sign-in stored.
        View home = awaitScreen(main, MainFragment.class);
        assertEquals("Green Park Society", text(home, R.id.fragment_main_txt_for_society_name));
        ApplicationSharedPreference asp = new ApplicationSharedPreference(RuntimeEnvironment.getApplication());
        // Member and society ids are read back as numbers, while the notification count is stored
        // as the string "2".
        assertEquals(2, asp.getmemberId());
        assertEquals(1, asp.getsocietyId());
        assertEquals("N", asp.getmemberType());
        assertEquals("2", asp.getNotificationCnt());
        assertEquals("ravi", asp.getuserName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        View button = login.findViewById(R.id.activity_login_for_btn_for_login);
        // With both fields empty, the username message comes first; the password message shows
        // only once a username is typed.
        assertEquals(login.getString(R.string.username_validation), dialogAfterClick(button));
        type(root, R.id.activity_login_for_edt_for_username, "ravi");
        assertEquals(login.getString(R.string.password_validation), dialogAfterClick(button));
        type(root, R.id.activity_login_for_edt_for_password, "wrong");
        assertEquals("Invalid username or password.", dialogAfterClick(button));
        // A refused login leaves the activity open and starts no other activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetPasswordAnswersForTheUsername() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_txt_for_forgotpassword).performClick();
        // The intent that LoginActivity started is passed to the controller, so the
        // forgot-password screen is created from the same intent the click produced.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        View root = forgot.getWindow().getDecorView();
        View button = forgot.findViewById(R.id.activity_forgot_password_btn_for_resetpassword);
        assertEquals(forgot.getString(R.string.username_validation), dialogAfterClick(button));
        type(root, R.id.activity_forgot_password_edt_for_username, "meera");
        assertEquals("A link to reset the password of meera has been sent to the registered email address.",
                dialogAfterClick(button));
        // Typing replaces the field's text, so the same screen is reused for an unknown username.
        type(root, R.id.activity_forgot_password_edt_for_username, "nobody");
        assertEquals("No member is registered with the username nobody.", dialogAfterClick(button));
    }

    @Test
    public void askToRegisterChecksEachFieldThenSends() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_txt_for_contact_for_register).performClick();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        View root = contact.getWindow().getDecorView();
        View button = contact.findViewById(R.id.activity_contact_button_for_submit_inquiry);
        // Fields are checked in order: name, contact number, city, pincode. A five-digit number
        // "98765" fails the validity check and ten digits pass; a five-digit pincode "41100" fails
        // and six digits pass.
        assertEquals(contact.getString(R.string.name_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_name, "Sunrise Towers");
        assertEquals(contact.getString(R.string.contactnumber_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_contactnumber, "98765");
        assertEquals(contact.getString(R.string.valid_contactnumber_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_contactnumber, "9876512345");
        assertEquals(contact.getString(R.string.city_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_city, "Pune");
        assertEquals(contact.getString(R.string.pincode_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_pincode, "41100");
        assertEquals(contact.getString(R.string.valid_pincode_validation), dialogAfterClick(button));
        type(root, R.id.activity_contact_edt_for_pincode, "411001");
        // The thank-you message quotes the name typed first, "Sunrise Towers".
        assertEquals("Thank you Sunrise Towers, we will contact you shortly.", dialogAfterClick(button));
    }
}
