/*
 * Shows one pre-booking's details and lets the user edit it, cancel it, or open the service center
 * on a map. A view model is built from the fragment arguments merged with any saved state, then
 * bound to the layout. The fragment listens to three sources: throttled edit-button clicks, the
 * view model's event stream, and the booking data LiveData, which refreshes the binding and the
 * options menu. The toolbar's single menu item opens a confirmation dialog that asks the view
 * model to cancel. onDestroyView clears the subscriptions and dismisses the dialog.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingDetailBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.common.PreBookingEditPageParam;
import com.samsung.android.voc.myproduct.repairservice.common.PreBookingStatus;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class PreBookingDetailFragment extends BaseFragment {

    private MyproductFragmentPreBookingDetailBinding mBinding;
    private PreBookingDetailViewModel mViewModel;
    private AlertDialog mCancelDialog;
    /**
     * Holds the click and event subscriptions. It is cleared, not disposed, in onDestroyView, so
     * it can take new subscriptions if the view is created again.
     */
    private CompositeDisposable mCreateDisposable = new CompositeDisposable();
    /**
     * The activity's toolbar, used as the anchor for the cancel dialog.
     */
    private View toolbarView;

    public PreBookingDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for the cancel item.
        setHasOptionsMenu(true);
        this.mBinding = MyproductFragmentPreBookingDetailBinding.inflate(inflater);
        this.setTitle(getContext().getString(R.string.myproduct_booking_title));
        this.updateActionBar();
        // Looked up in the host activity rather than the fragment layout, so it is null if the
        // activity has no view with that ID.
        toolbarView = getActivity().findViewById(R.id.toolbar);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are copied first and saved state second, so a saved value replaces an argument
        // with the same key.
        Bundle bundle = new Bundle();

        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }

        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }

        // init must run before initEventObserver, which returns early when no view model was
        // created.
        init(bundle);
        initEventObserver();

        Utility.setListWidth(mBinding.scrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SQH22");
    }

    private void init(Bundle bundle) {

        // With no arguments and no saved state, no view model is created and the screen stays
        // unbound.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }

        // The factory runs only when this fragment has no view model yet. After a configuration
        // change the existing one is returned, and the new bundle never reaches it.
        mViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PreBookingDetailViewModel(BaseApplication.Companion.getInstance(), bundle);
            }
        }).get(PreBookingDetailViewModel.class);
        mBinding.setViewModel(mViewModel);
    }

    private void initEventObserver() {
        if (mViewModel == null) {
            return;
        }

        // throttleFirst keeps the first click and ignores further clicks for 600 ms, so a double
        // tap opens the edit page once.
        mCreateDisposable.add(
                RxView.clicks(mBinding.editButton).throttleFirst(600, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            UsabilityLogger.eventLog("SQH22", "EQH214");
                            // Reads the current LiveData value, which is null before the detail
                            // has loaded; in that case the click does nothing.
                            PreBookingDetailData preBookingDetailData = mViewModel.getBookingDetailData().getValue();
                            if (preBookingDetailData != null) {
                                PreBookingEditPageParam preBookingEditPageParam =
                                        new PreBookingEditPageParam(preBookingDetailData.getProductId(), preBookingDetailData.getMembersTicketId());

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("preBookingEditPageParam", preBookingEditPageParam);
                                LinkCenter.Companion.getInstance().performLink(getActivity(), ActionLink.PRE_BOOKING_EDIT.toString(), bundle);
                            }
                        })
        );

        mCreateDisposable.add(
                mViewModel.getEventObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            if (isActivityFinished()) {
                                return;
                            }

                            if (pair != null) {
                                // pair.first holds the event type and pair.second its payload,
                                // which for API_ERROR is the BookingApiException.
                                PreBookingDetailViewModel.EventType eventType = (PreBookingDetailViewModel.EventType) pair.first;
                                SCareLog.d("[PreBookingDetail]", "[initEventObserver] : eventType = " + eventType + " // object = " + pair.second);

                                // Request events show the blocking progress indicator, and load,
                                // completion and error events hide it. Each show therefore has to
                                // be followed by one of the hiding events, or the window stays
                                // untouchable.
                                switch (eventType) {
                                    case REQUEST_DETAIL:
                                        showProgress(true);
                                        break;
                                    case DETAIL_DATA_LOADED:
                                        showProgress(false);
                                        break;
                                    case CLICK_MAP_ICON:
                                        UsabilityLogger.eventLog("SQH22", "EQH213");
                                        gotoGoogleMap();
                                        break;
                                    case REQUEST_CANCEL:
                                        showProgress(true);
                                        break;
                                    case CANCEL_COMPLETE:
                                        showProgress(false);
                                        // After a completed cancel the screen closes.
                                        getActivity().finish();
                                        break;
                                    case API_ERROR:
                                        showProgress(false);
                                        handleException((BookingApiException) pair.second);
                                        break;
                                }
                            }
                        }, e -> {
                            // An error ends the event subscription, and the progress indicator is
                            // hidden so the window does not stay untouchable.
                            if (isActivityFinished()) {
                                return;
                            }
                            SCareLog.d("[PreBookingDetail]", "[initEventObserver] : " + e.getMessage());
                            showProgress(false);
                        })
        );

        // Observed with the fragment as lifecycle owner. invalidateOptionsMenu makes
        // onPrepareOptionsMenu run again, so the cancel item follows the new status.
        mViewModel.getBookingDetailData().observe(this, preBookingDetailData -> {
            getActivity().invalidateOptionsMenu();

            mBinding.setData(preBookingDetailData);
            // The tracking animation starts only for a repair in progress.
            if (preBookingDetailData != null && preBookingDetailData.getStatus() == PreBookingStatus.REPAIR_IN_PROGRESS) {
                mBinding.trackingProgress.startAnimation();
            }
        });
    }

    /**
     * Network loss is checked first, so without a connection the network dialog appears whatever
     * the error code. Codes 4097 and 4085 show a toast and close the screen. Codes 4094 and 4093
     * open service tracking for the product and close the screen, with 4094 showing a toast first.
     * Any other code shows the server error dialog with that code.
     */
    private void handleException(BookingApiException ex) {
        if (isActivityFinished() || ex == null) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }

        SCareLog.d("[PreBookingDetail]", "[handleException] errorCode = " + ex.errorCode);

        switch (ex.errorCode) {
            case 4097:
                SMToast.makeText(getActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            case 4085:
                SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            case 4094: //The ticket is already canceled
                SMToast.makeText(getActivity(), R.string.myproduct_booking_already_canceled, Toast.LENGTH_SHORT).show();
                showProgress(false);

                gotoServiceTracking();
                getActivity().finish();
                break;
            case 4093:
                showProgress(false);

                gotoServiceTracking();
                getActivity().finish();
                break;
            default:
                DialogsCommon.showServerErrorDialog(getActivity(), ex.errorCode);
        }
    }

    private void gotoServiceTracking() {
        SCareLog.d("[PreBookingDetail]", "[gotoServiceTracking]");
        Bundle args = new Bundle();
        // The tracking page parameter is built from the view model's product ID alone.
        args.putParcelable(ServiceTrackingPageParam.KEY_PARAMETER, ServiceTrackingPageParam.createFromProductId(mViewModel.getProductId()));
        LinkCenter.Companion.getInstance().performLink(getActivity(), ActionLink.SERVICE_TRACKING.toString(), args);
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window while the progress bar is visible, and
     * the hide branch clears it again.
     */
    private void showProgress(boolean show) {
        if (isActivityFinished()) {
            return;
        }

        if (show) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void showCancelDialog(View anchorView) {
        if (isActivityFinished()) {
            return;
        }

        // The dialog is built once and reused on later taps.
        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.myproduct_booking_cancel_dialog_title)
                    .setMessage(R.string.myproduct_booking_cancel_dialog_body)
                    .setPositiveButton(R.string.myproduct_booking_cancel_dialog_cancel_button, (dialog, which) -> {
                        mViewModel.requestCancel();
                    })
                    .setNegativeButton(R.string.myproduct_booking_cancel_dialog_do_not_cancel_button, (dialog, which) -> dialog.dismiss())
                    .create();
        }

        // Shown anchored to the toolbar view passed in by onOptionsItemSelected.
        AnchorViewKt.showAnchorToolbar(mCancelDialog, anchorView);
    }

    private void gotoGoogleMap() {
        if (isActivityFinished()) {
            return;
        }

        PreBookingDetailData data = mViewModel.getBookingDetailData().getValue();

        if (data == null) {
            return;
        }

        // The map opens only when both coordinates are present. They are appended to a Google Maps
        // search URL as "latitude,longitude" and handed to whichever app handles ACTION_VIEW, in a
        // new task.
        if (!TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude())) {
            String url = "https://www.google.com/maps/search/?api=1&query=" + data.getLatitude() + "," + data.getLongitude();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            // Lets the view model write its state into outState, which onActivityCreated later
            // merges over the arguments.
            mViewModel.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reuses a one-button menu layout and turns its item into the cancel action.
        inflater.inflate(R.menu.menu_one_button, menu);
        MenuItem firstBtn = menu.findItem(R.id.action_btn_first);
        firstBtn.setTitle(R.string.cancel);
        firstBtn.setIcon(R.drawable.app_bar_ic_delete);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item stays hidden until data has loaded, and after that it shows only when
        // isBookingCancelable holds.
        PreBookingDetailData data = mViewModel == null ? null : mViewModel.getBookingDetailData().getValue();
        MenuItem deleteItem = menu.findItem(R.id.action_btn_first);
        deleteItem.setVisible(data != null && data.isBookingCancelable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_btn_first) {
            UsabilityLogger.eventLog("SQH22", "EQH212");
            showCancelDialog(toolbarView);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.trackingProgress.canceled();
        mCreateDisposable.clear();

        // A dialog that is still showing is dismissed so it does not outlive the view it was
        // created for.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
    }
}
