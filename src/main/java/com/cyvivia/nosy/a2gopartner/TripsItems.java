/*
 * Builds one trip record from a JSON object, reading cost, then update_datetime, as strings. A
 * missing key prints the JSONException, and that field and any read after it stay null.
 */
package com.cyvivia.nosy.a2gopartner;

import org.json.JSONException;
import org.json.JSONObject;

public class TripsItems {
    public String cost;
    public String update_datetime;


    public TripsItems(JSONObject jsonObject) {
        try {
            cost = jsonObject.getString("cost").toString();
            update_datetime = jsonObject.getString("update_datetime").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
