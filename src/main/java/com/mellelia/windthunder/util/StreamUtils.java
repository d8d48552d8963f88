/*
 * Reads an input stream to its end and decodes all of it as one string.
 */
package com.mellelia.windthunder.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readString(InputStream is, String... encoding) throws IOException {
        // Only the first varargs value is used; with none given, UTF-8 is used.
        String actualEncoding = encoding.length == 0 ? "UTF-8" : encoding[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        // Bytes are collected in 1 KB chunks and decoded only once at the end, so a multibyte
        // character split across chunks still decodes correctly. The stream is left open for the
        // caller to close.
        while ((count = is.read(buffer)) != -1) {
            baos.write(buffer, 0, count);
        }
        return new String(baos.toByteArray(), actualEncoding);
    }
}
