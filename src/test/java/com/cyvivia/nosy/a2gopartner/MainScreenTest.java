/*
 * Exercises MapMainActivity's fragments against the server. It covers switching between trips and
 * records, picking a month of trips and opening a trip, and opening and agreeing to bookings.
 * setUp stores PHONE and driver class "1" before building the activity, because RecordsFragment
 * builds its request URLs from those prefs when its view is created. Fragment commits and AQuery
 * replies both run on the main looper, so every step is followed by waitFor, never by a direct
 * read.
 */
package com.cyvivia.nosy.a2gopartner;

import static com.cyvivia.nosy.a2gopartner.Stub.PHONE;
import static com.cyvivia.nosy.a2gopartner.Stub.texts;
import static com.cyvivia.nosy.a2gopartner.Stub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cyvivia.nosy.a2gopartner.ActivityFragment.MapMainActivity;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.RecordsDetailFragment;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.RecordsFragment;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.TripsDetailFragment;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.TripsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Context context = RuntimeEnvironment.getApplication();
    MapMainActivity activity;

    @Before
    public void setUp() throws Exception {
        Stub.server();
        PrefsHelper.setphonenumber(context, PHONE);
        PrefsHelper.setdriverclass(context, "1");
        activity = Robolectric.buildActivity(MapMainActivity.class).setup().get();
    }

    Fragment shown() {
        // Returns the fragment that the last committed replace put in the container, or null
        // before any.
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void buttonsShowTheirFragments() throws Exception {
        activity.findViewById(R.id.recordsbtn).performClick();
        // commit only schedules the transaction, so the check polls until the looper has run it.
        waitFor(() -> shown() instanceof RecordsFragment);
        activity.findViewById(R.id.tripsbtn).performClick();
        waitFor(() -> shown() instanceof TripsFragment);
    }

    @Test
    public void pickedMonthShowsItsTripsAndRowOpensDetail() throws Exception {
        activity.findViewById(R.id.tripsbtn).performClick();
        waitFor(() -> shown() instanceof TripsFragment && !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.datebtn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 10, 1);
        picker.findViewById(R.id.date_time_set).performClick();
        TextView total = (TextView) activity.findViewById(R.id.totaltxt);
        // 85.50 is the server's sum of this partner's trip costs for the month, formatted to two
        // decimal places.
        waitFor(() -> total.getText().toString().equals("85.50"));
        assertEquals("2026/11", ((TextView) activity.findViewById(R.id.datetxt)).getText().toString());
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("2026/11/19 19:15\n61.00\n", texts(rv.getChildAt(1)));

        rv.getChildAt(1).performClick();
        waitFor(() -> shown() instanceof TripsDetailFragment && !ShadowDialog.getLatestDialog().isShowing());
        View detail = shown().getView();
        assertEquals("KLCC", ((TextView) detail.findViewById(R.id.startadresstxt)).getText().toString());
        assertEquals("22.8km", ((TextView) detail.findViewById(R.id.distancetext)).getText().toString());
        assertEquals("RM 61.00", ((TextView) detail.findViewById(R.id.faretxt)).getText().toString());
        // The trip is personal, so the personal marker shows. The official marker only has to be
        // not VISIBLE, whether INVISIBLE or GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.personalline).getVisibility());
        assertTrue(detail.findViewById(R.id.officalline).getVisibility() != View.VISIBLE);
    }

    /** Opens the records lists and returns the row of list (R.id.waitrv or R.id.notstartrv) that starts at address. */
    View row(int list, String address) throws Exception {
        activity.findViewById(R.id.recordsbtn).performClick();
        // Rows appear only after the list's reply arrives, so the wait covers both the fragment
        // being in place and the row existing.
        waitFor(() -> shown() instanceof RecordsFragment && find(list, address) != null);
        return find(list, address);
    }

    View find(int list, String address) {
        RecyclerView rv = (RecyclerView) shown().getView().findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Wrapping the address in newlines matches whole lines only, so one address cannot
            // match inside a longer one. It does match an end-address line as well as a
            // start-address line.
            if (texts(rv.getChildAt(i)).contains("\n" + address + "\n")) return rv.getChildAt(i);
        }
        return null;
    }

    View detail(View row) throws Exception {
        row.performClick();
        // A non-empty member name shows that the detail has loaded its booking, not merely that
        // the fragment is in place.
        waitFor(() -> shown() instanceof RecordsDetailFragment
                && ((TextView) shown().getView().findViewById(R.id.nametext)).length() > 0);
        return shown().getView();
    }

    @Test
    public void waitingBookingDetailOffersAgreeAndTakenOneDoesNot() throws Exception {
        // A booking from the wait list offers agree and refuse. One from the not-started list
        // hides both buttons.
        View waiting = detail(row(R.id.waitrv, "Sunway Pyramid"));
        assertEquals("Aisha Rahman", ((TextView) waiting.findViewById(R.id.nametext)).getText().toString());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.agreebtn).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.refusebtn).getVisibility());

        View taken = detail(row(R.id.notstartrv, "Pavilion KL"));
        assertEquals("Mei Ling", ((TextView) taken.findViewById(R.id.nametext)).getText().toString());
        assertTrue(taken.findViewById(R.id.agreebtn).getVisibility() != View.VISIBLE);
        assertTrue(taken.findViewById(R.id.refusebtn).getVisibility() != View.VISIBLE);
    }

    @Test
    public void agreeGivesBookingToPartner() throws Exception {
        View waiting = detail(row(R.id.waitrv, "Menara KL"));
        // Agreeing sets the booking's partner_id on the server, so it drops out of the wait list
        // and joins this partner's not-started list.
        waiting.findViewById(R.id.agreebtn).performClick();
        waitFor(() -> shown() instanceof RecordsFragment);
        assertEquals("order sussces", ShadowToast.getTextOfLatestToast());
        // The records lists reload in the new fragment, so the booking moves between lists only
        // once both replies have arrived.
        waitFor(() -> find(R.id.notstartrv, "Menara KL") != null);
        assertNull(find(R.id.waitrv, "Menara KL"));
    }
}
