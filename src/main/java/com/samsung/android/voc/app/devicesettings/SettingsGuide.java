/*
 * Shows a draggable floating help panel in an overlay window that can sit above other apps, and
 * steps the user through one or more hints. The constructor inflates the layout, wires the back
 * and close buttons, builds the window layout params and adds the view to the window manager when
 * overlay drawing is allowed, but leaves it hidden. openSettingGuide later fills in the text on
 * the main-thread handler after a one-second delay and makes the panel visible. A touch listener
 * drags the window vertically within the screen. While a finger is down, the arrow hints loop
 * through the shared handler and the _onDownFlag field. destroy cancels every pending handler task
 * and detaches the window; the buttons and the host activity both use it for teardown.
 */
package com.samsung.android.voc.app.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.CommonAnimationUtil;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsGuide extends LinearLayout {
    protected static final String TAG = SettingsGuide.class.getSimpleName();
    protected final View _settingGuide;
    protected final WindowManager _windowManager;
    protected final WindowManager.LayoutParams _layoutParams;
    /**
     * Runs all delayed work (the text fill-in and both arrow repeats) on the UI thread, so destroy
     * can cancel all of it with one removeCallbacksAndMessages(null).
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected final View _settingUpArrow;
    protected final View _settingDownArrow;
    /**
     * True between ACTION_DOWN and ACTION_UP. The repeating loop in startArrowAnimationLoop
     * continues only while it is true, and the single repeat in startArrowAnimation runs only
     * while it is false.
     */
    protected boolean _onDownFlag;
    /**
     * Holds the one pending loop step, so a new loop can cancel the previous one instead of
     * running two chains at once.
     */
    protected Runnable _animationLoopRunnbale;
    /**
     * Set by openSettingGuide from the number of steps. It picks which event ids the back and
     * close buttons log.
     */
    boolean mIsOneStep = false;
    private Activity _activity;

    public SettingsGuide(final Activity activity) {
        // The view itself gets the application context, while inflation and string lookups go
        // through the activity.
        super(activity.getApplicationContext());
        _activity = activity;

        // Hands this guide to a host that implements Viewer, so the host can remove the overlay
        // from its own lifecycle callbacks.
        if (activity instanceof Viewer) {
            Viewer viewer = (Viewer) activity;
            viewer.setSettingGuide(this);
        }

        LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_guide, this, true);
        setOrientation(VERTICAL);
        _settingGuide = findViewById(R.id.setting_guide);

        TextView backButton = (TextView) findViewById(R.id.backButton);
        backButton.setText(_activity.getString(R.string.feedback_back_btn));
        // Logs the click, removes the overlay, then starts the host activity's own class with
        // CLEAR_TOP and SINGLE_TOP, so an existing instance in the task comes to the front rather
        // than a new one. When the host is SettingsGuideActivity, that resume is not its first, so
        // it finishes its task.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!mIsOneStep) {
                        UsabilityLogger.eventLog("SFQ4", "EFQ33");
                    } else {
                        UsabilityLogger.eventLog("SFQ5", "EFQ35");
                    }
                    HashMap<String, Object> eventData = new HashMap<>();
                    eventData.put("app.button", "返回");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情:设置向导", eventData);
                    destroy();
                    Intent intent = new Intent(_activity, _activity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    _activity.startActivity(intent);
                } catch (Exception e) {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
            }
        });
        ((TextView) findViewById(R.id.ok_btn)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsOneStep) {
                    UsabilityLogger.eventLog("SFQ4", "EFQ34");
                } else {
                    UsabilityLogger.eventLog("SFQ5", "EFQ36");
                }
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("app.button", "关闭");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情:设置向导", eventData);

                setVisibility(View.GONE);
                destroy();
            }
        });

        _windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The window type depends on the API level. FLAG_NOT_FOCUSABLE sends key input to the
        // window below, while the panel still receives touches on itself.
        _layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // The real display size is used only for the first y value set further down.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        _settingUpArrow = findViewById(R.id.setting_up_arrow);
        _settingDownArrow = findViewById(R.id.setting_down_arrow);

        _onDownFlag = false;
        // CENTER gravity makes layoutParams.y an offset from the screen's vertical center, which
        // is what every clamp formula below assumes.
        _layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        setVisibility(View.GONE);
        setOnTouchListener(new OnTouchListener() {
            // Window y and raw finger y are captured at ACTION_DOWN. Each move then sets an
            // absolute position from these, so rounding does not build up over many small deltas.
            private int _initY;
            protected float _initTouchY;
            protected int _statusBarHeight;
            protected int _height;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height;
                int statusHeight;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Point point = new Point();
                        _windowManager.getDefaultDisplay().getSize(point);
                        _height = point.y;

                        height = getHeight();
                        // Looks the status bar height up by its system resource name. If no such
                        // resource exists, the identifier is 0 and the previous value (initially
                        // 0) is kept.
                        statusHeight = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (statusHeight > 0) {
                            _statusBarHeight = activity.getResources().getDimensionPixelSize(statusHeight);
                        }
                        // keep the guide inside the screen, below the status bar
                        if (_layoutParams.y < height / 2 - _height / 2) {
                            _layoutParams.y = height / 2 - _height / 2;
                        }
                        // Example with screen height 2000, panel 400 and status bar 60: the lower
                        // bound 200 - 1000 = -800 puts the top edge at the screen top, and the
                        // upper bound 2000 - 400 - 60 - 800 = 740 keeps the bottom edge 60 px
                        // above the screen bottom.
                        if (_layoutParams.y > _height - height - _statusBarHeight - (_height / 2 - height / 2)) {
                            _layoutParams.y = _height - height - _statusBarHeight - (_height / 2 - height / 2);
                        }
                        _initY = _layoutParams.y;
                        _initTouchY = event.getRawY();
                        // Dims the panel to 0.7 alpha and enlarges it slightly while it is held.
                        // It then plays one arrow pass at once and keeps repeating until the
                        // finger lifts.
                        _settingGuide.startAnimation(getFadeOutAnimation());
                        _onDownFlag = true;

                        // setting arrow animation
                        _settingUpArrow.startAnimation(getUpAnimation());
                        _settingDownArrow.startAnimation(getDownAnimation());

                        startArrowAnimationLoop();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Restores full size and alpha. Clearing the arrows stops the current
                        // pass, and because _onDownFlag is now false the loop ends at its next
                        // tick.
                        _settingGuide.startAnimation(getFadeInAnimation());
                        _onDownFlag = false;
                        // setting arrow animation
                        _settingUpArrow.clearAnimation();
                        _settingDownArrow.clearAnimation();

                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // The window moves by the finger's total travel since ACTION_DOWN. The
                        // bounds are then reapplied with the same formulas as above.
                        _layoutParams.y = _initY + (int) (event.getRawY() - _initTouchY);

                        height = getHeight();
                        statusHeight = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (statusHeight > 0) {
                            _statusBarHeight = activity.getResources().getDimensionPixelSize(statusHeight);
                        }
                        if (_layoutParams.y < height / 2 - _height / 2) {
                            _layoutParams.y = height / 2 - _height / 2;
                        }
                        if (_layoutParams.y > _height - height - _statusBarHeight - (_height / 2 - height / 2)) {
                            _layoutParams.y = _height - height - _statusBarHeight - (_height / 2 - height / 2);
                        }
                        // Only this branch pushes the new position to the window manager; the
                        // clamp at ACTION_DOWN just corrects the stored value.
                        _windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);

                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        _layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        // The first y comes from the real display height and the current view height.
        // openSettingGuide calls initPosition later, which recomputes y from the measured height.
        _layoutParams.y = size.y - getHeight();
        // Without overlay permission the view is never attached. destroy's getParent check then
        // skips removal, and openSettingGuide's permission check stops before initPosition.
        if (Settings.canDrawOverlays(activity.getApplicationContext())) {
            _windowManager.addView(this, _layoutParams);
        }
    }

    /**
     * Places the panel at the lowest position the drag clamp allows: y = screen - panel -
     * statusBar - (screen/2 - panel/2). With 2000, 400 and 60 that gives 740. It calls
     * updateViewLayout, so the view must already be attached.
     */
    public void initPosition() {
        Point point = new Point();
        _windowManager.getDefaultDisplay().getSize(point);

        int height = point.y;
        int settingGuideHeight = getHeight();
        int statusHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusHeight > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusHeight);
        }
        _layoutParams.y = height - settingGuideHeight - statusBarHeight - (height / 2 - settingGuideHeight / 2);
        _windowManager.updateViewLayout(this, _layoutParams);
    }

    /**
     * Clears every pending handler task, including a not-yet-run openSettingGuide fill-in and the
     * arrow loop. It then detaches synchronously, only if the view still has a parent. A second
     * call finds no parent and only clears the handler; any exception is logged and swallowed.
     */
    public void destroy() {
        try {
            if (_handler != null) {
                _handler.removeCallbacksAndMessages(null);
            }

            if (getParent() != null) {
                clearAnimation();
                _windowManager.removeViewImmediate(this);
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs 1.03 to 1.0 scale around the center together with 0.7 to 1.0 alpha over 200 ms, sharing
     * one interpolator. fillAfter keeps the end state. It reverses getFadeOutAnimation.
     */
    protected Animation getFadeInAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.03f, 1.0f, 1.03f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);

        Animation animation = new AlphaAnimation(0.7f, 1.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);

        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(scaleAnimation);
        anim.addAnimation(animation);
        anim.setFillAfter(true);

        return anim;
    }

    /**
     * Mirrors getFadeInAnimation: it grows to 1.03 and dims to 0.7 over 200 ms and holds that
     * state until the fade-in replaces it.
     */
    protected Animation getFadeOutAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.03f, 1.0f, 1.03f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);

        Animation animation = new AlphaAnimation(1.0f, 0.7f);
        animation.setDuration(200);
        animation.setFillAfter(true);

        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(scaleAnimation);
        anim.addAnimation(animation);
        anim.setFillAfter(true);

        return anim;
    }

    /**
     * One 666 ms pass: the arrow moves from 25% of its own height below its rest place to 20%
     * above. It fades in over the first 333 ms and fades out from 500 to 666 ms. The set does not
     * share interpolators, so each child keeps its own timing.
     */
    protected Animation getUpAnimation() {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(333);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(166);
        fadeOut.setStartOffset(500);

        Animation translation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF, -0.2f);
        translation.setDuration(666);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);
        animation.addAnimation(fadeIn);
        animation.addAnimation(translation);
        return animation;
    }

    /**
     * Same timing as getUpAnimation, with the motion reversed: it runs from 25% above rest to 20%
     * below, so the two arrows move apart.
     */
    protected Animation getDownAnimation() {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(333);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(166);
        fadeOut.setStartOffset(500);

        Animation translation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.25f, Animation.RELATIVE_TO_SELF, 0.2f);
        translation.setDuration(666);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);
        animation.addAnimation(fadeIn);
        animation.addAnimation(translation);
        return animation;
    }

    /**
     * Plays one pass when the guide opens, then a second after 666 ms, which is one pass length.
     * The second pass is skipped if a finger is down by then, because the touch handler runs its
     * own loop.
     */
    public void startArrowAnimation() {
        _settingUpArrow.startAnimation(getUpAnimation());
        _settingDownArrow.startAnimation(getDownAnimation());

        _handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (_onDownFlag == false) {
                    _settingUpArrow.startAnimation(getUpAnimation());
                    _settingDownArrow.startAnimation(getDownAnimation());
                }
            }
        }, 666);
    }

    /**
     * Cancels any earlier pending step, then schedules a new pass every 699 ms, slightly longer
     * than one 666 ms pass. Each step reschedules itself only while _onDownFlag is true. destroy
     * also stops the chain.
     */
    protected void startArrowAnimationLoop() {
        if (_animationLoopRunnbale != null) {
            _handler.removeCallbacks(_animationLoopRunnbale);
        }
        _animationLoopRunnbale = new Runnable() {
            @Override
            public void run() {
                if (_onDownFlag == true) {
                    _settingUpArrow.startAnimation(getUpAnimation());
                    _settingDownArrow.startAnimation(getDownAnimation());
                    startArrowAnimationLoop();
                }
            }
        };
        _handler.postDelayed(_animationLoopRunnbale, 699);
    }

    /**
     * Sets the text from a resource. A later openSettingGuide call replaces it with the first
     * step.
     */
    public void setHelpTextString(int resId) {
        final TextView helpTextView = (TextView) findViewById(R.id.help_text);
        helpTextView.setText(resId);
    }

    /**
     * Takes '|'-separated HTML steps. A null or empty string returns with no change. The step
     * count and page log are decided at once; the view work runs 1000 ms later on the main thread.
     */
    public void openSettingGuide(String helpText) {
        if (TextUtils.isEmpty(helpText)) {
            return;
        }

        final String helpTextString = helpText;

        // The pipe is escaped because split takes a regex. "A|B|C" gives 3 steps, while "A|" gives
        // 1, since split drops trailing empty strings.
        String[] compatibleIssueIds = helpText.split("\\|");
        if (compatibleIssueIds.length > 1) {
            mIsOneStep = false;
            UsabilityLogger.pageLog("SFQ4");
        } else {
            mIsOneStep = true;
            UsabilityLogger.pageLog("SFQ5");
        }

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (helpTextString == null || helpTextString.length() == 0) {
                    return;
                }
                // The fill-in stops silently without overlay permission on API 23 and above, or
                // when the host activity is finishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(_activity.getApplicationContext())) {
                    return;
                }
                if (_activity == null || _activity.isFinishing()) {
                    return;
                }
                try {
                    // Any exception from the wrapper is logged, and the guide still opens.
                    AppOpsManagerWrapper.obtainSystemAlertWindowPermission(_activity.getApplicationContext());
                } catch (Exception e) {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
                final String[] compatibleIssueIds = helpTextString.split("\\|");
                ((ViewGroup) findViewById(R.id.bottom_button)).setVisibility(compatibleIssueIds.length > 1 ? View.VISIBLE : View.GONE);
                final ViewGroup bulletViewGroup = (ViewGroup) findViewById(R.id.bullet_dots);
                // Removes dots from an earlier call so that reopening does not stack them.
                bulletViewGroup.removeAllViews();
                final ArrayList<ImageView> arBullet = new ArrayList<>();
                // By this point the panel has been laid out, so initPosition can use its real
                // height.
                initPosition();
                final TextView helpTextView = (TextView) findViewById(R.id.help_text);
                final TextView helpTempTextView = (TextView) findViewById(R.id.temp_help_text);
                // A single step has no dot row and gets four text lines; multiple steps get three,
                // with the dots shown.
                if (compatibleIssueIds.length == 1) {
                    bulletViewGroup.setVisibility(View.GONE);
                    helpTextView.setMaxLines(4);
                    helpTempTextView.setMaxLines(4);
                } else {
                    helpTextView.setMaxLines(3);
                    helpTempTextView.setMaxLines(3);
                    bulletViewGroup.setVisibility(View.VISIBLE);
                    // One dot per step at 0.25 alpha; the first is then made fully opaque to mark
                    // step 0.
                    for (int i = 0; i < compatibleIssueIds.length; i++) {
                        LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        ImageView bulletDotView = (ImageView) inflater.inflate(R.layout.settings_guide_bullet_dot, bulletViewGroup, false);
                        bulletDotView.setAlpha(0.25f);
                        arBullet.add(bulletDotView);
                        bulletViewGroup.addView(bulletDotView);
                    }
                    arBullet.get(0).setAlpha(1.0f);
                }
                helpTextView.setText(Html.fromHtml(compatibleIssueIds[0]));
                // The tag on helpTextView holds the current step index, and both arrow handlers
                // read and update it. The temp view is the incoming text for each transition.
                helpTextView.setTag(0);
                helpTextView.setVisibility(View.VISIBLE);
                helpTempTextView.setVisibility(View.INVISIBLE);

                if (compatibleIssueIds.length > 1) {
                    final ImageView previousImageView = (ImageView) findViewById(R.id.left_arrow);
                    final ImageView nextImageView = (ImageView) findViewById(R.id.right_arrow);

                    // At step 0 the previous arrow is hidden and the next arrow is shown.
                    CommonAnimationUtil.fadeOut(previousImageView);
                    previousImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UsabilityLogger.eventLog("SFQ4", "EFQ31");
                            // Ignored at step 0. Example with 3 steps at index 1: the index
                            // becomes 0, previous fades out, next fades in, dot 0 is lit and step
                            // 0 slides in.
                            int currentGuideIndex = (Integer) helpTextView.getTag();
                            if (currentGuideIndex > 0) {
                                currentGuideIndex--;
                                CommonAnimationUtil.fadeIn(nextImageView);
                                if (currentGuideIndex == 0) {
                                    CommonAnimationUtil.fadeOut(previousImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(previousImageView);
                                }
                                for (int i = 0; i < arBullet.size(); i++) {
                                    arBullet.get(i).setAlpha(0.25f);
                                }
                                arBullet.get(currentGuideIndex).setAlpha(1.0f);
                                helpTempTextView.setText(Html.fromHtml(compatibleIssueIds[currentGuideIndex]));
                                helpTextView.setTag(currentGuideIndex);
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });

                    CommonAnimationUtil.fadeIn(nextImageView);
                    nextImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UsabilityLogger.eventLog("SFQ4", "EFQ32");
                            int currentGuideIndex = (Integer) helpTextView.getTag();
                            // Ignored on the last step (length - 1). Moving onto it hides next,
                            // and previous is always shown after a forward move.
                            if (currentGuideIndex < compatibleIssueIds.length - 1) {
                                currentGuideIndex++;

                                CommonAnimationUtil.fadeIn(previousImageView);
                                if (currentGuideIndex == compatibleIssueIds.length - 1) {
                                    CommonAnimationUtil.fadeOut(nextImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(nextImageView);
                                }
                                for (int i = 0; i < arBullet.size(); i++) {
                                    arBullet.get(i).setAlpha(0.25f);
                                }
                                arBullet.get(currentGuideIndex).setAlpha(1.0f);
                                helpTempTextView.setText(Html.fromHtml(compatibleIssueIds[currentGuideIndex]));
                                helpTextView.setTag(currentGuideIndex);
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });
                }
                // Shows the filled panel and plays the arrow hint.
                setVisibility(View.VISIBLE);

                startArrowAnimation();
            }
        }, 1000);
    }

    /**
     * Implemented by a host activity that wants the guide handed to it from the constructor so it
     * can destroy the overlay later.
     */
    public interface Viewer {
        public void setSettingGuide(SettingsGuide settingGuide);
    }
}
