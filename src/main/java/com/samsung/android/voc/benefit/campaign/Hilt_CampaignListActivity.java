package com.samsung.android.voc.benefit.campaign;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.ListComponent;

public abstract class Hilt_CampaignListActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_CampaignListActivity() {
        // The listener is registered in the constructor, before any context exists.
        addOnContextAvailableListener(new ContextAvailableListener(this, 16));
    }

    @Override
    public final void inject() {
        // The flag makes injection run only once, even if it is triggered more than once.
        if (!injected) {
            injected = true;
            // The casts assume this object is a CampaignListActivity and its component is backed
            // by ActivityComponentImpl; anything else throws ClassCastException.
            ListComponent component = (ListComponent) generatedComponent();
            AccountCheckActivity activity = (CampaignListActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            holder.postUploaderProvider.get();
        }
    }
}
