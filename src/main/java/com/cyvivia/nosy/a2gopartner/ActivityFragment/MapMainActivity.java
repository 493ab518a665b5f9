/*
 * Hosts the partner's main screen. The two buttons swap a fresh TripsFragment or RecordsFragment
 * into R.id.container. A panel shows the pending order read back from PrefsHelper. The panel is
 * refilled on every onResume, so an order that was stored while the screen was in the background
 * shows once the screen returns to the front.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;

/**
 * The screen that login opens: Trips and Records go into R.id.container, and the order panel shows
 * the order that GcmBrodacasReceiver stored while PrefsHelper.gethaveorder is "1".
 */
public class MapMainActivity extends Activity implements View.OnClickListener {
    RelativeLayout tripsbtn, recordsbtn;
    LinearLayout orderlayout;
    TextView startadresstxt, endadresstxt, faretxt, distancetext, nametext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlayout);
        tripsbtn = (RelativeLayout) findViewById(R.id.tripsbtn);
        tripsbtn.setOnClickListener(this);
        recordsbtn = (RelativeLayout) findViewById(R.id.recordsbtn);
        recordsbtn.setOnClickListener(this);
        orderlayout = (LinearLayout) findViewById(R.id.orderlayout);
        startadresstxt = (TextView) findViewById(R.id.startadresstxt);
        endadresstxt = (TextView) findViewById(R.id.endadresstxt);
        faretxt = (TextView) findViewById(R.id.faretxt);
        distancetext = (TextView) findViewById(R.id.distancetext);
        nametext = (TextView) findViewById(R.id.nametext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate on the first start, so the panel is filled
        // before the screen is first shown.
        updataorderlayout();
    }

    public void updataorderlayout() {
        startadresstxt.setText(PrefsHelper.getstartlocation(this));
        endadresstxt.setText(PrefsHelper.getendlocation(this));
        // The fare and distance get fixed affixes. For example, cost "95.00" shows as "RM 95.00"
        // and distance "48.5" shows as "48.5km".
        faretxt.setText("RM " + PrefsHelper.getcost(this));
        distancetext.setText(PrefsHelper.getdistance(this) + "km");
        nametext.setText(PrefsHelper.getmembername(this));
        // Only the exact string "1" shows the panel. Any other value hides it, including no value
        // and the "5" or "7" that reservation pushes leave. Calling equals on the literal keeps a
        // missing value from throwing.
        orderlayout.setVisibility("1".equals(PrefsHelper.gethaveorder(this)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tripsbtn:
                // replace drops the fragment already in the container, so each tap builds a new
                // fragment that loads its data again. commit only schedules the change, so the
                // fragment appears once the main looper runs.
                getFragmentManager().beginTransaction().replace(R.id.container, new TripsFragment()).commit();
                break;
            case R.id.recordsbtn:
                getFragmentManager().beginTransaction().replace(R.id.container, new RecordsFragment()).commit();
                break;
        }
    }
}
