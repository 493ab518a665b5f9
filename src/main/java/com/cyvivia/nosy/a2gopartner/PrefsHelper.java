/*
 * Saves and loads single app-state values, each in its own private SharedPreferences file, through
 * pairs of static setters and getters. A setter opens the file named for its value, puts the value
 * under a key taken from PreferenceKey, and commits. The matching getter reopens the same file and
 * reads the same key. A getter returns null, or 0 for selectnumber, when nothing has been stored.
 * The class keeps no state of its own, so the only thing tying a setter to its getter is that both
 * use the same file name and key constant.
 */
package com.cyvivia.nosy.a2gopartner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method is static and takes a Context only to reach SharedPreferences, so no instance is
 * ever needed and calls can come from any component holding a Context.
 */
public class PrefsHelper {

    /**
     * Writes begintime into the "starttime" file. commit() blocks until the value is written and
     * returns a success flag that is dropped here, so callers get no signal whether the write
     * succeeded.
     */
    public static void setstarttime(Context context, String begintime){
        SharedPreferences sharedPreferences = context.getSharedPreferences("starttime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.STARTTIME.toString(), begintime);
        editor.commit();
    }
    /**
     * Returns the string last stored by setstarttime, or null when that file has never held the
     * STARTTIME key.
     */
    public static String getstarttime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("starttime", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.STARTTIME.toString(), null);
    }
    /**
     * Stores pw under PASSWORD in its own "pw" file. Like every setter here, it replaces any
     * earlier value rather than adding to it.
     */
    public static void setpw(Context context, String pw){
        SharedPreferences sharedPreferences = context.getSharedPreferences("pw", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.PASSWORD.toString(), pw);
        editor.commit();
    }
    /**
     * A null result means setpw was never called or its value was removed, so callers must check
     * for null before using the string.
     */
    public static String getpw(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pw", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.PASSWORD.toString(), null);
    }
    /**
     * Kept apart from every other value in the "selectpastkey" file, so clearing or rewriting it
     * touches nothing else.
     */
    public static void setselectpastkey(Context context, String pastkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences("selectpastkey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.SELECTPASTKEY.toString(), pastkey);
        editor.commit();
    }
    /**
     * Reads the same file and key that setselectpastkey writes. Changing either name on only one
     * side would make this always return null.
     */
    public static String getselectpastkey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("selectpastkey", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.SELECTPASTKEY.toString(), null);
    }

