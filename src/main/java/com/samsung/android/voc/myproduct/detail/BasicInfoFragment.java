/*
 * Fragment that shows a product's basic details and lets the user delete the product.
 * onActivityCreated runs init, which obtains an activity-scoped view model for the "productId"
 * argument and binds it. After that, initEventObserver subscribes to its events, and it returns
 * early if init did not create the view model. Each product emission either fills the binding or,
 * when null, shows a toast and finishes the activity. For supported US-region products it also
 * fetches the warranty dispute status off the main thread and reveals one warranty card. Deleting
 * goes through the menu item, a confirmation dialog and a view-model request, and the resulting
 * events block and then restore touches.
 */
package com.samsung.android.voc.myproduct.detail;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.common.AppFeatures;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductState;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentProductDetailBasicBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasicInfoFragment extends BaseFragment {
    private static final String TAG = BasicInfoFragment.class.getSimpleName();
    private ProductDetailViewModel mViewModel;
    private MyproductFragmentProductDetailBasicBinding mBinding;
    private Dialog mDialog;
    /**
     * Holds the warranty subscriptions; onDestroy clears it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the onCreateOptionsMenu and onPrepareOptionsMenu callbacks below are
        // invoked.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MyproductFragmentProductDetailBasicBinding.inflate(inflater);
        // Called again from onConfigurationChanged so the width follows the new configuration.
        Utility.setListWidth(mBinding.scrollView);
        if (getContext() != null) {
            // The title and action bar are only set when the fragment has a context.
            setTitle(getContext().getString(R.string.product_detail_title));
            updateActionBar();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getArguments());
        initEventObserver();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_one_button, menu);
        MenuItem delete = menu.findItem(R.id.action_btn_first);
        delete.setTitle(R.string.product_detail_menu_delete);
        Drawable deleteIc = getResources().getDrawable(R.drawable.app_bar_ic_delete);
        deleteIc.setTint(getResources().getColor(R.color.text_color_common_2));
        delete.setIcon(deleteIc);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The view model is null before init succeeds and after onDestroy. In those cases the
        // delete item is hidden.
        MenuItem delete = menu.findItem(R.id.action_btn_first);
        delete.setVisible(mViewModel != null && mViewModel.shouldDeleteButtonEnable());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_btn_first) {
            UsabilityLogger.eventLog("SPR2", "EPR25");
            showDeleteAgreeDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init(Bundle bundle) {
        if (isActivityFinished()) {
            return;
        }
        if (bundle == null || !bundle.containsKey("productId")) {
            return;
        }
        // The view model is scoped to the activity. The factory runs only when the activity has no
        // ProductDetailViewModel yet; otherwise the existing instance, with the product id it was
        // built with, is reused.
        mViewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ProductDetailViewModel(BaseApplication.Companion.getInstance(), bundle.getLong("productId", -1L));
            }
        }).get(ProductDetailViewModel.class);
        mBinding.setViewModel(mViewModel);
        // Both observers use the fragment's lifecycle, not the view's.
        mViewModel.getProductLiveData().observe(this, data -> updateViewIfProductIsValid(data));
        mViewModel.getIsApiRequestingData().observe(this, isApiRequesting -> mBinding.setIsApiRequesting(isApiRequesting));
    }

    private void updateViewIfProductIsValid(ProductData data) {
        if (data == null) {
            // A null product is treated as already removed. The toast and finish are posted 300 ms
            // later through the handler.
            getHandler().postDelayed(this::toastInvalidProductAndFinishActivity, 300);
        } else {
            mBinding.setData(data);
            mBinding.setDetailSpec(mViewModel.getDetailSpec(getContext()));
            // The software update button is offered only on API 24 (N) or higher and only for the
            // device the app runs on.
            mBinding.setIsCheckSoftwareUpdateButtonSupported(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && data.isCurrentDevice());
            mBinding.setBatteryDisclaimer(mViewModel.getBatteryDisclaimer(getContext()));
            if (AppFeatures.US_REGION_ENABLED && data.getProductState() == ProductState.SUPPORT) {
                mBinding.setIsUSCountry(true);
                // Each non-null emission that passes this check adds another warranty subscription
                // to mDisposable.
                mDisposable.add(mViewModel.getWarrantyData(getContext())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::setWarrantyCard, e -> SCareLog.e(TAG, e.getMessage(), e))
                );
            }
        }
    }

    private void toastInvalidProductAndFinishActivity() {
        SCareLog.e(TAG, "product id is not existed in product list");
        SMToast.makeText(getSafeContext(), R.string.myproduct_product_is_already_removed, Toast.LENGTH_LONG).show();
        finishActivity();
    }

    private void setWarrantyCard(WarrantyModel.DisputeStatus disputeStatus) {
        // REJECTED shows the reject card. SUBMITTED or APPROVED shows the normal card.
        // NOT_REGISTERED shows the not-registered card when there is no warranty information,
        // otherwise the normal card. Wrappers are only ever made visible here, never hidden again.
        switch (disputeStatus) {
            case REJECTED:
                mBinding.rejectWarrantyWrapper.setVisibility(View.VISIBLE);
                mBinding.rejectWarrantyLayout.setWarrantyModel(mViewModel.getWarrantyModel());
                break;
            case SUBMITTED:
            case APPROVED:
                mBinding.normalWarrantyWrapper.setVisibility(View.VISIBLE);
                mBinding.normalWarrantyLayout.setWarrantyModel(mViewModel.getWarrantyModel());
                break;
            case NOT_REGISTERED:
                if (mViewModel.isNoWarrantyInformation())  {
                    mBinding.notRegisteredWarrantyWrapper.setVisibility(View.VISIBLE);
                    mBinding.notRegisteredWarrantyLayout.setWarrantyModel(mViewModel.getWarrantyModel());
                } else {
                    mBinding.normalWarrantyWrapper.setVisibility(View.VISIBLE);
                    mBinding.normalWarrantyLayout.setWarrantyModel(mViewModel.getWarrantyModel());
                }
                break;
           default:
                break;
        }
    }

    private void initEventObserver() {
        if (mViewModel == null) {
            return;
        }
        // bindTo hands the subscription to BaseFragment together with Lifecycle.State.CREATED.
        bindTo(Lifecycle.State.CREATED, mViewModel.getEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventTypeObjectPair -> {
                    // Events that arrive after the activity has started finishing are dropped.
                    if (isActivityFinished()) {
                        return;
                    }
                    final ProductDetailViewModel.EventType eventType = eventTypeObjectPair.first;
                    final Object extra = eventTypeObjectPair.second;

                    if (eventType != null) {
                        SCareLog.d(TAG, "receive eventType : " + eventType);
                        handleProductDetailEvent(eventType, extra);
                    }
                }, e -> {
                    if (isActivityFinished()) {
                        return;
                    }
                    SCareLog.e(TAG, e.getMessage(), e);
                    // Restores touch so a failed event stream cannot leave the window untouchable
                    // after a DELETE_REQUEST.
                    enableActivityClick(true);
                }));
    }

    private void handleProductDetailEvent(ProductDetailViewModel.EventType eventType, Object extra) {
        switch (eventType) {
            case CLICK_CHECK_SOFTWARE_UPDATED:
                gotoCheckSoftwareUpdate();
                break;
            case DELETE_REQUEST:
                // Blocks touches for the whole delete request; DELETE_SUCCESS and
                // DELETE_API_EXCEPTION are the two events that unblock them.
                enableActivityClick(false);
                break;
            case DELETE_SUCCESS:
                enableActivityClick(true);
                finishActivity();
                break;
            case DELETE_API_EXCEPTION:
                enableActivityClick(true);
                // Touches are re-enabled even when the extra is not a CareApiException, but then
                // no error is shown.
                if (extra instanceof CareApiException) {
                    handleException((CareApiException) extra);
                }
                break;
            default:
        }
    }

    private void gotoCheckSoftwareUpdate() {
        if (isActivityFinished()) {
            return;
        }
        LinkCenter.getInstance().performLink(getActivity(), "voc://view/SoftwareUpdate", null);
    }

    private void handleException(CareApiException exception) {
        if (isActivityFinished() || exception == null) {
            return;
        }

        // Connectivity is checked first, so while offline the network dialog appears whatever the
        // error code.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }

        SCareLog.d(TAG, "[handleException] errorCode = " + (exception).errorCode);
        switch (exception.errorCode) {
            // 4081 shows the server dialog without a code, 4085 shows a removed-product toast and
            // finishes, and any other code is passed to the dialog.
            case 4081:
                DialogsCommon.showServerErrorDialog(getActivity());
                break;
            case 4085:
                SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            default:
                DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
        }
    }

    private void enableActivityClick(boolean enable) {
        if (isActivityFinished()) {
            return;
        }
        if (enable) {
            // FLAG_NOT_TOUCHABLE on the activity window stops it receiving any touch, so it must
            // be cleared on every exit path of a delete.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void showDeleteAgreeDialog() {
        if (isActivityFinished()) {
            return;
        }

        // The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
        mDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.product_detail_delete_dialog_content)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    dialog.dismiss();
                    // onDestroy may have nulled the view model before the button is pressed, in
                    // which case nothing is requested.
                    if (mViewModel != null) {
                        mViewModel.requestDelete();
                    }
                }).create();
        mDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // With the reference gone, onPrepareOptionsMenu hides delete and the dialog's positive
        // button does nothing.
        mViewModel = null;
        // clear disposes the subscriptions but leaves the container usable for later additions.
        mDisposable.clear();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Depends on mBinding having been set in onCreateView.
        Utility.setListWidth(mBinding.scrollView);
    }
}
