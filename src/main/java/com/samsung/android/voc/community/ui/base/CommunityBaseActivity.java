package com.samsung.android.voc.community.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import com.samsung.android.voc.common.image.ImageLoader;

import unnamed.AccountManager;
import unnamed.BadgeListViewModel;
import unnamed.LithiumAccountState;
import unnamed.PlatformAccountState;
import unnamed.PostUploader;

public abstract class CommunityBaseActivity extends BaseActivity {
    /** Injected by the screens' Hilt_ bases. */
    public BadgeListViewModel badgeListViewModel;
    public PostUploader postUploader;
    public ImageLoader imageLoader;

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }

    /**
     * Called from onCreate only when the active account type has a signed-in account.
     */
    public abstract void setUpContent(Bundle bundle);

    /** The action bar shows the up button and, unless titleRes is -1, that title. */
    protected void setUpToolbar(int titleRes) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (titleRes != -1) {
            setTitle(titleRes);
        }
    }

    protected void setContentFragment(Fragment fragment) {
        attachFragmentAsSingle(fragment);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Content is only set up while the active account type has a signed-in account.
        if ((AccountManager.getInstance().isPlatformAccount() ? PlatformAccountState.account != null : LithiumAccountState.account != null)) {
            setUpContent(bundle);
        } else {
            // finish() does not stop the rest of onCreate; it only closes the activity, so
            // setUpContent has not run here.
            finish();
        }
    }
}
