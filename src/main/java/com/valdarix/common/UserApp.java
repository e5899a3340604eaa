/*
 * Bootstraps the app's shared SDK layer and also acts as a facade of static helpers. initUserApp
 * must run first, from the Application: it stores the Application in the singleton that curApp()
 * returns to many other methods, copies keys from DBTConstantReader into UnionIdUtils, maps
 * manager interfaces to implementation class names in DBTClient, and in the main process starts
 * performance traces and online config. Once the user has accepted the privacy policy,
 * initAfterPrivacy starts statistics, payment, Toutiao, Bugly, AppsFlyer and login, then reports
 * the launch event once. Most of the remaining methods are deprecated pass-throughs to utility
 * classes.
 */
package com.valdarix.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;

import com.android.volley.VolleySingleton;
import com.valdarix.common.manager.DBTAFManager;
import com.valdarix.common.manager.DBTLoginManager;
import com.valdarix.common.manager.DBTPayManager;
import com.valdarix.common.manager.DBTToutiaoManager;
import com.pdragon.common.AppForeBackgroundCallback;
import com.pdragon.common.AppType;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserAppEnv;
import com.pdragon.common.UserAppHelper;
import com.pdragon.common.managers.AppsFlyerManager;
import com.pdragon.common.managers.BuglyManager;
import com.pdragon.common.managers.CancelAccountManager;
import com.pdragon.common.managers.CertificationManager;
import com.pdragon.common.managers.DBTClient;
import com.pdragon.common.managers.DBTMiitManager;
import com.pdragon.common.managers.FCMManager;
import com.pdragon.common.managers.FIAMManager;
import com.pdragon.common.managers.FacebookLoginManager;
import com.pdragon.common.managers.FireCrashManager;
import com.pdragon.common.managers.FirePerformanceManager;
import com.pdragon.common.managers.FirebaseManager;
import com.pdragon.common.managers.FireconfigManager;
import com.pdragon.common.managers.GDPRManager;
import com.pdragon.common.managers.HWAnalyticManager;
import com.pdragon.common.managers.HWCMManager;
import com.pdragon.common.managers.HWIAMManager;
import com.pdragon.common.managers.HWRemoteConfigManager;
import com.pdragon.common.managers.HongBaoManager;
import com.pdragon.common.managers.PrivacyManager;
import com.pdragon.common.managers.QRCodeManager;
import com.pdragon.common.managers.RanklistManager;
import com.pdragon.common.managers.ShortcutManager;
import com.pdragon.common.managers.ToutiaoAnalyticsManager;
import com.pdragon.common.managers.UmengAnalyticManager;
import com.pdragon.common.managers.UpdateManager;
import com.pdragon.common.managers.WifiAnalyticManager;
import com.pdragon.common.newstatistic.NDStatisticsAgent;
import com.pdragon.common.onlineconfig.DBTOnlineConfigAgent;
import com.pdragon.common.onlinetime.DBTOnlineTimeAgent;
import com.pdragon.common.sensitiveword.SensitiveWordUtil;
import com.pdragon.common.statistic.DBTStatisticsAgent;
import com.pdragon.common.utils.ActivityLifecycleCallbackUtils;
import com.pdragon.common.utils.AdvertisingId;
import com.pdragon.common.utils.ChannelUtil;
import com.pdragon.common.utils.CommonUtil;
import com.pdragon.common.utils.DBTLogger;
import com.pdragon.common.utils.DevicesUtils;
import com.pdragon.common.utils.FilesUtil;
import com.pdragon.common.utils.GlobalInfoUtils;
import com.pdragon.common.utils.InstallUtils;
import com.pdragon.common.utils.MessageUtils;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.pdragon.common.utils.ToastUtils;
import com.pdragon.common.utils.TypeUtil;
import com.pdragon.common.utils.UnionIdUtils;
import com.pdragon.common.utils.VersionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 类描述：用户App初始化类 注册Application后调用此类初始化工具
 */
@Keep
public class UserApp {
    /**
     * Log tag used by the one-argument Log helpers below and by the startup logging in this class.
     */
    public static final String TAG = "DBT-UserApp";
    /**
     * Meta-data key that getAppKeyFromManifest looks up in the application's manifest meta-data
     * bundle.
     */
    private static final String APPKEY = "DBT_APPKEY";//Manifest中配置

    /**
     * Sole instance, created lazily by getInstance; its app field is what curApp() returns.
     */
    private static UserApp instance;
    /**
     * Only its class is used, as the monitor in getInstance, so creation is serialized on
     * Object.class.
     */
    private static Object lock = new Object();  //同步所用的一个锁对象
    private Application app = null;
    /**
     * Stored and returned only through the accessor pair below; nothing in this class reads it to
     * decide anything.
     */
    private boolean initSDKResult = false;

    private ExecutorService cachedThreadPool = null;

    /**
     * Set by initMainGameAct and read by getMainAct; null until a caller registers the main game
     * Activity.
     */
    private Activity mainGameAct = null;

    public static String g_dbt_devceid = null;   //设备唯一id

    /**
     * Guard for initAfterPrivacy: once true, later calls return false without starting any SDK a
     * second time.
     */
    private boolean isInitAfterPrivacy = false;
    /**
     * Guard for initStatisticsSDK, so the launch events are counted and reported once per process.
     */
    private boolean isInitInStartActOnCreater = false;

