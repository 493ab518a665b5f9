/*
 * Builds one rating entry by reading three string fields from a JSON object.
 */
package com.cyvivia.nosy.a2gopartner;

import org.json.JSONException;
import org.json.JSONObject;

public class RateItems {
    public String create_datetime,member_name,rank;
    public RateItems(JSONObject jsonObject){
        // Fields are read in the order create_datetime, rank, member_name. If "rank" is missing,
        // getString throws, the trace is printed, and rank and member_name stay null while
        // create_datetime is kept.
        try {
            create_datetime = jsonObject.getString("create_datetime");
            rank = jsonObject.getString("rank");
            member_name = jsonObject.getString("member_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
