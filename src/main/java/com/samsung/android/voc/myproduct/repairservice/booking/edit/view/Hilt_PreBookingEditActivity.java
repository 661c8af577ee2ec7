/*
 * Supplies the booking-edit screen's dependencies before use. The constructor registers an
 * InjectionListener for this activity, to run once its context is available. inject then copies
 * the PreBookingViewModel, PreBookingRepository and ProductRepository out of the activity
 * component held by generatedComponent(). The injected flag lets the assignments happen only once
 * per activity instance.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.view;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.InjectionListener;
import unnamed.PreBookingEditActivityInjector;
import unnamed.PreBookingRepository;
import unnamed.PreBookingViewModel;
import unnamed.ProductRepository;

public abstract class Hilt_PreBookingEditActivity extends BaseActivity {

    public boolean injected = false;

    public Hilt_PreBookingEditActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 22));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            PreBookingEditActivityInjector generatedComponent = (PreBookingEditActivityInjector) generatedComponent();
            // The cast to the concrete PreBookingEditActivity throws ClassCastException for any
            // other subclass, so that activity must be the only one extending this class.
            AccountCheckActivity preBookingEditActivity = (com.samsung.android.voc.myproduct.repairservice.booking.edit.view.PreBookingEditActivity) this;
            ActivityComponentImpl component = ((ActivityComponentHolder) generatedComponent).component;
            preBookingEditActivity.viewModel = (PreBookingViewModel) component.preBookingViewModel.get();
            preBookingEditActivity.repository = (PreBookingRepository) component.preBookingRepository.get();
            preBookingEditActivity.productRepository = (ProductRepository) component.productRepository.get();
        }
    }
}
