/*
 * Shows one FAQ entry in a WebView inside a fragment. onCreateView reads the arguments and calls
 * requestContents, which sends either a CARD or a support-detail request. onServerResponse hands
 * the first result map to initializeWebViewContent, which loads inline HTML, fetches a URL through
 * FaqUrlReadTask, or shows a no-contents message. Both loading paths go through
 * applyDarkModeToContent, and onException turns request failures into on-screen text. The
 * mTitleChangeable flag, shared by onCreateView, onPageFinished and onDestroy, decides whether the
 * loaded page's title may replace the action-bar title.
 */
package com.samsung.android.voc.faq;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.HttpUrlReadTask;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.faq.databinding.FragmentFaqBinding;
import com.samsung.android.voc.faq.util.FaqUtils;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqDetailFragment
        extends BaseGethelpFragment {
    private static final String TAG = FaqDetailFragment.class.getSimpleName();
    /**
     * Read from the "id" argument and stays 0 when there are no arguments; it is sent as "faqId"
     * and logged by pageLog.
     */
    protected int mFaqId;
    private FragmentFaqBinding mFragmentFaqBinding;
    /**
     * Read from the "referer" argument and used only in the usability details built by pageLog.
     */
    private String mReferer;
    /**
     * Decides in requestContents whether the support-detail request type is used instead of CARD.
     */
    private String mProductCategory;
    /**
     * Stays true only while no title argument was given and the fragment has not been destroyed;
     * while true, onPageFinished copies the web page's title into the action bar.
     */
    private boolean mTitleChangeable = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the fragment returns the root view
        // itself.
        mFragmentFaqBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false);
        Utility.setListWidth(mFragmentFaqBinding.parentLayout);

        // Needed so that onCreateOptionsMenu runs and adds the search item.
        setHasOptionsMenu(true);
        // Starts empty, and getString can still return null for a missing key; requestContents
        // uses TextUtils.isEmpty, which covers both cases.
        String modelName = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFaqId = bundle.getInt("id");
            setTitle(bundle.getString("title"));
            mReferer = bundle.getString("referer");
            mProductCategory = bundle.getString("productCategory");
            modelName = bundle.getString("modelName");
        }

        // With no title argument, the app name is shown as a placeholder and the title stays
        // changeable, so the page title can replace it once loaded.
        if (getTitle() == null) {
            setTitle(safeContext.getString(R.string.app_name_chn));
        } else {
            mTitleChangeable = false;
        }

        requestContents(mFaqId, mProductCategory, modelName);
        updateActionBar();
        return mFragmentFaqBinding.getRoot();
    }

    /**
     * Builds the request parameters. For example, with a supported category and model "X" it sends
     * GET_SUPPORT_FAQ_DETAIL with faqId, productCategory and model; otherwise it sends CARD with
     * only faqId. The initial map capacity of 4 covers the three keys at most.
     */
    protected void requestContents(int id, String prodCategory, String modelName) {
        VocEngine.RequestType reqType = VocEngine.RequestType.CARD;
        // Shows the spinner and hides any earlier error texts, so a new request starts from a
        // neutral screen.
        if (mFragmentFaqBinding != null) {
            mFragmentFaqBinding.progressLayout.setVisibility(View.VISIBLE);
            mFragmentFaqBinding.networkErrorNotification.findViewById(R.id.emptyTextView).setVisibility(View.GONE);
            mFragmentFaqBinding.networkErrorNotification.findViewById(R.id.openWifiConfigTextView).setVisibility(View.GONE);
        }
        Map<String, Object> paramMap = new HashMap<>(4);
        paramMap.put("faqId", id);
        if (ConfigurationDataManager.getInstance().isSupportCategoryProduct(prodCategory)) {
            reqType = VocEngine.RequestType.GET_SUPPORT_FAQ_DETAIL;
            paramMap.put("productCategory", prodCategory);
            if (!TextUtils.isEmpty(modelName)) {
                paramMap.put("model", modelName);
            }
        }

        request(reqType, paramMap);
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> resultList) {
        if (null == requestType) {
            return;
        }
        Activity activity;
        switch (requestType) {
            case GET_SUPPORT_FAQ_DETAIL:
            case CARD:
                activity = getActivity();
                if (activity != null) {
                    // Only the first result map is used; a null or empty list gives null data,
                    // which leads to the no-contents message.
                    Map<String, Object> data = (resultList != null && !resultList.isEmpty() ? resultList.get(0) : null);
                    initializeWebViewContent(activity, data);
                }

                break;
            default:
                super.onServerResponse(requestId, requestType, statusCode, resultList);
        }
    }

    private void initializeWebViewContent(final Activity activity, final Map<String, Object> data) {
        if (mFragmentFaqBinding == null || mFragmentFaqBinding.descriptionWebView == null) {
            return;
        }
        String url = (String) (data != null ? data.get("url") : null);
        String contents = (String) (data != null ? data.get("contents") : null);
        WebSettings settings = mFragmentFaqBinding.descriptionWebView.getSettings();
        // JavaScript must be on for the colour-clearing script that replaceCssForDarkMode appends
        // to run.
        settings.setJavaScriptEnabled(true);
        mFragmentFaqBinding.descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String action) {
                if (Uri.parse(action) == null) {
                    performActionLink(action);
                    return true;
                }
                String link = (!TextUtils.isEmpty(action)) ? action : "";

                // General activity links are handled by FaqUtils before any scheme or web check.
                if (link.startsWith("voc://activity/general")) {
                    FaqUtils.handleGeneralActionLink(getActivity(), link);
                    return true;
                }

                // urlSchemeProc returns true when it has handled the link, which ends the routing.
                if (FaqUtils.urlSchemeProc(activity, link)) {
                    return true;
                }
                // Web links are wrapped into a WEB_EXTERNAL action link that carries the address
                // as its URL parameter.
                if (link.startsWith("http") || link.startsWith("https")) {
                    Map<String, String> params = new HashMap<>();
                    params.put(WebFragParam.URL.toString(), link);
                    String actionLink = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params);
                    performActionLink(actionLink);
                    return true;
                }

                // Anything left over is passed on unchanged as an action link.
                performActionLink(link);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String message, Bitmap output) {
                SCareLog.d(TAG, "onPageStarted >> " + message);
                // The spinner is hidden when the page starts loading, not when it finishes.
                mFragmentFaqBinding.progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String str) {
                // The page title is only applied when no title argument was supplied and the view
                // has not been destroyed.
                if (mTitleChangeable && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                    updateActionBar();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The decision to proceed or cancel on a certificate error is delegated to
                // Utility.handleSslError.
                Utility.handleSslError(handler, error);
            }
        });
        mFragmentFaqBinding.descriptionWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message output) {
                // requestFocusNodeHref fills the message's data with the focused link under "url".
                // When one is found it is opened as an external web action link, and returning
                // false means no new WebView window is created.
                view.requestFocusNodeHref(output);
                String url = output.getData().getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                    performActionLink(url, bundle);
                    return false;
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, output);
            }
        });

        // Inline contents win over a URL: when both are present, the HTML is loaded directly with
        // no base URL.
        if (contents != null) {
            SCareLog.d(TAG, "load webview data by using contents response");
            contents = applyDarkModeToContent(mFragmentFaqBinding.descriptionWebView, contents);
            mFragmentFaqBinding.descriptionWebView.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
        } else if (url != null) {
            // The page is fetched in the background, then loaded with the same address as its base
            // URL so that relative resources resolve.
            new FaqUrlReadTask(url, mFragmentFaqBinding.descriptionWebView).execute();
        } else {
            // With neither contents nor a URL, the no-contents text is shown and the spinner is
            // hidden.
            TextView tx = mFragmentFaqBinding.networkErrorNotification.findViewById(R.id.emptyTextView);
            tx.setText(safeContext.getString(R.string.no_contents));
            tx.setVisibility(View.VISIBLE);
            mFragmentFaqBinding.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it keeps a reference to the WebView only and none to the fragment.
     */
    private static class FaqUrlReadTask
            extends HttpUrlReadTask {
        private final String mUrl;
        private final WebView mWebView;

        public FaqUrlReadTask(String url, WebView webView) {
            super(url);
            mUrl = url;
            mWebView = webView;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            content = applyDarkModeToContent(mWebView, content);
            mWebView.loadDataWithBaseURL(mUrl, content, "text/html", "utf-8", null);
        }
    }

    /**
     * Outside night mode the content is returned unchanged. In night mode, API 29 and later
     * rewrite the HTML, while older versions only set a light background colour on the WebView.
     */
    private static String applyDarkModeToContent(WebView webView, String content) {
        if (webView.getContext() == null) {
            return content;
        }
        if (DeviceUtils.isNightMode(webView.getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                content = replaceCssForDarkMode(content);
            } else {
                webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.faq_web_view_white_background));
            }
        }

        return content;
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String details) {
        if (requestType == null || mFragmentFaqBinding == null) {
            return;
        }
        switch (requestType) {
            case GET_SUPPORT_FAQ_DETAIL:
            case CARD:
                mFragmentFaqBinding.progressLayout.setVisibility(View.GONE);
                TextView emptyTextView = mFragmentFaqBinding.networkErrorNotification.findViewById(R.id.emptyTextView);
                TextView txWifi = mFragmentFaqBinding.networkErrorNotification.findViewById(R.id.openWifiConfigTextView);
                emptyTextView.setVisibility(View.VISIBLE);
                // The order matters. Error code 4016 shows no-contents, and any other error shows
                // the server error with its status, for example "(500)". A status of 12 then
                // overwrites that text with the network error and shows an underlined Wi-Fi
                // settings link.
                if (errorCode == 4016) {
                    emptyTextView.setText(safeContext.getString(R.string.no_contents));
                } else {
                    emptyTextView.setText(safeContext.getString(R.string.server_error) + " (" + statusCode + ")");
                }
                if (statusCode == 12) {
                    emptyTextView.setText(safeContext.getString(R.string.network_error_dialog_body));
                    txWifi.setVisibility(View.VISIBLE);
                    txWifi.setPaintFlags(txWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txWifi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                        }
                    });
                }
                break;

            // Image download failures go to the base class; all other request types are ignored.
            case IMAGE_DOWNLOAD:
                super.onException(transactionId, requestType, statusCode, errorCode, details);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Existing items are cleared first, so this menu holds only the search item plus whatever
        // the base class adds.
        menu.clear();

        inflater.inflate(R.menu.menu_step_by_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Logs the search tap, then opens the search screen limited to the "faq" category with
        // layout type 3; the base result is returned in every case.
        if (menuItem.getItemId() == R.id.search) {
            UsabilityLogger.eventLog("SFQ3", "EFQ22", null);

            HashMap<String, Object> analyticsData = new HashMap<>();
            analyticsData.put("app.button", "搜索");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情", analyticsData);

            Intent intent = new Intent();
            intent.setClass(getActivity(), NewSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchCategory", "faq");
            intent.putExtras(bundle);
            intent.putExtra("search_layout_type", 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each time the user comes back a page view is logged again.
        pageLog();
    }

    private void pageLog() {
        // Logs the id and referer for usability, and the id and current title for analytics; the
        // title may already be the one set by onPageFinished.
        JsonObject details = new JsonObject();
        details.addProperty("ID", Integer.toString(mFaqId));
        details.addProperty("referer", mReferer);
        UsabilityLogger.pageLog("SFQ3", details.toString());

        HashMap<String, Object> analyticsData = new HashMap<>();
        analyticsData.put("app.id", Integer.toString(mFaqId));
        analyticsData.put("app.name", getTitle());
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情", analyticsData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a late onPageFinished callback from changing the title after destruction.
        mTitleChangeable = false;
    }

    /**
     * Only the first matching stylesheet is swapped for its dark variant. When neither stylesheet
     * is present, later versions get an appended inline dark style.
     */
    private static String replaceCssForDarkMode(String content) {
        if (content.contains("assets.helpdesk.example/helpdesk/faq/css/style.css")) {
            content = content.replace("assets.helpdesk.example/helpdesk/faq/css/style.css", "assets.helpdesk.example/helpdesk/faq/css/style_dark.css");
        } else if (content.contains("assets.helpdesk.example/helpdesk/faq/css/beyond/style.css")) {
            content = content.replace("assets.helpdesk.example/helpdesk/faq/css/beyond/style.css", "assets.helpdesk.example/helpdesk/faq/css/beyond/beyond_style_dark.css");
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Because this is only called on API 29 and later, this branch applies exactly on API
            // 29. Such pages come back with no dark styling and no colour-clearing script.
            return content;
        } else {
            content += "<style>body { background: #010101; }* { color: #fafafa !important; }.faq_title, .faq_wrap { background: #252525; }</style>";
        }

        // Clear inline text colours so the dark styling takes effect
        content += "<script>var elements = document.querySelectorAll('[style*=\"color\" i]');elements.forEach(function(it) {  if (it.style && it.style.color) it.style.color = '';});</script>";

        return content;
    }

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        if (mFragmentFaqBinding != null) {
            Utility.setListWidth(mFragmentFaqBinding.parentLayout);
        }
    }
}
