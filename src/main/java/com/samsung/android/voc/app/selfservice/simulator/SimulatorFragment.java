/*
 * Shows a web page in a web view with a progress overlay, plus a start button that opens the
 * simulator experience URL through an action link. onCreate caches the host activity, and
 * updateActionBar later reads it, so onCreate must run before onCreateView. While a page loads,
 * the web view is hidden behind the progress layout. When the load finishes, the two swap back
 * after a short delay.
 */
package com.samsung.android.voc.app.selfservice.simulator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.selfservice.SelfService;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.HashMap;
import java.util.Map;

public class SimulatorFragment extends BaseGethelpFragment {

    protected ViewGroup _rootView;
    protected VocWebView _webView;
    protected TextView _startTextView;
    protected ViewGroup _progressLayout;
    /**
     * Set only when the host is a SimulatorActivity that is not finishing; otherwise it stays
     * null.
     */
    private SimulatorActivity mActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof SimulatorActivity) {
                mActivity = (SimulatorActivity) getActivity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        _rootView = (ViewGroup) inflater.inflate(R.layout.simulator_fragment, container, false);
        setTitle(getString(R.string.action_simulator));
        _startTextView = _rootView.findViewById(R.id.samsung_simulator_start_button);
        _webView = _rootView.findViewById(R.id.simulator_webview);
        _progressLayout = _rootView.findViewById(R.id.progress_bar);
        // A wide viewport with overview mode loads the page zoomed out to fit the screen width.
        WebSettings setting = _webView.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        _webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs at the start of every page load, including the first one started below, so
                // the web view is never shown half drawn.
                _webView.setVisibility(View.GONE);
                _progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The 200 ms delay keeps the progress layout up briefly after the load ends, and
                // only then is the web view shown again.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _progressLayout.setVisibility(View.GONE);
                        _webView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });

        _startTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The experience URL goes under the WebFragParam URL key and is turned into a
                // WEB_EXTERNAL action link, which performActionLink then handles.
                Map<String, String> params = new HashMap<>();
                params.put(WebFragParam.URL.toString(), SelfService.getSimulatorExperienceUrl());
                String action = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params);
                performActionLink(action);
            }
        });

        // Moving focus down from the web view, as with a keypad, lands on the start button.
        _webView.setNextFocusDownId(_startTextView.getId());
        // The system property voc.server, where set, names the page's server (the stand-in) instead, as GlobalData's call service page does.
        _webView.loadUrl(System.getProperty("voc.server", "http://img.vendor.example") + "/service/simulator/simul.html");

        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        updateActionBar();

        return _rootView;
    }

    @Override
    public void updateActionBar() {
        // Reads the activity cached in onCreate; if it has no support action bar, the base update
        // is skipped too.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only what the base class adds
        // is left.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
