/*
 * Exposes methods that page JavaScript in a WebAppView can call to get user and device values back
 * or to launch intents and close the hosting WebAppActivity. Each entry point logs, then posts its
 * work to the UI thread with runOnUiThread, because bridge methods are called on a WebView
 * background thread. Getters with a callback first pass isJavascriptRequestInValid, which checks
 * the callback name and then isRequestFromTrustedDomain; the intent-launching helpers call
 * isRequestFromTrustedDomain themselves. Values go back by loading a javascript: URL that calls
 * the named callback with single-quoted arguments, and results for the caller are set through
 * setConsentResult before finish.
 */
package com.samsung.android.account.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.samsung.android.account.utils.Dlog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebAppInterface
 * JavaScript JavascriptInterface implementation
 */
public class WebAppInterface {

    /**
     * Request codes given to startActivityForResult by sendTokenRequest, sendSignInRequest,
     * sendAuthCodeRequest and sendCustomizationSetting, so a returned result can be matched to the
     * request that started it.
     */
    public static final Integer TOKEN_REQUEST = 130904;
    public static final Integer SIGNIN_REQUEST = 80630;
    public static final Integer AUTHCODE_REQUEST = 221014;
    public static final Integer CZSVC_REQUEST = 345235;

    /**
     * Set once in the constructor: the activity supplies the UI thread, package manager, activity
     * starts and results; extras supplies the user and app values sent to pages.
     */
    private final WebAppActivity activity;
    private final WebAppView webView;
    private final WebAppExtras extras;

    public WebAppInterface(WebAppActivity webAppActivity, WebAppView webAppView, WebAppExtras webAppExtras) {
        this.webView = webAppView;
        this.activity = webAppActivity;
        this.extras = webAppExtras;
    }

    private static final String CARTA_PACKAGE_NAME = "com.samsung.android.account";

    /**
     * Suffixes checked with endsWith in isRequestFromTrustedDomain; because each starts with a
     * dot, a subdomain host matches, but a host equal to a suffix without its leading dot does
     * not.
     */
    private static final String[] SUPPORT_HOSTS = {
                                                    ".samsung.com",
                                                    ".samsungosp.com",
                                                    ".samsungospdev.com",
                                                    ".samsungconsent.com",
                                                    ".samsungconsentdev.com",
                                                    ".samsung.cn",
                                                    ".samsungosp.cn",
                                                    ".samsungospdev.cn",
                                                    ".samsungconsent.cn"
                                                };

    /**
     * Carta 빌드 버전 조회는 지원하지 않으며 항상 -1을 반환한다
     * @return -1
     */
    @JavascriptInterface
    public int getCartaVersionCode() {
        // Constant answer; there is no callback, so JavaScript reads the -1 directly as the return
        // value.
        return -1;
    }

