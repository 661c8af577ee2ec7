/*
 * Shows one repair service history entry with its step-by-step progress. The entry comes either
 * from an item passed in the arguments or from a server fetch by "membersTId". onActivityCreated
 * gets the ServiceHistoryDetailViewModel, binds it to the layout, subscribes to its status and
 * result LiveData, and only then starts loading. Status values start the animation of the matching
 * progress segment and set the icon's accessibility text. Result values open or close one lazily
 * built progress dialog and choose an error message, and onDestroy closes that dialog.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutServiceHistoryDetailBinding;

public class ServiceHistoryDetailFragment extends BaseFragment {

    private static final String TAG = ServiceHistoryDetailFragment.class.getCanonicalName();
    public static final String SERVICE_HISTORY_ITEM = "service_history_item";
    private ServiceHistoryDetailViewModel mViewModel;
    private MyproductLayoutServiceHistoryDetailBinding mBinding;
    private ProgressDialog mProgressDialog;

    /**
     * Sets the view's selected state. It is static so it can be called without a fragment
     * instance.
     */
    public static void selected(ImageView imageView, boolean selected) {
        imageView.setSelected(selected);
    }

    public static void selected(TextView textView, boolean isSelected) {
        textView.setSelected(isSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. onActivityCreated relies on
        // mBinding being set here.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.myproduct_layout_service_history_detail, container, false);
        setTitle(getContext().getString(R.string.request_support_title));
        updateActionBar();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ServiceHistoryDetailViewModel.class);
        mBinding.setViewmodel(mViewModel);
        initStatusLiveData();
        initResultLiveData();

        // After recreation the ViewModel survives and already holds the item, so the view is
        // rebuilt from it instead of fetching again. A fresh start, or saved state with no item,
        // loads from the arguments.
        if (savedInstanceState != null && mViewModel.getItem().get() != null) {
            updateViewData();
        } else {
            request();
        }
    }

    /**
     * A non-empty "membersTId" wins and triggers a server fetch. Otherwise a Serializable item
     * under SERVICE_HISTORY_ITEM is shown directly, without a network call. With neither present,
     * nothing loads.
     */
    private void request() {
        if (getArguments() != null) {
            String id = getArguments().getString("membersTId");
            long productId = getArguments().getLong("productId");
            ServiceHistoryItem item = (ServiceHistoryItem) getArguments().getSerializable(SERVICE_HISTORY_ITEM);

            if (id != null && !id.isEmpty()) {
                mViewModel.request(productId, id);
            } else if (item != null) {
                mViewModel.setId(item.getId());
                mViewModel.getItem().set(item);
                updateViewData();
            }
        }
    }

    private void updateViewData() {
        mBinding.setItem(mViewModel.getItem());
        // This path derives the status from the item's code string without going through the
        // status LiveData, so no progress animation starts.
        mBinding.setStatus(mViewModel.checkStatusCode(mViewModel.getItem().get()));
    }

    private void initStatusLiveData() {
        // Only CANCEL changes the subheader and marks all four segments canceled. REPAIR_COMPLETED
        // starts no animation. The three consultation states get only the setStatus binding.
        mViewModel.getStatus().observe(this, status -> {
            if (status == null) {
                return;
            }

            mBinding.setStatus(status);

            switch (status) {
                case FIND_SERVICE_CENTER: {
                    mBinding.progressFindCenterToCenterAssigned.startAnimation();
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_find_service_center));
                    break;
                }
                case SERVICE_CENTER_ASSIGNED: {
                    mBinding.progressCenterAssignedToEngineerAssigned.startAnimation();
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_service_center_assigned));
                    break;
                }
                case ENGINEER_ASSIGNED: {
                    mBinding.progressEngineerAssignedToRepairInProgress.startAnimation();
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_engineer_assigned));
                    break;
                }
                case REPAIR_IN_PROGRESS: {
                    mBinding.progressRepairInProgressToRepairCompleted.startAnimation();
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_repair_in_progress));
                    break;
                }
                case REPAIR_COMPLETED: {
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_repair_completed));
                    break;
                }
                case CANCEL: {
                    mBinding.subheader.setText(R.string.repair_request_service_status_repair_canceled);
                    mBinding.serviceStatusIcon.setContentDescription(getString(R.string.repair_request_service_status_repair_canceled));
                    mBinding.progressFindCenterToCenterAssigned.canceled();
                    mBinding.progressCenterAssignedToEngineerAssigned.canceled();
                    mBinding.progressEngineerAssignedToRepairInProgress.canceled();
                    mBinding.progressRepairInProgressToRepairCompleted.canceled();
                    break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the fragment's window.
        mViewModel.getResultData().removeObservers(this);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initResultLiveData() {
        // The Bundle's "result" int is compared with ServiceHistoryDetailViewModel.RESULT
        // ordinals. On success the binding gets the freshly set item.
        mViewModel.getResultData().observe(this, data -> {
            int result = data.getInt("result");

            if (result == ServiceHistoryDetailViewModel.RESULT.ON_PROGRESS.ordinal()) {
                showProgress(true);
            } else if (result == ServiceHistoryDetailViewModel.RESULT.SERVER_SUCCESS.ordinal()) {
                showProgress(false);
                mBinding.setItem(mViewModel.getItem());
            } else if (result == ServiceHistoryDetailViewModel.RESULT.SERVER_FAIL.ordinal()) {
                showProgress(false);
                int errorCode = data.getInt("errorCode");
                String errorMessage = data.getString("errorMessage");
                Log.error(TAG, "Error Code : " + errorCode + " Error Message : " + errorMessage);

                // Codes 4085 and 4097 get a short toast, and any other code opens the shared
                // server error dialog. A failure posted without "errorCode", such as an empty
                // response or a zero product id, reads as 0 and goes to the dialog.
                if (errorCode == 4085) {
                    SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                } else if(errorCode == 4097){
                    SMToast.makeText(getActivity(), "The service of this product is not supported in this country.", Toast.LENGTH_SHORT).show();
                }else {
                    DialogsCommon.showServerErrorDialog(getActivity(), errorCode);
                }
            }
        });
    }

    /**
     * Does nothing once the activity has finished. The dialog is built once, indeterminate and not
     * cancelable, so only a result or onDestroy closes it. The isShowing guards make repeated show
     * or hide calls harmless.
     */
    private void showProgress(boolean show) {
        if (isActivityFinished()) return;

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }

        if (show) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
