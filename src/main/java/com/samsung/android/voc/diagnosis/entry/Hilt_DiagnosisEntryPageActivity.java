/*
 * Abstract base for the entry page activity that fills its content repository and preference store
 * fields from an application-level component. The constructor registers a context-available
 * listener so injection runs once a context exists. The injected flag makes inject run its body
 * only once. The concrete object must be a DiagnosisEntryPageActivity, because inject casts this
 * to that type.
 */
package com.samsung.android.voc.diagnosis.entry;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ApplicationComponent;
import unnamed.ContentRepository;
import unnamed.ContextAvailableListener;
import unnamed.EntryPageComponent;
import unnamed.PreferenceStore;
import unnamed.ViewModelFactory;

public abstract class Hilt_DiagnosisEntryPageActivity extends BaseActivity {
    public boolean injected = false;
    public Hilt_DiagnosisEntryPageActivity() {
        super();
        // Injects the dependencies once a context is available
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }
    @Override
    public final void inject() {
        // The flag is set before any provider is called, so a second call from the listener or
        // elsewhere returns at once.
        if (!injected) {
            injected = true;
            EntryPageComponent component = (EntryPageComponent) generatedComponent();
            // Throws ClassCastException unless the runtime instance is a
            // DiagnosisEntryPageActivity; the fields are assigned through its AccountCheckActivity
            // type.
            AccountCheckActivity activity = (DiagnosisEntryPageActivity) this;
            // The component from generatedComponent must also be an ActivityComponentHolder, whose
            // application component supplies every provider used here.
            ApplicationComponent applicationComponent = ((ActivityComponentHolder) component).applicationComponent;
            activity.contentRepository = (ContentRepository) applicationComponent.contentRepositoryProvider.get();
            activity.preferenceStore = (PreferenceStore) applicationComponent.preferenceStoreProvider.get();
            // Resolved but not stored
            ViewModelFactory viewModelFactory = (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get();
        }
    }
}
