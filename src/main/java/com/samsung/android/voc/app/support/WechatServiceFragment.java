/*
 * Shows the WeChat service page in a web view, with a progress overlay shown when a page starts
 * and hidden 200 ms after it finishes. When the network is unavailable, the web view is swapped
 * for an error panel whose link opens the Wi-Fi settings. A button and a menu item both call
 * openWechat, which launches the installed app's launcher activity or else opens a store detail
 * page for its package. updateActionBar gives up when there is no host activity or no support
 * action bar.
 */
package com.samsung.android.voc.app.support;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

public class WechatServiceFragment extends BaseGethelpFragment {
    private static final String TAG = WechatServiceFragment.class.getSimpleName();
    private VocWebView _webView;
    protected ViewGroup _rootView;
    private ViewGroup _progressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_wechat_service, container, false);

        setTitle(getString(R.string.wechat_service));

        _webView = (VocWebView) _rootView.findViewById(R.id.fragment_wechat_service_web_view);
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.fragment_wechat_service_web_view_progress_bar_layout);

        // A wide viewport with overview mode renders the page at its own viewport width, zoomed
        // out to fit the screen.
        WebSettings settings = _webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        _webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SCareLog.v(TAG, "onPageStarted");
                _progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SCareLog.v(TAG, "onPageFinished");

                // The 200 ms delay keeps the overlay up briefly after the finish callback;
                // getHandler comes from the base fragment.
                getHandler().postDelayed(new Runnable() {
                    public void run() {
                        _progressLayout.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });

        Button btn = (Button) _rootView.findViewById(R.id.fragment_wechat_service_call_btn);
        // The button and the menu item share openWechat, so they behave the same.
        btn.setOnClickListener(v -> openWechat());

        // Checked once, when the view is created; the page is not loaded later if the network
        // comes back.
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkErrorSettingView();
        } else {
            // The system property voc.server, where set, names the page's server (the stand-in) instead, as GlobalData's call service page does.
            _webView.loadUrl(System.getProperty("voc.server", "https://img.vendor.example") + "/service/wechat/wechat.html");
        }

        updateActionBar();
        return _rootView;
    }

    @Override
    public void updateActionBar() {
        // Returns early when the fragment is detached, since there is no activity to take an
        // action bar from.
        if (getActivity() == null)
            return;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar == null)
            return;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared before inflating, so only menu_wechat_service's items and whatever the base
        // class adds remain.
        menu.clear();
        inflater.inflate(R.menu.menu_wechat_service, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_goto_wechat:
                openWechat();
                return true;
        }
        // Other items fall through to the base class, which returns its own result.
        return super.onOptionsItemSelected(item);
    }

    private void openWechat() {
        String wechatPackage = "com.tencent.mm";
        // DeviceUtil decides whether the app is installed. The launch is a MAIN/LAUNCHER intent in
        // a new task that explicitly targets the package's LauncherUI component.
        if (DeviceUtil.isWechatInstalled(safeContext)) {
            Intent intent = new Intent();
            ComponentName cm = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cm);
            startActivityForResult(intent, 0);

        } else {
            // not installed: open the store page of the app
            Intent intent = new Intent();
            intent.setData(Uri.parse(String.format("samsungapps://ProductDetail/%s", wechatPackage)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // If no activity handles the URI, the exception is logged and nothing else happens, so
            // the tap has no visible effect.
            try {
                startActivity(intent);
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }
    }


    /**
     * Hides the web view and progress overlay, then shows the error view with its text, image and
     * settings link. Every view is found through _rootView, so onCreateView must have inflated it
     * first.
     */
    private void showNetworkErrorSettingView() {
        _webView.setVisibility(View.GONE);
        _progressLayout.setVisibility(View.GONE);

        View errorView = _rootView.findViewById(R.id.error);
        errorView.setVisibility(View.VISIBLE);

        TextView networkErrorTip = _rootView.findViewById(R.id.network_tip);
        networkErrorTip.setText(getString(R.string.network_unavailable));
        networkErrorTip.setVisibility(View.VISIBLE);

        ImageView networkTipImage = _rootView.findViewById(R.id.network_tip_image);
        networkTipImage.setVisibility(View.VISIBLE);

        TextView networkSettingTxt = (TextView) _rootView.findViewById(R.id.network_setting_txt);
        networkSettingTxt.setVisibility(View.VISIBLE);
        // Setting only the underline flag replaces the view's other paint flags, whereas the
        // call-service numbers OR the flag into their existing ones.
        networkSettingTxt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // getSafeActivity comes from the base fragment; the link opens the Wi-Fi settings rather
        // than the general network settings.
        networkSettingTxt.setOnClickListener(view -> SettingsUtility.openSetting(getSafeActivity(), SettingsType.WIFI));

    }
}
