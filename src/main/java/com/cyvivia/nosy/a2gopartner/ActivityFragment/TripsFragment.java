/*
 * Lists a partner's trips for one month and lets the user switch months. On creation it fetches
 * the current month, appends each trip to arrayList as a TripsItems and shows total_cost. Tapping
 * an item stores its position via PrefsHelper.setselectnumber and opens TripsDetailFragment. A
 * custom DatePicker dialog with its day field hidden picks a year and month; confirming it
 * refetches, then clears and refills the same list. Each fetch saves its month through
 * PrefsHelper.setselecttime, and the detail screen uses that value to request the same list.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;
import com.cyvivia.nosy.a2gopartner.TripsAdapter;
import com.cyvivia.nosy.a2gopartner.TripsItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TripsFragment extends Fragment implements View.OnClickListener{
    /**
     * This holds the picker's starting date and is replaced with the picked date whenever the user
     * confirms.
     */
    private Calendar mCalendar;
    private int mMonth;//0-11
    private int mYear;//year
    private int mDay;//1-31
    AQuery aQuery;
    Dialog dialog;
    AlertDialog alertDialog;
    DatePickerDialog dpd;
    TextView datetxt,totaltxt;
    RelativeLayout datebtn;
    /**
     * This list object is handed to TripsAdapter once and is afterwards only changed in place,
     * with notifyDataSetChanged called after each change.
     */
    ArrayList<TripsItems> arrayList  = new ArrayList<>();
    RecyclerView rv;
    TripsAdapter tripsAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tripslayout,container,false);

        totaltxt = (TextView) view.findViewById(R.id.totaltxt);
        // "yyyy/MM" gives a four-digit year and a two-digit month, which is the same form the
        // picker branch builds by hand. The server query and the stored month therefore share one
        // format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM");

        datetxt = (TextView) view.findViewById(R.id.datetxt);

        datetxt.setText(dateFormat.format(new Date()));

        datebtn = (RelativeLayout) view.findViewById(R.id.datebtn);
        datebtn.setOnClickListener(this);
        aQuery = new AQuery(getActivity());
        GregorianCalendar calendar = new GregorianCalendar();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        final android.support.v7.widget.LinearLayoutManager layout =  new android.support.v7.widget.LinearLayoutManager(getActivity());
        rv.setLayoutManager(layout);
        // The first fetch's callback dismisses this dialog in its finally block.
        dialog = ProgressDialog.show(getActivity(),"","please wait.", true);
        dialog.show();
        tripsAdapter = new TripsAdapter(getActivity(),arrayList);
        String URL = "https://partner.example///api_partner/trips?partner_id="+PrefsHelper.getphonenumber(getActivity())+"&ym="+dateFormat.format(new Date());
        System.out.println("TRIPS ===== URL : "+URL);
        aQuery.ajax(URL,null, JSONObject.class, new AjaxCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                System.out.println("TRIPSFRAGMENT ===== : "+object);
                // Runs before parsing, so the month is handed to PrefsHelper.setselecttime even
                // when the response is null or not "200".
                PrefsHelper.setselecttime(getActivity(),dateFormat.format(new Date()));
                try {
                    // A null response or any code other than "200" leaves the list empty and the
                    // total label unchanged.
                    if (object != null && object.getString("sys_code").equals("200")){
                        totaltxt.setText(object.getString("total_cost").toString());
                        for (int i = 0;i<object.getJSONArray("trips").length();i++){
                            arrayList.add(new TripsItems(object.getJSONArray("trips").getJSONObject(i)));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // The finally block notifies the adapter and attaches it even on failure, so
                    // the RecyclerView always shows whatever arrayList holds.
                    tripsAdapter.notifyDataSetChanged();
                    rv.setAdapter(tripsAdapter);
                    dialog.dismiss();
                }
            }
        });
        // The position is an index into arrayList. The detail screen applies it to a fresh fetch
        // of the stored month, so both lists must come back in the same order.
        tripsAdapter.setOnItemClickListener(new TripsAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(int position) {
                PrefsHelper.setselectnumber(getActivity(),position);
                getActivity().getFragmentManager().beginTransaction().replace(R.id.container, new TripsDetailFragment()).commit();
            }
        });

        mCalendar = Calendar.getInstance();

        // The picker view and its dialog are built once and reused for every month change. The
        // listeners below capture the local alertDialog, not the field of the same name.
        final View dialogView = View.inflate(getActivity(),R.layout.newtestdatapicker,null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), null);
        // hide the day field so that only year and month can be picked
        LinearLayout ll2 = (LinearLayout)(((LinearLayout) datePicker.getChildAt(0)).getChildAt(0));
        // Which child of that inner row is hidden depends on the API level: index 1 below M and
        // index 0 from M onward.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            ll2.getChildAt(1).setVisibility(View.GONE);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ll2.getChildAt(0).setVisibility(View.GONE);
        }

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(getActivity(),"","please wait.", true);
                dialog.show();
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                mCalendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());
                System.out.println("datapicker ====== year : "+datePicker.getYear()+" m : "+datePicker.getMonth()+" c : "+mCalendar);
                String month;
                // getMonth is zero-based, so one is added and values under ten get a leading zero.
                // For example, index 2 becomes 3 and then "03", while index 10 becomes "11".
                if (datePicker.getMonth()+1 < 10){
                    month = "0"+(datePicker.getMonth()+1);
                }else {
                    month = Integer.toString(datePicker.getMonth()+1);
                }
                String URL = "https://partner.example///api_partner/trips?partner_id="+PrefsHelper.getphonenumber(getActivity())+"&ym="+datePicker.getYear()+"/"+month;
                System.out.println("TRIPS ===== URL : "+URL);
                // The month is copied into a final local so the anonymous callback below can
                // capture it.
                final String m = month;
                aQuery.ajax(URL,null, JSONObject.class, new AjaxCallback<JSONObject>(){
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        super.callback(url, object, status);
                        System.out.println("TRIPSFRAGMENT ===== : "+object);
                        // As in the first load, the month is stored before the response is
                        // checked.
                        PrefsHelper.setselecttime(getActivity(),datePicker.getYear()+"/"+m);
                        try {
                            if (object != null && object.getString("sys_code").equals("200")){
                                // The list, label and total are replaced only on success. A failed
                                // fetch keeps the previous month's items and label on screen.
                                clearList(arrayList);
                                datetxt.setText(datePicker.getYear()+"/"+m);
                                totaltxt.setText(object.getString("total_cost").toString());

                                for (int i = 0;i<object.getJSONArray("trips").length();i++){
                                    arrayList.add(new TripsItems(object.getJSONArray("trips").getJSONObject(i)));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            tripsAdapter.notifyDataSetChanged();
                            rv.setAdapter(tripsAdapter);
                            dialog.dismiss();
                        }
                    }
                });

                // The picker closes as soon as the request is sent, and the progress dialog covers
                // the wait for the response.
                alertDialog.dismiss();
            }
        });

        // This replaces the listener set on datebtn earlier, so the class's own onClick never
        // receives datebtn clicks.
        datebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.show();
            }
        });

        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
    public void DateSet(DatePicker view, int year, int monthOfYear) {
        }
    /**
     * Calling removeAll with the list itself removes every element. An empty list skips the
     * notify, and a successful fetch notifies again in its finally block after refilling.
     */
    public void clearList(ArrayList<TripsItems> list) {
        if (list.size() > 0) {
            list.removeAll(list);
            tripsAdapter.notifyDataSetChanged();
        }
    }
}
