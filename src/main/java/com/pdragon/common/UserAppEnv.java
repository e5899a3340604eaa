/*
 * Stores the Application statically; appContext stays null until initStaticLibrary runs.
 */
package com.pdragon.common;

import android.app.Application;
import android.content.Context;

public class UserAppEnv {
    public static Context appContext;

    public static void initStaticLibrary(Application app) {
        appContext = app;
    }
}
