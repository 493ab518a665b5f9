/*
 * Reads a phone number and a password and sends them to the partner_join endpoint when
 * R.id.joinbtn is tapped. The screen closes itself only when the reply's sys_code is "200"; any
 * other outcome shows a toast and leaves the screen open.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.R;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Joins a new partner; on success the login screen is back.
 */
public class JoinActivity extends Activity implements View.OnClickListener {
    EditText phoneedittxt;
    EditText pwedittxt;
    RelativeLayout joinbtn;
    AQuery aQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joinlayout);
        aQuery = new AQuery(this);
        phoneedittxt = (EditText) findViewById(R.id.phoneedittxt);
        pwedittxt = (EditText) findViewById(R.id.passwordeditText);
        joinbtn = (RelativeLayout) findViewById(R.id.joinbtn);
        joinbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone goes in the query string, encoded by Uri.encode so that characters such as +
        // or & cannot split it into other parameters. The password travels only in the POST body
        // below, so it never appears in the request target.
        String url = "https://partner.example///api_partner/partner_join?partner_id=" + Uri.encode(phoneedittxt.getText().toString());
        aQuery.ajax(url, Collections.singletonMap("password", pwedittxt.getText().toString()), JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                // optString gives "" when sys_code is absent. So a reply without that key, or no
                // reply at all (object null on a network failure), falls into the toast branch.
                if (object != null && "200".equals(object.optString("sys_code"))) {
                    finish();
                } else {
                    Toast.makeText(JoinActivity.this, "join failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
