package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.InquiryManager;
import unnamed.NewsAndTipsDetailComponent;
import unnamed.SupportProductsRepository;

public abstract class Hilt_NewsAndTipsDetailActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_NewsAndTipsDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 14));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            NewsAndTipsDetailComponent newsAndTipsDetailComponent = (NewsAndTipsDetailComponent) generatedComponent();
            AccountCheckActivity newsAndTipsDetailActivity = (NewsAndTipsDetailActivity) this;
            ActivityComponentHolder activityComponentHolder = (ActivityComponentHolder) newsAndTipsDetailComponent;
            ActivityComponentImpl activityComponentImpl = activityComponentHolder.componentImpl;
            newsAndTipsDetailActivity.supportProductsRepository = (SupportProductsRepository) activityComponentImpl.provideSupportProductsRepositoryProvider.get();
            newsAndTipsDetailActivity.inquiryManager = (InquiryManager) activityComponentImpl.provideInquiryManagerProvider.get();
            newsAndTipsDetailActivity.imageLoader = (ImageLoader) activityComponentImpl.provideImageLoaderProvider.get();
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.provideConfigRepositoryProvider.get();
        }
    }
}
