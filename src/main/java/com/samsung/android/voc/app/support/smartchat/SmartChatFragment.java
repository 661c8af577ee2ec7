/*
 * Shows a chat web page in a WebView and routes its links, downloads and file uploads into the
 * app. onCreateView configures the WebView and appends the host activity's version to the user
 * agent. It takes the start URL from the "url" argument or a global fallback, rewrites its "name"
 * query parameter to carry a device UUID, and loads it if the network is up. Link clicks pass
 * through switchExternalUrl, which keeps chat-host pages in the WebView and sends everything else
 * to action links. Uploads keep one pending callback in mUploadMessage from the picker launch
 * until onActivityResult.
 */
package com.samsung.android.voc.app.support.smartchat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.selfservice.IBasicAction;
import com.samsung.android.voc.app.selfservice.SelfService;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.settings.SettingsUtils;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartChatFragment extends BaseGethelpFragment implements IBasicAction {
    private static final String TAG = SmartChatFragment.class.getSimpleName();

    /**
     * Matched in onActivityResult to recognise the image picker started by openFileChooser.
     */
    public static final int REQUEST_WEBVIEW_GET_PHOTO = 3001;
    /**
     * Sent as an extra on the image picker intent under DOCUMENTS_UI_POLICY.
     */
    private static final int DOCUMENTS_UI_POLICY_SEC = 1;
    private static final String DOCUMENTS_UI_POLICY = "DocumentsUIPolicy";
    /**
     * Package whose app details settings page the download prompt opens.
     */
    private static final String PKG_DOWNLOAD = "com.android.providers.downloads";
    /**
     * Set in onCreate only when the host is a SmartChatActivity; onCreateView and the callbacks
     * dereference it.
     */
    private SmartChatActivity mActivity = null;
    private WebView mWebView = null;
    private ProgressBar mProgressBar = null;
    protected ViewGroup mRootView = null;
    protected TextView mEmptyTextView = null;
    protected TextView mOpenWifiConfigTextView = null;
    /**
     * Upload callback waiting for the picker result; non-null from picker launch until
     * onActivityResult delivers or cancels.
     */
    private ValueCallback<Uri> mUploadMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (!(getActivity() instanceof SmartChatActivity))
            return;

        mActivity = (SmartChatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = (ViewGroup) inflater.inflate(R.layout.activity_smartchat_webview, container, false);

        setHasOptionsMenu(true);
        setTitle(getString(R.string.gethelp_help_title));
        mProgressBar = mRootView.findViewById(R.id.progressbar);
        mEmptyTextView = mRootView.findViewById(R.id.textview_empty_tips);
        // Replaced with the network error text by showNetworkErrorSettingView.
        mEmptyTextView.setText(mActivity.getString(R.string.gethelp_internet_error));
        mOpenWifiConfigTextView = mRootView.findViewById(R.id.textview_empty_configure);
        mWebView = mRootView.findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // Fixes text zoom at 100 percent, so the page text ignores the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String userAgent = webSettings.getUserAgentString();
        // Appends a token with the app version, read through the activity, so the server can
        // recognise app traffic.
        userAgent += "; GalaxyCare/" + mActivity.getVersionName();
        webSettings.setUserAgentString(userAgent);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Name comes from Content-Disposition when it mentions a filename, else from the
                // last URL segment, e.g. a URL ending in /files/a.zip gives "a.zip".
                String fileName = "";
                if (contentDisposition != null && contentDisposition.contains("filename"))
                    fileName = dispositionFileName(contentDisposition);
                else
                    fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                // Keeps only the final segment so the name given to
                // setDestinationInExternalFilesDir holds no directory part, e.g. "../x/a.pdf"
                // becomes "a.pdf".
                fileName = lastPathSegment(fileName);
                // Empty, "." or ".." cannot serve as file names, so the name is guessed from the
                // URL and MIME type instead.
                if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName))
                    fileName = URLUtil.guessFileName(url, null, mimetype);
                // Text after the last dot, e.g. "a.tar.gz" gives "gz"; with no dot lastIndexOf
                // returns -1 and the whole name is used.
                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The server's MIME type wins; only an empty or missing one is guessed from the
                // extension.
                if (mimetype == null || mimetype.equals("")) {
                    request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
                }else {
                    request.setMimeType(mimetype);
                }
                request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, fileName);
                // With the system download manager unavailable, the user is asked to enable it
                // instead of enqueuing.
                if (DeviceUtil.isDownloadManagerAvailable(mActivity.getApplicationContext())) {
                    DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(request);
                } else {
                    showDownloadManagerPrompt();
                }
            }
        });

        setMixedContentMode(webSettings);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.requestFocus();
                SCareLog.d(TAG, "onPageStarted" + " url=" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                mWebView.requestFocus();
                if (null != url) {
                    SCareLog.d(TAG, "onPageFinished url = " + url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null != url) {
                    SCareLog.d(TAG, "shouldOverrideUrlLoading url = " + url);
                    // True means switchExternalUrl handled the link elsewhere and the WebView does
                    // not load it; false lets the WebView load it.
                    return switchExternalUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SCareLog.d(TAG, "errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl);
                // Only host lookup failures swap in the error view; other errors are only logged.
                // Going back leaves the failed page off the screen.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    mWebView.stopLoading();
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                    }
                    showNetworkErrorSettingView();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
                SCareLog.d(TAG, "onJsBeforeUnload url:" + url + " message:" + message + " result:" + result);

                // Pages whose URL contains "mobilechat" have their beforeunload confirmed at once,
                // so leaving them shows no prompt.
                if (url.contains("mobilechat")) {
                    result.confirm();
                    return true;
                }
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Only one request can be pending; a call while one is open returns without using
                // uploadMsg.
                if (mUploadMessage != null) return;
                mUploadMessage = uploadMsg;
                // Without mounted external storage and an external cache dir, the callback gets
                // null at once so the page is not left waiting.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        && mActivity.getExternalCacheDir() != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(DOCUMENTS_UI_POLICY, DOCUMENTS_UI_POLICY_SEC);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_WEBVIEW_GET_PHOTO);
                } else {
                    mUploadMessage = null;
                    uploadMsg.onReceiveValue(null);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> finalFilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                StringBuilder acceptType = new StringBuilder();

                for (String type : acceptTypes) {
                    if (type == null || type.length() == 0) continue;
                    acceptType.append(type).append(";");
                }

                if (acceptType.length() == 0)
                    acceptType.append("*/*");

                final StringBuilder finalAcceptType = acceptType;
                // Adapts the single-Uri callback: a picked Uri becomes a one-element array and a
                // cancel (null) stays null.
                openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        Uri[] uriList = value != null ? new Uri[]{value} : null;
                        finalFilePathCallback.onReceiveValue(uriList);
                    }
                }, finalAcceptType.toString(), "filesystem");

                // True tells the WebView the callback will be called later.
                return true;
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            String targetUrl = args.getString("url");
            if (targetUrl == null || targetUrl.isEmpty())
                targetUrl = GlobalData.getInstance().getSourceChartUrl();
            Uri url = Uri.parse(targetUrl);
            // Rewrites the URL so "name" is "gcare_" plus the UUID: "?name=abc&x=1" becomes
            // "?name=gcare_<uuid>&x=1", "?x=1" becomes "?name=gcare_<uuid>&x=1", "#top" becomes
            // "?name=gcare_<uuid>#top", and a bare URL gets "?name=gcare_<uuid>" appended.
            // String.replace changes every occurrence of the matched text.
            String uuid = DeviceInfo.getUUID(safeContext);
            String originPhoneName = url.getQueryParameter("name");
            String query = url.getQuery();
            String fragment = url.getFragment();
            if (query != null) {
                if (originPhoneName != null) {
                    String originPhoneNameQuery = "name=" + originPhoneName;
                    String targetPhoneName = "name=gcare_" + uuid;
                    targetUrl = targetUrl.replace(originPhoneNameQuery, targetPhoneName);
                } else {
                    targetUrl = targetUrl.replace("?", "?name=gcare_" + uuid + "&");
                }
            } else if (fragment != null) {
                targetUrl = targetUrl.replace("#", "?name=gcare_" + uuid + "#");
            } else {
                targetUrl += "?name=gcare_" + uuid;
            }

            // Offline, only a dialog is shown and nothing is loaded.
            if (NetworkUtil.isNetworkAvailable())
                mWebView.loadUrl(targetUrl);
            else
                DialogsCommon.showNetworkErrorDialog(mActivity);
        }
        updateActionBar();
        return mRootView;
    }

    /**
     * Splits on both '/' and '\', e.g. "a/b\c.txt" gives "c.txt"; with neither, -1 + 1 = 0 keeps
     * the whole string.
     */
    private static String lastPathSegment(String name) {
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(separator + 1);
    }

    /**
     * The extended form filename*=charset'lang'value is tried first and percent-decoded, e.g.
     * filename*=UTF-8''a%20b.pdf gives "a b.pdf". Otherwise a quoted value returns its contents
     * (group 2) and an unquoted one runs up to ';' or whitespace (group 1). No match returns "",
     * which the caller replaces with a guessed name.
     */
    private static String dispositionFileName(String contentDisposition) {
        Matcher extended = Pattern.compile("filename\\*\\s*=\\s*[^']*'[^']*'([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentDisposition);
        if (extended.find())
            return Uri.decode(extended.group(1));
        Matcher plain = Pattern.compile("filename\\s*=\\s*(\"([^\"]*)\"|[^;\\s]*)", Pattern.CASE_INSENSITIVE).matcher(contentDisposition);
        if (!plain.find())
            return "";
        return plain.group(2) != null ? plain.group(2) : plain.group(1);
    }

    /**
     * For http and https, the service-location and material-price prefixes open in-app screens
     * when SelfService supports them. Forum hosts open in the in-app web view, and links on the
     * chat URL's host return false so the WebView loads them. Every other http link, including
     * unsupported service links, is wrapped as a WEB_EXTERNAL action link. Other schemes go to
     * performActionLink unchanged. Returns true whenever the link is handled here.
     */
    private boolean switchExternalUrl(String url) {
        Uri uri = Uri.parse(url);
        String schema = uri.getScheme();
        if ("http".equals(schema) || "https".equals(schema)) {
            if (url.startsWith("https://service-portal.example/support/ServiceLocations")) {
                if (SelfService.isSupportedServiceCenter()) {
                    performActionLink("voc://view/serviceCenter");
                    return true;
                }
            } else if (url.startsWith("https://service-portal.example/supportcn/support/material_price")) {
                if (SelfService.isSupportedAccessoriesInquiry()) {
                    performActionLink("voc://view/sparePartPrices");
                    return true;
                }
            } else if (uri.getHost().endsWith("fanforum.example")) {
                performActionLink("voc://view/web?url=" + url);
                return true;
            } else {
                String chartUrl = GlobalData.getInstance().getChatUrl();
                Uri chartUri = Uri.parse(chartUrl);
                if (uri.getHost().equals(chartUri.getHost())) {
                    return false;
                }
            }
            // Everything else opens outside the chat
            Map<String, String> params = new HashMap<>();
            params.put(WebFragParam.URL.toString(), url);
            url = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params);
        }
        performActionLink(url);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @TargetApi(21)
    public void setMixedContentMode(final WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the fragment is torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WEBVIEW_GET_PHOTO) {
            // A cancel still answers the page with null and clears the slot, so a later chooser
            // request is accepted.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
                return;
            }

            if (mUploadMessage == null) return;

            // Any result other than RESULT_OK, or one without data, is passed to the page as null.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showNetworkErrorSettingView() {
        // Hides the page and progress bar and shows the error text with an underlined link that
        // opens Wi-Fi settings.
        mWebView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyTextView.setText(mActivity.getString(R.string.gethelp_nw_error));
        mEmptyTextView.setVisibility(View.VISIBLE);
        mOpenWifiConfigTextView.setVisibility(View.VISIBLE);
        mOpenWifiConfigTextView.setPaintFlags(mOpenWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mOpenWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
            }
        });
    }

    private void showDownloadManagerPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getString(R.string.gethelp_app_disabled));
        builder.setMessage(mActivity.getString(R.string.gethelp_app_disabled_info));
        // Opens the downloads provider's settings page so the user can enable it.
        builder.setPositiveButton(R.string.gethelp_enable, (dialog, id) -> {
            // Launch settings, allowing user to make a change
            SettingsUtils.openSettingWithDetails(getActivity(), PKG_DOWNLOAD);
        });
        builder.setNegativeButton(R.string.gethelp_cancel_button, (dialog, id) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Walks the WebView history first; only with none left does the activity pop this fragment
        // or finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mActivity.popFragment();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
