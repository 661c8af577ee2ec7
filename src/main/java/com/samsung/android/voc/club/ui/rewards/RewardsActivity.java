/*
 * Hosts a RewardsWebView that loads the URL passed in the "key_url" intent extra, and shows a
 * toast and closes at once when RewardsSDK is not initialized. Start-up finds the views, schedules
 * the page load, installs MyWebViewClient, then applies status bar and dark-mode settings;
 * configuration changes apply both settings again. The web client watches navigations for two URL
 * patterns; on a match it posts a success string on RxBus and closes the activity. Activity
 * results and permission results are forwarded to the web view, and the back key walks the web
 * history before leaving.
 */
package com.samsung.android.voc.club.ui.rewards;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.sdk.rewardssdk.RewardsWebView;
import com.samsung.android.sdk.rewardssdk.WebRewardsWebViewClient;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ToastUtil;

public class RewardsActivity extends BaseActivity implements RewardsWebView.OnSetTitleListener {

    private final String TAG = RewardsActivity.class.getName();
    private String mUrl;
    private RewardsWebView mWebView;
    /**
     * String posted on RxBus when MyWebViewClient intercepts a matching URL, just before the
     * activity finishes.
     */
    private final String STATUSSUCCESS = "status_success";
    private RelativeLayout mParentLayout;
    /**
     * Stays true until the first initDarkModeSetting call on Android Q or later, so that first
     * call does not reload the page and only later configuration changes do.
     */
    private boolean isFirstInit;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Same check as setContentView, which inflates nothing in this case, so the activity
        // finishes before any view lookup.
        if(!RewardsSDK.isInitialized()){
            ToastUtil.show(this,"页面初始化失败",0);
            finish();
            return;
        }
        // Must be set before initDarkModeSetting below, or start-up would reload a page that has
        // not loaded yet.
        isFirstInit=true;
        mWebView = findViewById(R.id.webview);
        mParentLayout = findViewById(R.id.parentLayout);
        // Needs mWebView already found, because it posts the load on the view and sets its client.
        initUrl();
        initStatusBar();
        initDarkModeSetting();
        // Lets the color of mParentLayout show behind the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);

    }


    /**
     * Reads the target URL from the intent; an empty or missing URL is only logged, and the web
     * client is still installed.
     */
    private void initUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("key_url");
        }

        if (!TextUtils.isEmpty(mUrl)) {
            // The load waits 500 ms and is skipped if by then the activity is finishing or
            // destroyed.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(RewardsActivity.this !=null && !RewardsActivity.this.isFinishing() && !RewardsActivity.this.isDestroyed()){
                        if(mWebView!=null){
                            mWebView.loadUrl(mUrl);
                        }

                    }
                }
            },500);
        } else {
           SCareLog.d(TAG, "访问地址为空");
        }
        // Set right away, so the client is in place before the delayed load can run.
        mWebView.setWebViewClient(new MyWebViewClient());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the web view can finish requests it started.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results go on; the permission names are not passed.
        mWebView.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_rewards;
    }

    @Override
    public void onSetTitle(String title) {
    }


    /**
     * When the SDK is not initialized no layout is inflated; init then finishes the activity.
     */
    @Override
    public void setContentView(int layoutResID) {
        if(!RewardsSDK.isInitialized()){
            return;
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both are applied again because night mode may have changed; isFirstInit is false by now,
        // so initDarkModeSetting also reloads.
        initStatusBar();
        initDarkModeSetting();

    }

    /**
     * Only acts on Android Q or later; API 33+ uses algorithmic darkening, older versions use
     * force dark. Example: switching to night mode on API 31 sets FORCE_DARK_ON, recolors the
     * parent layout and reloads the page.
     */
    public void initDarkModeSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mWebView.getSettings().setAlgorithmicDarkeningAllowed(isDarkMode);
            } else {
                mWebView.getSettings().setForceDark(isDarkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
            }

            mParentLayout.setBackgroundColor( getResources().getColor(R.color.club_base_background));


              // The reload makes the page render again with the new dark setting.
              if(mWebView !=null&& !isFirstInit){
                  mWebView.reload();
              }
            isFirstInit =false;

        }
    }

    /**
     * On Android Q or later, sets the system bars to the base background color; in light mode it
     * adds the light status and navigation bar flags, while in night mode only the layout-stable
     * flag is set, which clears them.
     */
    public void initStatusBar(){
        int version = Build.VERSION.SDK_INT;
        setTheme(R.style.club_PostTheme_not21);
        Window window = activity.getWindow();
        if (version >= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            window.setStatusBarColor(getResources().getColor(R.color.club_base_background));
            window.setNavigationBarColor(getResources().getColor(R.color.club_base_background));
        }

    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same rule; any URL that does not match
     * goes to the SDK client.
     */
    public class MyWebViewClient extends WebRewardsWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           // Matches a URL containing "cpt.xingzhuan" or starting with "ctrip:"; returning true
           // keeps the web view from loading it.
           if(url.contains("cpt.xingzhuan")||url.startsWith("ctrip:")){
               SCareLog.d(TAG, "shouldOverrideUrlLoading:" + url);
               RxBus.getDefault().post(STATUSSUCCESS);
               RewardsActivity.this.finish();
               return true;
           }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if(request.getUrl().toString().contains("cpt.xingzhuan")||request.getUrl().toString().startsWith("ctrip:")){
                // Logs only the path of the request URL, not the full URL.
                SCareLog.d(TAG, "shouldOverrideUrlLoading:" + request.getUrl().getPath());
                RxBus.getDefault().post(STATUSSUCCESS);
                RewardsActivity.this.finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            SCareLog.d(TAG, "onPageStarted:" + s);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in the web history; at the first page it falls through to the
        // superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



}
