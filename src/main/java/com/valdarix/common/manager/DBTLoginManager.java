/*
 * Contract for the sign-in module: init, then login or switchLogin with a config. The result
 * arrives through LoginDelegate, and getUserInfo exposes the signed-in user.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Intent;

import com.pdragon.common.managers.LoginConfigBean;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;

/** Sign-in; its module names the implementation DBTLoginManagerImp. */
public interface DBTLoginManager {
    void init();

    void login(Activity act, LoginConfigBean config, LoginDelegate delegate);

    /** The signed-in user, null before. */
    UserInfo getUserInfo(Activity act);

    void switchLogin(Activity act, LoginConfigBean config, LoginDelegate delegate);

    /**
     * type names the platform whose user info should take over.
     */
    void overrideUserInfo(Activity act, String type);

    /**
     * The host Activity forwards its results here so that sign-in flows started from an Activity
     * can finish.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
