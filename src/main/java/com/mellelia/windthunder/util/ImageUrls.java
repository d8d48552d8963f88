/*
 * Builds an image URL as a base address plus a key. The base comes from the fengxin.images system
 * property, and a null or empty key gives an empty string.
 */
package com.mellelia.windthunder.util;

/**
 * 七牛空间里图片的地址：空间地址 + 上传返回的 key
 */
public class ImageUrls {
    public static final String QINIU_URL = System.getProperty("fengxin.images", "http://images.example/");

    public static String getUrl(String key) {
        return key == null || key.isEmpty() ? "" : QINIU_URL + key;
    }
}
