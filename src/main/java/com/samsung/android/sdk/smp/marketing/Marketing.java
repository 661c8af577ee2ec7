/*
 * Drives one marketing message through its stages: resource download and unzip, parsing, an
 * optional status call to the server, and a scheduled display, with each state change and fail
 * count stored through DBHandler. Later stages are scheduled as SMarketingTask alarms whose
 * "marketing_sub_action" names the step to run, so requestDownloadResource,
 * requestGetMarketingStatus and displayMarketing are entered from dispatched tasks rather than by
 * calling each other. Before a stage runs, a filter chain checks opt-in, TTL, the display window,
 * frequency capping and package rules. Any failure goes through setToFail, which records a
 * feedback event, deletes the resource files and marks the row FAILED. The expected display time
 * is the display window minus the do-not-disturb window, optionally randomized, and it is kept
 * both in a field and in the database.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingConstants;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.NetworkManager;
import com.samsung.android.sdk.smp.common.network.NetworkResult;
import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedMemoryVariableManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.FileIOUtil;
import com.samsung.android.sdk.smp.common.util.FilePathUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.common.util.TimeUtil;
import com.samsung.android.sdk.smp.display.DisplayManager;
import com.samsung.android.sdk.smp.display.DisplayMeta;
import com.samsung.android.sdk.smp.display.DisplayResultHandler;
import com.samsung.android.sdk.smp.task.SMarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.STaskDispatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses are chosen by getMarketingByMarketingType, and the protected setters fill in the
 * parsed parameters. getDisplayMeta gives the display layer the mid, display id and channel type.
 */
public class Marketing implements DisplayMeta {
    private static final String TAG = Marketing.class.getSimpleName();

    /**
     * Divisors of the cctime window used for status-call retry delays. Fail count 0 or 1 uses a
     * sixth, 2 uses a third, and anything higher uses half.
     */
    private static final int[] CANCEL_DELAY_TIME_DIVIDER = {6, 3, 2};
    private static final long CANCEL_RETRY_DELAY_TIME_MAX = Constants.HOURMILLIS;
    /**
     * Each minimum has the same index as the divisor it pairs with. A divided delay below its
     * minimum is raised to that minimum before the one-hour maximum is applied.
     */
    private static final long[] CANCEL_RETRY_DELAY_TIME_MIN = {
            5 * Constants.MINMILLIS, 10 * Constants.MINMILLIS, 15 * Constants.MINMILLIS};

    /**
     * mMid is the key for this marketing in every DB update, feedback entry, task and resource
     * directory.
     */
    private final String mMid, mMsgType, mMarketingType;
    private final int mDisplayId;
    /**
     * Set by setToResourceParsed. displayMarketing uses it to skip parsing again.
     */
    private boolean mIsResourceParsed;
    /**
     * An absolute epoch time in milliseconds. It is written together with the DB row in
     * setExpectedDisplayTime, and it is the base for the status and screen-on alarm times and for
     * the TTL check in isOverTtl.
     */
    private long mExpectedDisplayTimeMillis;

    // parameters of marketing
    private JSONObject mStyle, mContentsUrl;
    private MarketingFilter mFilter;
    /**
     * "local" means the display window, TTL and clear time are given in device-local terms. Any
     * other value makes the getters treat the display window as UTC0 clock values and convert
     * them.
     */
    private String mTimeBase;
    /**
     * The raw display window as parsed. Read it through getDisplayTimeStart/End, which apply the
     * time-base conversion.
     */
    private int mDisplayTimeHourStart, mDisplayTimeMinStart;
    private int mDisplayTimeHourEnd, mDisplayTimeMinEnd;
    /**
     * Do-not-disturb window. A start hour of -1 switches it off, and unlike the display window
     * these values are returned without time-base conversion.
     */
    private int mDoNotDisturbTimeHourStart, mDoNotDisturbTimeMinStart;
    private int mDoNotDisturbTimeHourEnd, mDoNotDisturbTimeMinEnd;
    /**
     * Raw TTL and clear times. The getters convert them when the time base is local.
     */
    private long mTtlStartMillis, mTtlEndMillis, mClearTimeMillis;
    /**
     * Upper bound, in minutes, for the random delay added to the display time.
     */
    private int mRandomMinutes;
    /**
     * Minutes before the expected display time at which the status call is scheduled. The value -1
     * disables the call.
     */
    private int mCctimeMinutes;
    /**
     * Minutes before display at which screen-on listening starts. Zero or less disables it.
     */
    private int mScreenOnTimeMinutes;
    private int mChannelType;
    private int mFeedbackDispersionMin;
    private int mFeedbackDispersionMax;
    /**
     * Frequency capping windows (days and hours) and the maximum number of displays in each.
     * Capping is off only when all four are -1.
     */
    private int mFreqCapping_Day;
    private int mFreqCapping_DayLimit;
    private int mFreqCapping_Hour;
    private int mFreqCapping_HourLimit;

    protected Marketing(String mid, String msgType, String marketingType, int displayId) {
        mMid = mid;
        mMsgType = msgType;
        mMarketingType = marketingType;
        mDisplayId = displayId;
    }

    /**
     * Chooses the subclass from the marketingType string. "1" always gives NotificationMarketing,
     * and "2" gives PopupMarketing only when the device is not Android Wear. Anything else,
     * including "2" on a wearable or a null type, is logged and thrown as
     * NotSupportedTypeException.
     */
    protected static Marketing getMarketingByMarketingType(
            Context ctx, String mid, String type, String marketingType, int displayId)
            throws InternalException.NotSupportedTypeException {
        if ("1".equals(marketingType)) {
            return new NotificationMarketing(mid, type, marketingType, displayId);
        } else if (!DeviceInfoUtil.isAndroidWear(ctx) && "2".equals(marketingType)) {
            return new PopupMarketing(mid, type, marketingType, displayId);
        } else {
            SmpLog.e(TAG, mid, "invalid marketingtype : " + marketingType);
            throw new InternalException.NotSupportedTypeException();
        }
    }

    /**
     * Accepts only the message types passive, test and marketing. ctx is not used in this
     * implementation.
     */
    public boolean isSupportType(Context ctx) {
        if ("passive".equals(getMsgType())
                || "test".equals(getMsgType())
                || "marketing".equals(getMsgType())) {
            return true;
        }
        return false;
    }

