/*
 * Checks a string against the 11-digit mobile pattern: a 1, then a digit from 3 to 9, then nine
 * more digits. For example 13612345678 passes, and null never does.
 */
package com.mellelia.windthunder.util;

import java.util.regex.Pattern;

/**
 * 手机号校验：11 位，1 开头，第二位 3-9
 */
public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
