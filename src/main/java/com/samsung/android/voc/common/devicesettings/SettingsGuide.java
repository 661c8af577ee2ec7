/*
 * Shows a draggable help window that floats above other apps, with buttons to return to the
 * launching activity or to close it. The constructor inflates the view and adds it hidden to the
 * window manager, but only when overlay drawing is allowed. Later, openSettingGuide splits the
 * help text on "|" into pages and waits one second. It then positions the window, builds pager
 * bullets and arrows, and makes the window visible. Dragging rewrites the window's y offset within
 * clamped bounds while an arrow hint repeats through the main-thread handler, and destroy drops
 * pending callbacks and removes the window. The touch listener and the posted runnables share
 * _onDownFlag to decide whether the arrow hints keep playing.
 */
package com.samsung.android.voc.common.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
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
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;

import java.util.ArrayList;

public class SettingsGuide extends LinearLayout {

    protected static final String _TAG = "SettingsGuide";

    protected final WindowManager _windowManager;
    protected final WindowManager.LayoutParams _layoutParams;
    protected final View _settingGuide;
    protected final View _settingUpArrow;
    protected final View _settingDownArrow;
    /**
     * True only between ACTION_DOWN and ACTION_UP. The arrow loop keeps rescheduling while it is
     * set, and the one-off repeat in startArrowAnimation skips itself while it is set.
     */
    protected boolean _onDownFlag;
    /**
     * Posting to the main looper keeps every delayed view update on the UI thread, and destroy
     * removes everything queued here.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    private Activity _activity;
    protected Runnable _animationLoopRunnbale;
    /**
     * Set by openSettingGuide: true when the help text has a single page. It decides which pair of
     * usability event codes the two buttons log.
     */
    boolean mIsOneStep = false;

    private SettingsGuide(final Activity activity) {
        // The view is attached through the window manager as an overlay, not placed inside the
        // activity's own view hierarchy.
        super(activity.getApplicationContext());
        _activity = activity;
        // An activity that implements Viewer is handed this instance before the layout is
        // inflated.
        if (activity instanceof Viewer) {
            ((Viewer) activity).setSettingGuide(this);
        }
        ((LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_settings_guide,
                this);
        this.setOrientation(LinearLayout.VERTICAL);

        _settingGuide = findViewById(R.id.settingGuideBody);

        final TextView backButton = (TextView) findViewById(R.id.backButton);
        backButton.setText(String.format(_activity.getString(R.string.return_to_app),
                _activity.getString(com.samsung.android.voc.common.R.string.app_name)));
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    if (mIsOneStep) {
                        UsabilityLogger.eventLog("SFQ5", "EFQ35");
                    } else {
                        UsabilityLogger.eventLog("SFQ4", "EFQ33");
                    }
                    // The overlay is removed first. The two flags then bring back an existing
                    // instance of the activity's class, clearing any activities above it, instead
                    // of stacking a new copy.
                    destroy();
                    Intent startMain = new Intent(_activity, _activity.getClass());
                    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    _activity.startActivity(startMain);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
        });

