/*
 * Shows the full text of one club notification, fetched by id. initData takes the id and title
 * from the intent extras and asks MsgPresenter for the detail. A non-zero HomeNId overrides them
 * and turns on home-entry mode. The result arrives in getNotificationDetailSuccess or
 * getNotificationDetailError. A success either routes elsewhere and finishes, or renders the
 * title, subtitle and content as HTML in the WebView that initView builds. In home-entry mode both
 * outcomes post a HomeMsgBean on RxBus. Links tapped in the page are caught by mWebViewClient and
 * handed to the app's router. The WebView's resume, pause and destroy are forwarded through
 * DefaultWebLifeCycleImpl.
 */
package com.samsung.android.voc.club.ui.msg;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HomeMsgBean;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.CodeUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.weidget.web.interfaces.DefaultWebLifeCycleImpl;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

/**
 * 通知详情
 */
public class NotificationDetailActivity extends BaseMvpActivity implements MsgContract.IViewNotification, OnEmptyClickListener {
    /**
     * Built in code by initView rather than taken from the layout, so that webViewSetPath can run
     * before the first WebView of this screen is created.
     */
    private WebView wvNotifiContent;
    private String mTitle;
    public EmptyView mEmptyView;
    private LinearLayout linearLayout;
    private RelativeLayout rlNotifiDetail;
    private MsgPresenter mPresenter;
    /**
     * -1 means no id. If the intent has no extras it stays -1, and the detail request is still
     * sent with it.
     */
    private int mNId=-1;
    /**
     * Non-zero only when the screen is opened from the home entry. In that case it replaces mNId
     * and the HomeMsgBean posts carry it.
     */
    private int mHomeNId=0;//首页消息Nid
    /**
     * Turned off after the first successful post, so a retry that succeeds again does not refresh
     * the home entry twice. Failures leave it on.
     */
    private boolean isHomeNId=false;//是否为首页desk传递过来
    private String mHomeTitle;
    /**
     * Receives the WebView's resume, pause and destroy calls from this activity's lifecycle
     * methods.
     */
    private DefaultWebLifeCycleImpl mDefaultWebLifeCycleImpl;
    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_notifiacation_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        mPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mHeadTitle.setText("通知详情");
        rlNotifiDetail = findViewById(R.id.rlayout_notification_detail);
        mEmptyView = new EmptyView(this, rlNotifiDetail);
        linearLayout = findViewById(R.id.llayout_notification_detail);
        // Has to run before new WebView below. The data-directory suffix can only be set before
        // the process first uses a WebView.
        webViewSetPath(getBaseContext());
        wvNotifiContent = new WebView(this);
        wvNotifiContent.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        wvNotifiContent.setVerticalScrollBarEnabled(false);//滚动条
        wvNotifiContent.setHorizontalScrollBarEnabled(false);
        wvNotifiContent.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        wvNotifiContent.setBackgroundColor(Color.TRANSPARENT);
        //webView声明周期处理
        mDefaultWebLifeCycleImpl=new DefaultWebLifeCycleImpl(wvNotifiContent);
        linearLayout.addView(wvNotifiContent);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only a process whose name differs from this one gets its own WebView data-directory suffix
     * in webViewSetPath.
     */
    public static final String MainProcessName="com.samsung.android.voc";

    /**
     * 接收意图传值
     */
    @Override
    protected void initData() {
        // Reset before reading extras, so a missing HomeNId can never leave an earlier value in
        // place.
        mHomeNId =0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mNId = extras.getInt("MsgNId");
            mTitle = extras.getString("MsgTitle");
            // Bundle.getInt returns 0 for a missing key. For example, MsgNId=12 with no HomeNId
            // shows 12, while HomeNId=34 shows 34 with HomeTitle as the title.
            mHomeNId = extras.getInt("HomeNId");
            mHomeTitle = extras.getString("HomeTitle");
            if (mHomeNId !=0){//首页desk传递过来的Nid
                isHomeNId =true;
                mNId = mHomeNId;
                mTitle = mHomeTitle;
            }else {
                isHomeNId =false;
            }

            // Only reports a push open; it does not change which notification is shown.
            pushNotice(extras);
        }

        // The detail result comes back through getNotificationDetailSuccess or
        // getNotificationDetailError.
        mPresenter.getNotificationDetail(mNId);

