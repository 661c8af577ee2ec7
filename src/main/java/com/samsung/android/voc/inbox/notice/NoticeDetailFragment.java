/*
 * Shows a single notice in a WebView, either a regular notice or an OS beta notice, chosen by the
 * "beta" argument, with the notice picked by the "id" argument. onCreateView marks the notice
 * read, configures the WebView and sends the request through ApiManager. The reply reaches
 * noticeListener, which does one of three things: loads an external URL in place, hands the URL to
 * a browser and finishes the activity, or renders the returned HTML under a bold title. Link taps
 * go through NoticeWebviewClient, or through the client that replaces it for in-app pages.
 * mIsBetaNotice is set in onCreateView and later picks the request type, screen title and log
 * codes, so it must be set before any of those run.
 */
package com.samsung.android.voc.inbox.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.VocWebView;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.extension.MapExtensionKt;
import com.samsung.android.voc.inbox.InboxHelper;
import com.samsung.android.voc.inbox.InboxTypeKt;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.web.Adviser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only requests and renders the notice; the hosting activity owns the action bar, and
 * updateActionBar is called here only when that host is NoticeDetailActivity.
 */
public class NoticeDetailFragment extends BaseFragment {
    private View _rootView = null;
    /**
     * Created by inflation in onCreateView and released through VocWebView.clearWebView in
     * onDestroyView, so it is valid only between those two callbacks.
     */
    private VocWebView _contentWebView;
    /**
     * Read only by requestBetaNotice, to get the beta project id.
     */
    private final ConfigurationDataManager mConfigManager = DIAppKt.getConfigDataManager();
    /**
     * Holds the go-to-top wiring made in onCreateView; it is cleared in onDestroy.
     */
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    private final InboxHelper mInboxHelper = InboxHelper.INSTANCE;
    /**
     * True only when the arguments carry "beta" set to true; it is reset to false on each
     * onCreateView.
     */
    private boolean mIsBetaNotice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_notice_detail, container, false);
        _contentWebView = _rootView.findViewById(R.id.contentWebView);
        _contentWebView.setVerticalScrollBarEnabled(true);
        setHasOptionsMenu(true);
        // Applies the list width for the current screen size; onConfigurationChanged repeats this
        // after a rotation or resize.
        Utility.setListWidth(_rootView);

        mIsBetaNotice = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("beta")) {
                mIsBetaNotice = bundle.getBoolean("beta");
            }
            // A missing "id" reads as -1, which sends the user to the matching notice list
            // instead. The activity is finished, but the method keeps running, and the request
            // below is skipped by the id checks.
            long id = bundle.getLong("id", -1L);
            if (id == -1L) {
                Activity detailActivity = requireActivity();
                if (mIsBetaNotice) {
                    ActionUri.OS_BETA_NOTICE_ACTIVITY.perform(detailActivity);
                } else {
                    ActionUri.INBOX_NOTICE.perform(detailActivity);
                }
                detailActivity.finish();
            }
            // Marks this id read under the inbox type that matches the notice kind.
            mInboxHelper.setRead(mIsBetaNotice ? InboxTypeKt.BETA_NOTICE : InboxTypeKt.NOTICE, id);
            _contentWebView.getSettings().setSupportZoom(true);
            _contentWebView.getSettings().setBuiltInZoomControls(true);
            _contentWebView.getSettings().setDisplayZoomControls(false);
            // Overview mode together with a wide viewport zooms a wide page out so that it fits
            // the screen width.
            _contentWebView.getSettings().setLoadWithOverviewMode(true);
            _contentWebView.getSettings().setUseWideViewPort(true);
            _contentWebView.setWebViewClient(new NoticeWebviewClient());
            // With multiple windows enabled, links that open a new window reach onCreateWindow
            // below instead of loading in place.
            _contentWebView.getSettings().setSupportMultipleWindows(true);
            _contentWebView.setWebChromeClient(
                    new WebChromeClient() {
                        /**
                         * Opens the requested url in an external app when one can handle it.
                         *
                         * @param view the WebView from which the request for a new
                         *             window originated
                         * @param isDialog True if the new window should be a dialog, rather than
                         *                 a full-size window.
                         * @param isUserGesture True if the request was initiated by a user gesture, such
                         *                      as the user clicking a link.
                         *                      Otherwise, it was initiated solely
                         *                      by scripts in the WebView.
                         * @param resultMsg The message to send when the window is created.
                         */
                        @Override
                        public boolean onCreateWindow(WebView view, boolean isDialog,
                                                      boolean isUserGesture, Message resultMsg) {
                            // Asks the WebView to put the focused link's data into resultMsg,
                            // where the href can be read under the "url" key.
                            view.requestFocusNodeHref(resultMsg);
                            String newUrl = resultMsg.getData().getString("url");
                            if (!TextUtils.isEmpty(newUrl)) {
                                Context context = view.getContext();
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Starts the external app only when some activity resolves the
                                // intent. Returning false then tells the WebView that no new
                                // window was created; otherwise the default handling runs.
                                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(browserIntent);
                                    return false;
                                }
                            }
                            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                        }
                    });
            // A beta notice uses the OS beta endpoint and a regular notice uses the notice
            // endpoint; both replies arrive at noticeListener.
            if (mIsBetaNotice) {
                if (id != -1L) {
                    requestBetaNotice(id);
                }
            } else {
                if (id != -1L) {
                    requestNotice(id);
                }
            }
            _title = getString(!mIsBetaNotice ? R.string.notice : R.string.os_beta_notice_title);
            if (getActivity() instanceof NoticeDetailActivity) {
                updateActionBar();
            }
        }

        // Links the scroll view to the go-to-top button. The returned listener is kept so that
        // onDestroy can clear it.
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(_rootView.findViewById(R.id.scrollView), _rootView.findViewById(R.id.go_to_top), null);

        return _rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page view on every resume, not only on first creation.
        pageLog();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utility.setListWidth(_rootView);
    }

    // 사용성 평가 로그
    private void pageLog() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing id is logged as "-1" and a missing referer as an empty string, so the log
            // entry is still sent.
            long id = bundle.getLong("id", -1);
            String fromType = bundle.getString("referer", "");
            JsonObject extra = new JsonObject();
            extra.addProperty("ID", Long.toString(id));
            extra.addProperty("referer", fromType);
            DIUsabilityLogKt.pageLog(mIsBetaNotice ? "SBT7" : "SBS23",
                                            extra.toString());
        }
    }

    /**
     * Handles link taps for notice content, until an INAPP reply replaces it with a client that
     * lets http links load in place.
     */
    class NoticeWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links beginning with this prefix go to handleGeneralActionLink; every other URL is
            // passed to ActionUri.GENERAL.
            if (url.startsWith("voc://activity/general")) {
                handleGeneralActionLink(url);
            } else {
                ActionUri.GENERAL.perform(getActivity(), url, null);
            }
            // Returning true stops the WebView from navigating, so each tapped link leaves the
            // notice page as it is.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Makes the WebView visible 200 ms after a page starts loading.
            _handler.postDelayed(() -> _contentWebView.setVisibility(View.VISIBLE), 200);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Passes the SSL decision to Utility.handleSslError, which decides whether to proceed
            // or cancel through the handler.
            Utility.handleSslError(handler, error);
        }
    }

    private void requestNotice(long id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        ApiManager.getInstance().request(this.noticeListener, VocEngine.RequestType.NOTICE, param);
    }

    private void requestBetaNotice(long id) {
        Map<String, Object> param = new HashMap<>();
        // project id falls back to -1 when no beta data is available
        OsBetaData osBetaData = mConfigManager.getBetaData();
        param.put("projectId", osBetaData == null ? -1 : osBetaData.getProjectId());
        param.put("id", id);
        ApiManager.getInstance().request(this.noticeListener, VocEngine.RequestType.OS_BETA_NOTICE, param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the WebView before super.onDestroyView, while the view is still attached to this
        // fragment, then logs the exit event with the same screen code that pageLog uses.
        VocWebView.clearWebView(_contentWebView);
        DIUsabilityLogKt.eventLog(mIsBetaNotice ? "SBT7" : "SBS23",
                mIsBetaNotice ? "EBT91" :
                        "EBS221");
        super.onDestroyView();
    }


    private final VocEngine.IListener noticeListener = new VocEngine.IListener() {
        @Override
        public void onDownloadProgress(int requestId, long byteSent, long totalByte) {
        }

        @Override
        public void onUploadProgress(int requestId, long byteReceived, long totalByte) {
        }

        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType type, int resultCode, List<Map<String, Object>> respObjList) {
            // Replies can arrive after the user has left the screen; without this check,
            // requireActivity and the view calls below could fail on a detached fragment.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Only the first map in the reply is used; an empty or null reply leaves the WebView
            // blank.
            if (respObjList == null || respObjList.isEmpty() || respObjList.get(0) == null) {
                return;
            }

            Map<String, Object> result = respObjList.get(0);
            // Each missing key becomes "", so the content type and view type checks below fall
            // through when the server leaves them out.
            String content = MapExtensionKt.getString(result, "content", "");
            String title = MapExtensionKt.getString(result, "title", "");
            String contentUrl = MapExtensionKt.getString(result, "url", "");
            String contentType = MapExtensionKt.getString(result, "contentType", "");
            String viewType = MapExtensionKt.getString(result, "viewType", "");

            // EXTERNAL needs a non-empty url. A viewType other than INAPP or BROWSER does nothing.
            if ("EXTERNAL".equals(contentType) && !TextUtils.isEmpty(contentUrl)) {
                if ("INAPP".equals(viewType)) {
                    // Replaces the notice client so that http and https links load inside this
                    // WebView, while other schemes are sent to the app.
                    _contentWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Normalizes a null url to "" so that the startsWith check cannot
                            // throw.
                            url = TextUtils.isEmpty(url) ? "" : url;
                            if (url.startsWith("http")) {
                                return false;
                            }

                            // Adviser handles custom schemes first. Only when it declines is the
                            // url passed on as a general action link.
                            if (Adviser.urlSchemeProc(getActivity(), url)) {
                                return true;
                            }

                            ActionUri.GENERAL.perform(getActivity(), url, null);

                            return true;
                        }

                        @Override
                        public void onReceivedSslError(WebView view,
                                                       SslErrorHandler handler, SslError error) {
                            Utility.handleSslError(handler, error);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            _handler.postDelayed(() -> _contentWebView.setVisibility(View.VISIBLE), 200);
                        }
                    });
                    _contentWebView.loadUrl(contentUrl);
                } else if ("BROWSER".equals(viewType)) {
                    // Passes EXTERNAL=true so that the general action opens the url outside the
                    // app. The activity then finishes, because this screen would stay empty.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                    ActionUri.GENERAL.perform(getActivity(), contentUrl, bundle);
                    requireActivity().finish();
                }
            } else if ("INTERNAL".equals(contentType) && !TextUtils.isEmpty(content)) {
                // JavaScript is enabled only for internal HTML, so that the night-mode script
                // appended below can run.
                _contentWebView.getSettings().setJavaScriptEnabled(true);

                StringBuilder contentBuf = new StringBuilder(content);
                // In night mode, the appended style sets a dark background and light text. The
                // script then clears inline colors so that the style takes effect: for example, an
                // element with style="color:black" loses that color and inherits #fafafa. Because
                // the script sits after the content, the elements already exist when it runs.
                final String footer = Utility.isNightMode(requireActivity()) ? (""
                        + "<style>"
                        + "body{background: #171717; color:#fafafa !important;}"
                        + "a{color:#5a9bff !important;}"
                        + "</style>"
                        + "<script>"
                        + "var elements = document.querySelectorAll('[style*=\"color\" i]');"
                        + "elements.forEach(function(it) { "
                        + " if (it.style && it.style.color) it.style.color = \'\';"
                        + "});"
                        + "elements = document.querySelectorAll('[style*=\"background\" i]');"
                        + "elements.forEach(function(it) { "
                        + " if (it.style && it.style.backgroundColor) it.style.backgroundColor = \'\';"
                        + "});"
                        + "</script>"
                ) : "";
                contentBuf.append(footer);

                content = contentBuf.toString();
                // Puts the title before the content in bold at 17px, separated by line breaks.
                String contentData = "<br/>"
                        + "<span style=\"font-size:17px\">"
                        + "<strong>" +
                        title
                        + "</strong>"
                        + "</span>"
                        + "<br/>"
                        + "\n\n"
                        + content;
                _contentWebView.loadPartialData(contentData);
            }
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType type, int resultCode,
                                int errorCode, String errorMsg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // On a failed request, shows an error dialog for the result code and hides the
            // WebView, so no blank page remains.
            Util.errorDialog(getContext(), resultCode);
            VocWebView wv = _rootView.findViewById(R.id.contentWebView);
            if (wv != null) {
                wv.setVisibility(View.GONE);
            }
        }
    };


}
