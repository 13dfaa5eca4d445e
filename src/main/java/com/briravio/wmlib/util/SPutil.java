/*
 * Wraps one private SharedPreferences file, taken from the BaseApplication instance, behind a
 * lazily created singleton. Every setter writes through a single shared Editor and calls commit,
 * which writes to disk synchronously on the calling thread. Getters read back with fixed defaults.
 * Beyond primitive values it stores List<String> as Gson JSON and any object as Base64 text of
 * Java serialization. Typed helpers save and read the user and member records under keys defined
 * in Config.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briravio.common.base.BaseApplication;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SPutil {

    /**
     * Created on the first getInstance call and reused after that; the instance lives as long as
     * the process.
     */
    private static SPutil mInstance;

    /**
     * Name of the preference file, not a key inside it; the user record uses Config.USER_INFO as
     * its key.
     */
    private static final String USER_INFO = "user_info_file";

    private SharedPreferences pref;
    /**
     * One Editor is shared by every setter, and each setter commits right after its put.
     */
    private SharedPreferences.Editor editor;

    public static SPutil getInstance() {
        if (mInstance == null) {
            mInstance = new SPutil();
        }
        return mInstance;
    }

    private SPutil() {
        // Needs BaseApplication.getInstance() to be set already, so the first getInstance call
        // must come after the application has started.
        pref = BaseApplication.getInstance().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * 清除存储数据
     */
    public void clearData() {
        if (editor != null) {
            // Removes every key in the file, including the saved user and member records.
            editor.clear().commit();
        }
    }

    /**
     * remove对应key的缓存
     *
     * @param key
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 存储字符串
     *
     * @param key
     * @param value
     */
    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取字符串
     *
     * @param key
     * @return key不存在时返回空字符串
     */
    public String getStringValue(String key) {
        // A missing key and a stored empty string both read back as "".
        return pref.getString(key, "");
    }

    /**
     * 存储int
     *
     * @param key
     * @param value
     */
    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取int
     *
     * @param key id不存在返回0
     * @return
     */
    public int getIntValue(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return pref.getInt(key, 0);
    }

    /**
     * 存储float
     *
     * @param key
     * @param value
     */
    public void setFloatValue(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 获取float
     *
     * @param key
     * @return
     */
    public float getFloatValue(String key) {
        // A missing key reads as 0f.
        return pref.getFloat(key, 0);
    }

    /**
     * 存储boolean
     *
     * @param key
     * @param value
     */
    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * getBooleanValue with default value
     *
     * @param key
     * @param defaultValue 当key不存在时，返回的默认值
     * @return
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }
    /*
     *储存一个List<String>
     */
    public void setListValue(String key, List<String> values){
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(values);
        // A list such as ["a","b"] is stored as its JSON text.
        editor.putString(key,strJson);
        editor.commit();
    }
    /*
     * 获取保存的List<String>
     */
    public List<String> getListValue(String key) {
        Gson gson = new Gson();
        // null is used as the default so that a missing key returns null instead of an empty list.
        String strJson = pref.getString(key, null);
        if (null == strJson) {
            return null;
        }
        // The anonymous TypeToken subclass carries the full List<String> type, which Gson needs to
        // rebuild the list correctly.
        List<String> list = gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /*
     *将Object对象里面的属性和值转化 成一个String
     */
    private String Object2String(Object object){
        // 创建字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            // writeObject needs the object graph to be Serializable; otherwise it throws an
            // IOException subclass, which is caught below.
            oos = new ObjectOutputStream(baos);
            // 将对象写入到流中
            oos.writeObject(object);
            // 转化成字符串格式
            String productBase64 = new String(Base64.encode(baos.toByteArray(),0));
            oos.close();
            return productBase64;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when serialization fails. save then writes this null under its key, and
        // reading that key back yields null.
        return null;
    }

    /*
     * 将字符串解析成Obj对象
     */
    private Object String2Object(String productBase64){
        // productBase64 must not be null; get, getUser and getMember check for null before
        // calling.
        byte[] base64Bytes = Base64.decode(productBase64.getBytes(), 0);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = null;
        Object object = null;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
                /* 关闭 ois */
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null: bad Base64, a corrupt stream, or a stored class that
            // cannot be resolved.
            return null;
        }
        return object;
    }


	/*
	 *保存字符串的Obj对象
	 * */

    public void save(String key,Object object){
        //保存到本地
        editor.putString(key,Object2String(object));
        // Pairs with get(key), which reverses the encoding through String2Object.
        editor.commit();
    }

	/*
	*通过key获取 obj对象
	* */
    public Object get(String key){
        // null comes back both for a missing key and for data that failed to decode, and callers
        // cannot tell the two apart.
        String baseProduct=pref.getString(key, null);
        if(null==baseProduct){
            return null;
        }
        Object product=String2Object(baseProduct);

        return product;

    }

    /**
     * 存储user_info
     */
    public void save(UserInfo userInfo) {
        //保存到本地
        editor.putString(Config.USER_INFO, Object2String(userInfo));
        // Stored under Config.USER_INFO; read back by getUser.
        editor.commit();
    }

    /**
     * 取出保存user
     *
     * @return
     */
    public UserInfo getUser() {
        String baseProduct=pref.getString(Config.USER_INFO, null);
        if(null==baseProduct){
            return null;
        }
        // The cast assumes the key holds a UserInfo. Any other stored class throws
        // ClassCastException here.
        return (UserInfo) String2Object(baseProduct);
    }
    /**
     * Same Base64 serialization as save(UserInfo), under Config.MEMBER_INFO.
     */
    public void saveMember(MemberInfo memberInfo) {
        //保存到本地
        editor.putString(Config.MEMBER_INFO, Object2String(memberInfo));
        editor.commit();
    }

    /**
     * 取出保存member
     *
     * @return
     */
    public MemberInfo getMember() {
        String baseProduct=pref.getString(Config.MEMBER_INFO, null);
        if(null==baseProduct){
            return null;
        }
        // Returns null for a missing or undecodable record; any other stored class fails this
        // cast.
        return (MemberInfo) String2Object(baseProduct);
    }



}
