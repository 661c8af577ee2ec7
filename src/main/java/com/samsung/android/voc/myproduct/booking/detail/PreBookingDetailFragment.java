/*
 * Shows one pre-booking's details through data binding and drives the cancel flow. Arguments and
 * any saved state are merged into one bundle that seeds PreBookingDetailViewModel. The fragment
 * then listens on two channels: an Rx event stream for progress, cancel, completion and API
 * errors, and LiveData for the detail object bound to the layout. API errors are checked for
 * network loss first, then mapped by errorCode to navigation, a toast followed by finishing, or a
 * generic dialog. While progress shows, touches on the window are blocked, so every path that
 * shows it must also hide it.
 */
package com.samsung.android.voc.myproduct.booking.detail;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.databinding.FragmentPreBookingDetailBinding;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.booking.BookingApiException;
import com.samsung.android.voc.myproduct.booking.PreBookingStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class PreBookingDetailFragment extends BaseFragment {
    private PreBookingDetailViewModel mViewModel;
    private FragmentPreBookingDetailBinding mBinding;
    /**
     * Holds the event stream subscription until onDestroyView disposes it.
     */
    private CompositeDisposable mCreateDisposable = new CompositeDisposable();

    /**
     * Built on first use and reused for later cancel clicks.
     */
    private Dialog mCancelDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPreBookingDetailBinding.inflate(inflater);

        // The title is set before the view is returned, so updateActionBar shows it straight away.
        _title = mContext.getString(R.string.mgm_booking_detail);
        updateActionBar();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is added after the arguments, so for any key present in both, the saved
        // value wins.
        Bundle bundle = new Bundle();

        if (getArguments() != null) bundle.putAll(getArguments());
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        } else {
            // The page view is logged only on first creation, not after recreation.
            VocApplication.pageLog("SQH22");
        }

        init(bundle);
        initEventObserver();
    }

    private void init(Bundle bundle) {
        // With no arguments and no saved state, no view model is created and initEventObserver
        // returns early, leaving the screen unbound.
        if (bundle == null || bundle.isEmpty()) return;

        // ViewModelProviders returns the existing instance when one survives a configuration
        // change, so the factory and the bundle it captures are used only when none exists yet.
        mViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @android.support.annotation.NonNull
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(@android.support.annotation.NonNull Class<T> modelClass) {
                return (T) new PreBookingDetailViewModel(VocApplication.getVocApplication(), bundle);
            }
        }).get(PreBookingDetailViewModel.class);

        mBinding.setViewModel(mViewModel);
    }

    private void initEventObserver() {
        if (mViewModel == null) return;

        mCreateDisposable.add(
                mViewModel.getEventObservable().
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(eventTypeObjectPair -> {
                            // Events that arrive after the activity has finished are dropped, so
                            // no UI is touched on a dead window.
                            if (isActivityFinished()) return;

                            if (eventTypeObjectPair != null) {
                                final PreBookingDetailViewModel.EventType eventType = eventTypeObjectPair.first;
                                Log.d("[PreBookingDetail]", "[initEventObserver] : eventType = " + eventType +
                                        " // object = " + eventTypeObjectPair.second);

                                // Request events show progress and their result events hide it;
                                // CLICK_CANCEL only asks for confirmation.
                                switch (eventType) {
                                    case REQUEST_DETAIL:
                                        showProgress(true);
                                        break;

                                    case DETAIL_DATA_LOADED:
                                        showProgress(false);
                                        break;

                                    case CLICK_CANCEL:
                                        VocApplication.eventLog("SQH22", "EQH212");
                                        showCancelDialog();
                                        break;

                                    case REQUEST_CANCEL:
                                        showProgress(true);
                                        break;

                                    case CANCEL_COMPLETE:
                                        showProgress(false);
                                        // A successful cancel closes the screen.
                                        getActivity().finish();
                                        break;

                                    case API_ERROR: {
                                        showProgress(false);
                                        // The API_ERROR payload is cast to BookingApiException;
                                        // handleException ignores a null one.
                                        final BookingApiException exception = (BookingApiException) eventTypeObjectPair.second;

                                        handleException(exception);
                                    }
                                    break;

                                    default:
                                        break;
                                }
                            }
                        }, throwable -> {
                            // A stream error hides progress so the window does not stay
                            // untouchable.
                            if (!isActivityFinished()) {
                                Log.d("[PreBookingDetail]", "[initEventObserver] : " + throwable.getMessage());

                                showProgress(false);
                            }
                        })
        );

        // Tied to the fragment lifecycle, so updates stop once it is destroyed; null data is still
        // set on the binding.
        mViewModel.getBookingDetailData().observe(this, data -> {
            mBinding.setData(data);

            if (data != null && data.getStatus() == PreBookingStatus.REPAIR_IN_PROGRESS) {
                // The tracking animation runs only for REPAIR_IN_PROGRESS, and onDestroyView stops
                // it.
                mBinding.trackingProgress.startAnimation();
            }
        });
    }

    private void handleException(BookingApiException exception) {
        if (isActivityFinished() || exception == null) return;

        // Without a network the error code is not inspected; the network dialog is shown instead.
        if (!Utility.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
        } else {
            Log.d("[PreBookingDetail]", "[handleException] errorCode = " + exception.errorCode);

            switch (exception.errorCode) {
                // Code 4093 opens the booking history for the same product and closes this screen.
                case 4093:
                    showProgress(false);
                    gotoBookingHistory(mViewModel.getProductId());
                    break;

                // Codes 4085, 4097 and 4094 each show their own toast and finish the activity; any
                // other code shows the server error dialog with that code and leaves the screen
                // open.
                case 4085:
                    Toast.makeText(getActivity(), R.string.mybooking_selected_task_is_already_completed, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;

                case 4097:
                    Toast.makeText(getActivity(), R.string.mybooking_booking_id_expired, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;

                case 4094:
                    Toast.makeText(getActivity(), R.string.ecv_lbl_retry_msg, Toast.LENGTH_SHORT).show();
                    showProgress(false);
                    getActivity().finish();
                    break;

                default:
                    DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
                    break;
            }
        }
    }

    private void gotoBookingHistory(long productId) {
        Log.d("[PreBookingDetail]", "[gotoBookingHistory] ProductId = " + productId);
        Bundle b = new Bundle();
        b.putLong("productId", productId);
        // The product id travels under "productId" to the action link target.
        performActionLink(ActionLink.PRE_BOOKING_BOOK_HISTORY.toString(), b);

        // Finishing after the link is launched takes the detail screen off the back stack.
        getActivity().finish();
    }

    private void showProgress(boolean isVisible) {
        if (isActivityFinished()) return;

        if (isVisible) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE blocks all touches on the window until a call with false clears
            // it.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void showCancelDialog() {
        if (isActivityFinished()) return;

        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog.Builder(getActivity()).
                    setTitle(R.string.mgm_cancel_booking).
                    setMessage(R.string.mgm_cancel_booking_descri).
                    setPositiveButton(R.string.yes, (dialog, which) -> mViewModel.requestCancel()).
                    setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).
                    create();
        }

        mCancelDialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mViewModel != null) {
            // The view model writes its own state, which onActivityCreated merges back in on
            // recreation.
            mViewModel.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tracking animation before the view goes away.
        mBinding.trackingProgress.canceled();
        // Ends the event subscription so no late event reaches a destroyed view.
        mCreateDisposable.dispose();

        // A dialog still showing is dismissed so it does not outlive the view's window.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
    }
}
