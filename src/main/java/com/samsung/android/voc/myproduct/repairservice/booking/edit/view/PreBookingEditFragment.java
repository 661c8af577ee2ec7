/*
 * Lets the user change the date and time of an existing booking. When the activity is created it
 * merges the arguments with any saved state and reads the page param. If there is one, it builds a
 * view model from it and wires LiveData observers and Rx subscriptions; if not, the activity
 * finishes. Picking a date, limited to tomorrow through 30 days ahead, clears the chosen time, and
 * the time-slot layout reports selections back to the view model. The book button submits the edit
 * off the main thread: success opens service tracking and finishes, while failures become toasts,
 * navigation or a full-booked dialog.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingEditBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.common.PreBookingEditPageParam;
import com.samsung.android.voc.myproduct.repairservice.booking.common.view.AvailableTimeLayoutManager;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.viewmodel.PreBookingEditViewModel;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PreBookingEditFragment extends BaseFragment {
    private static final String TAG = "PreBookingEdit";

    private MyproductFragmentPreBookingEditBinding binding;
    private AvailableTimeLayoutManager availableTimeLayoutManager;
    private PreBookingEditViewModel viewModel;

    /**
     * The listener and both dialogs are created lazily on first use and then reused until the view
     * is destroyed.
     */
    private DatePickerDialog.OnDateSetListener dateListener;
    private DatePickerDialog datePickerDialog;
    private Dialog timeSlotFullBookedDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the binding is set up here; setup that observes data waits for onActivityCreated,
        // when the view exists.
        binding = MyproductFragmentPreBookingEditBinding.inflate(inflater, container, false);

        setTitle(getContext().getString(R.string.booking_edit_title));
        updateActionBar();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are copied first and saved state second, so a key present in both takes the
        // saved-state value.
        Bundle args = new Bundle();
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            args.putAll(savedInstanceState);
        }

        Utility.setListWidth(binding.scrollView);
        // getParcelable gives null when the key is absent, which init treats as fatal.
        init(args.getParcelable("preBookingEditPageParam"));
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SQH28");
    }

    private void init(PreBookingEditPageParam param) {
        // Returning before the view model and observers are built means every later method can
        // assume viewModel is set once init has passed.
        if (param == null) {
            SCareLog.e(TAG, "PreBookingEditPageParam is null. finish.");
            getActivity().finish();
            return;
        }

        initViewModel(param);
        // Must be created before initEventObserver, which subscribes to this manager's selection
        // stream without a null check.
        availableTimeLayoutManager = new AvailableTimeLayoutManager(binding.timeSlotLayout,
                AvailableTimeLayoutManager.PageType.PRE_BOOKING_EDIT);
        initEventObserver();
    }

    private void initViewModel(PreBookingEditPageParam param) {
        // A factory is needed because the view model takes constructor arguments; the provider
        // keeps the instance across configuration changes and calls create only when none is
        // stored for this fragment.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        return (T) new PreBookingEditViewModel(BaseApplication.Companion.getInstance(), param);
                    }
                })
                .get(PreBookingEditViewModel.class);
    }

    private void initEventObserver() {
        // While loading, the whole window is made untouchable, so no taps reach any view until
        // loading ends.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.setIsLoading(isLoading);
            enableActivityClick(!isLoading);
        });
        viewModel.getEditableBookingData().observe(this, editableBookingData -> {
            binding.setData(editableBookingData);
        });
        viewModel.getAvailableTimes().observe(this, availableTimes -> {
            if (availableTimeLayoutManager != null) {
                // The current time choice is passed along with the slots each time the available
                // times change.
                availableTimeLayoutManager.initTimeSlotLayout(availableTimes, viewModel.getChangedBookingTime());
            }
        });

        // Both items and errors go to handleException, so this stream carries exceptions as
        // ordinary values; it is subscribed on io and handled on the main thread.
        bindTo(Lifecycle.State.CREATED, viewModel.getApiExceptionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleException, this::handleException));

        // throttleFirst lets the first click through and drops any others for 600 ms; taps at 0
        // and 300 ms open the picker once, and a tap at 700 ms opens it again.
        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.selectDateLayout)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    UsabilityLogger.eventLog("SQH28", "EQH272");
                    showDatePicker();
                }));
        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.bookButton)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    UsabilityLogger.eventLog("SQH28", "EQH274");
                    requestEditBooking();
                }));
        bindTo(Lifecycle.State.CREATED, availableTimeLayoutManager.getSelectTimeEventObservable()
                .subscribe(selectTimeEvent -> {
                    // A selected slot is stored and the scroll view jumps to its end; a
                    // deselection stores null.
                    if (selectTimeEvent.isSelected) {
                        viewModel.changeBookingTime(selectTimeEvent.availableTime);
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    } else {
                        viewModel.changeBookingTime(null);
                    }
                }));
    }

    private void enableActivityClick(boolean enabled) {
        // Guards against touching the window of an activity that is already finishing.
        if (isActivityFinished()) {
            return;
        }
        if (enabled) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void gotoServiceTracking() {
        SCareLog.d(TAG, "[gotoServiceTracking]");

        Bundle args = new Bundle();
        args.putParcelable(ServiceTrackingPageParam.KEY_PARAMETER, ServiceTrackingPageParam.createFromProductId(viewModel.getProductId()));
        LinkCenter.Companion.getInstance().performLink(
                getActivity(),
                ActionLink.SERVICE_TRACKING.toString(),
                args
        );
    }

    private void handleException(Throwable throwable) {
        // Logged before the finishing check, so every error is logged; errors that are not
        // BookingApiException are only logged.
        SCareLog.e(TAG, throwable.getMessage(), throwable);

        if (isActivityFinished()) {
            return;
        }

        if (throwable instanceof BookingApiException) {
            BookingApiException exception = (BookingApiException) throwable;
            // Checked before errorCode, so this status shows the network toast whatever the error
            // code is.
            if (exception.statusCode == 12) {
                SMToast.makeText(getActivity(), R.string.network_error_dialog_body, Toast.LENGTH_SHORT).show();
                return;
            }

            // 4097 and 4085 show a toast and finish; 4090 and 4093 open service tracking and
            // finish; 4098 keeps the page open with a dialog so another slot can be picked; any
            // other code shows a server-error toast and stays.
            switch (exception.errorCode) {
                case 4097:
                    SMToast.makeText(getActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                case 4090:
                case 4093:
                    gotoServiceTracking();
                    getActivity().finish();
                    break;
                case 4085:
                    SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                case 4098:
                    showTimeSlotFullBookedDialog();
                    break;
                default:
                    SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showTimeSlotFullBookedDialog() {
        if (isActivityFinished()) {
            return;
        }
        // Built once and reused on later full-booked errors.
        if (timeSlotFullBookedDialog == null) {
            timeSlotFullBookedDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.myproduct_booking_time_slot_full_booked_title)
                    .setMessage(R.string.myproduct_booking_time_slot_full_booked_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create();
        }
        timeSlotFullBookedDialog.show();
    }

    private void showDatePicker() {
        if (isActivityFinished()) {
            return;
        }

        // The listener must exist first, because createDatePicker hands dateListener to the
        // dialog's constructor.
        if (dateListener == null) {
            dateListener = createDateSelectListener();
        }
        if (datePickerDialog == null) {
            datePickerDialog = createDatePicker();
        }
        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener createDateSelectListener() {
        return (view, selectedYear, selectedMonth, selectedDay) -> {
            // getInstance starts from the current moment, so the time of day stays as it is and
            // only year, month and day are replaced; the month is zero-based, as DatePickerDialog
            // delivers it.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, selectedYear);
            selectedDate.set(Calendar.MONTH, selectedMonth);
            selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);

            viewModel.changeBookingDate(selectedDate);
            // The earlier time slot belonged to the previous date, so it is cleared.
            viewModel.changeBookingTime(null);
        };
    }

    private DatePickerDialog createDatePicker() {
        Calendar currentCalendar = Calendar.getInstance();

        DatePickerDialog datePicker = new DatePickerDialog(
                getActivity(), dateListener,
                currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));

        // Selectable earliest date is tomorrow.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() + (1000L * 60 * 60 * 24));

        // Selectable latest date is 30 days later.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 30));
        // The 1000L literal keeps the math in long: 1000*60*60*24 is 86,400,000 ms, and times 30
        // it is 2,592,000,000 ms, beyond int's 2,147,483,647.
        return datePicker;
    }

    private void requestEditBooking() {
        // On completion it opens service tracking and finishes the activity; errors go through the
        // same handleException as the exception stream.
        bindTo(Lifecycle.State.CREATED, viewModel.requestEditBooking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    gotoServiceTracking();
                    getActivity().finish();
                }, this::handleException));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Open dialogs are dismissed here so no dialog window outlives the fragment's view.
        if (availableTimeLayoutManager != null) {
            availableTimeLayoutManager.destroy();
        }
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        dateListener = null;
        if (timeSlotFullBookedDialog != null && timeSlotFullBookedDialog.isShowing()) {
            timeSlotFullBookedDialog.dismiss();
        }
    }
}
