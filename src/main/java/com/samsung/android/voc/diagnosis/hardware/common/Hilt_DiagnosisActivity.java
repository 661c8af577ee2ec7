/*
 * Injects dependencies into a DiagnosisActivity at most once, taking each value from a provider on
 * the component holder reached through f(). The constructor hands m a ContextAvailableListener
 * built over this activity. The casts in injectMembers require this instance to be a
 * DiagnosisActivity and f() to return an object that is both an ActivityComponentManager and an
 * ActivityComponentImpl; otherwise a ClassCastException is thrown.
 */
package com.samsung.android.voc.diagnosis.hardware.common;

import com.samsung.android.voc.diagnosis.common.DiagnosisBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.DiagnosisDataUploader;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_DiagnosisActivity extends DiagnosisBaseActivity {
    /**
     * Set before any provider is read and never reset here, so a second call returns at once, and
     * a provider that throws is not retried on a later call.
     */
    public boolean injected = false;

    public Hilt_DiagnosisActivity() {
        this.m(new ContextAvailableListener(this, 0));
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            ActivityComponentManager componentManager = (ActivityComponentManager) f();
            DiagnosisActivity activity = (DiagnosisActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) componentManager).componentHolder;
            // The four assigned fields are filled in this order. diagnosisDataUploader comes last,
            // after the postUploader request.
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            // Requested only so that the provider gets initialised; the value is not used.
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
            activity.diagnosisDataUploader = (DiagnosisDataUploader) holder.diagnosisDataUploaderProvider.get();
        }
    }
}
