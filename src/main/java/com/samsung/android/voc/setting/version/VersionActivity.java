/*
 * Hosts the version screen, showing a VersionFragment that receives the launching intent's extras
 * as arguments. Injection is hooked up in the constructor through addOnContextAvailableListener,
 * and inject fills the config repository, image loader and post uploader from the singleton
 * component's providers. onCreate inflates the toolbar container, tints the app bar and clears the
 * header and footer backgrounds. The menu handler only logs an analytics event before the
 * superclass handles the item.
 */
package com.samsung.android.voc.setting.version;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import java.util.Arrays;
import java.util.Iterator;

import unnamed.ActivityComponentImpl;
import unnamed.Analytics;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ImageLoader;
import unnamed.InjectionListener;
import unnamed.PostUploader;
import unnamed.SingletonComponentImpl;
import unnamed.ToolbarBinding;
import unnamed.VersionFragment;
import unnamed.ViewBinder;

public class VersionActivity extends BaseActivity {
    /**
     * Set on the first inject call, so the providers are read only once even if inject runs again.
     */
    public boolean injected = false;

    public VersionActivity() {
        this.addOnContextAvailableListener(new InjectionListener(this, 9));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) this.generatedComponent()).singletonComponent;
            this.configRepository = (ConfigRepository) singletonComponent.configRepositoryProvider.get();
            this.imageLoader = (ImageLoader) singletonComponent.imageLoaderProvider.get();
            this.postUploader = (PostUploader) singletonComponent.postUploaderProvider.get();
            BadgeListViewModel badgeListViewModel = (BadgeListViewModel) singletonComponent.badgeListViewModelProvider.get();
        }

    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarBinding inflatedViewBinding = (ToolbarBinding) ViewBinder.inflate(R.layout.activity_toolbar_container, this);
        inflatedViewBinding.appBar.setBackgroundColor(this.getResources().getColor(R.color.about_page_background));
        Iterator iterator = Arrays.asList(new ViewGroup[]{inflatedViewBinding.headerContainer, inflatedViewBinding.footerContainer}).iterator();

        while (iterator.hasNext()) {
            View w = (View) iterator.next();
            w.setBackground(null);
        }

        this.setDisplayHomeAsUp(-1);
        Intent intent = this.getIntent();
        // Skipped after recreation, when the fragment manager restores the existing fragment, so
        // no duplicate is added.
        if (savedInstanceState == null) {
            Fragment fragment = new VersionFragment();
            fragment.setArguments(intent.getExtras());
            this.showFragment(fragment);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only logs; the item still goes to the superclass handler, whose result is returned.
        if (item.getItemId() == 16908332) {
            Analytics.logEvent("SBS45", "EBS411");
        }

        return super.onOptionsItemSelected(item);
    }
}