    /**
     * 호스트 앱(Javascript)으로 사용자의 ACCESS TOKEN을 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getAccessToken(final String callback) {
        Dlog.i("callback : " + callback);

        // Validation runs inside the posted block because isRequestFromTrustedDomain reads
        // webView.getUrl(), and WebView methods must be called on the UI thread.
        activity.runOnUiThread(() -> {
            // On an empty callback, a callback that is not a dotted identifier, or an untrusted
            // page, nothing is loaded, so the page's callback is never called.
            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // 2. 현재 요청이 허락한 도메인에서 온 경우에만 사용자의 accesstoken을 전달
            if (isRequestFromTrustedDomain() && callback != null) {
                // javascript:고객사콜백('토큰 문자열');
                webView.loadUrl("javascript:" + callback + "('" + extras.getAccessToken() + "');");

                // For callback "app.onToken" the loaded URL is
                // "javascript:app.onToken('<token>');"; only the fact of delivery is logged, not
                // the token.
                Dlog.i("AccessToken is delivered.");
            }
        });
    }

    /**
     * 호스트 앱(Javascript)으로 사용자의 USER ID를 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getUserId(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {
            // Same gate as getAccessToken; passing it already means the current page is on a
            // trusted https host.
            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // 2. 현재 요청이 허락한 도메인에서 온 경우에만 사용자의 UserId를 전달
            // javascript:고객사콜백('userId');
            webView.loadUrl("javascript:" + callback + "('" + extras.getUserId() + "');");

            Dlog.i("User Id is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 사용자의 AGE 값을 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getAge(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {
            // Age is sent as the single string argument of the callback.
            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // 2. 현재 요청이 허락한 도메인에서 온 경우에만 사용자의 Age 를 전달
            // javascript:고객사콜백('Age');
            webView.loadUrl("javascript:" + callback + "('" + extras.getAge() + "');");

            Dlog.i("Age is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 개발자가 필요한 DEVICE ID 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getDeviceId(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {

            // Without this gate the device id would be sent to any page that can reach the bridge.
            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            webView.loadUrl("javascript:" + callback + "('" + extras.getDeviceId() + "');");

            Dlog.i("Device Id is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 개발자가 필요한 COUNTRY CODE 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getCountryCode(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {

            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // For callback "cb" this loads "javascript:cb('<country code>');".
            webView.loadUrl("javascript:" + callback + "('" + extras.getCountryCode() + "');");

            Dlog.i("Country Code is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 개발자가 필요한 BUILD INFORMATION 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getBuildInfo(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {

            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // Kept as the version when the package lookup below throws.
            String appVersionName = "0.0";

            try {
                final PackageManager packageManager = activity.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                // Version name of this app's own package, read with flags 0.
                appVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Package name of the application context, sent as the app name argument.
            final String appName = activity.getApplicationContext().getPackageName();
            // Fixed library version string, not read from the package.
            final String libVersion = "1.0.0";
            final String osVersion = "Android " + Build.VERSION.RELEASE;
            final String deviceName = Build.MODEL;
            final String appKey = extras.getAppKey();

            // Six string arguments in fixed order: device model, "Android <release>", package
            // name, version name, "1.0.0", app key; the page callback must take them positionally.
            webView.loadUrl("javascript:" + callback + "('" + deviceName + "', '" + osVersion + "', '" + appName + "', '" + appVersionName + "', '" + libVersion + "', '" + appKey + "');");

            Dlog.i("Build Info is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 사용자의 GENDER 값을 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getGender(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {
            // Same gate as the other getters; the gender string is the only argument.
            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            // 2. 현재 요청이 허락한 도메인에서 온 경우에만 사용자의 Gender 를 전달
            // javascript:고객사콜백('Gender');
            webView.loadUrl("javascript:" + callback + "('" + extras.getGender() + "');");

            Dlog.i("Gender is delivered.");
        });
    }

    /**
     * 호스트 앱(Javascript)으로 휴대폰 APPLICATION 패키지 유무를 전달한다
     * @param packageName 휴대폰 APPLICATION 패키지
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getPackage(final String packageName, final String callback) {
        Dlog.i("callback : " + callback);
        activity.runOnUiThread(() -> {

            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            try {
                // Used only as an existence test: getPackageInfo throws NameNotFoundException when
                // the package is not visible, which selects the false branch.
                activity.getPackageManager().getPackageInfo(packageName, 0);
                // The boolean is written unquoted, so the callback receives a JavaScript boolean,
                // not a string.
                webView.loadUrl("javascript:" + callback + "(true);");

                Dlog.i("Package true status is delivered.");
            } catch (PackageManager.NameNotFoundException e) {
                webView.loadUrl("javascript:" + callback + "(false);");

                Dlog.e("Package false status is delivered.", e);
            }

        });
    }

    /**
     * 호스트 앱(Javascript)으로 현재 휴대폰의 APPLICATION PACKAGE 리스트를 전달한다
     * @param callback 콜백 함수 이름
     */
    @JavascriptInterface
    @WorkerThread
    public void getPackageList(final String callback) {
        Dlog.i("callback : " + callback);

        activity.runOnUiThread(() -> {

            if (isJavascriptRequestInValid(callback)) {
                return;
            }

            try {
                PackageManager packageManager = activity.getPackageManager();

                // Flags 0 return basic package info; only packageName is read from each entry.
                List<PackageInfo> intentList = packageManager.getInstalledPackages(0);

                // Builds a JavaScript array literal, for example ['a.b','c.d']; with no packages
                // it stays [].
                StringBuilder sb = new StringBuilder("[");

                int i = 0;

                for (PackageInfo pack : intentList) {
                    // Adds a comma before every element except the first.
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append("'").append(pack.packageName).append("'");
                    i++;
                }

                sb.append("]");

                webView.loadUrl("javascript:" + callback + "(" + sb + ");");

                Dlog.i("Package List is delivered.");
            } catch (Exception e) {
                Dlog.e(e.toString());
            }
        });
    }

