/*
 * Reports device identity and environment facts from Build, system services, settings and /proc.
 * Most lookups fall back to an empty string when a permission, service or value is missing. The
 * generated device id is the only state written. It is kept in the SDK preferences under
 * DBT_DEVICE_ID and mirrored into UserApp.g_dbt_devceid each time it is read. Calls without a
 * Context rely on the Application held by UserAppHelper, so they need that Application to be set
 * first.
 */
package com.pdragon.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pdragon.common.UserAppHelper;
import com.valdarix.common.UserApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.TimeZone;
import java.util.UUID;

/** What the device is. Without a Context the Application that the SDK holds is used. */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class DevicesUtils {
    // Preference key for the generated id; it shares the SDK preferences file with every other
    // key.
    private static final String DEVICE_ID = "DBT_DEVICE_ID";

    private static Context app() {
        return UserAppHelper.curApp();
    }

    /** A random id made once and kept. */
    public static synchronized String getDeviceId() {
        // Synchronization means two threads arriving before any id exists cannot each generate and
        // store a different UUID.
        String id = getDeviceId(true);
        if (id.isEmpty()) {
            id = getUUID();
            // SharedPreferences apply updates the in-memory copy at once, so the next read in this
            // process already sees the new id even before it reaches disk.
            SharedPreferencesUtil.getInstance().setString(app(), DEVICE_ID, id);
            UserApp.g_dbt_devceid = id;
        }
        return id;
    }

    /** With lastValue, the kept id ("" before one is made); else getDeviceId(). */
    public static String getDeviceId(boolean lastValue) {
        if (!lastValue) {
            return getDeviceId();
        }
        // Each read also refreshes the UserApp field, so that field equals the stored value after
        // any call here, "" included.
        UserApp.g_dbt_devceid = SharedPreferencesUtil.getInstance().getString(app(), DEVICE_ID, "");
        return UserApp.g_dbt_devceid;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getPhoneInfo() {
        return Build.MODEL + "," + Build.MANUFACTURER + "," + Build.VERSION.RELEASE;
    }

    public static String getPhoneInfo2() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** 0 ICCID, 1 IMEI, 2 IMSI; "" without READ_PHONE_STATE or a SIM. */
    private static String phoneValue(int which) {
        // Without READ_PHONE_STATE none of the three values is requested at all.
        if (app().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            // which selects the value: 0 gives the SIM serial, 1 the IMEI, and anything else the
            // subscriber id; a null result, such as with no SIM, becomes "".
            return TypeUtil.ObjectToString(which == 0 ? tm.getSimSerialNumber() : which == 1 ? tm.getImei() : tm.getSubscriberId());
        } catch (Exception e) {
            // Any exception from the telephony call, such as a refusal by the platform despite the
            // permission, is reported as "".
            return "";
        }
    }

    public static String getICCID() {
        return phoneValue(0);
    }

    public static String getIMEI() {
        return phoneValue(1);
    }

    public static String getIMSI() {
        return phoneValue(2);
    }

    public static String getLocalMacAddress() {
        return getLocalMacAddress(app());
    }

    public static String getLocalMacAddress(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns "" when the Wi-Fi service or its connection info is unavailable; a null address
        // also becomes "".
        return wifi == null || wifi.getConnectionInfo() == null ? "" : TypeUtil.ObjectToString(wifi.getConnectionInfo().getMacAddress());
    }

    public static String getAndroidId() {
        return TypeUtil.ObjectToString(Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The CPU serial from /proc/cpuinfo, "" when it has none. */
    public static String getCpuId() {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("Serial")) {
                    // Everything after the first colon is trimmed, e.g. "Serial : 00ab" gives
                    // "00ab"; a line without a colon gives the whole line trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            DBTLogger.LogE("DevicesUtils", e.toString());
        }
        return "";
    }

    public static String getCpuAbi() {
        // Takes the first entry of SUPPORTED_ABIS, the device's preferred ABI.
        return Build.SUPPORTED_ABIS[0];
    }

    /** An su binary on the usual paths. */
    public static boolean isRootSystem() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/", "/su/bin/"}) {
            // Only the file's existence is tested; it is not run.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsLanguage(Context ctx) {
        // Reads the system configuration, not ctx's, so an in-app locale override does not change
        // this result; ctx is unused.
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getOsTimeZone(Context ctx) {
        // Uses the JVM default zone id; ctx is unused.
        return TimeZone.getDefault().getID();
    }

    public static String getOsCountryCode(Context ctx) {
        // Unlike getOsLanguage, this reads ctx's own configuration, so it follows any locale the
        // app has applied.
        return ctx.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getAppLanguage(Context ctx) {
        return ctx.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static boolean isTabletDevice(Context ctx) {
        // The masked size is compared by value, so both LARGE and XLARGE screens count as tablets.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getMode() {
        return Build.MODEL;
    }

    public static boolean isEmulator(Context ctx) {
        // ctx is ignored; the check uses Build fields only.
        return isRunningInEmualtor();
    }

    /** The build fingerprint, model or hardware of an emulator. */
    public static boolean isRunningInEmualtor() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
    }
}
