/*
 * Hosts a GalaxyGiftFragment in a toolbar container layout, and sends activity results and back
 * presses to the fragment on top of the support back stack. inject() fills the configuration
 * repository, image loader and analytics logger once, from the application component reached
 * through this activity's component. One BaseActivityManager is created lazily under this
 * activity's lock, both in getBaseActivityManager() and inline in onCreate. It installs the
 * toolbar and places the fragment. A toolbar navigation click first goes to the manager's
 * pressBack(), and from onResume on it goes to onBackPressed().
 */
package com.samsung.android.voc.benefit.galaxygift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.ApplicationComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContainerFragment;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.GalaxyGiftActivityInjector;
import unnamed.GalaxyGiftFragment;

public class GalaxyGiftActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    /**
     * Null until getBaseActivityManager() or onCreate first needs it. Both create it inside
     * synchronized(this), so every caller ends up with the same instance.
     */
    public BaseActivityManager activityManager;
    public ConfigRepository configRepository;
    public ImageLoader imageLoader;
    public AnalyticsLogger analyticsLogger;
    /**
     * Returned unchanged by generatedComponent(), so each inject() call starts from the same
     * component.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public GalaxyGiftActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public final void inject() {
        // Set before the providers are read, so a throwing get() still leaves injection marked
        // done.
        if (!injected) {
            injected = true;
            // Unlike the coupon bases, the providers come from the activity component's
            // applicationComponent field, not from a holder. The cast to
            // GalaxyGiftActivityInjector only checks the runtime type.
            ApplicationComponentImpl appComponent = ((ActivityComponentImpl) (GalaxyGiftActivityInjector) generatedComponent()).applicationComponent;
            configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
        }
    }

    /**
     * Assigned in onCreate from R.id.toolbar. It stays null if the layout has no such view, and
     * onResume dereferences it.
     */
    public Toolbar toolbar;

    @Override
    public BaseActivityManager getBaseActivityManager() {
        synchronized (this) {
            if (this.activityManager == null) {
                this.activityManager = new BaseActivityManager(this);
            }
            return this.activityManager;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        Fragment fragment = null;
        // The fragment of the top back stack entry, looked up only when backStackCount is positive.
        if (backStackCount > 0) {
            // Index backStackCount - 1 is the top entry, for example entry 2 of 3. Its name is
            // used as the fragment tag, so the result is forwarded only when that entry was named
            // with the fragment's tag.
            FragmentManager.BackStackEntry backStackRecord = fragmentManager.getBackStackEntryAt(backStackCount - 1);
            // A fragment found under that tag but of another type makes this cast throw
            // ClassCastException.
            fragment = (ContainerFragment) fragmentManager.findFragmentByTag(backStackRecord.getName());
        }
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
        // The fragment handles the result before super does, and super runs whether or not a
        // fragment was found.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        Fragment fragment = null;
        // Same top-entry lookup as in onActivityResult, with the same tag rule and cast.
        if (backStackCount > 0) {
            FragmentManager.BackStackEntry backStackRecord = fragmentManager.getBackStackEntryAt(backStackCount - 1);
            fragment = (ContainerFragment) fragmentManager.findFragmentByTag(backStackRecord.getName());
        }
        // Default back handling runs when there is no fragment or its child back stack is empty.
        if (fragment == null || fragment.getChildFragmentManager().getBackStackEntryCount() <= 0) {
            super.onBackPressed();
            return;
        }
        // Otherwise super is not called. The fragment's child back stack is popped, and the press
        // does nothing if its activity is null.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            fragment.getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewById call below, or the toolbar lookup finds nothing.
        setContentView(R.layout.activity_toolbar_container);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        BaseActivityManager activityManager;
        // The same lazy creation as getBaseActivityManager(), written inline. Whichever runs first
        // builds the manager and the other reuses it.
        synchronized (this) {
            if (this.activityManager == null) {
                this.activityManager = new BaseActivityManager(this);
            }
            activityManager = this.activityManager;
        }
        // The toolbar, which the manager makes the action bar, is shown only when the layout supplied one.
        activityManager.setToolbar(this.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.VISIBLE);
        }

        BaseActivityManager mgr = activityManager;
        if (this.toolbar != null) {
            // The lambda captures the manager, so a navigation click calls pressBack() until
            // onResume installs a new listener.
            this.toolbar.setNavigationOnClickListener(v -> mgr.pressBack());
        }
        // getSupportActionBar() is dereferenced with no check, so an action bar must exist by this
        // point.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_up_button);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up);

        // Runs only on a fresh start that carries extras. When bundle is non-null, the activity is
        // being recreated and the FragmentManager restores its fragments, so adding another one is
        // skipped.
        if (bundle == null && getIntent() != null && getIntent().getExtras() != null) {
            Fragment fragment = new GalaxyGiftFragment();
            // The intent's extras bundle becomes the fragment's arguments as a whole.
            fragment.setArguments(getIntent().getExtras());
            // Show the close icon in place of the up arrow.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.galaxy_gift_icon_close);
            }
            // The fragment goes into R.id.container, the view in activity_toolbar_container that
            // holds the screen's content.
            getBaseActivityManager().replaceFragment(R.id.container, fragment);
        }
    }

    @Override
    public final void onResume() {
        // Runs on every resume, before super.onResume(), and replaces the onCreate listener. A
        // navigation click then goes through onBackPressed() and its child back stack handling.
        // toolbar must be non-null here.
        this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        super.onResume();
    }
}
