/*
 * Sets up CouponListActivity's configuration repository and image loader, and provides a toolbar
 * helper for the subclass. The constructor registers a ContextAvailableListener built from this
 * activity and 28. inject() then fills the two fields once from providers in the holder of this
 * instance's own component. The toolbar helper finds R.id.toolbar, so it runs after the layout is
 * inflated.
 */
package com.samsung.android.voc.benefit.coupon;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.CouponListActivityInjector;

public abstract class Hilt_CouponListActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    /**
     * Held for the activity's lifetime and returned by generatedComponent() without a copy.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_CouponListActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 28));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Returns a new instance per call. Toolbar, action bar and title setup in
        // setToolbarTitleRes therefore each go through a different manager.
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes (-1 leaves the title to the screen). */
    protected void setToolbarTitleRes(int titleRes) {
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        // Example: passing -1 installs the toolbar but keeps whatever title the screen already
        // shows. Any other id is set as the title.
        if (titleRes != -1) {
            getBaseActivityManager().setTitle(titleRes);
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Marked done before the reads, so a failure partway leaves the fields unset and
            // inject() will not fill them later.
            injected = true;
            CouponListActivityInjector injector = (CouponListActivityInjector) generatedComponent();
            // The cast throws ClassCastException for any other subclass. The fields are assigned
            // through this base's type.
            Hilt_CouponListActivity activity = (CouponListActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) injector).componentHolder;
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
        }
    }
}
