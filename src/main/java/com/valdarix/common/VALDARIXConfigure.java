/*
 * Gives a game one static entry point to an SDK for startup, privacy consent, permissions, login,
 * payment, feedback, consent dialogs and store reviews. Most methods fetch a manager from
 * DBTClient.getManager or call UserApp and forward the call. Three static fields hold the state
 * shared between calls: the privacy listener, the permission helper and the login configuration.
 * Call initSDK first. The Activity's lifecycle, result and permission callbacks are forwarded
 * here. loginInit must run before login or switchLogin can receive a configuration.
 */
package com.valdarix.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;
import com.valdarix.common.manager.DBTLoginManager;
import com.valdarix.common.manager.DBTPayManager;
import com.valdarix.common.pay.DBTPayInfo;
import com.pdragon.common.AppType;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.Constant;
import com.pdragon.common.PermissionResultDelegate;
import com.pdragon.common.PrivacyDialogResultDelegate;
import com.pdragon.common.UserAppHelper;
import com.pdragon.common.managers.CertificationManager;
import com.pdragon.common.managers.DBTClient;
import com.pdragon.common.managers.GDPRDelegate;
import com.pdragon.common.managers.GDPRManager;
import com.pdragon.common.managers.LoginConfigBean;
import com.pdragon.common.managers.PrivacyManager;
import com.pdragon.common.onlineconfig.DBTOnlineConfigAgent;
import com.pdragon.common.permission.PermissionHelper;
import com.pdragon.common.permission.PermissionInterface;
import com.pdragon.common.permission.Permissions;
import com.pdragon.common.policy.PrivacyDelegate;
import com.pdragon.common.policy.PrivacyHelper;
import com.pdragon.common.sensitiveword.SensitiveWordUtil;
import com.pdragon.common.utils.ChannelUtil;
import com.pdragon.common.utils.CommonUtil;
import com.pdragon.common.utils.DBTLogger;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.pdragon.common.utils.TypeUtil;
import com.pdragon.common.utils.UnionIdUtils;
import com.pdragon.common.utils.UserFeedbackUtils;
import com.wedobest.banhao.BanhaoAPI;
import com.wedobest.feedback.FeedbackAPI;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * DBTSDK外部调用入口类
 *
 */

@Keep
public class VALDARIXConfigure {

    private static final String TAG = "VALDARIXConfigure";
    /**
     * Optional listener told whether the user accepted or refused the privacy dialog; it is read
     * only when the dialog completes, so set it before the dialog is shown.
     */
    private static PrivacyDialogResultDelegate resultDelegate;
    /**
     * Stays null until the user accepts the privacy dialog; a later acceptance replaces it with a
     * new helper.
     */
    private static PermissionHelper mPermissionHelper;
    /**
     * Built by loginInit; until then login and switchLogin pass null to the login manager.
     */
    private static LoginConfigBean loginConfigBean;
    /**
     * 注册声明
     *
     * @param app
     * @param appKey
     */
    public static void initSDK(final Application app, final String appKey) {
        // The app type is set before any check, so it stays set even when init stops early.
        UserAppHelper.setAppType(AppType.SDK);
        if (app == null) {
            Log.e(TAG, "Application is empty");
            return;
        }
        if (!(app instanceof Application)) {
            Log.e(TAG, "app is not Application");
            return;
        }
        // A null or empty key stops init before the id, UserApp and the init-success flag are set.
        if (TextUtils.isEmpty(appKey)) {
            Log.e(TAG, "AppKey is empty");
            return;
        }

        UnionIdUtils.setDbtId(app,appKey);
        UserApp.getInstance().initUserApp(app);
        // Reached only after the application and key checks pass, so the flag marks a completed
        // init.
        UserApp.getInstance().setInitSDKResult(true);

        DBTLogger.PublicLogE("DBT_SDK init SDK_Version：2.0.0, Appkey：" + appKey
                + ", AppPackageName：" + app.getPackageName() + ", AppChannel：" + UserApp.getUmengChannel());
    }

