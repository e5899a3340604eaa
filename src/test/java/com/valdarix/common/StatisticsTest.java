/*
 * Checks what reaches StatServer: launch events with their sender fields, a next-day return
 * reported once, served online configuration being kept, and that a server that is down only loses
 * events, leaving the SDK started and the configuration empty.
 */
package com.valdarix.common;

import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.onlineconfig.DBTOnlineConfigAgent;
import com.pdragon.common.statistic.DBTStatisticsAgent;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.valdarix.stub.StatServer;

import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends SdkTestBase {
    @Test
    public void launchEventsReachTheServerWithTheirSender() throws Exception {
        startAndAgree(true);
        // The same launch is sent both as an "event" in the app category and as a "new" event
        // named app_open.
        assertNotNull(awaitEvent("\"type\":\"event\",\"category\":\"app\",\"name\":\"app_open_"));
        JSONObject open = new JSONObject(awaitEvent("\"type\":\"new\",\"name\":\"app_open\""));
        JSONObject values = open.getJSONObject("values");
        assertEquals(1, values.getInt("count"));
        // A first launch counts 1 and is first both for the app's life and for the day.
        assertTrue(values.getBoolean("life_first") && values.getBoolean("day_first"));
        assertEquals("example-appkey-1", open.getString("dbtId"));
        // getDeviceId(true) reads the id already made at start; before that it answers "" (see
        // UserAppHelpersTest).
        assertEquals(UserApp.getDeviceId(true), open.getString("deviceId"));
        // The sender's channel is "google", the value from UserApp.getAppChannel, not the
        // "google_play" that getChannel gives.
        assertEquals("google", open.getString("channel"));
        assertEquals("1.2.0", open.getString("version"));
    }

    @Test
    public void nextDayReturnIsReportedOnce() throws Exception {
        // One launch recorded and a first-launch day of yesterday (epoch day minus one) make
        // today's start a next-day return.
        SharedPreferencesUtil.getInstance().setInt(app, "LAUNCHER_COUNT", 1);
        SharedPreferencesUtil.getInstance().setInt(app, "FIRST_LAUNCHER_DAY", (int) LocalDate.now().toEpochDay() - 1);
        startAndAgree(true);
        // Both calls come on top of the start, to prove they don't report the return again; the
        // 300 ms sleep lets late sends arrive before exactly one is counted.
        BaseActivityHelper.onEventNextDayStart(app);
        DBTStatisticsAgent.instance().startRun(app);
        assertNotNull(awaitEvent("\"next_day_start\""));
        Thread.sleep(300);
        assertEquals(1, StatServer.events.stream().filter(e -> e.contains("\"next_day_start\"")).count());
    }

    @Test
    public void servedConfigurationIsKept() throws Exception {
        StatServer.config.put("CommentType", "2");
        DBTOnlineConfigAgent.init(app).updateOnlineConfig();
        // The Boolean supplier keeps await polling until the served value is kept.
        assertNotNull(await(() -> VALDARIXConfigure.getOnlineConfigParams("CommentType").equals("2")));
        // An unknown key gives "", not null.
        assertEquals("", VALDARIXConfigure.getOnlineConfigParams("unknown"));
    }

    @Test
    public void aServerThatIsDownCostsOnlyItsEvents() throws Exception {
        // The finally block restarts the server, because @BeforeClass starts it only once per
        // class and later tests need it.
        StatServer.stop();
        try {
            setStatic(UserApp.class, "instance", null);
            VALDARIXConfigure.initSDK(app, "example-appkey-1");
            startAndAgree(true);
            // The statistics start still runs once with the server down.
            assertEquals(1, countLogs(UserApp.TAG, "initStatisticsSDK("));
            assertNotNull(await(() -> countLogs("DBTStatisticsAgent", "event not sent") > 0));
            // Without the server, no configuration is served, so the value stays "".
            assertEquals("", VALDARIXConfigure.getOnlineConfigParams("CommentType"));
        } finally {
            StatServer.start();
        }
    }
}
