/*
 * Sign-in listener for callers that need one but ignore the outcome: success, failure and abort
 * all do nothing.
 */
package com.samsung.android.voc.community.ui.posting

import com.samsung.android.voc.community.signin.ICommunitySignInListener

internal class NoOpSignInListener : ICommunitySignInListener {
    override fun onSuccess() {}
    override fun onFail() {}
    override fun onAbort() {}
}
