/*
 * Wraps a single named SharedPreferences file opened in private mode. Each instance creates one
 * Editor up front and reuses it, and every write method commits synchronously before returning.
 * Besides the generic typed getters and setters, it saves and restores a Shop under fixed "shop_*"
 * and related keys, and it tracks a check-balance date kept as separate year, month and day ints.
 * Static helpers read and write a stat id in the "wind_thunder" file.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mellelia.windthunder.model.Image;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.ShopOrderInfo;

import java.util.Calendar;
import java.util.Map;

public class PrefsHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Returns null for a null context or when no stat id has been stored.
     */
    public static String getStatId(Context context) {
        if (context == null)
            return null;
        PrefsHelper helper = new PrefsHelper(context, "wind_thunder");
        return helper.getString("share_prefs_statid", null);
    }

    public static void setStatId(Context context, String statId) {
        if (context == null)
            return;
        PrefsHelper helper = new PrefsHelper(context, "wind_thunder");
        helper.putString("share_prefs_statid", statId);
    }


    public PrefsHelper(Context context, String prefName) {
        this.context = context;
        // The preferences are opened through the application context, so the same named file is
        // shared by every PrefsHelper built with that name.
        prefs = context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Writes every field through one editor and commits once at the end. Throws if getOrder_info()
     * is null.
     */
    public void saveShop(Shop shop) {
        editor.putString("shop_id", shop.getId());
        Log.i("shop_id", shop.getId());
        editor.putString("shop_name", shop.getName());
        editor.putString("shop_phone", shop.getPhone());
        editor.putString("shop_subscriber_tel", shop.getSubscriber_tel());
        editor.putString("shop_type",shop.getShop_type());
        Location location = shop.getLocation();
        // When the shop has no location the four location keys are left as they were, so values
        // saved earlier survive.
        if (location != null) {
            editor.putString("shop_location_state", location.getState());
            editor.putString("shop_location_city", location.getCity());
            editor.putString("shop_location_district", location.getDistrict());
            editor.putString("shop_location_street", location.getStreet());
        }
        // Only the first image's URL is stored as the logo; with no images the old "shop_logo"
        // value is kept.
        if (shop.getImages() != null && !shop.getImages().isEmpty()){
            editor.putString("shop_logo", shop.getImages().get(0).getUrl());
        }

        editor.putString("shop_status", shop.getStatus());
        editor.putBoolean("big_volume_merchant", shop.isBig_volume_merchant());
        editor.putBoolean("is_rush_hour", shop.isIs_rush_hour());
        editor.putString("location_desc", shop.getLocation_desc());
        editor.putString("business_district_name", shop.getBusiness_district_name());
        editor.putInt("shop_order_count", shop.getOrder_info().getCount());
        editor.commit();
    }

    /**
     * Every put commits right away with commit(), a synchronous disk write, so the value is
     * persisted by the time the call returns.
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * MONTH is Calendar's zero-based month, and getCheckBalanceDate passes it back unchanged to
     * Calendar.set.
     */
    public void saveCheckBalanceDate(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        editor.putInt("check_balance_date_year", year);
        editor.putInt("check_balance_date_month", month);
        editor.putInt("check_balance_date_day", day);
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Reads back the keys that saveShop writes, using "", false or 0 for any that are missing.
     * Location is always non-null here, even if none was saved.
     */
    public Shop loadShop() {
        Shop shop = new Shop();

        shop.setId(getString("shop_id", ""));
        shop.setName(getString("shop_name", ""));
        shop.setPhone(getString("shop_phone", ""));
        shop.setSubscriber_tel(getString("shop_subscriber_tel", ""));

        Location location = new Location();
        location.setState(getString("shop_location_state", ""));
        location.setCity(getString("shop_location_city", ""));
        location.setDistrict(getString("shop_location_district", ""));
        location.setStreet(getString("shop_location_street", ""));
        shop.setLocation(location);
        shop.setLogo(getString("shop_logo", ""));
        shop.setShop_type(getString("shop_type",""));
        Image brandShopLogo = new Image();
        brandShopLogo.setUrl(getString("shop_brand_logo", ""));
        shop.setStatus(getString("shop_status", ""));

        shop.setBig_volume_merchant(getBoolean("big_volume_merchant", false));
        shop.setIs_rush_hour(getBoolean("is_rush_hour", false));
        shop.setLocation_desc(getString("location_desc", ""));
        shop.setBusiness_district_name(getString("business_district_name", ""));

        ShopOrderInfo info = new ShopOrderInfo();
        info.setCount(getInt("shop_order_count", 0));
        shop.setOrder_info(info);

        return shop;
    }


    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Removes every key in this named file, not just the shop keys; returns whether the commit
     * succeeded.
     */
    public boolean clear() {
        editor.clear();
        return editor.commit();
    }

    /**
     * Returns the stored check date if it is today or later; otherwise it stores today and returns
     * now. Missing parts default to today's year, month and day.
     */
    public Calendar getCheckBalanceDate() {
        Calendar checkDate = Calendar.getInstance();
        int defaultYear = checkDate.get(Calendar.YEAR);
        int defaultMonth = checkDate.get(Calendar.MONTH);
        int defaultDay = checkDate.get(Calendar.DAY_OF_MONTH);

        int year = getInt("check_balance_date_year", defaultYear);
        int month = getInt("check_balance_date_month", defaultMonth);
        int day = getInt("check_balance_date_day", defaultDay);

        // Created after checkDate and keeping the current time of day, so a stored date equal to
        // today lands a few milliseconds later and is not "before".
        Calendar tempCheckDate = Calendar.getInstance();
        tempCheckDate.set(year, month, day);

        if (tempCheckDate.before(checkDate)) {
            saveCheckBalanceDate(checkDate);
        } else {
            checkDate = tempCheckDate;
        }

        return checkDate;
    }

}
