/*
 * Shows a two-tab screen that pages between a posts list and a replies list, for either the
 * current user or another user chosen by the launching intent. initView reads the intent, builds
 * both fragments with the same arguments, and attaches them to a ViewPager. setTabStatus is the
 * single place that keeps the selected flag, the pager page, the tab styling and the header count
 * in step. Tab clicks and page swipes both go through it. The fragments report their totals back
 * through setTotalNum(int).
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.osbeta.OSBaseMvpActivity;
import com.samsung.android.voc.club.ui.msg.MsgPresenter;

import java.util.ArrayList;

public class OSMyThemeActivity extends OSBaseMvpActivity{
    private LinearLayout ll_mypost, ll_myreply;
    private TextView tv_activity_mytheme_number;
    private TextView tv_mypost, tv_myreply;
    /**
     * True when the reply tab (pager page 1) is selected. It is saved and restored across instance
     * state, so a recreated screen reopens on the same tab.
     */
    private boolean isSelectReply;
    private ViewPager vpMsg;

    /**
     * Index 0 holds the post fragment and index 1 holds the reply fragment. This order must match
     * the page numbers used in setTabStatus and in the instantiateItem casts.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private OSMyPostFragment postFragment;
    private OSMyReplyFragment replyFragment;
    /**
     * 1 means another user's content is shown; any other value, including the default 0 when the
     * extra is absent, means the user's own content.
     */
    private int mType;
    /**
     * Read from the intent only when mType is 1. Otherwise it stays 0, and that 0 is still passed
     * to both fragments.
     */
    private int mUid;

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_theme_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter is registered through addToPresenters as well as being returned.
        mPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Removes the window's background drawable, so only the inflated layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        vpMsg = findViewById(R.id.os_vp_msg);

        ll_mypost = findViewById(R.id.os_ll_activity_mypost);
        ll_myreply = findViewById(R.id.os_ll_activity_myreply);
        tv_mypost = findViewById(R.id.os_tv_activity_mytheme_my_post);
        tv_myreply = findViewById(R.id.os_tv_activity_mytheme_my_reply);
        tv_activity_mytheme_number = findViewById(R.id.os_tv_activity_mytheme_number);

        // Without an intent, mType stays 0, the tab flag stays false and the title labels keep
        // their layout defaults.
        if (getIntent() != null) {
            Intent intent = getIntent();
            mType = intent.getIntExtra("come_from_where", 0);
            if (mType == 1) {
                // The extra keys must match the launching code exactly as written, including
                // "frined_uid" and "seleced_reply".
                mUid = intent.getIntExtra("frined_uid", 0);
            }
            // Each label uses the third-person text when mType is 1 and the first-person text
            // otherwise.
            mHeadTitle.setText(mType == 1 ? "他的主题" : "我的主题");
            tv_mypost.setText(mType == 1 ? "他的帖子" : "我的帖子");
            tv_myreply.setText(mType == 1 ? "他的回复" : "我的回复");
            isSelectReply = intent.getBooleanExtra("seleced_reply", false);
        }

        // Both fragments get identical arguments and differ only in their class, so each decides
        // for itself whether to load own or another user's data.
        postFragment = new OSMyPostFragment();
        Bundle postBundle = new Bundle();
        postBundle.putInt("come_from_where", mType);
        postBundle.putInt("frined_uid", mUid);
        postFragment.setArguments(postBundle);
        replyFragment = new OSMyReplyFragment();
        Bundle replyBundle = new Bundle();
        replyBundle.putInt("come_from_where", mType);
        replyBundle.putInt("frined_uid", mUid);
        replyFragment.setArguments(replyBundle);
        fragmentList.add(postFragment);
        fragmentList.add(replyFragment);
        // The adapter keeps fragmentList and the postFragment/replyFragment fields pointing at the
        // instances the pager actually shows, so calls on the fields reach the pages in the pager.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem first looks for a fragment already held by the
                // FragmentManager and calls getItem only if none exists. After recreation, the
                // instance built above may therefore not be the one shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, (BaseFragment) fragment);
                // Only two pages exist, so any position other than 0 is treated as the reply page.
                if (position == 0) {
                    postFragment = (OSMyPostFragment) fragment;
                } else {
                    replyFragment = (OSMyReplyFragment) fragment;
                }
                return fragment;
            }
        };
        vpMsg.setAdapter(mAdapter);
        // Runs after setAdapter so setCurrentItem has pages to move to. It also applies the tab
        // chosen by the intent extra.
        setTabStatus(isSelectReply);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isSelectReply", isSelectReply);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getBoolean returns false when the key is missing, which falls back to the posts tab.
        isSelectReply = savedInstanceState.getBoolean("isSelectReply");
        setTabStatus(isSelectReply);
    }

    @Override
    protected void initListener() {
        ll_mypost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStatus(false);
            }
        });
        ll_myreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStatus(true);
            }
        });
        vpMsg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The guard stops a second pass. A tab click already sets isSelectReply before
                // setCurrentItem fires this callback, so the values match and nothing runs. A
                // swipe to page 1 while the flag is false does pass and updates the tabs.
                if ((position == 1) != isSelectReply) {
                    setTabStatus(position == 1);
                }
            }
        });
    }

    public void setTabStatus(boolean isSelectReply) {
        // The flag must be set before setCurrentItem, because that call can trigger
        // onPageSelected. The guard there compares against this new value.
        this.isSelectReply = isSelectReply;
        vpMsg.setCurrentItem(isSelectReply ? 1 : 0);

        // The selected tab gets the darker color and the tab background, and the other tab gets
        // the lighter color and no background.
        tv_mypost.setTextColor(isSelectReply ? getResources().getColor(R.color.club_mine_color_858585) : getResources().getColor(R.color.club_mine_color_252525));
        tv_myreply.setTextColor(isSelectReply ? getResources().getColor(R.color.club_mine_color_252525) : getResources().getColor(R.color.club_mine_color_858585));

        tv_mypost.setBackground(isSelectReply ? null : getResources().getDrawable(R.drawable.club_tab_text_bg));
        tv_myreply.setBackground(isSelectReply ? getResources().getDrawable(R.drawable.club_tab_text_bg) : null);

        // Asks the fragment for the selected tab to refresh its total. The header number itself
        // changes only through setTotalNum(int) below.
        if (isSelectReply) {
            replyFragment.setTotalNum();
        } else {
            postFragment.setTotalNum();
        }
    }

    public void setTotalNum(int num) {
        // Concatenating with "" passes text, because TextView.setText(int) would treat the number
        // as a string resource id.
        tv_activity_mytheme_number.setText("" + num);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Only mType 0 builds a page-view record here. Every other type uses the parent's
        // analytics data.
        if (mType == 0) {
            return AnalyticsData.createByPageView(this, mType == 1 ? "盖乐世社区:APP:他的社区:他的帖子" : "盖乐世社区:APP:我的社区:我的帖子", null).setPageTypeByTheme();
        }
        return super.getAnalyticsData();
    }
}