    /**
     * 호스트 앱(Javascript)으로 PHONE APPLICATION 실행 메서드
     * @param packageName 휴대폰 APPLICATION 패키지
     * @param intentData 인텐트에 설정할 데이터 URI
     */
    @JavascriptInterface
    @WorkerThread
    public void startActivityWithData(final String packageName, final String intentData) {
        Dlog.i("packageName : " + packageName + ", intentData : " + intentData);

        // An empty package name stops here, before anything is posted.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // startPackageWithData checks the page's trust and whether the package can be launched.
        activity.runOnUiThread(() -> startPackageWithData(packageName, intentData));
    }

    @JavascriptInterface
    @WorkerThread
    public void launchCustomizationService(final boolean isCsChecked) {
        Dlog.i("launchCustomizationService: isCsChecked - " + isCsChecked);

        // The flag becomes the cs_setting query value in sendCustomizationSetting.
        activity.runOnUiThread(() -> sendCustomizationSetting(isCsChecked));
    }

    /**
     * clearCache
     * no action
     */
    @JavascriptInterface
    @WorkerThread
    public void clearCache() {
        // no action
        Dlog.i("clearCache : no action");
    }

    /**
     * `popup` 관련 창을 띄운다
     * @param url 전달
     */
    @JavascriptInterface
    @WorkerThread
    public void createWindow(final String url) {
        Dlog.i("createWindow");

        // openWindow checks the page currently loaded, not the target url, before opening a new
        // activity.
        activity.runOnUiThread(() -> openWindow(url));
    }

    @JavascriptInterface
    @WorkerThread
    public void displayLoading() {
        Dlog.i("displayLoading");

        // Shows the progress indicator without text.
        activity.runOnUiThread(this::showLoading);
    }

    @JavascriptInterface
    @WorkerThread
    public void displayLoading(final String text) {
        Dlog.i("displayLoading text: " + text);

        // Empty text falls back to the plain indicator in showLoadingWithText.
        activity.runOnUiThread(() -> showLoadingWithText(text));
    }

    @JavascriptInterface
    @WorkerThread
    public void hideLoading() {
        Dlog.i("hideLoading");

        // Hides the progress indicator shown by either displayLoading form.
        activity.runOnUiThread(this::hideProgress);
    }

    /**
     * openBrowserAndFinishActivity
     * @param url target url
     */
    @JavascriptInterface
    @WorkerThread
    public void openBrowserAndFinishActivity(final String url) {
        Dlog.i("url : " + url);

        // Empty urls are dropped before posting; trust is checked later in openBrowserAndFinish.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        activity.runOnUiThread(() -> openBrowserAndFinish(url));
    }

    /**
     * Account AUTHORIZATION CODE 요청
     * @param clientId clientId
     * @param scope scope
     */
    @JavascriptInterface
    @WorkerThread
    public void requestAuthCode(final String clientId, final String scope) {
        Dlog.i("requestAuthCode");

        // Both values go into the auth-code request intent only if the current page is trusted.
        activity.runOnUiThread(() -> sendAuthCodeRequest(clientId, scope));
    }

    /**
     * 계정 로그인을 요청합니다.
     */
    @JavascriptInterface
    @WorkerThread
    public void requestSignIn() {
        Dlog.i("startRegistration");

        // Starts the sign-in activity for result with SIGNIN_REQUEST if the page is trusted.
        activity.runOnUiThread(this::sendSignInRequest);
    }

    /**
     * 호스트 앱(Javascript)으로 계정 서버로 부터 ACCESS TOKEN 요청
     * @param clientId clientId
     */
    @JavascriptInterface
    @WorkerThread
    public void requestToken(final String clientId) {
        Dlog.i("startRegistration");

        // Starts the token request for result with TOKEN_REQUEST if the page is trusted.
        activity.runOnUiThread(() -> sendTokenRequest(clientId));
    }

