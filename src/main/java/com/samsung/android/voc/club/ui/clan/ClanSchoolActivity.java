/*
 * Shows a header, a tab strip over a pager of clan pages, a floating action menu (fab), and one
 * overlay container that shows loading, error or normal content. The presenter is a ViewModel from
 * ViewModelProviders. Its observable fields isJoin, uc.isRequestProgressing and
 * uc.isRequestSuccess are watched by callbacks that switch the overlay state and the fab items.
 * The view-contract methods setTitle and setOffscreenPageLimit fill the header and build the tabs.
 * Two listeners keep tab and pager in step, and each page change is stored in the presenter. Every
 * callback added during setup is removed in onDestroy.
 */
package com.samsung.android.voc.club.ui.clan;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityClanSchoolBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ClanSchoolActivity extends BaseBindingActivity<ClubActivityClanSchoolBinding, ClanSchoolActivityPresenter>
        implements ClanSchoolActivityContract.IView, OnEmptyClickListener {

    public static final String KEY_TOPIC = "topic";
    public static final String KEY_DOMAIN = "domain";
    private EmptyView mEmptyView;
    /**
     * These callbacks are kept in fields so onDestroy can detach the exact instances that were
     * registered.
     */
    private Observable.OnPropertyChangedCallback mIsJoinCallback;
    private Observable.OnPropertyChangedCallback mRequestProgressingCallback;
    private Observable.OnPropertyChangedCallback mRequestSuccessCallback;
    /**
     * Holds the title of the current page and is passed to the fab as data. It starts at a fixed
     * label and keeps its last value when a page has no title.
     */
    private String tabSelected = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_school;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ClanSchoolActivityPresenter getPresenter() {
        // Also assigns mPresenter as a side effect, so setup code that reads mPresenter needs this
        // call to have run.
        mPresenter = ViewModelProviders.of(this).get(ClanSchoolActivityPresenter.class);
        return mPresenter;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initView() {
        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        // A swipe selects the matching tab and stores the position in the presenter through
        // setTabSelected.
        binding.clubClanCityViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
                // A null title leaves tabSelected unchanged rather than setting it to "null".
                if (mPresenter.adapter.get().getPageTitle(position) != null) {
                    tabSelected = mPresenter.adapter.get().getPageTitle(position).toString();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.clubClanSchoolTabLayout.addOnTabSelectedListener(mTabSelectedListener);
        // Sets the first fab item visibility from the join state the presenter holds at setup
        // time.
        ClanFabUtil.updateFabItemVisibility(binding.fab, mPresenter.isJoin.get());
        binding.fab.setOnOpenListener(isOpen -> {
            if (isOpen) {
                Time time = new Time();
                time.setToNow();
                int currentDay = time.monthDay;
                // The value read back is a day of the month, 1 to 31. The default of -1 means
                // nothing has been stored, so the sign item is left as it is.
                int savedDay = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                // Last sign-in was on another day: show the sign item again
                if (savedDay != currentDay && savedDay != -1) {
                    SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                    SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                    SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                }
                EventApi.FABButtonClick(this);
                // The header title and the current tab label are read when the menu opens, so they
                // match the page on screen at that moment.
                binding.fab.setFabData(6, "key_domain", binding.includeHead.tvHeadTitle.getText().toString(), tabSelected, "校园星部落", "校园星部落");
                // Visibility is applied again after the sign item may have been reset above.
                ClanFabUtil.updateFabItemVisibility(binding.fab, mPresenter.isJoin.get());

            }
        });
        // When isJoin turns true, the membership is also recorded through LoginUtils and the
        // one-argument overload updates the fab. When it turns false, the items are updated with
        // join set to false. A finishing activity is skipped.
        mIsJoinCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (isActivityAvailable() && !isFinishing()) {
                    if (mPresenter.isJoin.get()) {
                        LoginUtils.setIsJoinStarClub(true);
                        ClanFabUtil.updateFabItemVisibility(binding.fab);
                    } else {
                        ClanFabUtil.updateFabItemVisibility(binding.fab, false);
                    }
                }
            }
        };
        mPresenter.isJoin.addOnPropertyChangedCallback(mIsJoinCallback);
        mEmptyView = new EmptyView(this, binding.clubClanSchoolError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Re-applies the fab visibility each time the activity comes back to the foreground.
            // The null check covers the case where no presenter has been assigned.
            ClanFabUtil.updateFabItemVisibility(binding.fab, mPresenter.isJoin.get());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the menu so it is not still open when the user returns.
        binding.fab.close();
    }

    @Override
    protected void onDestroy() {
        // Detaching the callbacks stops the presenter's observables from holding references to
        // this activity after it is destroyed.
        if (mPresenter != null) {
            if (mIsJoinCallback != null) {
                mPresenter.isJoin.removeOnPropertyChangedCallback(mIsJoinCallback);
            }
            if (mRequestProgressingCallback != null) {
                mPresenter.uc.isRequestProgressing.removeOnPropertyChangedCallback(mRequestProgressingCallback);
            }
            if (mRequestSuccessCallback != null) {
                mPresenter.uc.isRequestSuccess.removeOnPropertyChangedCallback(mRequestSuccessCallback);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Shows the loading view while a request runs and resets the overlay to normal when it
        // ends.
        mRequestProgressingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.error("onPropertyChanged------>isRequestProgressing");
                if (isActivityAvailable() && !isFinishing()) {
                    if (mPresenter.uc.isRequestProgressing.get()) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
            }
        };
        mPresenter.uc.isRequestProgressing.addOnPropertyChangedCallback(mRequestProgressingCallback);

        // The error state comes from uc.onNetError, not from the value of isRequestSuccess. The
        // change only triggers the check. With no error, the overlay container is hidden.
        mRequestSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.error("onPropertyChanged------>isRequestSuccess");
                if (isActivityAvailable() && !isFinishing()) {
                    if (mPresenter.uc.onNetError.get()) {
                        showNetError(true, null);
                    } else {
                        showNetError(false, null);
                    }
                }
            }
        };
        mPresenter.uc.isRequestSuccess.addOnPropertyChangedCallback(mRequestSuccessCallback);
        // The back arrow runs the same back handling as the system back key.
        binding.includeHead.ivHeadBack.setOnClickListener(view -> onBackPressedSupport());
        binding.includeHead.ivHeadRight.setOnClickListener(view -> RouterManager.get(this).routeBy(this, "/bbs/allpostsearch"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading() {
        // The overlay container must be visible for the loading view inside it to show.
        binding.clubClanSchoolError.setVisibility(View.VISIBLE);
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
        // This leaves the container visible in its normal state. Only showNetError(false) hides
        // it.
        binding.clubClanSchoolError.setVisibility(View.VISIBLE);
        mEmptyView.resetNormalView();
    }

    @Override
    public void setTitle(String title) {
        binding.includeHead.tvHeadTitle.setText(title);
    }

    @Override
    public void setOffscreenPageLimit(int offscreenPageLimit, int currPos, String[] titles) {
        for (int i = 0; i < offscreenPageLimit; i++) {
            TabLayout.Tab tab = binding.clubClanSchoolTabLayout.newTab();
            if (tab != null) {
                tab.setCustomView(getTabView(titles[i]));
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }
            binding.clubClanSchoolTabLayout.addTab(tab, i);
        }
        if (offscreenPageLimit == 1) {
            // A single page hides the whole tab bar.
            binding.clubTabLayout.setVisibility(View.GONE);
        }
        binding.clubClanCityViewpager.setOffscreenPageLimit(offscreenPageLimit);
        binding.clubClanCityViewpager.setCurrentItem(currPos);
        // Tab selection for currPos runs 100 ms after the pager item is set, and it also writes
        // the position to the presenter.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSelected(currPos);
            }
        }, 100);
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    public void showNetError(boolean isShowNetError, String errorMessage) {
        if (isShowNetError) {
            binding.clubClanSchoolError.setVisibility(View.VISIBLE);
            // Puts the empty view into its load-error state. The callback above passes a null
            // message.
            mEmptyView.setEmptyView(this, errorMessage, EmptyType.LOAD_ERROR);
        } else {
            binding.clubClanSchoolError.setVisibility(View.GONE);
        }
    }

    private View getTabView(String currentTitle) {
        // With no parent passed, the root layout params from the item layout are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.club_tab_item_view, null);
        TextView textView = view.findViewById(R.id.club_tab_item_content);
        textView.setText(currentTitle);
        return view;
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Tapping the error view retries by asking the presenter to load the clan list again.
        mPresenter.getClanList();
    }

    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moves the pager to the chosen tab. The page listener then reselects that tab, which
            // is already selected.
            binding.clubClanCityViewpager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The position is stored in the presenter even when no tab exists there.
     */
    private void setTabSelected(int position) {
        // getTabAt returns null for a position that has no tab. The position is still stored
        // below.
        TabLayout.Tab tab = binding.clubClanSchoolTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        mPresenter.setCurrPos(position);
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps run in order: pop a fragment if the back stack has one, otherwise close an
        // open fab, otherwise reset the fab visibility and leave through the default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
            SCareLog.d("onBackPressedSupport--------->");
        } else if (binding.fab != null) {
            if (binding.fab.isOpen()) {
                binding.fab.close();
                SCareLog.d("onBackPressedSupport--------->");
            } else {
                binding.fab.resetDefaultVisible();
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }
}
