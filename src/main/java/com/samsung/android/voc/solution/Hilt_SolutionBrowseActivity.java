/*
 * Base activity that sets up dependency injection. Its constructor registers a listener for when
 * the context becomes available. Its inject method reads a view model and two repositories from
 * the activity component's providers and stores them in fields of the concrete activity.
 */
package com.samsung.android.voc.solution;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentImpl;
import unnamed.InjectOnContextAvailableListener;
import unnamed.PreBookingRepository;
import unnamed.PreBookingViewModel;
import unnamed.ProductRepository;
import unnamed.SolutionBrowseActivityInjector;

public abstract class Hilt_SolutionBrowseActivity extends BaseActivity {

    public boolean injected = false;

    public Hilt_SolutionBrowseActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 16));
    }

    /* Injects the activity's dependencies from the generated component, only once. */
    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before any lookup, so a later call skips injection even if a
            // provider throws midway.
            injected = true;
            // The result of generatedComponent must be both an injector and an ActivityComponent,
            // or these casts throw ClassCastException.
            SolutionBrowseActivityInjector injector = (SolutionBrowseActivityInjector) generatedComponent();
            // The cast works only when the runtime object is a SolutionBrowseActivity.
            AccountCheckActivity accountcheckactivity = (SolutionBrowseActivity) this;
            ActivityComponentImpl activitycomponentimpl = ((ActivityComponent) injector).componentImpl;
            // Each value comes from its provider's get call, and the provider's scope decides
            // whether it is a new or shared instance.
            accountcheckactivity.preBookingViewModel = (PreBookingViewModel) activitycomponentimpl.preBookingViewModelProvider.get();
            accountcheckactivity.preBookingRepository = (PreBookingRepository) activitycomponentimpl.preBookingRepositoryProvider.get();
            accountcheckactivity.productRepository = (ProductRepository) activitycomponentimpl.productRepositoryProvider.get();
        }
    }
}
