/*
 * Uploads a file with the Qiniu SDK after signing an upload token locally. upLoadImage builds a
 * zone from the fengxin.upload system property or the SDK's zone0 default, then passes the file
 * and a fresh token to UploadManager, which reports to the caller's handler. getUploadToken builds
 * a one-hour policy for the bucket and URL-safe Base64-encodes it. It then signs that encoding
 * with HMAC-SHA1 and joins the access key, signature and policy with colons.
 */
package com.mellelia.fengxin.util;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

import java.io.File;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛上传：本地签发上传凭证，上传地址取系统属性 fengxin.upload（默认七牛的上传地址）
 */
public class EncryptUtil {
    private static final String ACCESS_KEY = "fengxin";
    private static final String SECRET_KEY = "fengxin";
    private static final String BUCKET = "fengxin";

    /**
     * The key is left to the upload host (the file hash); handler gets it in the reply as "key".
     */
    public static void upLoadImage(File file, UpCompletionHandler handler) {
        ServiceAddress address = new ServiceAddress(System.getProperty("fengxin.upload", Zone.zone0.up.address.toString()));
        // No DnsManager: the host is resolved by the platform, like the app's other requests.
        Configuration config = new Configuration.Builder().zone(new Zone(address, address)).dns(null).build();
        // The token is signed on every call, so its deadline always counts from the moment of
        // upload. A new UploadManager is built for each file.
        new UploadManager(config).put(file, null, getUploadToken(), handler, null);
    }

    //凭证：AccessKey:HmacSHA1签名:上传策略
    private static String getUploadToken() {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", BUCKET);
            // The deadline is in Unix seconds: the current milliseconds divided by 1000, plus
            // 3600, which makes the token valid for one hour.
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encodedPolicy = UrlSafeBase64.encodeToString(policy.toString());
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "HmacSHA1"));
            // The signature covers the Base64 policy string, not the raw JSON, and that is the
            // form that is sent.
            String sign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes("UTF-8")));
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            // Any checked failure (JSON, unknown algorithm or encoding) becomes an unchecked
            // exception, so upLoadImage throws before anything is uploaded.
            throw new IllegalStateException(e);
        }
    }
}
