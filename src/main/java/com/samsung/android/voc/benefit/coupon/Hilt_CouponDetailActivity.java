/*
 * Sets up CouponDetailActivity's configuration repository, image loader and usability logger, and
 * provides a toolbar helper for the subclass. The constructor registers a ContextAvailableListener
 * built from this activity and 26. inject() reads two providers from the holder of the component
 * owned by this instance, and the injected flag makes repeat calls do nothing. setToolbarTitleRes
 * looks up R.id.toolbar, so subclasses call it after their content view is set.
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
import unnamed.CouponDetailActivityInjector;
import unnamed.UsabilityEventLogger;

public abstract class Hilt_CouponDetailActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    /**
     * Created with the activity and returned as is by generatedComponent(), so every inject() call
     * reads from the same holder.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_CouponDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 26));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // A new manager is built on every call and none is kept, so setToolbarTitleRes works with
        // three separate instances.
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes (-1 leaves the title to the screen). */
    protected void setToolbarTitleRes(int titleRes) {
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        if (titleRes != -1) {
            getBaseActivityManager().setTitle(titleRes);
        }
    }

    @Override
    public final void inject() {
        // The flag is set before any provider is read, so if a get() throws, later calls skip
        // injection instead of trying again.
        if (!injected) {
            injected = true;
            // generatedComponent() must return something that is both this injector and an ActivityComponentImpl,
            // or a cast throws.
            CouponDetailActivityInjector injector = (CouponDetailActivityInjector) generatedComponent();
            CouponDetailActivity activity = (CouponDetailActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) injector).componentHolder;
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            // Built directly here instead of taken from the holder, so each activity instance gets
            // its own logger.
            activity.usabilityLogger = new UsabilityEventLogger();
        }
    }
}