    /**
     * 전달받은 액션으로 인텐트를 실행한다
     * @param url 인텐트 액션
     */
    @JavascriptInterface
    @WorkerThread
    public void startActivity(final String url) {
        Dlog.i("action : " + url);

        // The string is used as an intent action, not parsed as a URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Trust is checked on the UI thread inside startActivityWithAction.
        activity.runOnUiThread(() -> startActivityWithAction(url));
    }

    /**
     * 인텐트 액션, 인텐트 추가 정보 매개변수로 전달
     * @param url 인텐트 액션
     * @param jsonData JSON 형태 문자열 (JSONObject)
     */
    @JavascriptInterface
    @WorkerThread
    public void startActivity(final String url, final String jsonData) {
        Dlog.i("action : " + url + ", extras : " + jsonData);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Empty JSON falls back to the one-argument form, which starts the action with no extras.
        if (TextUtils.isEmpty(jsonData)) {
            startActivity(url);
            return;
        }

        // Argument order here is JSON first, then action.
        activity.runOnUiThread(() -> startActivityWithJson(jsonData, url));
    }

    /**
     * 호스트 앱(Javascript)으로 작업이 종료 되었음을 알린다
     * @param result 결과
     */
    @JavascriptInterface
    @WorkerThread
    public void close(final String result) {
        Dlog.i("close : " + result);

        // Sets the result with no extras and finishes the activity.
        activity.runOnUiThread(() -> closeActivity(result));
    }

    /**
     * 호스트 앱(Javascript)으로 작업이 종료 되었음을 알린다
     * @param result 결과
     * @param extra 결과데이터
     */
    @JavascriptInterface
    @WorkerThread
    public void close(final String result, final String extra) {
        Dlog.i("extra : " + result + " with [" + extra + "]");

        // Extra is parsed as a JSON object whose entries become result extras.
        activity.runOnUiThread(() -> closeWithResult(result, extra));
    }

    /**
     * launchPhoneApp
     * @param number target number
     */
    @JavascriptInterface
    @WorkerThread
    public void launchPhoneApp(final String number) {

        // The number is not checked here; launchDialer checks the page's trust first.
        activity.runOnUiThread(() -> {
            launchDialer(number);
        });
    }

    /**
     * Returns true when the request must be refused; callers return early on true.
     */
    @UiThread
    private boolean isJavascriptRequestInValid(final String callback) {
        if (TextUtils.isEmpty(callback)) {
            return true;
        }

        // Accepts dotted JavaScript identifiers: "app.cb_1" and "$x" pass, while "cb()", "a..b"
        // and "1cb" fail, so the callback text cannot add code to the javascript: URL.
        if (!callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            Dlog.i("invalid callback name.");
            return true;
        }

        // Checked last, so a bad callback name is rejected without reading the page URL.
        if (!isRequestFromTrustedDomain()) {
            Dlog.i("request from untrusted source.");
            return true;
        }

        return false;
    }

    /**
     * Judges the page currently shown in the WebView at the moment this runs, not the page that
     * made the call.
     */
    @UiThread
    private boolean isRequestFromTrustedDomain() {
        final URL url;
        final String viewUrl = webView.getUrl();
        if (TextUtils.isEmpty(viewUrl)) {
            Dlog.i("current viewUrl is empty");
            return false;
        }

        try {
            url = new URL(viewUrl);
        } catch (MalformedURLException e) {
            Dlog.e("malformed URL", e);
            return false;
        }

        // Only https pages pass; http with an allowed host is rejected.
        if (!"https".equalsIgnoreCase(url.getProtocol())) {
            Dlog.i("not a secure scheme");
            return false;
        }

        final String host = url.getHost();

        // URLs with an empty host component are rejected before the suffix loop.
        if (TextUtils.isEmpty(host)) {
            Dlog.e("empty host");
            return false;
        }

        Dlog.i("host : " + host);

        // Suffix match on the host, for example "id.example.com" ends with ".example.com".
        for (String hostRegex : SUPPORT_HOSTS) {
            if (host.endsWith(hostRegex)) {
                Dlog.i("JS request from trusted domain");
                return true;
            }
        }

        // No suffix matched, so the request is refused.
        return false;
    }

