/*
 * Builds the Get Help home screen from a data-bound layout whose FAQ, repair-service and scplus
 * cards are refreshed each time the product in an activity-scoped GetHelpProductViewModel changes.
 * Each fragment lifecycle callback is forwarded to a LifecycleManager that holds the section
 * callbacks registered in onCreate, so those sections follow the fragment's lifecycle. The scplus
 * cards are filled by a SamsungCareApi request run on the IO scheduler. Its subscription is kept
 * in careDisposables and disposed in onDestroyView. A product chosen through setCurrentDevice
 * before the view model exists is stored in pendingProduct and applied in onViewCreated.
 */
package com.samsung.android.voc.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.home.gethelp.ContactUsLifecycle;
import com.samsung.android.voc.app.home.gethelp.FastServiceLifecycle;
import com.samsung.android.voc.api.care.home.SamsungCareApi;
import com.samsung.android.voc.api.care.home.SamsungCareRequest;
import com.samsung.android.voc.api.care.home.SamsungCareResp;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.AppFeatures;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopManager;
import com.samsung.android.voc.common.util.ui.HomeGoToTopUtil;
import com.samsung.android.voc.common.util.ui.LifecycleManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.databinding.FragmentGetHelpBinding;
import com.samsung.android.voc.home.gethelp.GetHelpProductViewModel;
import com.samsung.android.voc.home.gethelp.QuickServiceLifecycle;
import com.samsung.android.voc.home.gethelp.diagnostics.DiagnosticsLifecycle;
import com.samsung.android.voc.home.gethelp.product.MyProductLifecycle;
import com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler;
import com.samsung.android.voc.home.model.ScPlusModel;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;
import com.samsung.android.voc.solution.SolutionLifecycle;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public class HomeGetHelpFragment extends BaseFragment implements GoToTopManager {
    private static final String TAG = HomeGetHelpFragment.class.getSimpleName();

    /**
     * Holds the section callbacks registered in onCreate. Each lifecycle override below passes it
     * its own fixed code, and the null checks guard calls made before onCreate has assigned it.
     */
    private LifecycleManager mLifecycleManager;
    /**
     * Product selection deferred by doOnProductViewModel while productViewModel is still null.
     * onViewCreated runs it and then clears it, and onDestroyView discards it.
     */
    private Function0 pendingProduct;

    private HomeGoToTopUtil homeGoToTopUtil;
    private HomeViewModel viewModel;
    GetHelpProductViewModel productViewModel;
    private FragmentGetHelpBinding mBinding;
    /**
     * Collects each SamsungCareApi subscription so that onDestroyView can dispose all of them in
     * one call.
     */
    private final CompositeDisposable careDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callbacks are registered in this order, and SolutionLifecycle is added only when
        // AppFeatures.SOLUTION_ENABLED is set.
        mLifecycleManager = new LifecycleManager();
        mLifecycleManager.addCallback(new QuickServiceLifecycle());
        mLifecycleManager.addCallback(new MyProductLifecycle());
        mLifecycleManager.addCallback(new ContactUsLifecycle());
        mLifecycleManager.addCallback(new DiagnosticsLifecycle());
        if (AppFeatures.SOLUTION_ENABLED) {
            mLifecycleManager.addCallback(new SolutionLifecycle());
        }
        mLifecycleManager.addCallback(new FastServiceLifecycle());
        // Notified after super.onCreate and given the saved state, which is the Bundle that
        // onSaveInstanceState earlier handed to saveState.
        mLifecycleManager.notify(0, this, savedInstanceState);

        // Both view models are scoped to the activity, so other fragments of the same activity
        // share these instances and the selected product.
        viewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        productViewModel = ViewModelProviders.of(getActivity()).get(GetHelpProductViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding uses the view's lifecycle owner, so LiveData-driven bindings stop once the
        // view is destroyed even while the fragment itself lives on.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_help, container, false);
        mBinding.setProductViewModel(productViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        Utility.setListWidth(mBinding.scrollView);
        Utility.setListWidth(mBinding.roundedFrameLayout);
        // Without this call, onOptionsItemSelected would not be called for this fragment.
        setHasOptionsMenu(true);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(1, this, savedInstanceState);
        }

        // The unconditional cast requires the host to be an AppCompatActivity. A toolbar found in
        // the layout becomes its action bar, shown with no title and no up arrow.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar myToolbar = view.findViewById(R.id.toolbar);
        if (myToolbar != null) {
            activity.setSupportActionBar(myToolbar);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        initSupportLiveData();
        initGoToTop();

        // Fires with the current product and again on each change while the view exists. The FAQ
        // card is skipped when US_REGION_ENABLED is set, and the repair and scplus cards are
        // refreshed every time.
        productViewModel.getProduct().observe(getViewLifecycleOwner(), new Observer<ProductData>() {
            @Override
            public void onChanged(ProductData productData) {
                MLog.debug(TAG, "currentProduct is changed - " + productData.getProductName());

                if (!AppFeatures.US_REGION_ENABLED) {
                    updateFaqCard();
                }
                updateRepairServiceCard();
                updateSamsungCarePlusCard();
            }
        });

        // Replays a setCurrentDevice call that arrived before productViewModel was assigned. The
        // observer above is already registered, so the new product reaches the cards.
        if (pendingProduct != null) {
            pendingProduct.invoke();
            pendingProduct = null;
        }
    }

    private void initGoToTop() {
        if (getActivity() == null) {
            return;
        }

        homeGoToTopUtil = new HomeGoToTopUtil(
                mBinding.goToTop,
                null,
                mBinding.scrollView,
                true,
                "SGH1");

        // Observes the view lifecycle, so it is released with the view.
        getViewLifecycleOwner().getLifecycle().addObserver(homeGoToTopUtil);
    }

    private void initSupportLiveData() {
        // Each emission of support data replaces the binding's support model for as long as the
        // view exists.
        viewModel.getSupportData().observe(getViewLifecycleOwner(), model -> mBinding.setSupportModel(model));
    }

    private void updateFaqCard() {
        // Does nothing until a product is set. The click listener captures this product, so a
        // later product change installs a new listener through the observer.
        if (productViewModel.getProduct().getValue() != null) {
            final ProductData value = productViewModel.getProduct().getValue();

            mBinding.faqCard.setIsShowFaqCard(value.isFAQSupported());
            mBinding.faqCard.getRoot().setOnClickListener(v -> {
                Bundle faqData = new Bundle();
                faqData.putString("productCategory", ProductDataExtensionKt.getProductCategory(value).name());
                faqData.putString("modelName", value.getModelName());
                DIUsabilityLogKt.eventLog("SGH1", "EGH10");
                // Products that support FAQ categories open CATEGORIES, and all others open
                // CATEGORY. Both receive the product category's enum name and the model name.
                if (value.isFAQCategorySupported()) {
                    ActionUri.CATEGORIES.perform(getContext(), faqData);
                } else {
                    ActionUri.CATEGORY.perform(getContext(), faqData);
                }
            });
        }
    }

    private void updateRepairServiceCard() {
        if (productViewModel.getProduct().getValue() != null) {
            RepairServiceCardData data = null;
            final ProductData value = productViewModel.getProduct().getValue();
            if (value != null) {
                // Phones, tablets and smartwatches get a BOOK_APPOINTMENT card, and every other
                // category gets SUPPORT_REQUEST. For example, a TABLET product with id 5 yields a
                // BOOK_APPOINTMENT card for id 5.
                switch (ProductDataExtensionKt.getProductCategory(value)) {
                    case PHONE:
                    case TABLET:
                    case SMARTWATCH:
                        data = RepairServiceCardData.create(RepairServiceCardData.CardType.BOOK_APPOINTMENT, value.getProductId());
                        break;
                    default:
                        data = RepairServiceCardData.create(RepairServiceCardData.CardType.SUPPORT_REQUEST, value.getProductId());
                        break;
                }
            }

            // A new click handler is bound with the card data on every product change.
            mBinding.setRepairServiceCardData(data);
            mBinding.setRepairServiceCardEventHandler(new RepairServiceCardClickEventHandler());
        }
    }

    private SamsungCareRequest getSamsungCareRequestBody() {
        // requireNonNull throws if the fragment is detached. Both callers check getActivity() for
        // non-null before this method is reached.
        return new SamsungCareRequest(
                DeviceInfo.getModelName(),
                DeviceInfo.getLang(),
                DeviceInfo.getDeviceId(Objects.requireNonNull(getActivity())),
                DeviceInfo.getDeviceSerialNo(getActivity()),
                FirstCallUtil.getLastKnownFirstCall()
        );

    }

    private void updateSamsungCarePlusCard() {
        // If the user is signed out or no product is set, both scplus cards are left unchanged.
        if (productViewModel.getProduct().getValue() != null && getActivity() != null) {
            if (SamsungAccountUtil.isSignIn(getActivity())) {
                final ProductData value = productViewModel.getProduct().getValue();
                String country = DIAppKt.getConfigDataManager().getCountryCode();
                // Only the default product with a known country code queries SamsungCareApi. Any
                // other product, or a null country, hides both cards.
                if (ProductDataExtensionKt.isDefaultProduct(value) && country != null) {
                    // If no first-call value is cached, one is requested first and the API call
                    // waits for it. The call then runs only if the fragment still has an activity
                    // and a view.
                    if (TextUtils.isEmpty(FirstCallUtil.getLastKnownFirstCall())) {
                        FirstCallUtil.requestFirstCall(result -> {
                            if (getActivity() != null && getView() != null) {
                                requestSamsungCarePlusApi();
                            }
                        });
                    } else {
                        requestSamsungCarePlusApi();
                    }
                } else {
                    mBinding.scplusSpecialCard.scplusSpecialCard.setVisibility(View.GONE);
                    mBinding.scplusCard.scplusDefaultCard.setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestSamsungCarePlusApi() {
        // Country is read again because this method also runs from the first-call callback, after
        // the earlier check. A null value here hides both cards.
        String country = DIAppKt.getConfigDataManager().getCountryCode();
        if (country != null) {
            // The country is passed in lowercase. The request runs on the IO scheduler, and
            // results arrive on the main thread, where mBinding can be updated.
            SamsungCareApi.Companion.getInstance(getActivity())
                    .getSamsungCare(country.toLowerCase(), getSamsungCareRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<SamsungCareResp>() {
                        @Override
                        public void onSuccess(SamsungCareResp samsungCareResp) {
                            MLog.debug(samsungCareResp.toString());
                            //set scplus info for specialCard
                            mBinding.scplusSpecialCard.setScPlusModel(new ScPlusModel(samsungCareResp, true));
                            //default card
                            mBinding.scplusCard.setScPlusModel(new ScPlusModel(samsungCareResp, false));
                            //disable periodProgress
                            mBinding.scplusCard.periodProgress.setOnTouchListener((v, event) -> true);
                            mBinding.scplusCard.periodProgress.setEnabled(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Any failure hides both scplus cards instead of leaving them with
                            // unfilled models.
                            mBinding.scplusSpecialCard.scplusSpecialCard.setVisibility(View.GONE);
                            mBinding.scplusCard.scplusDefaultCard.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            careDisposables.add(d);
                        }
                    });
        } else {
            Log.e(TAG, "country code is null");
            mBinding.scplusSpecialCard.scplusSpecialCard.setVisibility(View.GONE);
            mBinding.scplusCard.scplusDefaultCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mLifecycleManager != null) {
            // Lets each section write its own state into outState, which is later returned to
            // notify in onCreate.
            mLifecycleManager.saveState(this, outState);
        }
    }

    @Override
    public void onDestroy() {
        if (mLifecycleManager != null) {
            // onDestroy, onPause, onStop and onDestroyView notify the sections before calling
            // super, while onCreate, onViewCreated, onActivityCreated, onStart and onResume notify
            // after super. Sections therefore see setup finished and teardown not yet begun.
            mLifecycleManager.notify(8, this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(4, this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(2, this, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(3, this);
        }
    }

    @Override
    public void onPause() {
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(5, this);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(6, this);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mLifecycleManager != null) {
            mLifecycleManager.notify(7, this);
        }
        // The pending product is dropped so it is not replayed into a later view. Clearing
        // careDisposables disposes in-flight requests, so their callbacks do not touch mBinding
        // after this view is destroyed.
        pendingProduct = null;
        careDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mLifecycleManager != null) {
            // Forwards the visibility hint to every registered section.
            mLifecycleManager.setUserVisibleHint(this, isVisibleToUser);
        }
    }

    /**
     * Selects the product with this id in the shared view model, or defers the selection to
     * onViewCreated if the view model has not been obtained yet.
     */
    public void setCurrentDevice(final long productId) {
        doOnProductViewModel(new Function0() {
            @Override
            public Object invoke() {
                productViewModel.setCurrentProduct(productId);
                return null;
            }
        });
    }

    @Override
    public void goToTop() {
        if (homeGoToTopUtil != null) {
            // Null before initGoToTop has run, or if the activity was missing at that time; in
            // both cases the call does nothing.
            homeGoToTopUtil.goToTopNow(false, false);
        }
    }

    /**
     * Runs action at once when productViewModel exists. Otherwise only the latest deferred action
     * is kept, and it replaces any earlier one.
     */
    private void doOnProductViewModel(Function0 action) {
        if (productViewModel != null) {
            action.invoke();
        } else {
            MLog.debug(TAG, "doOnProductViewModel delay set current product");
            pendingProduct = action;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // When attached, the click is logged and HomeMenuHelperKt decides the result. super
        // handles the item only when there is no activity.
        FragmentActivity activity = getActivity();

        if (activity != null) {
            DIUsabilityLogKt.eventLog("SGH1", getEventId(item));
            return HomeMenuHelperKt.onHotfixOptionsItemSelected(activity, item);
        }
        return super.onOptionsItemSelected(item);
    }

    private String getEventId(MenuItem item) {
        // Maps inbox to EGH2 and search to EGH1, and any other item is logged with an empty event
        // id.
        int id = item.getItemId();
        if (id == R.id.inbox) {
            return "EGH2";
        } else if (id == R.id.search) {
            return "EGH1";
        } else {
            return "";
        }
    }
}
