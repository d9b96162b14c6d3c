/*
 * Keeps the user's chosen city and province in SharedPreferences through SPUtil under fixed keys,
 * so the choice survives restarts. A lazily created singleton also holds a last located position
 * in memory only. getCity reads the saved city back; the province is only written here.
 */
package com.xys.stcp.util;

/**
 * 定位与选择的城市
 */
public class LocationUtil {
    private static final String KEY_CITY = "KEY_SELECTED_CITY";
    private static final String KEY_PROVINCE = "KEY_SELECTED_PROVINCE";
    private static LocationUtil instance;
    /**
     * 最近一次定位结果，未接入定位时为null
     */
    private CacheLocation mGPSCacheLocation;

    /**
     * Builds the instance on the first call and returns that same one afterwards. Saved selections
     * live in preferences, not in the instance, so every reader sees the same city.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public CacheLocation getGPSCacheLocation() {
        return mGPSCacheLocation;
    }

    /**
     * 选择的城市，未选择时为null
     */
    public String getCity() {
        // Returns null when no city was ever saved, because SPUtil reads strings with a null
        // default.
        return SPUtil.getStringValueFromSP(KEY_CITY);
    }

    public void saveSelectedCurCity(String city) {
        SPUtil.putStringValueToSP(KEY_CITY, city);
    }

    public void saveSelectedCurProvince(String province) {
        SPUtil.putStringValueToSP(KEY_PROVINCE, province);
    }

    public static class CacheLocation {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
