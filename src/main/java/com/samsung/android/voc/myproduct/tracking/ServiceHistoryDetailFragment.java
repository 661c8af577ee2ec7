/*
 * Shows one service history entry, either fetched from the server by members id or passed in whole
 * through the arguments. Two LiveData streams from the view model drive the screen. The result
 * stream toggles a lazily built progress dialog and, on success, binds the fetched item or reports
 * the failure by error code. The status stream sets the binding's status, starts the animation of
 * the progress segment that follows the current step, and sets the status icon's accessibility
 * text. The arguments are read only after both observers are attached, and the view model receives
 * its id and item from them.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.databinding.LayoutServiceHistoryDetailBinding;

public class ServiceHistoryDetailFragment extends BaseFragment {
    private static final String TAG = ServiceHistoryDetailFragment.class.getCanonicalName();
    private LayoutServiceHistoryDetailBinding mBinding;
    private ServiceHistoryDetailViewModel mViewModel;
    /**
     * Built on first use by showProgress and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // _title is a field inherited from BaseFragment and is set before updateActionBar is
        // called.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_service_history_detail, container, false);
        _title = getContext().getString(R.string.DREAM_SA_BODY_TRACK_MY_THINGS_HEADER);
        updateActionBar();
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) ties the view model to this fragment, so a fragment
        // recreated after a configuration change gets the same instance and its last LiveData
        // values.
        mViewModel = ViewModelProviders.of(this).get(ServiceHistoryDetailViewModel.class);
        mBinding.setViewmodel(mViewModel);
        initStatusLiveData();
        initResultLiveData();
    }


    private void initStatusLiveData() {
        // Each step animates the segment leading out of it; for example ENGINEER_ASSIGNED animates
        // the engineer-assigned to repair-in-progress segment, while REPAIR_COMPLETED has no later
        // segment and only changes the icon text.
        mViewModel.getStatus().observe(this, new Observer<ServiceHistoryDetailViewModel.STATUS>() {
            @Override
            public void onChanged(@Nullable ServiceHistoryDetailViewModel.STATUS status) {
                if (status != null) {
                    mBinding.setStatus(status);
                    switch (status) {
                        case FIND_SERVICE_CENTER:
                            mBinding.progressFindCenterToCenterAssigned.startAnimation();
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_ACC_BODY_REPAIR_ID_FINDING_REPAIR_CENTRE));
                            break;
                        case SERVICE_CENTER_ASSIGNED:
                            mBinding.progressCenterAssignedToEngineerAssigned.startAnimation();
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_ACC_BODY_REPAIR_ID_REPAIR_CENTRE_ASSGINED));
                            break;
                        case ENGINEER_ASSIGNED:
                            mBinding.progressEngineerAssignedToRepairInProgress.startAnimation();
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_ACC_BODY_REPAIR_ID_ENGINEER_ASSGINED));
                            break;
                        case REPAIR_IN_PROGRESS:
                            mBinding.progressRepairInProgressToRepairCompleted.startAnimation();
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_ACC_BODY_REPAIR_ID_REPAIR_IN_PROG));
                            break;
                        case REPAIR_COMPLETED:
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_ACC_BODY_REPAIR_ID_REPAIR_COMP));
                            break;
                        // CANCEL marks all four segments canceled and replaces the subheader text;
                        // checkStatusCode also yields it for any unlisted status code.
                        case CANCEL:
                            mBinding.subheader.setText(R.string.DREAM_VOC_BODY_CANCELLED);
                            mBinding.serviceStatusIcon.setContentDescription(getString(R.string.DREAM_VOC_BODY_CANCELLED));
                            mBinding.progressFindCenterToCenterAssigned.canceled();
                            mBinding.progressCenterAssignedToEngineerAssigned.canceled();
                            mBinding.progressEngineerAssignedToRepairInProgress.canceled();
                            mBinding.progressRepairInProgressToRepairCompleted.canceled();
                            break;
                        // The three consultation steps only set the binding's status, with no
                        // animation or icon text.
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the result stream is removed here; the status observer is bound to this lifecycle
        // and is dropped when the fragment is destroyed.
        mViewModel.getResultData().removeObservers(this);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initResultLiveData() {
        mViewModel.getResultData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(@Nullable Bundle bundle) {
                // The value is a RESULT ordinal written by the view model; a value matching none
                // of the three falls through and changes nothing.
                int result = bundle.getInt("result");
                if (result == ServiceHistoryDetailViewModel.RESULT.ON_PROGRESS.ordinal()) {
                    showProgress(true);
                } else if (result == ServiceHistoryDetailViewModel.RESULT.SERVER_SUCCESS.ordinal()) {
                    showProgress(false);
                    mBinding.setItem(mViewModel.getItem());
                } else if (result == ServiceHistoryDetailViewModel.RESULT.SERVER_FAIL.ordinal()) {
                    showProgress(false);
                    // When the server returns an empty list the bundle carries no errorCode, so
                    // getInt returns 0 and the default branch opens the generic server error
                    // dialog with 0.
                    int errorCode = bundle.getInt("errorCode");
                    String message = bundle.getString("errorMessage");
                    Log.error(TAG, "Error Code : " + errorCode + " Error Message : " + message);
                    switch (errorCode) {
                        case 4085:
                            Toast.makeText(getActivity(), 2131363180, Toast.LENGTH_SHORT).show();
                            break;
                        case 4097:
                            Toast.makeText(getActivity(), "The service of this product is not supported in this country.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            DialogsCommon.showServerErrorDialog(getActivity(), errorCode);
                            break;
                    }
                }
            }
        });
        if (getArguments() != null) {
            String id = getArguments().getString("membersTId");
            long productId = getArguments().getLong("productId");
            ServiceHistoryItem item = (ServiceHistoryItem) getArguments().getSerializable("service_history_item");
            // Fetch details from the server when an id is given, otherwise show the passed item
            if (id != null && !id.isEmpty()) {
                // request stores the id and emits ON_PROGRESS before calling the server; the later
                // SERVER_SUCCESS binds the item, and the status stream receives its step.
                mViewModel.request(productId, id);
            } else if (item != null) {
                // In this path nothing is fetched: the passed item is placed in the view model and
                // bound directly, and its status is computed locally without going through the
                // status LiveData, so no segment animation or icon description is set.
                mViewModel.setId(item.getId());
                mViewModel.getItem().set(item);
                mBinding.setItem(mViewModel.getItem());
                mBinding.setStatus(mViewModel.checkStatusCode(item));
            }

        }
    }

    /**
     * Returns early once the activity is finishing. show or dismiss is called only when the
     * dialog's showing state differs from the one asked for, so repeated calls with the same flag
     * have no effect.
     */
    private void showProgress(boolean isShow) {
        if (isActivityFinished()) {
            return;
        }
        if (mProgressDialog == null) {
            ProgressDialog progressDlg = new ProgressDialog(getActivity());
            String message = getResources().getString(R.string.common_loading);
            progressDlg.setMessage(message);
            progressDlg.setIndeterminate(true);
            progressDlg.setCancelable(false);
            mProgressDialog = progressDlg;
        }
        if (isShow) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Both overloads map the android:selected layout attribute to setSelected, and data binding
     * picks one by view type, ImageView or TextView.
     */
    @BindingAdapter("android:selected")
    public static void selected(ImageView imageView, boolean selected) {
        imageView.setSelected(selected);
    }

    @BindingAdapter("android:selected")
    public static void selected(TextView imageView, boolean selected) {
        imageView.setSelected(selected);
    }
}
