/*
 * Runs three BaseMsgFragment pages in a ViewPager under one head bar that all pages share. Taps on
 * the head's right button and on the select-all box go to whichever page is on screen, found
 * through current(). setUi, setHeadRightUi and setSelectAll are the public calls that change that
 * bar. mHasData caches, per tab, whether the list has rows, and mSettingAll tells apart the box
 * being changed from code and being changed by hand.
 */
package com.samsung.android.voc.club.ui.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgEvent;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;

/**
 * The club inbox: notices (tab 0), messages about the user's activity (tab 1, "mine") and private
 * messages (tab 2). The head's right button edits the shown tab's list (104 edit, 106 cancel with
 * nothing selected, 105 delete the selection); select-all shows while editing. Each tab's newest
 * message is kept as read for the inbox's red dot (MessageManager).
 */
public class MsgActivity extends BaseMvpActivity<MsgPresenter> implements MsgMineFragment.CallMinefragmentData,
        MsgPrivateChatFragment.CallChatfragmentData {
    public LinearLayout llAllSelect;
    public CheckBox cbAll;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * These instances are replaced in instantiateItem by the fragments the FragmentManager really
     * shows. After recreation those are the restored ones, so current() and the page listener
     * always reach the pages on screen.
     */
    private final BaseMsgFragment[] mFragments = {new MsgNotificationFragment(), new MsgMineFragment(), new MsgPrivateChatFragment()};
    /**
     * Indexed by tab position. It is written even for tabs not on screen, so that onPageSelected
     * can show or hide the head button for the newly shown tab.
     */
    private final boolean[] mHasData = new boolean[3];
    /**
     * True only inside setSelectAll, so the checked-change listener skips a change made from code.
     */
    private boolean mSettingAll;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_msg;
    }

    @Override
    protected MsgPresenter getPresenter() {
        mPresenter = new MsgPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mHeadTitle.setText(R.string.club_msg_activity_title);
        llAllSelect = findViewById(R.id.ll_all_select);
        cbAll = findViewById(R.id.cb_all);
        mTabLayout = findViewById(R.id.stl_msg);
        mViewPager = findViewById(R.id.vp_msg);
        final int[] titles = {R.string.club_msg_tab_notice, R.string.club_msg_tab_mine, R.string.club_msg_tab_private};
        // A limit of 2 with three pages keeps every page alive. Each fragment's list and edit
        // status then survive tab switches instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(2);
        // With this behavior only the page on screen is resumed; the other pages stay merely
        // started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the fragment the manager already holds under this position's tag,
                // if there is one. Storing it keeps mFragments in step with what is displayed.
                BaseMsgFragment fragment = (BaseMsgFragment) super.instantiateItem(container, position);
                mFragments[position] = fragment;
                return fragment;
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // "private" opens tab 2, "activity" or "mine" opens tab 1. Any other value, including a
        // missing extra (null), leaves tab 0; the constant-first equals calls cannot throw on
        // null.
        String tab = getIntent().getStringExtra("tab");
        if ("private".equals(tab)) {
            mViewPager.setCurrentItem(2);
        } else if ("activity".equals(tab) || "mine".equals(tab)) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        // Every MsgEvent posted on RxBus is handed to MessageManager.markRead. The subscription is
        // kept in the base class's composite disposable.
        mBaseCompositeDisposable.add(RxBus.getDefault().toObservable(MsgEvent.class)
                .subscribe(event -> MessageManager.markRead(getApplicationContext(), event)));
    }

    @Override
    protected void initListener() {
        cbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a hand-made change selects or clears all rows of the page on screen. A change
            // made by setSelectAll just mirrors the rows' state.
            if (!mSettingAll) {
                current().allCheckChange(isChecked);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a tab ends its editing.
                for (BaseMsgFragment fragment : mFragments) {
                    // Every page other than the one now shown that is not in status 104 is put
                    // back to 104. Its list is reset with 100 and loading is enabled again.
                    if (fragment != current() && fragment.mEditStatus != 104) {
                        fragment.mEditStatus = 104;
                        fragment.resetDataList(100);
                        fragment.setLoadEnable(true);
                    }
                }
                // The shared bar is reset to its non-editing look: select-all hidden, the box
                // unchecked without notifying, and the button set to edit. Its visibility then
                // comes from the cache; for example, switching to tab 2 while mHasData[2] is false
                // hides it.
                llAllSelect.setVisibility(View.GONE);
                setSelectAll(false);
                setUi(104);
                setHeadRightUi(mHasData[position], position);
            }
        });
    }

    private BaseMsgFragment current() {
        // Relies on instantiateItem having refreshed mFragments for the current position.
        return mFragments[mViewPager.getCurrentItem()];
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_right) {
            // The fragment decides the next edit status itself.
            current().clickEditBtn();
        }
    }

    /**
     * The head's right button for an edit status: 104 edit, 106 cancel, 105 delete.
     */
    public void setUi(int status) {
        // Any value other than 105 or 106, not just 104, shows the edit text.
        if (status == 105) {
            mHeadRightTv.setText(R.string.club_msg_delete);
        } else if (status == 106) {
            mHeadRightTv.setText(R.string.club_msg_cancle);
        } else {
            mHeadRightTv.setText(R.string.club_msg_edit);
        }
    }

    /**
     * Whether tab's list has rows to edit; the button shows only for the tab on screen. Notices
     * are not edited.
     */
    public void setHeadRightUi(boolean hasData, int tab) {
        // Cached first so the value applies later if this tab is not on screen yet. For example,
        // tab 1 with rows while shown gives VISIBLE; tab 0 is always GONE, even with rows.
        mHasData[tab] = hasData;
        if (tab == mViewPager.getCurrentItem()) {
            mHeadRightTv.setVisibility(hasData && tab != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checks select-all when every row is selected by hand (without re-selecting the rows).
     */
    public void setSelectAll(boolean selectAll) {
        // setChecked calls the listener at once if the state changes, so the flag must be set
        // before and cleared after it.
        mSettingAll = true;
        cbAll.setChecked(selectAll);
        mSettingAll = false;
    }

    @Override
    public void sendMineFragmentData(int mineSum) {
        // Only the cache is updated; the button's visibility changes on the next setHeadRightUi
        // call or page change. A sum of 0 or less counts as no rows.
        mHasData[1] = mineSum > 0;
    }

    @Override
    public void sendChatFragmentData(int flag) {
        // As with the mine tab, a flag of 0 or less stores false, and nothing on screen changes
        // here.
        mHasData[2] = flag > 0;
    }

    @Override
    public void showLoading() {
        showProgressLoading();
    }

    @Override
    public void showLoading(String msg) {
        showProgressLoading(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressLoading();
    }
}
