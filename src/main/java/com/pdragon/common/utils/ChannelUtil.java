/*
 * Reads channel names and numeric channel ids from the manifest meta-data through
 * CommonUtil.getAndroidValue. The app channel id alone can be replaced at run time. Numeric ids
 * are parsed with TypeUtil, so a missing or non-numeric entry reads as 0.
 */
package com.pdragon.common.utils;

/** The channels from the app's manifest meta-data. */
public class ChannelUtil {
    private static final ChannelUtil instance = new ChannelUtil();
    /**
     * Stays null until setAppChannelIdStatic is called; from then on it takes precedence over the
     * manifest value for the rest of the process.
     */
    private Integer appChannelId;

    public static ChannelUtil instance() {
        return instance;
    }

    public String getAppChannel() {
        return CommonUtil.getAndroidValue("APP_CHANNEL");
    }

    public String getChannelFlag() {
        return CommonUtil.getAndroidValue("CHANNEL_FLAG");
    }

    public String getUmengChannel() {
        return CommonUtil.getAndroidValue("UMENG_CHANNEL");
    }

    public String getChannelLocal() {
        return CommonUtil.getAndroidValue("CHANNEL_LOCAL");
    }

    public int getAppChannelId() {
        // Example: meta-data APP_CHANNEL_ID of 12 reaches here as "12" and parses to 12, while an
        // absent entry gives "" and so 0.
        return appChannelId != null ? appChannelId : TypeUtil.ObjectToIntDef(CommonUtil.getAndroidValue("APP_CHANNEL_ID"), 0);
    }

    public int getAdChannelId() {
        return TypeUtil.ObjectToIntDef(CommonUtil.getAndroidValue("AD_CHANNEL_ID"), 0);
    }

    public void setAppChannelIdStatic(int channelId) {
        appChannelId = channelId;
    }
}
