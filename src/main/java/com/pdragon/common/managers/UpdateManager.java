/*
 * Method-less manager interface, resolved by registered class name through DBTClient.
 */
package com.pdragon.common.managers;

public interface UpdateManager {
}
