/*
 * Opens a single-sign-on page in a WebView. Once permissions are granted and the device is online,
 * it reads the redirect URL from the intent, builds the WebView and asks the account helper for an
 * access token. When a request-code 102 or 103 result comes back OK, onActivityResult builds a
 * gate URL for the region in auth_server_url, or the staging gate for test redirect URLs, and
 * loads it with a bearer header. File inputs on the page go through onShowFileChooser, which may
 * first request camera and storage permissions and then start a chooser whose request-code 1
 * result is handed back to the pending WebView callback.
 */
package com.samsung.android.rewards.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.ui.RewardsPermissionUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardsSSOActivity extends RewardsBaseActivity {
    private static final String TAG = "RewardsSSOActivity";
    private WebView mWebview;
    private FrameLayout mWebViewContainer;
    /**
     * Callback of the file input currently waiting for an answer; onActivityResult answers it once
     * and then clears it, and showChooser answers any older one with null before replacing it.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Holds the callback while the permission dialog is up, so onRequestPermissionsResult can pass
     * it to showChooser afterwards.
     */
    ValueCallback<Uri[]> mFilePathCallbackTemp;
    WebChromeClient.FileChooserParams mFileChooserParams;
    /**
     * A "file:" URI string for the temporary camera photo, used as the result when the camera
     * returns no data string; it is cleared after every request-code 1 result.
     */
    private String mCameraPhotoPath;
    private File mCameraPhotoFile;
    /**
     * The storage permission depends on the SDK: API 30 and up asks for read access, older
     * versions ask for write access.
     */
    private String mWebImagePermission[] = {"android.permission.CAMERA", (Build.VERSION.SDK_INT >= 30) ? "android.permission.READ_EXTERNAL_STORAGE":"android.permission.WRITE_EXTERNAL_STORAGE"};
    private String mRedirectURL;
    /**
     * Set only by isTestRedirectUrl; it switches both the gate URL and the auth server host to
     * staging.
     */
    private boolean mIsTestUrl = false;

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);

        // When offline, it returns before any layout is set, so no page is built.
        if (!RewardsNetworkUtils.isOnline(this, null, true)) {
            return;
        }

        mRedirectURL = getIntent().getStringExtra("sso_redirect_url");
        // The progress dialog is shown before the empty-URL check; if the URL is empty, finish
        // closes the activity anyway.
        showProgressDialog(true);

        if (TextUtils.isEmpty(mRedirectURL)) {
            finish();
            return;
        }

        if (isTestRedirectUrl(mRedirectURL)) {
            mIsTestUrl = true;
        }

        setContentView(R.layout.srs_sso_webview);
        mWebViewContainer = findViewById(R.id.sso_web_view_container);

        // The WebView is created in code and added to the container, and onDestroy later destroys
        // this same instance.
        mWebview = new WebView(this);
        mWebViewContainer.addView(mWebview);

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File access stays off while JavaScript, DOM storage and the database are on, which the
        // gate page needs in order to run.
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("appcaches", 0).getPath());
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // When a permission request is started, the params and callback are parked and the
                // chooser opens from onRequestPermissionsResult instead; returning true in both
                // branches tells the WebView the request is being handled.
                if (requestPermissionsForWeb()) {
                    mFileChooserParams = fileChooserParams;
                    mFilePathCallbackTemp = filePathCallback;
                    return true;
                }
                showChooser(filePathCallback, fileChooserParams);
                return true;
            }
        });
        settings.setLoadsImagesAutomatically(true);
        // Mixed content is blocked, so http resources inside the https gate page do not load.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebview, true);

        mWebview.setWebViewClient(new SpayWebViewClient());

        // Nothing is loaded into the WebView here; the page load happens only in onActivityResult,
        // after an OK result for request code 102 or 103.
        SamsungAccountHelper.getInstance(this).requestAccessTokenUsingActivity(this, PropertyUtil.getInstance(this).getAccessToken(this), false);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is nulled, so later
        // callbacks see that it is gone.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    private void showChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mFileChooserParams = fileChooserParams;
        // Only one file request can be pending, so an earlier unanswered callback gets null, which
        // tells the WebView that no file was picked.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        String type = "*/*";
        if (mFileChooserParams != null) {
            for (String acceptType : mFileChooserParams.getAcceptTypes()) {
                LogUtil.d(TAG, "type : " + acceptType);
                if ("image/*".equals(acceptType)) {
                    type = "image/*";
                    break;
                }
            }
        }

        Intent photoIntent = null;
        // A camera option is added only when every permission in mWebImagePermission is held, a
        // camera app resolves and the temp file was created; otherwise photoIntent ends up null.
        if (RewardsPermissionUtils.hasPermissions(this, mWebImagePermission)) {
            photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoIntent.resolveActivity(getPackageManager()) != null) {
                mCameraPhotoFile = null;
                try {
                    mCameraPhotoFile = createImageFile();
                    photoIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException e) {
                    LogUtil.e(TAG, "Unable to create Image File", e);
                }

                // Continue only if the File was successfully created
                if (mCameraPhotoFile != null) {
                    mCameraPhotoPath = "file:" + mCameraPhotoFile.getAbsolutePath();
                    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraPhotoFile));
                } else {
                    photoIntent = null;
                }
            } else {
                photoIntent = null;
            }
        }

        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imageIntent.setType(type);

        Intent[] intentArray;

        // The camera intent goes in as an extra initial choice next to the content picker; with no
        // camera, the array is empty and only the picker shows.
        if (photoIntent != null) {
            intentArray = new Intent[]{photoIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, imageIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 routes the result to the first case in onActivityResult.
        startActivityForResult(chooserIntent, 1);

        // Cleared so a later permission round-trip cannot reuse these params.
        mFileChooserParams = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "requestCode : " + requestCode + "/ resultCode : " + resultCode);
        switch (requestCode ) {
            case 1: {
                Uri[] results = null;

                // A picked file arrives as a data string, and then the unused camera temp file is
                // deleted; when the camera was used, the data or data string is null and the saved
                // camera path becomes the result.
                if (resultCode == Activity.RESULT_OK) {
                    // Check that the response is a good one
                    if (data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                            deleteCameraPhotoFile();
                        } else if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }
                } else {
                    // On cancel or failure the temp photo is removed, and results stays null, so
                    // the callback below reports that no file was chosen.
                    deleteCameraPhotoFile();
                }
                mCameraPhotoPath = null;

                // The callback is answered on every path, null included, so the WebView can open a
                // chooser again later.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                }
                mFilePathCallback = null;
                break;
            }
            case 102:
            case 103:
                // On an OK result it reads auth_server_url and access_token from the returned data
                // and builds the gate URL with getUrlWebSSOgate.
                if (Activity.RESULT_OK == resultCode) {
                    RewardsUtils.handleSAResultData(this, data);
                    String auth_server_url = data.getStringExtra("auth_server_url");
                    String access_token = data.getStringExtra("access_token");

                    // In test mode the host is forced to staging, so the auth_server_url query
                    // parameter points at staging as well.
                    if (mIsTestUrl) {
                        auth_server_url = "stg-us-auth2.samsungosp.com";
                    }

                    String url = getUrlWebSSOgate(mRedirectURL, auth_server_url);
                    LogUtil.d(TAG, "url :" + url);
                    LogUtil.d(TAG, "auth :" + auth_server_url);

                    // The token goes as a Bearer authorization header on this first load only,
                    // together with the app id header.
                    Map<String,String> headers = new HashMap<>();
                    headers.put("authorization", "Bearer " + access_token);
                    headers.put("x-osp-appId", "YOUR_APP_ID");
                    mWebview.loadUrl(url, headers);
                } else {
                    // SA Sign in is failed.
                    showProgressDialog(false);
                }
                break;
            default :
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The reference is cleared only when the file existed and delete was called; a missing file
     * leaves the field as it was.
     */
    private void deleteCameraPhotoFile() {
        try {
            if (mCameraPhotoFile != null) {
                if (mCameraPhotoFile.exists()) {
                    mCameraPhotoFile.delete();
                    mCameraPhotoFile = null;
                }
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "deleteCameraPhotoFile() camera photo file delete error " + ex.getMessage());
        }
    }

    private static boolean isTestRedirectUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A relative or unparseable URL has no host, so it is never treated as a test URL.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Lowercasing first lets a mixed-case host still match the lowercase literals below.
        host = host.toLowerCase(Locale.ROOT);
        if ("https".equalsIgnoreCase(uri.getScheme()) && "203.0.113.10".equals(host)) {
            return true;
        }
        return "stg-rms.staging.example".equals(host) || host.endsWith(".stg-rms.staging.example");
    }

    /**
     * Chooses the gate by the prefix of authServerUrl: "us", unknown or empty values keep the
     * default gate, "eu" uses the account.samsung.com gate and "cn" the .cn gate; test mode always
     * uses the staging gate. For example, an "eu" server value gives the account.samsung.com gate.
     */
    public String getUrlWebSSOgate(final String redirectURL, final String authServerUrl) {
        String baseurl = "https://us.account.samsung.com/accounts/v1/SA/makeWebSSOGate";

        if (mIsTestUrl) {
            baseurl = "https://stg-us.account.samsung.com/accounts/v1/SA/makeWebSSOGate";
        } else {
            if (!TextUtils.isEmpty(authServerUrl)) {
                if (authServerUrl.startsWith("us")) {
                    // US keeps the default gate
                } else if (authServerUrl.startsWith("eu")) {
                    baseurl = "https://account.samsung.com/accounts/v1/SA/makeWebSSOGate";
                } else if (authServerUrl.startsWith("cn")) {
                    baseurl = "https://account.samsung.cn/accounts/v1/SA/makeWebSSOGate";
                } else {
                    LogUtil.d(TAG, "Unknown auth_server_url :  " + authServerUrl);
                }
            } else {
                LogUtil.e(TAG, "There is no auth_server_url");
            }
        }

        // Uri.Builder encodes each query value, so the redirect URL can hold its own query string
        // without breaking the gate URL.
        Uri ssobaseUrl = Uri.parse(baseurl);
        Uri ssourlappendUrl = ssobaseUrl.buildUpon()
                .appendQueryParameter("clientId", "YOUR_APP_ID")
                .appendQueryParameter("redirect_uri", redirectURL)
                .appendQueryParameter("auth_server_url", authServerUrl)
                .build();
        return ssourlappendUrl.toString();
    }

    /**
     * The name follows the pattern JPEG_yyyyMMdd_HHmmss_, and createTempFile appends a generated
     * part and .jpg, so two calls within the same second still get different files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Returns true only when a permission request was actually started. Below API M, when
     * everything is already held, or when every missing permission is fixed-denied by the user, it
     * returns false and the caller opens the chooser at once, without a camera option.
     */
    private boolean requestPermissionsForWeb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !RewardsPermissionUtils.hasPermissions(this, mWebImagePermission)) {
            List<String> permissionsList = new ArrayList<>();
            List<String> permissionsRevokedList = new ArrayList<>();

            for (String permission : mWebImagePermission) {
                // Permissions the user fixed as denied are left out of the request, because asking
                // again would not show a dialog.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    if (RewardsPermissionUtils.isPermissionRevokedByUserFixed(getApplicationContext(), permission, getPackageName())) {
                        permissionsRevokedList.add(permission);
                    } else {
                        permissionsList.add(permission);
                    }
                }
            }

            if (!permissionsList.isEmpty()) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        100);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The chooser opens whatever the grant outcome; showChooser checks the permissions again
        // and leaves out the camera if they were denied.
        if (requestCode == 100) {
            showChooser(mFilePathCallbackTemp, mFileChooserParams);
            mFilePathCallbackTemp = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hides the progress dialog when a page finishes or errors, cancels pages with SSL errors, and
     * routes intent: URLs to activities; both shouldOverrideUrlLoading overloads share the same
     * handling.
     */
    private class SpayWebViewClient extends WebViewClient {

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            LogUtil.d(TAG, "onReceivedHttpAuthRequest");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Clearing the progress dialog here stops it from staying up when the page never
            // finishes.
            LogUtil.d(TAG, "onReceivedError() " + error.getErrorCode() + "/" + error.getDescription() + "/" + error.toString());
            showProgressDialog(false);
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleIntentDeeplink(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String rtURL = request.getUrl().toString();
            if (handleIntentDeeplink(rtURL)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Returns true to keep the WebView from loading the URL. Any intent: URL that parses is
         * consumed, even when nothing could be launched; a parse error returns false, so the
         * WebView handles it.
         */
        private boolean handleIntentDeeplink(String url) {
            LogUtil.v(TAG, "shouldOverrideUrlLoading url : " + url);
            if (TextUtils.equals(Uri.parse(url).getScheme(), "intent")) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading. intent case");
                Intent intent;

                try {
                    // The parsed intent has BROWSABLE added and its component and selector
                    // cleared, so it resolves only through intent filters that accept browsable
                    // links.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    LogUtil.d(TAG, intent.getAction() + intent.getScheme() + intent.getPackage());
                } catch (URISyntaxException e) {
                    LogUtil.e(TAG, "shouldOverrideUrlLoading. " + e);
                    return false;
                }

                // When an activity matches, a samsungrewards scheme first finishes this screen and
                // then starts the target.
                if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    if ("samsungrewards".equals(intent.getScheme())) {
                        finish();
                    }
                    startActivity(intent);
                } else if (intent.getPackage() != null) {
                    PackageManager packageManager = getPackageManager();
                    Intent marketIntent = packageManager.getLaunchIntentForPackage(intent.getPackage());

                    if (null != marketIntent) {
                        startActivity(marketIntent);
                        return true;
                    }

                    RewardsPackageUtils.downloadApp(getApplicationContext(), intent.getPackage());
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.w(TAG, "onReceivedSslError " + error.toString());
            // Cancelling stops the load on any certificate error, and onReceivedError is not
            // called for it, so the progress dialog is cleared only by a later load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after every page load, including redirects, so each one clears the dialog.
            showProgressDialog(false);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            LogUtil.d(TAG, "onReceivedLoginRequest");
        }

        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.d(TAG, "onReceivedHttpError : " + errorResponse.getStatusCode() + errorResponse.getReasonPhrase() + errorResponse.getResponseHeaders().toString());
        }
    }
}
