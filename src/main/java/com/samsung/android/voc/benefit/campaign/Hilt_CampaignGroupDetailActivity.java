/*
 * Base activity for the campaign group detail page that receives its dependencies by field
 * injection and offers toolbar and fragment helpers. The constructor registers a
 * ContextAvailableListener for this activity, and inject then fills the view model, image loader
 * and config repository fields from the component holder's providers. The injected flag lets the
 * body of inject run only once. The casts require the concrete class to be
 * CampaignGroupDetailActivity and the component to be an ActivityComponentImpl that also
 * implements GroupDetailComponent.
 */
package com.samsung.android.voc.benefit.campaign;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.GroupDetailComponent;

public abstract class Hilt_CampaignGroupDetailActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public BadgeListViewModel badgeListViewModel;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_CampaignGroupDetailActivity() {
        // Registering in the constructor puts the listener in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextAvailableListener(this, 15));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Each call builds a new manager around this activity, so the helpers below each get a
        // fresh instance per call.
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes (-1 leaves the title to the page). */
    protected void setToolbarTitleRes(int titleRes) {
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        if (titleRes != -1) {
            getBaseActivityManager().setTitle(titleRes);
        }
    }

    /** Shows the fragment in the layout's container. */
    protected void showFragment(Fragment fragment) {
        getBaseActivityManager().replaceFragment(R.id.container, fragment);
    }

    @Override
    public final void inject() {
        // Any later call returns without touching the fields.
        if (!injected) {
            injected = true;
            GroupDetailComponent component = (GroupDetailComponent) generatedComponent();
            Hilt_CampaignGroupDetailActivity activity = (CampaignGroupDetailActivity) this;
            // The holder's providers supply every injected value.
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            holder.postUploaderProvider.get();
        }
    }
}
