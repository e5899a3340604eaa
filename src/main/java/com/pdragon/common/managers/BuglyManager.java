package com.pdragon.common.managers;

import android.content.Context;

/**
 * Manager interface with one call taking a context and key, resolved through DBTClient.
 */
public interface BuglyManager {
    void initBugly(Context ctx, String key);
}
