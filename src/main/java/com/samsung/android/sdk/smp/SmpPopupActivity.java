/*
 * Shows a marketing popup as an activity, built from the "extra_popup" bundle of the starting
 * intent. onCreate checks the extras, picks a layout by template type and hands the wrapper view
 * to a PopupViewInflater. It passes this activity as that inflater's click listener, result
 * handler and dimming handler, so button clicks, display outcomes and dimming come back through
 * the interface methods below. mSendFeedbackWhenDestroy starts equal to mIsFirstDisplay and is
 * cleared by each path that broadcasts its own outcome, so onDestroy sends a no-action result only
 * when the popup closed some other way.
 */
package com.samsung.android.sdk.smp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.display.DisplayManager;
import com.samsung.android.sdk.smp.display.PopupDisplayManager;
import com.samsung.android.sdk.smp.display.PopupViewInflater;

import java.util.ArrayList;

public class SmpPopupActivity extends Activity implements
        PopupViewInflater.OnClickButtonListener, PopupViewInflater.OnResultHandler,
        PopupViewInflater.BackgroundBlurHandler {
    private static final String TAG = SmpPopupActivity.class.getSimpleName();

    private PopupViewInflater mPopupInflater;

    private String mMid;
    private int mDisplayId;
    private boolean mIsFirstDisplay;
    private long mClearTime;
    /**
     * True only while no click, close, back or failure outcome has been broadcast for a first
     * display; onDestroy reads it to decide on the no-action broadcast.
     */
    private boolean mSendFeedbackWhenDestroy;

    @Override
    protected void onNewIntent(Intent intent) {
        // An already running instance that gets a clear request finishes; any other new intent is
        // ignored, so the popup on screen is not replaced.
        super.onNewIntent(intent);
        boolean isClear = false;
        if (intent != null) {
            isClear = intent.getBooleanExtra("extra_clear", false);
        }

        if (isClear) {
            SmpLog.d(TAG, "the activity is started to clear popup");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay ahead of
        // the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SmpLog.d(TAG, "onCreate");

        if ((getIntent() == null) || (getIntent().getExtras() == null)) {
            SmpLog.e(TAG, "fail to display popup. intent null");
            finish();
            return;
        }

        if (getIntent().getBooleanExtra("extra_clear", false)) {
            SmpLog.d(TAG, "activity is started to clear popup");
            finish();
            return;
        }

        Bundle data = getIntent().getBundleExtra("extra_popup");
        if (data == null) {
            SmpLog.e(TAG, "fail to display popup. data not found");
            finish();
            return;
        }

        // A missing extra counts as a first display; repeat displays send no failure or no-action
        // feedback.
        mIsFirstDisplay = getIntent().getBooleanExtra("extra_is_first_display",
                true);
        mSendFeedbackWhenDestroy = mIsFirstDisplay;
        mClearTime = getIntent().getLongExtra("extra_clear_time", -1);

        mMid = data.getString("mid");
        mDisplayId = data.getInt("displayid", -1);

        int templateType = data.getInt("template_type");

        // The -1 defaults above make a missing clear time or display id fail here; a display id of
        // 0 is rejected as well.
        if ((mMid == null) || (mClearTime < 0) || (mDisplayId <= 0)) {
            SmpLog.e(TAG, "fail to display popup. invalid params");
            // displayFail already finishes the activity; the return keeps the layout from being
            // built for a closing activity.
            displayFail(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        try {
            setContentView(PopupDisplayManager.getLayoutResID(templateType));
            mPopupInflater = new PopupViewInflater(templateType, mMid, getWindowManager(),
                    this, this, this);

            mPopupInflater.inflateView(findViewById(R.id_2.pop_wrapper), data);
        } catch (InternalException.NotSupportedTypeException
                | InternalException.InvalidArgumentException e) {
            displayFail(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (InternalException.ImageDecodingException e) {
            SmpLog.e(TAG, e.toString());
            displayFail(FeedbackEvent.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (Exception e) {
            SmpLog.e(TAG, e.toString());
            displayFail(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    /**
     * Touches whose window-relative point lies outside the decor view's hit rectangle are dropped;
     * for example, a point at x = -5 returns false and reaches no view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);

        if (!dialogBounds.contains((int)event.getX(), (int)event.getY()))
            return false;

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The flag lets Back send the "2" delete broadcast only once and keeps onDestroy from
        // adding a no-action result afterwards.
        if (mSendFeedbackWhenDestroy) {
            mSendFeedbackWhenDestroy = false;
            sendBroadcast(DisplayManager.getDeleteIntent(this, mMid,
                    "2", mDisplayId));
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPopupInflater != null) {
            mPopupInflater.onConfigurationChnaged();
        }
    }

    @Override
    protected void onDestroy() {
        SmpLog.d(TAG, "onDestroy");

        mPopupInflater = null;

        if (mSendFeedbackWhenDestroy) {
            PopupDisplayManager.broadcastNoActionResult(this, mMid);
        }

        // The shared current display id is reset only if it still holds this popup's id, so an id
        // set by another display is left alone.
        if (mDisplayId == PopupDisplayManager.getCurrentDisplayID(getApplicationContext())) {
            PopupDisplayManager.setCurrentDisplayID(getApplicationContext(), -1);
        }
        super.onDestroy();
    }

    @Override
    public void onClickButton(ArrayList<Bundle> links) {
        // Cleared before finish so the destroy path does not also report no action for this click.
        mSendFeedbackWhenDestroy = false;

        sendBroadcast(DisplayManager.getClickIntent(this, mMid, links));
        finish();
    }

    @Override
    public void onClickCloseButton() {
        mSendFeedbackWhenDestroy = false;

        sendBroadcast(DisplayManager.getDeleteIntent(this, mMid,
                "2", mDisplayId));
        finish();
    }

    @Override
    public void displaySuccess(Bundle data) {
        // The shared current display id is recorded before the success broadcasts.
        PopupDisplayManager.setCurrentDisplayID(getApplicationContext(), mDisplayId);
        PopupDisplayManager.broadcastSuccessResult(getApplicationContext(), mMid, mClearTime,
                mIsFirstDisplay);

        // assetId is never set and stays null; title and links come from the "body_text" and
        // "link_uris" keys when data is present.
        String assetId = null;
        CharSequence title = null;
        String[] links = null;
        if (data != null) {
            links = data.getStringArray("link_uris");
            title = data.getCharSequence("body_text");
        }

        BroadcastUtil.broadcastMarketingDisplay(getApplicationContext(), "display",
                "popup", mMid, mIsFirstDisplay,
                assetId, title, links);
    }

    @Override
    public void displayFail(FeedbackEvent feedback, String feedbackDetail) {
        // Only a first display reports failure, but the flag is cleared on every failure so
        // onDestroy stays silent.
        if (mIsFirstDisplay) {
            PopupDisplayManager.broadcastFailResult(getApplicationContext(), mMid, feedback,
                    feedbackDetail);
        }
        mSendFeedbackWhenDestroy = false;
        finish();
    }

    @Override
    public void displayFailButRetry() {
        PopupDisplayManager.broadcastFailButRetryResult(getApplicationContext(), mMid,
                mIsFirstDisplay);
        mSendFeedbackWhenDestroy = false;
        finish();
    }

    @Override
    public void bgOn() {
        // Dims whatever lies behind the popup window; bgOff clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void bgOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
