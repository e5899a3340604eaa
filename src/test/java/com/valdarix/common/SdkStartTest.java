/*
 * Checks what the runner's initSDK leaves behind: the UserApp singleton, the app type, manifest
 * keys and constants, and one start trace. It also checks the pay module's application hook,
 * refusal of an empty key, the branch for AppLocation "1", and DBTClient, which builds manager
 * implementations from registered class names and caches them.
 */
package com.valdarix.common;

import com.pdragon.common.managers.BuglyManager;
import com.pdragon.common.managers.DBTClient;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.pdragon.common.utils.UnionIdUtils;
import com.pdragon.third.manager.BuglyManagerImp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SdkStartTest extends SdkTestBase {
    @Test
    public void initSdkWithTheManifestKeyKeepsTheAppAndTheConstants() {
        UserApp userApp = UserApp.getInstance();
        assertTrue(userApp.isInitSDKResult());
        assertSame(app, UserApp.curApp());
        assertEquals("SDK", UserApp.getAppType());
        assertEquals("example-appkey-1", UnionIdUtils.getDbtId(app));
        assertEquals("example-bugly-key", UserApp.getBuglyKey(app));
        assertEquals("example-umeng-key", UserApp.getUmengKey(app));
        assertEquals("example-toutiao", UserApp.getToutiaoName(app));
        assertEquals(164362, UserApp.getToutiaoId(app));
        // The performance log shows the start trace was opened exactly once during initSDK.
        assertEquals(1, countLogs("FirePerformanceStandIn", "startTrace dbt_start_total"));
    }

    @Test
    public void firstStartInitialisesThePayModule() throws Exception {
        // Empties DBTClient's name registry and cached managers, and clears the logs, so the
        // single initInApplication counted below can only come from this initUserApp building the
        // pay manager anew.
        for (String name : new String[]{"implNames", "managers"}) {
            Field field = DBTClient.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        ShadowLog.clear();
        UserApp.getInstance().initUserApp(app);
        assertEquals(1, countLogs("PayStandIn", "initInApplication"));
    }

    @Test
    public void emptyKeyLeavesTheSdkUnstarted() throws Exception {
        // Drops the singleton so initSDK runs again, now with an empty key; the key is refused and
        // curApp stays null.
        setStatic(UserApp.class, "instance", null);
        VALDARIXConfigure.initSDK(app, "");
        assertFalse(UserApp.getInstance().isInitSDKResult());
        assertNull(UserApp.curApp());
    }

    @Test
    public void googleLocationStartsConsentAndAdvertisingId() throws Exception {
        // AppLocation "1" turns on the consent module's init and the advertising id, which is
        // stored under "GAID" away from the main path, hence the polling wait.
        setConstant("AppLocation", "1");
        UserApp.getInstance().initUserApp(app);
        assertEquals(1, countLogs("ConsentStandIn", "init"));
        assertNotNull(await(() -> SharedPreferencesUtil.getInstance().getString(app, "GAID", "").isEmpty() ? null : "kept"));
    }

    /**
     * Has no implementation class; its methods cover boolean, long, reference and void returns, to
     * see what an absent module answers.
     */
    interface AbsentModule {
        boolean ready();

        long count();

        String name();

        void start();
    }

    @Test
    public void clientMakesARegisteredManagerOnceAndAnswersNothingForAnAbsentOne() {
        BuglyManager bugly = DBTClient.getManager(BuglyManager.class);
        assertTrue(bugly instanceof BuglyManagerImp);
        // The same object on the second call shows the manager is made once and cached.
        assertSame(bugly, DBTClient.getManager(BuglyManager.class));

        // No class exists under this name, yet getManager still gives an object whose calls do
        // nothing and return false, 0 and null.
        DBTClient.registerManager(AbsentModule.class, "com.pdragon.third.manager.AbsentModuleImp");
        AbsentModule absent = DBTClient.getManager(AbsentModule.class);
        absent.start();
        assertFalse(absent.ready());
        assertEquals(0L, absent.count());
        assertNull(absent.name());
    }
}
