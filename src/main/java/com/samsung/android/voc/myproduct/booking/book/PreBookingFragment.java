/*
 * Drives a service-centre booking screen where the user picks a date, a centre and a time slot,
 * then submits the booking. The fragment builds a PreBookingViewModel from its merged arguments
 * and saved state. It reacts to the model's event stream on the main thread by opening the date
 * picker or the centre search, blocking input while a request runs, or handling the result. The
 * chosen centre comes back through onActivityResult and is turned into a grid of time-slot views.
 * Selection state lives both in the view model and in each slot view's selected flag, and the
 * click handler keeps the two in step.
 */
package com.samsung.android.voc.myproduct.booking.book;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.databinding.FragmentPreBookingBinding;
import com.samsung.android.voc.libwrapper.LinearLayoutParamsWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.booking.BookingApiException;
import com.samsung.android.voc.myproduct.booking.centers.AvailableCentersActivity;
import com.samsung.android.voc.myproduct.booking.centers.CenterData;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PreBookingFragment extends BaseFragment {

  /**
   * Generated data binding for the layout; it is set in onCreateView before any other method
   * touches views.
   */
  private FragmentPreBookingBinding mBinding;
  /**
   * Stays null when no product id was supplied, and then neither observers nor time slots are set
   * up.
   */
  private PreBookingViewModel mViewModel;

  private DatePickerDialog mDatePickerDialog;
  /**
   * Created on the first date-picker request and reused by later dialogs; onDestroy drops it.
   */
  private DatePickerDialog.OnDateSetListener mDateListener;

  private Dialog mTimeSlotFullBookedDialog;

  /**
   * Holds the event-stream subscription so onDestroyView can cancel it in one call.
   */
  private CompositeDisposable mCreateDisposable = new CompositeDisposable();

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the root gets no layout params from a container; the title is
    // set before updateActionBar so the bar shows it.
    mBinding = FragmentPreBookingBinding.inflate(inflater);
    _title = mContext.getString(R.string.detail_view_pre_booking_booking);
    updateActionBar();
    return mBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Arguments are copied first and saved state second, so any key in both takes the saved value,
    // such as a restored booking time.
    final Bundle bundle = new Bundle();
    if (getArguments() != null) {
      bundle.putAll(getArguments());
    }

    if (savedInstanceState != null) {
      bundle.putAll(savedInstanceState);
    } else {
      // The page view is logged only on a fresh start, not on recreation after a configuration
      // change.
      VocApplication.pageLog("SQH21");
    }

    init(bundle);
    initEventObserver();
  }

  private void init(final Bundle bundle) {
    if (bundle.getLong("productId", -1L) < 0) { // without a product id nothing is set up.
      return;
    }

    // The factory runs only when no PreBookingViewModel exists for this fragment yet; after a
    // rotation the existing model is returned and the new bundle is ignored.
    mViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
      @NonNull @Override
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PreBookingViewModel(VocApplication.getVocApplication(), bundle);
      }
    }).get(PreBookingViewModel.class);

    mBinding.setVariable(55, mViewModel); // view model binding variable
    mBinding.setVariable(45, mViewModel.getReservationData()); // reservation data binding variable

    // When restored or passed-in reservation data already names a centre, its slots are rebuilt
    // and the earlier booking time is selected again.
    if (mViewModel.getReservationData() != null && mViewModel.getReservationData().get() != null) {
      initTimeSlot(mViewModel.getReservationData().get().getCenterData(), mViewModel.getReservationData().get().getBookingTime());
    }

    initPPMessage();
  }

  private void initEventObserver() {
    if (mViewModel != null) {
      // observeOn moves event handling to the main thread because every branch touches views or
      // the window.
      mCreateDisposable.add(mViewModel.getEventObservable().observeOn(AndroidSchedulers.mainThread())
          .subscribe(pair -> {
            // Events that arrive after the host activity is finishing are dropped so no view or
            // dialog is touched on a dying screen.
            if (isActivityFinished() || pair == null) return;

            final PreBookingViewModel.EventType eventType = pair.first;
            Log.d("[PreBooking]", "[initEventObserver] : eventType = " + eventType + " // object = " + pair.second);

            switch (eventType) {
              case SELECT_DATE :
                VocApplication.eventLog("SQH21", "EQH202"); // select date.
                showDatePicker();
                break;
              case FIND_CENTER:
                VocApplication.eventLog("SQH21", "EQH203"); // select center.
                gotoFindCenter();
                break;
              case REQUEST_BOOKING :
                VocApplication.eventLog("SQH21", "EQH205"); // select complete button.
                // Progress is shown and the whole window made untouchable until BOOKING_COMPLETE
                // or API_ERROR arrives, which blocks a second submit.
                showProgress(true);
                enableActivityClick(false);
                break;
              case BOOKING_COMPLETE :
                enableActivityClick(true);
                // Navigation finishes the activity, so progress is not hidden here.
                gotoBookingHistory(mViewModel.getProductId());
                break;
              case API_ERROR :
                showProgress(false);
                enableActivityClick(true);
                final BookingApiException apiException = (BookingApiException) pair.second;
                handleException(apiException);
                break;
              default :
                break;
            }
          }, throwable -> {
            if (!isActivityFinished()) {
              Log.d("[PreBooking]", "[initEventObserver] : " + throwable.getMessage());
              showProgress(false);
              enableActivityClick(true);
            }
          }));

      // Observed with the fragment as lifecycle owner; a null value is still passed to the binding
      // but leaves the progress bar as it is.
      mViewModel.isProductDataLoading().observe(this, isLoading ->  {
        mBinding.setIsProductDataLoading(isLoading);
        if (isLoading != null) {
          showProgress(isLoading);
        }
      });
    }
  }

  /**
   * Rebuilds the slot grid from scratch: rows of four slot views, with the last row padded by
   * blank views so every column keeps the same width.
   */
  private void initTimeSlot(final CenterData centerData, final String selectedTime) {
    // view 초기화.
    mBinding.timeSlotLayout.removeAllViews();

    if (centerData == null) return;

    final List<Map<String, Object>> availableTimeList = centerData.getAvailableTimeList();
    if (availableTimeList == null || availableTimeList.isEmpty()) return;

    // set time slot.
    View.OnClickListener clickListener = view -> {
      final String time = (String) view.getTag();
      VocApplication.eventLog("SQH21", "EQH204", TextUtils.isEmpty(time) ? null : Utility.getJson("Time", time));

      view.setSelected(true);

      if (!TextUtils.equals((String) view.getTag(), mViewModel.getSelectedTime())) {
        cancelSelectedTime(mViewModel.getSelectedTime());
        mViewModel.updateTime((String) view.getTag());
      }

      mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    };

    ViewGroup viewGroup = null;

    // Counts only slot views actually added, so entries with an empty time do not leave gaps; a
    // new row starts at counts 0, 4, 8 and so on.
    int i = 0;
    for (Map<String, Object> timeData : availableTimeList) {
      String time = (String) timeData.get("time");
      if (TextUtils.isEmpty(time)) continue;

      if (i == 0 || i % 4 == 0) {
        viewGroup = createTimeSlotParentView(mBinding.timeSlotLayout);
        mBinding.timeSlotLayout.addView(viewGroup);
      }

      int capacity = (int) timeData.get("capacity");
      View view = createTimeSlotView(viewGroup, capacity, time);

      if (view != null) {
        view.setOnClickListener(clickListener);
        view.setTag(time);

        // The fourth view in a row gets weight 1 with zero margins so the row ends without a
        // trailing margin.
        if (viewGroup.getChildCount() == 3) {
          final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.f);
          LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
          view.setLayoutParams(layoutParams);
          viewGroup.addView(view);
        } else {
          viewGroup.addView(view);
        }

        i++;

        // Restores a previously chosen time by marking its view and writing the time back to the
        // model.
        if (!TextUtils.isEmpty(selectedTime) && TextUtils.equals(selectedTime, time)) { // 기존에 선택한 booking time이 있는 경우
          view.setSelected(true);
          mViewModel.updateTime(selectedTime);
        }
      }
    }

    if (mBinding.timeSlotLayout.getChildCount() > 0) {
      // add temp view.
      ViewGroup lastViewGroup = (ViewGroup) mBinding.timeSlotLayout.getChildAt(mBinding.timeSlotLayout.getChildCount() - 1);
      // Pads a partly filled last row. With six slots the second row holds two, so two blank views
      // are added and the last of them gets the zero-margin layout.
      if (lastViewGroup.getChildCount() > 0 && lastViewGroup.getChildCount() < 4) {
        int lastChildCount = lastViewGroup.getChildCount();
        for (int j = 0; j < 4 - lastChildCount; j++) {
          View view = createTempView(lastViewGroup);

          if (j == 4 - lastChildCount - 1) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.f);
            LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            lastViewGroup.addView(view);
          } else {
            lastViewGroup.addView(createTempView(lastViewGroup));
          }
        }
      }
    }
  }

  /**
   * Turns the privacy notice into text with one tappable, styled run. Both format arguments are
   * "/" so the link bounds can be found. For a text like "Read /policy/ now", startIndex is 5 and
   * lastIndex 12. Deleting index 5 moves the second slash to 11, which is deleted as lastIndex -
   * 1, and the span [5, 11) then covers "policy".
   */
  private void initPPMessage() {
    String message = getString(R.string.detail_view_pre_booking_privacy_notice);
    message = String.format(message, "/", "/");

    int startIndex = message.indexOf("/");
    int lastIndex = message.lastIndexOf("/");

    // A slash at position 0 or no slash at all skips the spans, and the view keeps its text from
    // the layout.
    if (startIndex > 0 && lastIndex > 0) {
      StringBuilder sb = new StringBuilder(message);

      sb.deleteCharAt(startIndex);
      sb.deleteCharAt(lastIndex - 1);

      SpannableStringBuilder ppSpannableStringBuilder = SpannableStringBuilder.valueOf(sb.toString());
      // The web page opens only while the fragment still has an activity.
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          if (getSafeActivity() != null) {
            Utility.openWebPage(getSafeActivity(), GlobalData.getPrivacyPolicyUrl(), getString(R.string.setting_view_privacy_policy), false);
          }
        }
      };

      ppSpannableStringBuilder.setSpan(clickableSpan, startIndex, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ppSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tdc)), startIndex, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ppSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ppSpannableStringBuilder.setSpan(new UnderlineSpan(), startIndex, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ppSpannableStringBuilder.setSpan(new TypefaceSpan("sec-roboto-condensed"), startIndex, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mBinding.privatePolicy.setText(ppSpannableStringBuilder);
    }
    mBinding.privatePolicy.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Clears the selected flag on the first slot whose tag equals the given time, then stops; filler
   * views have no tag and never match a non-null time.
   */
  private void cancelSelectedTime(final String selectedTime) {
    if (isActivityFinished()) return;

    if (mBinding.timeSlotLayout.getChildCount() <= 0) return;

    for (int i = 0; i < mBinding.timeSlotLayout.getChildCount(); i++) {
      ViewGroup viewGroup = (ViewGroup) mBinding.timeSlotLayout.getChildAt(i);
      if (viewGroup == null) continue;

      for (int j = 0; j < viewGroup.getChildCount(); j++) {
        View view = viewGroup.getChildAt(j);
        if (view == null) continue;

        String time = (String) view.getTag();
        if (TextUtils.equals(selectedTime, time)) {
          view.setSelected(false);
          return;
        }
      }
    }
  }

  private ViewGroup createTimeSlotParentView(final ViewGroup parentView) {
    return parentView == null ? null : (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.component_layout_slot_parent_view, parentView, false);
  }

  /**
   * Returns null for a missing parent or an empty time so the caller skips that entry.
   */
  private View createTimeSlotView(final ViewGroup parentView, int capacity, String time) {
    View view = null;
    if (parentView == null || TextUtils.isEmpty(time)) return null;

    view = LayoutInflater.from(getActivity()).inflate(R.layout.component_layout_slot_view, parentView, false);

    TextView tvTime = view.findViewById(R.id.book_time_tv);
      // Drops the last three characters for display, so "10:00:00" is shown as "10:00"; a time of
      // three characters or fewer is shown as is.
      tvTime.setText((time.length() > 3 ? time.substring(0, time.length() - 3) : time));

    // A slot with no remaining capacity stays visible but dimmed and cannot be clicked.
    if (capacity > 0) {
      view.setEnabled(true);
      view.setAlpha(1.f);
    } else {
      view.setEnabled(false);
      view.setAlpha(0.33f);
    }

    return view;
  }

  /**
   * Blank filler for short rows: same layout as a slot but with no background and disabled, so it
   * only takes up width.
   */
  private View createTempView(final ViewGroup parentView) {
    View view = null;
    if (parentView == null) return null;

    view = LayoutInflater.from(getActivity()).inflate(R.layout.component_layout_slot_view, parentView, false);
    view.setBackground(null);
    view.setEnabled(false);

    return view;
  }

  private void showDatePicker() {
    if (isActivityFinished()) return;

    final Calendar calendar = Calendar.getInstance();

    if (mDateListener == null) {
      // Only year, month and day are set, so the calendar passed to the model keeps the current
      // time of day; Calendar and DatePicker both count months from zero, so month passes through
      // unchanged.
      mDateListener = (datePicker, year, month, dayOfMonth) -> {
        final Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.YEAR, year);
        selectedCalendar.set(Calendar.MONTH, month);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        mViewModel.updateDate(selectedCalendar);
      };
    }

    // The dialog opens on today's date, although the minimum date set just below keeps today
    // itself out of the selectable range.
    mDatePickerDialog = new DatePickerDialog(getActivity(), mDateListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    );
    // selectable range: from tomorrow up to 30 days ahead.
    mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 86400000L);
    mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 2592000000L);
    mDatePickerDialog.show();
  }

  private void gotoFindCenter() {
    Intent intent = new Intent(getActivity(), AvailableCentersActivity.class);
    // Passes the chosen date to the centre search; its answer comes back in onActivityResult under
    // request code 77.
    intent.putExtra("date", mViewModel.getSelectedDate());
    startActivityForResult(intent, 77);
  }

  private void gotoBookingHistory(long productId) {
    Log.d("[PreBooking]", "[gotoBookingHistory] ProductId = " + productId);

    Bundle bundle = new Bundle();
    bundle.putLong("productId", productId);

    // Opens the booking history for the product and then finishes this activity, so Back does not
    // return to the finished booking form.
    performActionLink(ActionLink.PRE_BOOKING_BOOK_HISTORY.toString(), bundle);

    getActivity().finish();
  }

  private void showProgress(boolean showProgress) {
    if (isActivityFinished()) return;
    mBinding.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
  }

  /**
   * The dialog is built once and shown again on later full-slot errors.
   */
  private void showTimeSlotFullBookedDialog() {
    if (isActivityFinished()) return;

    if (mTimeSlotFullBookedDialog == null) {
      mTimeSlotFullBookedDialog = new AlertDialog.Builder(getActivity())
          .setTitle(R.string.detail_view_pre_booking_slot_full)
          .setMessage(R.string.detail_view_pre_booking_slot_full_desc)
          .setPositiveButton(R.string.common_ok, (dialog, which) -> {
            dialog.dismiss();
          })
          .create();
    }
    mTimeSlotFullBookedDialog.show();
  }

  /**
   * FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches, not just this fragment's
   * views.
   */
  private void enableActivityClick(boolean enable) {
    if (isActivityFinished()) return;

    if (enable) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    } else {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
  }

  private void handleException(final BookingApiException apiException) {
    if (isActivityFinished()) return;
    if (apiException == null) return;

    // When offline, every error code leads to the network dialog.
    if (!Utility.isNetworkAvailable()) {
      DialogsCommon.showNetworkErrorDialog(getActivity());
      return;
    }

    Log.d("[PreBooking]", "[handleException] errorCode = " + apiException.errorCode);
    // Two codes close the screen with a toast, one sends the user to booking history, one shows
    // the full-slot dialog and any other code shows the generic server error dialog with that
    // code.
    switch (apiException.errorCode) {
      case 4085 :
        Toast.makeText(getActivity(), R.string.book_couldnt_process, Toast.LENGTH_SHORT).show();
        getActivity().finish();
        break;
      case 4097 :
        Toast.makeText(getActivity(), R.string.detail_view_pre_booking_center_data_not_exist, Toast.LENGTH_SHORT).show();
        getActivity().finish();
        break;
      case 4092 :
        Toast.makeText(getActivity(), R.string.detail_view_pre_booking_already_booked_msg, Toast.LENGTH_SHORT).show();
        gotoBookingHistory(mViewModel.getProductId());
        break;
      case 4098 :
        showTimeSlotFullBookedDialog();
        break;
      default :
        DialogsCommon.showServerErrorDialog(getActivity(), apiException.errorCode);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Open dialogs are dismissed with the view so they do not outlive the window that owns them.
    if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
      mDatePickerDialog.dismiss();
    }

    if (mTimeSlotFullBookedDialog != null && mTimeSlotFullBookedDialog.isShowing()) {
      mTimeSlotFullBookedDialog.dismiss();
    }

    // Stops model events from reaching a fragment whose views are gone.
    mCreateDisposable.dispose();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    mDateListener = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (mViewModel != null) {
      // Lets the model write its state into the same bundle that onActivityCreated merges back in
      // on recreation.
      mViewModel.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("[PreBooking]", "requestCode = " + requestCode + ",  resultCode = " + resultCode);

    switch (requestCode) {
      case 77:
        // Only an OK result that carries a CenterData is applied; a cancelled search leaves the
        // current centre and slots as they are.
        if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("selectedCenter") instanceof CenterData) {
          final CenterData centerData = (CenterData) data.getSerializableExtra("selectedCenter");

          mViewModel.updateCenter(centerData);
          // The new centre's slots are built with no preselected time, since the old selection
          // belonged to the previous centre.
          initTimeSlot(centerData, null);
        }
        break;
    }
  }
}
