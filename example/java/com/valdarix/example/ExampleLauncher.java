/*
 * Robolectric test that starts the stub statistics server once, then runs MainActivity through
 * create, start and resume.
 */
package com.valdarix.example;

import com.valdarix.stub.StatServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game as Android would: Robolectric creates ExampleApp from the manifest, then
 * MainActivity is created, started and resumed. The stub statistics server runs beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @BeforeClass
    public static void startServer() throws Exception {
        StatServer.start();
    }

    @Test
    public void launch() {
        // There are no assertions, so the test passes whenever the launch throws nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
