/*
 * Builds one record entry by copying order_type, start_address, end_address and
 * expected_time_onboard from a JSON object as strings.
 */
package com.cyvivia.nosy.a2gopartner;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordItems {
    public String order_type,start_address,end_address,expected_time_onboard;
    public RecordItems(JSONObject jsonObject){
        // getString already returns a String, so toString() gives it back unchanged. A missing key
        // throws at that line and leaves that field and the later ones null. For example, without
        // "end_address" only order_type and start_address are set.
        try {
            order_type = jsonObject.getString("order_type").toString();
            start_address = jsonObject.getString("start_address").toString();
            end_address = jsonObject.getString("end_address").toString();
            expected_time_onboard = jsonObject.getString("expected_time_onboard").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
