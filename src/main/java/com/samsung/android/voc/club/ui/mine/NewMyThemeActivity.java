/*
 * Shows a user's topics in a swipeable pager with a post page, a reply page and, for the current
 * user only, a draft page, each with a tappable header. Intent extras choose the mode, the other
 * user's uid and whether to open on the reply page, and every fragment receives the mode and uid
 * in its arguments. Header taps, swipes and state restore all go through setTabTextStatus, which
 * moves the pager, restyles the headers and tells the chosen fragment to set its total.
 * setTotalNum(int) writes the count shown above the list.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.msg.MsgPresenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

//我的话题页
public class NewMyThemeActivity extends BaseMvpActivity {
    /**
     * Tab indices match the order in which fragments are added to fragmentList, so POST, REPLY and
     * DRFT are also pager positions.
     */
    private static final int POST = 0;
    private static final int REPLY = 1;
    private static final int DRFT = 2; //草稿箱
    /**
     * Values of the come_from_where extra; MINETHEME also selects the own-topic page log and
     * analytics.
     */
    private static final int MINETHEME = 0;
    private static final int OTHERTHEME = 1; //他的话题
    private ViewPager                     vpMsg;
    private ArrayList<BaseFragmentForV4> fragmentList = new ArrayList();
    private ArrayList<String> titleList = new ArrayList<>();
    private LinearLayout ll_mypost; //我的帖子
    private LinearLayout ll_myreply;
    private TextView tv_mypost;
    private TextView tv_myreply;
    private LinearLayout ll_mydraft;
    private TextView tv_mydraft;
    private TextView tv_activity_mytheme_number; //显示个数
    /**
     * Index of the selected tab, kept in step with the pager and saved across recreation.
     */
    private int textTabSelectPosition;
    private FragmentPagerAdapter mAdapter;
    private boolean isSelectReply; //是否选择回复
    private int mType;
    private int mUid; //好友的uid
    private MyPostFragment postFragment; //主贴fragment
    private MyReplyFragment replyFragment; //回复fragment
    private MyDraftFragment myDraftFragment; //草稿箱fragment
    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_new_my_theme;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter is registered with the base activity; the list data itself is loaded
        // inside the fragments.
        addToPresenters(mPresenter = new MsgPresenter(this));
        return mPresenter;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);//去掉窗口背景
        vpMsg = (ViewPager) findViewById(R.id.vp_msg);
        ll_mypost = (LinearLayout) findViewById(R.id.ll_activity_mypost);
        ll_myreply = (LinearLayout) findViewById(R.id.ll_activity_myreply);
        tv_mypost = (TextView) findViewById(R.id.tv_activity_mytheme_my_post);
        tv_myreply = (TextView) findViewById(R.id.tv_activity_mytheme_my_reply);
        tv_activity_mytheme_number = (TextView) findViewById(R.id.tv_activity_mytheme_number);
        //草稿箱选项
        ll_mydraft = (LinearLayout) findViewById(R.id.ll_activity_mydraft);
        tv_mydraft = (TextView) findViewById(R.id.tv_activity_mytheme_my_draft);
        //intent跳过来的
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Missing extras default to mode 0 and uid 0; only mode 1 reads a uid, so the
            // fragments receive 0 in own-topic mode.
            mType = intent.getIntExtra("come_from_where", 0);
            if (mType == 1){ //他人的话题
                mUid = intent.getIntExtra("frined_uid",0);
                // The draft tab header is hidden and the draft fragment is not added to the pager.
                ll_mydraft.setVisibility(View.GONE);
            }else if (mType == 0){
                ll_mydraft.setVisibility(View.VISIBLE);
                tv_mydraft.setText(getResources().getString(R.string.club_fra_draft_tab));
            }
            // Mode 1 picks the other-user strings; any other value uses the own-topic titles.
            mHeadTitle.setText(getResources().getString(mType == 1 ? R.string.club_act_ohtertheme_title: R.string.club_act_mytheme_title));
            tv_mypost.setText(getResources().getString(mType == 1 ? R.string.club_frag_other_post_tab: R.string.club_frag_post_tab));
            tv_myreply.setText(getResources().getString(mType == 1 ? R.string.club_frag_other_reply_tab: R.string.club_frag_reply_tab));
            //是否默认选中回复tab
            isSelectReply = intent.getBooleanExtra("seleced_reply", false);
            // Example: seleced_reply true gives position 1, so the pager opens on the reply page.
            textTabSelectPosition = isSelectReply ? 1 : 0;
        }
        postFragment = new MyPostFragment(); //主贴
        Bundle postBundle = new Bundle();
        postBundle.putInt("come_from_where",mType);
        postBundle.putInt("frined_uid",mUid);
        postFragment.setArguments(postBundle);
        replyFragment = new MyReplyFragment(); //回复
        Bundle replyBundle = new Bundle();
        replyBundle.putInt("come_from_where",mType);
        replyBundle.putInt("frined_uid",mUid);
        replyFragment.setArguments(replyBundle);
        // The draft fragment is always created so setTabTextStatus can refer to it, but it joins
        // the pager only outside other-user mode, which leaves two pages there.
        myDraftFragment = new MyDraftFragment(); //草稿箱
        Bundle draftBundle = new Bundle();
        draftBundle.putInt("come_from_where",mType);
        draftBundle.putInt("frined_uid",mUid);
        myDraftFragment.setArguments(draftBundle);
        fragmentList.add(postFragment);
        fragmentList.add(replyFragment);
        if (mType != OTHERTHEME) {
            fragmentList.add(myDraftFragment);
        }
        //初始化viewpager
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // With at most three pages, a limit of 3 keeps every page alive, so swiping back does not
        // rebuild a fragment.
        vpMsg.setOffscreenPageLimit(3);
        vpMsg.setAdapter(mAdapter);
        // Called before the page listener is attached, so the first selection styles the headers
        // directly.
        setTabTextStatus(textTabSelectPosition); //切换tab
        vpMsg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setTabTextStatus stores the position before calling setCurrentItem, so the page
                // event that call triggers matches and is skipped; only swipes reach
                // setTabTextStatus from here.
                if (position != textTabSelectPosition) {
                    setTabTextStatus(position);
                }
            }
        });
        //页面访问日志
        String screenId = mType == MINETHEME ? "SCMC8" : "SCMC9";
        // The page-log id depends only on whether the screen shows the user's own topics.
        UsabilityLogger.pageLog(screenId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab so onRestoreInstanceState can reselect it after the activity is
        // recreated.
        if (outState != null) {
            outState.putInt("tabSelectPosition", textTabSelectPosition);
        }
        Log.debug("保存数据","onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which reopens the post tab.
        setTabTextStatus(savedInstanceState.getInt("tabSelectPosition"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ll_mypost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabTextStatus(POST);
            }
        });
        ll_myreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabTextStatus(REPLY);
            }
        });
        // The draft header gets a listener in both modes; in other-user mode it is hidden, so it
        // cannot be tapped.
        ll_mydraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabTextStatus(DRFT);
            }
        });
    }

    /**
     * 根据位置设置tab选中背景样式
     *
     * @param tabSelectPosition
     */
    private void setTabTextStatus(int tabSelectPosition) {
        // Each case highlights one header, resets the other two and asks the matching fragment to
        // set its total; a position outside 0 to 2 still moves the pager but restyles nothing.
        textTabSelectPosition = tabSelectPosition;
        vpMsg.setCurrentItem(tabSelectPosition);
        switch (tabSelectPosition) {
            case POST:
                textSelected(tv_mypost);
                textNormal(tv_myreply);
                textNormal(tv_mydraft);
                postFragment.setTotalNum();
                break;
            case REPLY:
                textNormal(tv_mypost);
                textSelected(tv_myreply);
                textNormal(tv_mydraft);
                replyFragment.setTotalNum();
                break;
            case DRFT: //草稿箱
                textNormal(tv_mypost);
                textNormal(tv_myreply);
                textSelected(tv_mydraft);
                myDraftFragment.setTotalNum();
                break;
        }
    }

    /**
     * 没有选中的样式
     *
     * @param tvNormal
     */
    private void textNormal(TextView tvNormal) {
        // The unselected style also removes the background drawable that the selected style adds.
        tvNormal.setTextColor(getResources().getColor(R.color.club_mine_color_252525));
        tvNormal.setBackground(null);
    }

    /**
     * 选中时的样式
     *
     * @param tvSelected
     */
    private void textSelected(TextView tvSelected) {
        tvSelected.setTextColor(getResources().getColor(R.color.club_mine_color_858585));
        tvSelected.setBackground(getResources().getDrawable(R.drawable.club_tab_text_bg));
    }

    /**
     * Loading callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    public void setTotalNum(int number) {
        // The count is shown as plain decimal text, so 25 becomes "25".
        tv_activity_mytheme_number.setText(""+number);
    }
    @Override
    public AnalyticsData getAnalyticsData() {
        // Inside this branch mType is 0, so the ternary always yields the own-topic analytics
        // string; other-user mode uses the base activity's data.
        if (mType == MINETHEME){
            return AnalyticsData.createByPageView(
                    this,
                    getResources().getString(mType == 1 ? R.string.club_act_othertheme_analytics_data : R.string.club_act_mytheme_analytics_data),
                    null
            ).setPageTypeByTheme();
        }else {
            return super.getAnalyticsData();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
