/*
 * Method-less manager interface, resolved by class name through DBTClient.
 */
package com.pdragon.common.managers;

public interface FCMManager {
}
