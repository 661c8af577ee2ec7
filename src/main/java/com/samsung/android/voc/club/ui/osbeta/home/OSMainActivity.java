package com.samsung.android.voc.club.ui.osbeta.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.report.api.FeedbackHistoryType;

public class OSMainActivity extends BaseActivity {
    private LinearLayout mLyBtnClub;
    private LinearLayout mLyBtnOsClub;
    private LinearLayout mLyBtnNotice;
    private LinearLayout mLyBtnFeedback;

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Each button must exist in club_os_home_fragment, because findViewById would return null and
     * setOnClickListener would then throw.
     */
    private void initView() {
        mLyBtnClub = findViewById(R.id.ly_btn_club);
        mLyBtnClub.setOnClickListener(this);
        mLyBtnOsClub = findViewById(R.id.ly_btn_os_club);
        mLyBtnOsClub.setOnClickListener(this);
        mLyBtnNotice = findViewById(R.id.ly_btn_notice);
        mLyBtnNotice.setOnClickListener(this);
        mLyBtnFeedback = findViewById(R.id.ly_btn_feedback);
        mLyBtnFeedback.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // The activity inflates the same layout resource as OSHomeFragment.
        return R.layout.club_os_home_fragment;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // These checks are separate ifs rather than else-ifs, but the four ids differ, so a tap
        // matches at most one branch.
        if (i == R.id.ly_btn_club) {
            LinkCenter.getInstance().performLink(this, "voc://view/oneMain", null);
        }
        if (i == R.id.ly_btn_notice) {
            LinkCenter.getInstance().performLink(this, "voc://view/betanotice", null);
        }
        if (i == R.id.ly_btn_feedback) {
            // The history type travels as the enum's ordinal in the query string, so reordering
            // FeedbackHistoryType's constants changes which history this opens.
            LinkCenter.getInstance().performLink(this, "voc://view/history?historyType=" + FeedbackHistoryType.OS_BETA_HISTORY.ordinal(), null);
        }
        if (i == R.id.ly_btn_os_club) {
            Intent intent = new Intent();
            intent.setClass(this, OSForumListActivity.class);
            startActivity(intent);
        }
    }
}
