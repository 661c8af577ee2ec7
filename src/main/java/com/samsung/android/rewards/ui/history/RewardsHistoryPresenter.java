/*
 * Holds the state of the points history screen and publishes what it shows through a
 * BehaviorSubject. initPeriodData builds the spinner entries: this month, the two months before it
 * and a manual-range entry. setDateRange turns the chosen entry into start and end dates, which
 * getHistoryData then passes to the transaction history request. After a reply, the full history
 * is split by transaction code into earned, used and expired lists, and the list matching the
 * current filter index is emitted. Changing the filter re-emits from these cached lists without a
 * new request, and subscribers get the latest value on the main thread.
 */
package com.samsung.android.rewards.ui.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.history.adapter.EmptyTransaction;
import com.samsung.android.rewards.ui.history.adapter.ProgressTransaction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RewardsHistoryPresenter extends BaseRewardsPresenter<RewardsHistoryTabInterface> {

    /**
     * Only stored; setting it neither changes the dates nor reloads.
     */
    private int mCurrentMonthIndex = 0;
    private int mCurrentFilterIndex = 0;
    private DateFormat mTextViewDateFormat = DateUtil.getSimpleDateFormat();
    private ArrayList<String> mMonthList = new ArrayList<>();
    private List<String> mFilterList;

    private Date mStartDate;
    private Date mEndDate;

    private final EmptyTransaction mEmptyHistory = new EmptyTransaction();
    private final ProgressTransaction mProgressHistory = new ProgressTransaction();

    /**
     * Reused across requests: filterTransactionList clears and refills them, so the same objects
     * are emitted each time.
     */
    private final UserTransactionHistoryResp mEarnedHistory = new UserTransactionHistoryResp();
    private final UserTransactionHistoryResp mUsedHistory = new UserTransactionHistoryResp();
    private final UserTransactionHistoryResp mExpiredHistory = new UserTransactionHistoryResp();
    /**
     * Null until the first successful reply; while it is null, sendTransactionList emits the empty
     * marker.
     */
    private UserTransactionHistoryResp mFullHistory;

    BehaviorSubject<UserTransactionHistoryResp> mUserTransactionSubject;

    RewardsHistoryPresenter(RewardsHistoryTabInterface view) {
        setView(view);
        RewardsSALoggingUtils.setScreenId("RW009");
        // Starts with the empty marker so an early subscriber receives a value at once.
        mUserTransactionSubject = BehaviorSubject.createDefault(mEmptyHistory);
    }

    void initPeriodData(Context context) {
        RewardsHistoryTabInterface view = getView();

        if (view == null) {
            return;
        }

        Resources res = context.getResources();
        List<String> monthArray = Arrays.asList(res.getStringArray(R.array.month_string_array));

        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        // Positions 0 to 2 are months back from now and position 3 is the manual entry, the same
        // numbering setDateRange uses. Calendar.MONTH is zero-based, so in January (0) position 1
        // gives -1, which wraps to the array's last entry.
        for (int nPos = 0; nPos <= 3; nPos++) {
            if (nPos == 3) {
                mMonthList.add(res.getString(R.string.global_rewards_transaction_set_manually));
            } else {
                int subValue = currentMonth - nPos;
                if (subValue < 0) {
                    mMonthList.add(monthArray.get(monthArray.size() + subValue));
                } else {
                    mMonthList.add(monthArray.get(subValue));
                }
            }
        }

        // The spinner starts on the current month.
        view.setSpinnerText(mMonthList.get(0));
    }

    void initFilter(Context context) {
        mFilterList = Arrays.asList(context.getResources().getStringArray(R.array.filter_array));
    }

    List<String> getMonthList() {
        return mMonthList;
    }

    List<String> getFilterList() {
        return mFilterList;
    }

    String getMonthText(int nPos) {
        return mMonthList.get(nPos);
    }

    int getCurrentMonthIndex() {
        return mCurrentMonthIndex;
    }

    int getCurrentFilterIndex() {
        return mCurrentFilterIndex;
    }

    void setCurrentMonthIndex(int nPos) {
        mCurrentMonthIndex = nPos;
    }

    void setCurrentFilterIndex(int nPos) {
        mCurrentFilterIndex = nPos;
        // Re-emits from the cached split lists without a new request.
        sendTransactionList();
    }

    long getStartDate() {
        // Returns 0 until setDateRange has set the date.
        return mStartDate != null ? mStartDate.getTime() : 0;
    }

    long getEndDate() {
        return mEndDate != null ? mEndDate.getTime() : 0;
    }

    String getFilterText(int nPos) {
        return mFilterList.get(nPos);
    }

    Observable<UserTransactionHistoryResp> subscribeTransaction() {
        return mUserTransactionSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("CheckResult")
    void getHistoryData() {

        // Progress goes out before the request so the view can show loading; on failure the empty
        // marker replaces it.
        mUserTransactionSubject.onNext(mProgressHistory);

        // Uses the dates from the last setDateRange call; before any such call, both are null.
        RewardsRequestManager.getInstance().getTransactionHistory(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.v(TAG, "getHistoryData " + response);
                mFullHistory = (UserTransactionHistoryResp) response;
                // The split must happen before sending, because sendTransactionList reads the
                // split lists for filters 1 to 3.
                filterTransactionList();
                sendTransactionList();
            }

            @Override
            public void onFail(ErrorResponse response) {
                mUserTransactionSubject.onNext(mEmptyHistory);
            }
        }, mStartDate, mEndDate, null);
    }

    private void sendTransactionList() {

        if (mFullHistory == null || mFullHistory.transactions == null) {
            mUserTransactionSubject.onNext(mEmptyHistory);
            return;
        }

        // Index 0 sends the full history; an index outside 0 to 3 emits nothing and leaves the
        // previous value in the subject.
        switch (mCurrentFilterIndex) {
            case 0:
                mUserTransactionSubject.onNext(mFullHistory);
                break;
            case 1:
                mUserTransactionSubject.onNext(mEarnedHistory);
                break;
            case 2:
                mUserTransactionSubject.onNext(mUsedHistory);
                break;
            case 3:
                mUserTransactionSubject.onNext(mExpiredHistory);
                break;
            default:
                break;
        }
    }

    private void filterTransactionList() {
        mEarnedHistory.transactions.clear();
        mUsedHistory.transactions.clear();
        mExpiredHistory.transactions.clear();

        if (mFullHistory != null && mFullHistory.transactions != null) {
            for (UserTransactionHistoryResp.Transaction tx : mFullHistory.transactions) {
                // Transactions with any other code appear only in the full history.
                if (tx.transactionCode == 1000) {
                    mEarnedHistory.transactions.add(tx);
                } else if (tx.transactionCode == 2000) {
                    mUsedHistory.transactions.add(tx);
                } else if (tx.transactionCode == 2800) {
                    mExpiredHistory.transactions.add(tx);
                }
            }
        }
    }

    void setDateRange(int spinnerPosition) {

        RewardsHistoryTabInterface view = getView();

        if (view == null) {
            return;
        }

        // Position 3 is the manual range, whose dates come from the view's text fields.
        if (spinnerPosition == 3) {
            try {
                mStartDate = mTextViewDateFormat.parse(view.getStartDateText());
                mEndDate = mTextViewDateFormat.parse(view.getEndDateText());
                // Moves the parsed end date forward by 86,399,999 ms, so a midnight date ends at
                // 23:59:59.999 that day. If a parse fails, the fields keep whatever was assigned
                // before it, so the start can be new while the end is old.
                mEndDate.setTime(mEndDate.getTime() + ((23 * 60 * 60 * 1000) + (59 * 60 * 1000) + (59 * 1000) + 999)); // 23h 59m + 59s+ 999ms
            } catch (ParseException e) {
                LogUtil.e(TAG, e.toString(), e);
            }
        } else {
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);

            // Both calendars start from today and the offsets move them back. For position 1 on 15
            // March in a non-leap year, the start goes back 42 days to 1 February and the end goes
            // back 15 days to 28 February.
            startCal.add(Calendar.DATE, -getStartDay(spinnerPosition));
            endCal.add(Calendar.DATE, -getEndDay(spinnerPosition));

            mStartDate = startCal.getTime();
            mEndDate = endCal.getTime();
        }
        LogUtil.d(TAG, "setDateRange() - StartDate : " + mStartDate + ", EndDate : " + mEndDate);
    }

    /**
     * Counts the days from today back to the first day of the month monthAgo months earlier:
     * today's day of month minus one, plus the length of each month in between. On 15 March,
     * monthAgo 2 gives 14 + 28 + 31 = 73, which lands on 1 January.
     */
    private int getStartDay(int monthAgo) {
        int days = 0;

        Calendar cal = Calendar.getInstance();
        days = cal.get(Calendar.DATE) - 1;

        for (int i = 1; i <= monthAgo; i++) {
            // The calendar is reset on each pass, so -i is always counted from now and gives the
            // month i back.
            cal.add(Calendar.MONTH, -i);
            days += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            cal.clear();
            cal = Calendar.getInstance();
        }
        return days;
    }

    /**
     * Counts the days from today back to the last day of the month monthAgo months earlier; 0
     * keeps the end at today. On 15 March, monthAgo 2 adds February's 28 days and today's 15 for
     * 43, which lands on 31 January.
     */
    private int getEndDay(int monthAgo) {
        int days = 0;

        Calendar cal = Calendar.getInstance();

        for (int i = 1; i < monthAgo; i++) {
            cal.add(Calendar.MONTH, -i);
            days += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            cal.clear();
            cal = Calendar.getInstance();
        }

        if (monthAgo > 0) {
            days += cal.get(Calendar.DATE);
        }

        return days;
    }

    String getNowTimeString() {
        Calendar cal = Calendar.getInstance();
        return mTextViewDateFormat.format(cal.getTime());
    }

    /**
     * If parsing fails, the calendar stays at the current time.
     */
    Calendar getCalendarFromView(String dateString) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(mTextViewDateFormat.parse(dateString));
        } catch (ParseException pe) {
            LogUtil.w(TAG, "getCalendarFromView " + pe);
        }

        return cal;
    }

    /**
     * End of today, 23:59:59.999 local time.
     */
    Date getMaxDate() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * Midnight at the start of the day 90 days before today.
     */
    Date getLimitDate() {
        Calendar limitDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        limitDate.add(Calendar.DATE, -90);
        limitDate.set(Calendar.HOUR_OF_DAY, 0);
        limitDate.set(Calendar.MINUTE, 0);
        limitDate.set(Calendar.SECOND, 0);
        limitDate.set(Calendar.MILLISECOND, 0);
        return limitDate.getTime();
    }

}
