/*
 * Shows web pages as a stack of WebFragments, each paired with a WebView that Adviser creates and
 * stores under the fragment's back-stack name. onCreate builds the first page from the launching
 * intent's extras, and createNewWebView adds another page when a site opens a new window, handing
 * the view back through a WebViewTransport message. Back presses go to the top WebFragment;
 * popFragment drops its view from Adviser and either pops the stack or, on the last entry, shows a
 * rating popup or finishes. A settings guide supplied through setSettingGuide is hidden and
 * destroyed on resume and on destroy.
 */
package com.samsung.android.voc.app.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuide;

public class WebActivity extends FragmentActivity implements SettingsGuide.Viewer {
    private static final String TAG = "WebActivity";
    private FragmentManager _fragmentManager;
    private Adviser mAdviser = null;
    private SettingsGuide mSettingsGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);
        // Adviser must exist before createNewFragment, which calls into it.
        mAdviser = new Adviser(this);

        _fragmentManager = getSupportFragmentManager();
        // Without a fragment manager or an intent the activity finishes without showing any page.
        if (_fragmentManager == null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        setActionBarColor();
        createNewFragment(intent.getExtras());
    }

    private void setActionBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(2131101017));
    }

    /**
     * The key, such as "WebFragment_" plus the fragment's hash code, is the fragment tag, the
     * back-stack name and the Adviser map key, which lets popFragment find the view from the
     * back-stack entry.
     */
    private ObservableWebView createNewFragment(Bundle args) {
        FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();

        WebFragment webFragment = new WebFragment();
        if (args != null) {
            webFragment.setArguments(args);
        }

        String key = WebFragment.class.getSimpleName() + "_" + webFragment.hashCode();

        ObservableWebView webView = mAdviser.createNewWebView(key, args);
        fragmentTransaction.add(R.id.container, webFragment, key);
        // Each fragment, the first one included, goes on the back stack, so the count is 1 while
        // only the first page is shown.
        fragmentTransaction.addToBackStack(key);

        Fragment fragment = _fragmentManager.findFragmentById(R.id.container);
        if (fragment != null) {
            // The page below is hidden rather than removed, so its WebView keeps its state for
            // when the top entry is popped.
            fragmentTransaction.hide(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        // Runs the transaction at once so the fragment is attached before the view is returned.
        _fragmentManager.executePendingTransactions();

        return webView;
    }

    public ObservableWebView getWebView(String key) {
        if (mAdviser == null) {
            SCareLog.d(TAG, "Null advisor");
            return null;
        } else if (mAdviser.getWebView(key) == null) {
            SCareLog.d(TAG, "Advisor returns null");
            return null;
        } else {
            return mAdviser.getWebView(key);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mSettingsGuide != null) {
            mSettingsGuide.setVisibility(View.GONE);
            mSettingsGuide.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The count is 0 only when no fragment is on the back stack; otherwise the top fragment,
        // cast to WebFragment, handles the back press.
        if (_fragmentManager.getBackStackEntryCount() == 0) {
            // Rating popup
            if (RatePopup.showPopup(this, RatePopup.PopupType.NEWSNTIPS)) {
                return;
            }

            // finish
            finish();

            return;
        }

        WebFragment webFragment = (WebFragment) _fragmentManager.findFragmentById(R.id.container);
        webFragment.onBackPressed();
    }

    public void popFragment() {
        int entryCount = _fragmentManager.getBackStackEntryCount();
        // Requires at least one back-stack entry; with none, getBackStackEntryAt throws.
        FragmentManager.BackStackEntry backStackEntry = _fragmentManager.getBackStackEntryAt(entryCount - 1);
        if (backStackEntry == null) {
            return;
        }

        mAdviser.removeWebView(backStackEntry.getName());

        // On the last entry the stack is not popped: the rating popup shows if RatePopup allows
        // it, otherwise the activity finishes.
        if (_fragmentManager.getBackStackEntryCount() == 1) {
            // Rating popup
            if (RatePopup.showPopup(this, RatePopup.PopupType.NEWSNTIPS)) {
                return;
            }

            // finish
            finish();
            return;
        } else {
            _fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Opens a requested new window as a new fragment and view and always returns true. The
     * fragment has no arguments, so Adviser loads nothing into it and the page arrives through the
     * transport.
     */
    public boolean createNewWebView(final WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        ObservableWebView newObservableWebView = createNewFragment(null);

        if (resultMsg != null) {
            Object object = resultMsg.obj;
            if (object instanceof WebView.WebViewTransport) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) object;
                transport.setWebView(newObservableWebView);
                // Passing the new view back through the message lets the WebView load the pending
                // window into it.
                resultMsg.sendToTarget();
            }
        }

        newObservableWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Custom schemes go to Adviser.urlSchemeProc; anything it does not handle is
                // loaded in this same new view, and true keeps the WebView from loading it again.
                if (urlSchemeProc(url)) {
                    return true;
                }

                newObservableWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors in the new view are all passed to Utility.handleSslError, which
                // decides whether to go on or cancel.
                Utility.handleSslError(handler, error);
            }
        });

        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utility.setStatusBarVisibility(this);
    }

    public boolean urlSchemeProc(String url) {
        return Adviser.urlSchemeProc(this, url);
    }

    @Override
    public void setSettingGuide(SettingsGuide settingGuide) {
        mSettingsGuide = settingGuide;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSettingsGuide != null) {
            mSettingsGuide.setVisibility(View.GONE);
            mSettingsGuide.destroy();
        }
    }
}
