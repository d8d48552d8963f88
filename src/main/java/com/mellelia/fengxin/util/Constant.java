/*
 * Compile-time settings and string keys. DEBUG selects the development server and full request
 * logging in Server; the nested classes hold preference, intent-extra and broadcast action names.
 */
package com.mellelia.fengxin.util;

public class Constant {
    public static final boolean DEBUG = false;

    public static class SharedPrefrence{
        public static final String SHARED_NAME = "wind_fengxin";
        public static final String TOKEN = "token";
    }

    public static class EXTRA{
        public static final String TOKEN = "token";
        public static final String URL = "url";
        public static final String TITLE = "title";
    }

    public static class BROADACTION{
        public static final String FENXIN = "FENXIN";
    }

}
