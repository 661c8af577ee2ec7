/*
 * Hosts a WebView that signs the user into a web page with an authorization code. Setup checks
 * sign-in, reads the redirect URL extra, builds the WebView and asks AuthHelper for authorization,
 * then loads the URL that RewardsUtils builds from the code and server URL. When a page opens a
 * file input, the chrome client asks for camera and storage permission with request code 100. It
 * then opens a system chooser with request code 1, which combines a content picker with a camera
 * capture into a temp file when permitted. The pending callback, photo file and path are shared
 * state across launchFileChooser, onRequestPermissionsResult and onActivityResult, and each is
 * cleared once used. The WebViewClient turns intent: links into app launches or a store page.
 */
package com.samsung.android.rewards.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.samsung.android.rewards.base.RewardsBaseActivity
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AccountStatus
import unnamed.AuthHelper
import com.samsung.android.rewards.R.id as Ids
import com.samsung.android.rewards.R.layout as Layouts
import com.samsung.android.rewards.ui.RewardsPermissionUtils as PermissionUtils
import unnamed.RewardsLog
import unnamed.RewardsUtils
import unnamed.ServerConfig
import unnamed.SignInNavigator
import android.net.http.SslError as SslErrorInfo
import unnamed.WebViewHelper

class RewardsSSOActivity : RewardsBaseActivity() {
    /**
     * The storage permission depends on the SDK: from Android 11 (R) on, read access is asked for;
     * below it, write access is asked for.
     */
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Set only while a camera capture may write to it, so it can be deleted when the capture goes
     * unused.
     */
    private var cameraPhotoFile: File? = null
    private var cameraPhotoPath: String? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the page's callback while the permission dialog is showing, until
     * onRequestPermissionsResult passes it on.
     */
    private var pendingCallback: ValueCallback<Array<Uri>>? = null
    private var webView: WebView? = null
    private var ssoRedirectUrl: String? = null
    private var sslErrorsAllowed: Boolean = false

