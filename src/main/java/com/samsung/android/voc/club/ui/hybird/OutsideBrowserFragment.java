/*
 * Shows an outside web page in the hybrid WebView and links it to the app. Custom action URLs
 * report the login state or ask for a login. Whitelisted app schemes open other apps, and any
 * other link goes to the app router. When a page asks for a login while the user is signed out,
 * its callback URL is kept in mCallLoginUrl and LoginActivity starts; the RxBus subscription
 * reloads that URL when a login result string arrives. A failed load shows the no-network view,
 * and pageFinished clears it on the next good load.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.base.HybirdHttpUtils;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragment;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.web.HybirdWebView;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OutsideBrowserFragment extends HybirdWebBaseFragment {

    /**
     * Set only by getPresenter, so getTitleText returns null until getPresenter has run once.
     */
    private OutsideBrowserFragmentPresenter mPresenter;

    @Override
    public OutsideBrowserFragmentPresenter getPresenter(){
        // ViewModelProvider scoped to this fragment hands back the same presenter instance on
        // every call, so repeated calls reassign the same object.
        return mPresenter = new ViewModelProvider(this).get(OutsideBrowserFragmentPresenter.class);
    }
    /**
     * Runs mRunnableFadeOut for the go-to-top button; the scroll listener keeps reposting it so it
     * fires only after scrolling stops.
     */
    private Handler mHandler = new Handler();
    /**
     * Subscription to login result strings, created in registerRxBus and disposed in removeRxBus.
     */
    private Disposable mDisposable;



    /**
     * True when opened with the shop argument; pop then skips the page's own back handling and
     * leaves the screen at once.
     */
    private boolean mIsSamsungShop = false;
    /**
     * Set by onError and read by pageFinished, so the error view survives only the load that
     * failed; pageFinished then clears it for the next load.
     */
    private boolean mIsError = false;
    @Override
    protected void initWebView() {
        super.initWebView();
        // The argument key and the value it must hold are the same literal; a missing bundle or
        // any other value keeps the default user agent.
        if (getArguments() != null && "samsungshop".equals(getArguments().getString("samsungshop"))) {
            wv_browser.getSettings().setUserAgentString("samsungmembers");
            mIsSamsungShop = true;

        }
    }

    /**
     * Callback URL from a callLogin request made while signed out. Null means no login is awaited,
     * and RxBus events are then ignored.
     */
    private String mCallLoginUrl = null;
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Subscribed on the io scheduler but observed on the main thread, because the handler
        // touches the WebView and shows toasts.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                        // Events that arrive with no pending URL are dropped. Strings other than
                        // the two results leave the URL pending for a later event.
                        if(s != null && mCallLoginUrl != null){
                            String userId = LoginUtils.getInstance().getUserId();
                            wv_browser.getSettings().setUserAgentString("samsungmembers");
                            if(s.equals("loginSuccess"))
                            {
                                toastL(ClubController.getContext().getString(R.string.club_tips_login_success));
                                // The user ID is added only when the callback host matches the
                                // opened page. With user id 7 the query is ?guid=7; for another
                                // host it is ?isGalaxyAppLogin=false, the same as a failed login.
                                wv_browser.loadUrl(mCallLoginUrl + (isOpenedHost(mCallLoginUrl) ? "?guid=" + userId : "?isGalaxyAppLogin=false"));
                                // Clearing the pending URL turns later result events into no-ops
                                // until another callLogin request arrives.
                                mCallLoginUrl = null;
                            }
                            else if (s.equals("loginFail"))
                            {
                                toastL(ClubController.getContext().getString(R.string.club_tips_login_fail));
                                wv_browser.loadUrl(mCallLoginUrl+"?isGalaxyAppLogin=false");
                                mCallLoginUrl = null;
                            }
                        }
                });
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void initView(View view) {
        // The try wraps the base setup. A NullPointerException whose message mentions WebView or
        // webkit shows the web-core toast and finishes the activity; any other is caught and
        // nothing more happens.
        try {
            super.initView(view);
            showHeader();
            wv_browser.setOnScrollChangeListener(new HybirdWebView.OnScrollChangeListener() {

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                    KLog.d("已经到达地端");
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    KLog.d("已经到达顶端");
                    // At the top the button hides at once and the pending fade-out is cancelled,
                    // so it cannot fire later.
                    hideGoTop();
                    mHandler.removeCallbacks(mRunnableFadeOut);
                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    KLog.d("正在滑动");
                    showGoTop();
                    // Removing before reposting restarts the 2500 ms timer on every scroll event,
                    // so the button fades 2.5 s after the last scroll.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

            });
        } catch (NullPointerException e) {
            if((e.getMessage() != null && e.getMessage().contains("WebView")) || e.getMessage() != null && e.getMessage().contains("webkit")){
                toastL(ClubController.getContext().getString(R.string.club_h5_pop_tip_webcore_unused));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    protected String getTitleText() {
        return mPresenter == null?null:mPresenter.getTitle();
    }

    @Override
    protected HYWebViewCallBack createWebViewCallBack() {
        return new HYWebViewCallBack() {
            @Override
            public void onError() {
                // isNoNetwork belongs to the base class; mIsError keeps the next pageFinished from
                // resetting the empty view.
                isNoNetwork = true;
                mIsError = true;
                showNoNetwork();
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
                showJsAlert(message, result);
            }

            @Override
            public void onJsConfirm(WebView view, String url, String message, JsResult result) {
                showJsConfirm(message, result);
            }

            @Override
            public boolean overrideErrorUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void dispatchKeyEvent(KeyEvent event) {

            }

            @Override
            public void onDownload(String url, String contentDisposition, String mimeType) {
                doDownload(url, contentDisposition,mimeType);
            }

            @Override
            public String getErrorLinkRegexString() {
                return null;
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                return false;
            }

            @Override
            public void pageFinished(String url) {
                // Network images are unblocked once the page has finished, whether or not the load
                // failed.
                wv_browser.getSettings().setBlockNetworkImage(false);
                // For a failed load, onError runs before pageFinished, so the no-network view
                // stays up; a later good load resets it to the normal view.
                if (!mIsError) {
                    if (mEmptyView != null)
                        mEmptyView.resetNormalView();
                }
                mIsError = false;
            }

            @Override
            public void pageStarted(String url) {

            }

            @Override
            public void onTouchEvent(MotionEvent event) {

            }

            // Always returns true, so every push counts as handled whether or not an app opened;
            // any exception is printed and also ends in true.
            @Override
            public boolean onEventPush(int stateCode, String params) {
                try {
                    // A push that has no scheme parameter and does not start with one of the
                    // listed app prefixes is ignored.
                    if (!params.contains("scheme") && !params.startsWith("sassistant://") && !params.startsWith("samsungapps://") &&
                            !params.startsWith("normalbetasamsungapps://") && !params.startsWith("eshopapp://") &&
                            !params.startsWith("alipays://") && !params.startsWith("weixin://")
                    ) {
                        return true;
                    }

                    // An http link that carries scheme=<app link> in its query is reduced to that
                    // app link. If the query has no scheme parameter, params becomes null and the
                    // push is dropped.
                    if (params.contains("scheme")) {
                        Uri uri = Uri.parse(params);
                        params = uri.getQueryParameter("scheme");
                    }
                    if (params == null)
                        return true;
                    // A null type means the link is not on the whitelist; the intent is built
                    // first, but the method returns before using it.
                    String type = HybirdHttpUtils.getWhiteSchemeType(params);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params));

                    // NEW_TASK lets the other app start in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (type == null)
                        return true;
                    switch (type) {
                        case "normalbetasamsungapps://": {
                            // Removing the beta detail prefix leaves the package name. For the one
                            // listed package, the store opens only when that package is not
                            // installed; when it is installed, the case breaks and nothing opens.
                            String packageName = params.replace("normalbetasamsungapps://BetaTestProductDetail/", "");
                            if (packageName
                                    .equals("com.samsung.android.app.sreminder")) {
                                boolean isInstall = isInstall(packageName);
                                if (!isInstall) {
                                    jumpThirdApp(intent, type);
                                    return true;
                                }
                            } else {
                                jumpThirdApp(intent, type);
                                return true;
                            }
                            break;
                        }
                        case "samsungapps://": {
                            // Works like the beta case, except every path returns here: the listed
                            // package opens nothing once it is installed.
                            String packageName = params.replace("samsungapps://ProductDetail/", "");
                            if (packageName
                                    .equals("com.samsung.android.app.sreminder")) {
                                boolean isInstall = isInstall(packageName);
                                if (!isInstall) {
                                    jumpThirdApp(intent, type);
                                }
                                return true;
                            } else {
                                jumpThirdApp(intent, type);
                                return true;
                            }
                        }
                        case "sassistant://": {
                            String tipToUser = getString(R.string.club_h5_pop_tip_to_user_setup_salife);
                            // These app cases count an app as installed when any activity resolves
                            // the intent; if none does, a one-button tip names what to install.
                            boolean isInstall = isInstall(intent);
                            if (isInstall) {
                                jumpThirdApp(intent, type);
                            } else {
                                showDialogTip(tipToUser);
                            }
                        }
                        break;

                        case "eshopapp://": {
                            String tipToUser = getString(R.string.club_h5_pop_tip_to_user_setup_eshop);
                            boolean isInstall = isInstall(intent);
                            if (isInstall) {
                                jumpThirdApp(intent, type);
                            } else {
                                showDialogTip(tipToUser);
                            }
                        }
                        break;

                        case "alipays://": {
                            String tipToUser = getString(R.string.club_h5_pop_tip_to_user_setup_ali);
                            boolean isInstall = isInstall(intent);
                            if (isInstall) {
                                jumpThirdApp(intent, type);
                            } else {
                                showDialogTip(tipToUser);
                            }
                            break;
                        }

                        // Any other whitelisted type falls into the last case and shows the
                        // generic third-app tip.
                        default:
                        case "weixin://": {

                            String tipToUser = getString(R.string.club_h5_pop_tip_to_user_setup_third_app);
                                boolean isInstall = isInstall(intent);
                                if (isInstall) {
                                    jumpThirdApp(intent, type);
                                } else {
                                    showDialogTip(tipToUser);
                                }

                            break;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                // A null URL is reported as not handled here.
                if(url == null){
                    return false;
                }
                // loginStatus only reports the state. The callback gets ?guid=<id> when the user
                // is signed in, the ID is known and the host matches the opened page; otherwise it
                // gets ?isGalaxyAppLogin=false.
                if (url.startsWith("action://smembers.loginStatus?callbackUrl=")) {
                    String userId = LoginUtils.getInstance().getUserId();
                    view.getSettings().setUserAgentString("samsungmembers");
                    String urlValue = url.replace("action://smembers.loginStatus?callbackUrl=", "");
                    if(LoginUtils.isLogin() && userId != null && isOpenedHost(urlValue)){
                        view.loadUrl(urlValue+"?guid="+userId);
                    }else{
                        view.loadUrl(urlValue+"?isGalaxyAppLogin=false");
                    }

                    return true;
                }else if (url.startsWith("action://smembers.callLogin?callbackUrl=")) {
                    String userId = LoginUtils.getInstance().getUserId();

                    // When signed out, the callback is stored for the RxBus handler and
                    // LoginActivity starts; the page reloads only when a login result event
                    // arrives.
                    if (!LoginUtils.isLogin()) {
                        mCallLoginUrl = url.replace("action://smembers.callLogin?callbackUrl=", "");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                    } else {
                        view.getSettings().setUserAgentString("samsungmembers");
                        String urlValue = url.replace("action://smembers.callLogin?callbackUrl=", "");
                        // The signed-in path follows the loginStatus rule, but an empty ID also
                        // falls back to ?isGalaxyAppLogin=false.
                        if (!TextUtils.isEmpty(userId) && isOpenedHost(urlValue))
                            view.loadUrl(urlValue + "?guid=" + userId);
                        else
                            view.loadUrl(urlValue+"?isGalaxyAppLogin=false");
                    }

                    return true;
                }
                // Any other URL is logged at error level and offered to the router; a false result
                // reports it as not handled here.
                Log.error("url------>" + url);
                return handleRoute(url);

            }
        };
    }

    /**
     * The user ID goes only to an address on the host of the page this browser was opened with.
     */
    private boolean isOpenedHost(String url) {
        // Hosts are compared case-insensitively, so host A and host a match. A URL with no host,
        // or a bundle with no key_url entry, never matches.
        String opened = getArguments() != null ? getArguments().getString("key_url") : null;
        String host = Uri.parse(url).getHost();
        return opened != null && host != null && host.equalsIgnoreCase(Uri.parse(opened).getHost());
    }

    private boolean handleRoute(String url) {
        // A route to OutsideBrowserActivity itself returns false rather than opening another
        // browser. A route to any other named component goes to onHandleRouteIntent and returns
        // true. No route, or a route with no component, returns false.
        Intent route = RouterManager.get(getContext()).getRouteIntent("1", "1", url);
        if (route != null) {
            ComponentName componentName = route.getComponent();
            if (componentName != null && !TextUtils.isEmpty(componentName.getClassName())) {
                if (componentName.getClassName().equals(OutsideBrowserActivity.class.getName())) {
                    return false;
                } else {
                    onHandleRouteIntent(route);
                    return true;
                }
            }
        }
        return false;
    }


    private boolean isInstall(Intent intent) {
        // Counts as installed when at least one default-category activity resolves the intent.
        List<ResolveInfo> list = ClubController.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private boolean isInstall(String packageName) {
        // Scans every installed package in a line and compares names exactly; it stops at the
        // first match.
        List<PackageInfo> installedPackages = ClubController.getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName
                    .equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void showDialogTip(String tipToUser) {
        // Confirm-only dialog whose single button just dismisses it; nothing is launched.
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        singleBtnDialog.setConfirmListener(() -> {
            singleBtnDialog.dismiss();
        });

        singleBtnDialog.setTitle(ClubController.getContext().getString(R.string.club_h5_pop_tip_title));
        singleBtnDialog.setContent(tipToUser);
        singleBtnDialog.show();
    }

    /**
     * Store types start directly only when PlatformUtils.isSamsungDevice() is true, otherwise
     * nothing happens. tel: starts directly, and every other type first asks through a dialog. No
     * caller here reads the return value.
     */
    private boolean jumpThirdApp(final Intent intent, String type) {
        if (type.equals("samsungapps://") || type.equals("normalbetasamsungapps://")) {
            if (PlatformUtils.isSamsungDevice()) {
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        } else if(type.equals("tel:")){
            startActivity(intent);
            return true;
        }else{
            showJumpThirdAppDialog(intent, type);
            return true;

        }
    }

    private void showJumpThirdAppDialog(final Intent intent, String type) {
        // The web page is paused while the dialog is up and resumed from the dismiss listener.
        webLifeCycle.onPause();
        // The generic app name stays for any type not listed below, including the last whitelisted
        // case.
        String appName = ClubController.getContext().getString(R.string.club_h5_pop_tip_third_app);
        switch (type) {
            case "sassistant://":
                appName = ClubController.getContext().getString(R.string.club_h5_scheme_salife);
                break;
            case "eshopapp://":
                appName = ClubController.getContext().getString(R.string.club_h5_scheme_eshop);
                break;
            case "alipays://":
                appName = ClubController.getContext().getString(R.string.club_h5_scheme_ali);
                break;
            default:
                break;

        }

        SingleBtnDialog singleBtnDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.ALL_TYPE);
        singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                startActivity(intent);
            }

            @Override
            public void doAterCencel() {

            }
        }).setOnDismissListener(dialogInterface -> {
            webLifeCycle.onResume();
        });
        singleBtnDialog.setTitle(ClubController.getContext().getString(R.string.club_h5_pop_tip_title));
        // The message joins three strings: a prefix, the app name and an open-app suffix.
        singleBtnDialog.setContent(ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user) + appName + ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user_open_third_app));
        singleBtnDialog.show();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        super.setOnClickEmptyErrorListener(type);
        // The header is shown again after the base class sets up the retry on the empty view.
        showHeader();
    }

    @Override
    public void pop() {
        // When the screen was not opened as the shop, the page's event handler gets the first try
        // at back. Only if that handler is missing or its back() returns false does the activity
        // handle back.
        if(!mIsSamsungShop && mEventHandlerImpl != null && mEventHandlerImpl.back()){
            // back navigation already performed by the event handler
        }else{
            getBaseActivity().onBackPressedSupport();
        }
    }

    @Override
    public void setTitle(String title) {
        // The presenter calls this with a non-empty dialog title, which goes to the header.
        initHeader(title);
    }
}
