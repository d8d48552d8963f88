/*
 * Signs text with an RSA private key using SHA1WithRSA. The key is Base64 PKCS#8 bytes, the
 * content is hashed as UTF-8, and the signature comes back Base64-encoded through Base64Codec. Any
 * failure, such as a malformed key, prints a stack trace and returns null, so callers must check
 * for null.
 */
package com.mellelia.windthunder.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    private static final String KEY_ALGORITHM = "RSA";

    public static String sign(String content, String privateKeyBase64) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKeyBase64));

            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGN_ALGORITHM);

            signature.initSign(privateKey);
            // Hashing the UTF-8 bytes keeps the signature independent of the platform's default
            // charset.
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
