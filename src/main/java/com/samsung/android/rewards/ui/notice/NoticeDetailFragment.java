/*
 * Renders one notice as a title and date row above the HTML body in a WebView. Arguments from
 * getInstance supply either a parcelled notice, whose title and time are shown at once, or just an
 * id. onViewCreated then asks the presenter for the body, or reuses a response saved in the
 * instance state. The presenter calls setDetailContent back with the response, which fills any
 * missing title and loads the HTML, recolouring it for night mode on releases before Android 10.
 */
package com.samsung.android.rewards.ui.notice;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.NoticeDetailResp;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

public class NoticeDetailFragment extends RewardsBaseFragment<NoticeDetailView, NoticeDetailPresenter>
        implements NoticeDetailView {

    private WebView mWebView;
    private TextView mTitleView;
    private TextView mTimeView;
    private String noticeID;
    private String title;
    private NoticeDetailResp mNoticeDetailResp;

    /**
     * Arguments use the key "data" for the notice and "noticeid" for the id; a null value leaves
     * its key out of the bundle.
     */
    public static NoticeDetailFragment getInstance(NoticeListResp.Notice notice, String noticeid) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle args = new Bundle();
        if (notice != null) {
            args.putParcelable("data", notice);
        }

        if (noticeid != null) {
            args.putString("noticeid", noticeid);
        }

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The presenter is created here, before onViewCreated uses getPresenter to request the
        // body.
        setPresenter(createPresenter());
        View view = inflater.inflate(R.layout.srs_notice_detail, container, false);
        mWebView = view.findViewById(R.id.notice_detail_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Zoom stays available through gestures while the on-screen controls are hidden, and wide
        // viewport with overview mode fits wide pages to the screen width.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        LogUtil.d("NoticeDetailFragment", "onCreateView ");
        // In night mode, Android 10 and later darken the page itself, while older releases get a
        // theme background here and recoloured HTML in setDetailContent.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        if (RewardsUiUtils.isNightMode(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                mWebView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_theme_background));
            }
        }

        mTitleView = view.findViewById(R.id.notice_detail_title);
        mTimeView = view.findViewById(R.id.notice_detail_time);

        // With a parcelled notice the header is filled now; with only an id the title stays empty,
        // which tells setDetailContent to fill it from the response.
        NoticeListResp.Notice mNotice = getArguments().getParcelable("data");
        if (mNotice != null) {
            setTitleView(mNotice.title, mNotice.timestamp);
            noticeID = mNotice.id;
            title = mNotice.title;
        } else {
            noticeID = getArguments().getString("noticeid");
            title = "";
        }

        if (getActivity() instanceof RewardsBaseActivity) {
            setNormalToolBar((Toolbar) view.findViewById(R.id.srs_notice_tool_bar), getString(R.string.srs_notices));
        }
        return view;
    }

    @Override
    public void initLayout() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeping the loaded response lets a recreated fragment redraw the page without a second
        // request.
        if (mNoticeDetailResp != null) {
            outState.putParcelable("noticeContent", mNoticeDetailResp);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A saved response is used in place of a network call, so rotation does not refetch.
        if (savedInstanceState != null && savedInstanceState.containsKey("noticeContent")) {
            setDetailContent((NoticeDetailResp) savedInstanceState.getParcelable("noticeContent"));
        } else {
            getPresenter().requestNoticeDetail(noticeID);
        }
    }


    @Override
    public void setDetailContent(NoticeDetailResp noticeDetailResp) {
        mNoticeDetailResp = noticeDetailResp;
        // The title is filled only while still empty, which holds when the fragment was opened by
        // id or the notice had an empty title; the toolbar title then follows it.
        if (TextUtils.isEmpty(mTitleView.getText())) {
            setTitleView(noticeDetailResp.title, noticeDetailResp.timestamp);
            AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
            actionBarActivity.getSupportActionBar().setTitle(noticeDetailResp.title);
        }

        String mResponseData;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && RewardsUiUtils.isNightMode(getContext())) {
            // String.replace changes every match, so "body {margin:0}" becomes "body {color:
            // #e5e5e5; background-color: #010101;margin:0}", and later declarations in the same
            // rule still override the dark colours.
            if (noticeDetailResp.contents.contains("body {")) {
                mResponseData = noticeDetailResp.contents.replace("body {",
                        "body {color: #e5e5e5; background-color: #010101;");
            } else {
                mResponseData = RewardsUiUtils.getNightModeHtml(noticeDetailResp.contents, true);
            }
            mWebView.loadDataWithBaseURL("file:///android_asset", mResponseData
                    , "text/html; charset=UTF-8", null, null);
        } else {
            // Android 10 and later, or day mode, load the contents unchanged with no base URL.
            mWebView.loadDataWithBaseURL(null, noticeDetailResp.contents, "text/html", "utf-8", null);
        }
    }

    private void setTitleView(String title, long timeStamp) {
        mTitleView.setText(title);
        // The header uses the same date format as the notice list rows.
        mTimeView.setText(DateUtil.getCouponDate(timeStamp));
    }
}
