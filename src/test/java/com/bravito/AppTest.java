package com.bravito;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.activities.LoginActivity;
import com.bravito.activities.MainActivity;
import com.bravito.model.NavigationDrawerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.SocietyStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against a fresh web service stand-in for each test, on one port that
 * the "bravito.host" setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static SocietyStub stub;
    private static int port;
    /** Drives the home screen that the last sign-in opened, for tests that recreate it. */
    protected static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    @Before
    public void startStub() throws Exception {
        System.setProperty("http.keepAlive", "false");
        stub = new SocietyStub(Paths.get("stubs"));
        port = stub.start(port);
        System.setProperty("bravito.host", "http://127.0.0.1:" + port);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Asks the stand-in directly, as another member's device would, and returns its answer. */
    protected static String askStub(String scriptAndQuery) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + port + "/ws/" + scriptAndQuery).openConnection();
        connection.setRequestMethod("POST");
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the action while the stand-in holds back its replies, then lets them through and waits
     * until the app has handled them, as when a screen is left before its reply comes.
     */
    protected static void withRepliesHeld(Runnable action) {
        synchronized (stub) {
            action.run();
        }
        awaitReplies();
    }

    /** Waits until the app has handled the replies to all the requests it has sent. */
    protected static void awaitReplies() {
        // A request thread is named "Retrofit-..." and waits in its pool once it has handed its
        // reply to the main thread.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread ->
                thread.getName().startsWith("Retrofit-") && thread.getState() != Thread.State.TIMED_WAITING));
        idle();
    }

    /** Makes the app find no network, as on a device that is offline. */
    protected static void goOffline(MainActivity main) {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog newer than the one shown before and returns its message. */
    protected static String awaitDialog(AlertDialog before) {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static String dialogAfterClick(View view) {
        return dialogAfter(view::performClick);
    }

    protected static String dialogAfter(Runnable action) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        return awaitDialog(before);
    }

    /** Answers Yes to the confirmation that the app shows with the support library's dialog. */
    protected static String confirmThenDialog() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        confirm();
        return awaitDialog(before);
    }

    protected static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in through the login screen and opens the home screen it starts. */
    protected static MainActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.activity_login_for_edt_for_username, username);
        type(root, R.id.activity_login_for_edt_for_password, password);
        ((Button) login.findViewById(R.id.activity_login_for_btn_for_login)).performClick();
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        await(() -> screen(main) != null);
        return main;
    }

    protected static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Waits until the screen shown is of the given class and returns its view. */
    protected static View awaitScreen(MainActivity main, Class<? extends Fragment> screenClass) {
        await(() -> screenClass.isInstance(screen(main)) && screen(main).getView() != null);
        return screen(main).getView();
    }

    /** Opens a screen from the drawer by its label. */
    protected static View openFromDrawer(MainActivity main, String label, Class<? extends Fragment> screenClass) {
        // Robolectric draws no frames, so the drawer is closed and opened without animation.
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START, false);
        drawerLayout.openDrawer(Gravity.START, false);
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((NavigationDrawerModel) drawer.getAdapter().getItem(i)).name.startsWith(label)) {
                drawer.performItemClick(null, i, i);
                return awaitScreen(main, screenClass);
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    /**
     * Searches from the action bar and returns the view of the screen that the list reopens with
     * the search text.
     */
    protected static View search(MainActivity main, String text) {
        View bar = main.getSupportActionBar().getCustomView();
        type(bar, R.id.search_txt, text);
        bar.findViewById(R.id.search_icon).performClick();
        await(() -> screen(main).getArguments() != null && text.equals(screen(main).getArguments().getString("search_txt"))
                && screen(main).getView() != null);
        return screen(main).getView();
    }

    /** Waits until the list shows the given number of rows. */
    protected static ListView awaitRows(View root, int listId, int rows) {
        ListView list = (ListView) root.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** The row view of a list item, bound by the list's adapter. */
    protected static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        assertNotNull(row);
        return row;
    }
}
