/*
 * Adds an authentication bottom view to the base fragment. A subclass supplies the listener and
 * the container, and startAuthentication builds the view once, places it in the container and
 * shows it. A PIN result arriving in onActivityResult with request code 0 either reports success
 * to the listener or dismisses and drops the view. The view reference is also cleared when the
 * fragment's view is destroyed, so the next start builds a new one.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.samsung.android.rewards.authentication.view.AbstractAuthenticationBottomView
import com.samsung.android.rewards.authentication.view.AuthenticationBottomView
import com.samsung.android.rewards.authentication.view.AuthenticationListener
import com.samsung.android.rewards.common.log.LogUtil

/**
 * Fragments that hold an authentication view have to extend this.
 */
abstract class RewardsBaseFragmentWithAuth : RewardsBaseFragmentNew() {

    /**
     * Gets success both from the view itself and from the PIN result in onActivityResult.
     */
    abstract val authListener: AuthenticationListener

    /**
     * Emptied before the view is added, so afterwards it holds only the authentication view.
     */
    abstract val authContainer: ViewGroup

    open var authView: AuthenticationBottomView? = null

    fun startAuthentication() {

        // Only the first call, or the first after a dismissal, builds and attaches a view; repeat
        // calls just show the existing one again.
        if (authView == null) {
            authView = getAuthenticationView()
            authContainer.apply {
                removeAllViews()
                addView(authView)
                visibility = View.VISIBLE
            }
        }

        showAuth()

    }

    /**
     * Uses the current activity as context and wires authListener so the view's events reach the
     * subclass.
     */
    fun getAuthenticationView(): AuthenticationBottomView {
        return AuthenticationBottomView(activity)
                .apply {
                    setTheme(AbstractAuthenticationBottomView.Theme.WHITE)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBottomViewType(17)
                    setAuthenticationListener(authListener)
                }
    }

    private fun showAuth() {
        authView?.visibility = View.VISIBLE
        authView?.show()
    }

    /**
     * Dropping the reference makes the next startAuthentication build and attach a fresh view.
     */
    private fun dismissAuth() {
        authView?.dismiss()
        authView = null
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "onActivityResult() requestCode: $requestCode")
        // Only request code 0 is handled; other codes, and result codes other than OK or CANCELED,
        // are ignored and not passed to super.
        when (requestCode) {
            0 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        LogUtil.d(TAG, "PIN Confirmed")
                        authListener.onAuthSuccess(0, null)
                    }
                    Activity.RESULT_CANCELED -> {
                        LogUtil.d(TAG, "PIN rejected")
                        dismissAuth()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so a recreated view hierarchy gets a new authentication view, not
        // one tied to the old container.
        authView = null
        super.onDestroyView()
    }

    companion object {
        private val TAG = RewardsBaseFragmentWithAuth::class.java.simpleName
    }
}