    /**
     * Passing null extra means the result intent holds only the "result" key.
     */
    private void closeActivity(final String result) {
        setConsentResult(result, null);
        activity.finish();
    }

    private void closeWithResult(final String result, final String jsonData) {
        JSONObject jsonObject;

        // Invalid JSON replaces the page's result with "error", which setConsentResult turns into
        // RESULT_CANCELED.
        try {
            jsonObject = new JSONObject(jsonData);
            setConsentResult(result, jsonObject);
        } catch (JSONException e) {
            Dlog.e("[" + jsonData + "] extra data error", e);
            setConsentResult("error", null);
        }

        // Runs after setResult in both branches, since a result must be set before finish to reach
        // the caller.
        activity.finish();
    }

    /**
     * openWindow
     * @param targetUrl target url
     */
    private void openWindow(final String targetUrl) {
        if (!isRequestFromTrustedDomain()) {
            Dlog.i(targetUrl + " is not supported");
            return;
        }

        // Starts another WebAppActivity with the target url and the current extras values under
        // fixed keys.
        Intent intent = new Intent(activity, WebAppActivity.class);
        intent.putExtra("url", targetUrl);
        intent.putExtra("appKey", extras.getAppKey());
        intent.putExtra("accessToken", extras.getAccessToken());
        intent.putExtra("userId", extras.getUserId());
        intent.putExtra("deviceId", extras.getDeviceId());
        intent.putExtra("countryCode", extras.getCountryCode());
        intent.putExtra("age", extras.getAge());
        intent.putExtra("gender", extras.getGender());

        activity.startActivity(intent);
    }

    private void showLoading() {
        activity.showProgress(true);
    }

    private void showLoadingWithText(String text) {
        // Empty or null text uses the indicator without a message.
        if (!TextUtils.isEmpty(text)) {
            activity.showProgress(true, text);
        } else {
            activity.showProgress(true);
        }
    }

    private void hideProgress() {
        activity.hideProgress(true);
    }

    private void sendCustomizationSetting(boolean isCsChecked) {
        if (isRequestFromTrustedDomain()) {
            // The boolean is written as "true" or "false" in the query string.
            final String uri = "rubin://privacy_setting?cs_setting=" + isCsChecked;
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

            // Catches a missing handler for the URI, such as ActivityNotFoundException, and only
            // logs it.
            try {
                activity.startActivityForResult(intent, CZSVC_REQUEST);
            } catch (Exception e) {
                Dlog.e("requestCustomisationServiceInfo fail", e);
            }
        }
    }

