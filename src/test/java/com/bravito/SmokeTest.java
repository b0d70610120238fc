package com.bravito;

import android.app.AlertDialog;
import android.widget.Button;

import com.bravito.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void emptyUsername() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Button) a.findViewById(R.id.activity_login_for_btn_for_login)).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.username_validation), shadowOf(d).getMessage().toString());
    }
}
