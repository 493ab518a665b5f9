/*
 * Handles incoming Google Cloud Messaging broadcasts. For a data message it stores the order id
 * from the notification body and fires an AQuery GET whose result is only printed. It then starts
 * a background thread that POSTs the id and copies fields of the returned "order_info" object into
 * PrefsHelper preferences. Still on the receiver's thread, the click_action extra decides which
 * reservation, tip and haveorder preference values are written. Because the thread runs
 * concurrently with those writes, the two may reach the haveorder preference in either order.
 */
package com.cyvivia.nosy.a2gopartner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.cyvivia.nosy.a2gopartner.ActivityFragment.MapMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmBrodacasReceiver extends BroadcastReceiver {

    public final static int NOTIFICATION_ID = 0;
    Context context;
    Bundle extras;
    /**
     * This is a field, not a local, so each message's worker thread overwrites the connection that
     * any earlier thread still held.
     */
    HttpURLConnection httpURLConnection;
    private int tab;
    boolean haveorder = false;
    AQuery aQuery;
    MapMainActivity mapMainActivity = new MapMainActivity();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * receiver; what 3 calls updataorderlayout on the MapMainActivity instance created with new
     * above.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    mapMainActivity.updataorderlayout();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Returns the in-memory flag, which is separate from the haveorder value that PrefsHelper
     * stores.
     */
    public boolean checkorder(){
        return haveorder;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Extras are read before any type check; orderid comes from the notification body key and
        // is null if that key is absent.
        extras = intent.getExtras();
        this.context = context;
        final String orderid = extras.getString("gcm.notification.body");
        aQuery = new AQuery(context);



        // getMessageType classifies the intent so that only data messages reach the order handling
        // below.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);


        System.out.println(" ==== gcm ===== :"+context.toString());
        System.out.println(" ==== gcm msmtype == =:"+messageType.toString());
        // Empty extras return before setResultCode, so no result is set for them.
        if(extras.isEmpty()){

            return;
        }

        else
        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
        {
            // Send-error and deleted types are only logged; nothing is stored and no request is
            // made.
            Log.e(String.valueOf(this.getClass()) + "gcm error",extras.toString());
        }
        else
        if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
           {
               Log.e(String.valueOf(this.getClass()) + "gcm delete",extras.toString());
           }
           else
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
           {
               Log.e(String.valueOf(this.getClass()) + "gcm nessage",extras.toString());

               System.out.println(" ---- gcm message --- : "+extras.toString());



            System.out.println("====");
            Intent i = new Intent(context, MapMainActivity.class);
            final String msg = extras.toString();


            System.out.println(" ====== orderid ==== "+ orderid);
              // The id is saved before either request runs, so it persists even if both requests
              // fail.
              PrefsHelper.setorderid(context,orderid);
            String url = "uat.api-server.example/2go_be/api/order_once?order_id="+orderid;


            // A GET via AQuery; the callback only prints the object and url, so its response is
            // not used for any state.
            aQuery.ajax(url,null, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    super.callback(url, object, status);


                    System.out.println(" ===== object ===== :"+object);

                    System.out.println(" ==== object  ===== :"+url);






                }
            });


            // Network I/O runs on a new thread because Android rejects blocking network calls on
            // the main thread, where onReceive runs.
            new Thread(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          URL url = new URL("https://my.booking-server.example///api_booking/get_once");
                          httpURLConnection = (HttpURLConnection) url.openConnection();
                          httpURLConnection.setRequestMethod("POST");
                          httpURLConnection.setDoOutput(true);
                          httpURLConnection.setDoInput(true);


                          // The body is form-style text with the id appended as it is, with no
                          // encoding applied.
                          String postData = "order_id="+orderid;
                          OutputStream outputStream = httpURLConnection.getOutputStream();
                          outputStream.write(postData.getBytes());
                          outputStream.flush();
                          outputStream.close();

                          // getResponseCode sends the request. getInputStream then throws
                          // IOException for error statuses (400 and above), which lands in the
                          // IOException catch, so no preference is updated.
                          httpURLConnection.getResponseCode();
                          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                          String line = "";
                          StringBuilder responseOutput = new StringBuilder();
                          // Each line is re-joined with a newline; JSONObject ignores the extra
                          // whitespace when parsing.
                          while ((line = bufferedReader.readLine()) != null)
                          {
                              responseOutput.append(line + "\n");
                          }
                          bufferedReader.close();
                          httpURLConnection.disconnect();
                          System.out.println(" ==== responsecode" +responseOutput);

                          JSONObject response_json = new JSONObject(String.valueOf(responseOutput));

                          // Each getJSONObject or getString throws JSONException on a missing key.
                          // Fields stored before the failing key stay saved, and the rest,
                          // including the sys_code check, are skipped.
                          String cost = response_json.getJSONObject("order_info").getString("cost").toString();
                          PrefsHelper.setcost(context,cost);

                          String startlocation = response_json.getJSONObject("order_info").getString("start_address").toString();
                          PrefsHelper.setstartlocation(context,startlocation);

                          String endlocation = response_json.getJSONObject("order_info").getString("end_address").toString();
                          PrefsHelper.setendlocation(context,endlocation);

                          PrefsHelper.setslocation(context,response_json.getJSONObject("order_info").getString("start_location"));

                          PrefsHelper.setdistance(context,response_json.getJSONObject("order_info").getString("distance").toString());
                          // Prints the haveorder preference as it was before this response changes
                          // it.
                          System.out.println(" ==== data" + PrefsHelper.gethaveorder(context));

                          PrefsHelper.setstartlat(context, response_json.getJSONObject("order_info").getString("start_lat").toString());
                          PrefsHelper.setstartlng(context, response_json.getJSONObject("order_info").getString("start_lng").toString());
                          PrefsHelper.setendlat(context, response_json.getJSONObject("order_info").getString("end_lat").toString());
                          PrefsHelper.setendlng(context, response_json.getJSONObject("order_info").getString("end_lng").toString());
                          PrefsHelper.setmembername(context, response_json.getJSONObject("order_info").getString("member_name").toString());
                          PrefsHelper.setmembernumber(context, response_json.getJSONObject("order_info").getString("member_id").toString());
                          PrefsHelper.setstarttime(context, response_json.getJSONObject("order_info").getString("expected_time_onboard").toString());
                          // The order fields above are already stored whatever sys_code is; only
                          // order_type and haveorder depend on "200".
                          if (response_json.getString("sys_code").equals("200")) {
                              PrefsHelper.setordertype(context, response_json.getJSONObject("order_info").getString("order_type").toString());

                              System.out.println("sys_code gcm ====== : 200");
                              // Together with the null check below, haveorder becomes "1" unless
                              // havereservationorder is "1". For example, null or "0" sets it,
                              // while "1" leaves haveorder unchanged.
                              if (PrefsHelper.gethavereservationorder(context) != null && !PrefsHelper.gethavereservationorder(context).equals("1")) {
                                  PrefsHelper.sethaveorder(context, "1");
                              }

                              if (PrefsHelper.gethavereservationorder(context) == null) {
                                  PrefsHelper.sethaveorder(context, "1");

                              }

                          }


                      } catch (MalformedURLException e) {
                          e.printStackTrace();
                      } catch (IOException e) {
                          e.printStackTrace();
                      } catch (JSONException e) {
                          e.printStackTrace();
                      }



                  }
              }).start();

            System.out.println(" ---- gcm message ---- : "+msg);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);


            // The constant-first equals means a missing click_action just skips each branch
            // without a NullPointerException.
            if ("8".equals(extras.getString("gcm.notification.click_action"))) {
                PrefsHelper.setshowtip(context, "1");
            }

            // For "7", the order is recorded as a reservation, the tip is set to "2" and haveorder
            // is set to "5". These writes can race the worker thread's own haveorder write.
            if ("7".equals(extras.getString("gcm.notification.click_action"))) {

                PrefsHelper.setreservationorderid(context,orderid);
                PrefsHelper.sethavereservationorder(context, "1");
                PrefsHelper.setshowtip(context, "2");
                PrefsHelper.sethaveorder(context, "5");

            }

            // For "5", the reservation fields are set the same way but haveorder becomes "7" and
            // showtip is left untouched.
            if ("5".equals(extras.getString("gcm.notification.click_action"))) {
                PrefsHelper.setreservationorderid(context,orderid);
                PrefsHelper.sethavereservationorder(context, "1");
                PrefsHelper.sethaveorder(context, "7");

            }
            if ("9".equals(extras.getString("gcm.notification.click_action"))) {
            }

            // Reached only for data messages; the error and deleted branches leave the result code
            // as it was.
            setResultCode(Activity.RESULT_OK);
               }
        }

}
