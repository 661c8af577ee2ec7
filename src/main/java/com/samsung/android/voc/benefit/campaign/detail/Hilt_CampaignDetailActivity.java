package com.samsung.android.voc.benefit.campaign.detail;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.DetailComponent;
import unnamed.ImageLoader;

public abstract class Hilt_CampaignDetailActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_CampaignDetailActivity() {
        // The listener is registered in the constructor, before any context exists.
        addOnContextAvailableListener(new ContextAvailableListener(this, 14));
    }

    @Override
    public final void inject() {
        // The flag makes injection run only once, even if it is triggered more than once.
        if (!injected) {
            injected = true;
            // The casts assume this object is a CampaignDetailActivity and its component is backed
            // by ActivityComponentImpl; anything else throws ClassCastException.
            DetailComponent component = (DetailComponent) generatedComponent();
            AccountCheckActivity activity = (CampaignDetailActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            holder.postUploaderProvider.get();
        }
    }
}
