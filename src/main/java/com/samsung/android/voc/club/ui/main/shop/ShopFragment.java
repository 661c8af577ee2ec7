package com.samsung.android.voc.club.ui.main.shop;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.HiddenMenuUtil;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.hybird.OutsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.base.HybirdHttpUtils;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseUtils;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.web.ProgressWebView;
import com.samsung.android.voc.club.weidget.web.WebDefaultSettingManager;
import com.samsung.android.voc.club.weidget.web.interfaces.DefaultWebLifeCycleImpl;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.club.weidget.web.interfaces.WebLifeCycle;
import com.samsung.android.voc.club.weidget.web.interfaces.video.VideoImpl;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loading and message hooks of the view contract are left empty. A click on the empty view retries
 * by clearing isNoNetwork and reloading the WebView.
 */
public class ShopFragment extends BaseFragmentForV4<ShopPresenter> implements
    ShopContract.IView, OnEmptyClickListener {
    private static final String TAG = ShopFragment.class.getName();
    /**
     * Created in initWebView from the activity and the WebView, then registered together with the
     * WebView callback.
     */
    protected VideoImpl mVideoImpl;
    private RelativeLayout mClubWebEmptyLayout;
    private EmptyView mEmptyView;
    private ProgressWebView mWebView;
    /**
     * Set by onError and read, then cleared, in pageFinished, so the empty view is reset only when
     * no error was flagged since the previous finished page.
     */
    private boolean mIsError = false;
    /**
     * Set true by onError and set false again when the empty view is clicked.
     */
    public boolean isNoNetwork = false;
    /**
     * Wraps mWebView. It is paused while the third-app dialog is open, driven by onHiddenChanged
     * and destroyed in onDetach.
     */
    private WebLifeCycle webLifeCycle;
    /**
     * Subscription from registerRxBus, disposed in onDestroy.
     */
    private Disposable mDisposable;
    private static final String REQUEST_LOGIN = "REQUEST_LOGIN";
    /**
     * Callback URL saved from a callLogin link while the user is logged out. RxBus login events
     * are ignored while it is null, and it is not cleared afterwards, so later login events reuse
     * the same URL.
     */
    private String mCallLoginUrl = null;
    /**
     * Last value passed to setUserVisibleHint; onResume passes true and onPause passes false.
     */
    private boolean isVisibleToUser;
    private static final String LOAD_URL_WITH_AUTHORIZED_CHECK = "LOAD_URL_WITH_AUTHORIZED_CHECK";
    private static final String LOAD_URL_WITH_LOCAL_STORAGE = "LOAD_URL_WITH_LOCAL_STORAGE";
    private static final String LOAD_NO_NETWORK = "LOAD_NO_NETWORK";
    /**
     * Bundle from onViewCreated. When it is non-null, LiveData changes that arrive while the
     * fragment is invisible are dropped rather than deferred.
     */
    private Bundle savedInstanceState;
    /**
     * Set when a LiveData change arrives while the fragment is invisible; the next
     * setUserVisibleHint call replays the current value and clears it.
     */
    private boolean isNeedToUpdateAfterVisibleToUser = false;

    @Override
    public ShopPresenter getPresenter() {
        // The provider is scoped to this fragment, so the same ShopPresenter and its LiveData
        // value are kept across configuration changes; the factory builds it only on first
        // request.
        return new ViewModelProvider(this, new ShopPresenterFactory()).get(ShopPresenter.class);
    }

    /**
     * Returns the logged-in user id URL-encoded as UTF-8 (for example "a b" becomes "a+b"), or
     * null if encoding throws. Callers append it as the guid query parameter and treat null or
     * empty as "no id".
     */
    private String getEncodeUserId() {
        String userId = LoginUtils.getInstance().getUserId();
        String encodeUserId = null;
        try {
            encodeUserId = URLEncoder.encode(userId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SCareLog.error(TAG, "getEncodeUserIdException:" + e.getMessage());
        }
        return encodeUserId;
    }

    /**
     * Uses the QA address only when the developer hidden menu is on and the host switch preference
     * (default "PRD") holds anything else. Otherwise it builds a login URL whose backUrl is on the
     * same server, read from the voc.shop.server system property or its default.
     */
    private String getShopUrl() {
        // 读取隐藏菜单中切换的环境，默认为PRD
        String stringHostSwitch = SharedPreferencesUtils.getString(ContextProvider.appContext, "host_switch", "PRD");
        // The system property voc.shop.server, where set, names the shop's server (the stand-in) instead.
        String shop = System.getProperty("voc.shop.server", "https://shop-support-online.example");
        String shapeUrl = shop + "/user/communityLogin?backUrl=" + shop + "/promotion/members-exclusive-offer?cid=cn_owned_social_s-community_multi_estore_members-offer_article_app-250417_none";
        if (HiddenMenuUtil.isDeveloper() && !"PRD".equals(stringHostSwitch)) {
            // QA环境地址
            shapeUrl = "https://shop-frontqa.example/user/communityLogin?backUrl=https://shop-frontqa.example/promotion/members-exclusive-offer";
        }
        return shapeUrl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The WebView is built before the RxBus subscription, the LiveData observer and the
        // receiver are set up, so events they deliver find mWebView in place.
        mClubWebEmptyLayout = view.findViewById(R.id.club_web_error);
        mEmptyView = new EmptyView(getActivity(), mClubWebEmptyLayout);
        initWebView(view);
        registerRxBus();
        initLiveDataObserve();
        initReceiver();
    }

    private void initLiveDataObserve() {
        // Observing with the view lifecycle owner means a value already held by the LiveData, for
        // example after recreation, is delivered again once the view is active, and the observer
        // is removed with the view.
        mPresenter.getShopLiveData().observe(getViewLifecycleOwner(), this::handleLiveDataChange);
    }

    /**
     * Null beans are ignored. While the fragment is invisible only a flag is set, so several
     * changes collapse into the latest LiveData value when it is replayed.
     */
    private void handleLiveDataChange(ShopLiveDataBean shopLiveDataBean) {
        if (shopLiveDataBean == null) {
            return;
        }

        if (isVisibleToUser) {
            // fragment可见直接操作
            handleLiveDataEvent(shopLiveDataBean.getStatus(), shopLiveDataBean.getUrl());
        } else if (savedInstanceState == null) {
            // fragment不可见并且不是重建，延迟到fragment可见时操作
            isNeedToUpdateAfterVisibleToUser = true;
        }
    }

    /**
     * Unknown or null statuses do nothing. LOAD_URL_WITH_LOCAL_STORAGE ignores the bean's url and
     * always loads getShopUrl.
     */
    private void handleLiveDataEvent(String status, String url) {
        //status = LOAD_URL_WITH_AUTHORIZED_CHECK, requestUrl = 链接+user_id的全开授权逻辑加载链接
        //status = REQUEST_LOGIN, requestUrl = null, 加载登陆页
        //status = LOAD_URL_WITH_LOCAL_STORAGE, 存入本地url并加载商城url
        //status = LOAD_NO_NETWORK, 无网络提示
        if (LOAD_URL_WITH_AUTHORIZED_CHECK.equals(status)) {
            loadUrlWithAuthorizedCheck(url);
        } else if (REQUEST_LOGIN.equals(status)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (LOAD_URL_WITH_LOCAL_STORAGE.equals(status)) {
            // Cleared so that the freshly loaded login page is not popped by popIntermediatePge as
            // part of an earlier back navigation.
            shouldSkipIntermediate =false;
            saveToLocalStorage();
            loadUrl(getShopUrl());
        }else if(LOAD_NO_NETWORK.equals(status)){
            showNoNetwork();
        }
    }

    /**
     * Each load also goes to JSHookAop with the same URL; nothing happens before the WebView
     * exists.
     */
    private void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    /**
     * An empty url does nothing. localStorage is written into the current page before the choice
     * between the authorization page and a direct load.
     */
    private void loadUrlWithAuthorizedCheck(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        // 商城逻辑：如果用户未同意全开授权，跳转到授权弹窗页进行弹窗，否则直接加载链接
        saveToLocalStorage();
        // The flag defaults to false, so with no stored answer the URL goes through the
        // authorization activity first.
        boolean isAgreed = SharedPreferencesUtils.getBoolean(ContextProvider.appContext, "KEY_IS_AGREED_SHOP_AUTHORIZED_LOGIN", false);
        if (!isAgreed) {
            jumpToShopAuthorizedLoginPage(url);
        } else {
            loadUrl(url);
        }
    }

    private void jumpToShopAuthorizedLoginPage(String url) {
        // 跳转到授权弹窗页面
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ShopAuthorizedLoginActivity.class);
        intent.putExtra("url", url);
        // Request code 1012 must match the check in onActivityResult, where the authorization
        // result comes back.
        startActivityForResult(intent, 1012);
    }

    private void registerRxBus() {
        // Takes every String posted on the bus. Subscription happens on the io scheduler and
        // delivery on the main thread, which LiveData.setValue and the WebView both need.
        mDisposable = RxBus.getDefault().toObservable(String.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::handleRxBusEvent);
    }

    private void handleRxBusEvent(String event) throws Exception {
        // Worked example: with mCallLoginUrl "P" and user id "u 1", a "loginSuccess" event posts
        // "P?guid=u+1", while "loginFail" or "loginCancel" loads "P?isGalaxyAppLogin=false"
        // directly.
        if (event != null && mCallLoginUrl != null) {
            if (event.equals("loginSuccess")) {
                setLoginStatusLiveData(LOAD_URL_WITH_AUTHORIZED_CHECK, mCallLoginUrl + "?guid=" + getEncodeUserId());
            } else if (event.equals("loginFail") || event.equals("loginCancel")) {
                saveToLocalStorage();
                loadUrl(mCallLoginUrl + "?isGalaxyAppLogin=false");
            }
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        isNoNetwork = false;
        reload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isNeedToUpdateAfterVisibleToUser) {
            if (mPresenter.getShopLiveData().getValue() == null){
                return;
            }
            handleLiveDataEvent(mPresenter.getShopLiveData().getValue().getStatus(), mPresenter.getShopLiveData().getValue().getUrl());
            isNeedToUpdateAfterVisibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the main screen resumes only the page it shows and hands no visibility hint
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment invisible so LiveData events that arrive while it is paused are
        // deferred until the next resume.
        setUserVisibleHint(false);
    }

    /**
     * setValue must run on the main thread; every caller here runs there (WebView callback,
     * main-thread RxBus delivery and the broadcast receiver).
     */
    private void setLoginStatusLiveData(String status, String requestUrl) {
        ShopLiveDataBean bean = new ShopLiveDataBean(status, requestUrl);
        mPresenter.getShopLiveData().setValue(bean);
    }

    /**
     * 初始化广播监听
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_shop_login_action"); //登录状态发生变化的通知
        // Registered on the application context's LocalBroadcastManager; onDestroy must unregister
        // from that same instance.
        LocalBroadcastManager.getInstance(ContextProvider.appContext).registerReceiver(mReceiver, filter);
    }

    /**
     * Any login-state broadcast reloads the shop entry URL through LOAD_URL_WITH_LOCAL_STORAGE,
     * whichever page is showing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // 收到登录状态变化通知，重新加载url
            if ("key_shop_login_action".equals(intent.getAction())) {
                setLoginStatusLiveData(LOAD_URL_WITH_LOCAL_STORAGE, getShopUrl());
            }
        }
    };

    /**
     * 将本地保存的社区url写入WebView的localStorage
     */
    private void saveToLocalStorage() {
        // The stored URL defaults to empty, in which case no script runs.
        String url = SharedPreferencesUtils.getString(ContextProvider.appContext, "key_shop_local_storage_url", "");
        SCareLog.error("saveToLocalStorage", "url: " + url);

        if (!StringUtil.isEmpty(url)) {
            // The URL is placed inside single quotes in a localStorage.setItem call that runs in
            // the page currently loaded in the WebView, before the callers' next load.
            String jsResult = "localStorage.setItem('communityUrl', '" + url + "');";
            if (mWebView != null) {
                mWebView.loadJS(jsResult);
            }
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    public void showNoNetwork() {
        // The no-network empty view is shown only if the network really is unavailable; other load
        // errors leave the view unchanged.
        if (!WebDefaultSettingManager.isNetworkAvailable(ContextProvider.appContext)) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
        }
    }

    @Override
    public void hideLoading() {
    }

    private HYWebViewCallBack createWebViewCallBack() {
        return new HYWebViewCallBack() {
            @Override
            public String getErrorLinkRegexString() {
                return null;
            }

            @Override
            public boolean overrideErrorUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("action://smembers.loginStatus?callbackUrl=")) {
                    String webUrl = url.replace("action://smembers.loginStatus?callbackUrl=", "");
                    if (!LoginUtils.isLogin() || getEncodeUserId() == null) {
                        // 如果用户未登录或取不到user_id，按照普通逻辑加载url
                        String normalUrl = webUrl + "?isGalaxyAppLogin=false";
                        view.loadUrl(normalUrl);
                        JSHookAop.loadUrl(view, normalUrl);
                    } else {
                        // 如果用户登录，执行localStorage.setItem存储登录状态，并拼接user_id去加载页面
                        setLoginStatusLiveData(LOAD_URL_WITH_AUTHORIZED_CHECK, webUrl + "?guid=" + getEncodeUserId());
                    }
                    return true;
                } else if (url.startsWith("action://smembers.callLogin?callbackUrl=")) {
                    // When logged out, the callback URL is kept and the login screen is requested;
                    // the result returns through the RxBus events in handleRxBusEvent.
                    if (!LoginUtils.isLogin()) {
                        // 如果用户未登录，跳转登录页，登录成功后加载url
                        mCallLoginUrl = url.replace("action://smembers.callLogin?callbackUrl=", "");
                        setLoginStatusLiveData(REQUEST_LOGIN, null);
                    } else {
                        // 如果用户登录，执行localStorage.setItem存储登录状态，并拼接user_id去加载页面
                        String realUrl = url.replace("action://smembers.callLogin?callbackUrl=", "");
                        // With no encoded id available, the page is loaded as a logged-out visit
                        // instead.
                        if (!TextUtils.isEmpty(getEncodeUserId())) {
                            setLoginStatusLiveData(LOAD_URL_WITH_AUTHORIZED_CHECK, realUrl + "?guid=" + getEncodeUserId());
                        } else {
                            String normalUrl = realUrl + "?isGalaxyAppLogin=false";
                            view.loadUrl(normalUrl);
                            JSHookAop.loadUrl(view, normalUrl);
                        }
                    }
                    return true;
                }
                Log.debug(TAG, "overrideUrlLoading------>:" + url);
                // A false result from the router lets the WebView load the URL normally.
                return handleRoute(url);
            }

            @Override
            public boolean onEventPush(int code, String url) {
                try {
                    // check if is android app scheme
                    if (!HybirdWebBaseUtils.isSchemeUrl(url)) {
                        return true;
                    }
                    String schemeReal;
                    if (url.contains("scheme")) {
                        Uri uri = Uri.parse(url);
                        schemeReal = uri.getQueryParameter("scheme");
                    } else {
                        schemeReal = url;
                    }
                    if (schemeReal == null) {
                        return true;
                    }
                    // Maps the target to one of the known prefixes used by the switch; null means
                    // it is not on the list and nothing is opened.
                    String scheme = HybirdHttpUtils.getWhiteSchemeType(schemeReal);
                    Intent realIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeReal));
                    realIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (scheme == null){
                        return true;
                    }
                    switch (scheme) {
                        case "normalbetasamsungapps://":
                            // The package is the text after the fixed prefix. For the one listed
                            // package nothing is opened if it is already installed; any other
                            // package, or a missing one, is opened through jumpThirdApp.
                            String betaAppPackage = schemeReal.replace("normalbetasamsungapps://BetaTestProductDetail/", "");
                            if (betaAppPackage.equals("com.samsung.android.app.sreminder")) {
                                //检查sreminder应用是否可用
                                boolean isAvaliable = HybirdWebBaseUtils.isPackageInstalled(betaAppPackage);
                                if (isAvaliable) {
                                    return true;
                                } else {
                                    jumpThirdApp(realIntent, scheme);
                                }
                            } else {
                                jumpThirdApp(realIntent, scheme);
                            }
                            break;
                        case "samsungapps://":
                            // Same rule as the beta store case above, with the regular store
                            // prefix.
                            String storeAppPackage = schemeReal.replace("samsungapps://ProductDetail/", "");
                            if (storeAppPackage.equals("com.samsung.android.app.sreminder")) {
                                //检查sreminder应用是否可用
                                boolean isAvaliable = HybirdWebBaseUtils.isPackageInstalled(storeAppPackage);
                                if (isAvaliable) {
                                    return true;
                                } else {
                                    jumpThirdApp(realIntent, scheme);
                                }
                            } else {
                                jumpThirdApp(realIntent, scheme);
                                return true;
                            }
                            break;
                        // SALife
                        case "sassistant://":
                            handleSaLife(realIntent, scheme);
                            break;
                        // SA EShop
                        case "eshopapp://":
                            handleSaEShop(realIntent, scheme);
                            break;
                        // 支付宝支付
                        case "alipays://":
                            handleAli(realIntent, scheme);
                            break;
                        // 微信支付
                        case "weixin://":
                            handleWeiXin(realIntent, scheme);
                            break;
                        // Spay
                        case "uppow://":
                            handleSPay(realIntent, scheme);
                            break;
                        // 中国银联
                        case "upwrp://":
                            handleUnionPay(realIntent, scheme);
                            break;
                        default:
                            handleOtherApp(realIntent, scheme);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onError() {
                // The error goes through LiveData, so the no-network view follows the same
                // visible-or-deferred rule as other events.
                isNoNetwork = true;
                mIsError = true;
                setLoginStatusLiveData("LOAD_NO_NETWORK", null);
            }

            @Override
            public void pageFinished(String url) {
                // Network images are blocked in initWebView until a page finishes, then stay
                // enabled for later pages.
                mWebView.getSettings().setBlockNetworkImage(false);
                if (!mIsError) {
                    if (mEmptyView != null) {
                        mEmptyView.resetNormalView();
                    }
                }
                // Cleared after each finish so that an error on one load does not block the reset
                // after the next successful one.
                mIsError = false;
                popIntermediatePge(url);
            }

            @Override
            public void pageStarted(String url) {

            }

            @Override
            public void onDownload(@NonNull String url, @NonNull String userAgent, @NonNull String mimetype) {
                // Downloads are not done in-app; the URL is handed to an external browser.
                doDownload(url, userAgent, mimetype);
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
            public void onTouchEvent(MotionEvent motionEvent) {

            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> uriValueCallback) {
                return HybirdWebBaseUtils.openImagePicker(getActivity(), uriValueCallback);
            }

            @Override
            public void dispatchKeyEvent(KeyEvent keyEvent) {

            }

        };
    }

    /**
     * Each handleX method below uses the same rule: if some activity can handle the intent it goes
     * through jumpThirdApp, which asks with a confirmation dialog for these schemes; otherwise a
     * toast shows that method's own message string.
     */
    private void handleSPay(Intent intent, String scheme) {
        String msg = getString(2131952149);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleUnionPay(Intent intent, String scheme) {
        String msg = getString(2131952151);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleWeiXin(Intent intent, String scheme) {
        String msg = getString(2131952152);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleSaEShop(Intent intent, String scheme) {
        String msg = getString(R.string.ym_no_sa_eshop);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleAli(Intent intent, String scheme) {
        String msg = getString(R.string.ym_no_s_ali);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleSaLife(Intent intent, String scheme) {
        String msg = getString(R.string.ym_no_sa_life);
        if (HybirdWebBaseUtils.canHandleIntent(intent)) {
            jumpThirdApp(intent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private void handleOtherApp(Intent realIntent, String scheme) {
        String msg = getString(R.string.ym_no_other_client);
        if (HybirdWebBaseUtils.canHandleIntent(realIntent)) {
            jumpThirdApp(realIntent, scheme);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private boolean handleRoute(String url) {
        // The router result is refused, so the WebView loads the URL itself, when there is no
        // intent, when there is no target class, or when the target is OutsideBrowserActivity.
        Intent intent = RouterManager.get(getContext()).getRouteIntent("1", "1", url);
        if (intent == null) {
            return false;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null || TextUtils.isEmpty(componentName.getClassName())) {
            return false;
        }
        // 通过className判断
        if (componentName.getClassName().equals(OutsideBrowserActivity.class.getName())) {
            return false;
        }

        // Any other routed intent is handed to the base class and the WebView load is cancelled.
        onHandleRouteIntent(intent);
        return true;
    }

    //下载处理
    public void doDownload(String url, String userAgent, String mimetype) {
        Log.error("doDownload------------>" + url + " " + userAgent + " " + mimetype);
        HybirdWebBaseUtils.openBrowser(getActivity(), url);
    }

    /**
     * If the view is rebuilt while this fragment instance lives, the earlier WebView is destroyed
     * first, because the field outlives the view.
     */
    private void initWebView(View view) {
        if (mWebView != null) {
            DefaultWebLifeCycleImpl webLifeCycle = new DefaultWebLifeCycleImpl(mWebView);
            webLifeCycle.onDestroy();
        }
        mWebView = new ProgressWebView(getContext());
        // -1 is MATCH_PARENT, so the WebView fills the frame in both directions.
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        FrameLayout mContentView = view.findViewById(R.id.my_detail_frame);
        mContentView.addView(mWebView);
        webLifeCycle = new DefaultWebLifeCycleImpl(mWebView);
        mVideoImpl = new VideoImpl(getActivity(), mWebView);
        mWebView.registerWebViewCallBack(createWebViewCallBack(), mVideoImpl);
        // Images stay blocked until the first pageFinished.
        mWebView.getSettings().setBlockNetworkImage(true);
    }

    /**
     * Shared by the alert and confirm dialogs. It is reset to false when each dialog is shown, set
     * by the button listeners, and read by the dismiss listener, which runs however the dialog is
     * closed (button, back key or outside touch).
     */
    private boolean isCertain;

    /**
     * 跳转第三方app的dialog
     *
     * @param intent
     */
    private void showJumpThirdAppDialog(Intent intent, String scheme) {
        // The WebView is paused while the dialog is up and resumed by the dismiss listener.
        webLifeCycle.onPause();
        String appName = ContextProvider.appContext.getString(2131952142);
        // The generic app-name string is the default; known schemes replace it with their own
        // string.
        switch (scheme) {
            case "weixin://":
                appName = ContextProvider.appContext.getString(2131952159);
                break;
            case "sassistant://":
                appName = ContextProvider.appContext.getString(2131952156);
                break;
            case "eshopapp://":
                appName = ContextProvider.appContext.getString(2131952155);
                break;
            case "upwrp://":
                appName = ContextProvider.appContext.getString(2131952158);
                break;
            case "alipays://":
                appName = ContextProvider.appContext.getString(2131952154);
                break;
            case "uppow://":
                appName = ContextProvider.appContext.getString(2131952157);
                break;
            default:
                break;
        }
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(ContextProvider.appContext.getString(R.string.open_third_title))
            .setMessage(ContextProvider.appContext.getString(R.string.open_third_prefix) + appName + ContextProvider.appContext.getString(R.string.open_third_postfix))
            .setPositiveButton(getString(R.string.ym_dialog_ok), (dialog2, which) -> handleJumpDialogOk(intent, dialog2, which))
            .setNegativeButton(getString(R.string.ym_dialog_cancel), ShopFragment::trackJumpDialogClick);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(this::handleThirdAppDismiss);
        dialog.show();
    }

    @SensorsDataInstrumented
    private void handleJumpDialogOk(Intent intent, DialogInterface dialog, int which) {
        // The external app starts only on the positive button; the negative button is tracked
        // only.
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void trackJumpDialogClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void handleThirdAppDismiss(DialogInterface dialog) {
        webLifeCycle.onResume();
    }

    /**
     * alert 弹窗
     *
     * @param message
     * @param result
     */
    public void showJsAlert(String message, JsResult result) {
        // Both buttons dismiss the dialog, so the dismiss listener decides the JsResult: confirm
        // after OK, cancel after anything else.
        if ((getActivity().isDestroyed()) || (getActivity().isFinishing())) {
            return;
        }
        isCertain = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(ContextProvider.appContext.getString(R.string.open_third_title))
            .setMessage(message)
            .setPositiveButton(getString(R.string.ym_dialog_ok), this::handleJsAlertPositive)
            .setNegativeButton(getString(R.string.ym_dialog_cancel), ShopFragment::trackJsAlertClick);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> handleJsAlertDismiss(result, dialog1));
        dialog.show();
    }

    @SensorsDataInstrumented
    private void handleJsAlertPositive(DialogInterface dialog, int which) {
        isCertain = true;
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void trackJsAlertClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void handleJsAlertDismiss(JsResult result, DialogInterface dialog) {
        if (isCertain) {
            result.confirm();
        } else {
            result.cancel();
        }
    }

    /**
     * confirm弹窗
     *
     * @param message
     * @param result
     */
    public void showJsConfirm(String message, JsResult result) {
        // With no usable activity the result is cancelled at once, because the page's script waits
        // until the JsResult is answered.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            result.cancel();
            return;
        }
        isCertain = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(ContextProvider.appContext.getString(R.string.open_third_title))
            .setMessage(message)
            .setPositiveButton(getString(R.string.ym_dialog_ok), this::handleJsConfirmPositive)
            .setNegativeButton(getString(R.string.ym_dialog_cancel), this::handleJsConfirmNegative);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> handleJsConfirmDismiss(result, dialog1));
        dialog.show();
    }

    @SensorsDataInstrumented
    private void handleJsConfirmPositive(DialogInterface dialog, int which) {
        isCertain = true;
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void handleJsConfirmNegative(DialogInterface dialog, int which) {
        isCertain = false;
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void handleJsConfirmDismiss(JsResult result, DialogInterface dialog) {
        if (isCertain) {
            result.confirm();
        } else {
            result.cancel();
        }
    }

    /**
     * Store schemes start at once, but only where the store is supported; this returns false only
     * in that unsupported case. tel: also starts without asking, and every other scheme goes
     * through the confirmation dialog.
     */
    private boolean jumpThirdApp(Intent intent, String scheme) {
        if (scheme.equals("samsungapps://") || scheme.equals("normalbetasamsungapps://")) {
            if (!PlatformUtils.isStoreSupported()) {
                return false;
            }
            startActivity(intent);
            return true;
        }
        if (scheme.equals("tel:")) {
            startActivity(intent);
            return true;
        }
        // 弹窗提示
        showJumpThirdAppDialog(intent, scheme);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the authorization activity's request 1012 with result 1114 is handled. Flag 3 goes
        // back in the WebView when allowed, otherwise it reloads and passes back to the activity;
        // any other flag loads a non-empty callbackUrl.
        if (requestCode == 1012 && resultCode == 1114) {
            if (data == null) return;
            int flag = data.getIntExtra("flag", -1);
            if (flag == 3) {
                if (canGoBack()) {
                    onBackPressed();
                } else {
                    reload();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().onBackPressed();
                }
            } else if (!StringUtil.isEmpty(data.getStringExtra("callbackUrl"))) {
                loadUrl(data.getStringExtra("callbackUrl"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are registered in initView, so they are released here to stop events reaching a
        // destroyed fragment.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(ContextProvider.appContext).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.error("onDetach----------->");
        if (webLifeCycle != null) {
            webLifeCycle.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.error("onHiddenChanged---------->" + hidden);
        if (webLifeCycle != null) {
            // isHidden() already holds the new state, so the WebView is resumed when shown and
            // paused when hidden.
            if (!isHidden()) {
                webLifeCycle.onResume();
            } else {
                webLifeCycle.onPause();
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            // Stores the WebView's back/forward state, which onViewCreated restores after
            // recreation instead of loading the start URL again.
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // A fresh creation loads the shop URL; a recreation restores history only, so the user
        // stays on the same page.
        if (savedInstanceState != null) {
            if (mWebView != null) {
                mWebView.restoreState(savedInstanceState);
            }
        } else {
            loadUrl(getShopUrl());
        }
    }

    /**
     * Set by onBackPressed when a WebView back step starts. It is cleared by the
     * LOAD_URL_WITH_LOCAL_STORAGE event or when popIntermediatePge runs out of history.
     */
    private boolean shouldSkipIntermediate = false;

    public boolean canGoBack() {
        // 取正式环境地址中backUrl参数对应的页面地址
        String intermediateUrl = "https://shop-support-online.example/user/communityLogin?backUrl=https://shop-support-online.example/promotion/members-exclusive-offer?cid=cn_owned_social_s-community_multi_estore_members-offer_article_app-250417_none".substring(64);
        return mWebView != null && mWebView.canGoBack() && !intermediateUrl.equals(mWebView.getUrl());
    }

    /**
     * 跳过中间页
     *
     * @param url
     */
    private void popIntermediatePge(String url) {
        // Worked example: with history [A, login, B], a back press from B lands on the login page;
        // its pageFinished lands here with the flag set and goes back again to A. Pages that are
        // not community login pages return early, and the flag stays set.
        if (!HybirdWebBaseUtils.isCommunityLoginUrl(url)) {
            return;
        }
        if (!shouldSkipIntermediate) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // With no WebView history left, the flag is cleared and the back press is passed to
            // the activity.
            shouldSkipIntermediate = false;
            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        }
    }

    public void onBackPressed() {
        // Does nothing when the WebView has no history; the flag is set only for a real back step.
        if (mWebView != null && mWebView.canGoBack()) {
            shouldSkipIntermediate = true;
            mWebView.goBack();
        }
    }

    public void reload() {
        if (mWebView != null) {
            // Posting to the WebView's queue runs the reload on the UI thread after the current
            // work, whichever thread called this.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }
    }
}