    private void launchDialer(final String phoneNumber) {
        if (!isRequestFromTrustedDomain()) {
            Dlog.i("request from untrusted source.");
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    private void openBrowserAndFinish(final String targetUrl) {
        if (!isRequestFromTrustedDomain()) {
            Dlog.i("request from untrusted source.");
            return;
        }

        // The url is handed to whatever activity handles ACTION_VIEW for it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
        activity.startActivity(intent);
        // The activity finishes right after the view intent is started, without setting a result
        // here.
        activity.finish();
    }

    private void sendAuthCodeRequest(String clientId, String scope) {
        if (isRequestFromTrustedDomain()) {
            // Untrusted pages are ignored silently, with no log and no result.
            final Intent requestAuth = new Intent("com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE");
            requestAuth.putExtra("client_id", clientId);
            requestAuth.putExtra("scope", scope);
            activity.startActivityForResult(requestAuth, AUTHCODE_REQUEST);
        }
    }

    private void sendSignInRequest() {
        if (isRequestFromTrustedDomain()) {
            // The intent carries no extras; the result arrives with SIGNIN_REQUEST.
            final Intent addSammsungAccount = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
            activity.startActivityForResult(addSammsungAccount, SIGNIN_REQUEST);
        }
    }

    private void sendTokenRequest(String clientId) {
        if (isRequestFromTrustedDomain()) {
            // Only client_id is sent; the result arrives with TOKEN_REQUEST.
            final Intent requestAuth = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
            requestAuth.putExtra("client_id", clientId);
            activity.startActivityForResult(requestAuth, TOKEN_REQUEST);
        }
    }

    private void startActivityWithAction(String action) {
        if (!isRequestFromTrustedDomain()) {
            Dlog.i("request from untrusted source.");
            return;
        }

        // Any action string from the page is used as-is, with no extras.
        final Intent intent = new Intent(action);
        activity.startActivity(intent);
    }

    private void startActivityWithJson(String jsondData, String action) {
        if (!isRequestFromTrustedDomain()) {
            return;
        }

        JSONObject jsonObject;

        // Invalid JSON falls back to startActivity(action), which posts again and starts the
        // action without extras.
        try {
            jsonObject = new JSONObject(jsondData);
        } catch (JSONException e) {
            Dlog.e(jsondData + " is wrong json data", e);
            startActivity(action);
            return;
        }

        final Intent intent = new Intent(action);

        Object object;
        String key;

        // Only Integer, Boolean, String and Double values are copied; org.json parses 3 as Integer
        // and 3.5 as Double, while large integers (Long), nested objects, arrays and null are
        // logged and dropped.
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            key = it.next();

            try {
                object = jsonObject.get(key);
            } catch (JSONException e) {
                Dlog.e("error to get object", e);
                continue;
            }

            if (object instanceof Integer) {
                intent.putExtra(key, (Integer) object);
            } else if (object instanceof Boolean) {
                intent.putExtra(key, (Boolean) object);
            } else if (object instanceof String) {
                intent.putExtra(key, (String) object);
            } else if (object instanceof Double) {
                intent.putExtra(key, (Double) object);
            } else {
                Dlog.i("[" + object.toString() + "] object parsing error");
            }
        }

        activity.startActivity(intent);
    }

    private void startPackageWithData(String packageName, String intentData) {
        if (!isRequestFromTrustedDomain()) {
            return;
        }

        final PackageManager manager = activity.getPackageManager();

        // Null means the package is not installed or has no launcher entry, and nothing starts.
        Intent intent = manager.getLaunchIntentForPackage(packageName);

        if (intent == null) {
            return;
        }

        try {
            // With data, the launch intent serves only as the existence check and is replaced by
            // an ACTION_VIEW intent limited to the package.
            if (!TextUtils.isEmpty(intentData)) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(packageName);
                intent.setData(Uri.parse(intentData));
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            Dlog.e(" startActivityWithData error [" + e.getMessage() + "]", e);
        }
    }

    @UiThread
    private void setConsentResult(final String result, final JSONObject extra) {
        // Empty or null result gives RESULT_CANCELED with no data intent.
        if (TextUtils.isEmpty(result)) {
            Dlog.i("result is empty. return CANCELED");
            activity.setResult(Activity.RESULT_CANCELED);
            return;
        }

        Intent i = new Intent();
        i.putExtra("result", result);
        Object object;
        String key;

        // Extras use the same type rules as startActivityWithJson; other types are logged and
        // skipped.
        if (extra != null) {
            for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                key = it.next();
                try {
                    object = extra.get(key);
                } catch (JSONException e) {
                    Dlog.e("error to get object", e);
                    continue;
                }
                Dlog.i("key : " + key + ", value : " + object.toString());
                if (object instanceof Integer) {
                    i.putExtra(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    i.putExtra(key, (Boolean) object);
                } else if (object instanceof String) {
                    i.putExtra(key, (String) object);
                } else if (object instanceof Double) {
                    i.putExtra(key, (Double) object);
                } else {
                    Dlog.i("[" + object.toString() + "] object parsing error");
                }
            }
        }

        // Case-insensitive, so "SUCCESS" gives RESULT_OK; any other value gives RESULT_CANCELED
        // but still carries the result extras.
        if (result.equalsIgnoreCase("success")) {
            Dlog.i("setResult OK");
            activity.setResult(Activity.RESULT_OK, i);
        } else {
            Dlog.i("result is not success. setResult CANCELED.");
            activity.setResult(Activity.RESULT_CANCELED, i);
        }
    }
}
