// Stand-in for the billing module (no store can be reached here): it answers unpaid unless a test sets answerPaid.
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valdarix.common.pay.DBTPayInfo;

public class DBTPayManagerImp implements DBTPayManager {
    private static final String TAG = "PayStandIn";
    /** Only a test's own call sets this. */
    public static boolean answerPaid;

    public void initInApplication(Application app) { Log.i(TAG, "initInApplication"); }
    public void initInStartAct(Context ctx) { Log.i(TAG, "initInStartAct"); }
    public void initAfterPrivacy(Context ctx) { Log.i(TAG, "initAfterPrivacy"); }
    public void initInGameFirstSceneLoadEnd(Application app) { Log.i(TAG, "initInGameFirstSceneLoadEnd"); }
    public void init(Activity act) { Log.i(TAG, "init"); }
    public void start(Activity act) { Log.i(TAG, "start"); }
    public void resume(Activity act) { Log.i(TAG, "resume"); }
    public void pause(Activity act) { Log.i(TAG, "pause"); }
    public void stop(Activity act) { Log.i(TAG, "stop"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode); }
    public void jumpLeisureSubject() { Log.i(TAG, "jumpLeisureSubject"); }

    public void exit(Activity act, ExitDelegate delegate) {
        delegate.onComplete(1, "exit");
    }

    public void buyProduct(Activity act, DBTPayInfo info, PayDelegate delegate) {
        delegate.onComplete(answerPaid ? 1 : 0, answerPaid ? "paid " + info.productId : "unpaid " + info.productId);
    }

    public void notifyProductResult(Activity act, String orderID, String paySign, String payResult, NotifyDelegate delegate) {
        delegate.onComplete(1, orderID + " " + payResult);
    }
}