    /**
     * Stores driverclass as plain text. Any mapping of that text to a meaning is left to callers.
     */
    public static void setdriverclass(Context context, String driverclass){
        SharedPreferences sharedPreferences = context.getSharedPreferences("driverclass", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.DRIVERCLASS.toString(), driverclass);
        editor.commit();
    }
    /**
     * Returns null until setdriverclass has run at least once on this device.
     */
    public static String getdriverclass(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("driverclass", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.DRIVERCLASS.toString(), null);
    }
    /**
     * This is the only int entry in the class. It must be read with getInt, because asking
     * SharedPreferences for this key as a String would throw ClassCastException.
     */
    public static void setselectnumber(Context context, int number){
        SharedPreferences sharedPreferences = context.getSharedPreferences("selectnumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PreferenceKey.SELECTNUMBER.toString(), number);
        editor.commit();
    }
    /**
     * The default of 0 means a stored 0 and a missing value look the same. For example, a fresh
     * install and setselectnumber(context, 0) both return 0.
     */
    public static int getselectnumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("selectnumber", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(PreferenceKey.SELECTNUMBER.toString(), 0);
    }
    /**
     * The time is kept as a String exactly as passed, so any parsing or formatting is up to the
     * caller.
     */
    public static void setselecttime(Context context, String time){
        SharedPreferences sharedPreferences = context.getSharedPreferences("selecttime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.SELECTTIME.toString(), time);
        editor.commit();
    }
    /**
     * Returns the stored text unchanged, or null if setselecttime was never called.
     */
    public static String getselecttime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("selecttime", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.SELECTTIME.toString(), null);
    }
    /**
     * The file is "showtip" but the key is SHOWTIPS, and the getter below uses the same pair.
     */
    public static void setshowtip(Context context, String tips){
        SharedPreferences sharedPreferences = context.getSharedPreferences("showtip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.SHOWTIPS.toString(), tips);
        editor.commit();
    }
    /**
     * Returns whatever string setshowtip stored, so any yes/no meaning has to be decided by
     * comparing text.
     */
    public static String getshowtip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("showtip", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.SHOWTIPS.toString(), null);
    }
    /**
     * The flag is stored as a String, not a boolean, so readers must compare against the exact
     * text the writer used.
     */
    public static void sethavereservationorder(Context context, String reserve){
        SharedPreferences sharedPreferences = context.getSharedPreferences("havereservationorder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.HAVERESERVATIONORDER.toString(), reserve);
        editor.commit();
    }
    /**
     * Returns null rather than a false-like value when the flag was never written.
     */
    public static String gethavereservationorder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("havereservationorder", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.HAVERESERVATIONORDER.toString(), null);
    }
    /**
     * The file is named "reservation" rather than after the method, so that is the file holding
     * this id.
     */
    public static void setreservationorderid(Context context, String id){
        SharedPreferences sharedPreferences = context.getSharedPreferences("reservation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.RESERVATIONORDERID.toString(), id);
        editor.commit();
    }
    /**
     * Must keep using the "reservation" file to find what setreservationorderid wrote.
     */
    public static String getreservationorderid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("reservation", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.RESERVATIONORDERID.toString(), null);
    }
    /**
     * Order type is stored as free text in its own "ordertype" file.
     */
    public static void setordertype(Context context, String type){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ordertype", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.ORDERTYPE.toString(), type);
        editor.commit();
    }
    /**
     * Returns null when no order type has been saved.
     */
    public static String getordertype(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ordertype", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.ORDERTYPE.toString(), null);
    }
    /**
     * Stored under the DRIVIDERNUMBER key in the "drivermobile" file. The getter below must name
     * that exact constant.
     */
    public static void setdrivermobile(Context context, String drivermobile){
        SharedPreferences sharedPreferences = context.getSharedPreferences("drivermobile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.DRIVIDERNUMBER.toString(), drivermobile);
        editor.commit();
    }
    /**
     * Reads the DRIVIDERNUMBER key back from "drivermobile", or returns null if it is absent.
     */
    public static String getdrivermobile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("drivermobile", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.DRIVIDERNUMBER.toString(), null);
    }
    /**
     * Holds the push key string in its own file, so it survives app restarts until it is
     * overwritten.
     */
    public static void setpushkey(Context context, String pushkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences("pushkey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.PUSHKEY.toString(), pushkey);
        editor.commit();
    }
    /**
     * Returns null until setpushkey has stored a value.
     */
    public static String getpushkey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pushkey", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.PUSHKEY.toString(), null);
    }
    /**
     * The file is "membernumber" while the key is MEMBERMOBILE. Both names must match in the
     * getter.
     */
    public static void setmembernumber(Context context, String number) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("membernumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.MEMBERMOBILE.toString(), number);
        editor.commit();
    }
    /**
     * Reads MEMBERMOBILE from "membernumber", or returns null.
     */
    public static String getmembernumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("membernumber", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.MEMBERMOBILE.toString(), null);
    }
    /**
     * Member name is kept separately from the member number, so updating one leaves the other as
     * it was.
     */
    public static void setmembername(Context context, String name){
        SharedPreferences sharedPreferences = context.getSharedPreferences("membername", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.MEMBERNAME.toString(), name);
        editor.commit();
    }
    /**
     * Returns null when no member name has been saved.
     */
    public static String getmembername(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("membername", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.MEMBERNAME.toString(), null);
    }
    /**
     * Each coordinate of the start and end points has its own file. A full pair therefore takes
     * two separate set calls, and nothing here writes them together.
     */
    public static void setendlng(Context context, String endlng){
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlng", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.ENDLNG.toString(), endlng);
        editor.commit();
    }
    /**
     * Returns the end longitude as the stored text. A caller wanting a number must parse it and
     * handle null.
     */
    public static String getendlng(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlng", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.ENDLNG.toString(), null);
    }
    /**
     * Together with setendlng, this must be called for a complete end point. Otherwise the getters
     * return one new value and one old or null value.
     */
    public static void setendlat(Context context, String endlat){
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.ENDLAT.toString(), endlat);
        editor.commit();
    }
    /**
     * Returns the end latitude text, or null.
     */
    public static String getendlat(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlat", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.ENDLAT.toString(), null);
    }
    /**
     * The start longitude is stored as text, like its end counterpart.
     */
    public static void setstartlng(Context context, String startlng){
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlng", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.STARTLNG.toString(), startlng);
        editor.commit();
    }
    /**
     * Returns null until setstartlng has run.
     */
    public static String getstartlng(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlng", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.STARTLNG.toString(), null);
    }
    /**
     * Pairs with setstartlng. Each is committed on its own.
     */
    public static void setstartlat(Context context, String startlat){
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.STARTLAT.toString(), startlat);
        editor.commit();
    }
    /**
     * Returns the start latitude text, or null.
     */
    public static String getstartlat(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlat", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.STARTLAT.toString(), null);
    }

    /**
     * Stores the haveg value as a String in the "haveg" file.
     */
    public static void sethaveg(Context context, String haveg){
        SharedPreferences sharedPreferences = context.getSharedPreferences("haveg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.HAVEG.toString(), haveg);
        editor.commit();
    }
    /**
     * Returns null if sethaveg was never called.
     */
    public static String gethaveg(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("haveg", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.HAVEG.toString(), null);
    }

    /**
     * Distance is kept as text, so units and formatting are whatever the caller passed in.
     */
    public static void setdistance(Context context, String distance){
        SharedPreferences sharedPreferences = context.getSharedPreferences("distance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.DISTANCE.toString(), distance);
        editor.commit();
    }
    /**
     * Returns the stored distance string unchanged, or null.
     */
    public static String getdistance(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("distance", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.DISTANCE.toString(), null);
    }

    /**
     * Records the showedorder value in its own file. A later call replaces it.
     */
    public static void setshowedorder(Context context, String showedorder){
        SharedPreferences sharedPreferences = context.getSharedPreferences("showedorder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.SHOWEDORDER.toString(), showedorder);
        editor.commit();
    }
    /**
     * Returns null until setshowedorder has stored something.
     */
    public static String getshowedorder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("showedorder", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.SHOWEDORDER.toString(), null);
    }
    /**
     * The file name is "clickstartadress" while the key is CLICKORDERSTARTADRESS, and the getter
     * repeats both.
     */
    public static void setclickorderstartadress(Context context, String clickstartadress){
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickstartadress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.CLICKORDERSTARTADRESS.toString(), clickstartadress);
        editor.commit();
    }
    /**
     * Reads CLICKORDERSTARTADRESS from "clickstartadress", or returns null.
     */
    public static String getclickorderstartadress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickstartadress", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.CLICKORDERSTARTADRESS.toString(), null);
    }
    /**
     * Here the file name and the key both follow the method name, unlike the start-address pair
     * above.
     */
    public static void setclickorderendadress(Context context, String clickorderendadress){
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickorderendadress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.CLICKORDERENDADRESS.toString(), clickorderendadress);
        editor.commit();
    }
    /**
     * Returns null when no end address has been stored.
     */
    public static String getclickorderendadress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickorderendadress", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.CLICKORDERENDADRESS.toString(), null);
    }
    /**
     * The key constant is CLICKEORDER, and the getter must use that same constant.
     */
    public static void setclickorder(Context context, String clickorder){
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickorder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.CLICKEORDER.toString(), clickorder);
        editor.commit();
    }
    /**
     * Returns the stored clickorder text, or null.
     */
    public static String getclickorder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("clickorder", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.CLICKEORDER.toString(), null);
    }
    /**
     * The value goes under the HAVEORDER key but in the "checklogin" file. Since sethaveorder
     * writes to "haveoder", the two values stay separate even though they share a key name.
     */
    public static void setautologin(Context context, String checklogin){
        SharedPreferences sharedPreferences = context.getSharedPreferences("checklogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.HAVEORDER.toString(), checklogin);
        editor.commit();
    }
    /**
     * Reads HAVEORDER from "checklogin" only, so it never returns what sethaveorder stored.
     */
    public static String getautologin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("checklogin", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.HAVEORDER.toString(), null);
    }
    /**
     * The file is "haveoder". That spelling must stay the same in the getter, or stored values are
     * no longer found.
     */
    public static void sethaveorder(Context context, String haveorder){
        SharedPreferences sharedPreferences = context.getSharedPreferences("haveoder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.HAVEORDER.toString(), haveorder);
        editor.commit();
    }
    /**
     * Returns the haveorder text from "haveoder", or null.
     */
    public static String gethaveorder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("haveoder", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.HAVEORDER.toString(), null);
    }
    /**
     * Stored under READYORDER_ID in "readyorder", independent of the ids kept by setorderid and
     * setreservationorderid.
     */
    public static void setreadyorder(Context context, String readyorder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("readyorder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.READYORDER_ID.toString(), readyorder);
        editor.commit();
    }

    /**
     * Returns null when no ready-order id is stored.
     */
    public static String getreadyorder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("readyorder", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.READYORDER_ID.toString(), null);
    }
    /**
     * elocation has its own file, separate from the one setendlocation uses. Writing one never
     * updates the other.
     */
    public static void setelocation(Context context, String elocation){
        SharedPreferences sharedPreferences = context.getSharedPreferences("elocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.ELOCATION.toString(), elocation);
        editor.commit();
    }
    /**
     * Returns the elocation text, or null.
     */
    public static String getelocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("elocation", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.ELOCATION.toString(), null);
    }
    /**
     * slocation is likewise kept apart from setstartlocation's file.
     */
    public static void setslocation(Context context, String slocation){
        SharedPreferences sharedPreferences = context.getSharedPreferences("slocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.SLOCATION.toString(), slocation);
        editor.commit();
    }
    /**
     * Returns the slocation text, or null.
     */
    public static String getslocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("slocation", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.SLOCATION.toString(), null);
    }
    /**
     * Stores endlocation under ENDLOCATION in the "endlocation" file.
     */
    public static void setendlocation(Context context, String endlocation){
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.ENDLOCATION.toString(), endlocation);
        editor.commit();
    }
    /**
     * Returns null until setendlocation has stored a value.
     */
    public static String getendlocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("endlocation", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.ENDLOCATION.toString(), null);
    }
    /**
     * The key constant is spelled STARTLACATION. The getter uses the same constant, so the two
     * still match.
     */
    public static void setstartlocation(Context context, String startlocation){
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.STARTLACATION.toString(), startlocation);
        editor.commit();
    }
    /**
     * Reads STARTLACATION from "startlocation", or returns null.
     */
    public static String getstartlocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startlocation", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.STARTLACATION.toString(), null);
    }
    /**
     * Cost is kept as text, so no rounding or number conversion happens here.
     */
    public static void setcost(Context context, String cost){
        SharedPreferences sharedPreferences = context.getSharedPreferences("cost", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKey.COST.toString(), cost);
        editor.commit();
    }
    /**
     * Returns the cost string as stored, or null.
     */
    public static String getcost(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cost", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceKey.COST.toString(), null);
    }

    /**
     * Phone number is stored under MOBILE in the "mobile" file.
     */
    public static void setphonenumber(Context context, String mobile){
        SharedPreferences sharedPref = context.getSharedPreferences("mobile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(PreferenceKey.MOBILE.toString(), mobile);
        editor.commit();

    }
    /**
     * Returns null if setphonenumber has never run.
     */
    public static String getphonenumber(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("mobile", Context.MODE_PRIVATE);
        return sharedPref.getString(PreferenceKey.MOBILE.toString(), null);
    }
    /**
     * This order id is kept apart from the ready-order and reservation ids, so each kind can be
     * set or read without affecting the others.
     */
    public static void setorderid(Context context, String orderid){
        SharedPreferences sharedPref = context.getSharedPreferences("orderid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(PreferenceKey.ORDER_ID.toString(), orderid);
        editor.commit();

    }
    /**
     * Returns the ORDER_ID value from "orderid", or null.
     */
    public static String getorderid(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("orderid", Context.MODE_PRIVATE);
        return sharedPref.getString(PreferenceKey.ORDER_ID.toString(), null);
    }


}
