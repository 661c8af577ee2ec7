/*
 * Registers an InjectionListener at construction and provides inject(), which fills four fields of
 * the MyProductListActivity subclass from providers held by the activity component's
 * implementation. The injected flag makes inject() do its work at most once per instance.
 */
package com.samsung.android.voc.myproduct.list;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityScopedComponent;
import unnamed.InjectionListener;
import unnamed.PreBookingRepository;
import unnamed.PreBookingViewModel;
import unnamed.ProductDataManager;
import unnamed.ProductRepository;

public abstract class Hilt_MyProductListActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_MyProductListActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 12));
    }

    @Override
    public final void inject() {
        // The flag is set before any provider is queried, so a second call returns immediately
        // even while the first is still running.
        if (!this.injected) {
            this.injected = true;
            ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
            // The cast assumes the concrete class is MyProductListActivity; any other subclass
            // would fail here with ClassCastException.
            MyProductListActivity myProductListActivity = (MyProductListActivity) this;
            ActivityComponentImpl activityComponentImpl = ((ActivityScopedComponent) activityComponent).impl;
            myProductListActivity.preBookingViewModel = (PreBookingViewModel) activityComponentImpl.preBookingViewModelProvider.get();
            myProductListActivity.preBookingRepository = (PreBookingRepository) activityComponentImpl.preBookingRepositoryProvider.get();
            myProductListActivity.productRepository = (ProductRepository) activityComponentImpl.productRepositoryProvider.get();
            myProductListActivity.productDataManager = (ProductDataManager) activityComponentImpl.productDataManagerProvider.get();
        }
    }
}
