/*
 * Manager interface with a single no-argument initSDK call, resolved through DBTClient.
 */
package com.pdragon.common.managers;

public interface HWIAMManager {
    void initSDK();
}