        // The view event is recorded only when both a title and a real id are known.
        if (mTitle!=null && mNId !=-1){
            EventApi.createByNotifiDetail(this,mTitle,mNId);
        }


    }

    private void pushNotice(Bundle extras) {
        // Push opens are flagged by this boolean. The id reported is HomeNId, not MsgNId.
        if (extras.getBoolean("push_to_notice_detail",false)) {
            String device_name = Build.MODEL;
            int push_to_notice_detail_id = extras.getInt("HomeNId");
            String push_to_notice_detail_title = extras.getString("push_to_notice_detail_title");
            EventApi.onClickPush(this,device_name,push_to_notice_detail_id,push_to_notice_detail_title);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void getNotificationDetailSuccess(NotificationDetailBean data) {

        if (data != null) {
            // Tells the home entry to refresh with this id and stores the id under
            // "msg"/"msgNotifiId" in shared preferences.
            if (isHomeNId) {
                HomeMsgBean homeMsgBean = new HomeMsgBean();
                homeMsgBean.setRefresh(true);
                homeMsgBean.setNid(mHomeNId);
                RxBus.getDefault().post(homeMsgBean);
                isHomeNId =false;
                SharedPreferencesUtils.saveData(this, "msg", "msgNotifiId", mHomeNId);
            }
            // Content type "1" means the notification is a redirect. The bean goes to the router
            // and this screen closes instead of rendering anything.
            if (!TextUtils.isEmpty(data.getContentType()) && data.getContentType().equals("1")) {//跳转通知页
                RouterManager.get(this).routeBy(this, data);
                finish();
            }else {
                // Clears any empty or error view left by an earlier failed load, so a successful
                // retry shows the page.
                mEmptyView.resetNormalView();
                WebSettings webSettings = wvNotifiContent.getSettings();
                webSettings.setJavaScriptEnabled(true);//设置是否支持运行JavaScript
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setSupportZoom(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//优先显示文字
                // From API 29 the page follows the system night mode through force dark. From API
                // 33 algorithmic darkening is also allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        webSettings.setAlgorithmicDarkeningAllowed(true);
                    }
                    if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                    } else {
                        webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
                    }
                }
                // With empty content nothing is loaded, so the screen stays blank even though the
                // empty view was reset.
                if (!TextUtils.isEmpty(data.getContent())) {
                    String content = CodeUtil.unicodeToUtf8(data.getContent());

                    // A caption with the title at 15px and the gray subtitle at 13px is placed in
                    // front of the converted body.
                    String caption = "<p><span style=\"font-size:15px;font-family:宋体\">" + data.getTitle() + "<br/>" +
                            "<span style=\"font-size:13px;font-family:宋体;color:gray\">" + data.getSubTitle();
                    wvNotifiContent.loadDataWithBaseURL(null, caption + content, "text/html", "utf-8", null);

                    // Installed after the load call. The client only matters once the user taps a
                    // link.
                    wvNotifiContent.setWebViewClient(mWebViewClient);
                }
            }
        } else {
            // A null body shows the no-data view. Tapping it retries through
            // setOnClickEmptyErrorListener.
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
            if (isHomeNId) {
                HomeMsgBean homeMsgBean = new HomeMsgBean();
                homeMsgBean.setRefresh(true);
                // Posts -2 instead of the notification id to report the failure to the home entry.
                homeMsgBean.setNid(-2);
                RxBus.getDefault().post(homeMsgBean);
            }
        }
    }

    WebViewClient mWebViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with the app's own scheme are filtered by LinkCenter. If filtering leaves
            // nothing, the WebView handles the URL as usual.
            if (LinkCenter.containVocScheme(url)) {
                String link = LinkCenter.filterVocIfValid(url);
                if (!TextUtils.isEmpty(link)) {
                    // When the filtered link carries both checked substrings, the real target is
                    // the "url" query parameter of the original URL. If that parameter is empty,
                    // the link falls through to switchVocGetHelp.
                    if (link.contains("galaxyclub") && link.contains("url")) {
                        // 目标地址取自原始链接的url参数
                        Uri uri = Uri.parse(url);
                        link = uri.getQueryParameter("url");
                        if (!TextUtils.isEmpty(link)) {
                            RouterManager.get(NotificationDetailActivity.this).routeBy(NotificationDetailActivity.this, link);
                            return true;
                        }
                    }
                    LinkCenter.getInstance().switchVocGetHelp(NotificationDetailActivity.this, link);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // Every other URL is routed inside the app. A null URL becomes an empty string.
            // Returning true keeps the WebView from navigating itself.
            RouterManager.get(NotificationDetailActivity.this).routeBy(NotificationDetailActivity.this, url == null ? "" : url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retries from the empty or error view with the same id that initData chose.
        mPresenter.getNotificationDetail(mNId);
    }


    @Override
    public void getNotificationDetailError(String errMsg) {
        toastS(errMsg);
        // Shows the load-error view. Home-entry mode also gets the same -2 refresh as a null
        // result.
        mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        if (isHomeNId) {
            HomeMsgBean homeMsgBean = new HomeMsgBean();
            homeMsgBean.setRefresh(true);
            homeMsgBean.setNid(-2);
            RxBus.getDefault().post(homeMsgBean);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume and paused before super.onPause.
        mDefaultWebLifeCycleImpl.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mDefaultWebLifeCycleImpl.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        mDefaultWebLifeCycleImpl.onDestroy();
        super.onDestroy();
        // The same usability event is also logged on back press.
        UsabilityLogger.eventLog("SBS23","EBS221");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        UsabilityLogger.eventLog("SBS23","EBS221");
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Returns null until getPresenter has created the presenter.
        return mPresenter==null?null: AnalyticsData.createByPageView(this,"盖乐世空间:APP:导航页面:消息:通知:通知详情",null);
    }


    public void webViewSetPath(Context context) {
        // A null process name leaves the WebView data directory unchanged. So does the main
        // process name.
        String processName = getProcessName(context);
        // 如果不是内置进程
        if (processName !=null && !NotificationDetailActivity.MainProcessName.equals(processName)) {
            //根据进程名不同，设置不同的目录
            try {
                // Throws IllegalStateException if this process already used a WebView. The catch
                // keeps the directory that is already in use.
                WebView.setDataDirectorySuffix(processName);
            } catch (IllegalStateException e) {
                // 本进程中WebView已初始化，目录已确定
            }
        }
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns
     * null if the service, the list or a match is missing.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses()==null) return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
