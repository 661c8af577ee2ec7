/*
 * Fills a SearchUserActivity's fields from a component that this class creates itself. The
 * component is handed out by generatedComponent(), and inject() copies the badge view model, image
 * loader and config repository from that component's holder into the public fields declared here.
 * The constructor registers a context-available listener, and the injected flag limits injection
 * to the first call. Toolbar and fragment helpers route through a BaseActivityManager bound to
 * this activity.
 */
package com.samsung.android.voc.search;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import androidx.fragment.app.Fragment;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.PostUploader;
import unnamed.SearchUserActivityInjector;

public abstract class Hilt_SearchUserActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public BadgeListViewModel badgeListViewModel;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    /**
     * Created with the instance and never reassigned, so every generatedComponent() call, and so
     * every inject() call, sees the same component.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_SearchUserActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Builds a new manager on every call, so each helper call below works through its own
        // manager instance bound to this activity.
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes (-1 leaves the title to the screen). */
    protected void setToolbarTitle(int titleRes) {
        // Order is register the toolbar, make it the action bar, then set the title; for example
        // setToolbarTitle(-1) stops after the second step and sets no title.
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        if (titleRes != -1) {
            getBaseActivityManager().setTitle(titleRes);
        }
    }

    /** Shows the fragment in the layout's container. */
    protected void replaceFragment(Fragment fragment) {
        getBaseActivityManager().replaceFragment(R.id.container, fragment);
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Raised before the providers run, so a repeated or re-entrant call returns at once.
            injected = true;
            SearchUserActivityInjector injector = (SearchUserActivityInjector) generatedComponent();
            // The cast still fails at once if this is not a SearchUserActivity.
            Hilt_SearchUserActivity activity = (SearchUserActivity) this;
            // The fields are written through the base type, so the values land in the public
            // fields declared at the top of this class.
            ActivityComponentHolder holder = ((ActivityComponentImpl) injector).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
        }
    }
}
