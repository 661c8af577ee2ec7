/*
 * Hosts the search screen: one search box above up to four result tabs (community, notice, tips,
 * and FAQ when both help-support flags hold), each backed by a fragment in a ViewPager. The
 * selected tab index lives in mCurrentType and is mirrored, together with the keyword, into
 * NewSearchActivityViewModel, so a recreated activity restores its tab; existing fragments are
 * likewise reused from the FragmentManager. A keyboard search or a tab switch hands the current
 * keyword to the selected fragment's searchByOtherFragment. The activity also makes the status bar
 * transparent according to the theme and caps the font scale.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.databinding.ClubActivityNewSearchBinding;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqFragment;
import com.samsung.android.voc.club.ui.search.utils.SearchViewUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends AppCompatActivity {

    private ClubActivityNewSearchBinding mBinding;
    /**
     * Pager pages in adapter order; their positions are the indexes that changeEvent passes to
     * setCurrentItem.
     */
    private List<Fragment> mFragmentList;

    private SearchFragment mSearchFragment;
    private NewNoticeFragment mNoticeFragment;
    private NewTipsFragment mTipsFragment;
    private SearchFaqFragment mFaqFragment;
    /**
     * Selected tab: 0 community, 1 notice, 2 tips, 3 FAQ. These match the cases in changeEvent and
     * the branches of the editor search dispatch.
     */
    private int mCurrentType = 0;
    private NewSearchActivityViewModel mViewModel;
    /**
     * Set to mCurrentType after each tab click and saved to the view model through setPrePostion.
     */
    private int mPreviousTabPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.club_activity_new_search);
        // The FAQ tab label is hidden under the same condition that keeps initFragments from
        // creating the FAQ fragment, which keeps tabs and pages in step.
        if (!isSupportVisible()) {
            mBinding.tvClubSearchQuestion.setVisibility(View.GONE);
        }
        // The view model must exist before the later steps, which read the saved tab, previous
        // position and keyword from it.
        initViewModel();
        initStatusBar();
        initTitleBar();
        initViewpager();
        initPrePostion();
        initSearchEt();
    }

    private void initPrePostion() {
        mPreviousTabPos = mViewModel.getPrePostion();
    }

    private void initViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        // With this activity as owner, the provider returns the same instance across configuration
        // changes, which is what lets the tab and keyword survive recreation.
        mViewModel = new ViewModelProvider(this, factory).get(NewSearchActivityViewModel.class);
    }

    public NewSearchActivityViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NewSearchActivityViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    private void initTitleBar() {
        mBinding.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvHeadTitle.setText(getString(R.string.club_search_major_title_name));
    }

    private boolean isSupportVisible() {
        // True only when both CommonData flags hold. It gates the FAQ fragment, the FAQ tab label
        // and the FAQ tab click handler.
        return CommonData.getInstance().isSupportGetHelp() && CommonData.getInstance().isSecondaryIntroChecked();
    }

    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masks uiMode down to its night bits, so other uiMode flags do not affect the check.
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBarByType(StatusBarUtil.StatusType.DARK);
            } else {
                initStatusBarByType(StatusBarUtil.StatusType.LIGHT);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // Must follow initStatusBarByType, which replaces the visibility flags with
                    // LAYOUT_FULLSCREEN alone. This adds the light status bar and light navigation
                    // bar flags on top, and only above Android R.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
        } else {
            initStatusBarByType(StatusBarUtil.StatusType.LIGHT);
        }
    }

    /**
     * 初始化键盘搜索
     */
    private void initSearchEt() {
        // The box always starts empty, even when the view model holds a keyword.
        mBinding.etdClubSearchInput.getEditText().setText("");
        mBinding.etdClubSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editTextContent = mBinding.etdClubSearchInput.getEditTextContent();
                    // The keyword is stored before it is validated, so even a blank entry replaces
                    // the saved key.
                    mViewModel.setKey(editTextContent);
                    if (editTextContent == null || "".equals(editTextContent.trim())) {
                        ToastUtil.show(getApplicationContext(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
                    } else {
                        // One fixed keyword opens HiddenSettingActivity instead of running a
                        // search.
                        if (editTextContent.equals("*#SamsungMembersTestMode#")) {
                            IntentUtils.get().goActivity(NewSearchActivity.this, HiddenSettingActivity.class);
                        } else {
                            // Dispatches the keyword to the fragment of the currently selected
                            // tab.
                            if (mCurrentType == 0) {
                                mSearchFragment.searchByOtherFragment(editTextContent);
                            } else if (mCurrentType == 1) {
                                mNoticeFragment.searchByOtherFragment(editTextContent);
                            } else if (mCurrentType == 2) {
                                mTipsFragment.searchByOtherFragment(editTextContent);
                            } else if (mCurrentType == 3) {
                                mFaqFragment.searchByOtherFragment(editTextContent);
                            }
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the search action still runs.
                return false;
            }
        });
        mBinding.etdClubSearchInput.getEditText().requestFocus();
        // Focus is requested first; the keyboard is then hidden only when the view model already
        // holds a key, as it does after recreation.
        if (!TextUtils.isEmpty(mViewModel.getKey())) {
            ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, this);
        }
    }

    protected void initStatusBarByType(StatusBarUtil.StatusType type) {
        // Clears translucency and lets the window draw the bar background, which setStatusBarColor
        // needs for the transparent colour below to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (type == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (type == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 初始化Viewpager & Fragment
     */
    private void initViewpager() {
        // Fragments must be collected before the adapter is built, because getItem and getCount
        // read mFragmentList.
        initFragments();
        //set adapter
        FragmentPagerAdapter adapter =
                new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return mFragmentList.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mFragmentList.size();
                    }
                };
        mBinding.clubSearchViewpager.setAdapter(adapter);
        mBinding.clubSearchViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A saved type above 0 restores the previous tab; 0 is already the default.
        if (mViewModel.getCurrentType() > 0) {
            mCurrentType = mViewModel.getCurrentType();
        }
        //set tabs onClick
        mBinding.tvClubSearchCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already selected does nothing. Otherwise the tab is
                // highlighted and the pager moved, the current box text is saved as the key and
                // searched in that tab, and the index is stored in the view model as both previous
                // position and current type. The notice, tips and FAQ handlers below follow the
                // same steps.
                if (mCurrentType != 0) {
                    mCurrentType = 0;
                    changeEvent(mCurrentType);
                    mViewModel.setKey(getLastKeyWord());
                    mSearchFragment.searchByOtherFragment(getLastKeyWord());
                    mPreviousTabPos = mCurrentType;
                    mViewModel.setPrePostion(mPreviousTabPos);
                    mViewModel.setCurrentType(mCurrentType);
                }
            }
        });
        //set tabs onClick
        mBinding.tvClubSearchNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentType != 1) {
                    mCurrentType = 1;
                    changeEvent(mCurrentType);
                    mViewModel.setKey(getLastKeyWord());
                    mNoticeFragment.searchByOtherFragment(getLastKeyWord());
                    mPreviousTabPos = mCurrentType;
                    mViewModel.setPrePostion(mPreviousTabPos);
                    mViewModel.setCurrentType(mCurrentType);
                }
            }
        });
        //set tabs onClick
        mBinding.tvClubSearchMajorTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentType != 2) {
                    mCurrentType = 2;
                    changeEvent(mCurrentType);
                    mViewModel.setKey(getLastKeyWord());
                    mTipsFragment.searchByOtherFragment(getLastKeyWord());
                    mPreviousTabPos = mCurrentType;
                    mViewModel.setPrePostion(mPreviousTabPos);
                    mViewModel.setCurrentType(mCurrentType);
                }
            }
        });
        // The FAQ tab gets a click handler only under the same condition that creates its
        // fragment.
        if (isSupportVisible()) {
            mBinding.tvClubSearchQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCurrentType != 3) {
                        mCurrentType = 3;
                        changeEvent(mCurrentType);
                        mViewModel.setKey(getLastKeyWord());
                        mFaqFragment.searchByOtherFragment(getLastKeyWord());
                        mPreviousTabPos = mCurrentType;
                        mViewModel.setPrePostion(mPreviousTabPos);
                        mViewModel.setCurrentType(mCurrentType);
                    }
                }
            });
        }

        // Restores the saved tab or selects community; both paths highlight the tab, set the pager
        // item and log the tab event.
        if (mViewModel.getCurrentType() > 0) {
            changeEvent(mViewModel.getCurrentType());
        } else {
            changeEvent(mCurrentType);
        }
        // With at most four pages, a limit of 3 keeps every other page alive beside the current
        // one, so switching tabs does not destroy a fragment's results.
        mBinding.clubSearchViewpager.setOffscreenPageLimit(3);
    }

    /**
     * 初始化Fragment，并传参
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        // No fragments means a fresh start, so they are created here. Otherwise the
        // FragmentManager has restored them after recreation, and those instances are reused so
        // the fields point at the fragments the pager shows.
        if (getSupportFragmentManager().getFragments().size() <= 0) {
            //search
            mSearchFragment = new SearchFragment();
            if (bundle != null) {
                // Only the community fragment receives the launching intent's extras.
                mSearchFragment.setArguments(bundle);
            }
            mFragmentList.add(mSearchFragment);
            //notice
            mNoticeFragment = new NewNoticeFragment();
            mFragmentList.add(mNoticeFragment);

            //tips
            mTipsFragment = new NewTipsFragment();
            mFragmentList.add(mTipsFragment);
            //faq
            if (isSupportVisible()) {
                mFaqFragment = new SearchFaqFragment();
                mFragmentList.add(mFaqFragment);
            }
        } else {
            // Restored fragments are matched by exact class, so subclasses are not picked up. The
            // list order follows the order that getFragments returns.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == SearchFragment.class) {
                    mSearchFragment = (SearchFragment) fragment;
                    mFragmentList.add(mSearchFragment);
                }

                if (fragment.getClass() == NewNoticeFragment.class) {
                    mNoticeFragment = (NewNoticeFragment) fragment;
                    mFragmentList.add(mNoticeFragment);
                }
                if (fragment.getClass() == NewTipsFragment.class) {
                    mTipsFragment = (NewTipsFragment) fragment;
                    mFragmentList.add(mTipsFragment);
                }
                if (fragment.getClass() == SearchFaqFragment.class) {
                    mFaqFragment = (SearchFaqFragment) fragment;
                    mFragmentList.add(mFaqFragment);
                }
            }
        }
    }

    public String getLastKeyWord() {
        // Reads the box as it is now, so a tab switch searches whatever is typed, even if it was
        // never submitted.
        return mBinding.etdClubSearchInput.getEditTextContent();
    }

    /**
     * Tab 切换改变样式
     *
     * @param type
     */
    public void changeEvent(int type) {
        // All four labels are reset first, so only the one chosen below stays highlighted. A type
        // outside 0 to 3 leaves every label unhighlighted and the pager where it is.
        SearchViewUtils.initTextView(this, mBinding.tvClubSearchCommunity);
        SearchViewUtils.initTextView(this, mBinding.tvClubSearchNotice);
        SearchViewUtils.initTextView(this, mBinding.tvClubSearchMajorTips);
        SearchViewUtils.initTextView(this, mBinding.tvClubSearchQuestion);
        switch (type) {
            case 0:
                SearchViewUtils.chooseTextView(this, mBinding.tvClubSearchCommunity);
                mBinding.clubSearchViewpager.setCurrentItem(0);
                UsabilityLogger.eventLog("SBS11", "EBS104");
                break;
            case 1:
                SearchViewUtils.chooseTextView(this, mBinding.tvClubSearchNotice);
                mBinding.clubSearchViewpager.setCurrentItem(1);
                UsabilityLogger.eventLog("SBS11", "EBS103");
                break;
            case 2:
                SearchViewUtils.chooseTextView(this, mBinding.tvClubSearchMajorTips);
                mBinding.clubSearchViewpager.setCurrentItem(2);
                UsabilityLogger.eventLog("SBS11", "EBS106");
                break;
            case 3:
                SearchViewUtils.chooseTextView(this, mBinding.tvClubSearchQuestion);
                mBinding.clubSearchViewpager.setCurrentItem(3);
                UsabilityLogger.eventLog("SBS11", "EBS106");
                break;
        }
    }

    /**
     * 搜索关键字
     *
     * @param key
     */
    public void setSearchText(String key) {
        mBinding.etdClubSearchInput.getEditText().setText(key);
        // key must be non-null, because its length is read to place the cursor at the end of the
        // text.
        mBinding.etdClubSearchInput.getEditText().setSelection(key.length());
    }

    /**
     * 限制最大字体缩放
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //控制fontScale不超过最大值
        Configuration configuration = resources.getConfiguration();
        // Runs on every call: a font scale above CommonConfig.MAX_FONT_SCALE is lowered to that
        // cap and written back into the resources, while a scale at or below the cap is returned
        // unchanged.
        if (configuration.fontScale > CommonConfig.MAX_FONT_SCALE) {
            configuration.fontScale = CommonConfig.MAX_FONT_SCALE;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
