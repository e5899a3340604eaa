/*
 * Application kinds; UserAppHelper.getAppType reports the chosen constant's name.
 */
package com.pdragon.common;

public enum AppType {
    SDK
}