        ((TextView) findViewById(R.id.closeButton)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mIsOneStep) {
                    UsabilityLogger.eventLog("SFQ5", "EFQ36");
                } else {
                    UsabilityLogger.eventLog("SFQ4", "EFQ34");
                }
                destroy();
            }
        });

        _windowManager = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY draws over other apps. FLAG_NOT_FOCUSABLE lets key input keep
        // going to the app underneath.
        _layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        Display defaultDisplay = ((WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // The real size includes system decorations. It is used only for the first y offset,
        // further below.
        defaultDisplay.getRealSize(point);

        _settingUpArrow = findViewById(R.id.settingUpArrow);
        _settingDownArrow = findViewById(R.id.settingDownArrow);
        _onDownFlag = false;

        _layoutParams.gravity = Gravity.CENTER;
        // The window starts hidden and is shown only at the end of the delayed runnable in
        // openSettingGuide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }

        // Dragging moves the guide vertically, clamped to the visible screen area
        this.setOnTouchListener(new OnTouchListener() {
            // _initY and _initTouchY anchor a drag. _height is the screen height for the current
            // orientation: the shorter side in landscape and the longer side otherwise.
            private int _initY;
            protected int _height;
            protected float _initTouchY;
            protected int _statusBarHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        Point point = new Point();
                        _windowManager.getDefaultDisplay().getSize(point);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            _height = Math.min(point.x, point.y);
                        } else {
                            _height = Math.max(point.x, point.y);
                        }
                        int height = getHeight();
                        int resourceId =
                                _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            _statusBarHeight = _activity.getResources().getDimensionPixelSize(resourceId);
                        }
                        // With CENTER gravity, y is an offset from the screen centre, so this
                        // lower bound puts the view's top at the screen's top edge.
                        if (_layoutParams.y < (height / 2) - (_height / 2)) {
                            _layoutParams.y = (height / 2) - (_height / 2);
                        }
                        // Worked example: screen 2000, view 400, status bar 80 gives a range from
                        // 200-1000=-800 up to 2000-400-80-(1000-200)=720. A y below -800 snaps to
                        // -800, and one above 720 snaps to 720.
                        if (_layoutParams.y > (_height - height - _statusBarHeight
                                - (_height / 2 - height / 2))) {
                            _layoutParams.y =
                                    _height - height - _statusBarHeight - (_height / 2 - height / 2);
                        }

                        // The start point is recorded after clamping, so a drag always begins from
                        // a position inside the range.
                        _initY = _layoutParams.y;
                        _initTouchY = event.getRawY();
                        // On press, the body shrinks to 70% opacity, the arrows play once at once,
                        // and the loop repeats them while the finger stays down.
                        _settingGuide.startAnimation(getFadeOutAnimation());
                        _onDownFlag = true;
                        _settingUpArrow.startAnimation(getUpAnimation());
                        _settingDownArrow.startAnimation(getDownAnimation());
                        startArrowAnimationLoop();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the window moves under the
                        // finger, which would shift any view-relative Y. The new offset is the
                        // start offset plus the finger's vertical travel.
                        _layoutParams.y = _initY + (int) (event.getRawY() - _initTouchY);
                        // _height is not recomputed during the move; it keeps the value measured
                        // at ACTION_DOWN.
                        height = getHeight();
                        resourceId =
                                _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            _statusBarHeight = _activity.getResources().getDimensionPixelSize(resourceId);
                        }
                        if (_layoutParams.y < (height / 2) - (_height / 2)) {
                            _layoutParams.y = (height / 2) - (_height / 2);
                        }
                        if (_layoutParams.y > (_height - height - _statusBarHeight
                                - (_height / 2 - height / 2))) {
                            _layoutParams.y =
                                    _height - height - _statusBarHeight - (_height / 2 - height / 2);
                        }
                        // The clamped offset takes effect only once the window manager receives
                        // the updated params.
                        _windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);
                        return true;

                    case MotionEvent.ACTION_UP:
                        _settingGuide.startAnimation(getFadeInAnimation());
                        // Clearing the flag stops the arrow loop at its next run, and
                        // clearAnimation stops the arrows that are playing now.
                        _onDownFlag = false;
                        _settingUpArrow.clearAnimation();
                        _settingDownArrow.clearAnimation();

                        return true;
                }
                // Any other action is left unconsumed.
                return false;
            }
        });

        _layoutParams.windowAnimations = android.R.style.Animation_Translucent;

        // The view has not been laid out yet, so getHeight() is 0 here. initPosition sets the real
        // position before the window is shown.
        _layoutParams.y = point.y - getHeight();

        // Without overlay permission the view is never attached, so getParent() stays null and
        // destroy skips the removal.
        if (Settings.canDrawOverlays(activity.getApplicationContext())) {
            _windowManager.addView(SettingsGuide.this, _layoutParams);
        }
    }

    public static SettingsGuide create(final Activity activity) {
        return new SettingsGuide(activity);
    }

    /**
     * Puts the window at the lowest offset the drag clamp allows, using the display height from
     * getSize. Example: height 2000, body 400, status bar 80 gives 2000-400-80-(1000-200)=720.
     */
    public void initPosition() {
        Point point = new Point();
        _windowManager.getDefaultDisplay().getSize(point);
        int height = point.y;
        int bodyHeight = getHeight();
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        _layoutParams.y = height - bodyHeight - statusBarHeight - (height / 2 - bodyHeight / 2);
        _windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);
    }

    /**
     * A second call finds no parent and skips the removal. Any exception from the window manager
     * is logged, not thrown.
     */
    public void destroy() {
        try {

            if (_handler != null) {
                // A null token removes every pending callback and message, which cancels both the
                // delayed opening in openSettingGuide and the arrow loop.
                _handler.removeCallbacksAndMessages(null);
            }
            if (getParent() != null) {
                SettingsGuide.this.clearAnimation();
                _windowManager.removeViewImmediate(SettingsGuide.this);
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Reverses getFadeOutAnimation: scales from 103% back to 100% about the centre and raises
     * opacity from 0.7 to 1 over 200 ms. Fill-after keeps the end state once it finishes.
     */
    protected Animation getFadeInAnimation() {
        ScaleAnimation scale;
        scale = new ScaleAnimation(1.03f, 1.0f, 1.03f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200l);
        scale.setFillAfter(true);


        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1.0f);
        alpha.setDuration(200l);
        alpha.setFillAfter(true);

        // Passing true makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setFillAfter(true);

        return set;
    }

    /**
     * Used while the window is pressed: the body grows to 103% about its centre and dims to 0.7
     * over 200 ms, and it holds that state until getFadeInAnimation replaces it.
     */
    protected Animation getFadeOutAnimation() {
        ScaleAnimation scale;
        scale = new ScaleAnimation(1f, 1.03f, 1f, 1.03f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200l);
        scale.setFillAfter(true);


        AlphaAnimation alpha = new AlphaAnimation(1f, 0.7f);
        alpha.setDuration(200l);
        alpha.setFillAfter(true);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setFillAfter(true);

        return set;
    }

    /**
     * Over 666 ms the arrow moves from 25% of its own height below its place to 20% above it. It
     * fades in during the first 333 ms, and the second alpha animation fades it out between 500
     * and 666 ms.
     */
    protected Animation getUpAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(333);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(166);
        fadeOut.setStartOffset(500);

        TranslateAnimation translate =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF, -0.2f);
        translate.setDuration(666);

        // Passing false lets each child keep its own timing and interpolator, so the offset
        // fade-out and the translate run independently.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(fadeOut);
        set.addAnimation(fadeIn);
        set.addAnimation(translate);
        return set;
    }

    /**
     * Mirror of getUpAnimation with the same timings: the arrow moves from 25% above its place to
     * 20% below it.
     */
    protected Animation getDownAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(333);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(166);
        fadeOut.setStartOffset(500);

        TranslateAnimation translate =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -0.25f, Animation.RELATIVE_TO_SELF, 0.2f);
        translate.setDuration(666);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(fadeOut);
        set.addAnimation(fadeIn);
        set.addAnimation(translate);
        return set;
    }

    /**
     * Plays the arrow hint once at once and once more after 666 ms, one full cycle. The repeat is
     * skipped if a drag has started by then, because the drag loop already drives the arrows.
     */
    public void startArrowAnimation() {
        _settingUpArrow.startAnimation(getUpAnimation());
        _settingDownArrow.startAnimation(getDownAnimation());
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!_onDownFlag) {
                    _settingUpArrow.startAnimation(getUpAnimation());
                    _settingDownArrow.startAnimation(getDownAnimation());
                }
            }
        }, 666);
    }

    /**
     * Any pending run is removed first, so only one loop is ever queued. Each run replays the 666
     * ms arrows and schedules itself again 699 ms later, for as long as _onDownFlag stays true.
     */
    protected void startArrowAnimationLoop() {
        if (_animationLoopRunnbale != null) {
            _handler.removeCallbacks(_animationLoopRunnbale);
        }
        _animationLoopRunnbale = new Runnable() {
            @Override
            public void run() {
                if (_onDownFlag) {
                    _settingUpArrow.startAnimation(getUpAnimation());
                    _settingDownArrow.startAnimation(getDownAnimation());
                    startArrowAnimationLoop();
                }
            }
        };
        _handler.postDelayed(_animationLoopRunnbale, 699);
    }

    public void openSettingGuide(final String helpText) {
        // Split takes a regex, so the pipe is escaped. For example, "a|b|c" gives three pages and
        // "abc" gives one page.
        String[] helpTexts = helpText.split("\\|");
        if (helpTexts.length > 1) {
            mIsOneStep = false;
            UsabilityLogger.pageLog("SFQ4");
        } else {
            mIsOneStep = true;
            UsabilityLogger.pageLog("SFQ5");
        }

        // The one-second delay means the checks below run at display time, when the activity may
        // already be finishing or the overlay permission may have been revoked.
        _handler.postDelayed(new Runnable() {
            public void run() {
                if (helpText == null || helpText.length() == 0) {

                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        _activity.getApplicationContext())) {
                    return;
                }


                if (_activity == null || _activity.isFinishing()) {
                    return;
                }

                try {
                    // A failure here is logged and the guide carries on.
                    AppOpsManagerWrapper.obtainSystemAlertWindowPermission(_activity.getApplicationContext());
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                // Shadows the outer array with the same pages, for use by the listeners created
                // below.
                String[] helpTexts = helpText.split("\\|");

                ViewGroup multiGuideLayout = (ViewGroup) findViewById(R.id.multiGuideLayout);
                multiGuideLayout.setVisibility(helpTexts.length > 1 ? View.VISIBLE : View.GONE);

                ViewGroup indexFrame = (ViewGroup) findViewById(R.id.indexFrame);
                // Bullets from an earlier call are removed so that repeated opens do not add up.
                indexFrame.removeAllViews();
                final ArrayList<ImageView> arBullet = new ArrayList<ImageView>();

                // The window is positioned before it is filled and shown, using the body's current
                // measured height.
                initPosition();

                final TextView helpTextView = (TextView) findViewById(R.id.helpTextView);
                final TextView helpTempTextView = (TextView) findViewById(R.id.helpTempTextView);
                // A single page has no pager row, so the text gets four lines instead of three.
                if (helpTexts.length == 1) {
                    indexFrame.setVisibility(View.GONE);
                    helpTextView.setMaxLines(4);
                    helpTempTextView.setMaxLines(4);
                } else {
                    helpTextView.setMaxLines(3);
                    helpTempTextView.setMaxLines(3);
                    indexFrame.setVisibility(View.VISIBLE);

                    for (int i = 0; i < helpTexts.length; i++) {
                        ImageView bullet =
                                (ImageView) ((LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                        R.layout.view_setting_guide_pager_bullet, indexFrame, false);
                        // Inactive bullets sit at 25% opacity and the current page's bullet at
                        // 100%. The first page starts as current.
                        bullet.setAlpha(0.25f);

                        arBullet.add(bullet);
                        indexFrame.addView(bullet);
                    }

                    arBullet.get(0).setAlpha(1f);
                }
                helpTextView.setText(Html.fromHtml(helpTexts[0]));
                // The tag holds the current page index, which both arrow listeners read and
                // update.
                helpTextView.setTag(0);
                helpTextView.setVisibility(View.VISIBLE);
                helpTempTextView.setVisibility(View.INVISIBLE);

                if (helpTexts.length > 1) {
                    final ImageView previousImageView = (ImageView) findViewById(R.id.previousImageView);
                    final ImageView nextImageView = (ImageView) findViewById(R.id.nextImageView);
                    // Page 0 has no previous page, so the previous arrow starts faded out.
                    CommonAnimationUtil.fadeOut(previousImageView);


                    previousImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UsabilityLogger.eventLog("SFQ4", "EFQ31");
                            // Example with three pages at index 1: previous goes to 0. The next
                            // arrow is shown, the previous arrow fades because index 0 is the
                            // first page, and bullet 0 is lit.
                            int preIndex = (int) helpTextView.getTag();
                            if (preIndex > 0) {
                                int nextIndex = preIndex - 1;
                                CommonAnimationUtil.fadeIn(nextImageView);

                                if (nextIndex == 0) {
                                    CommonAnimationUtil.fadeOut(previousImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(previousImageView);
                                }

                                for (int i = 0; i < arBullet.size(); i++) {
                                    arBullet.get(i).setAlpha(0.25f);
                                }
                                arBullet.get(nextIndex).setAlpha(1f);
                                // The new page's text goes into the second view, and the tag is
                                // updated before the transition swaps the two views.
                                helpTempTextView.setText(Html.fromHtml(helpTexts[nextIndex]));
                                helpTextView.setTag(nextIndex);
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });

                    CommonAnimationUtil.fadeIn(nextImageView);
                    nextImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UsabilityLogger.eventLog("SFQ4", "EFQ32");
                            int preIndex = (int) helpTextView.getTag();
                            // Example with three pages at index 1: next goes to 2. That is the
                            // last index, so the next arrow fades out while the previous arrow is
                            // shown.
                            if (preIndex < helpTexts.length - 1) {
                                int nextIndex = preIndex + 1;
                                CommonAnimationUtil.fadeIn(previousImageView);

                                if (nextIndex == helpTexts.length - 1) {
                                    CommonAnimationUtil.fadeOut(nextImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(nextImageView);
                                }
                                for (int i = 0; i < arBullet.size(); i++) {
                                    arBullet.get(i).setAlpha(0.25f);
                                }
                                arBullet.get(nextIndex).setAlpha(1f);
                                helpTempTextView.setText(Html.fromHtml(helpTexts[nextIndex]));
                                helpTextView.setTag(nextIndex);
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });
                }
                // The window becomes visible only after every check has passed, and then the arrow
                // hint plays.
                SettingsGuide.this.setVisibility(View.VISIBLE);
                startArrowAnimation();
            }
        }, 1000);
    }

    /**
     * Replaces only the visible help text. The page tag, the bullets and the arrows are left
     * unchanged.
     */
    public void setHelpTextString(int resId) {
        TextView helpText = (TextView) findViewById(R.id.helpTextView);
        helpText.setText(resId);
    }

    /**
     * Implemented by an activity that wants a reference to the guide; the constructor passes the
     * instance in.
     */
    public interface Viewer {

        public void setSettingGuide(final SettingsGuide settingsGuide);
    }
}
