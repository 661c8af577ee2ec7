/*
 * Entry activity that routes an extras bundle to a screen by its launchType integer.
 * openByLaunchType runs from onCreate on a fresh start and from onNewIntent. It swaps in a
 * fragment for types 1, 3 and 7, runs the community search action for 4, and starts the follow or
 * like activity for 10 and 11. inject() fills dependencies once, guarded by the injected flag. The
 * activity manager is created lazily and shared through provideActivityManager, and onStart
 * applies edge-to-edge layout to the container with a different flag for preview type 7.
 */
package com.samsung.android.voc.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.viewer.PreviewFragment;
import com.samsung.android.voc.community.ui.detail.like.LikeActivity;
import com.samsung.android.voc.community.ui.follow.FollowActivity;

import java.util.ArrayList;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ContextAvailableListener;
import unnamed.BadgeListViewModel;
import unnamed.BaseFragment;
import unnamed.BundleUtils;
import unnamed.CommunityFlags;
import unnamed.CommunityHomeFragment;
import unnamed.CommunityNavigation;
import unnamed.ConfigRepository;
import unnamed.DisplayUtils;
import unnamed.EdgeToEdgeListener;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MainEntryPoint;
import unnamed.PostUploader;
import unnamed.ServiceHolder;
import unnamed.SettingsFragment;
import unnamed.e95;

public class MainActivity extends BaseActivity implements CommunityNavigation {
    public BaseActivityManager activityManager;
    public boolean injected;

    public MainActivity() {
        super();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 13));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the provider calls, so a second inject() returns early and the
        // fields keep their first values.
        this.injected = true;
        ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder)((MainEntryPoint) generatedComponent())).componentImpl;

        this.badgeListViewModel = (BadgeListViewModel)activityComponentImpl.badgeListViewModelProvider.get();
        this.postUploader = (PostUploader)activityComponentImpl.postUploaderProvider.get();
        this.imageLoader = (ImageLoader)activityComponentImpl.imageLoaderProvider.get();
        ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
        ServiceHolder serviceHolder = (ServiceHolder) activityComponentImpl.serviceHolderProvider.get();
    }

    @Override
    public final boolean isLaunchTypeOneOrThree() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return false;
        }
        // A missing key yields -1, which matches neither accepted value, so an intent without
        // launchType reports false.
        int launchType = getIntent().getExtras().getInt("launchType", -1);
        return launchType == 3 || launchType == 1;
    }

    @Override
    public final BaseActivityManager provideActivityManager() {
        return getActivityManager();
    }

    /**
     * Synchronized so concurrent first calls still create a single BaseActivityManager; later
     * calls return that same instance.
     */
    public final synchronized BaseActivityManager getActivityManager() {
        if (this.activityManager == null) {
            this.activityManager = new BaseActivityManager(this);
        }
        return this.activityManager;
    }

    public final void openByLaunchType(Bundle bundle) {
        // A null bundle, as from an intent with no extras, leaves the current content unchanged.
        if (bundle != null) {
            int launchType = bundle.getInt("launchType", -1);
            Logger.log("launchType:" + launchType);
            Logger.log("package: " + bundle.getString("packageName", ""));
            Logger.log("postId:" + bundle.getInt("postId", -1));
            // For type 1, the fragment is built by e95.S from the whole bundle, and
            // CommunityFlags.pendingOpen is raised after the replacement is requested.
            if (launchType == 1) {
                replaceFragment(e95.S(bundle));
                CommunityFlags.pendingOpen = true;
                return;
            }
            if (launchType == 3) {
                SettingsFragment settingsFragment = new SettingsFragment();
                settingsFragment.setArguments(new Bundle());
                settingsFragment.setArguments(bundle);
                replaceFragment(settingsFragment);
                return;
            }
            if (launchType == 7) {
                // For type 7, a missing preview_init_position or type reads as 0, and a missing
                // fileList passes null to PreviewFragment.newInstance.
                int initPosition = bundle.getInt("preview_init_position");
                ArrayList<String> stringArrayList = bundle.getStringArrayList("fileList");
                replaceFragment(PreviewFragment.newInstance(initPosition, bundle.getInt("type"), stringArrayList));
            } else if (launchType == 4) {
                Bundle searchBundle = BundleUtils.of("searchCategory", "community");
                ActionUri.SEARCH.perform(this, searchBundle);
            } else {

                if (launchType == 10) {
                    // Types 10 and 11 open a separate activity that carries the same extras. Any
                    // other launchType, including the -1 default, only produces the log lines.
                    Intent intent = new Intent(this, (Class<?>) FollowActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }

                if (launchType == 11) {
                    Intent intent = new Intent(this, (Class<?>) LikeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void navigateToCommunityTab() {
        // Acts only while the container holds a CommunityHomeFragment; an empty container gives
        // null, which fails instanceof, so nothing happens.
        if ((BaseFragment) getSupportFragmentManager().findFragmentById(com.samsung.android.voc.R.id.container) instanceof CommunityHomeFragment) {
            Bundle tabBundle = BundleUtils.of("tab", "COMMUNITY");
            ActionUri.MAIN_ACTIVITY.perform(this, tabBundle);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(com.samsung.android.voc.R.layout.activity_no_toolbar_container);
        // Called here so the manager exists before any routing runs.
        getActivityManager();
        // Routes only on a first creation: after recreation the fragment manager restores the
        // earlier fragments, and routing again would replace them.
        if (bundle == null) {
            openByLaunchType(getIntent().getExtras());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent");
        // setIntent is not called, so getIntent() in isLaunchTypeOneOrThree and onStart still
        // returns the launching intent, not this one.
        openByLaunchType(intent.getExtras());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Logger.log("onSaveInstanceState");
    }

    @Override
    public final void onStart() {
        super.onStart();
        boolean isPreview = false;

        // With launchType 7 in the launching intent's extras, EdgeToEdgeListener receives false;
        // in every other case it receives true.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt("launchType", -1) == 7) {
            isPreview = true;
        }
        final View contentView = findViewById(com.samsung.android.voc.R.id.container);
        e95.x(contentView, "contentView");
        DisplayUtils.applyEdgeToEdge(contentView, true, new EdgeToEdgeListener(contentView, !isPreview, this));
    }
}