    /**
     * Serves as the setup path: without a signed-in account it hands off to sign-in, and without a
     * redirect URL it finishes, before any view is built.
     */
    override fun registerFinishReceiver(bundle: Bundle?) {
        super.registerFinishReceiver(bundle)
        if (!AccountStatus.isSignedIn()) {
            SignInNavigator.start(this, finishCaller = true)
            return
        }
        ssoRedirectUrl = intent.getStringExtra("sso_redirect_url")
        // Progress stays shown until an auth callback, a finished page or a load error hides it.
        showProgress(true)
        if (TextUtils.isEmpty(ssoRedirectUrl)) {
            finish()
            return
        }
        setContentView(Layouts.activity_rewards_sso)
        initWebView()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // The staging server uses the constructor that takes an explicit client id.
        val authHelper = if (ServerConfig.isStaging()) AuthHelper(this, "YOUR_CLIENT_ID") else AuthHelper(this)
        authHelper.requestAuthorization({
            showProgress(false)
            // When no URL can be built, nothing is loaded and the page stays empty with progress
            // hidden.
            val ssoUrl = RewardsUtils.buildSsoUrl(ssoRedirectUrl, authHelper.authCode, authHelper.authServerUrl) ?: return@requestAuthorization
            RewardsLog.info(TAG, "onSuccess $ssoUrl")
            // post queues the load on the WebView's UI thread, where loadUrl must run.
            webView?.post { webView?.loadUrl(ssoUrl) }
        }, {
            showProgress(false)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        RewardsLog.debug(TAG, "onActivityResult() requestCode : $requestCode/ resultCode : $resultCode")
        // Code 1 is the request code the chooser is started with in launchFileChooser.
        if (requestCode == 1) {
            // Any result other than RESULT_OK deletes the camera file and answers null.
            val array: Array<Uri>? = if (resultCode == Activity.RESULT_OK) {
                if (data?.dataString != null) {
                    // A data string means the user picked content rather than taking a photo, so
                    // the pre-created camera file is unused and deleted.
                    val uris = arrayOf(Uri.parse(data.dataString))
                    deleteCameraPhotoFile()
                    uris
                } else {
                    // With no picked content, the camera wrote to the output URI set in
                    // launchFileChooser, so the stored file: path is returned.
                    cameraPhotoPath?.let { arrayOf(Uri.parse(it)) }
                }
            } else {
                deleteCameraPhotoFile()
                null
            }
            // The path is cleared on every outcome so a later chooser cannot return a stale photo.
            cameraPhotoPath = null
            filePathCallback?.onReceiveValue(array)
            // The callback is answered exactly once and then dropped.
            filePathCallback = null
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView?.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The chooser opens whatever the grant results are; launchFileChooser checks the
        // permissions again and leaves out the camera when they are still missing.
        if (requestCode == 100) {
            launchFileChooser(pendingCallback, fileChooserParams)
            pendingCallback = null
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // A capture at 09:05:07 on a given day names the file JPEG_<date>_090507_ plus the random
        // digits that createTempFile adds, so two files made in the same second still differ.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The file goes to the shared public Pictures directory, which is why a storage permission
        // is part of requiredPermissions.
        return File.createTempFile("JPEG_" + format + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
    }

    private fun deleteCameraPhotoFile() {
        try {
            val file = cameraPhotoFile
            // The field is cleared only when a file existed and was deleted.
            if (file != null && file.exists()) {
                file.delete()
                cameraPhotoFile = null
            }
        } catch (e: Exception) {
            RewardsLog.error(TAG, "deleteCameraPhotoFile() camera photo file delete error ${e.message}")
        }
    }

    private fun initWebView() {
        // The WebView is built in code and added to the layout's container.
        val newWebView = WebView(this)
        val settings = newWebView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // File access is turned off, and mixed HTTP content is never allowed, for pages loaded in
        // this view.
        settings.allowFileAccess = false
        settings.databaseEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.defaultTextEncodingName = "UTF-8"
        settings.setSupportMultipleWindows(false)
        // This runs after the explicit settings, so anything it sets replaces the values above.
        WebViewHelper.configureSettings(newWebView.context, settings)
        newWebView.webChromeClient = FileChooserClient()
        newWebView.webViewClient = SsoWebViewClient()
        webView = newWebView
        findViewById<FrameLayout>(Ids.web_view_container).addView(newWebView)
    }

    // Returns true when a permission request was started; the chooser is then opened from onRequestPermissionsResult
    private fun requestMissingPermissions(): Boolean {
        if (PermissionUtils.hasPermissions(this, requiredPermissions)) {
            return false
        }
        val permissionsToRequest = ArrayList<String>()
        val deniedPermissions = ArrayList<String>()
        for (permission in requiredPermissions) {
            // 0 is PackageManager.PERMISSION_GRANTED, so this picks each permission not yet
            // granted.
            if (checkSelfPermission(permission) != 0) {
                // A permission the user has fixed as denied is not asked for again, because no
                // dialog would appear.
                if (PermissionUtils.isPermissionRevokedByUserFixed(applicationContext, permission, packageName)) {
                    deniedPermissions.add(permission)
                } else {
                    permissionsToRequest.add(permission)
                }
            }
        }
        // When every missing permission is user-fixed, the chooser opens at once without a camera
        // option.
        if (permissionsToRequest.isEmpty()) {
            return false
        }
        val array = permissionsToRequest.toTypedArray()
        requestPermissions(array, 100)
        return true
    }

    private fun launchFileChooser(valueCallback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
        fileChooserParams = params
        val acceptTypes = params?.acceptTypes ?: emptyArray()
        var mimeType = "*/*"
        for (acceptType in acceptTypes) {
            RewardsLog.debug(TAG, "type : $acceptType")
            if ("image/*" == acceptType) {
                mimeType = "image/*"
                break
            }
        }
        // An earlier request still waiting is answered with null, so no WebView callback is left
        // unanswered.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = valueCallback
        var intent: Intent? = null
        // The camera option is offered only when every required permission is held.
        if (PermissionUtils.hasPermissions(this, requiredPermissions)) {
            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            if (cameraIntent.resolveActivity(packageManager) != null) {
                cameraPhotoFile = null
                try {
                    val createImageFile = createImageFile()
                    cameraPhotoFile = createImageFile
                    cameraIntent.putExtra("PhotoPath", cameraPhotoPath)
                } catch (e: IOException) {
                    RewardsLog.errorWithException(TAG, "Unable to create Image File", e)
                }
                val file = cameraPhotoFile
                if (file != null) {
                    // The "file:" prefix lets onActivityResult turn the path back into a Uri with
                    // Uri.parse.
                    cameraPhotoPath = "file:" + file.absolutePath
                    // "output" is the MediaStore extra that tells the camera app where to write
                    // the image.
                    cameraIntent.putExtra("output", Uri.fromFile(file))
                    intent = cameraIntent
                }
            }
        }
        val contentIntent = Intent("android.intent.action.GET_CONTENT").apply {
            type = mimeType
            addCategory("android.intent.category.OPENABLE")
        }
        // Initial intents appear beside the content pickers in the chooser, so the camera shows up
        // as one more choice.
        val intentArr = if (intent != null) arrayOf(intent) else arrayOf<Intent>()
        startActivityForResult(Intent("android.intent.action.CHOOSER").apply {
            putExtra("android.intent.extra.INTENT", contentIntent)
            putExtra("android.intent.extra.INITIAL_INTENTS", intentArr as Array<out Parcelable>)
        }, 1)
        // The params are needed only while building the intents, so they are cleared once the
        // chooser starts.
        fileChooserParams = null
    }

    private inner class FileChooserClient : WebChromeClient() {
        /**
         * Returning true keeps the callback with this activity; it is answered later from
         * onActivityResult.
         */
        override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            if (requestMissingPermissions()) {
                // Stored so that onRequestPermissionsResult can open the chooser with the same
                // request.
                this@RewardsSSOActivity.fileChooserParams = fileChooserParams
                pendingCallback = valueCallback
            } else {
                launchFileChooser(valueCallback, fileChooserParams)
            }
            return true
        }
    }

    private inner class SsoWebViewClient : WebViewClient() {
        /**
         * Both overloads, the older String one and the request-based one, go through the same
         * intent: handling.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return handleIntentDeeplink(url) || super.shouldOverrideUrlLoading(webView, url)
        }

        override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
            return handleIntentDeeplink(webResourceRequest.url.toString()) || super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }

        // Opens intent: links in a matching app, else the target package's launcher, else falls back to RewardsUtils.openStorePage
        private fun handleIntentDeeplink(url: String): Boolean {
            RewardsLog.verbose(TAG, "handleIntentDeeplink() url: $url")
            if (!TextUtils.equals(Uri.parse(url).scheme, "intent")) {
                RewardsLog.debug(TAG, "handleIntentDeeplink() not intent uri")
                return false
            }
            try {
                // URI_INTENT_SCHEME reads the action, package, extras and similar parts encoded
                // after "#Intent;" in the link.
                val parseUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                parseUri.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector makes the intent resolve by action, data and
                // categories instead of naming a class directly.
                parseUri.component = null
                parseUri.selector = null
                // The URI-grant flags are masked off, so the link cannot have this app pass URI
                // read or write grants to the target.
                parseUri.flags = parseUri.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                RewardsLog.debug(TAG, "${parseUri.action}${parseUri.scheme}${parseUri.`package`}")
                val it = parseUri

                if (packageManager.queryIntentActivities(it, 0).size > 0) {
                    // A link in the app's own samsungrewards scheme closes this screen before the
                    // target starts.
                    if ("samsungrewards" == it.scheme) {
                        finish()
                    }
                    startActivity(it)
                    return true
                } else if (parseUri.`package` != null) {
                    val launchIntent = packageManager.getLaunchIntentForPackage(it.`package`!!)
                    if (launchIntent != null) {
                        startActivity(launchIntent)
                        return true
                    }
                    // If the package is set but has no launcher, the store page for it is opened
                    // instead.
                    RewardsUtils.openStorePage(this@RewardsSSOActivity.applicationContext, it.`package`)
                }
            } catch (e: URISyntaxException) {
                RewardsLog.error(TAG, "handleIntentDeeplink() shouldOverrideUrlLoading. $e")
                return false
            }
            // Any intent: URL that parses is consumed here, even when nothing was started, so the
            // WebView never tries to load it itself.
            return true
        }

        // Not a WebViewClient override; proceeds only when SSL errors are allowed
        fun handleSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslErrorInfo) {
            RewardsLog.warning(TAG, "onReceivedSslError() $sslError")
            if (sslErrorsAllowed) {
                sslErrorHandler.proceed()
            } else {
                sslErrorHandler.cancel()
            }
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            showProgress(false)
        }

        override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
            RewardsLog.debug(TAG, "onReceivedError() ${webResourceError.errorCode}/${webResourceError.description}/${webResourceError}")
            // A failed load hides progress as well, so the spinner never outlives the page.
            showProgress(false)
            super.onReceivedError(webView, webResourceRequest, webResourceError)
        }

        override fun onReceivedHttpAuthRequest(webView: WebView, httpAuthHandler: HttpAuthHandler, host: String, realm: String) {
            RewardsLog.debug(TAG, "onReceivedHttpAuthRequest()")
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm)
        }

        override fun onReceivedHttpError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceResponse: WebResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
            RewardsLog.debug(TAG, "onReceivedHttpError() statusCode: ${webResourceResponse.statusCode} reasonPhrase: ${webResourceResponse.reasonPhrase} responseHeaders: ${webResourceResponse.responseHeaders}")
        }

        override fun onReceivedLoginRequest(webView: WebView, realm: String, account: String?, args: String) {
            super.onReceivedLoginRequest(webView, realm, account, args)
            RewardsLog.debug(TAG, "onReceivedLoginRequest")
        }
    }

    companion object {
        /**
         * The simple class name tags every log line from this activity and its inner clients.
         */
        private val TAG = RewardsSSOActivity::class.java.simpleName
    }
}
