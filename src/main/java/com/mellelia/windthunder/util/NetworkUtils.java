/*
 * Small device-network queries. One finds a local IP address of a chosen family, one reports
 * whether the active network is connected, and one reads the SIM operator name. Each returns a
 * fallback ("" or false) rather than throwing when the lookup fails.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils {

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * and addresses are listed; it returns "" if nothing matches or any exception occurs.
     */
    public static String getLocalIpAddress(boolean isIPv4) {
        try {
            List interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (Object anInterface : interfaces) {
                NetworkInterface inter = (NetworkInterface) anInterface;
                List addrs = Collections.list(inter.getInetAddresses());
                for (Object addr1 : addrs) {
                    InetAddress addr = (InetAddress) addr1;
                    if (!addr.isLoopbackAddress()) {
                        // Upper-casing affects only IPv6 hex digits and zone names, because IPv4
                        // text has no letters.
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4Address = InetAddressUtils.isIPv4Address(sAddr);
                        if (isIPv4) {
                            if (isIPv4Address) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4Address) {
                                // For example, "FE80::1%WLAN0" becomes "FE80::1"; an address
                                // without '%' is returned whole.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null, so the next line throws; the catch turns that
            // into false.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            result = ni.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSimOperatorName(Context context) {
        String result = "";
        // A null context returns "" instead of failing on getSystemService.
        if (context == null) {
            return result;
        } else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = manager.getSimOperatorName();
        }
        return result;
    }
}
