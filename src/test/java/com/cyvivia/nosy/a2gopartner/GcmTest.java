/*
 * Feeds GCM-style broadcasts to the app's receiver and checks what ends up in PrefsHelper and on
 * the main screen. Each push carries an order id in the notification body and a click_action. The
 * receiver then fetches the order from the server. The click_action decides which reservation, tip
 * and haveorder flags get written.
 */
package com.cyvivia.nosy.a2gopartner;

import static com.cyvivia.nosy.a2gopartner.Stub.texts;
import static com.cyvivia.nosy.a2gopartner.Stub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvivia.nosy.a2gopartner.ActivityFragment.MapMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server must be up before any push, because the receiver asks it for the order's
        // details.
        Stub.server();
    }

    /** Sends a pushed order as GCM does and waits until the receiver has stored what the server says of it. */
    void push(String orderId, String clickAction) throws Exception {
        // A receiver registered for GCM matches on the RECEIVE action and on the app's package
        // category, so both are set here as GCM sets them.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.addCategory(context.getPackageName());
        intent.putExtra("gcm.notification.body", orderId);
        intent.putExtra("gcm.notification.click_action", clickAction);
        // The broadcast is ordered, as GCM delivers it. The receiver's store happens after a
        // network reply, so the caller polls instead of reading prefs at once.
        context.sendOrderedBroadcast(intent, null);
        waitFor(() -> PrefsHelper.getordertype(context) != null);
    }

    @Test
    public void reservationPushStoresOrderAndSetsReservationFlags() throws Exception {
        // With click_action "7", order 5004 becomes a reservation with showtip "2" and haveorder
        // "5". slocation is the server's start_lat and start_lng joined by a comma, here
        // "3.0822,101.5440".
        push("5004", "7");
        assertEquals("5004", PrefsHelper.getorderid(context));
        assertEquals("38.00", PrefsHelper.getcost(context));
        assertEquals("Shah Alam Stadium", PrefsHelper.getstartlocation(context));
        assertEquals("Klang Parade", PrefsHelper.getendlocation(context));
        assertEquals("3.0822,101.5440", PrefsHelper.getslocation(context));
        assertEquals("Ravi Kumar", PrefsHelper.getmembername(context));
        assertEquals("0199007788", PrefsHelper.getmembernumber(context));
        assertEquals("reservation", PrefsHelper.getordertype(context));
        assertEquals("5004", PrefsHelper.getreservationorderid(context));
        assertEquals("1", PrefsHelper.gethavereservationorder(context));
        assertEquals("2", PrefsHelper.getshowtip(context));
        assertEquals("5", PrefsHelper.gethaveorder(context));
    }

    @Test
    public void clickActionFiveRecordsReservationWithoutTip() throws Exception {
        // click_action "5" sets the reservation id and flag the same way, but writes no tip flag,
        // and haveorder becomes "7".
        push("5003", "5");
        assertEquals("5003", PrefsHelper.getreservationorderid(context));
        assertEquals("1", PrefsHelper.gethavereservationorder(context));
        assertNull(PrefsHelper.getshowtip(context));
        assertEquals("7", PrefsHelper.gethaveorder(context));
    }

    @Test
    public void pushedOrderShowsInMainScreenPanel() throws Exception {
        // A push with no click_action is a plain order; the test waits for haveorder "1", the
        // value MapMainActivity needs to show its panel.
        push("5001", null);
        waitFor(() -> "1".equals(PrefsHelper.gethaveorder(context)));
        // The activity is built only after the prefs are stored, because the panel reads them in
        // onResume.
        MapMainActivity activity = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        View panel = activity.findViewById(R.id.orderlayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's texts in layout order: start, end, fare with "RM ", distance with "km", then
        // the member name.
        assertEquals("Sunway Pyramid\nKLIA Terminal 1\nRM 95.00\n48.5km\nAisha Rahman\n", texts(panel));
    }
}
