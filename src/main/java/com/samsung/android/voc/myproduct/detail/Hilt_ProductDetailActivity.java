/*
 * Injects dependencies into a product detail activity from its activity component. The constructor
 * registers a context-available listener. inject, guarded by the injected flag, casts the
 * component to reach the holder's ActivityComponentImpl and copies three provided objects into the
 * activity's fields.
 */
package com.samsung.android.voc.myproduct.detail;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.InquiryManager;
import unnamed.ProductDetailComponent;
import unnamed.SupportProductsRepository;

public abstract class Hilt_ProductDetailActivity extends BaseActivity {
    /**
     * Set on the first inject call, so later calls do nothing and the fields are assigned only
     * once.
     */
    public boolean injected = false;

    public Hilt_ProductDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 19));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The object generatedComponent returns must be both a ProductDetailComponent and an
            // ActivityComponentHolder, or these casts throw ClassCastException.
            ProductDetailComponent productDetailComponent = (ProductDetailComponent) generatedComponent();
            // Works only when this instance is a ProductDetailActivity.
            AccountCheckActivity productDetailActivity = (ProductDetailActivity) this;
            ActivityComponentHolder activityComponentHolder = (ActivityComponentHolder) productDetailComponent;
            ActivityComponentImpl activityComponentImpl = activityComponentHolder.componentImpl;
            productDetailActivity.supportProductsRepository = (SupportProductsRepository) activityComponentImpl.provideSupportProductsRepositoryProvider.get();
            productDetailActivity.inquiryManager = (InquiryManager) activityComponentImpl.provideInquiryManagerProvider.get();
            productDetailActivity.imageLoader = (ImageLoader) activityComponentImpl.provideImageLoaderProvider.get();
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.provideConfigRepositoryProvider.get();
        }
    }
}