    public static void initMainAct(Activity act) {
        // Starts the privacy-then-permission flow; its outcome comes back through callbacks, not a
        // return value.
        requestPermissions(act);
        String channel = ChannelUtil.instance().getChannelLocal();
        //国内包才添加这个实名认证接口
        if(channel.contains("cn")){
            DBTClient.getManager(CertificationManager.class).startCheck(act);
        }
        DBTLogger.PublicLogD("initMainAct");
        BaseActivityHelper.initGameStatic(act);
    }


    /**
     * 申请权限
     * @param act
     */
    private static void requestPermissions(Activity act)
    {
        //申请权限，先明确activity是否弹出了隐私协议弹窗
        requestPermissions(act, new PermissionResultDelegate() {
            @Override
            public void requestPermissionsSuccess() {
                // The delegate used by initMainAct only logs both outcomes; games that need the
                // result call the public two-argument overload.
                DBTLogger.PublicLogD("test requestPermissionsSuccess");
            }

            @Override
            public void requestPermissionsFail() {
                DBTLogger.PublicLogD("test requestPermissionsFail");
            }
        });
    }

    public static void setPrivacyDialogListener(PrivacyDialogResultDelegate delegate)
    {
        // Replaces any earlier listener; null turns notification off.
        resultDelegate = delegate;
    }

    /**
     * 申请权限，外置使用
     * @param act
     */
    public static void requestPermissions(final Activity act, final PermissionResultDelegate delegate)
    {

        //申请权限，先明确activity是否弹出了隐私协议弹窗
        DBTClient.getManager(PrivacyManager.class).showPrivacy(act, new PrivacyDelegate() {
            @Override
            public void onComplete(int code, String msg) {//code:0不同意，非0同意
                UserApp.LogD(TAG, "隐私政策协议弹框完成,code:" + code + ",msg:" + msg);
                // A code of 0 means refusal: the listener and the delegate are notified first,
                // because System.exit(0) then ends the process and nothing after it runs. The
                // delegate must be non-null, since it is called without a check.
                if (code == 0) {//用户选择不同意，退出游戏
                    if(resultDelegate != null)resultDelegate.userRefuse();
                    delegate.requestPermissionsFail();
                    UserApp.LogD(TAG,"隐私政策协议弹框，用户选择不同意，退出游戏");
                    System.exit(0);
                } else {//非0，用户选择同意。
                    if(resultDelegate != null)resultDelegate.userAssent();
                    UserApp.LogD(TAG,"隐私政策协议弹框，用户选择同意，进行授权提示。");
                    // The helper is kept in a static field so requestPermissionsResult can route
                    // the Activity's permission results back to it.
                    mPermissionHelper = new PermissionHelper(act, new PermissionInterface() {
                        @Override
                        public String[] getPermissions() {
                            return Permissions.getPermissions();
                        }

                        @Override
                        public void requestPermissionsSuccess() {
                            DBTLogger.LogD(TAG,"权限申请成功，获得用户授权");
                            delegate.requestPermissionsSuccess();
                            // initAfterPrivacy runs only after the delegate has been told the
                            // outcome.
                            UserApp.getInstance().initAfterPrivacy(act);
                        }

                        @Override
                        public void requestPermissionsFail() {

                            DBTLogger.LogD(TAG,"协议申请成功，用户没有授权");
                            delegate.requestPermissionsFail();
                            // Denied permissions do not block startup: the same post-privacy init
                            // runs as on success.
                            UserApp.getInstance().initAfterPrivacy(act);//即使授权被拒绝也继续初始化相关SDK
                        }

                        @Override
                        public int getPermissionsRequestCode() {
                            // Request code the helper uses for this permission request.
                            return 1000;
                        }
                    });
                    mPermissionHelper.requestPermissions();
                }
            }
        });

    }