    /**
     * Removes the do-not-disturb window from the display window and returns one or two local-clock
     * ranges, which may cross midnight. Example: display 09:00~21:00 with DND 12:00~13:00 returns
     * 09:00~12:00 and 13:00~21:00. It throws when DND covers the whole display window, and every
     * other path adds at least one range, so the final log can read index 0.
     */
    private List<TimeUtil.TimeRange> adjustDisplayTimeRange()
            throws InternalException.DisplayErrorDueToDoNotDisturbTimeException {
        List<TimeUtil.TimeRange> result = new ArrayList<>();
        TimeUtil.Time displayTime_start = getDisplayTimeStart(), displayTime_end = getDisplayTimeEnd();
        TimeUtil.Time doNotDisturbTime_start = getDoNotDisturbTimeStart(), doNotDisturbTime_end = getDoNotDisturbTimeEnd();
        SmpLog.i(TAG, getMid(), "displayTime in local : [" + displayTime_start.toString() + "~" + displayTime_end.toString() + ")" +
                ", doNotDisturbTime : [" + doNotDisturbTime_start.toString() + "~" + doNotDisturbTime_end.toString() + ")");
        if (isDoNotDisturbTimeOff()) {
            // keep original time range
            result.add(new TimeUtil.TimeRange(displayTime_start, displayTime_end));
            SmpLog.i(TAG, getMid(), "doNotDisturbTime is off. display range : " + result.get(0).toString());
            return result;
        }
        // Cases are split by where the DND start falls relative to the display window, then by
        // where the DND end falls.
        if (TimeUtil.isTimeInBetween(displayTime_start, displayTime_end, doNotDisturbTime_start)) {
            // doNotDisturbTime starts inside the display time
            if (!isDoNotDisturbEndInBetweenDisplayTime(displayTime_start, displayTime_end, doNotDisturbTime_end)) {
                // doNotDisturbTime lasts until the display time end
                result.add(new TimeUtil.TimeRange(displayTime_start, doNotDisturbTime_start));
            } else {
                // Both DND edges fall inside the display window, yet the display start lies inside
                // DND. This means DND wraps around and covers both ends. Example: display
                // 09:00~21:00 with DND 20:00~10:00 leaves 10:00~20:00.
                if (TimeUtil.isTimeInBetween(doNotDisturbTime_start, doNotDisturbTime_end, displayTime_start)) {
                    // display time start is inside doNotDisturbTime
                    result.add(new TimeUtil.TimeRange(doNotDisturbTime_end, doNotDisturbTime_start));
                } else {
                    // doNotDisturbTime splits the display time into two ranges
                    result.add(new TimeUtil.TimeRange(displayTime_start, doNotDisturbTime_start));
                    result.add(new TimeUtil.TimeRange(doNotDisturbTime_end, displayTime_end));
                }
            }
        } else {
            // DND starts outside the display window but ends inside it. Example: display
            // 09:00~21:00 with DND 07:00~10:00 leaves 10:00~21:00.
            if (isDoNotDisturbEndInBetweenDisplayTime(displayTime_start, displayTime_end, doNotDisturbTime_end)) {
                // doNotDisturbTime covers the beginning of the display time
                result.add(new TimeUtil.TimeRange(doNotDisturbTime_end, displayTime_end));
            } else {
                // Neither DND edge is inside, so DND is either disjoint or covers the whole
                // window. Example: display 09:00~21:00 with DND 08:00~22:00 throws, while DND
                // 22:00~06:00 keeps the full window.
                if (TimeUtil.isTimeInBetween(doNotDisturbTime_start, doNotDisturbTime_end, displayTime_start)) {
                    SmpLog.e(TAG, "display not available after applying doNotDisturbTime");
                    throw new InternalException.DisplayErrorDueToDoNotDisturbTimeException();
                }
                result.add(new TimeUtil.TimeRange(displayTime_start, displayTime_end));
            }
        }

        SmpLog.i(TAG, getMid(), "updated display range : " + result.get(0).toString()
                + ((result.size() == 2) ? ", " + result.get(1).toString() : ""));
        return result;
    }

    /**
     * A DND end equal to the display start counts as not inside. DND that ends exactly when
     * display begins is therefore handled by the branches that keep the display start.
     */
    private boolean isDoNotDisturbEndInBetweenDisplayTime(TimeUtil.Time displayTime_start, TimeUtil.Time displayTime_end, TimeUtil.Time doNotDisturbTime_end) {
        return TimeUtil.isTimeInBetween(displayTime_start, displayTime_end, doNotDisturbTime_end) && !TimeUtil.equals(displayTime_start, doNotDisturbTime_end);
    }

    /**
     * Only the start hour is checked for the -1 off marker.
     */
    private boolean isDoNotDisturbTimeOff() {
        return  getDoNotDisturbTimeStart().getHour()  == -1;
    }

    /**
     * Computes the next display instant from now, or from the TTL start if that is still in the
     * future, and stores it in the field and the DB. Exceptions pass to the caller;
     * checkDisplayTime turns them into feedback events.
     */
    protected void updateExpectedDisplayTime(Context ctx) throws InternalException.DBException,
            InternalException.DisplayErrorDueToDoNotDisturbTimeException {
        List<TimeUtil.TimeRange> rangeList = adjustDisplayTimeRange();
        long ttlStart = getTtlStartMillis();
        Calendar displayCalendar = Calendar.getInstance();
        if (System.currentTimeMillis() < ttlStart) {
            displayCalendar.setTimeInMillis(ttlStart);
        }
        long displayTimeMillis;
        if (rangeList.size() == 1) {
            TimeUtil.Time start = rangeList.get(0).getStartTime(), end = rangeList.get(0).getEndTime();
            displayTimeMillis = calculateDisplayTimeForOneRange(ctx, start, end, displayCalendar);
        } else {
            displayTimeMillis = calculateDisplayTimeForTwoRanges(ctx, rangeList.get(0), rangeList.get(1), displayCalendar);
        }
        setExpectedDisplayTime(ctx, displayTimeMillis);
        SmpLog.i(TAG, mMid, "update expected display time:" + displayTimeMillis + "(" + TimeUtil.getString(displayTimeMillis) + ")");
    }

    /**
     * Keeps the base time if its clock falls inside start~end. Otherwise it moves to today's start
     * time and adds one day if that is before the TTL start or already past. Example: now 22:30
     * with range 09:00~21:00 gives tomorrow 09:00. The random offset is applied afterwards.
     */
    private long calculateDisplayTimeForOneRange(
            Context ctx, TimeUtil.Time start, TimeUtil.Time end, Calendar displayCalendar) {
        long ttlStart = getTtlStartMillis();
        long ttlEnd = getTtlEndMillis();
        int randomMin = getRandomMinutes();

        if (!TimeUtil.isTimeInBetween(start, end, displayCalendar.get(Calendar.HOUR_OF_DAY), displayCalendar.get(Calendar.MINUTE))) {
            TimeUtil.setTime(displayCalendar, start.getHour(), start.getMin(), 0);
            if (displayCalendar.getTimeInMillis() < ttlStart
                    || displayCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                displayCalendar.setTimeInMillis(displayCalendar.getTimeInMillis() + Constants.DAYMILLIS);
            }
        }
        if (needRandomDisplay(ctx)) {
            // The range end and ttlEnd bound the random offset, so it cannot push the time past
            // the window end on the clock or within 30 minutes of TTL end.
            applyRandomTimeForDisplay(displayCalendar, end.getHour(), end.getMin(), ttlEnd, randomMin);
        }

        return displayCalendar.getTimeInMillis();
    }

    /**
     * When the clock is already in range1-end~range2-end, only range2 is used. Otherwise the base
     * time and range1's start are moved forward by the gap length, so one call over
     * range1-start~range2-end can be used. Example: ranges 09:00~12:00 and 13:00~21:00 give a
     * 60-minute gap and a shifted start of 10:00. A result that lands inside the gap is moved back
     * by the gap length.
     */
    private long calculateDisplayTimeForTwoRanges(
            Context ctx, TimeUtil.TimeRange rangeTime1, TimeUtil.TimeRange rangeTime2, Calendar displayCalendar) {
        if (canIgnoreRange1(rangeTime1, rangeTime2, displayCalendar.get(Calendar.HOUR_OF_DAY), displayCalendar.get(Calendar.MINUTE))) {
            SmpLog.v(TAG, "can ignore range " + rangeTime1.toString() + ". calculate display time with range " + rangeTime2.toString());
            return calculateDisplayTimeForOneRange(ctx, rangeTime2.getStartTime(), rangeTime2.getEndTime(), displayCalendar);
        } else {
            // shift displayCalendar
            int diff = TimeUtil.getTimeDiffMin(rangeTime1.getEndTime(), rangeTime2.getStartTime());
            long diffMillis = diff * Constants.MINMILLIS;
            displayCalendar.setTimeInMillis(displayCalendar.getTimeInMillis() + diffMillis);
            TimeUtil.Time start = TimeUtil.shiftTime(rangeTime1.getStartTime(), diffMillis);
            SmpLog.v(TAG, "shift " + rangeTime1.getStartTime().toString() + " to " + start.toString() + ". shifted:" + diff + "(m)");

            long displayTimeMillis = calculateDisplayTimeForOneRange(ctx, start, rangeTime2.getEndTime(), displayCalendar);

            // shifted time should not be in [range1_end~range2_start)
            if (TimeUtil.isTimeInBetween(rangeTime1.getEndTime(), rangeTime2.getStartTime(), displayTimeMillis)) {
                SmpLog.v(TAG, "calculated display time is not in display time range. shift time back");
                displayTimeMillis -= diffMillis;
            }
            return displayTimeMillis;
        }
    }

