/*
 * Shows the detail of one order picked from a list and lets the partner accept it. The stored
 * select-past key chooses the source: "1" fetches the not_start list for the partner's phone
 * number, and "0" fetches the wait_response list for the stored driver class. In both cases the
 * entry at the stored select number fills the text views, the order id and the order-type icon. A
 * progress dialog opened in onCreateView is closed by whichever callback runs, or at once when no
 * request is made. Agree sends partner_answer_order for the loaded order id; back and refuse just
 * return to RecordsFragment.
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
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordsDetailFragment extends Fragment implements View.OnClickListener {
    TextView startadresstxt, endadresstxt, nametxt, ratetxt, faretxt, timetxt;
    ImageView personalline, officallin;
    RelativeLayout backbtn, agressbtn, refusebtn;
    /**
     * Shared between onCreateView and both fetch callbacks, which dismiss it in their finally
     * blocks.
     */
    Dialog dialog;
    /**
     * Stays null until a fetch callback reads order_id, and the agree button ignores taps until
     * then.
     */
    String orderid;

    AQuery aQuery;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recordsdetaillayout, container, false);
        startadresstxt = (TextView)view.findViewById(R.id.startadresstxt);
        aQuery = new AQuery(getActivity());
        // Shown before any request starts. Every path must dismiss it: one of the callback finally
        // blocks, or the check at the end of this method when no request is sent.
        dialog = ProgressDialog.show(getActivity(), "", "please wait.", true);
        dialog.show();
        personalline = (ImageView)view.findViewById(R.id.personalline);
        officallin= (ImageView)view.findViewById(R.id.officalline);
        backbtn = (RelativeLayout)view.findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        endadresstxt = (TextView)view.findViewById(R.id.endadresstxt);
        nametxt = (TextView)view.findViewById(R.id.nametext);
        ratetxt = (TextView)view.findViewById(R.id.ratetxt);
        faretxt = (TextView)view.findViewById(R.id.faretxt);
        timetxt = (TextView)view.findViewById(R.id.timetxt);

        agressbtn = (RelativeLayout)view.findViewById(R.id.agreebtn);
        agressbtn.setOnClickListener(this);
        refusebtn = (RelativeLayout)view.findViewById(R.id.refusebtn);
        refusebtn.setOnClickListener(this);
        // Key "1" loads not_start bookings for the phone number that LoginActivity saved.
        if(PrefsHelper.getselectpastkey(getActivity()) != null && PrefsHelper.getselectpastkey(getActivity()).equals("1")){
            String url1 = "https://partner.example//api_booking/not_start?partner_id=" + PrefsHelper.getphonenumber(getActivity());
            aQuery.ajax(url1,null,JSONObject.class,new AjaxCallback<JSONObject>(){
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    super.callback(url, object, status);
                    System.out.println("RecordsDetail past ======  past : "+object);
                    try{
                        // Any other sys_code leaves all fields as the layout set them, and the
                        // finally block still closes the dialog.
                        if(object.getString("sys_code").equals("200")){
                            // The stored select number is the index of the chosen row. For
                            // example, 2 reads datalist[2] for every field below. An index past
                            // the end of the array makes getJSONObject throw JSONException, and
                            // fields already filled keep their text.
                            ratetxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("member_ranks"));
                            startadresstxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("start_address"));
                            endadresstxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("end_address"));
                            faretxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("cost"));
                            timetxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("expected_time_onboard"));
                            nametxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("member_name"));
                            orderid = object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_id");
                            //order type
                            if(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_type").equals("reservation")){
                                personalline.setVisibility(View.VISIBLE);
                                officallin.setVisibility(View.INVISIBLE);
                            }
                            if(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_type").equals("official")){
                                officallin.setVisibility(View.VISIBLE);
                                personalline.setVisibility(View.INVISIBLE);
                            }
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                    }finally {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Key "0" loads bookings waiting for a response, filtered by the driver class that
        // LoginActivity saved.
        if(PrefsHelper.getselectpastkey(getActivity()) != null && PrefsHelper.getselectpastkey(getActivity()).equals("0")){
            String url = "https://partner.example///api_booking/wait_response?class="+PrefsHelper.getdriverclass(getActivity());
            aQuery.ajax(url,null,JSONObject.class,new AjaxCallback<JSONObject>(){
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    super.callback(url, object, status);
                    try{

                        // Fields, order id and icon are mapped exactly as in the not_start branch,
                        // using the same stored index.
                        if(object.getString("sys_code").equals("200")){


                            //set txtdata;
                            ratetxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("member_ranks"));
                            startadresstxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("start_address"));
                            endadresstxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("end_address"));
                            faretxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("cost"));
                            timetxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("expected_time_onboard"));
                            nametxt.setText(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("member_name"));
                            orderid = object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_id");
                            //order type
                            if(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_type").equals("reservation")){
                                personalline.setVisibility(View.VISIBLE);
                                officallin.setVisibility(View.INVISIBLE);
                            }
                            if(object.getJSONArray("datalist").getJSONObject(PrefsHelper.getselectnumber(getActivity())).getString("order_type").equals("official")){
                                officallin.setVisibility(View.VISIBLE);
                                personalline.setVisibility(View.INVISIBLE);
                            }

                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }finally {
                        dialog.dismiss();
                    }
                }
            });
        }
        //btn set visable
        if(PrefsHelper.getselectpastkey(getActivity()) != null && PrefsHelper.getselectpastkey(getActivity()).equals("1")){
        }
        // The accept and refuse buttons are made visible for key "0" and for no key. For key "1",
        // their visibility is left as the layout defines it.
        if(PrefsHelper.getselectpastkey(getActivity()) != null && PrefsHelper.getselectpastkey(getActivity()).equals("0")){
            agressbtn.setVisibility(View.VISIBLE);
            refusebtn.setVisibility(View.VISIBLE);
        }
        if(PrefsHelper.getselectpastkey(getActivity()) == null){
            agressbtn.setVisibility(View.VISIBLE);
            refusebtn.setVisibility(View.VISIBLE);
        }
        // Covers a null key or any value other than "0" or "1". No request was started, so no
        // callback will close the dialog, and it is dismissed here.
        if(!"0".equals(PrefsHelper.getselectpastkey(getActivity())) && !"1".equals(PrefsHelper.getselectpastkey(getActivity())))
            dialog.dismiss();
        return view;
    }

    public void loadapi() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backbtn:
                // Replaces this fragment with a new RecordsFragment in the activity's container.
                getActivity().getFragmentManager().beginTransaction().replace(R.id.container,new RecordsFragment()).commit();
                break;
            case R.id.agreebtn:
                // Ignores the tap until a fetch has filled orderid, so no accept request goes out
                // with a null order id.
                if(orderid == null)
                    break;

                // The order id and stored phone number are joined straight into the query, and
                // go_time and go_distance are each sent as a single space.
                String url3 = "https://partner.example///api_booking/partner_answer_order?" +
                        "order_id="+orderid+
                        "&partner_id="+PrefsHelper.getphonenumber(getActivity())+
                        "&go_time= &go_distance= ";

                aQuery.ajax(url3,null,JSONObject.class,new AjaxCallback<JSONObject>(){
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        super.callback(url, object, status);
                        System.out.println("recordsdetail ======= : "+object);
                        try{
                            // A null reply counts as failure and shows the "order failed" toast.
                            if(object != null && object.getString("sys_code").equals("200")){
                                Toast.makeText(getActivity(),"order sussces",Toast.LENGTH_SHORT).show();
                                // On acceptance, goes back to the records list the same way the
                                // back button does.
                                getActivity().getFragmentManager().beginTransaction().replace(R.id.container,new RecordsFragment()).commit();
                            }
                            else {
                                Toast.makeText(getActivity(),"order failed",Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                });
                break;

            case R.id.refusebtn:
                // Refusing sends no request and only returns to the records list.
                getActivity().getFragmentManager().beginTransaction().replace(R.id.container,new RecordsFragment()).commit();
                break;

        }
    }

}
