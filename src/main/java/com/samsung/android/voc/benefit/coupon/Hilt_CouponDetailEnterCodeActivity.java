/*
 * Sets up CouponDetailEnterCodeActivity's configuration repository and image loader, and provides
 * the same toolbar helper as the other coupon bases. The constructor registers a
 * ContextAvailableListener built from this activity and 27. inject() takes both values from
 * providers in the holder of the component created with this instance, and runs only once.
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
import unnamed.CouponDetailEnterCodeActivityInjector;

public abstract class Hilt_CouponDetailEnterCodeActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    /**
     * One component per activity, returned unchanged by generatedComponent(), so every inject()
     * call reads from the same holder.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_CouponDetailEnterCodeActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 27));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Nothing is cached, so each call returns a fresh manager and no state carries over from
        // one call to the next.
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes (-1 leaves the title to the screen). */
    protected void setToolbarTitleRes(int titleRes) {
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        // Every value other than -1 goes to setTitle, 0 included. The toolbar is installed as the
        // action bar even when the value is -1.
        if (titleRes != -1) {
            getBaseActivityManager().setTitle(titleRes);
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Setting the flag first means a provider that throws leaves the activity marked as
            // injected, and a later call does not retry.
            injected = true;
            CouponDetailEnterCodeActivityInjector injector = (CouponDetailEnterCodeActivityInjector) generatedComponent();
            // The cast checks the runtime type. The fields are then set through this base's type.
            Hilt_CouponDetailEnterCodeActivity activity = (CouponDetailEnterCodeActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) injector).componentHolder;
            // The subclass sees both fields once inject() has returned, and not before.
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
        }
    }
}
