/*
 * Shows one web page inside a fragment and hands all in-page navigation, and a start button, to
 * the superclass's action-link handling. onCreateView inflates the layout, reads the defaultUrl,
 * defaultLink and title arguments, binds the views, then configures and loads the WebView. That
 * order matters because the configuration step reads mDefaultUrl and the bound views. While a page
 * loads, the progress layout takes the WebView's place.
 */
package com.samsung.android.voc.app.selfservice.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

public class WebViewBaseFragment extends BaseGethelpFragment {
    private static final String TAG = WebViewBaseFragment.class.getSimpleName();
    protected String mDefaultLink = null;
    protected String mDefaultUrl = null;
    protected ViewGroup mProgressLayout;
    protected ViewGroup mRootView;
    protected TextView mStartTextView;
    protected VocWebView mVocWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_webview_base, container, false);
        fetchArguments();
        initBindView();
        webViewConfig();
        // Clicking the start text opens defaultLink only when it is non-empty; otherwise the click
        // does nothing.
        mStartTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String defaultLink = mDefaultLink;
                if (defaultLink != null && !defaultLink.isEmpty()) {
                    performActionLink(mDefaultLink);
                }
            }
        });
        return mRootView;
    }

    private void initBindView() {
        mProgressLayout = (ViewGroup) mRootView.findViewById(R.id.progress_layout);
        mStartTextView = (TextView) mRootView.findViewById(R.id.start_text);
        mVocWebView = (VocWebView) mRootView.findViewById(R.id.vocWebView);
    }

    private void webViewConfig() {
        mVocWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SCareLog.v(TAG, "onPageStarted ");
                mVocWebView.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                SCareLog.v(TAG, "onPageFinished ");
                // Showing the page again waits 200 ms on the fragment's handler, so the progress
                // layout stays up briefly after loading ends.
                getHandler().postDelayed(new Runnable() {
                    public void run() {
                        mProgressLayout.setVisibility(View.GONE);
                        mVocWebView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every tapped link goes to performActionLink instead of loading here, and
                // returning true keeps the current page in place.
                performActionLink(url);
                return true;
            }
        });
        String defaultUrl = mDefaultUrl;
        // Without a defaultUrl argument nothing is loaded, and the WebView stays as inflated.
        if (defaultUrl != null && !defaultUrl.isEmpty()) {
            mVocWebView.loadUrl(mDefaultUrl);
        }
    }

    private void fetchArguments() {
        Bundle arguments = getArguments();
        // Without arguments both link fields stay null and the title is not set.
        if (arguments != null) {
            mDefaultUrl = arguments.getString("defaultUrl");
            mDefaultLink = arguments.getString("defaultLink");
            setTitle(arguments.getString("title"));
        }
    }
}
