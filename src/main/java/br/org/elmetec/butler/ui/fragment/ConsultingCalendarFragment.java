/*
 * Runs the screen where the user picks a date and an hour for a consulting booking at the
 * brandshop store held by the host ConsultingCalendarActivity. initView sets up the calendar. If
 * retained slot data exists it calls fillCalendar; otherwise requestScreenData starts
 * GetBrandshopStoreByIdTask. That task's listener stores the refreshed store and starts
 * GetTimeSlotTask, whose listener groups the returned slots by month into mHourGroup and then
 * calls fillCalendar. Picking a day fills the HourView, and picking an available hour enables
 * Continue, which opens the confirm screen with request code 1000. mHourGroup, mDaySelected and
 * mHourSelected are shared by the listeners and decorators, and every helper casts getActivity()
 * to ConsultingCalendarActivity.
 */
package br.org.elmetec.butler.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.Hour;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.tasks.galaxylab.GetBrandshopStoreByIdTask;
import br.org.elmetec.butler.tasks.galaxylab.GetTimeSlotTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ConsultingCalendarActivity;
import br.org.elmetec.butler.ui.ConsultingConfirmActivity;
import br.org.elmetec.butler.ui.view.HourView;
import br.org.elmetec.butler.util.CustomTypeFaceSpan;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Also acts as the try-again target for the can't-load container and as the HourView listener that
 * tracks which hour is picked.
 */
