/*
 * Static helpers that read the app version, phone identity, network state, a local IPv4 address
 * and a per-device UUID from Android system services. The two version getters share getPackageInfo
 * and turn its null into "" or 0. The two network checks share getActiveNetwork and count a
 * missing network as false. getDeviceUUID builds on getSecureDeviceUUID, so both give the same
 * value, with and without hyphens. No method keeps state, so they may be called in any order.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class DeviceUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The version getters below treat this null as an unknown version.
            return null;
        }
    }

    /**
     * @return the versionName, "" when unknown
     */
    public static String getCurrVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : Utils.toString(info.versionName);
    }

    public static int getCurrVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Needs READ_PHONE_STATE; throws SecurityException where the system denies it.
     */
    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getDeviceMobilePhoneNumber(Context context) {
        // The system may return null when the number is not known.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean networkIsAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A null active network means there is no connection; isConnected also rules out a network
        // that is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isWifiEnabled(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Checks only the type of the active network, not whether it is connected yet.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return the first IPv4 address that is not loopback, "" when there is none
     */
    public static String getLocalHostIp() {
        try {
            // Interfaces are scanned in the order the system lists them, and the first match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is printed, and the method falls through to "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A UUID derived from ANDROID_ID, the same for every call on a device.
     */
    public static String getSecureDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String.valueOf turns a null ANDROID_ID into the text "null", so a UUID is still
        // produced. nameUUIDFromBytes hashes the bytes into a name-based UUID, so equal IDs always
        // give equal UUIDs.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }

    /**
     * The secure UUID without hyphens, usable as a push tag.
     */
    public static String getDeviceUUID(Context context) {
        // E.g. a 36-character UUID becomes 32 hex digits.
        return getSecureDeviceUUID(context).replace("-", "");
    }
}
