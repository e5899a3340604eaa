/*
 * Callback interface that reports the outcome of a sign-in attempt.
 */
package com.valdarix.common.login;

public interface LoginDelegate {
    /** code: 1 signed in (msg: the user id), 0 failed (msg: why). */
    void onComplete(int code, String msg);
}
