/*
 * Answers WebView geolocation prompts using the ACCESS_FINE_LOCATION runtime permission. A prompt
 * is stored as the single pending origin and callback. It is granted at once if the permission is
 * already held; otherwise this class registers for the permission result. The result listener, the
 * ON_START check and ON_DESTROY each settle the pending request. Grant and deny both unregister
 * the listener and clear the pending pair, and a later prompt overwrites one that has not been
 * answered.
 */
package com.samsung.android.voc.common

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.permission.PermissionUtil
import unnamed.LogHelper
import unnamed.PermissionRequestFragment
import unnamed.PermissionResultListener

@StabilityInferred(parameters = 0)
open class GeolocationWebClient(private val fragment: PermissionRequestFragment) : WebChromeClient(), LifecycleObserver, PermissionResultListener {
    private val logger by lazy { LogHelper().apply { setTag("GeolocationWebClient") } }
    private val context by lazy { fragment.requireContext() }

    private var pendingOrigin: String? = null
    private var pendingCallback: GeolocationPermissions.Callback? = null
    private val lifecycle = fragment.lifecycle

    init {
        lifecycle.addObserver(this)
    }

    override fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 101 is the request code passed to checkOrRequestPermissions below, so results with other
        // codes are ignored. A refusal is not answered here, so the prompt stays pending.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantGeolocation()
            }
        }
    }

    fun denyGeolocation() {
        fragment.removePermissionResultListener(this)
        // Does nothing when no prompt is pending. The third argument, false, tells WebView not to
        // retain the answer.
        pendingCallback?.let { callback ->
            if (LogHelper.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "Permission for geolocation denied : $pendingOrigin")
            }
            callback.invoke(pendingOrigin, false, false)
            pendingCallback = null
            pendingOrigin = null
        }
    }

    fun deferPermissionRequest() {
        fragment.addPermissionResultListener(this)
    }

    fun grantGeolocation() {
        fragment.removePermissionResultListener(this)
        pendingCallback?.let { callback ->
            if (LogHelper.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "Permission for geolocation granted! : $pendingOrigin")
            }
            callback.invoke(pendingOrigin, true, false)
            pendingCallback = null
            pendingOrigin = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A prompt still unanswered when the fragment is destroyed is answered with a refusal
        // rather than left waiting.
        lifecycle.removeObserver(this)
        if (pendingOrigin != null) {
            denyGeolocation()
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (LogHelper.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onGeolocationPermissionsShowPrompt()")
        }
        pendingOrigin = origin
        pendingCallback = callback
        val activity = fragment.requireActivity()
        val granted = PermissionUtil.checkOrRequestPermissions(
            activity,
            fragment,
            fragment.getString(R.string.permission_dialog_msg, fragment.getString(R.string.permission_app_name)),
            101,
            Manifest.permission.ACCESS_FINE_LOCATION)
        if (granted)
            grantGeolocation()
        else
            deferPermissionRequest()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This covers the permission being granted elsewhere while the fragment was stopped. If
        // nothing is pending, grantGeolocation only unregisters the listener.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            grantGeolocation()
    }
}
