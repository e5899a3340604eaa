/*
 * Forwards MainActivity's creation, permission answers, activity results and start, resume, pause
 * and stop to VALDARIXConfigure, each after the framework's own handling.
 */
package com.valdarix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdarix.common.VALDARIXConfigure;

/** The example game's main activity: hands its start, results and lifecycle to the SDK. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMainAct receives the activity only after super.onCreate has set it up.
        VALDARIXConfigure.initMainAct(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers and activity results arrive at this activity, not at the SDK, so they
        // are passed on here and in onActivityResult.
        VALDARIXConfigure.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VALDARIXConfigure.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every override calls super, which Android requires for lifecycle methods, before handing
        // on.
        VALDARIXConfigure.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VALDARIXConfigure.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VALDARIXConfigure.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VALDARIXConfigure.onStop(this);
    }
}
