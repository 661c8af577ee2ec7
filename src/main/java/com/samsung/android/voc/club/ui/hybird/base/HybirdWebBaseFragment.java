/*
 * Hosts a hybrid web page in a fragment whose ProgressWebView is built in code and placed in the
 * bound container, together with pull-to-refresh, a back header, a go-to-top button, an empty view
 * for no network and a local broadcast receiver. A HybirdWebBaseFragmentPresenter picks the URL
 * through initUrl, saves it across state loss, and drives the page back through view methods such
 * as loadUrl, reload, evaluateJavascript and close. The web callback sends every link to
 * RouterManager, file choosing to ImagePicker, script alerts and confirms to native dialogs, and
 * downloads to an outside activity. Native features the page asks for, such as device id, calendar
 * events and dark mode, answer by running named JavaScript functions on the page after a delay.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.base.binding.BaseBindingFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubFragmentHybirdWebBinding;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.common.PostReportDialog;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.utils.CalendarUtil;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.RSAUtil;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.header.MaterialHeader;
import com.samsung.android.voc.club.weidget.web.ProgressWebView;
import com.samsung.android.voc.club.weidget.web.WebDefaultSettingManager;
import com.samsung.android.voc.club.weidget.web.interfaces.DefaultWebLifeCycleImpl;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.club.weidget.web.interfaces.WebLifeCycle;
import com.samsung.android.voc.club.weidget.web.interfaces.video.EventHandlerImpl;
import com.samsung.android.voc.club.weidget.web.interfaces.video.IEventHandler;
import com.samsung.android.voc.club.weidget.web.interfaces.video.VideoImpl;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import okhttp3.Cookie;

public class HybirdWebBaseFragment extends BaseBindingFragment<ClubFragmentHybirdWebBinding, HybirdWebBaseFragmentPresenter> implements HybirdWebBaseFragmentContract.IHybirdWebView, OnEmptyClickListener {
    /**
     * Replaced each time initWebView runs, so the lifecycle, video and event-handler fields below
     * are rebuilt around it; most callers null-check it because it is null until initView.
     */
    protected ProgressWebView wv_browser;
    protected PtrClassicFrameLayout ptr_refresh;
    protected VideoImpl mVideoImpl;
    protected IEventHandler mEventHandlerImpl;
    public EmptyView mEmptyView;
    /**
     * While true, showGoTop leaves the go-to-top button hidden; set from outside through
     * setZcircleModeIsVideoFloating.
     */
    public boolean mIsZcircleModeIsVideoFloating;
    /**
     * Shared by the alert and confirm dialogs: reset to false before each dialog opens, set true
     * by the confirm button, and read in the dismiss listener to choose result.confirm or
     * result.cancel.
     */
    private boolean isCertain;
    /**
     * Wraps the current web view; onHiddenChanged and onConfigurationChanged resume or pause it,
     * and onDetach destroys it.
     */
    protected WebLifeCycle webLifeCycle;
    protected Runnable mRunnableFadeOut;
    /**
     * Read by onConfigurationChanged to rebuild the no-network empty view; a retry click on the
     * empty view clears it.
     */
    public boolean isNoNetwork = false;
    /**
     * Kept so onConfigurationChanged can restyle an open report dialog for the new dark-mode
     * setting.
     */
    private PostReportDialog reportDialog = null;
    /**
     * Broadcast action for which GoToStarExchangeReceiver finishes the hosting activity.
     */
    public static final String EXCHANGE_RECEIVER_ACTION = "EXCHANGE_RECEIVER_ACTION";

    /**
     * Restores the page in one of two ways: after state loss the saved bundle carries the flag set
     * in onSaveInstanceState and the presenter reads the URL from it; on a fresh start the
     * arguments are used. A saved bundle without the flag loads nothing here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            onSaveInstanceState = savedInstanceState.getBoolean("onSaveInstanceState", false);
            if (onSaveInstanceState) {
                onSaveInstanceState = false;
                mPresenter.initUrl(savedInstanceState);
                savedInstanceState.clear();
                return;
            }
        } else {
            mPresenter.initUrl(getArguments());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_hybird_web;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HybirdWebBaseFragmentPresenter getPresenter() {
        // ViewModelProviders scopes the presenter to this fragment, so the same instance comes
        // back across configuration changes instead of a new one.
        mPresenter = ViewModelProviders.of(this).get(HybirdWebBaseFragmentPresenter.class);
        return mPresenter;
    }

    /**
     * Runs when this fragment is reused with new arguments; key_open_new_page forces a brand new
     * web view, dropping the old page and its history, before the presenter loads the new URL.
     */
    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (args != null && args.getBoolean("key_open_new_page")) {
            initWebView();
        }
        mPresenter.initUrl(args);
    }

    @Override
    public void initView(View rootView) {
        // ptr_refresh must be set before initPtrRefresh, because setRefreshEnable and the refresh
        // handler both read it.
        ptr_refresh = binding.clubPtrRefresh;
        initPtrRefresh();
        initHeader(getString(R.string.club_h5_back));

        initWebView();

        // Built after the web view and reset to its normal state so no error view shows until a
        // load fails.
        mEmptyView = new EmptyView(getContext(), binding.clubWebEmpty);
        mEmptyView.resetNormalView();
        registerReceiver();

    }

    /**
     * Listens on the app-local broadcast bus for three actions; skipped when not yet attached, and
     * unregistered in onDestroy.
     */
    private void registerReceiver() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Star_Receiver_Action");
        intentFilter.addAction("EXCHANGE_RECEIVER_ACTION");
        intentFilter.addAction("REPLIES_RECEIVER_ACTION");
        mGoToStarExchangeReceiver = new GoToStarExchangeReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mGoToStarExchangeReceiver, intentFilter);
    }

    private GoToStarExchangeReceiver mGoToStarExchangeReceiver;

    /**
     * Star_Receiver_Action finishes the activity and routes to the main page,
     * EXCHANGE_RECEIVER_ACTION only finishes it, and REPLIES_RECEIVER_ACTION shows the text from
     * the REPLIES_RECEIVER_DATA extra as a toast.
     */
    private class GoToStarExchangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("Star_Receiver_Action".equals(action)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        SCareLog.e("星币兑换页面已关，切换首页");
                        // finish only asks the activity to close, so getActivity still returns it
                        // here and can serve as the context for the route.
                        LinkCenter.route(getActivity(), "voc://view/main"); //星币兑换，跳转首页
                    }
                } else if ("EXCHANGE_RECEIVER_ACTION".equals(action)) { //关闭当前页面
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if ("REPLIES_RECEIVER_ACTION".equals(action)) {
                    String toastText = intent.getStringExtra("REPLIES_RECEIVER_DATA");
                    BlueToastUtil.show(getActivity(), toastText);
                }
            }
        }
    }

    /**
     * Any earlier web view is destroyed through a short-lived lifecycle wrapper first, then a new
     * match-parent view is added to the container and the lifecycle, video and key-event helpers
     * are rebuilt so none of them point at the old view.
     */
    protected void initWebView() {
        if(wv_browser!=null){
            new DefaultWebLifeCycleImpl(wv_browser).onDestroy();
        }
        wv_browser = new ProgressWebView(getContext());
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wv_browser.setLayoutParams(layoutParams);
        binding.clubWebContainer.addView(wv_browser);

        webLifeCycle = new DefaultWebLifeCycleImpl(wv_browser);
        mVideoImpl = createIVideoCallBack(wv_browser);
        // The event handler is given the same video object the web view gets below, so key and
        // back handling can act on full-screen video.
        mEventHandlerImpl = EventHandlerImpl.getInstantce(wv_browser, mVideoImpl);

        wv_browser.registerWebViewCallBack(createWebViewCallBack(), mVideoImpl);
        // Network images are blocked at the start, and the cache is cleared and switched to
        // no-cache so every load fetches fresh content from the network.
        wv_browser.getSettings().setBlockNetworkImage(true);
        wv_browser.clearCache(true);
        wv_browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    @Override
    public void initData() {
        // Hides the go-to-top button when run; the button's click scrolls the page back to the
        // top.
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                binding.goToTop.setVisibility(View.GONE);
            }
        };
        binding.goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTop();
            }
        });

    }

    /**
     * Writes the label into the left header text and makes the header's back area call pop, so
     * back goes through the video event handler first.
     */
    protected void initHeader(String left) {
        binding.clubTitleTvLeft.setText(left);

        binding.clubTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    protected void showHeader() {
        // The header is kept hidden when the host is a ZurpriseDetailActivity or a
        // ZmeDetailActivity.
        if (!(getActivity() instanceof ZurpriseDetailActivity) && !(getActivity() instanceof ZmeDetailActivity)) {
            binding.clubWebLlHeader.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeader() {
        // binding can be null when this is called before the view is bound or after it is torn
        // down.
        if (binding != null) {
            binding.clubWebLlHeader.setVisibility(View.GONE);
        }
    }

    protected void showGoTop() {
        if (!mIsZcircleModeIsVideoFloating) {
            binding.goToTop.setVisibility(View.VISIBLE);
        }
    }

    protected void hideGoTop() {
        // Changes visibility only when the button is showing.
        if (binding.goToTop.getVisibility() == View.VISIBLE) {
            binding.goToTop.setVisibility(View.GONE);
        }
    }

    public void setZcircleModeIsVideoFloating(boolean flag) {
        mIsZcircleModeIsVideoFloating = flag;
    }

    protected void goTop() {
        wv_browser.scrollTo(0, 0);
    }

    /**
     * Pull-to-refresh starts disabled until the presenter calls setRefreshEnable(true); the header
     * is full width and wraps its height (-1, -2), with 15dp top and 10dp bottom padding.
     */
    private void initPtrRefresh() {
        setRefreshEnable(false);

        final MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(new int[]{Color.GRAY});
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        materialHeader.setLayoutParams(layoutParams);
        materialHeader.setPadding(0, ScreenUtil.dip2px(getContext(), 15), 0, ScreenUtil.dip2px(getContext(), 10));
        materialHeader.setPtrFrameLayout(ptr_refresh);
        ptr_refresh.disableWhenHorizontalMove(true);
        ptr_refresh.setPinContent(true);
        ptr_refresh.setHeaderView(materialHeader);
        ptr_refresh.addPtrUIHandler(materialHeader);
        ptr_refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the page is scrolled to the very top, so
                // dragging down inside a scrolled page still scrolls the page.
                return wv_browser.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The spinner keeps showing until refreshComplate is called after the reload.
                reload();
            }
        });
    }

    /**
     * Retry from the empty view clears the no-network flag and reloads the current page.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType errorType) {
        isNoNetwork = false;
        reload();
    }

    /**
     * Subclasses can override this to supply their own page callbacks; the base version handles
     * errors, links, file choosing, dialogs and downloads.
     */
    protected HYWebViewCallBack createWebViewCallBack() {
        return new HYWebViewCallBack() {

            @Override
            public void pageStarted(String s) {

            }

            @Override
            public void pageFinished(String url) {

            }

            @Override
            public void onError() {
                // Shows the no-network view only when the device really has no connection; other
                // load errors change nothing here.
                showNoNetwork();
            }

            @Override
            public boolean overrideErrorUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public boolean overrideUrlLoading(WebView webView, String s) {
                // Every URL goes to the router with this fragment as context, and returning true
                // stops the WebView from navigating by itself; the router decides whether to load
                // it here or open another screen.
                RouterManager.get(getContext()).routeBy(HybirdWebBaseFragment.this, s);
                return true;
            }

            // Lets the page pick exactly one image: type 1 passes the first path from the album
            // list, type 2 the taken photo, and type 3 passes null. For types 1 and 2 the callback
            // is skipped when the path is empty or the file does not exist. Returning true tells
            // the WebView an answer will come later.
            @Override
            public boolean onShowFileChooser(final ValueCallback<Uri[]> filePathCallback) {
                if (getActivity().isFinishing()) {
                    return false;
                }
                ImagePicker.with(getContext())
                        .setTotalCount(1, "")
                        .setCallback(new ImagePickerCallback() {
                            @Override
                            public void onImgPickFinish(int resultType, Bitmap takePicBitmap, String takePicPath, List<String> albumImgsPath) {
                                switch (resultType) {
                                    case 1:
                                        if (StringUtil.isNullOrZero(albumImgsPath) || StringUtil.isEmpty(albumImgsPath.get(0)) || (!new File(albumImgsPath.get(0)).exists())) {
                                            return;
                                        }
                                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(albumImgsPath.get(0)))});

                                        break;
                                    case 2:
                                        if (StringUtil.isEmpty(takePicPath) || (!new File(takePicPath).exists())) {
                                            return;
                                        }
                                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(takePicPath))});

                                        break;
                                    case 3:
                                        filePathCallback.onReceiveValue(null);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).start();

                return true;
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
                // The result must be confirmed or cancelled, or the page's script stays blocked;
                // the dialog's dismiss listener does this.
                showJsAlert(message, result);
            }

            @Override
            public void onJsConfirm(WebView view, String url, String message, JsResult result) {
                showJsConfirm(message, result);
            }

            @Override
            public boolean onEventPush(int id, String url) {

                return false;
            }

            @Override
            public void onDownload(String url, String contentDisposition, String mimetype) {
                doDownload(url, contentDisposition, mimetype);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {

            }

            @Override
            public String getErrorLinkRegexString() {

                return null;
            }

            @Override
            public void dispatchKeyEvent(KeyEvent event) {

            }
        };
    }

    /**
     * Logs the request and hands the URL to any activity that can view it; the disposition and
     * MIME type are only logged.
     */
    protected void doDownload(String url, String contentDisposition, String mimetype) {
        Log.error("doDownload------------>" + url + " " + contentDisposition + " " + mimetype);
        downloadByBrowser(url);
    }

    /**
     * Opened as a browsable view intent; if no activity can handle the URL the exception is
     * printed and the download is dropped.
     */
    private void downloadByBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from initWebView for each new web view, so a subclass override supplies the video
     * handler for every rebuilt view.
     */
    protected VideoImpl createIVideoCallBack(final WebView wv_browser) {
        return new VideoImpl(getActivity(), wv_browser);
    }

    /**
     * Drops session and persistent cookies for all sites; the null callbacks mean the outcome is
     * not reported, and any exception is printed and ignored.
     */
    @Override
    public void resetUserCookie() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (wv_browser != null) {
            wv_browser.loadUrl(url);
        }
    }

    /**
     * Posted to the web view's queue so the reload runs on the UI thread after work already
     * waiting there; nothing happens before the view exists.
     */
    @Override
    public void reload() {
        if (wv_browser == null) {
            return;
        }
        wv_browser.post(new Runnable() {
            @Override
            public void run() {
                wv_browser.reload();
            }
        });
    }

    @Override
    public void setRefreshEnable(final boolean enable) {
        if (ptr_refresh == null) {
            return;
        }
        // Posted so the change runs on the UI thread after any queued layout work.
        ptr_refresh.post(new Runnable() {
            @Override
            public void run() {
                ptr_refresh.setEnabled(enable);
            }
        });
    }

    /**
     * Runs the script through the web view's exec after delayTime milliseconds; nothing runs if
     * the activity is gone or finishing, the view is missing or the script is empty. The callback
     * argument is not passed to exec.
     */
    @Override
    public synchronized void evaluateJavascript(final String script, ValueCallback<String> callback, long delayTime) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (wv_browser != null && !TextUtils.isEmpty(script)) {
            wv_browser.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wv_browser.exec(script);
                }
            }, delayTime);
        }
    }

    public boolean canGoBack() {
        if (wv_browser != null) {
            return wv_browser.canGoBack();
        }
        return false;
    }

    /**
     * Steps back only when history exists; otherwise nothing happens and the caller must handle
     * closing.
     */
    public void goBack() {
        if (wv_browser != null) {
            if (wv_browser.canGoBack()) {
                wv_browser.goBack();
            }
        }
    }

    /**
     * With refresh true, this sets an OK result carrying key_refresh_page and goes straight to the
     * activity's back handling, skipping pop's video handler; with false it uses pop.
     */
    @Override
    public void close(final boolean refresh) {
        wv_browser.post(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    Bundle data = new Bundle();
                    data.putBoolean("key_refresh_page", true);
                    setFragmentResult(Activity.RESULT_OK, data);
                    getBaseActivity().onBackPressedSupport();
                } else {
                    pop();
                }
            }
        });
    }

    /**
     * 设置刷新上一页的结果
     */
    public void refreshPrePage() {
        Log.error("refreshPrePage------>");
        // Only records the result; it does not leave the page, so the previous page gets it when
        // this one closes.
        wv_browser.post(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putBoolean("key_refresh_page", true);
                setFragmentResult(Activity.RESULT_OK, data);
            }
        });

    }

    @Override
    public void refreshComplate() {
        // Ends the spinner only when a refresh is actually running.
        if (ptr_refresh != null && ptr_refresh.isRefreshing()) {
            ptr_refresh.post(new Runnable() {
                @Override
                public void run() {
                    ptr_refresh.refreshComplete();
                }
            });

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTitle(boolean show, String title) {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If full-screen video is showing, the navigation bar is hidden again because returning to the
     * screen can bring it back; the presenter then gets its resume call.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.error("onResume---------->");
        if (mVideoImpl != null && mVideoImpl.isOnShowCustomView()) {
            mVideoImpl.hideNavigationBar();
        }
        mPresenter.onResume();
    }

    /**
     * Showing or hiding a fragment does not run onResume or onPause, so the web view is resumed or
     * paused here by the new hidden state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.error("onHiddenChanged---------->" + hidden);
        if (webLifeCycle == null) {
            return;
        }
        if (!this.isHidden()) {
            webLifeCycle.onResume();
        } else {
            webLifeCycle.onPause();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        Log.error("onAttach----------->");
        super.onAttach(activity);
    }

    /**
     * The presenter is released first, then the web view is destroyed and the soft keyboard
     * hidden; the keyboard step runs only when a lifecycle wrapper exists.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.error("onDetach----------->");
        mPresenter.onDestroy();
        if (webLifeCycle != null) {
            webLifeCycle.onDestroy();
            getSupportDelegate().hideSoftInput();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.error("onDestroyView----------->");
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.error("onPause---------->");
        mPresenter.onPause();
    }

    /**
     * The receiver is unregistered while the activity is still available; if getActivity is
     * already null the step is skipped.
     */
    @Override
    public void onDestroy() {
        Log.error("onDestroy---------->");
        if (getActivity() != null) {
            if (mGoToStarExchangeReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mGoToStarExchangeReceiver);
                Log.error("unregisterReceiver---------->mGoToStarExchangeReceiver");
            }

        }
        super.onDestroy();
    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void setTitle(String title) {
        // Uses the same left header text that initHeader fills with the back label, so a page
        // title replaces that label.
        binding.clubTitleTvLeft.setText(title);
    }

    protected String getTitleText() {
        return null;
    }

    /**
     * Shows a one-button dialog with the script's message; nothing is shown once the activity is
     * destroyed or finishing. Any dismissal resolves the result, confirming only when the button
     * set isCertain first.
     */
    protected void showJsAlert(String message, final JsResult result) {
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        isCertain = false;
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        singleBtnDialog
                .setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                    @Override
                    public void doAterConfirm() {
                        isCertain = true;
                    }
                })
                .setOnDismissListener(di -> {
                    if (isCertain) {
                        result.confirm();
                    } else {
                        result.cancel();
                    }
                });
        singleBtnDialog.setTitle("温馨提示");
        singleBtnDialog.setContent(message);
        singleBtnDialog.setConfirmBtnText(getString(R.string.club_post_button_sure));
        singleBtnDialog.show();
    }

    /**
     * Cancels the result at once when the activity is going away, so the page's script does not
     * wait. Otherwise a two-button dialog opens, and its dismiss listener confirms only after the
     * confirm button; cancel and any other dismissal cancel.
     */
    protected void showJsConfirm(String message, final JsResult result) {
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            result.cancel();
            return;
        }
        isCertain = false;
        SingleBtnDialog confirmDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.ALL_TYPE);
        confirmDialog
                .setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                    @Override
                    public void doAterConfirm() {
                        isCertain = true;
                    }

                    @Override
                    public void doAterCencel() {
                        isCertain = false;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isCertain) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setContent(message);
        confirmDialog.show();
    }

    /**
     * The header is shown so the user can still go back, and this fragment is the empty view's
     * retry listener.
     */
    protected void showNoNetwork() {
        if (!WebDefaultSettingManager.isNetworkConnected(getContext())) {
            showHeader();
            mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
        }
    }

    public void onHYLoadingFinished() {

    }

    /**
     * Returns true only when the video event handler used the key; with no handler it returns
     * false so the activity handles the key itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.error("onKeyDown--------------->fragment");
        return mEventHandlerImpl != null && mEventHandlerImpl.onKeyDown(keyCode, event);
    }

    /**
     * The event handler gets the first chance at back; when its back returns false, the activity's
     * own back handling runs.
     */
    @Override
    public void pop() {
        Log.error("pop-------->");
        if (mEventHandlerImpl != null && mEventHandlerImpl.back()) {
            // back navigation already performed by the event handler
        } else {
            getBaseActivity().onBackPressedSupport();
        }
    }

    /**
     * Marks that the state passed to onViewCreated came from onSaveInstanceState; it is reset
     * there once the state is restored.
     */
    private boolean onSaveInstanceState = false;

    /**
     * The flag and the presenter's data are written before super so onViewCreated can tell a
     * restore from a first start.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("onSaveInstanceState", true);
        mPresenter.saveData(outState);
        super.onSaveInstanceState(outState);
    }

    public void setUserCookie(final String url, final List<Cookie> cookies) {
    }

    @Override
    public void setUserCookie(final String cookieUrl, final String cookie, String token, String appid) {
    }

    /**
     * Returns null while the activity is missing, destroyed or finishing, so callers must handle
     * null.
     */
    @Override
    public Intent getActivityIntent() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            return getActivity().getIntent();
        }
        return null;
    }

    /**
     * Debounces routed launches: the intent starts only when more than 1000 ms have passed since
     * the router's last match. For example, a last match at 10,000 and now 10,500 gives 500, so
     * nothing starts, yet true is still returned so the router treats the intent as handled. A
     * null intent returns false.
     */
    @Override
    public boolean onHandleRouteIntent(@Nullable Intent intent) {
        if (intent != null) {
            long now = System.currentTimeMillis();
            long lastTime = RouterUtil.getLastMatchTime();
            if (now - lastTime > 1000) {
                doNextForResult(null, intent, 0);
                RouterUtil.resetLastMatchTime();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showMsg(String info) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), info, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The dialog is kept in reportDialog so a later configuration change can restyle it.
     */
    @Override
    public void openZReportDialog(String detailUrl, int objId, int objectType, String objectText) {
        reportDialog = new PostReportDialog(getBaseActivity(), detailUrl, objId, objectType, objectText, null);
        reportDialog.show();
    }

    /**
     * After a configuration change, such as rotation or a dark-mode switch, this resumes the web
     * view, reloads the header colours from resources for the new mode and applies the web view's
     * dark-mode settings. It rebuilds the no-network view when offline and re-reads the go-to-top
     * size and margin. It pads the video parent 0 in landscape and 100 in portrait, restyles any
     * report dialog, and tells the page the new mode.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webLifeCycle != null) {
            webLifeCycle.onResume();
        }
        binding.clubWebLlHeader.setBackgroundColor(getResources().getColor(R.color.club_base_background));
        binding.clubTitleIvLeft.getDrawable().setTint(getResources().getColor(R.color.club_tint_color));
        binding.clubTitleTvLeft.setTextColor(getResources().getColor(R.color.club_common_title_color));
        wv_browser.initDarkModeSetting();

        // When offline, a fresh EmptyView is built so the no-network view is inflated again with
        // resources for the new configuration.
        if (isNoNetwork) {
            mEmptyView.resetNormalView();
            mEmptyView = new EmptyView(getContext(), binding.clubWebEmpty);
            mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
        } else {
            mEmptyView.resetNormalView();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.goToTop.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.club_40dp);
        layoutParams.width = (int) getResources().getDimension(R.dimen.club_40dp);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.club_dp_web_gototop_margin_bottom);
        binding.goToTop.setLayoutParams(layoutParams);

        if (mVideoImpl != null && mVideoImpl.isOnShowCustomView()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mVideoImpl.setMovieParentViewPadding(0);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mVideoImpl.setMovieParentViewPadding(100);
            }
        }
        if (reportDialog != null) {
            reportDialog.updateDarkModeUI();
        }
        notifyDarkModeToH5(isDarkMode());
    }

    /**
     * Reads night mode from the global application context on API 29 (Q) and above; on older
     * versions it always reports false.
     */
    private boolean isDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ((Configuration.UI_MODE_NIGHT_YES == (CommonData.getGlobalContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)));
        }
        return false;
    }

    private void notifyDarkModeToH5(boolean darkMode) {
        // For example, dark mode on gives the script javascript:darkModeHandler(true), run with no
        // delay.
        String operationScript = "javascript:darkModeHandler(" + darkMode + ")";
        evaluateJavascript(operationScript, null, 0);
    }

    /**
     * Calls the page's moreButtonShow function; nothing native is hidden here.
     */
    public void hideReplyDialog() {
        Log.verbose("regex H5交互-------", "moreButtonShow");
        evaluateJavascript("javascript:moreButtonShow()", null, 0);
    }

    /**
     * Returns 0 when no video handler exists.
     */
    public long getCustomViewHideTime() {
        if (mVideoImpl != null) {
            return mVideoImpl.getmCustomViewHideTime();
        }
        return 0;
    }

    /**
     * With phone-state permission it sends the page the device id, falling back to a generated
     * UUID when the id is empty, joined by an underscore to the SIM serial inside a JSON object. A
     * second argument is the RSA-encrypted id quoted as a JavaScript string, or the bare literal 0
     * when the id is empty. Without permission it asks on the UI thread: success calls this method
     * again, refusal goes back in history or finishes the activity, and never-ask-again does
     * nothing.
     */
    public void getIMEI() {
        if (PermissionUtil.hasREAD_PHONE_STATE()) {
            String imei = SystemUtil.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = DeviceUtil.getUUID(ClubController.getContext());
            }
            String iccid = SystemUtil.getSimSerialNumber();
            String isSupportSigin = "0";
            if (imei != null && imei.length() > 0) {
                isSupportSigin = "'" + RSAUtil.encryptDataByPublicKey(imei.getBytes(), RSAUtil.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+igqJLl2JNXVXsKJ4ejz6q9DmjctJuIznNaNFL0wWVP4tdmZ4uYMBLwmgmFTAdJao/9OPzMwi91AjwDkpGrh3Lvr8TQqpwzyv+AcwvwtJ6MuqVTgwtrrF0KzrGp9A2SwF9oAF3nsjuFJdayc7cGa0WnBUsZJxUn5ACXv6gFSPgQIDAQAB")) + "'";
            }
            // The id and serial are inserted without escaping, giving for example
            // {"imei":"abc_123"}, so the result is a JavaScript object literal rather than a
            // string.
            String imeiJSON = "{\"imei\":" + "\"" + imei + "_" + iccid + "\"}";
            String operationScript = "javascript:getIMEI(" + imeiJSON + "," + isSupportSigin + ")";
            evaluateJavascript(operationScript, null, 0);
        } else {
            if (wv_browser != null) {
                wv_browser.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess() {
                                    getIMEI();
                                }
                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    if (canGoBack()) {
                                        goBack();
                                    } else {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                }
                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                }
                            }, new RxPermissions(getActivity()));
                        }
                    }
                });
            }
        }
    }


    //添加日历事件
    public void insertCalendarEvent(String title, String describe, String begin, String end) {
        if (getActivity() == null) {
            return;
        }
        if (StringUtil.isEmpty(begin) || StringUtil.isEmpty(end)) {
            showMsg("开始时间或结束时间不能为空");
            return;
        }
        if (Long.parseLong(begin) >= Long.parseLong(end)) {
            showMsg("开始时间不能大于或等于结束时间");
            return;
        }
        if (Long.parseLong(end) <= System.currentTimeMillis()) {
            showMsg("结束时间不能小于当前时间");
            return;
        }
        // Both calendar permissions are needed; otherwise they are requested, and never-ask-again
        // leads to the settings dialog.
        if (PermissionUtil.hasREAD_CALENDAR() && PermissionUtil.hasWRITE_CALENDAR()) {
            addCalendarEvent(title, describe, begin, end);
        } else {
            if (wv_browser != null) {
                wv_browser.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            PermissionUtil.readAndWriteCalendarPermission(new PermissionUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess() {
                                    addCalendarEvent(title, describe, begin, end);
                                }

                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    showMsg("没有权限执行");
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    displayPermissionMessageAndExit();
                                }
                            }, new RxPermissions(getActivity()));
                        }
                    }
                });

            }
        }
    }

    /**
     * Reports the calendar insert to the page as getAddCalendarEventState(1) on success or (0) on
     * failure; the reminder result is only logged or shown as a toast and does not reach the page.
     */
    private void addCalendarEvent(String title, String describe, String begin, String end) {
        CalendarUtil.addCalendarEvent(getActivity(), title, describe, Long.parseLong(begin), Long.parseLong(end), new CalendarUtil.CalendarCallback() {
            @Override
            public void onInsertCalendarEventSucceed() {
                String operationScript = "javascript:getAddCalendarEventState(" + "1" + ")";
                evaluateJavascript(operationScript, null, 0);
            }

            @Override
            public void onInsertCalendarEventFail() {
                String operationScript = "javascript:getAddCalendarEventState(" + "0" + ")";
                evaluateJavascript(operationScript, null, 0);
            }

            @Override
            public void onInsertAlarmEventSucceed() {
                SCareLog.d("insertCalendarEvent", "插入闹钟提醒事件成功");
            }

            @Override
            public void onInsertAlarmEventFail() {
                showMsg("插入闹钟提醒事件失败");
            }
        });
    }

    /**
     * Shows a dialog with a transparent window background explaining the calendar permission; its
     * button dismisses the dialog and opens this app's system details page for this package in a
     * new task.
     */
    private void displayPermissionMessageAndExit() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_layout_permission_alert_uilib, null);
        TextView tvContent = view.findViewById(R.id.tv_permission_content_uilib);
        Button btToSystem = view.findViewById(R.id.bt_to_system_uilib);
        tvContent.setText(R.string.club_permission_content_calendar);
        btToSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent appDetailIntent = new Intent();
                appDetailIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appDetailIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                appDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(appDetailIntent);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
