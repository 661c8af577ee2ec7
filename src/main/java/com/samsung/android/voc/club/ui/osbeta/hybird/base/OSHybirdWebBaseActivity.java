/*
 * Base screen that stacks web fragments, each opened from an intent. The first intent's extras go
 * to loadRootFragment, and each later intent delivered to the running activity goes to
 * pushFragment; subclasses implement both. Subclasses register each shown fragment with
 * addFragmentToBackStack, which keeps an ordered list capped at ten and drops the oldest five once
 * the cap is reached. That list decides on back press whether to pop one fragment or close the
 * screen. Key events go to the top fragment first.
 */
package com.samsung.android.voc.club.ui.osbeta.hybird.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.osbeta.binding.OSBaseBindingActivity;
import com.samsung.android.voc.club.databinding.ClubOsActivityHybirdBaseBinding;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragment;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class OSHybirdWebBaseActivity extends
        OSBaseBindingActivity<ClubOsActivityHybirdBaseBinding, HybirdWebBaseActivityPresenter> {


    /**
     * Size at which the tracked list is trimmed; on reaching it, the oldest half (five) is
     * dropped.
     */
    private static final int M_MAX_WEB_FRAGMENT_COUNT = 10;
    /**
     * Web fragments in the order they were registered, oldest first. Only addFragmentToBackStack
     * adds to it; back presses and onDestroy remove from it.
     */
    private ArrayList<HybirdWebBaseFragment> mHybirdFragmentList = new ArrayList<HybirdWebBaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.error("onCreate------>");

        Intent intent = getIntent();
        // Without an intent there are no extras to build the root fragment, so the screen closes
        // at once.
        if (intent == null) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager) {
            finish();
            return;
        }

        loadRootFragment(intent.getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.error("onNewIntent------>");
        // Each new intent opens another fragment on top instead of replacing the screen.
        pushFragment(intent.getExtras());
    }


    protected void addFragmentToBackStack(HybirdWebBaseFragment mWebVpPostDetailFragment) {

        // The trim and add are queued through the support delegate rather than run inline, so they
        // happen after the caller returns.
        getSupportDelegate().post(new Runnable() {
            @Override
            public void run() {
                // Trace with ten entries 0..9: at i=9, slot 4 takes entry 9, old entry 4 is
                // detached and removed, and index 9 is dropped. Repeating down to i=5 leaves five
                // entries, the former 5..9 in their order, and the former 0..4 are removed from
                // the fragment manager.
                if (mHybirdFragmentList.size() >= M_MAX_WEB_FRAGMENT_COUNT) {
                    // 如果达到10个，就销毁前半部分
                    int min = 5;
                    // 逆向
                    for (int i = M_MAX_WEB_FRAGMENT_COUNT - 1; i >= min; i--) {

                        HybirdWebBaseFragment minFragment = mHybirdFragmentList.get(i);

                        HybirdWebBaseFragment maxFragment = mHybirdFragmentList.get(i - min);
                        mHybirdFragmentList.set(i - min, minFragment);

                        maxFragment.onDetach();
                        // commitAllowingStateLoss lets the removal go through even after the
                        // activity state has been saved.
                        getSupportFragmentManager().beginTransaction().remove(maxFragment).commitAllowingStateLoss();

                        mHybirdFragmentList.remove(i);

                    }

                    getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
                }

                // The new fragment always goes last, so the list stays oldest-first; after a trim
                // it holds six.
                mHybirdFragmentList.add(mWebVpPostDetailFragment);
            }
        });


    }

    /**
     * Called once from onCreate with the launch intent's extras, which may be null.
     */
    public abstract void loadRootFragment(Bundle bundle);

    /**
     * Called from onNewIntent with the new intent's extras.
     */
    public abstract void pushFragment(Bundle bundle);

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_activity_hybird_base;
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected HybirdWebBaseActivityPresenter getPresenter() {
        return new HybirdWebBaseActivityPresenter();
    }

    @Override
    protected void initStatusBar() {

        int currentApiVersion = Build.VERSION.SDK_INT;
        // The theme is set on every call, including from onConfigurationChanged; bar colours and
        // icon style below only change on Android 10 and later.
        setTheme(R.style.club_PostTheme_not21);
        Window window = activity.getWindow();

        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            // In night mode the light-bar flags are left off, so bar icons stay light. In day mode
            // both status and navigation bars get dark icons over the base background colour.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                // 夜间扭模式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // 默认模式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            int colorBase = R.color.club_base_background;
            window.setStatusBarColor(getResources().getColor(colorBase));
            window.setNavigationBarColor(getResources().getColor(colorBase));
        }

    }

    @Override
    protected void initView() {

        setAutoLogin(true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        mHybirdFragmentList.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {

        ISupportFragment topFragment = (ISupportFragment) getTopFragment();

        // The top fragment leaves the list before the check below. With only one tracked fragment
        // the list becomes empty and the screen finishes instead of popping.
        mHybirdFragmentList.remove(topFragment);
        Log.error("mHybirdFragmentList------------>size=" + mHybirdFragmentList.size());

        // 如果有数据，并且有1个以上的Fragment的时候，才允许出栈
        if (mHybirdFragmentList.size() > 0 && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Log.error("onBackPressedSupport------------>pop");
            // Reached only when fragments remain tracked and the back stack holds more than one
            // entry. For example, two tracked fragments and two stack entries leave one tracked,
            // so one is popped.
            pop();
        } else {
            Log.error("onBackPressedSupport------------>onBackPressedSupport");
            finish();
        }

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.error("onKeyDown--------------->");
        // The top fragment is cast to HybirdWebBaseFragment, so any fragment on top must be one.
        // It gets the key first, and the activity handles the key only when the fragment does not
        // consume it.
        HybirdWebBaseFragment hybirdFragment = (HybirdWebBaseFragment) getTopFragment();

        if (hybirdFragment != null && hybirdFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies bar colours and icon style, so a switch between night and day mode takes
        // effect here.
        initStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int osResultCode, Intent osData) {
        super.onActivityResult(requestCode, osResultCode, osData);
        // Every result is also handed to the ShareUtil singleton.
        ShareUtil.getInstance().onActivityResult(requestCode, osResultCode, osData);
    }

}
