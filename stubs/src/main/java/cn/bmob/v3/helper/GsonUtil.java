package cn.bmob.v3.helper;

import com.google.gson.Gson;

/**
 * Stand-in for Bmob's GsonUtil (the Bmob SDK is not served): hands on to Gson.
 */
public class GsonUtil {
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public static Object toObject(String json, Class<?> cls) {
        return new Gson().fromJson(json, cls);
    }
}
