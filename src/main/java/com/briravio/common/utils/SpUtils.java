/*
 * Wraps one SharedPreferences file behind static methods. getInstance must run first, because it
 * is what assigns the shared sp field that every other method reads. Primitive wrappers and String
 * are stored natively, and any other value is stored as a fastjson JSON string. Lists and maps
 * follow the same path through their own put and get pairs.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sp的本地存储工具类，可以存Object
 */
public class SpUtils {

    /**
     * Only used to make getInstance a one-time initializer.
     */
    private static SpUtils util = null; //管理对象
    private static SharedPreferences sp = null; //sp缓存

    /**
     * 构造方法
     */
    private SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 初始化管理实例对象
     */
    public static void getInstance(Context context, String name) {
        // Only the first call opens a file; later calls with a different name are ignored and keep
        // the first file.
        if (util == null) {
            util = new SpUtils(context, name);
        }
    }

    /**
     * 新增或者更新缓存对象
     */
    public static boolean put(String key, Object value) {
        SharedPreferences.Editor edit = sp.edit();

        boolean flag = false;
        // Dispatch uses the runtime class's simple name, so a null value throws
        // NullPointerException here, outside the try. A Double, for example, falls to the default
        // branch and is stored as JSON text.
        String type = value.getClass().getSimpleName();
        try {
            switch (type) {
                case "Boolean":
                    edit.putBoolean(key, (Boolean) value);
                    flag = true;
                    break;
                case "Float":
                    edit.putFloat(key, (Float) value);
                    flag = true;
                    break;
                case "Long":
                    edit.putLong(key, (Long) value);
                    flag = true;
                    break;
                case "String":
                    edit.putString(key, (String) value);
                    flag = true;
                    break;
                case "Integer":
                    edit.putInt(key, (Integer) value);
                    flag = true;
                    break;
                default:
                    edit.putString(key, JSON.toJSONString(value));
                    // flag stays false only if a put above throws.
                    flag = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes asynchronously and reports no disk failure, so the returned flag only
        // reflects the in-memory edit.
        edit.apply();   //存入缓存
        return flag;

    }

    /**
     * 获取对象
     *
     * @param key  存取对象对应的key（键）
     * @param type 存取对象的数据类型，同时作为默认值
     */
    public static Object get(String key, Object type) {
        // The second argument is both the default and the type selector. An Integer 0, for
        // example, selects getInt and yields 0 when the key is absent.
        Object t = type;
        String ty = type.getClass().getSimpleName();
        try {
            switch (ty) {
                case "Boolean":
                    t = sp.getBoolean(key, (Boolean) type);
                    break;
                case "Float":
                    t = sp.getFloat(key, (Float) type);
                    break;
                case "Long":
                    t = sp.getLong(key, (Long) type);
                    break;
                case "String":
                    t = sp.getString(key, (String) type);
                    break;
                case "Integer":
                    t = sp.getInt(key, (Integer) type);
                    break;
                default:
                    // For non-native types, a missing or empty entry returns the caller's default
                    // object itself. Otherwise the JSON is parsed into the default's runtime
                    // class.
                    String str = sp.getString(key, "");
                    if (str.equals("") || str.length() <= 0) {
                        break;
                    }
                    t = JSON.parseObject(str, type.getClass());
                    break;
            }
        } catch (Exception e) {
            // A mismatch, such as asking for an Integer where a String was stored, throws
            // ClassCastException inside SharedPreferences and turns into a null return.
            t = null;
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 获取对象
     *
     * @param key 存取对象对应的key（键）
     */
    public static String getString(String key) {
        // Returns "" rather than null when the key is absent.
        return sp.getString(key, "");
    }

    /**
     * 获取对象
     *
     * @param key 存取对象对应的key（键）
     */
    public static Boolean getBoolean(String key, Boolean type) {
        return sp.getBoolean(key, type);
    }


    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static <T> T getBean(String key, Class<T> type) {
        String json = sp.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            // Absent or empty JSON yields null instead of a default object.
            return null;
        }
        return JSON.parseObject(json, type);
    }

    public static float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public static Long getLong(String key, Long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * 存集合
     */
    public static <T> boolean putListData(String key, List<T> listData) {
        SharedPreferences.Editor editor = sp.edit();
        JSONArray array = new JSONArray();
        boolean flag = false;
        try {
            // Serializing and re-parsing produces a JSONArray whose text is stored. Any failure
            // leaves flag false, but apply still runs on the unchanged editor.
            array = (JSONArray) JSON.parseArray(JSON.toJSONString(listData));
            editor.putString(key, array.toString());
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return flag;
    }

    /**
     * 取集合
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        String json = sp.getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            // Without stored data the fresh empty list is returned, so callers get an empty list
            // rather than null for a missing key.
            list = JSON.parseArray(json, cls);
        }
        return list;
    }

    /**
     * 存Map
     */
    public static <K, V> boolean putHashMapData(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = sp.edit();
        boolean flag = false;
        try {
            String json = JSON.toJSONString(map);
            editor.putString(key, json);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return flag;
    }

    /**
     * 取Map
     */
    public static <V> HashMap<String, V> getHashMapData(String key, Class<V> cls) {
        String json = sp.getString(key, "");
        HashMap<String, V> map = new HashMap<String, V>();
        if (!TextUtils.isEmpty(json)) {
            // Parsing targets the raw HashMap class and never uses cls, so values keep fastjson's
            // generic forms, such as JSONObject for nested objects, not instances of V.
            map = JSON.parseObject(json, map.getClass());
        }
        return map;
    }

    public static boolean remove(String key) {
        // Unlike the put methods, removal uses commit, which writes synchronously and returns
        // whether the write succeeded.
        return sp.edit().remove(key).commit();
    }
}
