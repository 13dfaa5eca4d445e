/*
 * Compile-time server addresses for the module: one base for the activity API, one for the portal
 * with its PHP entry and web-app route base, and API endpoints formed by appending paths to the
 * API base.
 */
package com.briravio.wmlib.util;

public class UrlConfig {


    public static final String baseUrl = "http://203.0.113.10:10011/";

    public static final String baseNMUrl = "http://wm.portal.example/";
    /**
     * 文明实践baseUrl
     */
    public static final String NM_BASE_URL = baseNMUrl+"app/index.php";

    public static final String baseWebUrl = baseNMUrl +"dist/#/";

    public static final String activityNoticeList = baseUrl+"api/activity/query/app/list";

    public static final String joinActivity = baseUrl+"api/activity/add/regist/activity";

    public static final String activityUrl = baseUrl;

    /**
     * Ends with a slash, so a path segment is appended to it to form a complete request address.
     */
    public static final String hdDetail = baseUrl+"api/activity/query/info/";

    public static final String checkActivityStatus = baseUrl+"api/activity/query/regist/info";

}
