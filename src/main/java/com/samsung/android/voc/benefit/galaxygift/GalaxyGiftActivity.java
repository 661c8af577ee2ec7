package com.samsung.android.voc.benefit.galaxygift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentImpl;
import unnamed.ActivityNavigationListener;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContainerFragment;
import unnamed.ContextAvailableHandler;
import unnamed.GalaxyGiftActivityInjector;
import unnamed.GalaxyGiftFragment;
import unnamed.ImageLoader;
import unnamed.SessionManager;
import unnamed.ToolbarNavigationListener;
import unnamed.r20;
import unnamed.r44;
import unnamed.x64;

/**
 * Hosts a GalaxyGiftFragment below a toolbar and hands results and back presses to the
 * ContainerFragment of the top back stack entry.
 */
public class GalaxyGiftActivity extends BaseActivity {
    public boolean injected = false;
    public BaseActivityManager activityManager;

    public GalaxyGiftActivity() {
        m(new ContextAvailableHandler(this, 5));
    }

    @Override
    public final void inject() {
        // The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            AppComponentImpl appComponent = ((ActivityComponentImpl) (GalaxyGiftActivityInjector) f()).appComponent;
            configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
        }
    }

    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        r20 backStackRecord;
        x64 fragmentManager = q();
        int backStackCount = fragmentManager.J();
        r44 fragment = null;
        // A fragment is looked up only when backStackCount is positive. The record at index count
        // - 1 comes from d, except when that index equals d's size; then h is used and must not be
        // null. Example: count 3 with d of size 2 uses h, while d of size 3 uses d.get(2).
        if (backStackCount > 0) {
            int index = backStackCount - 1;
            if (index == fragmentManager.d.size()) {
                backStackRecord = fragmentManager.h;
                if (backStackRecord == null) {
                    throw new IndexOutOfBoundsException();
                }
            } else {
                backStackRecord = (r20) fragmentManager.d.get(index);
            }
            // A null result passes the cast and is skipped. A non-null fragment of another type
            // throws ClassCastException.
            fragment = (ContainerFragment) fragmentManager.F(backStackRecord.i);
        }
        if (fragment != null) {
            // The fragment gets the result before super handles it.
            fragment.b0(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        r20 backStackRecord;
        x64 fragmentManager = q();
        int backStackCount = fragmentManager.J();
        r44 fragment = null;
        // Same top-entry lookup as in onActivityResult.
        if (backStackCount > 0) {
            int index = backStackCount - 1;
            if (index == fragmentManager.d.size()) {
                backStackRecord = fragmentManager.h;
                if (backStackRecord == null) {
                    throw new IndexOutOfBoundsException();
                }
            } else {
                backStackRecord = (r20) fragmentManager.d.get(index);
            }
            fragment = (ContainerFragment) fragmentManager.F(backStackRecord.i);
        }
        // Default back handling runs when there is no fragment or fragment.D.J() is zero or less.
        if (fragment == null || fragment.D.J() <= 0) {
            super.onBackPressed();
            return;
        }
        // Otherwise super is not called. The Activity from K() is finished, and the press does
        // nothing if it is null.
        Activity activity = fragment.K();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar_container);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        BaseActivityManager activityManager;
        // The lock ensures activityManager is created once and reused afterwards.
        synchronized (this) {
            if (this.activityManager == null) {
                this.activityManager = new BaseActivityManager(this);
            }
            activityManager = this.activityManager;
        }
        activityManager.toolbar = this.toolbar;
        // The toolbar is shown only when the layout supplied one.
        if (!(activityManager.toolbar == null)) {
            activityManager.toolbar.setVisibility(View.VISIBLE);
        }

        BaseActivityManager mgr = activityManager;
        if (mgr.activity.x() == null) {
            mgr.activity.z(mgr.toolbar);
        }
        if (mgr.toolbar != null) {
            // onResume replaces this listener on every resume.
            mgr.toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(mgr, 2));
        }
        mgr.activity.x().q0(R.drawable.actionbar_up_button);
        mgr.activity.x().l0(true);
        mgr.activity.x().o0(true);
        mgr.activity.x().n0(false);
        mgr.activity.x().p0(R.string.action_bar_back_button_navigate_up);

        // The fragment is added only on a fresh start with extras. A recreated activity has a
        // non-null bundle and gets no second copy, and a start without extras shows no fragment.
        if (bundle == null && getIntent() != null && getIntent().getExtras() != null) {
            r44 fragment = new GalaxyGiftFragment();
            fragment.H0(getIntent().getExtras());
            // Show the close icon in place of the up arrow.
            if (x() != null) {
                // This must come after the up-button drawable set above so that it replaces it.
                x().q0(R.drawable.galaxy_gift_icon_close);
            }
            replaceFragment(fragment);
        }
    }

    @Override
    public final void onResume() {
        // This dereferences toolbar, so the layout must contain R.id.toolbar. It runs before
        // super.onResume().
        this.toolbar.setNavigationOnClickListener(new ActivityNavigationListener(this, 1));
        super.onResume();
    }
}