    public static void requestPermissionsResult(int requestCode,
                                                @NonNull String[] permissions,
                                                @NonNull int[] grantResults)
    {
        // Results that arrive before the privacy dialog has been accepted have no helper to go to
        // and are dropped.
        if(mPermissionHelper != null){
            mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 初始化登录模块
     */
    public static void loginInit() {
        // Each call builds a fresh bean, so earlier platform settings are discarded.
        loginConfigBean = new LoginConfigBean();
        String qqAppId = DBTConstantReader.getValue("qqAppId");
        String qqAppKey = DBTConstantReader.getValue("qqAppKey");
        String wxAppId = DBTConstantReader.getValue("wxAppId");
        // The value stored under "wxAppSecret" is used as the wx key.
        String wxAppKey = DBTConstantReader.getValue("wxAppSecret");
        // A platform is configured only when both its id and key are non-empty; otherwise it is
        // left unset and only a debug line is logged.
        if (!TextUtils.isEmpty(qqAppId) && !TextUtils.isEmpty(qqAppKey)) {
            loginConfigBean.setQq(new LoginConfigBean.PlatformConfigBean(
                    qqAppId, qqAppKey));
        } else {
            UserApp.LogD(TAG, "DBT登录，QQ参数没有配置");
        }
        if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppKey)) {
            loginConfigBean.setWx(new LoginConfigBean.PlatformConfigBean(
                    wxAppId, wxAppKey));
        } else {
            UserApp.LogD(TAG, "DBT登录，微信参数没有配置");
        }

        // The manager is initialised only after the bean is filled.
        DBTLoginManager manager = DBTClient.getManager(DBTLoginManager.class);
        manager.init();
    }

    /**
     * 用户登录入口
     *
     * @param activity
     */
    public static void login(Activity activity, final LoginDelegate delegate) {
        DBTLoginManager manager = DBTClient.getManager(DBTLoginManager.class);
        // Passes the bean built by loginInit, which is null if loginInit has not run.
        manager.login(activity, loginConfigBean, delegate);
    }

    /**
     * 查询用户登录信息
     * @param activity
     * @return
     */
    public static UserInfo getUserInfo(Activity activity) {
        DBTLoginManager manager = DBTClient.getManager(DBTLoginManager.class);
        return manager.getUserInfo(activity);
    }

    /**
     * 切换账号
     * @param activity
     * @param delegate
     */
    public static void switchLogin(final Activity activity, final LoginDelegate delegate) {
        DBTLoginManager manager = DBTClient.getManager(DBTLoginManager.class);
        manager.switchLogin(activity, loginConfigBean, delegate);
    }

    public static void overrideUserInfo(Activity activity) {
        DBTLoginManager manager = DBTClient.getManager(DBTLoginManager.class);
        // Always passes the fixed value "01" to the manager.
        manager.overrideUserInfo(activity, "01");
    }

    /**
     * 游戏关闭入口函数
     */
    public static void exit(Activity activity, DBTPayManager.ExitDelegate delegate) {
        DBTPayManager manager = DBTClient.getManager(DBTPayManager.class);
        // The exit log line is written after the manager's exit call returns.
        manager.exit(activity, delegate);
        DBTLogger.PublicLogD("exit");
    }

    /**
     * 调用登录和支付模块回调函数
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the pay manager first and then to the login manager, whatever the
        // request code.
        DBTPayManager payManager = DBTClient.getManager(DBTPayManager.class);
        payManager.onActivityResult(requestCode, resultCode, data);
        DBTLoginManager loginManager = DBTClient.getManager(DBTLoginManager.class);
        loginManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化支付模块
     * @param context
     */
    public static void initPayInStartAct(Context context) {
        // First of two payment init stages; the second is initPayInGameFirstSceneLoadEnd.
        UserApp.initPayInStartAct(context);
    }

    /**
     * 初始化支付模块
     * @param context
     */
    public static void initPayInGameFirstSceneLoadEnd(Application context) {
        UserApp.initPayInGameFirstSceneLoadEnd(context);
    }

    /**
     * 支付 onStart
     */
    public static void onStart(Activity activity) {
        // Forwards the lifecycle event to the payment side through UserApp.
        UserApp.payOnstart(activity);
    }

