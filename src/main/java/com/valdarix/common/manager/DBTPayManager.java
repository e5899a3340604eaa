/*
 * Declares the billing contract that the game drives through its module: hooks for application
 * creation, the start activity, privacy consent and the first game scene; forwarding of the
 * activity lifecycle and activity results; then purchase, server-result notification and exit.
 * Each result comes back only through a one-method delegate carrying an int code and a message. In
 * SdkStartTest, UserApp.initUserApp makes the module call initInApplication once.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.valdarix.common.pay.DBTPayInfo;

/** Billing; its module names the implementation DBTPayManagerImp. */
public interface DBTPayManager {
    void initInApplication(Application app);

    void initInStartAct(Context ctx);

    void initAfterPrivacy(Context ctx);

    void initInGameFirstSceneLoadEnd(Application app);

    void init(Activity act);

    void start(Activity act);

    void resume(Activity act);

    void pause(Activity act);

    void stop(Activity act);

    void exit(Activity act, ExitDelegate delegate);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * info names the product by id, name and price; the outcome arrives later through delegate,
     * and ServicesTest expects 0 here.
     */
    void buyProduct(Activity act, DBTPayInfo info, PayDelegate delegate);

    void notifyProductResult(Activity act, String orderID, String paySign, String payResult, NotifyDelegate delegate);

    void jumpLeisureSubject();

    interface ExitDelegate {
        /** code: 1 the game may close, 0 it stays. */
        void onComplete(int code, String msg);
    }

    interface PayDelegate {
        /** code: 1 paid, 0 unpaid. */
        void onComplete(int code, String msg);
    }

    interface NotifyDelegate {
        /** code: 1 the result was taken, 0 not. */
        void onComplete(int code, String msg);
    }
}
