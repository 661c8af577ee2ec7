/*
 * Drives one stored marketing card through its life on the device: an optional cancel-status check
 * with the server, download and unzip of its content file, resource parsing, a scheduled display,
 * and the end states GONE, CANCELED or FAILED. Steps hand over by scheduling CardJob instances
 * whose extra_action is req_cancel_status, download_resource or display, and each step reads or
 * writes the card's state and retry count through a short-lived DBHandler. TTL values have the
 * default timezone offset subtracted before any comparison with the system clock, while the
 * expected display time is plain epoch millis derived from the daily display window and a random
 * delay. Failures funnel into setCardToFail, which writes FAILED, deletes the card's files and
 * records a feedback event, and stored retry counts cap repeated cancel and download attempts.
 */
package com.samsung.android.sdk.ppmt.content;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.common.FileIOUtils;
import com.samsung.android.sdk.ppmt.common.Slog;
import com.samsung.android.sdk.ppmt.common.TimeUtils;
import com.samsung.android.sdk.ppmt.display.DisplayManager;
import com.samsung.android.sdk.ppmt.display.DisplayMeta;
import com.samsung.android.sdk.ppmt.display.DisplayResultHandler;
import com.samsung.android.sdk.ppmt.exception.InternalCardException.DBException;
import com.samsung.android.sdk.ppmt.exception.InternalCardException.InvalidArgumentException;
import com.samsung.android.sdk.ppmt.exception.InternalCardException.LocaleNotMatchException;
import com.samsung.android.sdk.ppmt.exception.InternalCardException.NotSupportedTypeException;
import com.samsung.android.sdk.ppmt.exception.InternalCardException.WrongCardDataException;
import com.samsung.android.sdk.ppmt.feedback.FeedbackEvent;
import com.samsung.android.sdk.ppmt.feedback.FeedbackManager;
import com.samsung.android.sdk.ppmt.network.NetworkManager;
import com.samsung.android.sdk.ppmt.network.NetworkResult;
import com.samsung.android.sdk.ppmt.network.request.GetCancelStatusRequest;
import com.samsung.android.sdk.ppmt.schedule.CardJob;
import com.samsung.android.sdk.ppmt.schedule.Job;
import com.samsung.android.sdk.ppmt.storage.DBHandler;
import com.samsung.android.sdk.ppmt.storage.PrefManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Card implements DisplayMeta {

    private final static String TAG = Card.class.getSimpleName();

    /**
     * Divides the cancel lead time (mCctime, in minutes) per retry tier: tier 0 serves retry
     * counts 0 and 1, tier 1 serves count 2, tier 2 serves anything higher; see
     * getCancelRetryDelayTime.
     */
    private final static int[] CANCEL_DELAY_TIME_DIVIDER = { 6, 3, 2 };
    /**
     * Lower bound per tier in milliseconds, 5, 10 and 15 minutes, applied after the division so a
     * short cancel lead time still spaces retries out.
     */
    private final static long[] CANCEL_RETRY_DELAY_TIME_MIN = { 5*60*1000, 10*60*1000, 15*60*1000 };
    /**
     * One-hour upper bound applied to every tier after the minimum.
     */
    private final static long CANCEL_RETRY_DELAY_TIME_MAX = 60*60*1000;

    /**
     * Message id; the key for every DBHandler call and the prefix of every log line.
     */
    private String mMid;
    private String mTargetid;

    private String mMsgType;
    private String mMarketingType;
    private String mStyle;

    /**
     * Every comparison with System.currentTimeMillis first subtracts the default timezone's
     * current offset from these, so they are handled as local wall-clock values;
     * handleCancelApiSuccess compares the raw ttlTo with the server's sts.
     */
    private long mTtlFrom;
    private long mTtlTo;
    /**
     * Daily display window as hours of day, read against Calendar.HOUR_OF_DAY; a From greater than
     * To wraps past midnight.
     */
    private int mCardDisplayTimeFrom;
    private int mCardDisplayTimeTo;
    /**
     * Upper bound, in minutes, of the random delay added to the display time.
     */
    private int mRandomRange;
    private int mDisplayId;
    /**
     * Lead time in minutes between the cancel check and the expected display time; -1 means no
     * cancel check.
     */
    private int mCctime;

    private String mContentsUrl;
    private int mAppIconId;

    /**
     * Day and hour fields give window lengths in days and hours, the limits give how many
     * displayed cards within that window block this one; all four equal to -1 turns capping off.
     */
    private int mFreqCapping_Day;
    private int mFreqCapping_DayLimit;
    private int mFreqCapping_Hour;
    private int mFreqCapping_HourLimit;

    /**
     * Kept only in memory, so a Card rebuilt by getCard starts false and parses its resources
     * again before display.
     */
    private boolean mIsResourceParsed;
    /**
     * When true, event cards also need marketing agreement, as marketing cards always do.
     */
    private boolean mOptInCheckEnabled;

    /**
     * Epoch millis at which the display job is scheduled; a stored value of 0 or less makes
     * getCard recompute it.
     */
    private long mExpectedDisplayTime;

    /**
     * Fields not passed here keep their zero or null defaults until the setters fill them.
     */
    public Card(String mid, String msgType, String marketingType, int displayId, String targetid) {
        this.mMid = mid;
        this.mMsgType = msgType;
        this.mMarketingType = marketingType;
        this.mDisplayId = displayId;
        this.mTargetid = targetid;
    }

    /**
     * Rebuilds a card from its database row: reads type, user data, display id and target id, lets
     * CardParser.parseAppData build the typed card, then adds the app icon and the stored expected
     * display time. A stored time of 0 or less is recomputed, which writes it back through a
     * second DBHandler. The handler opened here is closed in finally even when parsing throws, and
     * a missing package is reported as InvalidArgumentException.
     */
    public static Card getCard(Context ctx, String mid) throws DBException, WrongCardDataException, NotSupportedTypeException, InvalidArgumentException {

        if (ctx == null || TextUtils.isEmpty(mid)) {
            Slog.e(TAG, "[" + mid + "] fail to get card. invalid params");
            throw new InvalidArgumentException();
        }

        Card newCard = null;

        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mid + "] fail to get card. db open fail");
            throw new DBException();
        }

        try {
            String msgType = dbHandler.getCardMsgType(mid);
            String userdata = dbHandler.getCardUserdata(mid);
            int displayId = dbHandler.getCardDisplayId(mid);
            String targetid = dbHandler.getCardTargetId(mid);

            newCard = CardParser.parseAppData(ctx, mid, msgType, userdata, displayId, targetid);
            newCard.setAppIconId(getApplicationIcon(ctx));

            newCard.setExpectedDisplayTime(dbHandler.getCardExpectedDisplayTime(mid));
            if (newCard.getExpectedDisplayTime() <= 0) {
                newCard.updateExpectedDisplayTime(ctx);
            }
        } catch (NameNotFoundException e) {
            Slog.e(TAG, "[" + mid + "] fail to get application icon");
            throw new InvalidArgumentException();
        } finally {
            dbHandler.close();
        }

        return newCard;
    }

    /**
     * The marketing type string picks the subclass: "1" gives NotificationCard, "2" gives
     * PopupCard, and anything else, null included, throws NotSupportedTypeException.
     */
    public static Card getCardByType(String mid, String msgType, String marketingType, int displayId, String targetid) throws NotSupportedTypeException {
        Card newCard = null;
        if ("1".equals(marketingType)) {
            newCard = new NotificationCard(mid, msgType, marketingType, displayId, targetid);
        } else if ("2".equals(marketingType)) {
            newCard = new PopupCard(mid, msgType, marketingType, displayId, targetid);
        } else {
            Slog.e(TAG, "[" + mid + "] invalid marketingtype");
            throw new NotSupportedTypeException();
        }
        return newCard;
    }

    /**
     * Only the four types passive, test, marketing and event pass; a null type returns false
     * because equals is called on the literals.
     */
    public boolean isSupportType() {
        return "passive".equals(mMsgType)
                || "test".equals(mMsgType)
                || "marketing".equals(mMsgType)
                || "event".equals(mMsgType);
    }

    /**
     * True when the converted ttlTo has already passed, or when it is at or before the scheduled
     * display time, so a card that would only be shown after expiry also counts as over TTL.
     * Example: ttlTo converts to 10:00 and the expected display time is 10:00, so the card is over
     * TTL even at 09:00.
     */
    private boolean isCardOverTtl() {
        if (mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis()) <= System.currentTimeMillis()
                || mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis()) <= mExpectedDisplayTime) {
            return true;
        }
        return false;
    }

    // need db
    public void updateExpectedDisplayTime(Context ctx) throws DBException {
        // Starts from now, or from ttlFrom if that lies in the future, moves into the daily
        // window, then adds the random delay; the result goes into mExpectedDisplayTime and the
        // database. Both TTL values are shifted by the current timezone offset so they compare
        // with the system clock.
        int displayTimeFrom = getCardDisplayTimeFrom();
        int displayTimeTo = getCardDisplayTimeTo();
        long ttlFrom = getTtlFrom() - TimeZone.getDefault().getOffset(System.currentTimeMillis());
        long ttlTo = getTtlTo() - TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int randomRange = getRandomRange();

        Calendar displayCalendar = Calendar.getInstance();
        // Before ttlFrom the card may not show yet, so the search starts at ttlFrom instead of
        // now.
        if (System.currentTimeMillis() < ttlFrom) {
            displayCalendar.setTimeInMillis(ttlFrom);
        }

        // #1 adjust to display time
        int expectedDisplayHour = displayCalendar.get(Calendar.HOUR_OF_DAY);

        // Normal window, e.g. 9 to 18: at 07:40 the time moves to 09:00 the same day; at 18:20 or
        // 20:30 it moves to 09:00 the next day; at 12:15 it stays. The end hour itself counts as
        // outside here.
        if (displayTimeFrom <= displayTimeTo) {
            if (expectedDisplayHour < displayTimeFrom) {
                TimeUtils.setTime(displayCalendar, displayTimeFrom, 0, 0);
            } else if (displayTimeTo <= expectedDisplayHour) {
                // go to next day
                displayCalendar.setTimeInMillis(displayCalendar.getTimeInMillis() + (24 * 60 * 60 * 1000));
                TimeUtils.setTime(displayCalendar, displayTimeFrom, 0, 0);
            }
        } else {
            // Wrapped window, e.g. 22 to 6: hours 6 through 21 move to 22:00 the same day, while
            // 23:00 or 03:00 are already inside and stay.
            if (displayTimeTo <= expectedDisplayHour && expectedDisplayHour < displayTimeFrom) {
                TimeUtils.setTime(displayCalendar, displayTimeFrom, 0, 0);
            }
        }


        // #2 random display
        if (needRandomDisplay()) {
            // Test and event cards keep the exact window-aligned time; others get a random delay
            // bounded by the window end and by ttlTo.
            applyRandomTimeForDisplay(displayCalendar, displayTimeTo, ttlTo, randomRange);
        }

        // The handler opens only after the time is computed; if it fails, DBException is thrown
        // and mExpectedDisplayTime keeps its old value.
        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mMid + "] fail to get card. dbhandler null");
            throw new DBException();
        }

        mExpectedDisplayTime = displayCalendar.getTimeInMillis();
        dbHandler.updateCardExpectedDisplayTime(mMid, displayCalendar.getTimeInMillis());
        dbHandler.close();

        Slog.d(TAG, "[" + mMid + "] update expected display time:" + mExpectedDisplayTime + "(" + TimeUtils.getString(mExpectedDisplayTime) + ")");
    }

    /**
     * Adds a random delay between 0 and randomRange minutes, shrunk so the card neither passes the
     * window end hour nor comes within 30 minutes of ttlTo. Example: display at 09:00, window end
     * 18, ttlTo 10:00, range 120 minutes: 60 minutes remain to ttlTo and 9 hours to the window
     * end, so the range becomes 60 − 30 = 30 minutes and the delay is drawn from 0 to 30 minutes.
     */
    private void applyRandomTimeForDisplay(Calendar displayCalendar, int displayTimeTo, long ttlTo, int randomRange) {
        long timeUntilTTLTo = ttlTo - displayCalendar.getTimeInMillis();                                                                                                           // min diff (card ttl to and card display)

        // With 30 minutes or less left, the ttlTo cap below would be zero or negative, so no delay
        // is added at all.
        if (timeUntilTTLTo > 30 * 60 * 1000) {                                                  // more than 30 minutes
            long timeUntilDisplayTimeTo = (displayTimeTo - displayCalendar.get(Calendar.HOUR_OF_DAY)) * 60 * 60 * 1000 - displayCalendar.get(Calendar.MINUTE) * 60 * 1000 - displayCalendar.get(Calendar.SECOND) * 1000;  // min diff (card display and card display time to)
            // A negative gap means the window end lies on the next day: at 23:00 with end hour 6
            // the gap is (6 − 23) hours = −17 hours, plus 24 hours gives 7 hours.
            if (timeUntilDisplayTimeTo < 0) {
                timeUntilDisplayTimeTo += (24 * 60 * 60 * 1000);
            }

            // The L suffix keeps the minutes product in long arithmetic.
            long randomRangeMillis = randomRange * 60 * 1000L;
            if (randomRangeMillis > timeUntilDisplayTimeTo) {                                   // down range to displayTo
                randomRangeMillis = timeUntilDisplayTimeTo;
            }

            // Keeps the latest possible display time at least 30 minutes before ttlTo; the outer
            // check makes this cap positive.
            if (randomRangeMillis > timeUntilTTLTo - 30 * 60 * 1000) {
                randomRangeMillis = timeUntilTTLTo - 30 * 60 * 1000;
            }

            long additionalRandomTime = TimeUtils.getRandomMillis(0, randomRangeMillis);
            displayCalendar.setTimeInMillis(displayCalendar.getTimeInMillis() + additionalRandomTime);
            Slog.d(TAG, "[" + mMid + "] random display(s):" + (additionalRandomTime / 1000));
        } else {
            Slog.d(TAG, "[" + mMid + "] do not random display. less than 30 min left until ttlTo");
        }
    }

    /**
     * Only the marketing opt-in check runs before the cancel API; a false result has already
     * passed the card to setCardToFail inside checkMarketingOptIn.
     */
    public boolean filterCardBeforeCancelApi(Context ctx) {
        return checkMarketingOptIn(ctx);
    }

    // need db
    public void setAlarmForGetCancelStatusApi(Context ctx) throws DBException {

        // First scheduling step for a stored card: an over-TTL card fails at once; a card passing
        // opt-in either waits for a cancel-status check at getCancelAlarmTime or, when no check is
        // needed, goes straight to resource download. A card failing opt-in gets no job.
        if (isCardOverTtl()) {
            Slog.e(TAG, "[" + mMid + "] over display time");
            Slog.w(TAG, "[" + mMid + "] current:" + TimeUtils.getString(System.currentTimeMillis()) + ", until:" + TimeUtils.getString(mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis())));
            setCardToFail(ctx, FeedbackEvent.CONSUME_FAIL, null);
        } else {

            if (filterCardBeforeCancelApi(ctx)) {
                if (needToCallCancelApi()) {

                    // call api for cancel
                    Job job = new CardJob.Builder()
                            .setEvent(Job.CardEvent.CARD_BASIC)
                            .setMid(mMid)
                            .putExtra("extra_action", "req_cancel_status")
                            .putExtra("mid", mMid)
                            .build();

                    // Runs at the expected display time minus mCctime minutes.
                    Job.getScheduler().schedule(ctx, job, getCancelAlarmTime());
                } else {

                    // save state - incomp_resource
                    DBHandler dbHandler = DBHandler.open(ctx);
                    if (dbHandler == null) {
                        Slog.e(TAG, "[" + mMid + "] dbHandler null.");
                        throw new DBException();
                    }
                    // INCOMP_RESOURCE is written before the download job is queued, so the stored
                    // state already reflects the pending download.
                    dbHandler.updateCardState(mMid, CardState.INCOMP_RESOURCE);
                    dbHandler.close();

                    // call api for resource
                    Job job = new CardJob.Builder()
                            .setEvent(Job.CardEvent.CARD_BASIC)
                            .setMid(mMid)
                            .putExtra("extra_action", "download_resource")
                            .putExtra("mid", mMid)
                            .putExtra("targetid", mTargetid)
                            .build();

                    // instantSchedule queues the download with no target time, unlike the timed
                    // schedule call above.
                    Job.getScheduler().instantSchedule(ctx, job);
                }
            }

        }

    }

    // need db
    public void requestCancelApi(Context ctx) {
        // Asks the server whether this card is cancelled. A null context does nothing; an expired
        // card or an empty AID fails the card; otherwise the result goes to handleCancelApiSuccess
        // or handleCancelApiFail, each of which picks the next job.
        if (ctx != null) {

            if (isCardOverTtl()) {
                Slog.d(TAG, "[" + mMid + "] current:" + TimeUtils.getString(System.currentTimeMillis()) + ", until:" + TimeUtils.getString(mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis())));
                Slog.e(TAG, "[" + mMid + "] over display time");
                setCardToFail(ctx, FeedbackEvent.CONSUME_FAIL, null);
                return;
            }

            String aid = PrefManager.getInstance(ctx).getAID();
            if (TextUtils.isEmpty(aid)) {
                Slog.e(TAG, "[" + mMid + "] fail to request get cancel status. appid null");
                setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, "appid_error");
                return;
            }

            GetCancelStatusRequest request = new GetCancelStatusRequest(mMid, aid);
            // Blocks on the request; 60 is the limit value handed to NetworkManager.
            NetworkResult result = NetworkManager.request(ctx, request, 60);

            if (result.isSuccess) {
                handleCancelApiSuccess(ctx, result.responseMsg);
            } else {
                handleCancelApiFail(ctx, result.responseCode);
            }
        }
    }

    // need db
    private void handleCancelApiSuccess(Context ctx, String resultMsg) {
        // A null body and any JSON parse error are both handled as failure code 1015, which counts
        // toward the retry limit.
        if (resultMsg == null) {
            handleCancelApiFail(ctx, 1015);
        } else {

            int status = 0;
            long sts = 0;
            int tip = 0;

            try {
                JSONObject jo_response = new JSONObject(resultMsg);
                // All three keys are required; getInt and getLong throw JSONException when one is
                // missing, which lands in the catch below.
                status = jo_response.getInt("status");
                sts = jo_response.getLong("sts");
                tip = jo_response.getInt("tip");
            } catch (JSONException e) {
                Slog.e(TAG, "fail to get cancel status. " + e.toString());
                handleCancelApiFail(ctx, 1015);
                return;
            }

            // Status 200 leads on to download, 400 marks the card CANCELED, and any other status
            // is handled as failure code 1015.
            switch (status) {
                case 200:
                    DBHandler dbHandler = DBHandler.open(ctx);
                    if (dbHandler != null) {
                        // Compares device and server clocks: now may be at most tip seconds after
                        // sts, and sts must lie before the raw ttlTo. Example: tip 300 lets the
                        // device clock run up to 5 minutes past sts; a clock behind sts also
                        // passes because the difference is negative.
                        if (System.currentTimeMillis() - sts <= tip * 1000L
                                && sts < getTtlTo()) {
                            // call api for resource
                            dbHandler.updateCardState(mMid, CardState.INCOMP_RESOURCE);
                            // Resets the counter so download retries start from zero.
                            dbHandler.updateCardRetryCount(mMid, 0);
                            dbHandler.close();

                            Job job = new CardJob.Builder()
                                    .setEvent(Job.CardEvent.CARD_BASIC)
                                    .setMid(mMid)
                                    .putExtra("extra_action", "download_resource")
                                    .putExtra("mid", mMid)
                                    .putExtra("targetid", mTargetid)
                                    .build();

                            Job.getScheduler().instantSchedule(ctx, job);
                        } else {
                            // The card is failed before this handler closes; setCardToFail opens
                            // its own handler.
                            setCardToFail(ctx, FeedbackEvent.USER_CHANGE_DATE_AND_TIME_ERROR, null);
                            dbHandler.close();
                        }
                    }
                    break;
                case 400:
                    DBHandler _dbHandler = DBHandler.open(ctx);
                    if (_dbHandler != null) {
                        // CANCELED ends the flow: no job is scheduled, and setCardToFail refuses
                        // this state afterwards.
                        _dbHandler.updateCardState(mMid, CardState.CANCELED);
                        _dbHandler.updateCardRetryCount(mMid, 0);
                        _dbHandler.close();
                    }
                    break;
                default:
                    handleCancelApiFail(ctx, 1015);
                    break;
            }
        }
    }

    /**
     * Retries the cancel check with a growing delay, or after too many failures moves on to
     * downloading the resource. The stored retry count is incremented and saved for every code but
     * 1002, which leaves it unchanged. Example: a stored count of 3 and code 1015 give 4, which is
     * over 3, so the count resets, OVERCANCELRETRY feedback is sent and download starts; a stored
     * count of 1 gives 2 and a retry after getCancelRetryDelayTime(2).
     */
    private void handleCancelApiFail(Context ctx, int errorCode) {

      DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mMid + "] handleCancelApiFail. dbHandler null");
            return;
        }

      try {
          int count = dbHandler.getCardRetryCount(mMid);
          switch (errorCode) {
              case 1002:
                  break;
              default:
                  dbHandler.updateCardRetryCount(mMid, ++count);
                  break;
          }

          // check count
          if (count > 3) {
              // get resource!
              dbHandler.updateCardState(mMid, CardState.INCOMP_RESOURCE);
              // Reset so the download retries counted in handleResourceDownloadFail start from
              // zero.
              dbHandler.updateCardRetryCount(mMid, 0);
              FeedbackManager.addFeedback(ctx, mMid, mTargetid, FeedbackEvent.OVERCANCELRETRY, null);

              // call api for resource
              Job job = new CardJob.Builder()
                  .setEvent(Job.CardEvent.CARD_BASIC)
                  .setMid(mMid)
                  .putExtra("extra_action", "download_resource")
                  .putExtra("mid", mMid)
                  .putExtra("targetid", mTargetid)
                  .build();
              Job.getScheduler().instantSchedule(ctx, job);
          } else {
              // Absolute time: now plus the delay for the current count.
              long delayTime = System.currentTimeMillis() + getCancelRetryDelayTime(count);
              Job job = new CardJob.Builder()
                  .setEvent(Job.CardEvent.CARD_BASIC)
                  .setMid(mMid)
                  .putExtra("extra_action", "req_cancel_status")
                  .putExtra("mid", mMid)
                  .putExtra("targetid", mTargetid)
                  .build();
              Job.getScheduler().schedule(ctx, job, delayTime);
          }
      } finally {
          dbHandler.close();        
      }
    }

    /**
     * Spaces cancel retries as a fraction of the cancel lead time, larger for later retries,
     * within 5 to 60 minutes. Example with mCctime 60: counts 0 and 1 give 60 minutes / 6 = 10
     * minutes, count 2 gives 20 minutes, 3 or more give 30 minutes. With mCctime 10, count 0 gives
     * 100 seconds, raised to 5 minutes; with mCctime 600, count 3 gives 300 minutes, cut to 60.
     */
    private long getCancelRetryDelayTime(int retryCount) {

        long delayTime = 0;
      switch (retryCount) {
          case 1:
          case 0:
              delayTime = (mCctime * 60 * 1000L) / CANCEL_DELAY_TIME_DIVIDER[0];
              if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[0]) {
                  delayTime = CANCEL_RETRY_DELAY_TIME_MIN[0];
              }
              break;
          case 2:
              delayTime = (mCctime * 60 * 1000L) / CANCEL_DELAY_TIME_DIVIDER[1];
              if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[1]) {
                  delayTime = CANCEL_RETRY_DELAY_TIME_MIN[1];
              }
              break;
          default:
              delayTime = (mCctime * 60 * 1000L) / CANCEL_DELAY_TIME_DIVIDER[2];
              if (delayTime < CANCEL_RETRY_DELAY_TIME_MIN[2]) {
                  delayTime = CANCEL_RETRY_DELAY_TIME_MIN[2];
              }
              break;
      }

        if (delayTime > CANCEL_RETRY_DELAY_TIME_MAX) {
            delayTime = CANCEL_RETRY_DELAY_TIME_MAX;
        }

        return delayTime;
    }

    // need db
    public void requestDownloadResource(Context ctx) {

        // Downloads the card's content file into the card directory and unzips it there. Success
        // moves on to parsing and the display alarm; a file whose name does not end in zip and
        // cannot be unzipped fails the card as wrong metadata, while a zip that fails to unzip
        // goes through the retry path as code 1007.
        if (ctx != null) {

            if (isCardOverTtl()) {
                Slog.d(TAG, "[" + mMid + "] current:" + TimeUtils.getString(System.currentTimeMillis()) + ", until:" + TimeUtils.getString(mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis())));
                Slog.e(TAG, "[" + mMid + "] over display time");
                setCardToFail(ctx, FeedbackEvent.CONSUME_FAIL, null);
                return;
            }

            String contentsUrl = null;
            String fileName = null;
            String fileDir = null;
            try {
                // CardParser.parseResourceUrl resolves the URL from mContentsUrl; an empty result
                // fails the card with no retry.
                contentsUrl = CardParser.parseResourceUrl(ctx, mContentsUrl);
                if (TextUtils.isEmpty(contentsUrl)) {
                    Slog.e(TAG, "[" + mMid + "] fail to request resource. contents url not found");
                    setCardToFail(ctx, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found");
                    return;
                }
                // The file name is everything after the last slash: a URL ending in /res/card.zip
                // gives card.zip. With no slash lastIndexOf returns -1 and the whole string is
                // used.
                fileName = contentsUrl.substring(contentsUrl.lastIndexOf("/") + 1, contentsUrl.length());
                fileDir = CardData.getCardDirectory(ctx, mMid);
            } catch (InvalidArgumentException e) {
                Slog.e(TAG, "[" + mMid + "] fail to request resource");
                setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
                return;
            } catch (JSONException | IndexOutOfBoundsException e) {
                Slog.e(TAG, "[" + mMid + "] fail to request resource. invalid contents url. " + e.toString());
                setCardToFail(ctx, FeedbackEvent.WRONG_META_DATA, null);
                return;
            }

            // request download
            NetworkResult result = NetworkManager.downloadResource(ctx, contentsUrl, fileName, fileDir, 60);

            if (result.isSuccess) {
                // save to local storage
                if (FileIOUtils.unzip(fileDir, fileName, fileDir)) {
                    handleResourceDownloadSuccess(ctx);
                } else {

                    // Case is ignored, so CARD.ZIP counts as a zip.
                    if (!fileName.toLowerCase().endsWith("zip")) {
                        // zip extension 아닌데 이 에러로 넘어왔으면 그냥 죽임
                        setCardToFail(ctx, FeedbackEvent.WRONG_META_DATA, null);
                    } else {
                        handleResourceDownloadFail(ctx, 1007);
                    }
                }
            } else {
                handleResourceDownloadFail(ctx, result.responseCode);
            }

        }

    }

    // need db
    private void handleResourceDownloadSuccess(Context ctx) {
        // Marks the card INCOMP_DISPLAY and clears the retry count before sending DOWNLOADED
        // feedback and parsing; if the handler cannot open, none of these run and the stored state
        // stays as it was.
        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mMid + "] onResourceDownloadSuccess. dbHandler null");
            return;
        }
        dbHandler.updateCardState(mMid, CardState.INCOMP_DISPLAY);
        dbHandler.updateCardRetryCount(mMid, 0);
        dbHandler.close();

        FeedbackManager.addFeedback(ctx, mMid, mTargetid, FeedbackEvent.DOWNLOADED, null);

        // parse resource
        if (parseResource(ctx)) {
            // parseResource fails the card itself on error, so only a successful parse schedules
            // the display job.
            setAlarmForDisplay(ctx);
        }
    }

    // need db
    private void handleResourceDownloadFail(Context ctx, int errorCode) {
        // Sorts failures into final and retried ones: any HTTP 4xx code and codes 1004, 1008 and
        // 1011 fail the card at once; 1002 retries without counting; any other code counts, and
        // once the stored count has reached 5 the card fails with feedback C1009_ followed by the
        // code. Each retry runs one hour later. Example: a stored count of 4 and code 500 store 5
        // and retry; the next such failure finds 5 and fails with C1009_500.
        if (400 <= errorCode && errorCode < 500) {
            setCardToFail(ctx, this.mMid, this.mTargetid, FeedbackEvent.DOWNLOAD_FAIL, String.valueOf(errorCode));
            return;
        }

        switch (errorCode) {
            case 1002:
                break;
            case 1004:
            case 1008:
            case 1011:
                // These codes are reported with a C prefix, e.g. C1004, while 4xx codes above are
                // sent as digits only.
                setCardToFail(ctx, this.mMid, this.mTargetid, FeedbackEvent.DOWNLOAD_FAIL, "C" + errorCode);
                return;
            default:
                DBHandler dbHandler = DBHandler.open(ctx);
                if (dbHandler == null) {
                    Slog.e(TAG, "[" + mMid + "] resource download fail. dbHandler null");
                    return;
                }
                try {
                    int count = dbHandler.getCardRetryCount(mMid);
                    if (count >= 5) {
                        String userFeedback = "C1009_" + errorCode;
                        setCardToFail(ctx, this.mMid, this.mTargetid, FeedbackEvent.DOWNLOAD_FAIL, userFeedback);
                        return;
                    } else {
                        dbHandler.updateCardRetryCount(mMid, ++count);
                    }
                } finally {
                    dbHandler.close();
                }
                break;
        }

        Job job = new CardJob.Builder()
                .setEvent(Job.CardEvent.CARD_BASIC)
                .setMid(mMid)
                .putExtra("extra_action", "download_resource")
                .putExtra("mid", mMid)
                .putExtra("targetid", mTargetid)
                .build();
        Job.getScheduler().schedule(ctx, job, System.currentTimeMillis() + 3600000L);     // 1 hour
    }

    /**
     * Checked on first display only, see displayCard. Non-test cards must be within frequency caps
     * and inside the display window; a card outside the window is rescheduled to its next window
     * time and false is returned. Every card then goes through the marketing opt-in check.
     */
    public boolean filterCardBeforeDisplay(Context ctx) {

        if (!isTestMsg()) {

            if (isFreqCappingLimitOver(ctx)) {
                setCardToFail(ctx, FeedbackEvent.FC_LIMIT_OVER, null);
                return false;
            }

            if (!isInDisplayTimeRange()) {
                // need to display later!
                try {
                    // Any exception here, such as DBException, is swallowed, and if
                    // updateExpectedDisplayTime throws, setAlarmForDisplay is not reached.
                    updateExpectedDisplayTime(ctx);
                    setAlarmForDisplay(ctx);
                } catch (Exception e) {
                }
                return false;
            }
        }

        return checkMarketingOptIn(ctx);
    }

    private boolean isInDisplayTimeRange() {
        // Reads the device's local hour and minute, the same local-hour frame as the window
        // fields.
        Calendar today = Calendar.getInstance();
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minList = today.get(Calendar.MINUTE);
        boolean isInDisplayTime = true;

        // The window runs from displayTimeFrom:00 to 10 minutes past displayTimeTo. Example: a 9
        // to 18 window accepts 18:05 but rejects 18:10.
        // A window whose start hour is after its end hour wraps past midnight.
        boolean isInWindow;
        if (getCardDisplayTimeFrom() <= getCardDisplayTimeTo()) {
            isInWindow = getCardDisplayTimeFrom() <= hour && (hour < getCardDisplayTimeTo() || (hour == getCardDisplayTimeTo() && minList < 10));
        } else {
            isInWindow = getCardDisplayTimeFrom() <= hour || hour < getCardDisplayTimeTo() || (hour == getCardDisplayTimeTo() && minList < 10);
        }
        if (!isInWindow) {
            isInDisplayTime = false;
            Slog.w(TAG, "[" + mMid + "] it's not display time (" + getCardDisplayTimeFrom() + "-" + getCardDisplayTimeTo() + ")");
        }

        return isInDisplayTime;
    }

    /**
     * Marketing cards always need the user's stored marketing agreement, event cards only when
     * mOptInCheckEnabled is set, and passive and test cards skip the check. Each false result
     * comes with a setCardToFail call: DISAGREE when the user has not agreed,
     * CLIENT_INTERNAL_ERROR with dberror when the database cannot be opened.
     */
    private boolean checkMarketingOptIn(Context ctx) {
        boolean isOptInValid = true;
        if (("marketing".equals(getMsgType())) || ("event".equals(getMsgType()) && isOptInCheckEnabled())) {
            DBHandler dbHandler = DBHandler.open(ctx);
            if (dbHandler == null) {
                Slog.e(TAG, "[" + mMid + "] fail to check optin. dbhandler null");
                setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
                isOptInValid = false;
            } else {
                if (!dbHandler.getMarketingAgree()) {
                    isOptInValid = false;
                    Slog.w(TAG, "[" + mMid + "] fail to display. currently opt out.");
                    setCardToFail(ctx, FeedbackEvent.DISAGREE, null);
                }
                dbHandler.close();
            }
        }
        return isOptInValid;
    }

    /**
     * Counts cards displayed within the day window first, then within the hour window; reaching
     * either limit blocks the card. Example: day 1 with limit 3 blocks the card once 3 cards were
     * displayed in the last 24 hours. If the database cannot be opened the card is not blocked.
     */
    private boolean isFreqCappingLimitOver(Context ctx) {
        boolean isdayLimitOver, ishourLimitOver;
        DBHandler dbHandler = null;

        if (isFreqCappingOff()) {
            return false;
        } else {
            dbHandler = DBHandler.open(ctx);
            if (dbHandler == null) {
                return false;
            } else {
                try {
                    // The 24L factor keeps the product long, so large day counts cannot overflow
                    // int.
                    long daytime = mFreqCapping_Day * 24L * 3600 * 1000;
                    isdayLimitOver = dbHandler.countCardsDisplayedIn(daytime) >= mFreqCapping_DayLimit;
                    if (isdayLimitOver) {
                        Slog.w(TAG, "[" + mMid + "] over frequency capping rule(day)");
                        return true;
                    }

                    long hourtime = mFreqCapping_Hour * 3600L * 1000;
                    ishourLimitOver = dbHandler.countCardsDisplayedIn(hourtime) >= mFreqCapping_HourLimit;
                    if (ishourLimitOver) {
                        Slog.w(TAG, "[" + mMid + "] over frequency capping rule(hour)");
                        return true;
                    }

                    return false;
                } finally {
                    dbHandler.close();
                }
            }
        }
    }

    /**
     * Capping is off only when all four values are -1; any other mix runs the queries.
     */
    private boolean isFreqCappingOff() {
        return (mFreqCapping_Day == -1 && mFreqCapping_DayLimit == -1 && mFreqCapping_Hour == -1 && mFreqCapping_HourLimit == -1);
    }

    // need db
    private boolean parseResource(Context ctx) {
        // Each parse exception maps to a feedback event and fails the card; only a clean parse
        // sets the in-memory parsed flag and returns true. FileNotFoundException is caught before
        // IOException, so a missing file reports CONTENTS_FILE_ERROR rather than
        // CLIENT_INTERNAL_ERROR.
        boolean parsingSuccess = false;
        try {
            CardParser.parseResource(ctx, this);
            setToResourceParsed();
            parsingSuccess = true;
        } catch (LocaleNotMatchException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource. locale not matched");
            setCardToFail(ctx, FeedbackEvent.LOCALE_NOT_MATCHED, null);
        } catch (NotSupportedTypeException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource. not supported card type");
            setCardToFail(ctx, FeedbackEvent.UNSUPPORTED_CARD_TYPE, null);
        } catch (FileNotFoundException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource. file not found" + e.toString());
            setCardToFail(ctx, FeedbackEvent.CONTENTS_FILE_ERROR, null);
        } catch (WrongCardDataException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource. invalid card data");
            setCardToFail(ctx, FeedbackEvent.CONTENTS_FILE_ERROR, null);
        } catch (InvalidArgumentException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource");
            setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (IOException e) {
            Slog.e(TAG, "[" + mMid + "] fail to parse resource. IOException");
            setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }

        return parsingSuccess;
    }

    /**
     * Schedules the first display at mExpectedDisplayTime with is_first_display true, so the
     * filters in filterCardBeforeDisplay run when it fires; an over-TTL card fails instead.
     */
    public void setAlarmForDisplay(Context ctx) {
        if (isCardOverTtl()) {
            Slog.e(TAG, "[" + mMid + "] over display time");
            setCardToFail(ctx, FeedbackEvent.CONSUME_FAIL, null);
        } else {
            Job job = new CardJob.Builder()
                    .setEvent(Job.CardEvent.CARD_BASIC)
                    .setMid(mMid)
                    .putExtra("extra_action", "display")
                    .putExtra("mid", mMid)
                    .putExtra("is_first_display", true)
                    .build();
            Job.getScheduler().schedule(ctx, job, mExpectedDisplayTime);
        }
    }

    /**
     * Retries a display 30 minutes from now unless the converted ttlTo falls at or before that
     * time. Only a first display fails the card when time runs out; a later retry just stops.
     * Example: now 10:00 and ttlTo converting to 10:20 give an alarm at 10:30, past the TTL, so no
     * job is set.
     */
    public void setAlarmForRetryDisplay(Context ctx, boolean isFirstDisplay) {
        long expectedAlarmTime = System.currentTimeMillis() + (30 * 60 * 1000);
        long ttlTo = mTtlTo - TimeZone.getDefault().getOffset(System.currentTimeMillis());

        if (ttlTo <= expectedAlarmTime) {
            Slog.e(TAG, "[" + mMid + "] over displayTime. expected :" + TimeUtils.getString(expectedAlarmTime) + ", ttlTo:" + TimeUtils.getString(ttlTo));
            if (isFirstDisplay)
                setCardToFail(ctx, FeedbackEvent.CONSUME_FAIL, null);
        } else {
            Job job = new CardJob.Builder()
                    .setEvent(Job.CardEvent.CARD_BASIC)
                    .setMid(mMid)
                    .putExtra("extra_action", "display")
                    .putExtra("mid", mMid)
                    .putExtra("targetid", mTargetid)
                    .putExtra("is_first_display", isFirstDisplay)
                    .build();

            Job.getScheduler().schedule(ctx, job, expectedAlarmTime);
        }
    }

    // need db
    public void displayCard(Context ctx, boolean isFirstDisplay) {
        // Filters run only for a first display, so retries skip frequency caps, window and opt-in.
        // The DisplayManager comes from the marketing type, and resources are parsed now unless
        // this instance already parsed them; a parse failure has already failed the card. The
        // result handler receives the raw mTtlTo.
        if (ctx == null)
            return;

        if (isFirstDisplay && !filterCardBeforeDisplay(ctx)) {
            return;
        }

        DisplayManager displayManager = DisplayManager.getDisplayManager(mMarketingType);
        if (displayManager == null) {
            Slog.e(TAG, "[" + mMid + "] fail to display card. displaymanager null");
            setCardToFail(ctx, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        if (isResourceParsed() || parseResource(ctx)) {
            displayManager.display(ctx, getDisplayMeta(), new DisplayResultHandler(mMid, mTargetid, mTtlTo, isFirstDisplay));
        }
    }

    /**
     * Clears a card only while the database says DISPLAYED: when the display manager reports the
     * display id cleared, the card becomes GONE and NONE_REACTION feedback is sent. This handler
     * stays open across those calls, while setCardToGone opens a second one.
     */
    public void dismissDisplayedCard(Context ctx) {
        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "fail to dismiss displayed card. dbHandler null");
            return;
        }

        if (CardState.DISPLAYED.equals(dbHandler.getCardState(mMid))) {
            DisplayManager displayManager = DisplayManager.getDisplayManager(getMarketingType());
            if (displayManager != null) {
                if (displayManager.clear(ctx, mDisplayId)) {
                    setCardToGone(ctx, mMid);
                    FeedbackManager.addFeedback(ctx, mMid, mTargetid, FeedbackEvent.NONE_REACTION, null);
                }
            }
        }
        dbHandler.close();
    }

    /**
     * Test and event cards show at the window-aligned time with no random delay.
     */
    private boolean needRandomDisplay() {
        return !isTestMsg() && !"event".equals(mMsgType);
    }

    public boolean isTestMsg() {
        return isTestMsg(mMid, mMsgType);
    }

    /**
     * A card counts as a test when its type is test or its mid ends in test in any case, e.g.
     * ORDER_TEST; a null mid is judged by type only.
     */
    public static boolean isTestMsg(String mid, String msgType) {
        if ("test".equals(msgType) || (mid != null && mid.toLowerCase().endsWith("test"))) {
            return true;
        }

        return false;
    }

    /**
     * The mid suffix is checked first without touching the database; only then is the stored
     * message type read. A null context or a failed open returns false unless the suffix matched.
     */
    public static boolean isTestMsg(Context ctx, String mid) {

        if (mid != null && mid.toLowerCase().endsWith("test")) {
            return true;
        }

        if (ctx != null) {
            DBHandler dbHandler = DBHandler.open(ctx);
            if (dbHandler != null) {
                String msgType = dbHandler.getCardMsgType(mid);
                dbHandler.close();

                if ("test".equals(msgType)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setCardToFail(Context ctx, FeedbackEvent feedbackEvent, String feedbackValue) {
        setCardToFail(ctx, this.mMid, this.mTargetid, feedbackEvent, feedbackValue);
    }

    /**
     * Moves a stored card to FAILED, deletes its directory and records the feedback event with the
     * optional value. A null context, mid or event, a failed open, or a mid absent from the
     * database does nothing; a state refused by canChangedCardStateToFail is only logged. The
     * state is written before the files are removed.
     */
    public static void setCardToFail(Context ctx, String mid, String targetid, FeedbackEvent feedbackEvent, String feedbackValue) {
        if (ctx == null || mid == null || feedbackEvent == null) {
            return;
        }

        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mid + "] fail to change card to [fail] - db null");
            return;
        }

        try {
            if (!dbHandler.isCardExist(mid)) {
                return;
            }

            CardState cardState = dbHandler.getCardState(mid);
            if (canChangedCardStateToFail(cardState)) {
                dbHandler.updateCardState(mid, CardState.FAILED);

                // delete card resources
                FileIOUtils.deleteFiles(CardData.getCardDirectory(ctx, mid));

                FeedbackManager.addFeedback(ctx, mid, targetid, feedbackEvent, feedbackValue);
            } else {
                Slog.w(TAG, "[" + mid + "] Fail to change card to [fail] - current state : " + (cardState != null ? cardState.name() : ""));
            }
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Because FAILED itself is refused, a card failed twice sends no second feedback event and its
     * files are not deleted again.
     */
    private static boolean canChangedCardStateToFail(CardState state) {
        if (state == null // null
                || CardState.DISPLAYED.equals(state) // 화면 뜨고 있는 애는 일단 그냥 둔다.
                || CardState.GONE.equals(state)
                || CardState.FAILED.equals(state) // 이미 fail 상태인 애는 무시
                || CardState.CANCELED.equals(state)
                || CardState.INCOMP_API.equals(state)) {
            return false;
        }
        return true;
    }

    /**
     * Moves a card from DISPLAYED or INCOMP_API to GONE and deletes its files; a card already GONE
     * is only logged, and any other state is left unchanged.
     */
    public static void setCardToGone(Context ctx, String mid) {
        if (ctx == null || mid == null) {
            return;
        }

        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mid + "] Fail to change card to [gone] - dbHandler is null");
            return;
        }

        try {
            CardState state = dbHandler.getCardState(mid);
            if (CardState.GONE.equals(state)) {
                Slog.d(TAG, "[" + mid + "] card status is already [gone]");
            } else if (CardState.DISPLAYED.equals(state) || CardState.INCOMP_API.equals(state)) {
                dbHandler.updateCardState(mid, CardState.GONE);
                FileIOUtils.deleteFiles(CardData.getCardDirectory(ctx, mid));
            } else {
                Slog.w(TAG, "[" + mid + "] Fail to change card to [gone] - Card not displayed/incomp_api");
            }
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Sets a follow-up state only for a card currently GONE; any other current state, null
     * included, is logged and left alone.
     */
    public static void setCardStatusAfterGone(Context ctx, String mid, CardState state) {

        if (ctx == null || mid == null || state == null)
            return;

        DBHandler dbHandler = DBHandler.open(ctx);
        if (dbHandler == null) {
            Slog.e(TAG, "[" + mid + "] Fail to change card to [incomp_api] - dbHandler is null");
            return;
        }

        try {
            CardState curState = dbHandler.getCardState(mid);
            if (!CardState.GONE.equals(curState)) {
                Slog.w(TAG, "[" + mid + "] Fail to change card to [incomp_api] - Card not gone");
                return;
            }

            dbHandler.updateCardState(mid, state);
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Example: expected display at 12:00 with mCctime 30 gives 11:30; the L suffix keeps the
     * minutes product in long arithmetic.
     */
    public long getCancelAlarmTime() {
        return mExpectedDisplayTime - (mCctime * 60 * 1000L);
    }

    /**
     * Test cards and an mCctime of -1 skip the cancel check, so setAlarmForGetCancelStatusApi
     * sends them straight to download.
     */
    public boolean needToCallCancelApi() {
        if (!isTestMsg() && mCctime != -1) {
            return true;
        } else {
            return false;
        }
    }

    public String getMid() {
        return mMid;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public String getMarketingType() {
        return mMarketingType;
    }

    public String getStyle() {
        return mStyle;
    }

    public void setStyle(String style) {
        this.mStyle = style;
    }

    public int getCardDisplayTimeFrom() {
        return mCardDisplayTimeFrom;
    }

    public void setCardDisplayTimeFrom(int displayHoursFrom) {
        this.mCardDisplayTimeFrom = displayHoursFrom;
    }

    public int getCardDisplayTimeTo() {
        return mCardDisplayTimeTo;
    }

    public void setCardDisplayTimeTo(int displayHoursTo) {
        this.mCardDisplayTimeTo = displayHoursTo;
    }

    public long getTtlFrom() {
        return mTtlFrom;
    }

    public void setTtlFrom(long ttlFrom) {
        this.mTtlFrom = ttlFrom;
    }

    public long getTtlTo() {
        return mTtlTo;
    }

    public void setTtlTo(long ttlTo) {
        this.mTtlTo = ttlTo;
    }

    public int getRandomRange() {
        return mRandomRange;
    }

    public void setRandomRange(int randomRange) {
        this.mRandomRange = randomRange;
    }

    public int getCctime() {
        return mCctime;
    }

    public void setCctime(int cctime) {
        this.mCctime = cctime;
    }

    public void setContentsUrl(String contentsUrl) {
        this.mContentsUrl = contentsUrl;
    }

    public String getTargetid() {
        return mTargetid;
    }

    public void setTargetid(String targetid) {
        this.mTargetid = targetid;
    }

    public long getExpectedDisplayTime() {
        return mExpectedDisplayTime;
    }

    public void setExpectedDisplayTime(long time) {
        this.mExpectedDisplayTime = time;
    }

    /**
     * Resource id of this app's own icon from its ApplicationInfo; getCard turns
     * NameNotFoundException into InvalidArgumentException.
     */
    private static int getApplicationIcon(Context ctx) throws NameNotFoundException {
        ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0);
        return info.icon;
    }

    public int getAppIconId() {
        return mAppIconId;
    }

    public void setAppIconId(int appIconId) {
        this.mAppIconId = appIconId;
    }

    /**
     * Stores the four capping values as given; passing -1 for all four switches capping off.
     */
    public void setFreqCapping(int day, int daylimit, int hour, int hourlimit) {
        mFreqCapping_Day = day;
        mFreqCapping_DayLimit = daylimit;
        mFreqCapping_Hour = hour;
        mFreqCapping_HourLimit = hourlimit;
    }

    public boolean isResourceParsed() {
        return mIsResourceParsed;
    }

    /**
     * One-way flag: nothing in this class resets it.
     */
    public void setToResourceParsed() {
        this.mIsResourceParsed = true;
    }

    public boolean isOptInCheckEnabled() {
        return mOptInCheckEnabled;
    }

    public void setOptInCheckEnabled(boolean optInCheck) {
        this.mOptInCheckEnabled = optInCheck;
    }

    @Override
    public Bundle getDisplayMeta() {
        // Bundle handed to DisplayManager.display with mid, target id and display id; the display
        // id is the one dismissDisplayedCard later passes to clear.
        Bundle card = new Bundle();
        card.putString("mid", this.mMid);
        card.putString("targetid", this.mTargetid);
        card.putInt("displayid", this.mDisplayId);
        return card;
    }
}
