/*
 * Callback for the three outcomes of a community sign-in: success, failure or abort.
 */
package com.samsung.android.voc.community.signin;

public interface ICommunitySignInListener {

    void onSuccess();

    void onFail();

    void onAbort();
}
