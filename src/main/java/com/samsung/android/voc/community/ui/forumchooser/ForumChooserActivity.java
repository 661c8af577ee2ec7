/*
 * Hosts the forum chooser fragment in a layout with a floating toolbar. setUpContent() inflates
 * the layout, applies the display layout, and sets up the toolbar as an up-enabled action bar. On
 * a fresh start it adds a ForumChooserFragment whose arguments are the intent extras. The display
 * layout is applied again on each configuration change. Each onStart() reports the screen to the
 * tracker, and the home item logs a back event and finishes the activity. inject() runs at most
 * once and fills the badge view model, post uploader and image loader from the activity component.
 */
package com.samsung.android.voc.community.ui.forumchooser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.DisplayUtils;
import unnamed.ForumChooserActivity_GeneratedInjector;
import unnamed.ForumChooserContextListener;
import unnamed.ForumChooserFragment;
import unnamed.FragmentTransactionImpl;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.PostUploader;
import unnamed.ScreenTracker;
import unnamed.UserEventLogManager;

public class ForumChooserActivity extends CommunityBaseActivity {
    public static final int DEFAULT_FORUM_ID = 0;
    /**
     * Becomes true on the first inject() call, so repeat calls leave the injected fields as they
     * are.
     */
    public boolean injected = false;

    public ForumChooserActivity() {
        addOnContextAvailableListener(new ForumChooserContextListener(this, 4));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ForumChooserActivity_GeneratedInjector forumChooserActivity_GeneratedInjector = (ForumChooserActivity_GeneratedInjector) generatedComponent();
            ForumChooserActivity forumChooserActivity = this;
            ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) forumChooserActivity_GeneratedInjector).activityComponentImpl;
            forumChooserActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            forumChooserActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            forumChooserActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
        }
    }

    @Override
    public final void setUpContent(Bundle savedInstanceState) {
        setContentView((int) R.layout.activity_floating_toolbar_container);
        // Applied here on creation; onConfigurationChanged applies it again, so both code paths
        // keep the layout in step with the current display.
        DisplayUtils.applyDisplayLayout(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed only when no action bar exists yet, so an action bar set up
        // earlier is kept.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // Checked again because there may still be no action bar, for example when the layout has
        // no toolbar view and findViewById returned null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator((int) R.drawable.actionbar_up_button);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The title is set only when the launching intent carries extras; without extras,
            // setTitle is skipped.
            if (getIntent().getExtras() != null) {
                setTitle(R.string.select_forums);
            }
        }
        getSupportFragmentManager().findFragmentById(R.id.container);
        // A restored instance skips this step, because the fragment manager restores the fragment
        // it added before; adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            ForumChooserFragment fragment = new ForumChooserFragment();
            // The extras, which may be null, become the fragment's arguments unchanged.
            fragment.setArguments(getIntent().getExtras());
            try {
                FragmentTransactionImpl fragmentTransactionImpl = new FragmentTransactionImpl(getSupportFragmentManager());
                // The tag is the fragment class's full name.
                fragmentTransactionImpl.add(R.id.container, (Fragment) fragment, ForumChooserFragment.class.getName());
                fragmentTransactionImpl.commit();
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so each visit is reported.
        ScreenTracker.trackScreen((Activity) this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only when the activity handles the change itself instead of being
        // recreated, so setUpContent() does not run again and the layout has to be reapplied here.
        DisplayUtils.applyDisplayLayout(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // An item with any other id goes to the superclass; only the matching item sends the back
        // event, closes the screen and reports the item as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        UserEventLogManager.getInstance().sendLog(UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK, null);
        finish();
        return true;
    }
}