public class ConsultingCalendarFragment extends BaseFragment implements
        BaseFragment.TryAgainListener, HourView.OnHourListener {

    private TextView mBrandshopName;
    private TextView mBrandshopCity;
    private TextView mButtonContinue;
    private MaterialCalendarView mCalendarWidget;
    private TimeSlotsDecorator timeSlotsDecorator;
    /**
     * Day the user or the automatic search last selected; it survives rotation because the
     * instance is retained, and restore uses it to reselect the same day.
     */
    private CalendarDay mDaySelected = null;
    /**
     * Position of the picked hour inside the HourView, or -1 when no hour is picked; together with
     * mDaySelected it decides whether Continue may be enabled.
     */
    private int mHourSelected = -1;
    private View mRoot;

    /**
     * Slots grouped as zero-based month, then "yyyy-MM-dd" date key, then that day's hours;
     * decorators and date lookups read it, and the time-slot listener rebuilds it.
     */
    private HashMap<Integer, HashMap<String, List<Hour>>> mHourGroup;

    private GetTimeSlotTask mGetTimeSlotTask = null;
    private GetBrandshopStoreByIdTask mGetBrandshopStoreByIdTask = null;
    private CalendarFormatter mCalendarFormatter;

    private HourView mHourView;

    /**
     * Portrait tile sizes captured in initView, so onResume can put them back after the landscape
     * sizes were applied.
     */
    private static int mCalendarTileHeight;
    private static int mCalendarTileWidth;

    /**
     * True when the view was created from saved state; selectDateAvailable then reselects the
     * saved day and hour instead of searching for the first free date.
     */
    private boolean isRestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fields across configuration changes, which lets initView reuse mHourGroup
        // instead of requesting the slots again.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is done until fillCalendar has built the slot decorator, so a resume before the
        // data arrives leaves the calendar untouched.
        if(mCalendarWidget != null && timeSlotsDecorator != null){
            mCalendarWidget.invalidateDecorators();
            mCalendarWidget.addDecorator(timeSlotsDecorator);
            // Landscape in multi-window only gets 16dp margins, full-screen landscape uses fixed
            // 50x70 dp tiles, and portrait restores the sizes captured in initView.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                if (Util.isInMultiWindowMode(getActivity())) {
                    setMarginsInCalendarView();
                }else {
                    mCalendarWidget.setTileHeightDp(50);
                    mCalendarWidget.setTileWidthDp(70);
                }
            }else {
                mCalendarWidget.setTileHeight(mCalendarTileHeight);
                mCalendarWidget.setTileWidth(mCalendarTileWidth);
            }
        }
    }

    private void setMarginsInCalendarView() {
        LinearLayout.LayoutParams layoutParamsCalendar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16dp is converted to pixels because LayoutParams margins are in pixels, and the same
        // value is used on all four sides.
        int margin = (int)Util.parserDpToPx(ContextController.getInstance().getContext(), 16);
        layoutParamsCalendar.setMargins(margin, margin,margin,margin);
        mCalendarWidget.setLayoutParams(layoutParamsCalendar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only running tasks are cancelled; because the instance is retained, this runs when the
        // fragment is really destroyed, not on rotation.
        if (mGetBrandshopStoreByIdTask != null &&
                mGetBrandshopStoreByIdTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetBrandshopStoreByIdTask.cancel(true);
            mGetBrandshopStoreByIdTask = null;
        }

        if (mGetTimeSlotTask != null &&
                mGetTimeSlotTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetTimeSlotTask.cancel(true);
            mGetTimeSlotTask = null;
        }
    }

    public static ConsultingCalendarFragment newInstance() {
        return new ConsultingCalendarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(
                R.layout.butler_fragment_consulting_calendar, container, false);

        // Any saved state counts as a restore, even if the retained slot data is empty and a new
        // request follows.
        isRestore = savedInstanceState != null;

        initView(view);

        return view;
    }

    private void initView(View view) {

        mBrandshopName = (TextView) view.findViewById(R.id.butler_brandshop_name);
        mBrandshopCity = (TextView) view.findViewById(R.id.butler_brandshop_city);
        mButtonContinue = (TextView) view.findViewById(R.id.butler_consulting_calendar_btn);

        // Continue starts disabled and is enabled only after an available hour is picked while
        // online.
        handleContinueButtonState(false);

        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleContinueButtonClick();
            }
        });

        BrandshopStore store = getBrandShopStore();

        // With no store from the activity the labels stay unset, and requestScreenData below then
        // shows the can't-load view instead of requesting.
        if(store != null)
        {
            mBrandshopName.setText(store.getName());
            mBrandshopCity.setText(getBrandshopCity(store));
        }

        mCalendarWidget = (MaterialCalendarView)view.findViewById(R.id.butler_calendarView);
        mCalendarWidget.addDecorator(new SelectorDecorator(getActivity().getApplicationContext()));
        mCalendarWidget.addDecorator(new SundayDecorator(getActivity().getApplicationContext()));

        // The earliest visible date is day 1 of the current month, and the latest is the last day
        // of the month 89 days ahead. Example: in a non-leap year, today = January 10 gives April
        // 9, so the calendar runs from January 1 to April 30.
        CalendarDay calendarDayNow = CalendarDay.from(Calendar.getInstance(TimeZone.getDefault()));

        Calendar calendarMaximum = Calendar.getInstance();
        calendarMaximum.add(Calendar.DATE, 89);

        CalendarDay calendarDayMax = CalendarDay.from(calendarMaximum);

        mCalendarWidget.state().edit()
                .setMinimumDate(CalendarDay.from(calendarDayNow.getYear(), calendarDayNow.getMonth(), 1))
                .setMaximumDate(CalendarDay.from(calendarDayMax.getYear(), calendarDayMax.getMonth(), calendarMaximum.getActualMaximum(Calendar.DAY_OF_MONTH)))
                .setFirstDayOfWeek(java.util.Calendar.SUNDAY)
                .commit();

        mCalendarWidget.setDynamicHeightEnabled(true);

        // Read before any orientation-specific sizing is applied, so these are the widget's own
        // default tile sizes.
        mCalendarTileHeight = mCalendarWidget.getTileHeight();
        mCalendarTileWidth = mCalendarWidget.getTileWidth();

        mCalendarFormatter = new CalendarFormatter(mCalendarWidget, getActivity());
        mCalendarFormatter.format();
        // The formatter stays disabled until slots are loaded; fillCalendar enables it.
        mCalendarFormatter.setEnable(false);

        mHourView = (HourView) view.findViewById(R.id.butler_hour_view);
        mRoot = view.findViewById(R.id.butler_root);

        buildCantLoadContainer(view, R.string.butler_comm_try_again,
                R.drawable.butler_no_connection_icon, this, false);

        // Retained data from before a rotation is reused directly; otherwise the store and its
        // slots are fetched again.
        if(mHourGroup != null && !mHourGroup.isEmpty()) {
            fillCalendar();
        }else {
            try {
                requestScreenData(store);
            } catch (IllegalStateException ex) {
                LogButler.printError("Cannot execute task: the task is already running: ", ex);
            }
        }
    }

    private void handleContinueButtonState(boolean enabled) {
        mButtonContinue.setEnabled(enabled);
    }

    /**
     * Yields the city text, followed by " - " and the state acronym when a state exists, or an
     * empty string when the store has no city.
     */
    private String getBrandshopCity(BrandshopStore store) {
        City city = store.getCity();
        String cityAndState = "";

        if(city != null)
        {
            State state = city.getState();
            cityAndState = city.toString();

            if(state != null)
            {
                cityAndState += " - ";
                cityAndState += state.getAcronym();
            }
        }

        return cityAndState;
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void requestScreenData(BrandshopStore store) {
        // The store request also needs a connection; without one, or without a store, the
        // can't-load view is shown and the try-again path must restart loading.
        if (store != null && Util.isInternetConnected(getActivity())) {
            // The progress shown here stays up through the follow-up time-slot request and is
            // hidden by whichever listener ends the chain.
            showProgress();
            mGetBrandshopStoreByIdTask = new GetBrandshopStoreByIdTask(mGetBrandshopByIdListener, store.getId());
            mGetBrandshopStoreByIdTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            showCantLoadContent(mRoot);
        }
    }

    /**
     * Runs when the confirm screen reports result code 1: the chosen hour is marked unavailable
     * locally, so the user must choose again.
     */
    private void handleOverlappingError(ErrorCodeParser errorCodeParser) {
        removeSelectedHour();
        // If the day still has free hours, the user only sees the already-booked dialog, and only
        // when an error parser came back.
        if (mHourView.hasAvailableSlots()) {
            if (errorCodeParser != null)
                mDialogManager.showConsultingAlreadyBookedForThisDate(getFragmentManager());
        } else {
            Calendar calendar = Calendar.getInstance();
            // Forcing isRestore to false makes selectDateAvailable search forward from today
            // instead of reselecting the saved day whose hours are now taken.
            isRestore = false;
            if (selectDateAvailable(calendar)) {
                mCalendarWidget.invalidateDecorators();
                mDialogManager.showNoHourAvailableForBookingConsult(getFragmentManager());
            } else {
                mDialogManager.showNoDateAvailableForBookingConsult(getFragmentManager());
            }
        }
    }

    /**
     * Must run only after mHourGroup is filled, because the slot decorator and the date search
     * both read it.
     */
    private void fillCalendar() {
        mCalendarFormatter.setEnable(true);
        Calendar calendar = Calendar.getInstance();
        timeSlotsDecorator = new TimeSlotsDecorator();
        // Preselects the first date with a free hour before the decorator is attached, so the
        // calendar opens on a usable day.
        selectDateAvailable(calendar);
        mCalendarWidget.addDecorator(timeSlotsDecorator);
        // A null listener turns off title clicks.
        mCalendarWidget.setOnTitleClickListener(null);

        mCalendarWidget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView materialCalendarView,
                                       CalendarDay calendarDay, boolean selected) {
                // Tapping the day already selected does nothing, so a picked hour is not reset by
                // a repeated tap.
                if (mDaySelected != null && mDaySelected.equals(calendarDay)) {
                    return;
                }

                mDaySelected = calendarDay;
                mCalendarWidget.setCurrentDate(mDaySelected, true);

                // Hours are shown only for a day in a month that has slot data; otherwise the new
                // day stays selected but the hour list is left as it was.
                if (selected && mHourGroup != null && mHourGroup.containsKey(calendarDay.getMonth())) {
                    List<HourView.HourViewInfo> hourViewInfoList = getSelectedHoursByDate(calendarDay);

                    if (hourViewInfoList != null)
                    {
                        mHourView.setEnabledHoursList(hourViewInfoList, false);
                        // A new day always clears the previous hour choice, and Continue is
                        // disabled until an hour on this day is picked.
                        mHourSelected = -1;
                        mHourView.setVisibility(View.VISIBLE);
                        handleContinueButtonState(false);
                    }
                }

                ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9098");

                hideKeyboard(mCalendarWidget);
                // Decorators are recomputed so the selection background moves to the newly chosen
                // day.
                mCalendarWidget.invalidateDecorators();
            }
        });

        mHourView.setOnHourListener(this);
    }

    /**
     * Joins the selected date and the picked hour's text with "T". Example: March 5 2024 with hour
     * text "14:00" gives "2024-03-05T14:00".
     */
    private String getFormmatedDatetime() {
        CalendarDay calendarDay = mCalendarWidget.getSelectedDate();
        String dateString = getFormattedDate(calendarDay);

        HourView.HourViewInfo hourViewInfo = mHourView.getSelectedHour();

        return dateString + "T" + hourViewInfo.getHour();
    }

    /**
     * Finds the Hour object for the selected date and picked hour by matching its hour text
     * against that day's stored list. It returns null when the month, the day or the hour is not
     * found.
     */
    private Hour getSelectedHourComponent() {
        CalendarDay calendarDay = mCalendarWidget.getSelectedDate();
        String dateString = getFormattedDate(calendarDay);

        HashMap<String, List<Hour>> monthGroup = mHourGroup != null ? mHourGroup.get(calendarDay.getMonth()) : null;
        List<Hour> list = monthGroup != null ? monthGroup.get(dateString) : null;

        HourView.HourViewInfo hourViewInfo = mHourView.getSelectedHour();

        String strHour = hourViewInfo.getHour();

        if (list != null) {
            if (!list.isEmpty()) {
                for (Hour hour : list) {
                    if (hour.getHour().equals(strHour)) {
                        return hour;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Selects a day and loads its hours into the HourView. On restore it reselects the saved day;
     * otherwise it scans forward from calendarStart for the first day with an available hour. It
     * returns false when there is no data or no day qualifies, and the scan moves calendarStart
     * itself forward.
     */
    private boolean selectDateAvailable(Calendar calendarStart) {
        if (mHourGroup == null || mHourGroup.isEmpty())
            return false;

        if (mDaySelected != null && isRestore) {
            mCalendarWidget.setSelectedDate(mDaySelected);

            List<HourView.HourViewInfo> list = getSelectedHoursByDate(mDaySelected);
            if (list != null)
            {
                mHourView.setEnabledHoursList(list, false);
                handleContinueButtonState(false);
                // On restore, the hour picked before the rotation is highlighted again, but
                // Continue stays disabled until the user picks again.
                if(mHourSelected != -1){
                    mHourView.setSelectedItem(mHourSelected);
                }
                return true;
            }
        } else {
            // The scan covers whole months up to and including the month of today plus 90 days.
            // Example: starting January 10, it checks January 10 to 31, then February, then March,
            // and then all of April.
            int calendarStartMonth = calendarStart.get(Calendar.MONTH);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.add(Calendar.DATE, 90);
            int calendarEndMonth = calendarEnd.get(Calendar.MONTH);

            while (calendarStartMonth != calendarEndMonth) {
                CalendarDay calendarDay = CalendarDay.from(calendarStart);
                // Remembers the month being scanned; the outer test uses it after the inner loop
                // has moved calendarStart into the next month.
                calendarStartMonth = calendarDay.getMonth();
                while (calendarDay.getMonth() == calendarStartMonth) {
                    List<HourView.HourViewInfo> list = getSelectedHoursByDate(calendarDay);

                    if (list != null) {
                        if (!list.isEmpty()) {
                            for (HourView.HourViewInfo hourViewInfo : list) {
                                if (hourViewInfo.isAvailable()) {
                                    mDaySelected = calendarDay;
                                    // calendarStart still points at the found day here, so it
                                    // names the same date as mDaySelected.
                                    mCalendarWidget.setSelectedDate(calendarStart);
                                    mCalendarWidget.setCurrentDate(mDaySelected, true);
                                    mHourView.setEnabledHoursList(list, false);

                                    return true;
                                }
                            }
                        }
                    }

                    calendarStart.add(Calendar.DATE, 1);
                    calendarDay = CalendarDay.from(calendarStart);
                }
            }
        }

        return false;
    }


    /**
     * Formats a date as "yyyy-MM-dd" from a zero-based month. Example: year 2024, month 2, day 5
     * gives "2024-03-05", which matches the keys of the slot map.
     */
    private String getFormattedDate(CalendarDay calendarDay) {
        return String.format("%s-%s-%s",
                calendarDay.getYear(),
                String.format("%02d", calendarDay.getMonth() + 1),
                String.format("%02d", calendarDay.getDay())
        );
    }

    private void removeSelectedHour() {
        // A recreated screen whose slots are not loaded yet has no selected hour to remove.
        if (mHourView.getSelectedItemPosition() != -1) {
            // Marks the booked hour unavailable in the shared data, so the slot decorator and
            // later date searches treat it as taken.
            Hour hour = getSelectedHourComponent();
            if (hour != null)
                hour.setAvailable(false);
            mHourView.setSelectedHourDisabled();
        }
        // The hour choice is cleared even when nothing was selected in the view, so the Continue
        // state stays consistent.
        mHourSelected = -1;

        handleContinueButtonState(false);
    }

    /**
     * Sends the store, the combined date-time text and the matching Hour object to the confirm
     * screen; its result is handled in onActivityResult under request code 1000.
     */
    public void handleContinueButtonClick() {
        ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9100");

        Intent intent = new Intent(getActivity().getApplicationContext(),
                ConsultingConfirmActivity.class);

        intent.putExtra("BRANDSHOP_STORE_ID", getBrandShopStore());
        intent.putExtra("DATETIME", getFormmatedDatetime());
        intent.putExtra("SELECTED_HOUR", getSelectedHourComponent());

        startActivityForResult(intent, 1000);
    }

    // Keys are "yyyy-MM-dd"; returns the zero-based month
    private int getMonthByKey(String key) {
        Integer month = -1;

        if (key != null) {
            // The first pattern removes the year and dash, and the second removes the dash and
            // day. Example: "2024-03-15" becomes "03-15", then "03", so the result is 2. A null
            // key gives -1.
            month = Integer.parseInt(key.replaceAll("[0-9]{4}-", "").replaceAll("-[0-9]{2}", "")) - 1;
        }

        return month;
    }

    /**
     * Returns that day's stored hours, or null when the month or the date key is missing.
     * mHourGroup must already be non-null. The raw-List cast is unchecked, so the stored Hour list
     * is handed out as an HourViewInfo list without conversion.
     */
    private List<HourView.HourViewInfo> getSelectedHoursByDate(CalendarDay calendarDay) {
        String key = getFormattedDate(calendarDay);

        if (mHourGroup.containsKey(calendarDay.getMonth())) {
            return (List<HourView.HourViewInfo>) (List) mHourGroup.get(calendarDay.getMonth()).get(key);
        }

        return null;

    }

    /**
     * These helpers assume the host activity is a ConsultingCalendarActivity; with any other host
     * the cast throws.
     */
    private void showProgress() {
        ((ConsultingCalendarActivity) getActivity()).showProgress();
    }

    private void hideProgress() {
        ((ConsultingCalendarActivity) getActivity()).hideProgress();
    }

    private BrandshopStore getBrandShopStore() {
        return ((ConsultingCalendarActivity) getActivity()).getBrandShopStore();
    }

    private void setBrandshopStore(BrandshopStore store) {
        ((ConsultingCalendarActivity) getActivity()).setBrandShopStore(store);
    }

    /**
     * Receives the time-slot result and regroups it by month for fillCalendar.
     */
    private RequestTaskListener mGetTimeslotListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getTimeslot :: onTaskStarted.");
        }

        @Override
        public void onTaskFinished(RequestResultValues result) {
            Activity activity = getActivity();
            // Results that arrive after the host activity is gone or finishing are ignored, so no
            // views or dialogs are touched.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // The map is emptied before the result is checked, so a null or failed result leaves
            // no stale slots behind.
            if (mHourGroup == null) {
                mHourGroup = new HashMap<>();
            } else {
                mHourGroup.clear();
            }

            hideProgress();

            if (result == null)
                return;

            if (result.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                hideCantLoadContent(mRoot);

                HashMap<String, List<Hour>> hourViewInfoHashMap = (HashMap<String, List<Hour>>) result.getRequestResult();

                if (hourViewInfoHashMap != null && !hourViewInfoHashMap.isEmpty()) {
                    // Each date key goes under its month. Example: "2024-03-05" and "2024-03-12"
                    // both land in the inner map for month 2.
                    for (String key : hourViewInfoHashMap.keySet()) {
                        int month = getMonthByKey(key);

                        if (!mHourGroup.containsKey(month)) {
                            mHourGroup.put(month, new HashMap<String, List<Hour>>());
                        }

                        mHourGroup.get(month).put(key, hourViewInfoHashMap.get(key));
                    }
                    fillCalendar();
                } else {
                    // A successful response with no dates at all means nothing can be booked in
                    // the range, so a dialog is shown instead of the calendar.
                    mDialogManager.showNoDateAvailableForBookingConsult(getFragmentManager());
                }
            } else {
                handleGenericError(result);
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getTimeslot :: onTaskCancelled.");
        }
    };

    /**
     * Receives the refreshed store; on success it chains into the time-slot request, and every
     * other branch hides the progress itself.
     */
    private RequestTaskListener mGetBrandshopByIdListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getBrandshopById :: onTaskStarted.");
        }

        @Override
        public void onTaskFinished(RequestResultValues result) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (result == null) {
                hideProgress();
                showCantLoadContent(mRoot);
                return;
            }

            if (result.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                hideCantLoadContent(mRoot);
                BrandshopStore store = (BrandshopStore)result.getRequestResult();
                if (store != null) {
                    // A store with no users gives the time-slot request nothing to query, so the
                    // no-brandshop dialog is shown instead.
                    if (store.getUsers() != null && store.getUsers().length > 0) {
                        // The refreshed store replaces the activity's copy before slots are
                        // requested, so later Continue clicks send the updated store.
                        setBrandshopStore(store);
                        mGetTimeSlotTask = new GetTimeSlotTask(mGetTimeslotListener, store.getUsers(), true);
                        mGetTimeSlotTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        hideProgress();
                        mDialogManager.showNoBrandshopAvailableForBookingConsult(getFragmentManager());
                    }
                } else {
                    hideProgress();
                    showCantLoadContent(mRoot);
                }
            } else {
                hideProgress();
                handleGenericError(result);
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getBrandshopById :: onTaskCancelled.");
        }
    };

    /**
     * Only an available hour is recorded. Continue is enabled only while online, and
     * networkStatusUpdated rechecks this when connectivity changes.
     */
    @Override
    public void onHourItemSelected(HourView.HourViewInfo hourViewInfo) {
        if (hourViewInfo != null) {
            if (hourViewInfo.isAvailable()) {
                mHourSelected = mHourView.getSelectedItemPosition();
                if (Util.isInternetConnected(getActivity()))
                    handleContinueButtonState(true);
                ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9099");
            }
        }
        hideKeyboard(mHourView);
    }

    @Override
    public void onNeutralButtonClick(int resultCode) {
        super.onNeutralButtonClick(resultCode);
        // For these error codes the code is returned under "booking_consulting_error_code" with
        // result 1000, and the host activity finishes; other codes just close the dialog.
        switch (resultCode) {
            case 1022:
            case 1023:
            case 1025:
            case 1043:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("booking_consulting_error_code", resultCode);
                intent.putExtras(bundle);
                getActivity().setResult(1000, intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the server's own result code when the parser has a non-zero one, and the HTTP-level
     * code otherwise. Code 1052 gets its own dialog; every other code gets the generic
     * server-error dialog.
     */
    private int showServerErrorFragmentBadRequest(RequestResultCode code, RequestResultValues result) {
        ErrorCodeParser eCodeParser = result.getErrorCodeParser();

        int errorCode;

        if (eCodeParser == null || eCodeParser.getResultCode() == 0) {
            errorCode = code.getCode();
        } else {
            errorCode = eCodeParser.getResultCode();

            switch (errorCode) {
                case 1052:
                    mDialogManager.showNoConsultantAvailableForBookingConsult(getFragmentManager(), eCodeParser);
                    return errorCode;
            }
        }

        mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCode));

        return errorCode;
    }

    /**
     * NOT_FOUND only shows a dialog, while every other status also replaces the screen with the
     * can't-load view so the user can try again.
     */
    private void handleGenericError(RequestResultValues result) {
        RequestResultCode code = result.getHeaderResponseCode();

        switch (code) {
            case NOT_FOUND:
                mDialogManager.showUnavailableBrandshopStore(getFragmentManager());
                break;
            case BAD_REQUEST:
            case INTERNAL_SERVER_ERROR:
            case METHOD_NOT_ALLOWED:
                showCantLoadContent(mRoot);
                showServerErrorFragmentBadRequest(code, result);
                break;

            case UNAUTHORIZED:
                showCantLoadContent(mRoot);
                handlerUnauthorizedError(result);
                break;
            case NO_CONNECTION_AVAILABLE:
                showCantLoadContent(mRoot);
                LogButler.print("Consulting calendar Fragment :: NO_CONNECTION_AVAILABLE.");
                break;
            case TIMEOUT:
                showCantLoadContent(mRoot);
                mDialogManager.showNoConnectionFragment(getFragmentManager(),
                        MessageErrorUtil.MY_GALAXY(code.getCode()));
                break;
            case SSL_FAIL:
                showCantLoadContent(mRoot);
                mDialogManager.showWrongDateFragment(getFragmentManager());
                LogButler.print("SSL FAIL:" + code.getCode());
                break;
            default:
                showCantLoadContent(mRoot);
                mDialogManager.showServerErrorFragment(getFragmentManager(),
                        MessageErrorUtil.MY_GALAXY(code.getCode()));
                break;
        }
    }

    /**
     * The listed result codes get a dialog built from the full parser; any other code, or no
     * parser at all, falls back to the generic server-error dialog.
     */
    private void handlerUnauthorizedError(RequestResultValues result) {
        ErrorCodeParser errorCode = result.getErrorCodeParser();

        if (errorCode != null) {
            int code = errorCode.getResultCode();
            switch (code) {
                case 2000:
                case 2001:
                case 2009:
                case 2010:
                case 2011:
                case 2019:
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCode);
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()));
                    break;
            }
        } else {
            mDialogManager.showServerErrorFragment(getFragmentManager(),
                    MessageErrorUtil.MY_GALAXY(result.getHeaderResponseCode().getCode()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ErrorCodeParser errorCodeParser = null;

        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The confirm screen may return an ErrorCodeParser under "result_values"; it stays
                // null when the intent or its extras are missing.
                errorCodeParser = (ErrorCodeParser) bundle.getSerializable("result_values");
            }
        }

        if (requestCode == 1000) {
            switch (resultCode) {
                // RESULT_OK means the booking went through, so this screen closes; result code 1
                // starts the overlapping-slot handling.
                case Activity.RESULT_OK:
                    getActivity().finish();
                    break;
                case 1:
                    handleOverlappingError(errorCodeParser);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean getContinueButtonState() {
        // True only when both a day and an hour have been chosen.
        return mDaySelected != null && mHourSelected != -1;
    }

    public void networkStatusUpdated(boolean isConnected) {
        boolean continueButtonState = getContinueButtonState();

        // Continue is enabled only when a selection exists and the device is connected. Example:
        // with a day and hour chosen and isConnected false, it becomes false.
        continueButtonState = !continueButtonState ? continueButtonState : isConnected;
        handleContinueButtonState(continueButtonState);
    }

    /**
     * Draws the selected day with a drawable chosen by orientation at construction time, plus a
     * fixed 15dp light text style.
     */
    private class SelectorDecorator implements DayViewDecorator {

        private Drawable drawable = null;

        SelectorDecorator(Context context) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                drawable = context.getResources().getDrawable(R.drawable.butler_calendar_day_view_decorator_landscape, context.getTheme());
            } else {
                drawable = context.getResources().getDrawable(R.drawable.butler_calendar_day_view_decorator_portrait, context.getTheme());
            }
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Compares against the widget's current selection each time, so invalidateDecorators
            // is what moves the highlight.
            CalendarDay calendarDay = mCalendarWidget.getSelectedDate();
            return day.equals(calendarDay);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
            view.addSpan(new AbsoluteSizeSpan(15, true));
            view.addSpan(new CustomTypeFaceSpan("sans-serif-light", Typeface.DEFAULT));
        }
    }

    /**
     * Colours Sundays with a color state list, so their text colour can follow the day view's
     * state.
     */
    private static class SundayDecorator implements DayViewDecorator {

        private ColorStateList mColorStateList;

        SundayDecorator(Context context) {
            mColorStateList = ContextCompat.getColorStateList(context, R.color.butler_calendar_sunday_state_list);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.getDate());
            return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new TextAppearanceSpan(null, 0, 0, mColorStateList, null));
        }
    }

    /**
     * Disables every day with no available hour, including days in months missing from mHourGroup
     * and every day while the map is null.
     */
    private class TimeSlotsDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (mHourGroup != null) {
                if (mHourGroup.containsKey(day.getMonth())) {
                    List<HourView.HourViewInfo> list = getSelectedHoursByDate(day);
                    if (list != null) {
                        if (!list.isEmpty()) {
                            for (HourView.HourViewInfo hourViewInfo : list) {
                                if (hourViewInfo.isAvailable()) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
