/*
 * Checks that TripsAdapter, RecordsAdapter and RateAdapter put the fields of one parsed JSON item
 * into their row views. Each adapter gets a one-item list. bind creates and binds the holder for
 * position 0 with no RecyclerView involved, and Stub.texts flattens the row's visible TextViews
 * into lines in layout order.
 */
package com.cyvivia.nosy.a2gopartner;

import static com.cyvivia.nosy.a2gopartner.Stub.texts;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    Context context = RuntimeEnvironment.getApplication();

    View bind(RecyclerView.Adapter adapter) {
        // The FrameLayout serves only as the parent for inflating the row; it is never attached to
        // a window.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void adaptersBindTheirItemsIntoRowLayouts() throws Exception {
        TripsItems trip = new TripsItems(new JSONObject("{cost: '24.50', update_datetime: '2026/11/03 09:42'}"));
        // The expected text follows the row's layout order: update_datetime first, then cost.
        assertEquals("2026/11/03 09:42\n24.50\n", texts(bind(new TripsAdapter(context, new ArrayList<>(Arrays.asList(trip))))));

        RecordItems record = new RecordItems(new JSONObject(
                "{order_type: 'official', start_address: 'Menara KL', end_address: 'Putrajaya', expected_time_onboard: '2026/12/21 09:00'}"));
        View row = bind(new RecordsAdapter(context, new ArrayList<>(Arrays.asList(record))));
        assertEquals("2026/12/21 09:00\nMenara KL\nPutrajaya\n", texts(row));
        // An order_type of "official" shows the official marker. The personal marker is left
        // INVISIBLE, so it keeps its space in the row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.officalline).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.personalline).getVisibility());

        RateItems rate = new RateItems(new JSONObject("{create_datetime: '2026/12/01', member_name: 'Mei Ling', rank: '5'}"));
        assertEquals("2026/12/01\nMei Ling\n5\n", texts(bind(new RateAdapter(context, new ArrayList<>(Arrays.asList(rate))))));
    }
}
