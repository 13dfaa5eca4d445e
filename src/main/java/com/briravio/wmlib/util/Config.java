/*
 * Shared constants: string keys for flags, intent parameters, stored user and member data and
 * saved login fields, plus two fixed integer codes and mutable static fields for screen size and
 * an app-state flag that other code assigns at run time.
 */
package com.briravio.wmlib.util;

public class Config {
    public static final String REFRESH_PUNCH = "refresh_punch";
    public static final String RELOAD_FLAG = "reload_flag";
    public static final String ZM_BM_FLAG = "zm_bm_flag";
    public static final String CHANGE_TITLE_FLAG = "change_title";
    public static final String LOGIN_FLAG = "login_flag";
    public static final String INTENT_PARAM = "param0";
    public static final String INTENT_PARAM1 = "param1";
    public static final String INTENT_PARAM2 = "param2";
    public static final String INTENT_PARAM3 = "param3";
    /**
     * These stay 0 until some code writes the real screen size, so any size math done before that
     * sees zero.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    /**
     * Starts at -1; being non-final, it can be reassigned anywhere in the process.
     */
    public static int APP_LIVE_FLAG = -1;
    /**
     * PartyUserUtil removes stored entries under these keys; they are not final, so reassigning
     * one changes the key for every caller.
     */
    public static String MEMBER_INFO = "member_info";
    public static String USER_INFO = "user_info";

    public static String LOGIN_PHONE = "login_phone";
    public static String LOGIN_PWD = "login_pwd";
    public static final int LOGIN_SUCCESS_CODE=10000;
    public static final int LOGIN_OUT_CODE=9999;
}