    /**
     * True when the current clock lies between range1's end and range2's end, that is, in the gap
     * or inside range2. There the next usable time belongs to range2.
     */
    private boolean canIgnoreRange1(TimeUtil.TimeRange range1, TimeUtil.TimeRange range2, int currentHour, int currentMin) {
        TimeUtil.Time s1 = range1.getEndTime(), e1 = range2.getEndTime();
        if (TimeUtil.isTimeInBetween(s1, e1, currentHour, currentMin)) {
            return true;
        }
        return false;
    }

    /**
     * The field is set before the DB update. After a failed update the field still holds the new
     * value while DBException is thrown.
     */
    private void setExpectedDisplayTime(Context ctx, long millis) throws InternalException.DBException {
        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, mMid, "updateExpectedDisplayTime. db open fail");
            throw new InternalException.DBException();
        }
        try {
            setExpectedDisplayTimeMillis(millis);
            if (!db.updateMarketingExpectedDisplayTime(mMid, millis)) {
                SmpLog.e(TAG, mMid, "updateExpectedDisplayTime. update fail");
                throw new InternalException.DBException();
            }
        } finally {
            db.close();
        }
    }

    /**
     * Makes the marketing due now, then runs the step for its stored state: the status call if
     * that is still pending, or the display itself. Other states are only logged. The DB handle is
     * closed before either step, because both open their own.
     */
    public void forceDisplay(Context ctx) throws InternalException.DBException {
        SmpLog.i(TAG, mMid, "force display");
        setExpectedDisplayTime(ctx, System.currentTimeMillis());

        // get the current state
        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, mMid, "forceDisplay. db open fail");
            throw new InternalException.DBException();
        }
        MarketingState state = db.getMarketingState(mMid);
        db.close();

        if (MarketingState.INCOMP_GET_STATUS_API.equals(state)) {
            requestGetMarketingStatus(ctx);
        } else if (MarketingState.INCOMP_DISPLAY.equals(state)) {
            displayMarketing(ctx, true);
        } else {
            SmpLog.w(TAG, "forceDisplay. state not supported : " + state);
        }
    }

    /**
     * Adds a random offset in [0, range]. range is the smallest of randomMin, the time left on the
     * clock until the window end, and the time left until 30 minutes before ttlEnd. Example:
     * display at 10:00:00, window end 11:00, randomMin 90, ttlEnd 10:50. The window leaves 60
     * minutes and the TTL cap leaves 20, so the offset falls within 0~20 minutes.
     */
    private void applyRandomTimeForDisplay(
            Calendar displayCalendar, int end_hour, int end_min, long ttlEnd, int randomMin) {
        // With 30 minutes or less left until TTL end, the TTL cap would be zero or negative, so
        // randomization is skipped entirely.
        if (ttlEnd - displayCalendar.getTimeInMillis() <= Constants.MINMILLIS * 30) {
            // if display time is close to ttl end, do not do random display
            SmpLog.i(TAG, mMid, "do not random display. less than 30 min left until ttlEnd");
            return;
        }
        // Time from the display clock to the window end, with the current second subtracted. A
        // negative value means the end falls after midnight. Example: 23:00 to 01:00 gives -22 h,
        // which becomes 2 h after one day is added.
        long timeRangeMillis = (end_hour - displayCalendar.get(Calendar.HOUR_OF_DAY)) * Constants.HOURMILLIS
                + (end_min - displayCalendar.get(Calendar.MINUTE)) * Constants.MINMILLIS
                - displayCalendar.get(Calendar.SECOND) * Constants.SECMILLIS;
        if (timeRangeMillis < 0) {
            timeRangeMillis += Constants.DAYMILLIS;
        }
        long randomMillis = randomMin * Constants.MINMILLIS;
        long range = randomMillis <= timeRangeMillis ? randomMillis : timeRangeMillis;
        if (range > ttlEnd - displayCalendar.getTimeInMillis() - 30 * Constants.MINMILLIS) {
            range = ttlEnd - displayCalendar.getTimeInMillis() - 30 * Constants.MINMILLIS;
        }
        long randomizedTime = TimeUtil.getRandomMillis(0, range);
        displayCalendar.setTimeInMillis(displayCalendar.getTimeInMillis() + randomizedTime);
        SmpLog.i(TAG, mMid, "random display(s):" + (randomizedTime / Constants.SECMILLIS)  + ", display(m):" + (randomizedTime / Constants.MINMILLIS) + ""
                + ", range(m) : [" + "0," + (range / Constants.MINMILLIS) + "]");
    }

    /**
     * Test messages, and mids that SharedMemoryVariableManager reports as running in real time,
     * are shown without a random delay.
     */
    private boolean needRandomDisplay(Context ctx) {
        if (isTestMsg()) {
            SmpLog.i(TAG, mMid, "skip random display : test message");
            return false;
        } else if (SharedMemoryVariableManager.getInstance(
                ctx).isRunningRealtimeMidInFcmService(getMid())) {
            SmpLog.i(TAG, mMid, "skip random display : real time marketing");
            return false;
        }
        return true;
    }

    protected boolean isTestMsg() {
        return isTestMsg(getMid(), getMsgType());
    }

    /**
     * A message is a test message when its type is "test" or its mid ends in "test" in any letter
     * case. A null mid counts as non-test unless the type is "test".
     */
    protected static boolean isTestMsg(String mid, String type) {
        return "test".equals(type) || (mid != null && mid.toLowerCase().endsWith("test"));
    }

    /**
     * Each check in these chains calls setToFail itself before returning false, so callers only
     * need to return. Because evaluation stops at the first false, the order decides which
     * feedback event is recorded.
     */
    protected boolean filterBeforeResourceDownload(Context ctx) {
        return checkOptIn(ctx) && checkDisplayTime(ctx, false);
    }

    /**
     * Only the display step adds frequency capping and the package filter, and it checks the real
     * clock instead of the stored expected time.
     */
    protected boolean filterBeforeDisplay(Context ctx) {
        return checkOptIn(ctx)
                && checkFrequencyCapping(ctx)
                && checkDisplayTime(ctx, true)
                && checkFilterPkg(ctx);
    }

    protected boolean filterBeforeGetMarketingStatus(Context ctx) {
        return checkOptIn(ctx) && checkDisplayTime(ctx, false);
    }

    /**
     * Passes once installCount of the listed packages are installed; the count goes down by one
     * for each installed package found. With a count of 0 or less, the first installed package
     * passes. An empty array fails, a missing array passes, and an exception while reading fails.
     * Example: [a, b, c] with count 2 and a and c installed passes at c.
     */
    private boolean checkFilterInstall(Context ctx) {
        JSONArray installArray = mFilter.getInstallPkg();
        int installCount = mFilter.getInstallCount();

        if (installArray == null) {
            SmpLog.d(TAG, "installArray is null");
            return true;
        }

        try {
            for (int i = 0; i < installArray.length(); i++) {
                if (DeviceInfoUtil.isPkgInstalled(ctx, installArray.getString(i)) && --installCount <= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            SmpLog.e(TAG, "checkFilterInstall exception: " + e.toString());
        }

        return false;
    }

    /**
     * The mirror of checkFilterInstall: passes once notInstallCount of the listed packages are
     * absent, and a missing array passes.
     */
    private boolean checkFilterNotInstall(Context ctx) {
        JSONArray notInstallArray = mFilter.getNotInstallPkg();
        int notInstallCount = mFilter.getNotInstallCount();

        if (notInstallArray == null) {
            SmpLog.d(TAG, "notInstallArray is null");
            return true;
        }

        try {
            for (int i = 0; i < notInstallArray.length(); i++) {
                if (!DeviceInfoUtil.isPkgInstalled(ctx, notInstallArray.getString(i)) && --notInstallCount <= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            SmpLog.e(TAG, "checkFilterNotInstall exception: " + e.toString());
        }

        return false;
    }

    /**
     * With no filter everything passes. The install rule is checked before the not-install rule,
     * and each has its own feedback event.
     */
    private boolean checkFilterPkg(Context ctx) {
        if (mFilter == null) {
            SmpLog.d(TAG, "mFilter is null");
            return true;
        }

        if (!checkFilterInstall(ctx)) {
            setToFail(ctx, FeedbackEvent.INSTALL_CHECK_FAIL, null);
            return false;
        }

        if (!checkFilterNotInstall(ctx)) {
            setToFail(ctx, FeedbackEvent.NOT_INSTALL_CHECK_FAIL, null);
            return false;
        }

        return true;
    }

    /**
     * Resolves the notification channel id for channelType from preferences. A disabled
     * notification option and a channel that was never created fail with different feedback
     * events.
     */
    boolean checkNotificationSettingOption(Context ctx, int channelType) {
        try {
            String channelId = PrefManager.getInstance(ctx).getNotiChannelId(channelType);
            if (DeviceInfoUtil.isNotiSettingOptionDisabled(ctx, channelId)) {
                SmpLog.e(TAG, getMid(), "cannot show notification : disabled notification option");
                setToFail(ctx, FeedbackEvent.DISABLE_NOTI_OPTION, null);
                return false;
            }
        } catch (InternalException.IllegalPushChannelException e) {
            SmpLog.e(TAG, getMid(), "cannot show notification : channel not created");
            setToFail(ctx, FeedbackEvent.PUSH_CHANNEL_NOT_CREATED, null);
            return false;
        }

        return true;
    }

    /**
     * Opt-in is required only for the "marketing" type. Passive and test messages are not checked
     * here.
     */
    private boolean checkOptIn(Context ctx) {
        if ("marketing".equals(getMsgType())
                && !PrefManager.getInstance(ctx).getOptIn()) {
            SmpLog.w(TAG, mMid, "fail to display. currently opt out.");
            setToFail(ctx, FeedbackEvent.DISAGREE, null);
            return false;
        }
        return true;
    }

    /**
     * Counts displays within the last N days and then the last N hours. A count at or above the
     * limit fails. Example: day 1 with limit 3 fails when 3 marketings were shown in the past 24
     * hours. If the DB cannot be opened, the check passes.
     */
    private boolean checkFrequencyCapping(Context ctx) {
        if(isTestMsg() || isFreqCappingOff()) {
            return true;
        }

        DBHandler db = DBHandler.open(ctx);
        if (db != null) {
            try {
                long dayInMillis = mFreqCapping_Day * Constants.DAYMILLIS;
                if (db.countMarketingsDisplayedIn(dayInMillis) >= mFreqCapping_DayLimit) {
                    SmpLog.w(TAG, mMid, "over frequency capping rule(day)");
                    setToFail(ctx, FeedbackEvent.FC_LIMIT_OVER, null);
                    return false;
                }

                long hourInMillis = mFreqCapping_Hour * Constants.HOURMILLIS;
                if (db.countMarketingsDisplayedIn(hourInMillis) >= mFreqCapping_HourLimit) {
                    SmpLog.w(TAG, mMid, "over frequency capping rule(hour)");
                    setToFail(ctx, FeedbackEvent.FC_LIMIT_OVER, null);
                    return false;
                }
            } finally {
                db.close();
            }
        }

        return true;
    }

    private boolean isFreqCappingOff() {
        return mFreqCapping_Day == -1 && mFreqCapping_DayLimit == -1
                && mFreqCapping_Hour == -1 && mFreqCapping_HourLimit == -1;
    }

    /**
     * With checkCurrentTime false, the stored expected time is tested; with true, the real clock
     * is tested. If the time is outside the window, the expected time is recomputed. The earlier
     * stages then continue and return true, while the display step schedules a new display alarm
     * and returns false, so nothing is shown now. The TTL is checked again because the new time
     * may fall past the TTL end.
     */
    private boolean checkDisplayTime(Context ctx, boolean checkCurrentTime) {
        if (isOverTtl(ctx)) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        if (!checkCurrentTime) {
            calendar.setTimeInMillis(getExpectedDisplayTimeMillis());
        }

        if (isValidDisplayTimeRange(calendar.getTimeInMillis())) {
            return true;
        }

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);
        SmpLog.w(TAG, mMid, "not valid display time range. "
                + TimeUtil.timeToString(currentHour, currentMin) + " is not in "
                + getDisplayTimeStart().toString() + "~" + getDisplayTimeEnd().toString());

        try {
            updateExpectedDisplayTime(ctx);
        } catch (InternalException.DBException e) {
            setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
            return false;
        } catch (InternalException.DisplayErrorDueToDoNotDisturbTimeException e) {
            setToFail(ctx, FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time");
            return false;
        }

        // check if over TTL end
        if (isOverTtl(ctx)) {
            return false;
        }

        if (checkCurrentTime) {
            setAlarmForDisplay(ctx);
            return false;
        }

        return true;
    }

    /**
     * Both the display window and the DND window go to TimeUtil, so a time inside DND also counts
     * as invalid.
     */
    private boolean isValidDisplayTimeRange(long millis) {
        return TimeUtil.isTimeInBetween(getDisplayTimeStart(), getDisplayTimeEnd(),
                getDoNotDisturbTimeStart(), getDoNotDisturbTimeEnd(), millis);
    }

    /**
     * The TTL has passed if its end is before now or before the planned display time. setToFail is
     * already called here, so callers just return false.
     */
    private boolean isOverTtl(Context context) {
        long ttlEnd = getTtlEndMillis();
        if (ttlEnd < System.currentTimeMillis() || ttlEnd < getExpectedDisplayTimeMillis()) {
            SmpLog.i(TAG, mMid, "current:" + TimeUtil.getString(System.currentTimeMillis())
                    + ", until:" + TimeUtil.getString(ttlEnd));
            SmpLog.e(TAG, mMid, "over display time");
            setToFail(context, FeedbackEvent.CONSUME_FAIL, null);
            return true;
        }

        return false;
    }

    /**
     * Gets the URL from mContentsUrl, takes the file name after the last "/", downloads it into
     * the mid's resource directory and unzips it there. If unzip fails on a name not ending in
     * "zip", it is treated as bad metadata and fails at once. A failed zip goes through the retry
     * path with code 1007.
     */
    public void requestDownloadResource(Context ctx) {
        if (!filterBeforeResourceDownload(ctx)) {
            return;
        }

        String url;
        String fileName;
        String dirPath;
        try {
            url = MarketingParser.parseResourceUrl(ctx, mContentsUrl);
            if (TextUtils.isEmpty(url)) {
                SmpLog.e(TAG, mMid, "fail to request resource. contents url not found");
                setToFail(ctx, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found");
                return;
            }

            // Example: "a/b/res.zip" gives "res.zip". A URL with no "/" is used whole.
            fileName = url.substring(url.lastIndexOf("/") + 1);
            dirPath = FilePathUtil.getResDirectory(ctx, mMid);
        } catch (JSONException | IndexOutOfBoundsException e) {
            SmpLog.e(TAG, mMid, "fail to request resource. invalid contents url. " + e.toString());
            setToFail(ctx, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found");
            return;
        }

        NetworkResult networkResult =
                NetworkManager.downloadResource(ctx, url, fileName, dirPath, 60);
        if (networkResult.isSuccess()) {
            if (FileIOUtil.unzip(dirPath, fileName, dirPath)) {
                onResourceDownloadSuccess(ctx);
            } else {
                if (!fileName.toLowerCase().endsWith("zip")) {
                    setToFail(ctx, FeedbackEvent.WRONG_META_DATA, null);
                } else {
                    onResourceDownloadFail(ctx, 1007);
                }
            }
        } else {
            onResourceDownloadFail(ctx, networkResult.getResponseCode());
        }
    }

    /**
     * Moves the row to INCOMP_GET_STATUS_API, resets the fail count and records DOWNLOADED before
     * parsing. Alarms are set only if parsing succeeds, because parseResource has already failed
     * the marketing otherwise.
     */
    private void onResourceDownloadSuccess(Context ctx) {
        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, mMid, "db open fail");
            return;
        }
        db.updateMarketingState(mMid, MarketingState.INCOMP_GET_STATUS_API);
        db.updateMarketingFailCount(mMid, 0);
        FeedbackManager.addFeedback(ctx, mMid, FeedbackEvent.DOWNLOADED, null);

        if (parseResource(ctx)) {
            setAlarmForScreenOnListener(ctx);
            setAlarmForGetMarketingStatus(ctx);
        }
        db.close();
    }

    /**
     * A 4xx code fails at once with the code as detail. Power-save and data-saver modes also fail
     * at once. Codes 1004, 1008 and 1011 fail with a "C" prefix. Other codes retry through a
     * download_res alarm after REQUEST_RESOURCE_DELAY_MILLIS until the stored fail count reaches
     * 5, which allows five retries after the first attempt. The final failure detail is
     * "C1009_<code>_<network value>".
     */
    private void onResourceDownloadFail(Context ctx, int responseCode) {
        if (400 <= responseCode && responseCode < 500) {
            setToFail(ctx, mMid, FeedbackEvent.DOWNLOAD_FAIL, "" + responseCode);
            return;
        }

        if (DeviceInfoUtil.isPowerSaveMode(ctx)) {
            setToFail(ctx, mMid, FeedbackEvent.POWER_SAVING_MODE, null);
            return;
        }

        if (DeviceInfoUtil.isDataSaverMode(ctx)) {
            setToFail(ctx, mMid, FeedbackEvent.DATA_SAVER_MODE, null);
            return;
        }

        if (responseCode != 1004
                && responseCode != 1008
                && responseCode != 1011) {
            DBHandler db = DBHandler.open(ctx);
            if (db == null) {
                SmpLog.e(TAG, mMid, "db open fail");
                return;
            }

            try {
                int failCount = db.getMarketingFailCount(mMid);
                if (failCount >= 5) {
                    String errorCode = "C1009_" + responseCode;
                    errorCode += "_" + DeviceInfoUtil.getNetworkConnectionValue(ctx);
                    setToFail(ctx, mMid, FeedbackEvent.DOWNLOAD_FAIL, errorCode);
                } else {
                    db.updateMarketingFailCount(mMid, failCount + 1);

                    Bundle extras = new Bundle();
                    extras.putString("marketing_sub_action", "download_res");
                    long delay = System.currentTimeMillis() + MarketingConstants.REQUEST_RESOURCE_DELAY_MILLIS;
                    STaskDispatcher.setDispatchAlarm(
                            ctx, new SMarketingTask(STask.MarketingAction.BASIC, extras, mMid), delay, 0);
                }
            } finally {
                db.close();
            }
        } else {
            setToFail(ctx, mMid, FeedbackEvent.DOWNLOAD_FAIL, "C" + responseCode);
        }
    }

    /**
     * MarketingParser fills this object from the downloaded files. Each exception type maps to its
     * own feedback event, with a general catch last. It returns false after any failure, and the
     * marketing has already been marked failed by then.
     */
    private boolean parseResource(Context ctx) {
        try {
            MarketingParser.parseResource(ctx, this);
            return true;
        } catch (InternalException.LocaleNotMatchException e) {
            SmpLog.e(TAG, mMid, "fail to parse resource. no matched locale");
            setToFail(ctx, FeedbackEvent.LOCALE_NOT_MATCHED, null);
        } catch (InternalException.NotSupportedTypeException e) {
            SmpLog.e(TAG, mMid, "fail to parse resource. not supported type");
            setToFail(ctx, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } catch (InternalException.WrongMarketingDataException e) {
            SmpLog.e(TAG, mMid, "fail to parse resource. invalid data");
            setToFail(ctx, FeedbackEvent.CONTENTS_FILE_ERROR, null);
        } catch (InternalException.InvalidArgumentException e) {
            SmpLog.e(TAG, mMid, "fail to parse resource");
            setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (IOException e) {
            // A missing content file is reported as a contents error, while other I/O errors count
            // as client internal errors.
            if (e instanceof FileNotFoundException) {
                SmpLog.e(TAG, mMid, "fail to parse resource. file not found" + e.toString());
                setToFail(ctx, FeedbackEvent.CONTENTS_FILE_ERROR, "txt_file_not_found");
            } else {
                SmpLog.e(TAG, mMid, "fail to parse resource. IOException");
                setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, "file_io_error");
            }
        } catch (InternalException.InvalidReferrerException e) {
            SmpLog.e(TAG, mMid, "fail to parse resource. invalid referrer");
            setToFail(ctx, FeedbackEvent.REFERRER_VALIDATION_FAIL, null);
        } catch (Exception e) {
            SmpLog.e(TAG, mMid, "fail to parse resource." + e.toString());
            setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }

        return false;
    }

    /**
     * Passes the converted display window and the raw DND window to the screen-on task, with
     * screen_on_end_time set to the expected display time. The alarm fires mScreenOnTimeMinutes
     * before that. Example: display at 10:00 with 30 minutes gives 09:30.
     */
    protected void setAlarmForScreenOnListener(Context ctx) {
        if (mScreenOnTimeMinutes <= 0) {
            // do not set alarm for listening screen on when screen on time minutes is 0 or less
            return;
        }

        if (getExpectedDisplayTimeMillis() < System.currentTimeMillis()) {
            // if current time is over expected display time, do not start screen on listening
            SmpLog.i(TAG, "already display time. skip screen on listening");
            return;
        }

        TimeUtil.Time displayTimeStart = getDisplayTimeStart();
        TimeUtil.Time displayTimeEnd = getDisplayTimeEnd();
        TimeUtil.Time doNotDisturbStart = getDoNotDisturbTimeStart();
        TimeUtil.Time doNotDisturbEnd = getDoNotDisturbTimeEnd();

        Bundle bundle = new Bundle();
        bundle.putString("marketing_sub_action", "listening_start");
        bundle.putInt("display_start_hour", displayTimeStart.getHour());
        bundle.putInt("display_start_min", displayTimeStart.getMin());
        bundle.putInt("display_end_hour", displayTimeEnd.getHour());
        bundle.putInt("display_end_min", displayTimeEnd.getMin());
        bundle.putInt("do_not_disturb_start_hour", doNotDisturbStart.getHour());
        bundle.putInt("do_not_disturb_start_min", doNotDisturbStart.getMin());
        bundle.putInt("do_not_disturb_end_hour", doNotDisturbEnd.getHour());
        bundle.putInt("do_not_disturb_end_min", doNotDisturbEnd.getMin());
        bundle.putLong("screen_on_end_time", getExpectedDisplayTimeMillis());

        long screenOnAlarmTime = getScreenOnAlarmTime();
        STaskDispatcher.setDispatchAlarm(ctx,
                new SMarketingTask(STask.MarketingAction.SCREEN_ON, bundle, mMid), screenOnAlarmTime, 0);
    }

    /**
     * If a status call is needed, it is scheduled cctime minutes before display. Otherwise the row
     * goes straight to INCOMP_DISPLAY and the display alarm is set. If the DB cannot be opened,
     * that path returns without setting a display alarm.
     */
    protected void setAlarmForGetMarketingStatus(Context ctx) {
        if (needToCallGetMarketingStatusApi()) {
            Bundle bundle = new Bundle();
            bundle.putString("marketing_sub_action", "get_marketing_status");
            STaskDispatcher.setDispatchAlarm(ctx,
                    new SMarketingTask(STask.MarketingAction.BASIC, bundle, mMid),
                    getMarketingStatusAlarmTime(), 0);
        } else {
            SmpLog.d(TAG, "skip get status");
            DBHandler db = DBHandler.open(ctx);
            if (db == null) {
                SmpLog.e(TAG, mMid, "db open fail");
                return;
            }
            db.updateMarketingState(mMid, MarketingState.INCOMP_DISPLAY);
            db.close();

            setAlarmForDisplay(ctx);
        }
    }

    /**
     * The UID is sent only under user-based opt-in, otherwise null. An empty app id fails the
     * marketing before any request is made.
     */
    public void requestGetMarketingStatus(Context ctx) {
        if (!filterBeforeGetMarketingStatus(ctx)) {
            return;
        }

        String appId = InitOptionsHolder.getInstance().getAppId(ctx);
        String uid = null;
        if (InitOptionsHolder.getInstance().isUserBasedOptIn(ctx)) {
            uid = PrefManager.getInstance(ctx).getUID();
        }

        if (TextUtils.isEmpty(appId)) {
            SmpLog.e(TAG, mMid, "fail to get marketing status. appid null");
            setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, "appid_error");
            return;
        }

        GetMarketingStatusRequest getStatusRequest = new GetMarketingStatusRequest(mMid, appId, uid);
        NetworkResult networkResult = NetworkManager.request(ctx, getStatusRequest, 60);
        if (networkResult.isSuccess()) {
            onGetMarketingStatusSuccess(ctx, networkResult.getResponseMsg());
        } else {
            onGetMarketingStatusFail(ctx, networkResult.getResponseCode());
        }
    }

    /**
     * A null body, unreadable JSON or an unknown status is passed to the failure path as 1015, so
     * it can be retried. Status 200 or 300 leads to display, 400 cancels, and 301 fails as
     * disagree.
     */
    private void onGetMarketingStatusSuccess(Context context, String responseMsg) {
        if (responseMsg == null) {
            // handle as fail for retry
            onGetMarketingStatusFail(context, 1015);
            return;
        }

        int status;
        long statusTime;
        int tip;

        try {
            JSONObject responseJson = new JSONObject(responseMsg);
            status = responseJson.getInt("status");
            statusTime = responseJson.getLong("sts");
            tip = responseJson.getInt("tip");
        } catch (JSONException e) {
            SmpLog.e(TAG, mMid, "fail to get marketing status. " + e.toString());
            onGetMarketingStatusFail(context, 1015);
            return;
        }

        switch (status) {
            case 200:
            case 300:
                // display
                DBHandler db = DBHandler.open(context);
                if (db != null) {
                    // checking sts is valid or not
                    long current = System.currentTimeMillis();
                    // sts is the server time. If more than tip seconds have passed since it, or if
                    // it is not before the TTL end, the device clock is treated as changed.
                    // Example: tip 600, sts 10:00 and now 10:15 gives 900 s > 600 s, which fails.
                    // If the DB cannot be opened, nothing further happens for this status.
                    if (current - statusTime > tip * Constants.SECMILLIS || statusTime >= getTtlEndMillis()) {
                        // if time difference between sts and current time is over tip,
                        // or sts is not before ttl end, do not display this mkt
                        setToFail(context, FeedbackEvent.USER_CHANGE_DATE_AND_TIME_ERROR, null);
                        db.close();
                    } else {
                        db.updateMarketingState(mMid, MarketingState.INCOMP_DISPLAY);
                        db.updateMarketingFailCount(mMid, 0);
                        db.close();
                        setAlarmForDisplay(context);
                    }
                }
                break;
            case 400:
                setToCanceled(context);
                break;
            case 301:
                setToFail(context, mMid, FeedbackEvent.DISAGREE, null);
                break;
            default:
                onGetMarketingStatusFail(context, 1015);
                break;
        }
    }

    /**
     * Unlike setToFail, this sets CANCELED without checking the current state. It also records
     * MARKETING_CANCELED and deletes the resource files.
     */
    private void setToCanceled(Context context) {
        if (context == null) {
            return;
        }

        DBHandler db = DBHandler.open(context);
        if (db == null) {
            SmpLog.e(TAG, mMid, "db open fail");
            return;
        }
        db.updateMarketingState(mMid, MarketingState.CANCELED);
        FeedbackManager.addFeedback(context, mMid, FeedbackEvent.MARKETING_CANCELED, null);
        FileIOUtil.deleteFiles(FilePathUtil.getResDirectory(context, mMid));
        db.close();
    }

    /**
     * Power-save and data-saver modes fail at once. The fail count is raised except for code 1002.
     * A 4xx code gives up on the status call but still displays, with feedback. Other codes retry
     * while the raised count is 3 or less, then display anyway with a "C1009_" detail. Example:
     * the first failure raises the count to 1 and schedules a retry, and the fourth failure
     * displays.
     */
    private void onGetMarketingStatusFail(Context context, int responseCode) {
        // check if power save mode is on
        if (DeviceInfoUtil.isPowerSaveMode(context)) {
            setToFail(context, mMid, FeedbackEvent.POWER_SAVING_MODE, null);
            return;
        }

        // check if data saver mode is on
        if (DeviceInfoUtil.isDataSaverMode(context)) {
            setToFail(context, mMid, FeedbackEvent.DATA_SAVER_MODE, null);
            return;
        }

        // check failcount and update if need
        DBHandler db = DBHandler.open(context);
        if (db == null) {
            SmpLog.e(TAG, mMid, "db open fail");
            return;
        }

        try {
            int failCount = db.getMarketingFailCount(mMid);
            if (responseCode != 1002) {
                // fail count is not increased for result code 1002
                db.updateMarketingFailCount(mMid, ++failCount);
            }

            if (400 <= responseCode && responseCode < 500) {
                // fail to get status due to http error
                db.updateMarketingState(mMid, MarketingState.INCOMP_DISPLAY);
                db.updateMarketingFailCount(mMid, 0);
                FeedbackManager.addFeedback(context, mMid, FeedbackEvent.GET_MARKETING_STATUS_FAIL, "" + responseCode);
                setAlarmForDisplay(context);
            } else if (failCount <= 3) {
                // Retry 3 times
                long delay = System.currentTimeMillis()
                        + getMarketingStatusRetryDelayTime(failCount);
                Bundle bundle = new Bundle();
                bundle.putString("marketing_sub_action", "get_marketing_status");
                STaskDispatcher.setDispatchAlarm(context,
                        new SMarketingTask(STask.MarketingAction.BASIC, bundle, mMid), delay, 0);
            } else {
                // display after retries are over
                db.updateMarketingState(mMid, MarketingState.INCOMP_DISPLAY);
                db.updateMarketingFailCount(mMid, 0);
                String side = "C1009_" + responseCode;
                String errorCode = side + "_" + DeviceInfoUtil.getNetworkConnectionValue(context);
                FeedbackManager.addFeedback(context, mMid, FeedbackEvent.GET_MARKETING_STATUS_FAIL, errorCode);
                setAlarmForDisplay(context);
            }
        } finally {
            db.close();
        }
    }

    /**
     * Divides the cctime window by the divisor for this attempt, raises the result to that
     * attempt's minimum and caps it at one hour. Example: cctime 60 gives 10, 20 and 30 minutes
     * for counts 1, 2 and 3. cctime 12 at count 1 gives 2, which is raised to 5. Count 0 happens
     * only when code 1002 left the count unchanged.
     */
    private long getMarketingStatusRetryDelayTime(int failCount) {
        long delayTime = mCctimeMinutes * Constants.MINMILLIS;
        switch (failCount) {
            case 0:
            case 1:
                delayTime /= CANCEL_DELAY_TIME_DIVIDER[0];
                if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[0]) {
                    delayTime = CANCEL_RETRY_DELAY_TIME_MIN[0];
                }
                break;
            case 2:
                delayTime /= CANCEL_DELAY_TIME_DIVIDER[1];
                if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[1]) {
                    delayTime = CANCEL_RETRY_DELAY_TIME_MIN[1];
                }
                break;
            default:
                delayTime /= CANCEL_DELAY_TIME_DIVIDER[2];
                if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[2]) {
                    delayTime = CANCEL_RETRY_DELAY_TIME_MIN[2];
                }
                break;
        }
        return delayTime > CANCEL_RETRY_DELAY_TIME_MAX ? CANCEL_RETRY_DELAY_TIME_MAX : delayTime;
    }

    /**
     * The alarm time is read from the field at the moment of the call, so the expected time must
     * be updated first. is_first_display makes displayMarketing run the full filter chain.
     */
    protected void setAlarmForDisplay(Context ctx) {
        Bundle bundle = new Bundle();
        bundle.putString("marketing_sub_action", "display");
        bundle.putBoolean("is_first_display", true);
        STaskDispatcher.setDispatchAlarm(ctx,
                new SMarketingTask(STask.MarketingAction.BASIC, bundle, mMid),
                mExpectedDisplayTimeMillis, 0);
    }

    /**
     * Only a first display goes through the filters; later displays go straight to the display
     * manager. If the resource is not yet parsed, it is parsed here, and a parse failure has
     * already been recorded.
     */
    public void displayMarketing(Context ctx, boolean isFirstDisplay) {
        if (isFirstDisplay && !filterBeforeDisplay(ctx)) {
            return;
        }

        DisplayManager manager = DisplayManager.getDisplayManager(mMarketingType);
        if (manager == null) {
            SmpLog.e(TAG, mMid, "fail to display. displaymanager null");
            setToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        if (isResourceParsed() || parseResource(ctx)) {
            manager.display(ctx, getDisplayMeta(),
                    new DisplayResultHandler(getMid(), getClearTimeMillis(), isFirstDisplay));
        }
    }

    /**
     * Clears the shown item by its display id, then moves a DISPLAYED row to GONE without
     * recording a click. setToGone opens its own DB handle, and this handle is used only to read
     * the state.
     */
    public void clearDisplayedMarketing(Context ctx) {
        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, "fail to clear. db open fail");
            return;
        }

        DisplayManager manager =
                DisplayManager.getDisplayManager(getMarketingType());
        if (manager != null) {
            manager.clear(ctx, getDisplayId());
        }

        if (MarketingState.DISPLAYED.equals(db.getMarketingState(mMid))) {
            setToGone(ctx, mMid, false);
        }
        db.close();
    }

    protected void setToFail(Context ctx, FeedbackEvent fbEvent, String fbDetail) {
        setToFail(ctx, mMid, fbEvent, fbDetail);
    }

    /**
     * Null context, empty mid and null event are ignored silently, and so is a mid with no row.
     * Only the incomplete states can become FAILED; any other state is logged and left as it is.
     * Feedback is recorded and files are deleted only when the state actually changes.
     */
    public static void setToFail(Context ctx, String mid, FeedbackEvent fbEvent, String fbDetail) {
        if (ctx == null || TextUtils.isEmpty(mid) || fbEvent == null) {
            return;
        }

        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, mid, "db open fail");
            return;
        }

        try {
            if (db.isMarketingExist(mid)) {
                MarketingState state = db.getMarketingState(mid);
                if (canChangeStateToFail(state)) {
                    db.updateMarketingState(mid, MarketingState.FAILED);
                    FeedbackManager.addFeedback(ctx, mid, fbEvent, fbDetail);
                    FileIOUtil.deleteFiles(FilePathUtil.getResDirectory(ctx, mid));
                } else {
                    SmpLog.w(TAG, mid, "Fail to change to [fail] - current state : "
                            + ((state != null) ? state.name() : ""));
                }
            }
        } finally {
            db.close();
        }
    }

    private static boolean canChangeStateToFail(MarketingState state) {
        return (MarketingState.INCOMP_GET_STATUS_API.equals(state)
                || MarketingState.INCOMP_RESOURCE.equals(state)
                || MarketingState.INCOMP_DISPLAY.equals(state));
    }

    /**
     * Only DISPLAYED moves to GONE, and an already GONE row returns quietly. A click records the
     * click time. Pending CLEAR and CHECK_NOTIFICATION_CLEARED alarms for the mid are cancelled.
     * The finally block closes the DB on every early return.
     */
    public static void setToGone(Context ctx, String mid, boolean clicked) {
        if (ctx == null && TextUtils.isEmpty(null)) {
            SmpLog.e(TAG, mid, "Fail to change to [gone] - invalid params");
            return;
        }

        DBHandler db = DBHandler.open(ctx);
        if (db == null) {
            SmpLog.e(TAG, mid, "Fail to change to [gone] - db open fail");
            return;
        }

        try {
            MarketingState state = db.getMarketingState(mid);
            if (MarketingState.GONE.equals(state)) {
                // already gone
                return;
            }

            if (!MarketingState.DISPLAYED.equals(state)) {
                SmpLog.w(TAG, mid, "Fail to change to [gone] - not displayed/incomp_api");
                return;
            }

            if (clicked) {
                db.updateMarketingClickedTime(mid, System.currentTimeMillis());
            }
            db.updateMarketingState(mid, MarketingState.GONE);
            FileIOUtil.deleteFiles(FilePathUtil.getResDirectory(ctx, mid));

            STaskDispatcher.cancelDispatchAlarm(
                    ctx, new SMarketingTask(STask.MarketingAction.CLEAR, null, mid));
            STaskDispatcher.cancelDispatchAlarm(
                    ctx, new SMarketingTask(STask.MarketingAction.CHECK_NOTIFICATION_CLEARED, null, mid));
        } finally {
            db.close();
        }
    }

    private boolean isLocalTimeBase() {
        return "local".equals(getTimeBase());
    }

    /**
     * Example: display at 10:00 with cctime 30 gives a status alarm at 09:30.
     */
    private long getMarketingStatusAlarmTime() {
        return mExpectedDisplayTimeMillis - mCctimeMinutes * Constants.MINMILLIS;
    }

    private long getScreenOnAlarmTime() {
        return mExpectedDisplayTimeMillis - mScreenOnTimeMinutes * Constants.MINMILLIS;
    }

    /**
     * Test messages never make the status call, and neither does a cctime of -1.
     */
    private boolean needToCallGetMarketingStatusApi() {
        return !isTestMsg() && (mCctimeMinutes != -1);
    }

    /**
     * Methods for Getter and Setter
     */
    protected String getMid() {
        return mMid;
    }

    protected int getDisplayId() {
        return mDisplayId;
    }

    protected String getMsgType() {
        return mMsgType;
    }

    protected String getMarketingType() {
        return mMarketingType;
    }

    protected JSONObject getStyle() {
        return mStyle;
    }

    protected void setStyle(JSONObject style) {
        this.mStyle = style;
    }

    protected void setFilter(MarketingFilter filter) {
        this.mFilter = filter;
    }

    protected MarketingFilter getFilter() {
        return this.mFilter;
    }

    protected void setTimeBase(String timeBase) {
        this.mTimeBase = timeBase;
    }

    protected String getTimeBase() {
        return this.mTimeBase;
    }

    protected void setDisplayTimeStart(TimeUtil.Time t) {
        this.mDisplayTimeHourStart = t.getHour();
        this.mDisplayTimeMinStart = t.getMin();
    }

    /**
     * When the time base is not "local", the stored clock is treated as UTC0 and converted to
     * device-local time. The same applies to the end time.
     */
    protected TimeUtil.Time getDisplayTimeStart() {
        return isLocalTimeBase() ? new TimeUtil.Time(mDisplayTimeHourStart, mDisplayTimeMinStart)
                : TimeUtil.adjustUtc0ToLocalTime(mDisplayTimeHourStart, mDisplayTimeMinStart);
    }

    protected void setDisplayTimeEnd(TimeUtil.Time t) {
        this.mDisplayTimeHourEnd = t.getHour();
        this.mDisplayTimeMinEnd = t.getMin();
    }

    protected TimeUtil.Time getDisplayTimeEnd() {
        return isLocalTimeBase() ? new TimeUtil.Time(mDisplayTimeHourEnd, mDisplayTimeMinEnd)
                : TimeUtil.adjustUtc0ToLocalTime(mDisplayTimeHourEnd, mDisplayTimeMinEnd);
    }

    protected long getTtlStartMillis() {
        // With a local time base, the stored value is converted by adjustLocalTimeToUtc0. Callers
        // compare the result with System.currentTimeMillis().
        return isLocalTimeBase() ? TimeUtil.adjustLocalTimeToUtc0(mTtlStartMillis) : mTtlStartMillis;
    }

    protected void setTtlStartMillis(long ttlStartMillis) {
        this.mTtlStartMillis = ttlStartMillis;
    }

    protected long getTtlEndMillis() {
        return isLocalTimeBase() ? TimeUtil.adjustLocalTimeToUtc0(mTtlEndMillis) : mTtlEndMillis;
    }

    protected void setTtlEndMillis(long ttlEndMillis) {
        this.mTtlEndMillis = ttlEndMillis;
    }

    protected void setClearTimeMillis(long clearTimeMillis) {
        this.mClearTimeMillis = clearTimeMillis;
    }

    /**
     * Converted the same way as the TTL values. The result goes to DisplayResultHandler in
     * displayMarketing.
     */
    protected long getClearTimeMillis() {
        return isLocalTimeBase() ? TimeUtil.adjustLocalTimeToUtc0(mClearTimeMillis) : mClearTimeMillis;
    }

    protected void setDoNotDisturbTimeStart(TimeUtil.Time t) {
        this.mDoNotDisturbTimeHourStart = t.getHour();
        this.mDoNotDisturbTimeMinStart = t.getMin();
    }

    /**
     * Returned as stored, whatever the time base, because the do-not-disturb window is not
     * converted.
     */
    protected TimeUtil.Time getDoNotDisturbTimeStart() {
        return new TimeUtil.Time(mDoNotDisturbTimeHourStart, mDoNotDisturbTimeMinStart);
    }

    protected void setDoNotDisturbTimeEnd(TimeUtil.Time t) {
        this.mDoNotDisturbTimeHourEnd = t.getHour();
        this.mDoNotDisturbTimeMinEnd = t.getMin();
    }

    protected TimeUtil.Time getDoNotDisturbTimeEnd() {
        return new TimeUtil.Time(mDoNotDisturbTimeHourEnd, mDoNotDisturbTimeMinEnd);
    }

    protected int getRandomMinutes() {
        return mRandomMinutes;
    }

    protected void setRandomMinutes(int randomMinutes) {
        this.mRandomMinutes = randomMinutes;
    }

    protected int getCctimeMinutes() {
        return mCctimeMinutes;
    }

    protected void setCctimeMinutes(int cctimeMinutes) {
        this.mCctimeMinutes = cctimeMinutes;
    }

    public int getFeedbackDispersionMin() {
        return mFeedbackDispersionMin;
    }

    protected void setFeedbackDispersionMin(int feedbackDispersionMin) {
        this.mFeedbackDispersionMin = feedbackDispersionMin;
    }

    public int getFeedbackDispersionMax() {
        return mFeedbackDispersionMax;
    }

    protected void setFeedbackDispersionMax(int feedbackDispersionMax) {
        this.mFeedbackDispersionMax = feedbackDispersionMax;
    }

    protected void setScreenOnTimeMinutes(int screenOnTimeMinutes) {
        this.mScreenOnTimeMinutes = screenOnTimeMinutes;
    }

    protected void setContentsUrl(JSONObject jsonObject) {
        this.mContentsUrl = jsonObject;
    }

    protected long getExpectedDisplayTimeMillis() {
        return mExpectedDisplayTimeMillis;
    }

    protected void setExpectedDisplayTimeMillis(long expectedDisplayTimeMillis) {
        this.mExpectedDisplayTimeMillis = expectedDisplayTimeMillis;
    }

    protected int getChannelType() {
        return mChannelType;
    }

    protected void setChannelType(int channelType) {
        this.mChannelType = channelType;
    }

    /**
     * The order of arguments is day window, day limit, hour window, hour limit. Passing -1 for all
     * four turns capping off.
     */
    protected void setFreqCapping(int day, int daylimit, int hour, int hourlimit) {
        mFreqCapping_Day = day;
        mFreqCapping_DayLimit = daylimit;
        mFreqCapping_Hour = hour;
        mFreqCapping_HourLimit = hourlimit;
    }

    protected boolean isResourceParsed() {
        return mIsResourceParsed;
    }

    /**
     * A one-way flag; nothing in this class clears it.
     */
    protected void setToResourceParsed() {
        mIsResourceParsed = true;
    }

    /**
     * Method from DisplayMeta interface
     */
    @Override
    public Bundle getDisplayMeta() {
        // Only mid, display id and channel type are placed here. displayMarketing hands this
        // bundle to the DisplayManager.
        Bundle bundle = new Bundle();

        bundle.putString("mid", getMid());
        bundle.putInt("displayid", getDisplayId());
        bundle.putInt("channel_type", getChannelType());

        return bundle;
    }
}
