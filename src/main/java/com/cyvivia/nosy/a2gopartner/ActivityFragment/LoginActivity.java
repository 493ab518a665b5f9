/*
 * Runs the partner login screen and the auto-login shortcut. When the screen opens, it checks that
 * both the GPS and network location providers are on, fills in the phone number saved earlier, and
 * opens MapMainActivity at once if the saved auto-login flag is "1". The login button shows a
 * blocking progress dialog and sends the phone number and password through AQuery. When the reply
 * carries sys_code "200", the callback saves the driver class, password, phone number and, if
 * asked, the auto-login flag, then opens MapMainActivity. The join button only opens JoinActivity.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class LoginActivity extends Activity implements View.OnClickListener {
    private RelativeLayout joinbtn;
    private LocationManager locationManager;
    /**
     * Created fresh on each login tap in onClick and dismissed by the AQuery callback, so the
     * callback always dismisses the dialog from the most recent tap.
     */
    private ProgressDialog dialog;
    EditText phoneedittxt;
    EditText pwedittxt;
    RelativeLayout loginbtn;
    CheckBox autologin;

    AQuery aQuery;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlayout);
        // Bound to this activity and reused for every login request made from this screen.
        aQuery = new AQuery(this);
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        System.out.println("Login ==== GPS" + isGPSEnabled +" "+isNetworkEnabled);
        // Both providers must be enabled. If only one is on (for example GPS on, network off), the
        // user still gets the toast and the settings screen. Setup below continues either way, so
        // the form is ready when the user comes back.
        if(!isGPSEnabled || !isNetworkEnabled)
        {
            Toast.makeText(this, "Please set high accuracy location mod.",Toast.LENGTH_SHORT).show();
            Intent  gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(gpsOptionsIntent);
        }
        joinbtn = (RelativeLayout)findViewById(R.id.joinbtn);
        joinbtn.setOnClickListener(this);
        loginbtn = (RelativeLayout)findViewById(R.id.loginbutton);
        loginbtn.setOnClickListener(this);
        autologin = (CheckBox)findViewById(R.id.autologincheckBox);

        phoneedittxt = (EditText)findViewById(R.id.phoneedittxt);
        pwedittxt = (EditText)findViewById(R.id.passwordeditText);
        // Pre-fills the phone number saved by the last successful login.
        if(PrefsHelper.getphonenumber(getApplication()) != null)
            phoneedittxt.setText(PrefsHelper.getphonenumber(getApplication()).toString());
        // Auto-login trusts the stored flag alone and makes no request. MapMainActivity is started
        // on top, and this activity is not finished here.
        if ("1".equals(PrefsHelper.getautologin(getApplication())))
            startActivity(new Intent(this, MapMainActivity.class));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.joinbtn:
                Intent intent = new Intent();
                intent.setClass(this,JoinActivity.class);
                startActivity(intent);
                break;

            case R.id.loginbutton:
                // Indeterminate and shown before the request so the user cannot submit twice while
                // waiting.
                dialog = ProgressDialog.show(this, "", "please wait.", true);
                dialog.show();
                // The phone number is URI-encoded into the partner_id query parameter. The
                // password travels separately in the parameter map given to AQuery, not in the
                // URL.
                String url = "https://partner.example///api_partner/partner_login?partner_id="+Uri.encode(phoneedittxt.getText().toString());
                aQuery.ajax(url,Collections.singletonMap("password",pwedittxt.getText().toString()),JSONObject.class,new AjaxCallback<JSONObject>(){
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        super.callback(url, object, status);
                        System.out.println(" ====== :" + object);
                       try {
                           // A null reply (no network or a body that is not JSON) falls to the
                           // else branch, so every failure shows the same "error pw" toast. A
                           // reply without sys_code throws JSONException and lands in the catch.
                           if(object != null && object.getString("sys_code").toString().equals("200")) {
                               final Intent i = new Intent();
                               // RecordsDetailFragment later sends this stored class as the class
                               // parameter of its wait_response request.
                               PrefsHelper.setdriverclass(getApplication(), object.getString("class").toString());
                               PrefsHelper.setpw(getApplication(), pwedittxt.getText().toString());
                               new Thread(new Runnable() {
                                   @Override
                                   public void run() {
                                       dialog.dismiss();
                                   }
                               }).start();
                               // RecordsDetailFragment later sends this stored number as
                               // partner_id, and onCreate uses it to pre-fill the field.
                               PrefsHelper.setphonenumber(getApplication(), phoneedittxt.getText().toString());
                               // The flag is only ever set to "1" here. Unchecking the box on a
                               // later login leaves an earlier "1" in place.
                               if (autologin.isChecked())
                                   PrefsHelper.setautologin(getApplication(), "1");
                               i.setClass(LoginActivity.this, MapMainActivity.class);
                               startActivity(i);
                           }
                           else {
                               Toast.makeText(LoginActivity.this,"error pw",Toast.LENGTH_SHORT).show();
                               new Thread(new Runnable() {
                                   @Override
                                   public void run() {
                                       dialog.dismiss();
                                   }
                               }).start();
                           }
                       }catch (JSONException e){
                           e.printStackTrace();
                           Toast.makeText(LoginActivity.this,"error pw",Toast.LENGTH_SHORT).show();
                           dialog.dismiss();
                       }
                    }
                });
                break;
        }
    }
}
