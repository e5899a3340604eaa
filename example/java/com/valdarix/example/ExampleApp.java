/*
 * Enables SDK logging, then starts the SDK when the process creates the Application, before any
 * activity exists.
 */
package com.valdarix.example;

import android.app.Application;

import com.valdarix.common.UserApp;
import com.valdarix.common.VALDARIXConfigure;

/** The example game's Application: starts the SDK with the app key of its manifest. */
public class ExampleApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that logging already covers initSDK.
        VALDARIXConfigure.setLogEnabled(true);
        VALDARIXConfigure.initSDK(this, UserApp.getAppKeyFromManifest(this));
    }
}
