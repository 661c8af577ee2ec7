/*
 * Shows the rewards transaction history tab: this coordinator layout inflates a header with month
 * and filter labels that open popup lists, and shows the history a presenter fetches in a recycler
 * view. The first onTabSelected creates the presenter, attaches a point fragment and replays any
 * state restored from the Bundle; later selections just ask the presenter to fetch again. Choices
 * from the popups and from the start and end date pickers are passed to the presenter, whose
 * transaction stream updates the adapter through displayAdapter. Every Rx subscription is held in
 * one CompositeDisposable, which is cleared when the view leaves the window.
 */
package com.samsung.android.rewards.ui.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.picker.app.SeslDatePickerDialog;
import androidx.picker.widget.SeslDatePicker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerCoordinatorLayout;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.base.RewardsTabDecorator;
import com.samsung.android.rewards.ui.point.RewardsPointFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view side of RewardsHistoryPresenter, which is built with this instance, and as a
 * tab that the host selects, unselects and asks before closing.
 */
public class RewardsHistoryTabLayout extends RewardsRoundedCornerCoordinatorLayout implements
        RewardsTabDecorator, RewardsHistoryTabInterface {
    private static final String TAG = RewardsHistoryTabLayout.class.getSimpleName();

    /**
     * Plain text labels that behave like spinners: their click listeners, set in initLayout, open
     * the month and filter popups.
     */
    TextView mHistorySpinnerMonth;
    TextView mHistorySpinnerFilter;

    /**
     * Header container found inside the inflated header stub; it holds the point layout, both
     * labels and the stub for the custom period view.
     */
    View mFloatingPointView;
    View mPointLayout;
    /**
     * Null until showPeriodView(true) first inflates the period stub; after that it is only
     * toggled between VISIBLE and GONE.
     */
    View mHistoryPeriodLayout;

    /**
     * Both date views, like the description, are assigned only when the period layout is first
     * inflated.
     */
    TextView mStartDateTextView;
    TextView mEndDateTextView;
    TextView mPeriodManuallyDescription;

    RewardsHistoryTabRecyclerView mRecyclerView;
    /**
     * Null until the first onTabSelected calls initLayout; onTabSelected uses its nullness to tell
     * a first selection from later ones.
     */
    RewardsHistoryPresenter mPresenter;
    /**
     * The most recent date picker, kept so that saveCustomDate can tell whether it is still
     * showing and which date view it edits.
     */
    SeslDatePickerDialog mDatePickerDialog;
    /**
     * Each popup is built on the first click of its label and reused afterwards.
     */
    PopupWindow mMonthPopupWindow;
    PopupWindow mFilterPopupWindow;
    /**
     * The mRestore fields are filled by onRestoreInstanceState and read during first setup; each
     * popup and picker flag is set back to false once it has been replayed, so a popup is reopened
     * at most once.
     */
    private int mRestoreFilterIndex = 0;
    private int mRestoreMonthIndex = 0;
    /**
     * A value of 0 or less means "no restored date", and showPeriodView then uses the presenter's
     * current-time text instead.
     */
    private long mRestoreStartDate = 0;
    private long mRestoreEndDate = 0;
    private boolean mRestoreMonthPopupShowing;
    private boolean mRestoreFilterPopupShowing;
    private boolean mRestoreStartDatePicker;
    private boolean mRestoreEndDatePicker;
    /**
     * Holds the transaction subscription and both popup selection subscriptions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    private RewardsHistoryFilterAdapter mFilterAdapter;
    private RewardsHistoryFilterAdapter mMonthAdapter;


    public RewardsHistoryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHistoryTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.srs_main_history_tab_recyclerview);
        ViewStub contentStub = findViewById(R.id.rewards_history_main_view_stub);
        // The inflated header is kept as a local because in landscape it is handed to the list
        // adapter rather than left in the app bar.
        View history_header = contentStub.inflate();
        findViewById(R.id.app_bar_history).getLayoutParams().height
                = ViewGroup.LayoutParams.WRAP_CONTENT;
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_app_bar_history);
        // In landscape the header becomes part of the list and the collapsing toolbar is hidden.
        // Because an adapter is already set here, displayAdapter takes its setHistory branch for
        // every response.
        if (RewardsUiUtils.isLandscape(getContext())) {
            RewardsHistoryAdapter mainHistoryAdapter = new RewardsHistoryAdapter(true, history_header);
            mRecyclerView.setAdapter(mainHistoryAdapter);

            collapsingToolbar.setVisibility(View.GONE);
            findViewById(R.id.toolbar_history_landscape).setVisibility(View.VISIBLE);
        } else {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            // The collapsing toolbar is sized as a fraction of the screen height, e.g. 2400 px ×
            // 0.3967 = 952.08, which is cast down to 952 px.
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3967);
            collapsingToolbar.requestLayout();

            Toolbar toolbar = findViewById(R.id.toolbar_history);
            CollapsingToolbarLayout.LayoutParams tb_lp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            // The top margin equals the status bar height, which keeps the toolbar below the
            // status bar.
            tb_lp.topMargin = RewardsUiUtils.getStatusBarHeight(getContext());
            toolbar.requestLayout();
        }

        mFloatingPointView = history_header.findViewById(R.id.srs_home_app_bar_point_layout);
        mPointLayout = mFloatingPointView.findViewById(R.id.srs_history_point_layout);

        mHistorySpinnerMonth = mFloatingPointView.findViewById(R.id.srs_history_month_spinner);
        mHistorySpinnerMonth.setEnabled(true);
        mHistorySpinnerFilter = mFloatingPointView.findViewById(R.id.srs_history_filter_spinner);
        mHistorySpinnerFilter.setEnabled(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTabSelected(AppCompatActivity activity) {
        // Full setup happens once. initLayout must run before fillHistory, because fillHistory may
        // call the label click listeners that initLayout installs.
        if (mPresenter == null) {
            initLayout();

            RewardsPointFragment fragment = RewardsPointFragment.createInstance(true);
            LogUtil.d(TAG, "RewardsPointFragment called");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final String tag = RewardsPointFragment.class.getSimpleName() + "_history";
            // The tag check keeps a second point fragment from being added when the fragment
            // manager already holds one, e.g. after the activity is recreated.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.srs_history_point_layout, fragment, tag)
                        .commitAllowingStateLoss();
            }

            // A restored month index of 3 needs the period view. Filling waits for the first
            // global layout, and the listener removes itself so this runs once.
            if (mRestoreMonthIndex == 3) {
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RewardsHistoryTabLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showPeriodView(true);
                        fillHistory();
                    }
                });
            } else {
                fillHistory();
            }
        } else {
            // Later selections keep the presenter and its subscriptions and only request fresh
            // data.
            mPresenter.getHistoryData();
        }
        this.setVisibility(View.VISIBLE);
    }

    private void fillHistory() {
        // The presenter is primed with the restored indices, and the labels are set, before any
        // popup is replayed; the reopened popup then marks the restored selection.
        mPresenter.setDateRange(mRestoreMonthIndex);
        mPresenter.setCurrentMonthIndex(mRestoreMonthIndex);
        mPresenter.setCurrentFilterIndex(mRestoreFilterIndex);
        mHistorySpinnerFilter.setText(mPresenter.getFilterText(mRestoreFilterIndex));
        mHistorySpinnerMonth.setText(mPresenter.getMonthText(mRestoreMonthIndex));

        // If both flags were saved, only the month popup is reopened and the filter flag stays
        // set.
        if (mRestoreMonthPopupShowing) {
            mRestoreMonthPopupShowing = false;
            mHistorySpinnerMonth.callOnClick();
        } else if (mRestoreFilterPopupShowing) {
            mRestoreFilterPopupShowing = false;
            mHistorySpinnerFilter.callOnClick();
        }
        // The transaction subscription is made before the data request, so the results of
        // getHistoryData can reach displayAdapter.
        mCompositeDisposable.add(mPresenter.subscribeTransaction()
                .subscribe(transaction -> RewardsHistoryTabLayout.this
                        .displayAdapter(transaction)));
        mPresenter.getHistoryData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for later add calls.
        mCompositeDisposable.clear();
    }

    @Override
    public void onTabUnselected() {
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean canClose() {
        // Each open popup is dismissed in turn and false is returned, so a close request first
        // closes the popup. True is returned only when neither popup is showing.
        if (mMonthPopupWindow != null && mMonthPopupWindow.isShowing()) {
            mMonthPopupWindow.dismiss();
            return false;
        }

        if (mFilterPopupWindow != null && mFilterPopupWindow.isShowing()) {
            mFilterPopupWindow.dismiss();
            return false;
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is nested under "super_status" so that onRestoreInstanceState can
        // unwrap it.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        if (parcelable != null) {
            bundle.putParcelable("super_status", parcelable);
        }
        // Before the first tab selection there is no presenter, so only the parent state is saved
        // and a restore falls back to defaults of 0 and false.
        if (mPresenter != null) {
            bundle.putInt("filter", mPresenter.getCurrentFilterIndex());
            bundle.putInt("month", mPresenter.getCurrentMonthIndex());
            // Custom dates are stored only for month index 3, the index that shows the period
            // view.
            if (mPresenter.getCurrentMonthIndex() == 3) {
                saveCustomDate(bundle);
            }

            bundle.putBoolean("month_popup", (mMonthPopupWindow != null
                    && mMonthPopupWindow.isShowing()));
            bundle.putBoolean("filter_popup", (mFilterPopupWindow != null
                    && mFilterPopupWindow.isShowing()));
        }
        LogUtil.v(TAG, "onSaveInstanceState " + bundle);

        return bundle;
    }

    private void saveCustomDate(Bundle bundle) {
        bundle.putLong("start_date", mPresenter.getStartDate());
        bundle.putLong("end_date", mPresenter.getEndDate());
        if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
            // The picker carries the date view it edits as a tag (set in showDatePickerDialog).
            // Comparing that tag with both views records which side had a picker open.
            Object datePickerTag = mDatePickerDialog.getDatePicker().getTag(R.id.rewards_history_start_date_text);
            if (datePickerTag != null) {
                if (datePickerTag.equals(mStartDateTextView)) {
                    bundle.putBoolean("date_picker_start", true);
                } else if (datePickerTag.equals(mEndDateTextView)) {
                    bundle.putBoolean("date_picker_end", true);
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle did not come from this class's onSaveInstanceState, so it
        // goes to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            if (bundle.containsKey("super_status")) {
                super.onRestoreInstanceState(bundle.getParcelable("super_status"));
            }
            // Missing keys fall back to index 0, date 0 and false, so a Bundle saved before setup
            // restores the defaults.
            mRestoreFilterIndex = bundle.getInt("filter", 0);
            mRestoreMonthIndex = bundle.getInt("month", 0);
            mRestoreStartDate = bundle.getLong("start_date", 0);
            mRestoreEndDate = bundle.getLong("end_date", 0);

            mRestoreMonthPopupShowing = bundle.getBoolean("month_popup", false);
            mRestoreFilterPopupShowing = bundle.getBoolean("filter_popup", false);
            mRestoreStartDatePicker = bundle.getBoolean("date_picker_start", false);
            mRestoreEndDatePicker = bundle.getBoolean("date_picker_end", false);

            LogUtil.v(TAG, "onRestoreInstanceState " + bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void initLayout() {
        // The presenter gets this view, then loads its period and filter data. Both must happen
        // before the month and filter lists are requested on the first click.
        mPresenter = new RewardsHistoryPresenter(this);
        mPresenter.initPeriodData(getContext());
        mPresenter.initFilter(getContext());

        mHistorySpinnerMonth.setOnClickListener(view -> {
            // The popup, its adapter and the selection subscription are created together once. The
            // selected index is refreshed on every opening, so it follows changes made elsewhere,
            // such as a restore.
            if (mMonthPopupWindow == null) {
                final List<String> stringList = mPresenter.getMonthList();
                mMonthAdapter = new RewardsHistoryFilterAdapter(stringList);
                mMonthPopupWindow = getSpinnerPopup(mMonthAdapter);
                mCompositeDisposable.add(mMonthAdapter.subscribeSelectItem()
                        .subscribe(month -> RewardsHistoryTabLayout.this.onMonthSelected(month)));
            }

            mMonthAdapter.setSelectedIndex(mPresenter.getCurrentMonthIndex());
            // The x offset is the negative side margin and the y offset the negative label height,
            // so the popup sits over the label instead of below it.
            PopupWindowCompat.showAsDropDown(mMonthPopupWindow, view, -view.getResources()
                            .getDimensionPixelOffset(R.dimen.reward_default_side_margin),
                    -view.getHeight(), Gravity.TOP | Gravity.START);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW009", "RW0033", -1L, 0);
        });

        // Built the same way as the month popup, but without the analytics event on opening.
        mHistorySpinnerFilter.setOnClickListener(view -> {
            if (mFilterPopupWindow == null) {
                final List<String> stringList = mPresenter.getFilterList();
                mFilterAdapter = new RewardsHistoryFilterAdapter(stringList);
                mFilterPopupWindow = getSpinnerPopup(mFilterAdapter);
                mCompositeDisposable.add(mFilterAdapter.subscribeSelectItem()
                        .subscribe(filter -> RewardsHistoryTabLayout.this.onFilterSelected(filter)));
            }

            mFilterAdapter.setSelectedIndex(mPresenter.getCurrentFilterIndex());
            PopupWindowCompat.showAsDropDown(mFilterPopupWindow, view, -view.getResources()
                            .getDimensionPixelOffset(R.dimen.reward_default_side_margin),
                    -view.getHeight(), Gravity.TOP | Gravity.START);
        });
    }

    @SuppressLint("InlinedApi")
    private PopupWindow getSpinnerPopup(RewardsHistoryFilterAdapter adapter) {
        // Both popups use this same menu layout and differ only in their adapter.
        View menuView = View.inflate(getContext(), R.layout.rewards_history_month_menu_layout, null);
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setContentView(menuView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touchability lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        RecyclerView recyclerView = menuView.findViewById(R.id.srs_month_menu_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(menuView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }

    public void onMonthSelected(int position) {
        LogUtil.d(TAG, "onMonthSelected position: " + position);
        mHistorySpinnerMonth.setText(mPresenter.getMonthText(position));
        // The label and period view are updated even when the same month is chosen again. Data is
        // fetched only when the index changes; e.g. choosing 3 while already on 3 just shows the
        // period view again.
        showPeriodView(position == 3);
        if (mPresenter.getCurrentMonthIndex() != position) {
            mPresenter.setDateRange(position);
            mPresenter.getHistoryData();
        }
        // The current index is set after the comparison above. Setting it earlier would make the
        // comparison always equal and skip every refetch.
        mPresenter.setCurrentMonthIndex(position);
        // Selections come only from the month popup's adapter, so the popup exists by the time
        // this runs.
        mMonthPopupWindow.dismiss();
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW009", "RW0034", position + 1L, 0);
    }

    /**
     * The label and index change here, and the history is fetched again.
     */
    public void onFilterSelected(int position) {
        LogUtil.d(TAG, "onFilterSelected position: " + position);
        mHistorySpinnerFilter.setText(mPresenter.getFilterText(position));
        mPresenter.setCurrentFilterIndex(position);
        // Unlike onMonthSelected, a fetch happens even when the chosen filter equals the current
        // one. The analytics event uses the same codes as a month selection.
        mPresenter.getHistoryData();
        mFilterPopupWindow.dismiss();
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW009", "RW0034", position + 1L, 0);
    }

    void showPeriodView(boolean isSet) {
        if (isSet) {
            // The stub can be inflated only once, so later calls just make the inflated layout
            // visible again.
            if (mHistoryPeriodLayout == null) {
                ViewStub periodViewStub = mFloatingPointView.findViewById(R.id.srs_history_period_view_stub);
                mHistoryPeriodLayout = periodViewStub.inflate();
                mStartDateTextView = mHistoryPeriodLayout.findViewById(R.id.rewards_history_start_date_text);
                mEndDateTextView = mHistoryPeriodLayout.findViewById(R.id.rewards_history_end_date_text);
                mPeriodManuallyDescription = mHistoryPeriodLayout.findViewById(R.id.rewards_history_description_text);
                mPeriodManuallyDescription.setText(
                        getResources().getString(
                                R.string.global_rewards_transaction_set_manually_description,
                                90));
            } else {
                mHistoryPeriodLayout.setVisibility(View.VISIBLE);
            }
            // The mRestore dates are not cleared after use, so every later showing fills in the
            // restored dates again rather than the current time. Click listeners are set again on
            // each showing.
            mStartDateTextView.setText(mRestoreStartDate <= 0 ? mPresenter.getNowTimeString() : DateUtil.getCouponDate(mRestoreStartDate));
            mStartDateTextView.setOnClickListener(view -> showDatePickerDialog(mStartDateTextView));
            mEndDateTextView.setText(mRestoreEndDate <= 0 ? mPresenter.getNowTimeString() : DateUtil.getCouponDate(mRestoreEndDate));
            mEndDateTextView.setOnClickListener(view -> showDatePickerDialog(mEndDateTextView));

            // A restored date picker is reopened once; the start picker wins if both flags are
            // set.
            if (mRestoreStartDatePicker) {
                mRestoreStartDatePicker = false;
                mStartDateTextView.callOnClick();
            } else if (mRestoreEndDatePicker) {
                mRestoreEndDatePicker = false;
                mEndDateTextView.callOnClick();
            }
        } else {
            if (mHistoryPeriodLayout != null) {
                mHistoryPeriodLayout.setVisibility(View.GONE);
            }
        }
        // A redraw is posted 50 ms later, after the visibility change has taken effect.
        postInvalidateDelayed(50);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus while the tab is visible, e.g. after a dialog or another window closes,
        // triggers a new fetch.
        if (hasWindowFocus && getVisibility() == View.VISIBLE) {
            mPresenter.getHistoryData();
        }
    }

    @Override
    public void refresh() {
    }

    @SuppressLint("CheckResult")
    private void displayAdapter(final UserTransactionHistoryResp transaction) {
        // The first response creates the adapter with the current filter index; later responses
        // hand the new data and filter to the existing adapter.
        if (mRecyclerView.getAdapter() == null) {
            final RewardsHistoryAdapter adapter = new RewardsHistoryAdapter(transaction,
                    mPresenter.getCurrentFilterIndex());
            mRecyclerView.setAdapter(adapter);
        } else {
            ((RewardsHistoryAdapter) mRecyclerView.getAdapter())
                    .setHistory(transaction,
                            mPresenter.getCurrentFilterIndex());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void showDatePickerDialog(TextView transView) {
        // Only one picker is kept: an open one is dismissed before the replacement is built.
        if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
            mDatePickerDialog.dismiss();
        }

        final String dateStr = transView.getText().toString();
        // The picker opens on the date parsed from the tapped view's text. It is bounded below by
        // the presenter's limit date and above by its max date.
        final Calendar c = mPresenter.getCalendarFromView(dateStr);
        final Date redemptionLimit = mPresenter.getLimitDate();
        LogUtil.d(TAG, "redemptionLimit date : " +
                new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                        .format(redemptionLimit.getTime()));
        final Date max = mPresenter.getMaxDate();
        LogUtil.d(TAG, "max date : " +
                new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                        .format(max.getTime()));

        SeslDatePickerDialog.OnDateSetListener onDateSetListener = getDateSetListener(transView, redemptionLimit);
        SeslDatePickerDialog datePickerDialog = new SeslDatePickerDialog(getContext(),
                R.style.DatePickerDialogTheme, onDateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(redemptionLimit.getTime());
        datePickerDialog.getDatePicker().setMaxDate(max.getTime());
        // The tag records which date view this picker edits; saveCustomDate reads it back using
        // the same key.
        datePickerDialog.getDatePicker().setTag(R.id.rewards_history_start_date_text, transView);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                    }
                });
        // The positive button passes the picker's current values to the same listener given to the
        // constructor, then switches the presenter to the custom range (index 3) and fetches.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.ok),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        SeslDatePicker datePicker = datePickerDialog.getDatePicker();
                        onDateSetListener.onDateSet(datePicker, datePicker.getYear(),
                                datePicker.getMonth(), datePicker.getDayOfMonth());
                        mPresenter.setDateRange(3);
                        mPresenter.getHistoryData();
                    }
                });
        // The dialog window is placed at the bottom of the screen.
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        mDatePickerDialog = datePickerDialog;
        mDatePickerDialog.show();

        // Buttons are looked up after show(), and each is null-checked before its text colour is
        // set.
        final Button nBtn = datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        final int btnTextColor = ContextCompat.getColor(getContext(),
                R.color.srs_gradient_start);
        if (nBtn != null) {
            nBtn.setTextColor(btnTextColor);
        }
        final Button pBtn = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (pBtn != null) {
            pBtn.setTextColor(btnTextColor);
        }
        final Button cBtn = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cBtn != null) {
            cBtn.setTextColor(btnTextColor);
        }
        LogUtil.d(TAG, "show DatePickerDialog");
    }

    private SeslDatePickerDialog.OnDateSetListener getDateSetListener(TextView transView, Date min) {
        // The picked date keeps the current time of day. A date after now is replaced by today,
        // e.g. picking tomorrow writes today's date.
        return (view, year, month, dayOfMonth) -> {
            final Calendar cIn = Calendar.getInstance();
            cIn.set(year, month, dayOfMonth);
            DateFormat sdf = DateUtil.getSimpleDateFormat();
            transView.setText(sdf.format(cIn.getTime()));

            final Calendar cNow = Calendar.getInstance();
            if (cIn.getTime().compareTo(cNow.getTime()) < 0) {
                transView.setText(sdf.format(cIn.getTime()));
            } else {
                transView.setText(sdf.format(cNow.getTime()));
            }
            try {
                // Parsing both fields relies on their text matching this format. A mismatch lands
                // in the catch block, and all range checks are skipped.
                Date startDate = sdf.parse(mStartDateTextView.getText().toString());
                Date endDate = sdf.parse(mEndDateTextView.getText().toString());
                // extend the end date to the last millisecond of that day
                endDate.setTime(endDate.getTime() + 86399999L);
                // Only the first failing check is applied. A start before the limit is raised to
                // the limit; otherwise an end before the limit is set to the start date; otherwise
                // an end before the start moves the other field to the date just picked. Because
                // the end is extended to the end of its day, the same start and end date is valid.
                if (min.compareTo(startDate) > 0) {
                    LogUtil.d(TAG, "start date is less than redemptionLimit date, force change to limit");
                    mStartDateTextView.setText(sdf.format(min.getTime()));
                    Toast.makeText(getContext(), getContext().getString(
                            R.string.global_rewards_transaction_set_manually_description,
                            90), Toast.LENGTH_LONG).show();
                } else if (min.compareTo(endDate) > 0) {
                    LogUtil.d(TAG, "end date is less than redemptionLimit date, force change to max date");
                    mEndDateTextView.setText(sdf.format(startDate.getTime()));
                    Toast.makeText(getContext(), R.string.global_rewards_transaction_set_manually_period_warning_message, Toast.LENGTH_LONG).show();
                } else if (endDate.compareTo(startDate) < 0) {
                    if (transView.equals(mStartDateTextView)) {
                        mEndDateTextView.setText(sdf.format(startDate.getTime()));
                    } else {
                        mStartDateTextView.setText(sdf.format(endDate.getTime()));
                    }
                    Toast.makeText(getContext(), R.string.global_rewards_transaction_set_manually_period_warning_message, Toast.LENGTH_LONG).show();
                }
            } catch (ParseException ex) {
                LogUtil.e(TAG, ex.toString());
            }
        };
    }

    /**
     * Both getters need the period view to have been shown at least once, because the date views
     * are assigned only then.
     */
    @Override
    public String getStartDateText() {
        return mStartDateTextView.getText().toString();
    }

    @Override
    public String getEndDateText() {
        return mEndDateTextView.getText().toString();
    }

    /**
     * Only the month label is changed here; the presenter's month index is left unchanged.
     */
    @Override
    public void setSpinnerText(String text) {
        mHistorySpinnerMonth.setText(text);
    }
}
