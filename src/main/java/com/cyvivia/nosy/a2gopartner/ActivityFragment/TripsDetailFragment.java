/*
 * Shows the details of a single trip. On view creation it opens a progress dialog and requests the
 * partner's trip list for the month that PrefsHelper.getselecttime returns. When the response
 * arrives, the callback fills the text views from the selected trip and switches between the two
 * payment-line images. The dialog is dismissed in the callback's finally block. The back button
 * swaps a new TripsFragment into R.id.container, so this screen depends on TripsFragment having
 * stored the month and index before it was opened.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one trip from a month's list, which is fetched again here; the trip's index comes from
 * PrefsHelper.getselectnumber.
 */
public class TripsDetailFragment extends Fragment implements View.OnClickListener{

    RelativeLayout backbtn;
    TextView starttimtxt,endtimetxt,distancetext,faretxt,endadresstxt,startadresstxt;
    ImageView personalline,officalline;
    AQuery aQuery;
    Dialog dialog;
    TextView timetxt;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tripsdetaillayout,container,false);
        starttimtxt = (TextView) view.findViewById(R.id.timetxt);
        endtimetxt = (TextView) view.findViewById(R.id.endtimetxt);
        // This dialog stays up until the request callback's finally block dismisses it, whether
        // parsing succeeds, fails or the response is null.
        dialog = ProgressDialog.show(getActivity(),"","please wait.", true);
        dialog.show();
        personalline = (ImageView) view.findViewById(R.id.personalline);
        officalline = (ImageView) view.findViewById(R.id.officalline);
        startadresstxt = (TextView) view.findViewById(R.id.startadresstxt);
        endadresstxt = (TextView) view.findViewById(R.id.endadresstxt);
        faretxt = (TextView) view.findViewById(R.id.faretxt);
        backbtn = (RelativeLayout) view.findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        timetxt = (TextView) view.findViewById(R.id.timetext);
        distancetext = (TextView) view.findViewById(R.id.distancetext);
        aQuery = new AQuery(getActivity());
        // partner_id is the stored phone number, and ym is the month string TripsFragment saved in
        // "yyyy/MM" form, so this request returns the same list, in the same order, that the user
        // clicked in.
        String URl = "https://partner.example///api_partner/trips?partner_id="+ PrefsHelper.getphonenumber(getActivity())+"&ym="+PrefsHelper.getselecttime(getActivity());
        aQuery.ajax(URl,null, JSONObject.class, new AjaxCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                System.out.println("Tripsdetail ====== : "+object+" "+url);
                try {
                    // sys_code is compared as a string. A null response or any other code leaves
                    // every view with its layout default.
                    if (object != null && object.getString("sys_code").equals("200")){
                        // Each field looks up the trips array and the stored index again. If the
                        // index is past the end of the array, or a key is missing, a JSONException
                        // is thrown and caught, and the views not yet set keep their defaults.
                        starttimtxt.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("create_datetime").toString());
                        endtimetxt.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("update_datetime").toString());

                        startadresstxt.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("start_address").toString());
                        endadresstxt.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("end_address").toString());
                        // The distance is shown with a "km" suffix and the fare with an "RM "
                        // prefix, both appended to the server's raw strings.
                        distancetext.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("distance").toString()+"km");
                        timetxt.setText(object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("times").toString());
                        faretxt.setText("RM "+object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("cost").toString());
                        // A payment of "official" shows the official line and hides the personal
                        // one, and "cash" does the reverse. Any other value leaves both images as
                        // the layout defines them.
                        if (object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("payment").toString() != null){
                            if (object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("payment").equals("official")){
                                officalline.setVisibility(View.VISIBLE);
                                personalline.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("payment").toString() != null){
                            if (object.getJSONArray("trips").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("payment").equals("cash")){
                                personalline.setVisibility(View.VISIBLE);
                                officalline.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    dialog.dismiss();
                }
            }
        });
        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backbtn:
                // The new TripsFragment loads the current month again, not the month this detail
                // was fetched for.
                getActivity().getFragmentManager().beginTransaction().replace(R.id.container, new TripsFragment()).commit();
            break;
        }
    }
}
