/*
 * Renders one hybrid web page and decides what happens to each link it raises. The callback built
 * in createWebViewCallBack drives the flow. When a load finishes it injects a bridge call, pops
 * the page if it reached the presenter's URL, and clears the error view. Overridden links go to
 * one of three places: a third-party app launch guarded by an install check and a confirmation
 * dialog, an error page opened as a new fragment, or the router through handleRoute. initWebView
 * must register the interConnection bridge, because the injected script calls it. Results,
 * teardown refresh events and dark-mode changes are forwarded to the presenter and to the two
 * dialogs.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.base.HybirdHttpUtils;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragment;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.ui.main.tips.TipsActivity;
import com.samsung.android.voc.club.ui.mine.dialog.CustomDialog;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.weidget.web.HybirdWebView;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportFragment;

public class InsideBrowserFragment extends HybirdWebBaseFragment {

    /**
     * Runs the go-top fade-out runnable. onScrollChanged and onPageTop remove any pending fade
     * before they reschedule or hide, so at most one fade waits at a time.
     */
    private Handler mHandler = new Handler();

    /**
     * These are kept in fields so initDialogDarkMode can restyle the dialog each one last held.
     * Each stays null until its dialog is first built.
     */
    private CustomDialog mThirdAppDialog, mTipsDialog;

    /**
     * onError sets this and the next pageFinished reads it once, so a failed load keeps its
     * no-network view instead of being reset to the normal view.
     */
    private boolean mIsError = false;
    /**
     * isMatch reuses this matcher: it is created on the first call and reset with each new path.
     */
    private Matcher mMatcher;
    private InsideBrowserFragmentPresenter mPresenter;

    public InsideBrowserFragment() {
    }

    /**
     * This also assigns mPresenter, so pageFinished and onDestroy only see a presenter after this
     * has run at least once. ViewModelProviders returns the same instance for this fragment on
     * every call.
     */
    @Override
    public InsideBrowserFragmentPresenter getPresenter() {
        mPresenter = ViewModelProviders.of(this).get(InsideBrowserFragmentPresenter.class);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        // If the base setup throws with a message mentioning WebView or webkit, a toast is shown
        // and the host activity is finished. Exceptions with other messages are caught and nothing
        // more is done.
        try {
            super.initView(view);
            Log.verbose("H5交互", "InsideBrowserActivity");
        } catch (Exception e) {
            if ((e.getMessage() != null && e.getMessage().contains("WebView")) || (e.getMessage() != null && e.getMessage().contains("webkit"))) {
                toastL(ClubController.getContext().getString(R.string.club_h5_pop_tip_webcore_unused));
                getActivity().finish();
            }
        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // The bridge name must match the interConnection object that the script injected in
        // pageFinished calls.
        wv_browser.addJavascriptInterface(new InterConnection(this), "interConnection");
        wv_browser.setOnScrollChangeListener(new HybirdWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                KLog.d("已经到达地端");
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                KLog.d("已经到达顶端");
                // A top event within 350 ms of the custom view being hidden is undone by scrolling
                // back. For example, a hide at 10000 and a top event at 10200 give 200 < 350, so
                // the view returns to (oldl, oldt). A hide time of 0 or less skips this.
                if (getCustomViewHideTime() > 0 && (System.currentTimeMillis() - getCustomViewHideTime()) < 350 && wv_browser != null) {
                    wv_browser.scrollTo(oldl, oldt);
                }
                hideGoTop();
                mHandler.removeCallbacks(mRunnableFadeOut);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                KLog.d("正在滑动");
                // Each scroll shows the go-top control and restarts a 2500 ms timer, so the
                // control fades only after scrolling has been still for that long.
                showGoTop();
                mHandler.removeCallbacks(mRunnableFadeOut);
                mHandler.postDelayed(mRunnableFadeOut, 2500);
            }
        });
    }

    /**
     * Hook run at the end of every pageFinished. It is empty here so subclasses can add work after
     * a load.
     */
    protected void expandPageFinished(String url) {
    }


    @Override
    protected HYWebViewCallBack createWebViewCallBack() {
        return new HYWebViewCallBack() {
            @Override
            public void pageStarted(String url) {

            }

            @Override
            public void pageFinished(String url) {

                // When the view can go back and the loaded URL contains the presenter's URL, the
                // fragment pops itself, except when hosted by ZmeDetailActivity.
                if (canGoBack() && mPresenter != null && (!TextUtils.isEmpty(mPresenter.getUrl()))) {
                    String currUrl = url;
                    if (currUrl.contains(mPresenter.getUrl())) {
                        if (!(getActivity() instanceof ZmeDetailActivity)) {
                            pop();
                        }
                    }
                }
                // The script defines onHYLoadingFinished only if the page lacks it, then invokes
                // it. The function forwards to the interConnection bridge registered in
                // initWebView.
                String jsCode = "var head =document.getElementsByTagName('head')[0];";
                jsCode += "var script = document.createElement('script');";
                jsCode += "script.type = 'text/javascript';";
                jsCode += "if(!onHYLoadingFinished){function onHYLoadingFinished(){interConnection.onHYLoadingFinished();};};";
                jsCode += "head.appendChild(script);";
                jsCode += "script.onload = onHYLoadingFinished();";
                wv_browser.loadJS("javascript:" + jsCode);

                // Network images are unblocked 100 ms after the page finishes, posted on the web
                // view's own queue.
                wv_browser.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wv_browser.getSettings().setBlockNetworkImage(false);
                    }
                }, 100);

                // mIsError is cleared after every finish, so only the load that reported the error
                // keeps the error view.
                if (!mIsError) {
                    mEmptyView.resetNormalView();
                }
                mIsError = false;
                expandPageFinished(url);
            }

            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                Log.error("url------>" + url);
                return handleRoute(url);
            }

            @Override
            public void onError() {
                // The work is posted to the UI thread because it touches views. Any running
                // pull-to-refresh is completed before the no-network view is shown.
                isNoNetwork = true;
                mIsError = true;
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ptr_refresh != null && ptr_refresh.isRefreshing()) {
                            ptr_refresh.refreshComplete();
                        }
                        showNoNetwork();
                    }
                });
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                Log.error("onTouchEvent------------>" + event.getAction());
                // On finger up, a touch in the top 13% or bottom 7% of the view hides the go-top
                // control. With a height of 1000, y = 100 gives 0.1 and y = 950 gives 0.95, so
                // both hide it, while y = 500 does not. A height of zero is skipped.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (wv_browser != null) {
                        if (wv_browser.getHeight() > 0) {
                            if ((event.getY() / wv_browser.getHeight()) < 0.13 || (event.getY() / wv_browser.getHeight()) > 0.93) {//触点靠近页面顶端或底端
                                hideGoTop();
                            }
                        }
                    }
                }
            }

            @Override
            public void dispatchKeyEvent(KeyEvent event) {
                Log.error("dispatchKeyEvent------------>");
            }

            @Override
            public boolean onEventPush(int type, String url) {
                try {
                    // Only these three scheme prefixes are handled here. Every other URL falls
                    // through to handleRoute.
                    if (url.startsWith("sassistant://") || url.startsWith("eshopapp://") || url.startsWith("weixin://")) {
                        String needSubStr = url;
                        // When the URL has a scheme query parameter, that value is the real
                        // target. If the value is missing, the method returns true and launches
                        // nothing.
                        if (url.contains("scheme")) {
                            Uri uri = Uri.parse(url);
                            needSubStr = uri.getQueryParameter("scheme");
                        }
                        if (needSubStr == null) {
                            return true;
                        }
                        // getWhiteSchemeType picks which allowed scheme the target belongs to. A
                        // null result returns true and nothing is launched.
                        String schemeType = HybirdHttpUtils.getWhiteSchemeType(needSubStr);
                        Intent intentAliSchemeUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(needSubStr));
                        intentAliSchemeUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (schemeType == null) {
                            return true;
                        }

                        String toastTipStr;

                        // The branches differ only in the tip text. An installed handler goes to
                        // jumpThirdApp; otherwise a dialog asks the user to install the app.
                        switch (schemeType) {
                            case "sassistant://":
                                toastTipStr = ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user_setup_salife);
                                if (isInstall(intentAliSchemeUrl)) {
                                    jumpThirdApp(intentAliSchemeUrl, schemeType);
                                } else {
                                    showDialogTip(toastTipStr);
                                }
                                break;
                            case "eshopapp://":
                                toastTipStr = ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user_setup_eshop);
                                if (isInstall(intentAliSchemeUrl)) {
                                    jumpThirdApp(intentAliSchemeUrl, schemeType);
                                } else {
                                    showDialogTip(toastTipStr);
                                }
                                break;
                            default:
                                toastTipStr = ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user_setup_third_app);
                                if (isInstall(intentAliSchemeUrl)) {
                                    jumpThirdApp(intentAliSchemeUrl, schemeType);
                                } else {
                                    showDialogTip(toastTipStr);
                                }
                                break;
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return handleRoute(url);
            }

            @Override
            public void onJsConfirm(WebView view, String url, String message, JsResult result) {
                showJsConfirm(message, result);
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
                showJsAlert(message, result);
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                return false;
            }


            @Override
            public void onDownload(String url, String contentDisposition, String mimetype) {
                doDownload(url, contentDisposition, mimetype);
            }

            @Override
            public String getErrorLinkRegexString() {
                // isMatch tests this against the lower-cased path, for example
                // /shared/error?errorcode=500 or /shared/error?aspxerrorpath=/x.
                String errorCodeRegex = "/shared/error\\?(errorcode|aspxerrorpath)=(.*)";
                return errorCodeRegex;
            }

            public boolean isMatch(String url) {
                String path = url.replace("https://" + CommonConfig.SERVER_HOST_APP, "").toLowerCase();
                if (mMatcher == null) {
                    mMatcher = Pattern.compile(getErrorLinkRegexString()).matcher(path);
                } else {
                    mMatcher.reset(path);
                }
                return mMatcher.matches();
            }

            @Override
            public boolean overrideErrorUrlLoading(WebView view, String url) {
                Log.error("overrideErrorUrlLoading = " + isMatch(url));
                // A matching error URL opens in a new InsideBrowserFragment flagged
                // key_open_new_page and started in SINGLETASK mode. The method returns true to
                // mark it handled.
                if (isMatch(url)) {
                    SupportFragment fragment = new InsideBrowserFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_open_new_page", true);
                    bundle.putString("key_url", url);
                    fragment.putNewBundle(bundle);
                    start(fragment, SupportFragment.SINGLETASK);
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * Links that contain the app's own scheme are filtered first. A valid link containing both
     * marker substrings is routed by the url query parameter, read from the original URL. Any
     * other valid link goes to LinkCenter.switchVocGetHelp. Invalid or other links go to
     * RouterManager, whose result is returned.
     */
    public boolean handleRoute(String url) {
        if (LinkCenter.containVocScheme(url)) {
            String link = LinkCenter.filterVocIfValid(url);
            if (!TextUtils.isEmpty(link)) {
                if (link.contains("galaxyclub") && link.contains("url")) {
                    Uri uri = Uri.parse(url);
                    String urlValue = uri.getQueryParameter("url");
                    // An empty url parameter falls through to LinkCenter.
                    if (!TextUtils.isEmpty(urlValue)) {
                        RouterManager.get(getActivity()).routeBy(this, urlValue);
                        return true;
                    }

                }
                LinkCenter.getInstance().switchVocGetHelp(getActivity(), link);
                return true;
            }
        }

        return RouterManager.get(getActivity()).routeBy(this, url);
    }

    @Override
    public void loadUrl(final String url) {
        // The headers are built even when the web view is null, so a logged-out user's cookie is
        // reset either way.
        HashMap<String, String> commonHeader = getCommonHeader();
        if (wv_browser != null) {
            wv_browser.loadUrl(url, commonHeader);
        }
    }

    /**
     * Each call builds a new dialog and replaces mTipsDialog. Confirm dismisses it, cancel does
     * nothing more, and a touch outside cancels it.
     */
    public void showDialogTip(String result) {
        mTipsDialog = new CustomDialog(getBaseActivity(), R.style.club_dialog_style, 1);
        mTipsDialog.setmCustomDialogListener(new CustomDialog.CustomDialogListener() {
            @Override
            public void onConfirmed() {
                mTipsDialog.dismiss();
            }

            @Override
            public void onCancelled() {

            }
        });
        mTipsDialog.setCanceledOnTouchOutside(true);
        mTipsDialog.setTitle(ClubController.getContext().getString(R.string.club_h5_pop_tip_title));
        mTipsDialog.setContent(result);
        mTipsDialog.show();
    }

    /**
     * Returns false only when the first scheme meets a device that fails the PlatformUtils check.
     * tel: starts at once, and any other scheme asks the user first.
     */
    private boolean jumpThirdApp(Intent intent, String scheme) {
        if (scheme.equals("samsungapps://")) {
            if (PlatformUtils.isSamsungDevice()) {
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        } else if (scheme.equals("tel:")) {
            startActivity(intent);
        } else {
            showJumpThirdAppDialog(intent, scheme);
        }
        return true;
    }

    private void showJumpThirdAppDialog(final Intent intent, String scheme) {
        // The web lifecycle is paused while the dialog is shown and resumed by the dismiss
        // listener, which fires on confirm, on cancel and on an outside touch alike.
        webLifeCycle.onPause();
        String hintStr = ClubController.getContext().getString(R.string.club_h5_pop_tip_third_app);
        // Schemes not listed here keep the generic third-app hint.
        switch (scheme) {
            case "alipays://":
                hintStr = ClubController.getContext().getString(R.string.club_h5_scheme_ali);
                break;
            case "eshopapp://":
                hintStr = ClubController.getContext().getString(R.string.club_h5_scheme_eshop);
                break;
            case "sassistant://":
                hintStr = ClubController.getContext().getString(R.string.club_h5_scheme_salife);
                break;
        }
        mThirdAppDialog = new CustomDialog(getBaseActivity(), R.style.club_dialog_style);
        mThirdAppDialog.setmCustomDialogListener(new CustomDialog.CustomDialogListener() {
            @Override
            public void onCancelled() {
                mThirdAppDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                mThirdAppDialog.dismiss();
                startActivity(intent);
            }
        });
        mThirdAppDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webLifeCycle.onResume();
            }
        });
        mThirdAppDialog.setCanceledOnTouchOutside(true);
        mThirdAppDialog.setTitle(ClubController.getContext().getString(R.string.club_h5_pop_tip_title));
        // The message joins the lead-in text, the app hint and the open-app suffix in that order.
        mThirdAppDialog.setContent(ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user) + hintStr + ClubController.getContext().getString(R.string.club_h5_pop_tip_to_user_open_third_app));
        mThirdAppDialog.show();
    }

    /**
     * A logged-in user's cookies go into a token header. Otherwise the user cookie is reset and
     * the map stays empty.
     */
    private HashMap<String, String> getCommonHeader() {
        HashMap<String, String> headers = new HashMap<>();
        Log.error("getCommonHeader------>");
        if (LoginUtils.isLogin()) {
            headers.put("token", LoginUtils.getCookies());
        } else {
            resetUserCookie();
        }
        return headers;
    }

    /**
     * The target counts as installed when at least one activity resolves the intent under
     * MATCH_DEFAULT_ONLY.
     */
    private boolean isInstall(Intent intent) {
        return ClubController.getContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // A null intent is reported as handled with nothing started. An intent with no component
        // class returns false.
        if (intent == null) {
            return true;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null || TextUtils.isEmpty(componentName.getClassName())) {
            return false;
        }
        if (componentName.getClassName().equals(TipsActivity.class.getName())) {
            doNext(null, intent, true);
            return true;
        } else if (componentName.getClassName().equals(InsideBrowserActivity.class.getName())) {
            if (intent.getExtras() == null || !intent.getExtras().getBoolean("key_open_new_page", false)) {
                return false;
            } else {
                startActivity(intent);
                return true;
            }
        }
        // Targets other than these two classes are left to the base fragment.
        return super.onHandleRouteIntent(intent);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // This calls getPresenter rather than reading mPresenter, so the presenter is obtained
        // even if no earlier call fetched it.
        if (getPresenter() != null) {
            getPresenter().onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        super.setOnClickEmptyErrorListener(emptyType);
        hideHeader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh bundle is posted on RxBus only when the presenter reports a change, and only
        // after the base teardown.
        if (mPresenter != null && mPresenter.goBackRefreshMyProduction() != null) {
            RxBus.getDefault().post(mPresenter.goBackRefreshMyProduction());
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initDialogDarkMode();
    }

    public void initDialogDarkMode(){
        // This applies only from Android 10 (Q) on, and dialogs not yet built are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mThirdAppDialog != null) {
                mThirdAppDialog.updateDarkModeUI();
            }

            if (mTipsDialog != null) {
                mTipsDialog.updateDarkModeUI();
            }
        }
    }
}
