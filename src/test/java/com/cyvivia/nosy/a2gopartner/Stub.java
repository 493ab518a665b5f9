/*
 * Gives the tests one way to start the server, cut the network, wait for the app's asynchronous
 * work, and compare screens as plain text. Every test calls waitFor after an action, since AQuery
 * replies and fragment transactions run only when the main looper is advanced.
 */
package com.cyvivia.nosy.a2gopartner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;

import org.apache.http.conn.scheme.PlainSocketFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.PartnerServer;

/** What the tests share: the stub server, waiting for the app's callbacks, and the texts a view shows. */
public final class Stub {
    public static final String PHONE = "0912345678";

    public static void server() throws Exception {
        PartnerServer.start();
    }

    /** Makes the app's AQuery requests fail as with no network (plain sockets to the TLS port), or undoes that. */
    public static void offline(boolean off) {
        // The factory is held statically by AjaxCallback, so it stays in force for all later
        // requests until it is set back.
        AjaxCallback.setSSF(off ? PlainSocketFactory.getSocketFactory() : null);
    }

    /** Runs the main looper until done holds; AQuery and fragment transactions are handed to it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait gives up after 20 seconds and fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round advances the looper's clock by 20 ms and runs what is due, then sleeps so
            // that replies from network threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews under view (a hint where there is no text), one a line. */
    public static String texts(View view) {
        // A hidden or gone view adds nothing, and neither do its children, so the result is what a
        // user could see.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field contributes its hint line instead, so an untouched input still shows
            // up in the output.
            out.append(text.length() > 0 ? text.getText() : text.getHint()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
