/*
 * Holds the API server base address and a Sina API address as public static fields that are not
 * final, so other code can reassign them at runtime.
 */
package com.mellelia.windthunder.util;

public class UrlConstants {
    /**
     * API服务器地址
     */
    public static String apiBaseUrl = "http://api.delivery.example:5555";
    /**
     * 新浪API地址
     **/
    public static String sinaApiUrl = "http://api.t.sina.com.cn";

}
