// Stand-in for the sign-in module (QQ and WeChat can't be reached here): signs in through the first configured platform.
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pdragon.common.managers.LoginConfigBean;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;

import java.util.UUID;

public class DBTLoginManagerImp implements DBTLoginManager {
    private static final String TAG = "LoginStandIn";
    private UserInfo user;

    public void init() { Log.i(TAG, "init"); }
    public void overrideUserInfo(Activity act, String type) { Log.i(TAG, "overrideUserInfo " + type); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode); }

    public void login(Activity act, LoginConfigBean config, LoginDelegate delegate) {
        if (config == null || (config.qq == null && config.wx == null)) {
            delegate.onComplete(0, "no sign-in platform configured");
            return;
        }
        user = new UserInfo();
        user.platform = config.qq != null ? "qq" : "wx";
        user.userId = user.platform + "-" + UUID.randomUUID();
        delegate.onComplete(1, user.userId);
    }

    public UserInfo getUserInfo(Activity act) {
        return user;
    }

    public void switchLogin(Activity act, LoginConfigBean config, LoginDelegate delegate) {
        user = null;
        login(act, config, delegate);
    }
}
