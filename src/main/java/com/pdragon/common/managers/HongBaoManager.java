/*
 * Method-less manager interface; an absent module yields DBTClient's no-op proxy.
 */
package com.pdragon.common.managers;

public interface HongBaoManager {
}
