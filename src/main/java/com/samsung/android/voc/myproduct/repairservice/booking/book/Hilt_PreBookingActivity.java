/*
 * Supplies the booking screen's dependencies before use. The constructor registers an
 * InjectionListener for this activity, to run once the activity's context becomes available.
 * inject then copies the view model and both repositories out of the activity component reached
 * through generatedComponent(). The injected flag lets the body run only once, so any later call
 * keeps the first instances.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.InjectionListener;
import unnamed.PreBookingActivityInjector;
import unnamed.PreBookingRepository;
import unnamed.PreBookingViewModel;
import unnamed.ProductRepository;

public abstract class Hilt_PreBookingActivity extends BaseActivity {

    public boolean injected = false;

    public Hilt_PreBookingActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 20));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            PreBookingActivityInjector generatedComponent = (PreBookingActivityInjector) generatedComponent();
            // The cast to the concrete PreBookingActivity throws ClassCastException if any other
            // subclass extends this class, so only that activity may derive from it.
            AccountCheckActivity preBookingActivity = (com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingActivity) this;
            ActivityComponentImpl component = ((ActivityComponentHolder) generatedComponent).component;
            preBookingActivity.viewModel = (PreBookingViewModel) component.preBookingViewModel.get();
            preBookingActivity.repository = (PreBookingRepository) component.preBookingRepository.get();
            preBookingActivity.productRepository = (ProductRepository) component.productRepository.get();
        }
    }
}