    /**
     * 支付 Pause
     */
    public static void onPause(Activity activity) {
        // Forwards onPause to the payment side through UserApp.
        UserApp.payOnPause(activity);
    }

    /**
     * 支付 Resume
     */
    public static void onResume(Activity activity) {
        // Forwards onResume to the payment side through UserApp.
        UserApp.payOnResume(activity);
    }

    /**
     * 支付 onStop
     */
    public static void onStop(Activity activity) {
        // Forwards onStop to the payment side through UserApp.
        UserApp.payOnStop(activity);
    }

    /**
     * 调用DBTSDKManager提供的buyProduct方法购买商品
     * @param activity
     * @param info
     * @param delegate
     */
    public static void buyProduct(final Activity activity,
                           final DBTPayInfo info,
                           final DBTPayManager.PayDelegate delegate) {
        DBTPayManager manager = DBTClient.getManager(DBTPayManager.class);
        // Passes the purchase request to the pay manager; the outcome arrives through the
        // delegate.
        manager.buyProduct(activity, info, delegate);
    }

    /**
     * 购买完成后调用DBTSDKManager提供的notifyProductResult方法通知支付结果
     *
     * @param orderID   订单号
     * @param paySign   支付凭证
     * @param payResult 支付结果
     */
    public static void notifyProductResult(
            final Activity activity,
            final String orderID,
            final String paySign,
            final String payResult,
            final DBTPayManager.NotifyDelegate delegate
    ) {
        DBTPayManager manager = DBTClient.getManager(DBTPayManager.class);
        // Reports a finished purchase's order id, sign and result to the pay manager, which
        // answers through the delegate.
        manager.notifyProductResult(activity, orderID, paySign, payResult, delegate);
    }

    public static void showFeedback(Context context) {
        // Opens the feedback screen for the given context.
        FeedbackAPI.showFeedback(context);
    }


    public static String getGameBanhaoString() {
        // Returns the text reported by BanhaoAPI unchanged.
        return BanhaoAPI.getBanhaoString();
    }

    public static String getGameBanhaoCode() {
        // Returns the code reported by BanhaoAPI unchanged.
        return BanhaoAPI.getBanhaoCode();
    }

    /**
     * 四方隐私政策：隐私政策页面
     */
    public static void jumpToPrivacyPolicyView(Activity act) {
        // Opens the privacy policy page.
        PrivacyHelper.gotoPrivacyPolicyStatic(act);
    }

    /**
     * 四方隐私政策：用户协议页面
     */
    public static void jumpToUserAgreementView(Activity act) {
        // Opens the user agreement page.
        PrivacyHelper.gotoTermsServiceStatic(act);
    }

