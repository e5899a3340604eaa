/*
 * Holds the two platform configurations, each an id and key pair; the public fields and setters
 * give the same access.
 */
package com.pdragon.common.managers;

/** The sign-in platforms configured by VALDARIXConfigure.loginInit; null when not configured. */
public class LoginConfigBean {
    public PlatformConfigBean qq;
    public PlatformConfigBean wx;

    public void setQq(PlatformConfigBean qq) {
        this.qq = qq;
    }

    public void setWx(PlatformConfigBean wx) {
        this.wx = wx;
    }

    /**
     * Both values are fixed at construction and cannot be changed afterwards.
     */
    public static class PlatformConfigBean {
        public final String appId;
        public final String appKey;

        public PlatformConfigBean(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
