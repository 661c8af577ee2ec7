/*
 * Lists a product's service history and lets the user start a repair request. onActivityCreated
 * reads the product id and model number from the arguments, then wires the adapter and view model,
 * attaches three observers and calls request. The history list reaches the binding through one
 * observer, and bindItem hands it to the adapter. The result stream drives a progress dialog and
 * error messages, and the pending flag enables or dims the repair button. refreshList simply
 * repeats the request.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.databinding.LayoutServiceHistoryBinding;
import com.samsung.android.voc.link.ActionLink;

public class ServiceHistoryFragment extends BaseFragment {
    private static final String TAG = ServiceHistoryFragment.class.getCanonicalName();
    private LayoutServiceHistoryBinding mBinding;
    private ServiceHistoryViewModel mViewModel;
    private ServiceHistoryAdapter mAdapter;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_service_history, container, false);
        _title = getContext().getString(R.string.DREAM_SA_BODY_TRACK_MY_THINGS_HEADER);
        updateActionBar();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // -1 stays when there are no arguments and is passed unchanged to the adapter, the view
        // model and the repair request bundle.
        long productId = -1;
        if (getArguments() != null) {
            productId = getArguments().getLong("productId");
        }

        String modelName = null;
        if (getArguments() != null) {
            modelName = getArguments().getString("modelNumber");
        }

        mViewModel = ViewModelProviders.of(this).get(ServiceHistoryViewModel.class);
        mBinding.setViewModel(mViewModel);
        mAdapter = new ServiceHistoryAdapter(getActivity(), productId);
        mBinding.serviceHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.serviceHistoryList.setAdapter(mAdapter);
        mViewModel.setProductId(productId);
        mViewModel.setModelName(modelName);

        // Final copies are needed because the anonymous click listener captures them, while
        // productId and modelName are reassigned above.
        final long finalProductId = productId;
        final String finalModelName = modelName;
        mBinding.requestRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("SQH24", "EQH233");
                Bundle bundle = new Bundle();
                bundle.putLong("productId", finalProductId);
                bundle.putString("modelNumber", finalModelName);
                ActionLinkManager.performActionLink(getActivity(), ActionLink.REPAIR_REQUEST.toString(), bundle);
            }
        });

        // Observers this fragment registered earlier are removed first, so a repeated
        // onActivityCreated does not add duplicates that would each fire.
        mViewModel.getHistoryList().removeObservers(this);
        mViewModel.getResultData().removeObservers(this);
        mViewModel.getPendingYn().removeObservers(this);
        initListLiveDataObserver();
        initResultLiveDataObserver();
        initPendingYnLiveData();
        // The request is sent only after all three observers are attached.
        mViewModel.request();
    }

    public void initPendingYnLiveData() {
        // true disables the repair button and lowers its alpha to 0.4; false re-enables it at full
        // opacity.
        mViewModel.getPendingYn().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean pendinYn) {
                // A pending request blocks a new repair request
                if (!pendinYn) {
                    mBinding.requestRepair.setEnabled(true);
                    mBinding.requestRepair.setAlpha(1F);
                } else {
                    mBinding.requestRepair.setEnabled(false);
                    mBinding.requestRepair.setAlpha(0.4F);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing over a
        // finishing activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();

        // The pending-flag observer is not removed here; like the others it is bound to this
        // lifecycle and is dropped when the fragment is destroyed.
        mViewModel.getResultData().removeObservers(this);
        mViewModel.getHistoryList().removeObservers(this);
    }

    private void initListLiveDataObserver() {
        mViewModel.getHistoryList().observe(this, new Observer<ObservableArrayList<ServiceHistoryItem>>() {
            @Override
            public void onChanged(@Nullable ObservableArrayList<ServiceHistoryItem> serviceHistoryItems) {
                // A null or empty list is ignored, so rows from an earlier load stay shown; any
                // other list replaces the binding's list.
                if (serviceHistoryItems != null && serviceHistoryItems.size() != 0) {
                    mBinding.setHistoryList(serviceHistoryItems);
                }
            }
        });
    }

    private void initResultLiveDataObserver() {
        mViewModel.getResultData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(@Nullable Bundle bundle) {
                // The result value is a RESULT ordinal. On success only the dialog is hidden,
                // because the rows arrive separately through the history list observer.
                int result = bundle.getInt("result");
                if (result == ServiceHistoryViewModel.RESULT.ON_PROGRESS.ordinal()) {
                    showProgress(true);
                } else if (result == ServiceHistoryViewModel.RESULT.SERVER_SUCCESS.ordinal()) {
                    showProgress(false);
                } else if (result == ServiceHistoryViewModel.RESULT.SERVER_FAIL.ordinal()) {
                    showProgress(false);
                    int errorCode = bundle.getInt("errorCode");
                    String message = bundle.getString("errorMessage");
                    Log.error(TAG, "Error Code : " + errorCode + " Error Message : " + message);
                    // Codes 4082 and 4097 get fixed toasts; any other code, including 0 when the
                    // bundle carries no errorCode, opens the shared server error dialog.
                    switch (errorCode) {
                        case 4082:
                            Toast.makeText(getActivity(), "Your product registration is being processed. Please try again later.", Toast.LENGTH_SHORT).show();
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
    }

    public void refreshList() {
        mViewModel.request();
    }

    /**
     * Same lazy, non-cancelable dialog handling as the detail screen: nothing happens once the
     * activity is finishing, and show or dismiss runs only when the state changes.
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
     * The RecyclerView's adapter is cast to ServiceHistoryAdapter, so this binding fits only lists
     * that use that adapter; before setAdapter runs the adapter is null and the call is skipped,
     * and setItem ignores a null list.
     */
    @BindingAdapter("bind:item")
    public static void bindItem(RecyclerView recyclerView, ObservableArrayList<ServiceHistoryItem> serviceHistoryItem) {
        ServiceHistoryAdapter adapter = (ServiceHistoryAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItem(serviceHistoryItem);
        }

    }

}
