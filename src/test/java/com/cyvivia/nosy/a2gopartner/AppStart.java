/*
 * Runs the app for a look rather than a check. It starts the server, takes LoginActivity through
 * setup, and prints the title and the visible texts. It asserts nothing, so it passes whenever
 * startup does not throw.
 */
package com.cyvivia.nosy.a2gopartner;

import android.app.Activity;

import com.cyvivia.nosy.a2gopartner.ActivityFragment.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host: the stub server, then LoginActivity under Robolectric; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Stub.server();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("== " + activity.getTitle() + " ==\n" + Stub.texts(activity.getWindow().getDecorView()));
    }
}