    public static String getOnlineConfigParams(String key) {
        // The empty default is returned when the lookup throws; a null from the agent is returned
        // as null.
        String value = "";
        try {
            value = DBTOnlineConfigAgent.getConfigParams(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getChannel(Context context) {
        DBTLogger.PublicLogD("CP调用了getChannel方法");
        // The context argument is not used; the channel comes from UserApp.
        return UserApp.getUmengChannel();
    }

    /**
     * 设置日志的开关
     *
     * @param enabled
     */
    public static void setLogEnabled(boolean enabled) {
        // A global flag, so the change affects every later log check.
        Constant.DEBUGMODE = enabled;
    }


    /**
     * 是否在欧盟或者未知的地区
     *
     * @return 返回true表示判断在欧盟地区或者地区为未知，否则返回false认为只知道地区为非欧盟地区
     */
    public static boolean isLocationInEea() {
        GDPRManager gdprManager = DBTClient.getManager(GDPRManager.class);
        // True means inside the region or unknown; false means the region is known to be outside
        // it.
        boolean inEeaOrUnknown = gdprManager.locationInEeaOrUnknown();
        DBTLogger.PublicLogD("isLocationInEea:"+inEeaOrUnknown);
        return inEeaOrUnknown;
    }

    /**
     * 显示GDPR弹框(游戏内的彩蛋模式使用)
     *
     * @param activity
     * @param delegate
     */
    public static void showGDPRDialogInGame(Activity activity, GDPRDelegate delegate){
        DBTLogger.PublicLogD("showGDPRDialogInGame");
        GDPRManager gdprManager = DBTClient.getManager(GDPRManager.class);
        // Shows the in-app variant of the consent dialog; the result goes to the delegate.
        gdprManager.showGDPRInApp(activity,delegate);
    }

    /**
     * 显示GDPR弹框(游戏启动器的彩蛋模式使用)
     *
     * @param activity
     * @param delegate
     */
    public static void showGDPRDialogInLuncher(Activity activity, GDPRDelegate delegate){
        DBTLogger.PublicLogD("showGDPRDialogInLuncher");
        GDPRManager gdprManager = DBTClient.getManager(GDPRManager.class);
        // Same dialog, in the launcher variant.
        gdprManager.showGDPRInLuncher(activity,delegate);
    }

    /**
     * 跳转闲暇专题
     */
    public static void jumpLeisureSubject(){
        DBTLogger.PublicLogD("jumpLeisureSubject");
        DBTPayManager payManager = DBTClient.getManager(DBTPayManager.class);
        // Handled by the pay manager.
        payManager.jumpLeisureSubject();
    }

    /**
     *  敏感词检测，返回以逗号分隔的命中敏感词，无命中时返回空字符串。
     * @param withUnionId
     * @return
     */
    public static String checkSensitiveWord(String withUnionId) {
        UserApp.LogD(TAG, "checkSensitiveWord,游戏调用敏感词检测");

        Set<String> set = SensitiveWordUtil.getSensitiveWord(withUnionId);
        // A null or empty result gives "", so callers need no null check.
        if (set == null || set.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String str : set) {
            // Each word is followed by a comma, so {"a","b"} builds "a,b," in the set's iteration
            // order.
            sb.append(str).append(",");
        }

        String s = sb.toString();
        // The set has at least one element here, so the string ends with a comma; dropping the
        // last character turns "a,b," into "a,b".
        return s.substring(0, s.length() - 1);
    }


    public static void goEvaluate(Activity activity) {
        //获取本地渠道化配置
        int commentType = DBTConstantReader.getAdsContantValueInt("CommentType", 0);
        //获取在线配置的-渠道化配置
        int cpCommentType = TypeUtil.ObjectToIntDef(BaseActivityHelper.getOnlineConfigParams("CommentType"), 1);
        UserApp.LogD(TAG, "commentType:" + commentType + ",commentTypeOnline:" + cpCommentType);
        // Both values must be 1. With local 1 and the online value missing, the online default of
        // 1 chooses in-app review; with local 0, the store page opens whatever the online value
        // is.
        if (commentType == 1 && cpCommentType == 1) {
            //谷歌商店打开应用内评价
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        //应用内评价跳转。
                        Class theCls = Class.forName("com.pdragon.third.manager.DBTInAppReview");
                        Method mthd = theCls.getMethod("reviewToGooglePlay");
                        mthd.invoke(null);
                    }catch (Exception e){
                        e.printStackTrace();
                        UserApp.LogD("游戏调用inAppReviewStatic应用内评价报错："+e.getMessage());
                    }
                }
            });
        } else {
            // Opens the app's store page using the real package name and the app channel.
            UserFeedbackUtils.gotoMaket(activity, CommonUtil.getAppRealPkgName(activity), ChannelUtil.instance().getAppChannel());
        }
    }

    public static int getOrganicInstall() {
        UserApp.LogD("游戏调用获取getOrganicInstallStatic");
        // Reads the stored "AF_STATUS" value, with "" when it is absent.
        String afStatus = SharedPreferencesUtil.getInstance().getString(UserApp.curApp(), "AF_STATUS", "");
        // Returns -1 when no status is stored, 0 for "Organic" in any letter case (for example
        // "organic"), and 1 for any other non-empty value such as "Non-organic".
        if (TextUtils.isEmpty(afStatus)) {
            return -1;
        } else {
            return "Organic".equalsIgnoreCase(afStatus) ? 0 : 1;
        }
    }
}
