/*
 * Callbacks reporting how a community sign-in attempt ended: success, failure or abort.
 */
package com.samsung.android.community.signin;

public interface ICommunitySignInListener {
    void onSuccess();
    void onFail();
    void onAbort();
}
