package com.samsung.android.voc.benefit.campaign;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.GroupDetailComponent;
import unnamed.ImageLoader;

public abstract class Hilt_CampaignGroupDetailActivity extends BaseActivity  {
    public boolean injected = false;

    public Hilt_CampaignGroupDetailActivity() {
        // The listener is registered in the constructor, before any context exists.
        addOnContextAvailableListener(new ContextAvailableListener(this, 15));
    }

    @Override
    public final void inject() {
        // The flag makes injection run only once, even if it is triggered more than once.
        if (!injected) {
            injected = true;
            // The casts assume this object is a CampaignGroupDetailActivity and its component is
            // backed by ActivityComponentImpl; anything else throws ClassCastException.
            GroupDetailComponent component = (GroupDetailComponent) generatedComponent();
            AccountCheckActivity activity = (CampaignGroupDetailActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            holder.postUploaderProvider.get();
        }
    }
}