    /**
     * Lazily creates the singleton. The null check is repeated inside the synchronized block, so
     * two threads that both pass the first check still create just one instance.
     */
    public static UserApp getInstance() {
        if (instance == null) {
            synchronized (lock.getClass()) {
                if (instance == null) {
                    instance = new UserApp();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Application stored by initUserApp, or null before that call. Static helpers that
     * pass curApp() to a utility therefore need initUserApp to have run on getInstance().
     */
    public static Application curApp() {
        return getInstance().app;
    }

    /**
     * Reports the flag last set through setInitSDKResult; it starts as false.
     */
    public boolean isInitSDKResult() {
        return initSDKResult;
    }

    public void setInitSDKResult(boolean initSDKResult) {
        this.initSDKResult = initSDKResult;
    }

    //在此注册所有的管理者
    private void registerManager() {
        DBTLogger.LogD(TAG, "registerManager");

        // Each call pairs a manager interface with the fully qualified name of its implementation
        // class as a string, so the implementation is named only by text here; a renamed or moved
        // class has to be updated in these strings.
        DBTClient.registerManager(FirebaseManager.class, "com.pdragon.third.manager.FirebaseManagerImp");
        DBTClient.registerManager(FireconfigManager.class, "com.pdragon.third.manager.FireconfigManagerImp");
        DBTClient.registerManager(CertificationManager.class, "com.pdragon.third.manager.CertificationManagerImp");
        DBTClient.registerManager(FirePerformanceManager.class, "com.pdragon.third.manager.FirePerformanceManagerImp");
        DBTClient.registerManager(FacebookLoginManager.class, "com.pdragon.third.manager.FacebookLoginManagerImp");
        DBTClient.registerManager(FireCrashManager.class, "com.pdragon.third.manager.FireCrashManagerImp");
        DBTClient.registerManager(PrivacyManager.class, "com.pdragon.common.policy.ui.PrivacyManagerImp");
        DBTClient.registerManager(GDPRManager.class, "com.google.ads.consent.GDPRManagerImp");
        DBTClient.registerManager(FCMManager.class, "com.pdragon.third.manager.FCMManagerImp");
        DBTClient.registerManager(FIAMManager.class, "com.pdragon.third.manager.FIAMManagerImp");
        DBTClient.registerManager(AppsFlyerManager.class, "com.pdragon.third.manager.AppsFlyerManagerImp");
        DBTClient.registerManager(ToutiaoAnalyticsManager.class, "com.pdragon.third.manager.ToutiaoAnalyticsManagerImp");
        DBTClient.registerManager(HongBaoManager.class, "com.pdragon.hongbao.HongBaoManagerImp");
        DBTClient.registerManager(DBTMiitManager.class, "com.pdragon.third.manager.DBTMiitManagerImp");
        DBTClient.registerManager(RanklistManager.class, "com.pdragon.ranklist.RanklistManagerImp");
        DBTClient.registerManager(HWAnalyticManager.class, "com.pdragon.third.manager.HWAnalyticManagerImp");
        DBTClient.registerManager(HWRemoteConfigManager.class, "com.pdragon.third.manager.HWRemoteConfigManagerImp");
        DBTClient.registerManager(HWCMManager.class, "com.pdragon.third.manager.HWCMManagerImp");
        DBTClient.registerManager(HWIAMManager.class, "com.pdragon.third.manager.HWIAMManagerImp");
        DBTClient.registerManager(UmengAnalyticManager.class, "com.pdragon.third.manager.UmengAnalyticManagerImp");
        DBTClient.registerManager(BuglyManager.class, "com.pdragon.third.manager.BuglyManagerImp");

        // These three are listed apart from the third-party group above; the pairing rule is the
        // same, an interface with the implementation class name that DBTClient is given for it.
        DBTClient.registerManager(QRCodeManager.class, "com.pdragon.common.managers.QRCodeManagerImp");
        DBTClient.registerManager(UpdateManager.class, "com.pdragon.common.managers.UpdateManagerImp");
        DBTClient.registerManager(WifiAnalyticManager.class, "com.pdragon.third.manager.WifiAnalyticManagerImp");

        DBTClient.registerManager(CancelAccountManager.class, "com.pdragon.cancelaccount.CancelAccountManagerImp");

        DBTClient.registerManager(ShortcutManager.class, "com.pdragon.shortcut.ShortcutManagerImp");

        // These four implementation names are derived from the interface name plus "Imp". For
        // example, DBTPayManager resolves to "com.valdarix.common.manager.DBTPayManagerImp", so
        // moving or renaming one of these interfaces changes the class name that is looked up.
        DBTClient.registerManager(DBTPayManager.class, DBTPayManager.class.getName() + "Imp");
        DBTClient.registerManager(DBTAFManager.class, DBTAFManager.class.getName() + "Imp");
        DBTClient.registerManager(DBTToutiaoManager.class, DBTToutiaoManager.class.getName() + "Imp");
        DBTClient.registerManager(DBTLoginManager.class, DBTLoginManager.class.getName() + "Imp");
    }

    /**
     * Entry point to call from Application.onCreate. Steps shared by every process come first; the
     * main-process branch at the end depends on them, because it fetches managers that
     * registerManager has just mapped.
     */
    public void initUserApp(Application app) {
        Log.d(TAG, "app init...");
        // UserAppHelper is initialised with the Application before anything else, ahead of the
        // activity and thread-pool helpers that later delegate to it.
        UserAppHelper.getInstance().init(app);

        UserApp.getAppChannel();
        // The field must be set before registerActivityLifecycleCallbacks, which reads it back
        // through curApp(); called any earlier, that would register on a null Application.
        this.app = app;
        UserAppEnv.appContext = app;
        UserAppEnv.initStaticLibrary(app);
        registerActivityLifecycleCallbacks();

        // DBTConstantReader must be initialised before the getValue lookups below. Their results
        // are copied into UnionIdUtils so that initBugly and initToutiao can read them back later
        // through getBuglyKey, getToutiaoName and getToutiaoId.
        DBTConstantReader.init();
        setBuglyKey(this.app, DBTConstantReader.getValue("buglyKey"));
        setUmengKey(this.app, DBTConstantReader.getValue("umengKey"));
        setToutiaoName(this.app, DBTConstantReader.getValue("toutiaoName"));
        setToutiaoId(this.app, DBTConstantReader.getValue("toutiaoId"));

        // Registration comes before initPayInApplication, which obtains DBTPayManager from
        // DBTClient.
        registerManager();
        initPayInApplication(app);

        // Looks up the name of the current process from its pid, so the comparison below can tell
        // the main process apart from the app's other processes.
        String processName = CommonUtil.getProcessName(app, android.os.Process.myPid());
        String packageName = CommonUtil.getAppPkgName(app);
        // Only the main process, whose name equals the package name, runs the rest of startup. Other
        // processes of the same app stop after the shared setup above.
        if (packageName.equals(processName)) {
            // Chooses the startup path from the AppLocation constant, which defaults to 0 when
            // unset. Example: an unset value or 0 takes doInitAppInMainProcess; any other value,
            // such as 1, takes the variant that also starts GAID and GDPR.
            int appLocation = DBTConstantReader.getAdsContantValueInt("AppLocation", 0);
            if (appLocation == 0) {
                doInitAppInMainProcess();
            } else {
                doInitAppInMainProcessGoogle();
            }
        }
    }

    /**
     * Keeps a reference to the Activity for later getMainAct calls; passing another Activity
     * replaces the previous one.
     */
    public void initMainGameAct(Activity act) {
        this.mainGameAct = act;
    }

    /**
     * Returns the Activity stored by initMainGameAct, or null if none has been stored.
     */
    public Activity getMainAct() {
        return this.mainGameAct;
    }

    /**
     * Main-process path used when AppLocation is 0. It registers the managers again before
     * fetching FirePerformanceManager, then refreshes online config, records the next-day event
     * and loads the sensitive-word data.
     */
    public void doInitAppInMainProcess() {
        registerManager();
        // Two traces are opened by name, one for total startup and one for the Application phase;
        // whoever ends them must use the same names.
        DBTClient.getManager(FirePerformanceManager.class).startTrace("dbt_start_total");
        DBTClient.getManager(FirePerformanceManager.class).startTrace("dbt_appliction");

        // init returns the agent, and updateOnlineConfig is then called on it, so the
        // online-config request starts during Application startup.
        DBTOnlineConfigAgent.init(app).updateOnlineConfig();

        BaseActivityHelper.onEventNextDayStart(app);

        SensitiveWordUtil.init();

    }

    /**
     * Path used when AppLocation is not 0. It differs from doInitAppInMainProcess in that it also
     * requests the advertising id and initialises the GDPR manager, and it does not call
     * SensitiveWordUtil.init.
     */
    public void doInitAppInMainProcessGoogle() {
        registerManager();
        DBTClient.getManager(FirePerformanceManager.class).startTrace("dbt_start_total");
        DBTClient.getManager(FirePerformanceManager.class).startTrace("dbt_appliction");

        // The advertising id request and GDPR setup run before the online config update in this
        // path.
        AdvertisingId.getIntance().initGAID();
        DBTClient.getManager(GDPRManager.class).init(app);

        DBTOnlineConfigAgent.init(app).updateOnlineConfig();

        BaseActivityHelper.onEventNextDayStart(app);
    }

    /**
     * Uses the Bugly key that initUserApp stored through setBuglyKey, so calling this before
     * initUserApp passes whatever key was stored earlier, if any.
     */
    public static void initBugly(Context context) {
        DBTClient.getManager(BuglyManager.class).initBugly(context, getBuglyKey(context));
    }

    /**
     * Combines the Toutiao name and id stored by initUserApp with the Umeng channel from
     * ChannelUtil. The id is stored from a String but read back as an int by getToutiaoId.
     */
    public static void initToutiao(Context context) {
        DBTClient.getManager(DBTToutiaoManager.class).initToutiao(context, getToutiaoName(context), getUmengChannel(), getToutiaoId(context));
    }

    private void toutiaoOnResume(Activity act) {
        DBTClient.getManager(DBTToutiaoManager.class).onResume(act);
    }

    private void toutiaoOnPause(Activity act) {
        DBTClient.getManager(DBTToutiaoManager.class).onPause(act);
    }

    /**
     * Hands the Application to the AppsFlyer manager; initAfterPrivacy calls this with curApp().
     */
    public static void initAppsFlyer(Application app) {
        DBTClient.getManager(DBTAFManager.class).init(app);
    }

    private void appsflyerOnResume(Activity act) {
        DBTClient.getManager(DBTAFManager.class).onEventNextDayStartByAppsflyer(act);
        DBTClient.getManager(DBTAFManager.class).onResume(act);
    }

    private void appsflyerOnPause(Activity act) {
        DBTClient.getManager(DBTAFManager.class).onPause(act);
    }

    /**
     * Reports a purchase to AppsFlyer with the exact amount, then to Toutiao with a whole-number
     * amount. value must not be null: unboxing it at the next step throws NullPointerException,
     * after the AppsFlyer call has already run.
     */
    public static void onEventRevenue(Float value, String orderId, String productId, String currency) {
        DBTClient.getManager(DBTAFManager.class).onEventRevenue(UserApp.curApp(), value, orderId, productId, currency);

        // Worked values: 2.7 has a fraction of 0.7, which is at least 0.5, so param is 3; 0.3 is
        // at most 1.0, so param is 1; 3.2 has a fraction of 0.2 and is above 1.0, so param stays
        // 3.
        int param = value.intValue();
        if (value.floatValue() - value.intValue() >= 0.5 || value.floatValue() <= 1.0) {
            param = value.intValue() + 1;
        }

        // orderId is passed in two argument positions, and quantity 1, an empty string and true
        // are fixed; the rounded param is the last argument.
        DBTClient.getManager(DBTToutiaoManager.class).setPurchase(orderId, orderId, productId, 1, "", currency, true, param);
    }

    /**
     * The app argument is not forwarded; the login manager's init takes no arguments.
     */
    public static void initLogin(Application app) {
        DBTClient.getManager(DBTLoginManager.class).init();
    }

    /**
     * Stage of payment setup run from initUserApp in every process. The stages that follow are
     * separate entry points for the start Activity, for after privacy consent, and for when the
     * first game scene has loaded.
     */
    public static void initPayInApplication(Application app) {
        DBTClient.getManager(DBTPayManager.class).initInApplication(app);
    }

    /**
     * Payment stage for the start Activity; it is not called anywhere in this class, so the host
     * must invoke it itself.
     */
    public static void initPayInStartAct(Context app) {
        DBTClient.getManager(DBTPayManager.class).initInStartAct(app);
    }

    public static void initPayAfterPrivacy(Context app) {
        DBTClient.getManager(DBTPayManager.class).initAfterPrivacy(app);
    }

    public static void initPayInGameFirstSceneLoadEnd(Application app) {
        DBTClient.getManager(DBTPayManager.class).initInGameFirstSceneLoadEnd(app);
    }

    /**
     * Activity lifecycle hooks for payment; each forwards the Activity to the matching
     * DBTPayManager method and must be called from that Activity's own lifecycle callback.
     */
    public static void payOnstart(Activity act) {
        DBTClient.getManager(DBTPayManager.class).start(act);
    }

    public static void payOnResume(Activity act) {
        DBTClient.getManager(DBTPayManager.class).resume(act);
    }

    public static void payOnPause(Activity act) {
        DBTClient.getManager(DBTPayManager.class).pause(act);
    }

    public static void payOnStop(Activity act) {
        DBTClient.getManager(DBTPayManager.class).stop(act);
    }

    /**
     * 获取AppKey的默认值
     *
     * @param context
     * @return
     */
    public static String getAppKeyFromManifest(Context context) {
        // Falls back to an empty string when the value cannot be read.
        String appkey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the NullPointerException
            // this raises is caught below, as is a NameNotFoundException from getApplicationInfo.
            Object object = appInfo.metaData.get(APPKEY);
            appkey = TypeUtil.ObjectToString(object);
        } catch (Exception e) {
            // Failure is logged, and the method still returns the empty default.
            LogE(TAG, "AndroidManifest没有配置DBT_APPKEY");
        }
        return appkey;
    }

    /**
     * Sends the Toutiao registration event at most once while the flag stored through UnionIdUtils
     * stays true; the flag is set right after the event is sent.
     */
    public static void toutiaoRegister(Context context) {
        if (UnionIdUtils.getToutiaoRegister(context) == false) {
            DBTClient.getManager(DBTToutiaoManager.class).setRegister("DBT", true);
            UnionIdUtils.setToutiaoRegister(context, true);
        }
    }

    /**
     * 国内App初始化
     *
     * @param activity
     * @return
     */
    public boolean initAfterPrivacy(Activity activity) {
        // Returns false on a repeated call, so callers can tell whether this call did the
        // initialisation. The flag is a plain field, so calls are expected to come from one
        // thread.
        if (isInitAfterPrivacy) {
            UserApp.LogD("initAfterPrivacy 已经初始化了，不在多次调用");
            return false;
        }
        Log.d(TAG, "initAfterPrivacy(国内App)");
        // The flag is set before any SDK starts, so a call made while initialisation is still
        // running also returns false.
        isInitAfterPrivacy = true;

        //统计
        DBTStatisticsAgent.init(UserApp.curApp(), VolleySingleton.getInstance(UserApp.curApp()).getRequestQueue(), UserApp.getThreadPool());

        // The statistics agent is created with Volley's request queue and the shared thread pool
        // before startRun; startRun is called again inside initStatisticsSDK.
        DBTStatisticsAgent.instance().startRun(UserApp.curApp());

        // After-consent payment stage; DBTPayManager.init with the Activity follows later in this
        // method.
        initPayAfterPrivacy(UserApp.curApp());

        //初始化头条统计
        initToutiao(UserApp.curApp());
        //设置头条注册
        toutiaoRegister(UserApp.curApp());

        //初始化Bugly
        initBugly(UserApp.curApp());

        //初始化在线时长统计
        DBTOnlineTimeAgent.init(UserApp.curApp());

        //初始化AppsFlyer
        initAppsFlyer(UserApp.curApp());

        //初始化Login
        initLogin(UserApp.curApp());

        BaseActivityHelper.uploadDownAndOpenInThread();

        // The Activity parameter is used only here; the other steps in this method use curApp().
        DBTClient.getManager(DBTPayManager.class).init(activity);

        // Loads the device user agent and requests the advertising id. The Google startup path
        // also calls initGAID during Application startup.
        BaseActivityHelper.loadDeviceUAInMainThread(UserApp.curApp());
        AdvertisingId.getIntance().initGAID();

        DBTClient.getManager(HWIAMManager.class).initSDK();

        // Runs last, so the launch events are sent after statistics, payment and the third-party
        // SDKs above have started. Its own flag keeps the events from being sent twice.
        initStatisticsSDK();
        return true;
    }

    //初始化统计并上报启动事件，只执行一次
    private boolean initStatisticsSDK() {
        // Returns false if the launch events have already been reported in this process.
        if (isInitInStartActOnCreater) {
            UserApp.LogD("isInitInStartActOnCreater 已经初始化了，不在多次调用");
            return false;
        }
        Log.d(TAG, "initStatisticsSDK(国内App)");
        isInitInStartActOnCreater = true;

        // The launcher count is increased before the first-launch checks below and before
        // getUserLauncherCount is read into the event map.
        BaseActivityHelper.addeUserLauncher(UserApp.curApp());
        BaseActivityHelper.initStatistics(UserApp.curApp(), UserAppHelper.getThreadPool());
        BaseActivityHelper.onEventNextDayStart(UserApp.curApp());

        // Suffixes record the kind of launch. Example: the very first launch after install, which
        // is also the first that day, yields "app_open_life_first_day_first"; a later launch on
        // the same day stays "app_open".
        String openeventKey = "app_open";
        if (BaseActivityHelper.isFirstLuncherInLife() == true) {
            openeventKey += "_life_first";
        }
        if (BaseActivityHelper.isFirstLuncherEveryDay() == true) {
            openeventKey += "_day_first";
        }
        // Sent under the legacy "app" category; the same launch is reported again below as a
        // new-style event carrying its counts as parameters.
        BaseActivityHelper.onEvent("app", openeventKey);

        DBTStatisticsAgent.instance().startRun(UserApp.curApp());

        // The raw HashMap holds the launch count and both first-launch flags as values of the
        // event named "app_open".
        HashMap countMap = new HashMap<String, Object>();
        countMap.put("count", BaseActivityHelper.getUserLauncherCount());
        countMap.put("life_first", BaseActivityHelper.isFirstLuncherInLife());
        countMap.put("day_first", BaseActivityHelper.isFirstLuncherEveryDay());
        BaseActivityHelper.onNewEvent("app_open", countMap);

        // Flushes NDStatisticsAgent after the new-style event so the launch report is not left
        // waiting in a buffer.
        NDStatisticsAgent.getInstance().flush();

        return true;

    }

    //---------------------------------------------------
    ///Log功能
    //---------------------------------------------------

    /**
     * Utils有些方法直接代理
     */
    @Deprecated
    public static void LogI(String msg) {
        // The one-argument Log helpers use this class's TAG constant.
        DBTLogger.LogI(TAG, msg);
    }

    @Deprecated
    public static void LogI(String TAG, String msg) {
        // Here the TAG parameter shadows the class constant, so the caller's tag is the one passed
        // to DBTLogger.
        DBTLogger.LogI(TAG, msg);
    }

    @Deprecated
    public static void LogD(String msg) {
        DBTLogger.LogD(TAG, msg);
    }

    @Deprecated
    public static void LogD(String TAG, String msg) {
        DBTLogger.LogD(TAG, msg);
    }

    @Deprecated
    public static void LogE(String msg) {
        DBTLogger.LogE(TAG, msg);
    }

    @Deprecated
    public static void LogE(String TAG, String msg) {
        DBTLogger.LogE(TAG, msg);
    }

    /**
     * Returns DBTLogger's own setting; this class keeps no log switch of its own.
     */
    @Deprecated
    public static boolean isShowLog() {
        return DBTLogger.isShowLog();
    }


    /**
     * Toast
     */
    /**
     * 显示消息
     *
     * @param context
     * @param msg      消息内容
     * @param duration 显示起效的时间
     */
    @Deprecated
    public static void showToast(Context context, String msg, int duration) {
        // The toast helpers forward to the ToastUtils singleton unchanged, including the duration
        // and length arguments.
        ToastUtils.getInstances().showToast(context, msg, duration);
    }

    /**
     * 显示消息
     *
     * @param context
     * @param msg
     */
    @Deprecated
    public static void showToast(Context context, String msg) {
        ToastUtils.getInstances().showToast(context, msg);
    }

    /**
     * Toast显示
     *
     * @param context 环境
     * @param value   显示文本
     * @param length  显示时长
     */
    @Deprecated
    public static void showToastEx(Context context, final String value,
                                   boolean length) {
        ToastUtils.getInstances().showToastEx(context, value, length);
    }

    /**
     * 显示消息
     *
     * @param msg 消息内容
     */
    @Deprecated
    public static void showToast(String msg) {
        // Variants without a Context leave it to ToastUtils to choose the Context.
        ToastUtils.getInstances().showToast(msg);
    }

    /**
     * 显示消息，长时间
     *
     * @param msg 消息内容
     */
    @Deprecated
    public static void showToastLong(Context context, String msg) {
        ToastUtils.getInstances().showToastLong(context, msg);
    }

    /**
     * 显示消息，长时间
     *
     * @param msg 消息内容
     */
    @Deprecated
    public static void showToastLong(String msg) {
        ToastUtils.getInstances().showToastLong(msg);
    }

    /**
     * Toast显示-线程调用
     *
     * @param context 环境
     * @param value   显示文本
     * @param length  显示时长
     */
    @Deprecated
    public static void showToastInThread(final Context context, final String value,
                                         boolean length) {
        // Variant meant to be called off the UI thread; it forwards to
        // ToastUtils.showToastInThread.
        ToastUtils.getInstances().showToastInThread(context, value, length);
    }

    @Deprecated
    public static void showMessage(Context context, String title, String content) {
        // Dialog helpers forward to MessageUtils; showMessage2 passes through both click
        // listeners.
        MessageUtils.getInstance().showMessage(context, title, content);
    }

    @Deprecated
    public static void showMessage2(Context context, String title,
                                    String content, String okStr,
                                    DialogInterface.OnClickListener okOnClickListener, DialogInterface.OnClickListener cancelOnClickListener) {
        MessageUtils.getInstance().showMessage2(context, title, content, okStr, okOnClickListener, cancelOnClickListener);
    }

    /**
     * 获取配置文件信息
     *
     * @param context
     * @param param   要获取的参数名
     * @param defval  默认值
     */
    @Deprecated
    public static String getSharePrefParamValue(Context context, String param,
                                                String defval) {
        // The static preference helpers take an explicit Context; defval is returned when the key
        // is missing.
        return SharedPreferencesUtil.getInstance().getString(context, param, defval);
    }

    /**
     * 获取配置文件信息
     *
     * @param param
     * @param defval
     * @return
     */
    @Deprecated
    public String getSharePrefParamValue(String param, String defval) {
        // Instance preference helpers use curApp(), so they depend on initUserApp having stored
        // the Application.
        return SharedPreferencesUtil.getInstance().getString(UserApp.curApp(), param, defval);
    }

    /**
     * 存储string类型配置文件
     *
     * @param context
     * @param param
     * @param value
     */
    @Deprecated
    public static void setSharePrefParamValue(Context context, String param, String value) {
        SharedPreferencesUtil.getInstance().setString(context, param, value);
    }

    /**
     * 存储string类型
     *
     * @param param
     * @param value
     */
    @Deprecated
    public void setSharePrefParamValue(String param, String value) {
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), param, value);
    }

    // int获取配置文件
    @Deprecated
    public int getSharePrefParamIntValue(String param, int defval) {
        // Typed variants follow the same pattern for int and boolean values.
        return SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), param, defval);
    }

    // boolean获取配置文件
    @Deprecated
    public boolean getSharePrefParamBooleanValue(String key, boolean defValue) {
        return SharedPreferencesUtil.getInstance().getBoolean(UserApp.curApp(), key, defValue);
    }

    @Deprecated
    public void setSharePrefParamIntValue(String key, int value) {
        SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), key, value);
    }

    @Deprecated
    public void setSharePrefParamBooleanValue(String key, boolean value) {
        SharedPreferencesUtil.getInstance().setBoolean(UserApp.curApp(), key, value);
    }


    /**
     * ====================================================
     * 设备统计相关工具类
     * ====================================================
     **/
    /***
     * 获得设备id
     *
     * @return
     */
    @Deprecated
    public static String getDeviceId() {
        // Device helpers forward to DevicesUtils with their arguments unchanged.
        return DevicesUtils.getDeviceId();
    }

    @Deprecated
    public static String getDeviceId(boolean lastValue) {
        // The lastValue flag is handed to DevicesUtils unchanged; how it changes the result is
        // decided there.
        return DevicesUtils.getDeviceId(lastValue);
    }

    @Deprecated
    public static String getUUID() {
        return DevicesUtils.getUUID();
    }

    /***
     * 获得设备的基本信息
     *
     * @return
     */
    @Deprecated
    public static String getPhoneInfo() {
        return DevicesUtils.getPhoneInfo();
    }

    @Deprecated
    public static String getPhoneInfo2() {
        return DevicesUtils.getPhoneInfo2();
    }

    @Deprecated
    public static String getICCID() {
        return DevicesUtils.getICCID();
    }

    @Deprecated
    public static String getLocalMacAddress() {
        return DevicesUtils.getLocalMacAddress();
    }

    public static String getLocalMacAddress(Context app) {
        return DevicesUtils.getLocalMacAddress(app);
    }

    @Deprecated
    public static String getAndroidId() {
        return DevicesUtils.getAndroidId();
    }

    @Deprecated
    public static String getCpuId() {
        return DevicesUtils.getCpuId();
    }

    @Deprecated
    public static String getCpuAbi() {
        return DevicesUtils.getCpuAbi();
    }

    @Deprecated
    public static String getIMEI() {
        return DevicesUtils.getIMEI();
    }

    @Deprecated
    public static String getIMSI() {
        return DevicesUtils.getIMSI();
    }

    @Deprecated
    public static boolean isRootSystem() {
        return DevicesUtils.isRootSystem();
    }

    @Deprecated
    public static String getOsVersion() {
        return DevicesUtils.getOsVersion();
    }

    @Deprecated
    public static String getOsLanguage(Context context) {
        return DevicesUtils.getOsLanguage(context);
    }

    @Deprecated
    public static String getOsTimeZone(Context context) {
        return DevicesUtils.getOsTimeZone(context);
    }

    @Deprecated
    public static String getOsCountryCode(Context ctx) {
        return DevicesUtils.getOsCountryCode(ctx);
    }

    @Deprecated
    public static String getAppLanguage(Context context) {
        return DevicesUtils.getAppLanguage(context);
    }

    @Deprecated
    public static boolean isTabletDevice(Context ctx) {
        return DevicesUtils.isTabletDevice(ctx);
    }

    @Deprecated
    public static String getMode() {
        return DevicesUtils.getMode();
    }

    @Deprecated
    public boolean isEmulator(Context activity) {
        return DevicesUtils.isEmulator(activity);
    }

    @Deprecated
    boolean isRunningInEmualtor() {
        // Package-private, unlike the other helpers, so it can be called only from
        // com.valdarix.common.
        return DevicesUtils.isRunningInEmualtor();
    }

    @Deprecated
    public static String getAppChannel() {
        // Channel helpers read from the ChannelUtil singleton; getAppChannelStatic below returns
        // the same value as this method.
        return ChannelUtil.instance().getAppChannel();
    }

    @Deprecated
    public static String getChannelFlag() {
        return ChannelUtil.instance().getChannelFlag();
    }

    @Deprecated
    public static String getUmengChannel() {
        return ChannelUtil.instance().getUmengChannel();
    }

    @Deprecated
    public int getAppChannelId() {
        return ChannelUtil.instance().getAppChannelId();
    }

    @Deprecated
    public int getAdChannelId() {
        return ChannelUtil.instance().getAdChannelId();
    }

    @Deprecated
    public static String getAppChannelStatic() {
        return ChannelUtil.instance().getAppChannel();
    }

    @Deprecated
    public static void setAppChannelIdStatic(int channelId) {
        // Writes the channel id into ChannelUtil, which getAppChannelIdStatic and getAppChannelId
        // then read.
        ChannelUtil.instance().setAppChannelIdStatic(channelId);
    }

    @Deprecated
    public static int getAppChannelIdStatic() {
        return ChannelUtil.instance().getAppChannelId();
    }

    /**
     * 友盟umeng_appkey
     *
     * @return
     */
    public static String getUmengAppKey() {
        // Not deprecated; the Umeng app key comes from UnionIdUtils.
        return UnionIdUtils.getInstance().getUmengAppKey();
    }

    @Deprecated
    public static String getAndroidValue(String key) {
        return CommonUtil.getAndroidValue(key);
    }

    /**
     * 获取进程名字
     *
     * @param context
     * @param pid
     * @return
     */
    @Deprecated
    public static String getProcessName(Context context, int pid) {
        // The same lookup initUserApp uses to compare the process name with the package name.
        return CommonUtil.getProcessName(context, pid);
    }

    @Deprecated
    public static String getAppSecret(Context context) {
        return CommonUtil.getAppSecret(context);
    }

    /**
     * 应用的名字
     *
     * @param context
     * @return
     */
    @Deprecated
    public static String getAppName(Context context) {
        return CommonUtil.getAppName(context);
    }

    /**
     * 获取App真实包名
     *
     * @return
     */
    @Deprecated
    public static String getAppRealPkgName(Context context) {
        return CommonUtil.getAppRealPkgName(context);
    }

    /*
    读取App的版本类型
     */
    @Deprecated
    public static String getAppVerType() {
        // Uses curApp() as the Context, so it needs initUserApp to have run.
        return CommonUtil.getAppVerType(UserApp.curApp());
    }

    /*************************
     * 获取ip地址
     **************************/
    @Deprecated
    public static String getLocalIpAddress() {
        return CommonUtil.getLocalIpAddress();
    }

    @Deprecated
    public static void setAllowShowInter(boolean isAllow) {
        CommonUtil.setAllowShowInter(isAllow);
    }

    @Deprecated
    public static boolean isAllowShowInter() {
        return CommonUtil.isAllowShowInter();
    }

    @Deprecated
    public boolean doOpenApp(String url) {
        // Returns the result from CommonUtil; openApp below makes the same call and discards it.
        return CommonUtil.doOpenApp(UserApp.curApp(), url);
    }

    @Deprecated
    public void openApp(String url) {
        CommonUtil.doOpenApp(UserApp.curApp(), url);
    }

    //检测App版本是否是第一次启动
    @Deprecated
    public static boolean isFirstStartVer(Context context) {
        return CommonUtil.isFirstStartVer(context);
    }

    //用户的版本编号
    @Deprecated
    public static int getDesignMode(Context context) {
        return CommonUtil.getDesignMode(context);
    }

    /*
     * 获取游戏id，以区分不同的游戏
     */
    @Deprecated
    public static String getGameId() {
        // The game id is read with curApp() as the Context.
        return CommonUtil.getGameId(UserApp.curApp());
    }

    /*
     * 检查App Key
     * 有效为true，无效为false
    */
    @Deprecated
    public static boolean checkAppKey(Context context, String key) {
        // True for a valid key, according to CommonUtil.checkAppKey.
        return CommonUtil.checkAppKey(context, key);
    }

    //-----------------------------------------------
    //线程池相关
    //-----------------------------------------------
    @Deprecated
    public static ExecutorService getThreadPool() {
        // Same pool that initStatisticsSDK takes from UserAppHelper directly; initAfterPrivacy
        // passes it to DBTStatisticsAgent.
        return UserAppHelper.getThreadPool();
    }

    //=========================================================
    //ACTIVITY 监控相关
    //========================================================

    private void registerActivityLifecycleCallbacks() {
        // Attaches the callbacks object from ActivityLifecycleCallbackUtils to the Application;
        // initUserApp calls this once, after setting the app field.
        UserApp.curApp().registerActivityLifecycleCallbacks(ActivityLifecycleCallbackUtils.getInstance(UserApp.curApp()).getCallbacks());
    }

    @Deprecated
    public void registerAppForeBackground(AppForeBackgroundCallback callback) {
        // Foreground and background listeners are added to ActivityLifecycleCallbackUtils, whose
        // callbacks initUserApp registered.
        ActivityLifecycleCallbackUtils.getInstance(UserApp.curApp()).registerAppForeBackground(callback);
    }

    /**
     * 获取最后一次进入后台距现在的时长
     *
     * @return
     */
    @Deprecated
    public int getLastGoBackDu() {
        // Reads the time since the app last went to background from
        // ActivityLifecycleCallbackUtils.
        return ActivityLifecycleCallbackUtils.getInstance(UserApp.curApp()).getLastGoBackDu();
    }

    //---------------------------------------------------
    ///文件相关
    //---------------------------------------------------
    @Deprecated
    public static Uri getFileUri(Context context, File outFle) {
        // File helpers forward to FilesUtil; the authority helper returns the FileProvider
        // authority it builds for the Context.
        return FilesUtil.getFileUri(context, outFle);
    }

    @Deprecated
    public static String getDBTFileProviderAuthorities(Context context) {
        return FilesUtil.getDBTFileProviderAuthorities(context);
    }

    //---------------------------------------------------
    ///安装相关
    //---------------------------------------------------

    /**
     * 获取程序当前安装时间
     *
     * @return
     */
    @Deprecated
    public static long getFirstInstallTime() {
        // Returns the same value as getCurrentInstallTime, because both call
        // InstallUtils.getCurrentInstallTime with curApp().
        return InstallUtils.getInstance().getCurrentInstallTime(UserApp.curApp());
    }

    /**
     * 获取程序当前安装时间
     *
     * @return
     */
    @Deprecated
    public static long getCurrentInstallTime() {
        return InstallUtils.getInstance().getCurrentInstallTime(UserApp.curApp());
    }

    /**
     * 安装apk
     *
     * @param file
     */
    @Deprecated
    public static int installApk(Context context, File file) {
        // Returns the int result of InstallUtils.installApk unchanged.
        return InstallUtils.getInstance().installApk(context, file);
    }

    @Deprecated
    public static boolean checkInstallPkg(Context context, String pkgName) {
        return InstallUtils.getInstance().checkInstallPkg(context, pkgName);
    }

    //---------------------------------------------------
    ///版本相关
    //---------------------------------------------------

    /**
     * 获取版本名称
     */
    @Deprecated
    public static String getVersionName(Context context) {
        // A null Context falls back to curApp(); the other version helpers pass their Context
        // through as it is.
        Context targetContext = context;
        if (null == targetContext) {
            targetContext = UserApp.curApp();
        }
        return VersionUtils.getInstance().getVersionName(targetContext);
    }

    @Deprecated
    public static String getVersionNameOrg(Context context) {
        return VersionUtils.getInstance().getVersionNameOrg(context);
    }

    /**
     * 获取版本码
     */
    @Deprecated
    public static int getVersionCode(Context context) {
        return VersionUtils.getInstance().getVersionCode(context);
    }

    //记录当前版本
    @Deprecated
    public static void setLastVer(Context context) {
        // Records the current version through VersionUtils.
        VersionUtils.getInstance().setLastVer(context);
    }

    //------------------------------------------------------
    // Globe相关
    //------------------------------------------------------

    @Deprecated
    public static void setGlobeIntent(Intent intent) {
        // Global intent and parameter helpers all go through the GlobalInfoUtils singleton; the
        // string overload takes a URL instead of an Intent.
        GlobalInfoUtils.getInstance().setGlobeIntent(intent);
    }

    @Deprecated
    public static Map<String, Object> getUrlParams(String url) {
        // Parses the URL's parameters into a map through GlobalInfoUtils.
        return GlobalInfoUtils.getInstance().getUrlParams(url);
    }

    @Deprecated
    public static void setGlobeIntent(String url) {
        GlobalInfoUtils.getInstance().setGlobeIntent(url);
    }

    @Deprecated
    public static String getGlobeIntent() {
        return GlobalInfoUtils.getInstance().getGlobeIntent();
    }

    @Deprecated
    public void initGlobalParams() {
        GlobalInfoUtils.getInstance().initGlobalParams();
    }

    @Deprecated
    public String getGParamValue(String key) {
        // getGParamValue returns a String and getGParamObject the raw Object for the same key.
        return GlobalInfoUtils.getInstance().getGParamValue(key);
    }

    @Deprecated
    public Object getGParamObject(String key) {
        return GlobalInfoUtils.getInstance().getGParamObject(key);
    }

    @Deprecated
    public void removeGParam(String key) {
        GlobalInfoUtils.getInstance().removeGParam(key);
    }

    @Deprecated
    public void setGParamValue(String key, Object value) {
        GlobalInfoUtils.getInstance().setGParamValue(key, value);
    }

    @Deprecated
    public Map<String, Object> getGParamMap() {
        return GlobalInfoUtils.getInstance().getGParamMap();
    }

    @Deprecated
    public void saveGParamMap() {
        // Save, restore and clear persist the global parameter map using curApp() as the Context.
        GlobalInfoUtils.getInstance().saveGParamMap(UserApp.curApp());
    }

    @Deprecated
    public void restoreGParamMap() {
        GlobalInfoUtils.getInstance().restoreGParamMap(UserApp.curApp());
    }

    @Deprecated
    public void clearSaveGParamMap() {
        GlobalInfoUtils.getInstance().clearSaveGParamMap(UserApp.curApp());
    }

    @Deprecated
    public void findPassword(Context context) {
    }

    /*
     * 获取本地配置的渠道信息
     */
    @Deprecated
    public String getChannelLocal() {
        // Reads the locally configured channel through ChannelUtil.
        return ChannelUtil.instance().getChannelLocal();
    }

    /** 当前App的类型*/
    @Deprecated
    public static String getAppType() {
        // The app type is held by UserAppHelper; setAppType below writes it there.
        return UserAppHelper.getAppType();
    }

    @Deprecated
    public static void setAppType( AppType appType ) {
        UserAppHelper.setAppType(appType);
    }

    @Deprecated
    public static String getAndroidValueStatic( String key) {
        // Delegates to getAndroidValue, which calls CommonUtil.getAndroidValue.
        return  getAndroidValue( key );
    }

    @Deprecated
    public static Activity getTopAct() {
        // Activity tracking is read from UserAppHelper.
        return UserAppHelper.getTopAct();
    }

    @Deprecated
    public static List<Activity> getActivitiesList() {
        return UserAppHelper.getActivitiesList();
    }

    @Deprecated
    public void registerLauncherTask(String name, boolean isComplate) {
        // Launcher-task helpers forward to UserAppHelper: tasks are registered by name, marked
        // done with notifyComplateLauncherTask, and checked with checkAllTaskComplate.
        UserAppHelper.getInstance().registerLauncherTask(name, isComplate);
    }

    @Deprecated
    public boolean checkAllTaskComplate() {
        return UserAppHelper.getInstance().checkAllTaskComplate();
    }

    @Deprecated
    public void notifyComplateLauncherTask(String name, boolean isTerminate) {
        UserAppHelper.getInstance().notifyComplateLauncherTask(name, isTerminate);
    }

    /** 头条*/

    @Deprecated
    public static String getToutiaoName(Context context) {
        // Toutiao settings are stored in UnionIdUtils; initUserApp writes the name and id from
        // DBTConstantReader, and initToutiao reads them.
        return UnionIdUtils.getToutiaoName(context);
    }

    @Deprecated
    public static int getToutiaoId(Context context) {
        return UnionIdUtils.getToutiaoId(context);
    }

    @Deprecated
    public static boolean getToutiaoRegister(Context context) {
        return UnionIdUtils.getToutiaoRegister(context);
    }

    @Deprecated
    public static void setToutiaoName(Context context, String value) {
        UnionIdUtils.setToutiaoName(context, value);
    }

    @Deprecated
    public static void setToutiaoId(Context context, String value) {
        // Takes the id as a String; getToutiaoId returns it as an int.
        UnionIdUtils.setToutiaoId(context, value);
    }

    @Deprecated
    public static void setToutiaoRegister(Context context, boolean value) {
        UnionIdUtils.setToutiaoRegister(context, value);
    }

    /** 第三方*/

    //读取appsflyerid
    @Deprecated
    public static String getAppsflyerId() {
        // AppsFlyer values are read from UnionIdUtils with curApp() as the Context.
        return UnionIdUtils.getAppsflyerId(UserApp.curApp());
    }

    @Deprecated
    public static String getAppsflyerMedia() {
        return UnionIdUtils.getAppsflyerMedia(UserApp.curApp());
    }

    @Deprecated
    public static String getAppsflyerCamp() {
        return UnionIdUtils.getAppsflyerCamp(UserApp.curApp());
    }

    @Deprecated
    public static String getAppsflyerSetid() {
        return UnionIdUtils.getAppsflyerSetid(UserApp.curApp());
    }

    @Deprecated
    public static String getBuglyKey(Context context) {
        // Reads the key that initUserApp stored through setBuglyKey.
        return UnionIdUtils.getBuglyKey(context);
    }

    /*
    获取友盟的key
     */
    @Deprecated
    public static String getUmengKey(Context context) {
        // Reads the Umeng key through UnionIdUtils.getDBTUmengKey.
        return UnionIdUtils.getDBTUmengKey(context);
    }

    @Deprecated
    public static void setBuglyKey(Context context, String value) {
        // Called from initUserApp with the buglyKey constant from DBTConstantReader.
        UnionIdUtils.setBuglyKey(context, value);
    }

    @Deprecated
    public static void setUmengKey(Context context, String value) {
        UnionIdUtils.setUmengKey(context, value);
    }

    @Deprecated
    public static String getInstallInfo() {
        return "";
    }

    @Deprecated
    public static String getPhoneNo() {
        return "";
    }
}
