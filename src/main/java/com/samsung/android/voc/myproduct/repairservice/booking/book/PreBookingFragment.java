/*
 * Screen for booking a repair visit, where the user picks a date, a service center, a time slot
 * and a symptom while PreBookingViewModel holds the reservation state. The fragment merges its
 * arguments with saved state, ends the activity when no product id is present, and builds the view
 * model from that bundle. Events from the view model are handled on the main thread and drive
 * navigation, the progress bar and touch blocking, while time-slot and symptom choices flow back
 * into the view model from their layout and dialog managers. The center picker returns through
 * onActivityResult, and booking API failures are mapped by error code to toasts, dialogs or
 * leaving the screen.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingBinding;
import com.samsung.android.voc.myproduct.repairservice.RepairServiceConst;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.view.AvailableCentersActivity;
import com.samsung.android.voc.myproduct.repairservice.booking.common.view.AvailableTimeLayoutManager;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.view.SymptomSelectDialogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PreBookingFragment extends BaseFragment {
    private static final String TAG = "[PreBooking]";
    /**
     * Matched in onActivityResult to recognise the result coming back from
     * AvailableCentersActivity.
     */
    private static final int REQUEST_CODE_FIND_CENTER = 77;
    /**
     * 30 days is 2,592,000,000 ms; the date picker's latest selectable date is now plus this span.
     */
    private static final long AVAILABLE_PERIOD = TimeUnit.DAYS.toMillis(30);

    private MyproductFragmentPreBookingBinding binding;
    private PreBookingViewModel viewModel;
    private AvailableTimeLayoutManager availableTimeLayoutManager;
    private DatePickerDialog.OnDateSetListener dateListener;
    /**
     * The dialog fields are kept so onDestroyView can dismiss any dialog still showing; the
     * time-slot and symptom dialogs are also created once and reused.
     */
    private DatePickerDialog datePickerDialog;
    private AlertDialog timeSlotFullBookedDialog;
    private SymptomSelectDialogManager symptomSelectDialogManager;
    private AlertDialog symptomSelectDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the root is returned for the fragment to attach.
        binding = MyproductFragmentPreBookingBinding.inflate(inflater);
        setTitle(getString(R.string.myproduct_booking_title));
        updateActionBar();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments go in first and saved state second, so putAll lets a saved value replace an
        // argument under the same key, for example a productId present in both.
        Bundle args = new Bundle();
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            args.putAll(savedInstanceState);
        }

        init(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SQH21");
    }

    private void init(Bundle args) {
        // The -1 default means a missing key and any negative id both end the activity. Returning
        // here skips view model, layout and observer setup, which is why onDestroyView null-checks
        // the managers.
        if (args.getLong(RepairServiceConst.KEY_PRODUCT_ID, -1L) < 0) {
            SCareLog.e(TAG, "There is not productId. finish.");
            finishActivity();
            return;
        }

        // The order matters: initLayout binds the view model and reads its reservation data, and
        // initEventObserver subscribes to the managers that initLayout creates.
        initViewModel(args);
        initLayout();
        initEventObserver();
    }

    private void initViewModel(Bundle args) {
        // The factory runs only when no PreBookingViewModel exists yet for this fragment; after a
        // configuration change the retained instance is returned and the new args bundle is not
        // used.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast holds because get() below only ever requests
                // PreBookingViewModel.
                return (T) new PreBookingViewModel(BaseApplication.Companion.getInstance(), args);
            }
        }).get(PreBookingViewModel.class);
    }

    private void initLayout() {
        binding.setViewModel(viewModel);
        binding.setReservationData(viewModel.getReservationData());
        availableTimeLayoutManager = new AvailableTimeLayoutManager(binding.timeSlotLayout, AvailableTimeLayoutManager.PageType.PRE_BOOKING);
        ReservationData data = viewModel.getReservationData().get();
        // When the reservation data already holds a center, the slot grid is rebuilt from that
        // center's available times with the stored booking time preselected.
        if (data != null && data.getCenterData() != null) {
            availableTimeLayoutManager.initTimeSlotLayout(data.getCenterData().getAvailableTimeList(), data.getBookingTime());
        }
        initPPMessage();
        symptomSelectDialogManager = new SymptomSelectDialogManager();

        Utility.setListWidth(binding.scrollView);
    }

    private void initEventObserver() {
        if (viewModel == null) {
            return;
        }

        // Results are observed on the main thread because every branch touches views, dialogs or
        // the activity window.
        bindTo(Lifecycle.State.CREATED, viewModel.getEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModelEvent -> {
                    // Events that arrive after the activity has started finishing are dropped so
                    // no view or dialog is touched.
                    if (isActivityFinished()) {
                        return;
                    }
                    if (viewModelEvent != null) {
                        PreBookingViewModel.EventType eventType = viewModelEvent.first;
                        SCareLog.d(TAG, "[initEventObserver] : eventType = " + eventType + " // object = " + viewModelEvent.second);

                        switch (eventType) {
                            case SELECT_DATE:
                                UsabilityLogger.eventLog("SQH21", "EQH202");
                                showDatePicker();
                                break;
                            case FIND_CENTER:
                                UsabilityLogger.eventLog("SQH21", "EQH203");
                                gotoFindCenter();
                                break;
                            case REQUEST_BOOKING:
                                UsabilityLogger.eventLog("SQH21", "EQH205");
                                // A booking request shows progress and blocks all window touches
                                // until BOOKING_COMPLETE, API_ERROR or a stream error re-enables
                                // them.
                                showProgress(true);
                                enableActivityClick(false);
                                break;
                            case BOOKING_COMPLETE:
                                enableActivityClick(true);
                                gotoServiceTracking();
                                finishActivity();
                                break;
                            case API_ERROR:
                                showProgress(false);
                                enableActivityClick(true);
                                // handleException returns early when this value is null.
                                handleException((BookingApiException) viewModelEvent.second);
                                break;
                        }
                    }
                }, throwable -> {
                    // After onError the Rx subscription ends, so no further view-model events
                    // reach this fragment; the handler only restores progress and touch state.
                    if (isActivityFinished()) {
                        return;
                    }
                    SCareLog.d(TAG, "[initEventObserver] : " + throwable.getMessage());
                    showProgress(false);
                    enableActivityClick(true);
                }));

        bindTo(Lifecycle.State.CREATED, availableTimeLayoutManager.getSelectTimeEventObservable()
                .subscribe(selectTimeEvent -> {
                    // A deselected slot clears the booking time by passing null.
                    if (selectTimeEvent.isSelected) {
                        viewModel.updateTime(selectTimeEvent.availableTime);
                        // scroll to the bottom once a time is selected
                        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } else {
                        viewModel.updateTime(null);
                    }
                }));

        bindTo(Lifecycle.State.CREATED, symptomSelectDialogManager.getSelectedSymptomObservable()
                .subscribe(selectedSymptom -> {
                    // The open symptom dialog is closed before the choice is stored, so one pick
                    // both closes it and updates the view model.
                    if (symptomSelectDialog != null && symptomSelectDialog.isShowing()) {
                        symptomSelectDialog.dismiss();
                    }
                    viewModel.updateSymptom(selectedSymptom);
                }));

        // throttleFirst keeps the first click and drops any others within the next 600 ms, so a
        // double tap opens the symptom dialog only once.
        bindTo(Lifecycle.State.CREATED,
                RxView.clicks(binding.symptomLayout)
                        .throttleFirst(600, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            UsabilityLogger.eventLog("SQH21", "EQH207");
                            showSymptomSelectDialog(binding.symptomLayout);
                        }));

        // LiveData tied to this fragment's lifecycle; a null value still updates the binding but
        // leaves the progress bar as it is.
        viewModel.isProductDataLoading().observe(this, it -> {
            binding.setIsProductDataLoading(it);
            if (it != null) {
                showProgress(it);
            }
        });
    }

    private void initPPMessage() {
        // Both format arguments are the "/" marker, so the formatted text marks the link with two
        // slashes that are removed before the spans are applied.
        String target = "/";
        String content = String.format(getString(R.string.booking_repair_request_pp_message), target, target);
        int startIndex = content.indexOf(target.charAt(0));
        int endIndex = content.lastIndexOf(target.charAt(0));

        // Example: "Read the /Privacy Policy/ now." gives startIndex 9 and endIndex 24. Deleting
        // index 9 shifts the second slash to 23, which is then deleted, and the spans cover [9,
        // 23), exactly "Privacy Policy". A marker at index 0, or none at all (-1), skips styling
        // and leaves the view's existing text.
        if (startIndex > 0 && endIndex > 0) {
            StringBuilder sb = new StringBuilder(content);
            sb.deleteCharAt(startIndex);
            sb.deleteCharAt(endIndex - 1);

            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(sb.toString());
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The click can arrive after the fragment is detached, so the activity is
                    // checked before opening the page.
                    if (getSafeActivity() != null) {
                        Utility.openWebPage(getSafeActivity(), GlobalData.getPrivacyPolicyUrl(), getString(R.string.privacy_agreement), false);
                    }
                }
            }, startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.winset_description_link)), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new UnderlineSpan(), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TypefaceSpan("sec-roboto-condensed"), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.privatePolicy.setText(ssb);
        }
        // The movement method is set in every case; without it the ClickableSpan would not receive
        // taps.
        binding.privatePolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showDatePicker() {
        if (isActivityFinished()) {
            return;
        }

        // The picker opens on today's date, but the minimum of now plus one day makes tomorrow the
        // earliest date that can be picked.
        Calendar c = Calendar.getInstance();
        if (dateListener == null) {
            // The listener is created once and reused until onDestroyView clears it. It starts
            // from the current time and replaces only year, month and day; month is the zero-based
            // value DatePicker supplies, which matches Calendar.MONTH.
            dateListener = (view, year, month, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                viewModel.updateDate(calendar);
            };
        }

        datePickerDialog = new DatePickerDialog(requireActivity(), dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)); // +1 day
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + AVAILABLE_PERIOD); // 30 days
        datePickerDialog.show();
    }

    private void gotoFindCenter() {
        Intent intent = new Intent(getActivity(), AvailableCentersActivity.class);
        // The currently selected date goes to the center search under the "date" extra.
        intent.putExtra("date", viewModel.getSelectedDate());
        startActivityForResult(intent, REQUEST_CODE_FIND_CENTER);
    }

    private void gotoServiceTracking() {
        SCareLog.d(TAG, "[gotoServiceTracking]");

        Bundle args = new Bundle();
        // The tracking page is opened for this screen's product id through the app's link routing.
        args.putParcelable(ServiceTrackingPageParam.KEY_PARAMETER, ServiceTrackingPageParam.createFromProductId(viewModel.getProductId()));
        LinkCenter.Companion.getInstance().performLink(getActivity(), ActionLink.SERVICE_TRACKING.toString(), args);
    }

    private void showProgress(boolean show) {
        if (isActivityFinished()) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showTimeSlotFullBookedDialog(View referenceView) {
        if (isActivityFinished()) {
            return;
        }

        if (timeSlotFullBookedDialog == null) {
            // Built lazily on first use and reused for later full-slot errors.
            timeSlotFullBookedDialog = new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.myproduct_booking_time_slot_full_booked_title)
                    .setMessage(R.string.myproduct_booking_time_slot_full_booked_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create();
        }

        // The dialog is anchored to the reference view, which handleException sets to the book
        // button.
        AnchorViewKt.showAnchorView(timeSlotFullBookedDialog, referenceView);
    }

    private void showSymptomSelectDialog(View referenceView) {
        if (isActivityFinished()) {
            return;
        }

        if (symptomSelectDialog == null) {
            // Built once from the symptom list at the time of the first open and reused
            // afterwards.
            symptomSelectDialog = symptomSelectDialogManager.createSymptomSelectDialog(requireActivity(), viewModel.getSymptoms());
        }

        AnchorViewKt.showAnchorView(symptomSelectDialog, referenceView);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, which blocks any input while a
     * booking request is running.
     */
    private void enableActivityClick(boolean enable) {
        if (!isActivityFinished()) {
            Window window = requireActivity().getWindow();
            if (enable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void handleException(BookingApiException exception) {
        if (isActivityFinished() || exception == null) {
            return;
        }

        // With no network, the network dialog is shown whatever the error code is.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }

        SCareLog.d(TAG, "[handleException] errorCode = " + exception.errorCode);
        // 4092 shows a toast, opens service tracking and finishes. 4085 and 4097 show their own
        // toast and finish. 4098 keeps the screen open and shows the full-slot dialog. Any other
        // code goes to the generic server error dialog with that code.
        switch (exception.errorCode) {
            case 4092:
                // booking already exists: go to the service tracking page
                SMToast.makeText(getActivity(), R.string.myproduct_booking_already_exist_message, Toast.LENGTH_SHORT).show();
                gotoServiceTracking();
                finishActivity();
                break;
            case 4085:
                SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                finishActivity();
                break;
            case 4098:
                showTimeSlotFullBookedDialog(binding.bookButton);
                break;
            case 4097:
                SMToast.makeText(getActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
                finishActivity();
                break;
            default:
                DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released before the dialogs are dismissed so nothing from the old view outlives it; the
        // null checks cover the case where init stopped early.
        if (availableTimeLayoutManager != null) {
            availableTimeLayoutManager.destroy();
        }

        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }

        // Cleared so the next showDatePicker call creates a fresh listener.
        dateListener = null;

        if (timeSlotFullBookedDialog != null && timeSlotFullBookedDialog.isShowing()) {
            timeSlotFullBookedDialog.dismiss();
        }

        if (symptomSelectDialogManager != null) {
            symptomSelectDialogManager.destroy();
        }

        if (symptomSelectDialog != null && symptomSelectDialog.isShowing()) {
            symptomSelectDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SCareLog.d(TAG, "requestCode = " + requestCode + ",  resultCode = " + resultCode);

        // Only a successful result from the center picker is handled, and an extra that is missing
        // or not a CenterData is ignored.
        if (requestCode == REQUEST_CODE_FIND_CENTER && resultCode == Activity.RESULT_OK) {
            if (data.getSerializableExtra("selectedCenter") instanceof CenterData) {
                CenterData centerData = (CenterData) data.getSerializableExtra("selectedCenter");

                if (centerData == null) {
                    return;
                }
                viewModel.updateCenter(centerData);
                // The slot grid is rebuilt from the new center's times with no preselected time,
                // since times from the earlier center no longer apply.
                availableTimeLayoutManager.initTimeSlotLayout(centerData.getAvailableTimeList(), null);
            }
        }
    }
}
