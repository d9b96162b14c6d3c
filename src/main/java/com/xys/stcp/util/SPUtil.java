/*
 * Reads and writes typed values in one private SharedPreferences file named stcp, fetched from the
 * application on each call. Writes use apply, so a value is readable at once while disk writing
 * happens in the background. Lists are stored as Gson JSON strings in the same file.
 */
package com.xys.stcp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.xys.stcp.app.MyApplication;

import java.lang.reflect.Type;
import java.util.List;

/**
 * SharedPreferences存取
 */
public class SPUtil {
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("stcp", Context.MODE_PRIVATE);
    }

    public static void putStringValueToSP(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getStringValueFromSP(String key) {
        // A missing key gives null, which UserUtil reads as logged out and LocationUtil as no city
        // chosen.
        return sp().getString(key, null);
    }

    public static void putBooleanValueToSP(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValueFromSP(String key) {
        // A missing key reads as false.
        return sp().getBoolean(key, false);
    }

    public static void putIntValueToSP(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getIntValueFromSP(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static <T> void putListToSP(List<T> list, String key) {
        putStringValueToSP(key, new Gson().toJson(list));
    }

    public static <T> List<T> getListFromSP(String key, Type type) {
        String json = getStringValueFromSP(key);
        // The caller must pass the full list Type, for example from a TypeToken, because T is
        // erased and Gson cannot recover the element type; an absent key returns null, not an
        // empty list.
        return json == null ? null : new Gson().<List<T>>fromJson(json, type);
    }
}
