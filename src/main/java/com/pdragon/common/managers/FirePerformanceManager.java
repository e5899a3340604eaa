/*
 * Manager interface with one call taking a trace name, resolved through DBTClient.
 */
package com.pdragon.common.managers;

public interface FirePerformanceManager {
    void startTrace(String name);
}
