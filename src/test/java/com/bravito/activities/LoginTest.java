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
        View home = awaitScreen(main, MainFragment.class);
        assertEquals("Green Park Society", text(home, R.id.fragment_main_txt_for_society_name));
        ApplicationSharedPreference asp = new ApplicationSharedPreference(RuntimeEnvironment.getApplication());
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
        assertEquals(login.getString(R.string.username_validation), dialogAfterClick(button));
        type(root, R.id.activity_login_for_edt_for_username, "ravi");
        assertEquals(login.getString(R.string.password_validation), dialogAfterClick(button));
        type(root, R.id.activity_login_for_edt_for_password, "wrong");
        assertEquals("Invalid username or password.", dialogAfterClick(button));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
