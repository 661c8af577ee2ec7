/*
 * Gives a news-and-tips detail activity its image loader from a component that each instance
 * creates for itself. The constructor registers a context-available listener. inject runs at most
 * once per instance; it casts that component to reach its holder and reads the image loader and
 * config repository providers.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.NewsAndTipsDetailComponent;

public abstract class Hilt_NewsAndTipsDetailActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    /**
     * Created along with the activity and returned by generatedComponent, so each activity
     * instance has its own component.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_NewsAndTipsDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 14));
    }

    public final Object generatedComponent() {
        return component;
    }

    /**
     * Builds a new manager on each call instead of keeping one.
     */
    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    @Override
    public final void inject() {
        // The flag makes repeat calls no-ops.
        if (!this.injected) {
            this.injected = true;
            // The component field must implement NewsAndTipsDetailComponent and be an
            // ActivityComponentImpl, as the cast below expects, or ClassCastException is thrown.
            NewsAndTipsDetailComponent newsAndTipsDetailComponent = (NewsAndTipsDetailComponent) generatedComponent();
            NewsAndTipsDetailActivity newsAndTipsDetailActivity = (NewsAndTipsDetailActivity) this;
            // The screen's own injected field (the one this version of it declares).
            ActivityComponentHolder activityComponentHolder = ((ActivityComponentImpl) newsAndTipsDetailComponent).componentHolder;
            newsAndTipsDetailActivity.imageLoader = (ImageLoader) activityComponentHolder.imageLoaderProvider.get();
            ConfigRepository configRepository = (ConfigRepository) activityComponentHolder.configRepositoryProvider.get();
        }
    }
}
