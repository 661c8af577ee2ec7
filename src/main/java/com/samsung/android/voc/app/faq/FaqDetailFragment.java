/*
 * Shows one FAQ entry in a WebView. On view creation it reads the id, title, referer and product
 * category from its arguments, shows a progress layout and sends a CARD request. The response
 * carries either inline HTML, loaded directly, or a URL that FaqUrlReadTask fetches before
 * loading; both paths go through the night-mode rewrite. Links tapped in the page become action
 * links instead of loading in the WebView. The page title replaces the toolbar title only when no
 * title came in. Failures show an empty-state text, plus a Wi-Fi settings link when status is 12.
 */
package com.samsung.android.voc.app.faq;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.samsung.android.voc.app.web.Adviser;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.HttpUrlReadTask;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.report.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqDetailFragment extends BaseFragment {
    private static final String TAG = FaqDetailFragment.class.getSimpleName();

    protected ViewGroup _progressLayout;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected View _rootView;

    /**
     * Stays 0 when there are no arguments or no "id" key; it is sent as faqId and written to the
     * page logs.
     */
    protected int _id;
    private String _productCategory;
    private String _referer;
    /**
     * Set to false when a title arrives in the arguments or the fragment is destroyed, which stops
     * onPageFinished from overwriting the toolbar title.
     */
    private boolean mTitleChangable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        Utility.setListWidth(_rootView.findViewById(R.id.faqLayout));

        setHasOptionsMenu(true);

        final Bundle extras = getArguments();
        if (extras != null) {
            _id = extras.getInt("id");
            setTitle(extras.getString("title"));
            _referer = extras.getString("referer");
            _productCategory = extras.getString("productCategory");
        }

        // A non-null title, such as one from the "title" extra, is locked in. Otherwise the app
        // name shows until the loaded page supplies a title.
        if (getTitle() != null) {
            mTitleChangable = false;
        } else {
            setTitle(safeContext.getString(R.string.app_name_chn));
        }

        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _emptyTextView.setText(safeContext.getString(R.string.no_contents));
        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);

        // Must come after the views above are looked up, because requestContents changes their
        // visibility.
        requestContents(_id, _productCategory);
        updateActionBar();

        return _rootView;
    }

    /**
     * Resets the screen to progress-only before each request and adds productCategory only when it
     * is non-null. The result comes back through onServerResponse or onException as a CARD
     * request.
     */
    protected void requestContents(int id, String productCategory) {
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        params.put("faqId", id);
        if (productCategory != null) {
            params.put("productCategory", productCategory);
        }

        request(VocEngine.RequestType.CARD, params);
    }

    @Override
    public void onServerResponse(int requestID, VocEngine.RequestType requestType, int status, List<Map<String, Object>> contentsList) {
        switch (requestType) {
            case CARD: {
                Map<String, Object> content = null;
                if (contentsList != null) {
                    // Only the first element is used; content stays null when the list is null.
                    content = contentsList.get(0);
                }
                // Returns when the fragment is no longer attached, so the views are not touched
                // after it leaves its activity.
                if (getActivity() == null) {
                    return;
                }
                // When both fields are present, inline contents win over the url.
                final String url = (String) (content != null ? content.get("url") : null);
                final String contents = (String) (content != null ? content.get("contents") : null);

                final VocWebView webView = (VocWebView) _rootView.findViewById(R.id.webView);
                webView.getSettings().setJavaScriptEnabled(true);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below Android M, long clicks are consumed, so the WebView's default
                    // long-press handling does not run.
                    webView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        if (uri == null) {
                            performActionLink(url);
                            return true;
                        }

                        // A null or empty url becomes "", which matches none of the prefixes and
                        // falls to the last branch.
                        url = TextUtils.isEmpty(url) ? "" : url;

                        if (url.startsWith("voc://activity/general")) {
                            com.samsung.android.voc.app.Utility.handleGeneralActionLink(getActivity(), url);
                            return true;
                        } else if (Adviser.urlSchemeProc(getActivity(), url)) {
                            return true;
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            Map<String, String> para = new HashMap<>();
                            para.put(WebFragParam.URL.toString(), url);
                            String actionLink = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, para);
                            performActionLink(actionLink);
                        } else {
                            performActionLink(url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        SCareLog.d(TAG, "onPageStarted >> " + url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Progress is hidden when the page finishes, even when the title is
                        // locked.
                        _progressLayout.setVisibility(View.GONE);

                        if (!mTitleChangable) {
                            return;
                        }

                        // The title changes only while it is allowed and the WebView reports a
                        // non-empty one.
                        if (!TextUtils.isEmpty(view.getTitle())) {
                            setTitle(view.getTitle());
                            updateActionBar();
                        }
                    }

                    public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                        // The proceed-or-cancel decision for the SSL error is left to
                        // Utility.handleSslError.
                        Utility.handleSslError(handler,error);
                    }
                });

                if (contents != null) {
                    SCareLog.d(TAG, "load webview data by using contents response");
                    boolean isNightMode = DeviceUtils.isNightMode(webView.getContext());
                    webView.loadDataWithBaseURL(null, updateContentForDarkMode(contents, isNightMode), "text/html", "utf-8", null);
                } else if (url != null) {
                    // The task fetches the HTML off the main thread and then loads it with this
                    // url as the base, so relative references in the page resolve against it.
                    new FaqUrlReadTask(url, webView).execute();
                } else {
                    // Neither contents nor url came back, so the no-contents text replaces the
                    // spinner.
                    _emptyTextView.setText(safeContext.getString(R.string.no_contents));
                    _emptyTextView.setVisibility(View.VISIBLE);
                    _progressLayout.setVisibility(View.GONE);
                }
            }
            break;

            default:
                // Other request types go to the base fragment's handling.
                super.onServerResponse(requestID, requestType, status, contentsList);
                break;
        }
    }

    @Override
    public void onException(int requestID, VocEngine.RequestType requestType, int status, int errorCode, String message) {
        switch (requestType) {
            case CARD:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);
                // Error code 4016 shows the no-contents text; any other code shows the server
                // error with the status, for example status 500 gives "server error (500)".
                if (errorCode != 4016) {
                    _emptyTextView.setText(safeContext.getString(R.string.server_error) + " (" + status + ")");
                } else {
                    _emptyTextView.setText(safeContext.getString(R.string.no_contents));
                }

                // Status 12 overrides that text with the network error message and shows an
                // underlined link that opens Wi-Fi settings.
                if (status != 12) {
                    break;
                }

                _emptyTextView.setText(safeContext.getString(R.string.network_error_dialog_body));
                _openWifiConfigTextView.setVisibility(View.VISIBLE);
                //밑줄 치기
                _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                    }
                });
                break;
            // IMAGE_DOWNLOAD goes to the base fragment; other request types are ignored here.
            case IMAGE_DOWNLOAD:
                super.onException(requestID, requestType, status, errorCode, message);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items already in the menu are removed first, so this screen shows only what the search
        // menu inflates.
        menu.clear();
        inflater.inflate(R.menu.fragment_main_search_action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The search item logs a usability event and an analytics event, then opens
        // NewSearchActivity scoped to "faq" with layout type 3. The method still returns the
        // superclass result.
        if (id == R.id.search) {
            UsabilityLogger.eventLog("SFQ3", "EFQ22", null);

            HashMap<String, Object> contextData = new HashMap<>();
            contextData.put("app.button", "\u641c\u7d22");
            AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u5e38\u89c1\u95ee\u9898:\u95ee\u9898\u5217\u8868:\u95ee\u9898\u8be6\u60c5", contextData);

            Intent searchIntent = new Intent(getActivity(), NewSearchActivity.class);
            Bundle searchData = new Bundle();
            searchData.putString("searchCategory", "faq");
            searchIntent.putExtras(searchData);
            searchIntent.putExtra("search_layout_type", 3);
            startActivity(searchIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page views are logged on every resume, not only on first display.
        pageLog();
    }

    private void pageLog() {
        JsonObject logdata = new JsonObject();
        // The referer may be null if it was not in the arguments. The analytics app.name uses the
        // current title, which may already be the page's title.
        logdata.addProperty("ID", Integer.toString(_id));
        logdata.addProperty("referer", _referer);
        UsabilityLogger.pageLog("SFQ3", logdata.toString());

        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put("app.id", Integer.toString(_id));
        contextData.put("app.name", getTitle());
        AdobeAnalyticUtils.addPageLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u5e38\u89c1\u95ee\u9898:\u95ee\u9898\u5217\u8868:\u95ee\u9898\u8be6\u60c5", contextData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blocks a late onPageFinished from changing the title after destruction.
        mTitleChangable = false;
    }

    /**
     * A static nested class, so it holds the WebView and url but no reference to the fragment.
     */
    private static class FaqUrlReadTask extends HttpUrlReadTask {
        String url;
        WebView webView;

        public FaqUrlReadTask(String url, WebView webView) {
            super(url);
            this.url = url;
            this.webView = webView;
        }

        @Override
        protected void onPostExecute(String result) {
            // After the superclass handling, the fetched HTML is night-mode adjusted and loaded
            // with the source url as its base.
            super.onPostExecute(result);
            boolean isNightMode = DeviceUtils.isNightMode(webView.getContext());
            webView.loadDataWithBaseURL(url, updateContentForDarkMode(result, isNightMode), "text/html", "utf-8", null);
        }
    }

    /**
     * Returns content unchanged unless night mode is on. Otherwise, if content links the first
     * known light stylesheet, every occurrence is replaced with its dark variant. If not, the
     * second known stylesheet is checked the same way. If neither appears, a dark style block is
     * appended. In every night-mode case a script clearing inline color styles is added at the
     * end. Example: night-mode HTML with no known stylesheet becomes content + style block +
     * script.
     */
    private static String updateContentForDarkMode(String content, boolean isNightMode) {
        if(!isNightMode) {
            return content;
        }

        String result;
        if(content.contains("static.faq-host.example/portal/faq/css/style.css")) {
            // fixme - hardcoding
            result = content.replace("static.faq-host.example/portal/faq/css/style.css",
                    "static.faq-host.example/portal/faq/css/style_dark.css");
        }
        else if(content.contains("static.faq-host.example/portal/faq/css/beyond/style.css")){
            // fixme - hardcoding
            result = content.replace("static.faq-host.example/portal/faq/css/beyond/style.css",
                    "static.faq-host.example/portal/faq/css/beyond/beyond_style_dark.css");
        }
        else {
            // Adding Extra Style Section with custom color for dark background
            result = content +
                    "<style>" +
                    "body { background: #010101; }" +
                    "* { color: #fafafa !important; }" +
                    ".faq_title, .faq_wrap { background: #252525; }" +
                    "</style>";
        }
        // Removing text color which is coming inside style attributes
        result = result + "<script>" +
                // Remove text color attribute if its present
                "var elements = document.querySelectorAll('[style*=\"color\" i]');" +
                "elements.forEach(" +
                "function(it) {" +
                "  if (it.style && it.style.color) it.style.color = '';" +
                "}" +
                ");" +
                "</script>";
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change with the configuration, so the list width is applied again.
        Utility.setListWidth(_rootView.findViewById(R.id.faqLayout));
    }
}
