/*
 * Bridges a WebView's requests for location and camera access to the app's runtime permissions.
 * When a page asks for location, its origin and callback are saved. The page is answered at once
 * if the permission is already held; otherwise the client registers as a permission-result
 * listener on the fragment and waits for onPermissionResult or a later onStart. Camera capture
 * requests take a similar path through pendingRequest, using their own request code. The client
 * observes the fragment's lifecycle from the moment it is built, and answering a location prompt
 * or a camera result unregisters the listener.
 */
package com.samsung.android.loyalty.ui.benefit.web

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.permission.canRequestPermissions
import com.samsung.android.voc.common.util.permission.isPermissionAllowed

import unnamed.Logger
import unnamed.PermissionResultListener

open class GeolocationWebClient(
    private val fragment: WebViewFragment
) : WebChromeClient(), LifecycleObserver, PermissionResultListener {

    companion object {
        /**
         * These request codes are passed to isPermissionAllowed and matched in onPermissionResult,
         * which is how the location answer is told apart from the camera one.
         */
        private const val REQUEST_GEOLOCATION = 101
        private const val REQUEST_CAMERA = 102

        private object GeolocationLoggerFactory : () -> Logger {
            override fun invoke() = Logger().apply {
                setTag("GeolocationWebClient")
            }
        }
    }

    // LifecycleObserver
    private val lifecycle = with(fragment) {
        // The client is registered as an observer during construction, so onStart and onDestroy
        // fire without any further setup; onDestroy removes the observer again.
        lifecycle.apply {
            addObserver(this@GeolocationWebClient)
        }
    }

    /**
     * The Logger is built and tagged by the factory only on first use.
     */
    private val loggerHolder = lazy(GeolocationLoggerFactory)
    private val logger: Logger
        get() = loggerHolder.value

    /**
     * requireContext is deferred to its first read in onStart, so the client can be built before
     * the fragment has a context.
     */
    private val contextHolder = lazy { fragment.requireContext() }

    private val context: Context
        get() = contextHolder.value

    /**
     * The origin and callback are set together by the prompt and cleared together by
     * grantGeolocation or denyGeolocation. onDestroy checks for a non-null origin to find a prompt
     * that was never answered.
     */
    private var pendingOrigin : String? = null
    private var pendingCallback : GeolocationPermissions.Callback? = null

    /**
     * Holds the camera capture request only while a runtime permission request is outstanding;
     * onPermissionResult clears it.
     */
    private var pendingRequest : PermissionRequest? = null

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onGeolocationPermissionsShowPrompt()")
        }
        pendingOrigin = origin
        pendingCallback = callback
        // A true result means the permission is already held, so the page is answered at once.
        // Otherwise the answer arrives through onPermissionResult, which needs the
        // listener.
        if (isPermissionAllowed(
                fragment.requireActivity(), fragment,
                fragment.getString(R.string.permission_rationale_message, fragment.getString(R.string.permission_rationale_subject)), REQUEST_GEOLOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            grantGeolocation()
        } else {
           registerWithFragment()
        }
    }

    /**
     * Answers the saved prompt with allow false and retain false, so the WebView does not remember
     * the choice. With no saved callback it only removes the listener, so a repeated call changes
     * nothing else.
     */
    fun denyGeolocation() {
        fragment.removeListener(this@GeolocationWebClient)
        pendingCallback?.also { callback ->
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "Permission for geolocation denied : $pendingOrigin")
            }
            callback.invoke(pendingOrigin, false, false)
            pendingCallback = null
            pendingOrigin = null
        }
    }

    /**
     * Works like denyGeolocation but allows access. onStart and onPermissionResult may call it
     * when nothing is pending, in which case it only unregisters the listener.
     */
    fun grantGeolocation() {
        fragment.removeListener(this@GeolocationWebClient)
        pendingCallback?.also {callback ->
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "Permission for geolocation granted! : $pendingOrigin")
            }
            callback.invoke(pendingOrigin, true, false)
            pendingCallback = null
            pendingOrigin = null
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Only requests whose first resource is video capture are handled; all others return
        // without a grant or a deny.
        val assessResourceName = request?.resources?.get( 0 )
        if ( request == null || assessResourceName != PermissionRequest.RESOURCE_VIDEO_CAPTURE ) {
            return
        }

        val cameraPermissionGranted = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)

        if (cameraPermissionGranted) {
            Log.i(logger.getTag(), logger.getPrefix() + "PERMISSION REQUEST %s GRANTED".format(request.origin.toString()))
            request.grant(request.resources)
        } else {
            // Read before isPermissionAllowed runs. It decides whether a refusal is parked until
            // the result arrives or is denied at once.
            val requestAcceptable = canRequestPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            Log.i(logger.getTag(), logger.getPrefix() + "REQUEST PERMISSION %s".format(request.origin.toString()))
            if (isPermissionAllowed(
                    fragment.requireActivity(), fragment,
                    fragment.getString(R.string.permission_rationale_message, fragment.getString(R.string.permission_rationale_subject)), REQUEST_CAMERA,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                request.grant(request.resources)
            } else {
                if (requestAcceptable) {
                    pendingRequest = request
                    registerWithFragment()
                } else {
                    request.deny()
                }
            }
        }
    }

    private fun registerWithFragment() {
        fragment.addListener(this@GeolocationWebClient)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this@GeolocationWebClient)
        // A location prompt still open when the fragment is destroyed is answered with a denial. A
        // pending camera request is only unregistered.
        if (pendingOrigin != null) {
            denyGeolocation()
        }
        if (pendingRequest != null) {
            fragment.removeListener(this@GeolocationWebClient)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start. If location access is now held and a prompt is still waiting, the
        // prompt is granted.
        val permissionStatus =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        if (PackageManager.PERMISSION_GRANTED == permissionStatus) {
            grantGeolocation()
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        Log.i(logger.getTag(), logger.getPrefix() + "onPermissionRequestCanceled")
        super.onPermissionRequestCanceled(request)
    }

    override fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_GEOLOCATION) {
            // Only the first result is checked, and it is for ACCESS_FINE_LOCATION.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantGeolocation()
            }
            // Permission denied
        } else if (requestCode == REQUEST_CAMERA) {
            // Two permissions were requested, but only the first result, for CAMERA, decides; for
            // example, [GRANTED, DENIED] still grants the page its resources.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingRequest?.grant(pendingRequest?.resources)
            } else {
                pendingRequest?.deny()
            }
            pendingRequest = null
            fragment.removeListener(this@GeolocationWebClient)
        }
    }
}
