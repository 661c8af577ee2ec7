/*
 * Abstract base for the gate activity that injects a content repository, preference store, gate
 * view model and diagnosis data uploader into its fields. A context-available listener registered
 * in the constructor triggers inject, and the injected flag makes the body run only once.
 */
package com.samsung.android.voc.diagnosis.gate;

import com.samsung.android.voc.diagnosis.common.DiagnosisBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ApplicationComponent;
import unnamed.ContentRepository;
import unnamed.ContextAvailableListener;
import unnamed.DiagnosisDataUploader;
import unnamed.GateComponent;
import unnamed.GateViewModel;
import unnamed.PreferenceStore;
import unnamed.ViewModelFactory;

public abstract class Hilt_GateActivity extends DiagnosisBaseActivity {
    /**
     * Stays true after the first inject, so later calls resolve nothing and keep the instances
     * already assigned.
     */
    public boolean injected = false;
    public Hilt_GateActivity() {
        super();
        // Injects the dependencies once a context is available
        addOnContextAvailableListener(new ContextAvailableListener(this, 7));
    }
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            GateComponent component = (GateComponent) generatedComponent();
            // Throws ClassCastException unless this object is a GateActivity.
            GateActivity activity = (GateActivity) this;
            ApplicationComponent applicationComponent = ((ActivityComponentHolder) component).applicationComponent;
            activity.contentRepository = (ContentRepository) applicationComponent.contentRepositoryProvider.get();
            activity.preferenceStore = (PreferenceStore) applicationComponent.preferenceStoreProvider.get();
            // Resolved but not stored
            ViewModelFactory viewModelFactory = (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get();
            // The view model is taken straight from the application component's provider rather
            // than built by the factory resolved above.
            activity.gateViewModel = (GateViewModel) applicationComponent.gateViewModelProvider.get();
            activity.diagnosisDataUploader = (DiagnosisDataUploader) applicationComponent.diagnosisDataUploaderProvider.get();
        }
    }
}
