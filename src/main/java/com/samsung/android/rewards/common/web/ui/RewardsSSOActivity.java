/*
 * Hosts a WebView for a single-sign-on hand-off. When permissions are granted, it reads the
 * "sso_redirect_url" extra, configures the WebView and makes an access-token request through the
 * account helper. When a RESULT_OK arrives under request code 102 or 103, it loads the gate URL
 * built by getUrlWebSSOgate with a Bearer authorization header. File-upload requests from the page
 * either wait for a camera/storage permission prompt, with the callback parked in
 * mFilePathCallbackTemp, or go straight to showChooser. The chooser result comes back under
 * request code 1 and is handed to mFilePathCallback. SpayWebViewClient diverts intent: links to
 * other apps, cancels SSL errors and hides the progress dialog when a page finishes.
 */
package com.samsung.android.rewards.common.web.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.CommonNetworkUtil;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.util.LogUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.ui.PermissionsUtil;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.utils.RewardsUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardsSSOActivity extends RewardsBaseActivity {

    private static final String TAG = RewardsSSOActivity.class.getSimpleName();

    private WebView mWebview;
    private String mRedirectURL;
    /**
     * Both permissions must be held before showChooser adds a camera capture option.
     * requestPermissionsForWeb asks only for those still missing.
     */
    private String[] mWebImagePermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ValueCallback<Uri[]> mFilePathCallbackTemp; //To keep when requesting dynamic permission
    /**
     * Callback of the chooser currently open. It is answered in onActivityResult and then cleared,
     * or answered with null by showChooser when a newer request replaces it.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    WebChromeClient.FileChooserParams mFileChooserParams;
    /**
     * file: URI string of the capture target, used as the result when the camera returns no data
     * string. It is reset to null after every chooser result.
     */
    private String mCameraPhotoPath;
    private File mCameraPhotoFile;

    /**
     * Set when the redirect URL matches one of the two fixed hosts checked in onPermissionGrant.
     * It then forces a fixed gate URL and auth server value.
     */
    private boolean mIsTestUrl = false;

    @Override
    protected void onPermissionGrant(@Nullable Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        // When the network check fails, nothing below runs: no layout is set and no token is
        // requested.
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return;
        }
        Intent intent = getIntent();
        mRedirectURL = intent.getStringExtra("sso_redirect_url");
        showProgressDialog(true);
        // With no redirect URL there is nothing to return to, so the activity closes.
        if (TextUtils.isEmpty(mRedirectURL)) {
            finish();
            return;
        } else if (mRedirectURL.startsWith("https://203.0.113.10")
                || mRedirectURL.contains("stg-rms.redemption.example")) {
            mIsTestUrl = true;
        }
        // Initialize the WebView
        setContentView(R.layout.srs_sso_webview);
        mWebview = (WebView) findViewById(R.id.sso_webview);
        WebSettings webSettings = mWebview.getSettings();
        // Enable JavaScript, which is off by default
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Allow access to files
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("appcaches", MODE_PRIVATE).getPath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        // Returning true in both branches tells the WebView its callback will be answered later.
        // When a permission prompt was shown, the params and callback are parked until
        // onRequestPermissionsResult opens the chooser.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (requestPermissionsForWeb()) {
                    mFileChooserParams = fileChooserParams;
                    mFilePathCallbackTemp = filePathCallback;
                    return true;
                }
                showChooser(webView, filePathCallback, fileChooserParams);
                return true;
            }
        });
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Initialize CookieManager
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, so it has to come after mWebview is
        // found.
        cookieManager.setAcceptThirdPartyCookies(mWebview, true);

        mWebview.setWebViewClient(new SpayWebViewClient());

        // Nothing is loaded here. The page load happens in onActivityResult under codes 102 and
        // 103, whose data carries access_token and auth_server_url.
        SamsungAccountHelper.getInstance(this).requestAccessTokenUsingActivity(this,
                PropertyUtil.getInstance(this).getAccessToken(this), false);
    }

    private void showChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                             WebChromeClient.FileChooserParams fileChooserParams) {
        mFileChooserParams = fileChooserParams;
        // A previous pending callback is answered with null first, so the page is not left waiting
        // on it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        String datatype = "*/*";
        if (mFileChooserParams != null) {
            String[] acceptType = mFileChooserParams.getAcceptTypes();
            for (String type : acceptType) {
                LogUtil.d(TAG, "type : " + type);
                if ("image/*".equals(type)) {
                    datatype = "image/*";
                    break;
                }
            }
        }
        Intent takePictureIntent = null;

        // The camera option survives only when both permissions are held, a camera activity
        // resolves and the temp file is created. Any failure sets takePictureIntent to null,
        // leaving just the content picker.
        boolean isPermissionsEnabled = PermissionsUtil.hasPermissions(RewardsSSOActivity.this, mWebImagePermission);
        if (isPermissionsEnabled) {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                mCameraPhotoFile = null;
                try {
                    mCameraPhotoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    LogUtil.e(TAG, "Unable to create Image File", ex);
                }

                if (mCameraPhotoFile != null) {
                    // Stored as a file: URI string so onActivityResult can parse it directly.
                    // EXTRA_OUTPUT makes the camera write the photo into this file.
                    mCameraPhotoPath = "file:" + mCameraPhotoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraPhotoFile));
                } else {
                    takePictureIntent = null;
                }
            } else {
                takePictureIntent = null;
            }
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType(datatype);

        Intent[] intentArray;
        // EXTRA_INITIAL_INTENTS expects an array, so an empty one is passed when there is no
        // camera option.
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Request code 1 matches the case in onActivityResult that answers mFilePathCallback.
        startActivityForResult(chooserIntent, 1);
        mFileChooserParams = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "requestCode : " + requestCode + "/ resultCode : " + resultCode);
        switch (requestCode) {
            case 1: {
                Uri[] results = null;
                // With RESULT_OK: no data means the camera photo is used. A data string means the
                // picked content wins and the unused capture file is deleted. Data without a data
                // string falls back to the camera path. Any other result code deletes the capture
                // file and leaves results null.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                            if (mCameraPhotoFile != null && mCameraPhotoFile.exists()) {
                                mCameraPhotoFile.delete();
                                mCameraPhotoFile = null;
                            }
                        } else if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }
                } else {
                    if (mCameraPhotoFile != null && mCameraPhotoFile.exists()) {
                        mCameraPhotoFile.delete();
                        mCameraPhotoFile = null;
                    }
                }
                // Cleared on every result so a later chooser cannot reuse a stale capture path.
                mCameraPhotoPath = null;

                // A cancel passes null. The callback is then cleared, so each one is answered
                // once.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                }
                mFilePathCallback = null;
                return;
            }
            case 102:
            case 103:
                if (RESULT_OK == resultCode) {
                    // Runs before the token and server values are read from the same result
                    // intent.
                    RewardsUtils.handleSAResultData(RewardsSSOActivity.this, data);
                    String authServerUrl = data.getStringExtra("auth_server_url");
                    String saAccessToken = data.getStringExtra("access_token");
                    // For the matched test hosts, the returned server value is replaced by a fixed
                    // host before the gate URL is built.
                    if (mIsTestUrl) {
                        authServerUrl = "stg-us-auth2.accounts.example";
                    }
                    String url = getUrlWebSSOgate(mRedirectURL, authServerUrl);
                    LogUtil.d(TAG, "url :" + url);
                    LogUtil.d(TAG, "auth :" + authServerUrl);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("authorization", "Bearer " + saAccessToken);
                    headers.put("x-osp-appId", "YOUR_APP_ID");
                    mWebview.loadUrl(url, headers);
                } else {
                    // On a non-OK result, only the progress dialog is hidden; the activity stays
                    // open with an empty WebView.
                    showProgressDialog(false);
                }
                break;
        }
    }

    /**
     * Chooses the gate host from the start of authServerUrl: "us", "eu" and "cn" prefixes each map
     * to their own host. Unknown, null or empty values fall back to the "us" host, and mIsTestUrl
     * overrides every case. For example, "eu-auth2" selects the host without a regional prefix.
     */
    public String getUrlWebSSOgate(String redirectUrl, String authServerUrl) {
        String urlWebSSOgate = "";
        if (mIsTestUrl) {
            urlWebSSOgate = "https://stg-us.accounts.example/accounts/v1/SA/makeWebSSOGate";
        } else if (!TextUtils.isEmpty(authServerUrl)) {
            if (authServerUrl.startsWith("us")) {
                urlWebSSOgate = "https://us.account.samsung.com/accounts/v1/SA/makeWebSSOGate";
            } else if (authServerUrl.startsWith("eu")) {
                urlWebSSOgate = "https://account.samsung.com/accounts/v1/SA/makeWebSSOGate";
            } else if (authServerUrl.startsWith("cn")) {
                urlWebSSOgate = "https://account.samsung.cn/accounts/v1/SA/makeWebSSOGate";
            } else {
                LogUtil.d(TAG, "Unknown auth_server_url :  " + authServerUrl);
                urlWebSSOgate = "https://us.account.samsung.com/accounts/v1/SA/makeWebSSOGate";
            }
        } else {
            LogUtil.e(TAG, "There is no auth_server_url");
            urlWebSSOgate = "https://us.account.samsung.com/accounts/v1/SA/makeWebSSOGate";
        }
        // appendQueryParameter percent-encodes each value, so a redirect URL with its own query
        // string is carried as one parameter.
        Uri builtUri = Uri.parse(urlWebSSOgate);
        Uri.Builder builder = builtUri.buildUpon()
                .appendQueryParameter("clientId", "YOUR_APP_ID")
                .appendQueryParameter("redirect_uri", redirectUrl)
                .appendQueryParameter("auth_server_url", authServerUrl);
        return builder.toString();
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a unique number between prefix and ".jpg", so two calls within
        // the same second still get distinct files in the shared public Pictures folder.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Takes over only navigations with the intent scheme; all other URLs get the default
     * WebViewClient handling.
     */
    private class SpayWebViewClient extends WebViewClient {
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            LogUtil.d(TAG, "onReceivedHttpAuthRequest");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtil.d(TAG, "onReceivedError " + error.getErrorCode() + "/" + error.getDescription() + "/" + error.toString());
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleIntentDeeplink(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleIntentDeeplink(url) || super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Returns true for every intent: URL, even when nothing could be launched, so the WebView
         * never tries to load it itself. Only a parse failure returns false.
         */
        private boolean handleIntentDeeplink(String url) {
            LogUtil.v(TAG, "shouldOverrideUrlLoading url : " + url);
            Uri parsedUri = Uri.parse(url);
            if (TextUtils.equals(parsedUri.getScheme(), "intent")) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading. intent case");
                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Forcing BROWSABLE and clearing component and selector restrict the launch to
                    // browsable activities that resolve by action, data and category alone.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    LogUtil.d(TAG, intent.getAction() + intent.getScheme() + intent.getPackage());
                } catch (URISyntaxException e) {
                    LogUtil.e(TAG, "shouldOverrideUrlLoading. " + e);
                    return false;
                }
                // A resolvable intent is started, and a "samsungrewards" scheme finishes this
                // activity as well. If nothing resolves but a package is named, that app's launch
                // intent is started, or downloadApp is called when there is none.
                if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    if ("samsungrewards".equals(intent.getScheme())) {
                        finish();
                    }
                    startActivity(intent);
                } else if (intent.getPackage() != null) {
                    Intent appIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    if (appIntent != null) {
                        startActivity(appIntent);
                    } else {
                        RewardsPackageUtils.downloadApp(getApplicationContext(), intent.getPackage());
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.w(TAG, "onReceivedSslError " + error.toString());
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog shown in onPermissionGrant is hidden once any page finishes
            // loading.
            showProgressDialog(false);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            LogUtil.d(TAG, "onReceivedLoginRequest");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.d(TAG, "onReceivedHttpError : " + errorResponse.getStatusCode() + errorResponse.getReasonPhrase() + errorResponse.getResponseHeaders().toString());
        }
    }

    /**
     * Returns true only when a runtime request was actually sent: API 23 or higher, and at least
     * one missing permission not fixed as denied by the user. Permissions fixed as denied are
     * collected but never requested. If every missing permission is fixed, it returns false and
     * the chooser opens without the camera option.
     */
    private boolean requestPermissionsForWeb() {
        boolean isAskingNeeded = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PermissionsUtil.hasPermissions(this, mWebImagePermission)) {

            ArrayList<String> neverShowAgainPermissions = new ArrayList<>();
            ArrayList<String> unsatesfiedPermissions = new ArrayList<>();

            for (String target : mWebImagePermission) {
                if (checkSelfPermission(target) != PackageManager.PERMISSION_GRANTED) {
                    if (PermissionsUtil.isPermissionRevokedByUserFixed(
                            getApplicationContext(), target, getPackageName())) {
                        neverShowAgainPermissions.add(target);
                    } else {
                        unsatesfiedPermissions.add(target);
                    }
                }
            }
            if (!unsatesfiedPermissions.isEmpty()) {
                String[] permissions = unsatesfiedPermissions.toArray(new String[unsatesfiedPermissions.size()]);
                requestPermissions(permissions, 100);
                isAskingNeeded = true;
            }
        }
        return isAskingNeeded;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Code 100 reopens the chooser with the parked callback whatever the grant results
                // are. showChooser re-checks the permissions to decide on the camera option.
                showChooser(mWebview, mFilePathCallbackTemp, mFileChooserParams);
                mFilePathCallbackTemp = null;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
