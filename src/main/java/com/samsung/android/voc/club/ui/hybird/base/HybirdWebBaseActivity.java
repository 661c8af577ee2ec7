/*
 * Base activity that hosts a stack of web fragments through the fragmentation library. Subclasses
 * load the first fragment from the launch intent's extras and push another one for each new
 * intent. The activity tracks its HybirdWebBaseFragment instances, oldest first, in
 * mHybirdFragmentList. addFragmentToBackStack adds to this list and trims it to the newest five
 * once it reaches ten. A back press drops the top fragment and then either pops or finishes. Key
 * events go to the top fragment first. From Android 10 onward the bar colors follow night mode.
 * Activity results and new intents are forwarded to ShareUtil.
 */
package com.samsung.android.voc.club.ui.hybird.base;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.databinding.ClubActivityHybirdBaseBinding;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 采用fragment实现页面跳转的基类Activity
 */
public abstract class HybirdWebBaseActivity extends BaseBindingActivity<ClubActivityHybirdBaseBinding, HybirdWebBaseActivityPresenter> {
    /**
     * Once this many fragments are tracked, the next addition first trims the oldest ones away.
     */
    private static final int sMaxWebFragmentCount = 10;
    /**
     * Kept in stack order, oldest first. It is rebuilt after state restore and cleared in
     * onDestroy.
     */
    private ArrayList<HybirdWebBaseFragment> mHybirdFragmentList = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        Log.error("onCreate------>");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (getSupportFragmentManager() == null) {
            finish();
            return;
        }
        // The extras may be null, and they are passed to the subclass unchanged.
        loadRootFragment(intent.getExtras());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setAutoLogin(true);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.error("onNewIntent------>");
        // Each new intent pushes a further fragment on the stack instead of replacing the current
        // one.
        pushFragment(intent.getExtras());
        ShareUtil.getInstance().onNewIntent(intent);
    }

    protected void addFragmentToBackStack(final HybirdWebBaseFragment newFragment) {
        // Posting through the support delegate defers the work to a later main-thread message. The
        // limit is checked before adding, so the list holds at most ten fragments.
        getSupportDelegate().post(new Runnable() {
            @Override
            public void run() {
                onBackStackLimit();
                mHybirdFragmentList.add(newFragment);
            }
        });
        
    }
    
    public abstract void loadRootFragment(Bundle data);
    
    public abstract void pushFragment(Bundle data);


    @Override
    protected HybirdWebBaseActivityPresenter getPresenter() {
        return new HybirdWebBaseActivityPresenter();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_hybird_base;
    }
    
    @Override
    protected void initStatusBar() {
        final int version = Build.VERSION.SDK_INT;
        // The theme is set on every call, including from onConfigurationChanged. The bar changes
        // below apply only from Android 10 onward.
        setTheme(R.style.club_PostTheme_not21);
        Window window = activity.getWindow();
        if (version >= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            if (nightMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            window.setStatusBarColor(getResources().getColor(R.color.club_base_background));
            window.setBackgroundDrawableResource(R.color.club_base_background);
            window.setNavigationBarColor(getResources().getColor(R.color.club_base_background));
        }
    }
    
    @Override
    protected void onDestroy() {
        mHybirdFragmentList.clear();
        super.onDestroy();
    }
    
    @Override
    public void onBackPressedSupport() {
        // The top fragment is dropped from the tracked list before deciding whether to pop.
        ISupportFragment top = getTopFragment();
        mHybirdFragmentList.remove(top);
        getSupportFragmentManager().getFragments().remove(top);
        Log.error("mHybirdFragmentList------------>size=" + mHybirdFragmentList.size());
        // Pops only while tracked fragments remain and the back stack has more than one entry. For
        // example, with one fragment left the list becomes empty, so the activity finishes.
        if (mHybirdFragmentList.size() > 0 && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Log.error("onBackPressedSupport------------>pop");
            pop();
        } else {
            Log.error("onBackPressedSupport------------>onBackPressedSupport");
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Posted so that the restored fragments are in the manager before the list is rebuilt from
        // them. The cap is then applied to the rebuilt list.
        getSupportDelegate().post(new Runnable() {
            @Override
            public void run() {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof  HybirdWebBaseFragment) {
                        mHybirdFragmentList.add((HybirdWebBaseFragment)fragment);
                    }
                }
                
                onBackStackLimit();
            }
        });
    }
    
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.error("onKeyDown--------------->");
        // Assumes the top fragment is a HybirdWebBaseFragment. Returning true from it consumes the
        // key, and otherwise the activity handles it normally.
        HybirdWebBaseFragment topFragment = (HybirdWebBaseFragment)getTopFragment();

        if (topFragment != null) {
            if (topFragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }

    private void onBackStackLimit() {
        // Example with ten fragments f0 to f9: each step moves f(i) into slot i-5, removes f(i-5),
        // and deletes slot i. This leaves [f5, f6, f7, f8, f9], so the five newest are kept in
        // order and the five oldest are removed.
        if (mHybirdFragmentList != null && mHybirdFragmentList.size() >= sMaxWebFragmentCount) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = sMaxWebFragmentCount - 1; i >= 5; --i) {
                HybirdWebBaseFragment previos = mHybirdFragmentList.get(i);
                HybirdWebBaseFragment current = mHybirdFragmentList.get(i - 5);
                mHybirdFragmentList.set(i - 5, previos);
                // The detach callback is invoked directly before the fragment is removed in the
                // transaction.
                current.onDetach();
                transaction.remove(current);
                getSupportFragmentManager().getFragments().remove(current);
                mHybirdFragmentList.remove(i);
            }
    
            // Allowing state loss lets the trim commit even if it runs after the activity's state
            // has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the theme and bar colors so that a night-mode change takes effect without
        // recreating the activity.
        initStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share helper, which may be waiting on a share activity's
        // response.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);

    }
}
