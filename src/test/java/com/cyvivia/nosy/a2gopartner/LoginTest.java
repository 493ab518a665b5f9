/*
 * Drives LoginActivity and JoinActivity against the server. It covers a right password, a wrong
 * password, no network, autologin, joining with a new phone and joining with a taken one. Every
 * action is followed by waitFor, because the server's reply comes back on a callback run by the
 * main looper. Success is judged by the activity that was started. Failure is judged by the toast
 * text and by the screen staying open.
 */
package com.cyvivia.nosy.a2gopartner;

import static com.cyvivia.nosy.a2gopartner.Stub.PHONE;
import static com.cyvivia.nosy.a2gopartner.Stub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyvivia.nosy.a2gopartner.ActivityFragment.JoinActivity;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.LoginActivity;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.MapMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Stub.server();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Types phone and password into the screen and taps R.id.loginbutton or R.id.joinbtn. */
    static void submit(Activity activity, String phone, String password, int button) {
        ((EditText) activity.findViewById(R.id.phoneedittxt)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordeditText)).setText(password);
        activity.findViewById(button).performClick();
    }

    /**
     * Builds a fresh LoginActivity, sets the autologin box, submits, and returns the intent the
     * screen started, or null if it started none.
     */
    static Intent login(String phone, String password, boolean autologin) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.autologincheckBox)).setChecked(autologin);
        submit(activity, phone, password, R.id.loginbutton);
        // The wait stops on either outcome: success starts MapMainActivity, and failure shows a
        // toast. peek leaves the intent in place for the get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity returns null when no activity was started; the failure tests
        // assert exactly that.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rightPasswordOpensMainScreenAndSavesPartner() throws Exception {
        Intent next = login(PHONE, "drive123", false);
        assertEquals(MapMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, PrefsHelper.getphonenumber(context));
        assertEquals("drive123", PrefsHelper.getpw(context));
        // The stored class is the one carried by the server's login reply for this partner.
        assertEquals("1", PrefsHelper.getdriverclass(context));
    }

    @Test
    public void wrongPasswordShowsErrorAndOpensNothing() throws Exception {
        assertNull(login(PHONE, "wrong", false));
        // A wrong password and a dead network both end in the same "error pw" toast, as the next
        // test shows.
        assertEquals("error pw", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsErrorAndClosesDialog() throws Exception {
        // Plain sockets aimed at the TLS port make every request fail, which stands for no network
        // here. The finally block restores the factory, because the setting would otherwise leave
        // later tests offline.
        Stub.offline(true);
        try {
            assertNull(login(PHONE, "drive123", false));
        } finally {
            Stub.offline(false);
        }
        assertEquals("error pw", ShadowToast.getTextOfLatestToast());
        // On failure, the progress dialog must close too, not only the toast appear.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void autologinOpensMainScreenAtOnceOnNextStart() throws Exception {
        // With the box checked, a successful login is remembered. The next LoginActivity then
        // starts MapMainActivity during setup, with no input.
        login(PHONE, "drive123", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MapMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinedPartnerCanLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.joinbtn).performClick();
        // The intent that LoginActivity started is reused to build JoinActivity, so the join
        // screen opens the way the app opens it.
        Intent open = shadowOf(login).getNextStartedActivity();
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, open).setup().get();
        // On the join screen, R.id.joinbtn is the submit button, not the login screen's button
        // that opened it.
        submit(join, "0933555666", "newpass", R.id.joinbtn);
        // JoinActivity finishes only on sys_code "200", so this waits until the server has
        // accepted the new partner.
        waitFor(join::isFinishing);
        // The server keeps joined partners in memory and gives them class "1", so the same phone
        // and password now log in.
        assertEquals(MapMainActivity.class.getName(), login("0933555666", "newpass", false).getComponent().getClassName());
        // The password must have travelled only in request bodies; no request target recorded by
        // the server may contain it.
        assertFalse(PartnerServer.targets.toString().contains("newpass"));
    }

    @Test
    public void joiningWithTakenPhoneFails() throws Exception {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        // PHONE is already a partner, so the server answers "409", and JoinActivity shows the
        // toast and stays open.
        submit(join, PHONE, "other", R.id.joinbtn);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("join failed", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());
    }
}
