/*
 * Shows a draggable floating window, drawn over other apps, that walks the user through one or
 * more help steps while they use another screen. The constructor inflates the layout, wires the
 * back and close buttons, registers the view with its host activity and adds it to the window
 * manager hidden. openSettingGuide then fills in the steps after a one-second delay and makes the
 * view visible. Touch events move the window vertically and switch the guide's look and arrow
 * animations between idle and dragging. A main-looper handler drives the delayed display and the
 * arrow loops, and destroy clears that handler and removes the window.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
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

import com.samsung.android.voc.animation.CommonAnimationUtil;
import com.samsung.android.voc.faq.FaqActivity;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;
import com.samsung.android.voc.web.WebActivity;

import java.util.ArrayList;

public class SettingsGuide extends LinearLayout {

    protected static final String _TAG = SettingsGuide.class.getSimpleName();
    protected final WindowManager _windowManager;
    protected final WindowManager.LayoutParams _layoutParams;
    private Activity _activity;
    /**
     * Runs on the main looper, so the delayed display and the arrow loops touch views on the UI
     * thread; destroy removes every pending callback.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected final View _settingGuide;
    protected final View _settingUpArrow;
    protected final View _settingDownArrow;
    /**
     * True between ACTION_DOWN and ACTION_UP; the arrow runnables read it to decide whether to
     * keep looping or to replay.
     */
    protected boolean _onDownFlag;
    /**
     * Holds the pending loop runnable so startArrowAnimationLoop can cancel it before posting
     * another.
     */
    protected Runnable _animationLoopRunnbale;
    /**
     * Set by openSettingGuide to true when the help text has a single step; it selects which
     * event-log codes the buttons send.
     */
    boolean mIsOneStep = false;

    public SettingsGuide(@NonNull final Activity activity) {
        super(activity.getApplicationContext());
        this._activity = activity;

        // Hands this guide to the host so the host can hide it later; an activity of none of these
        // four types gets no reference.
        if (_activity instanceof FaqActivity) {
            ((FaqActivity) _activity).setSettingGuide(this);
        } else if (_activity instanceof SettingsGuideActivity) {
            ((SettingsGuideActivity) _activity).setSettingGuide(this);
        } else if (_activity instanceof WebActivity) {
            ((WebActivity) _activity).setSettingGuide(this);
        } else if (activity instanceof Viewer) {
            ((Viewer) activity).setSettingGuide(this);
        }

        LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_layout, this, true);
        setOrientation(VERTICAL);

        _settingGuide = this.findViewById(R.id.setting_guide);

        TextView backButton = (TextView) this.findViewById(R.id.backButton);
        // Inserts the app name into the step-back label's format string.
        backButton.setText(String.format(_activity.getString(R.string.setting_guide_stepback), _activity.getString(R.string.app_name)));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mIsOneStep){
                        VocApplication.eventLog("SFQ5", "EFQ35");
                    }
                    else{
                        VocApplication.eventLog("SFQ4", "EFQ33");
                    }

                    // Removes the overlay first, then brings the host activity's class back to the
                    // top: CLEAR_TOP drops activities above an existing instance and SINGLE_TOP
                    // reuses that instance instead of creating a new one.
                    destroy();
                    Intent intent = new Intent(_activity, _activity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    _activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
        });

        TextView closeButton = (TextView) this.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsOneStep){
                    VocApplication.eventLog("SFQ5", "EFQ36");
                }
                else{
                    VocApplication.eventLog("SFQ4", "EFQ34");
                }

                // Closes the overlay without returning to the host activity.
                destroy();
            }
        });

        _windowManager = (WindowManager)_activity.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is required from Android O on, so the window type depends on
        // the API level; FLAG_NOT_FOCUSABLE leaves key input with the window beneath, and
        // TRANSLUCENT keeps the layout's transparency.
        _layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // Real size includes system decoration areas; it is used only for the initial y offset
        // below.
        Display display= ((WindowManager)_activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getRealSize(screenSize);

        _settingUpArrow = this.findViewById(R.id.setting_up_arrow);
        _settingDownArrow = this.findViewById(R.id.setting_down_arrow);

        _onDownFlag = false;

        // With CENTER gravity, layoutParams.y is an offset from the screen's vertical centre,
        // which is why the clamp bounds below subtract half the screen height.
        _layoutParams.gravity = Gravity.CENTER;

        // Starts hidden; openSettingGuide makes it visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.setVisibility(INVISIBLE);
        } else {
            this.setVisibility(GONE);
        }

        // Dragging moves the overlay vertically, clamped to the visible screen area
        this.setOnTouchListener(new OnTouchListener() {
            protected float _initTouchY;
            private int _initY;
            protected int _height;
            protected int _statusBarHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Point size = new Point();
                        // Screen height is read once per gesture and reused by the move case.
                        _windowManager.getDefaultDisplay().getSize(size);
                        _height = size.y;

                        int height = getHeight();
                        int statusBarHeight = 0;
                        int resourceId = _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusBarHeight = _activity.getResources().getDimensionPixelSize(resourceId);
                            _statusBarHeight = statusBarHeight;
                        }

                        // Clamps the offset so the window stays on screen. Example: screen 2000,
                        // view 400, status bar 80. The lower bound 200 - 1000 = -800 puts the top
                        // edge at 0. The upper bound 2000 - 400 - 80 - 800 = 720 puts the bottom
                        // edge at 1000 + 720 + 200 = 1920, leaving an 80 px strip at the bottom.
                        if (_layoutParams.y < (height/2 - _height/2)) {
                            _layoutParams.y = (height/2 - _height/2);
                        }
                        if (_layoutParams.y > (_height - height - _statusBarHeight - (_height/2 - height/2))) {
                            _layoutParams.y = (_height - height - _statusBarHeight - (_height/2 - height/2));
                        }

                        // Records the starting offset and the raw touch point; each move applies
                        // the finger's displacement from these.
                        _initY = _layoutParams.y;
                        _initTouchY = event.getRawY();


                        // Dragging state: the guide grows slightly and dims, and the arrows start
                        // pulsing and keep looping while _onDownFlag stays true.
                        _settingGuide.startAnimation(getFadeOutAnimation());

                        _onDownFlag = true;
                        _settingUpArrow.startAnimation(getUpAnimation());
                        _settingDownArrow.startAnimation(getDownAnimation());
                        startArrowAnimationLoop();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Restores the guide; clearing the flag makes the pending loop runnable
                        // return without reposting.
                        _settingGuide.startAnimation(getFadeInAnimation());

                        _onDownFlag = false;
                        _settingUpArrow.clearAnimation();
                        _settingDownArrow.clearAnimation();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen-based, so the delta is not thrown off by the
                        // window itself moving.
                        int y = (int)(event.getRawY() - _initTouchY);
                        _layoutParams.y = _initY + y;

                        int viewHeight = getHeight();
                        int viewStatusBarHeight = 0;
                        int viewResourceId = _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if(viewResourceId > 0) {
                            viewStatusBarHeight = _activity.getResources().getDimensionPixelSize(viewResourceId);
                            _statusBarHeight = viewStatusBarHeight;
                        }

                        // Same clamp as on ACTION_DOWN, recomputed with the current view height.
                        if(_layoutParams.y < (viewHeight/2 - _height/2)) {
                            _layoutParams.y = (viewHeight/2 - _height/2);
                        }
                        if(_layoutParams.y > (_height - viewHeight - _statusBarHeight - (_height/2 - viewHeight/2))) {
                            _layoutParams.y = (_height - viewHeight - _statusBarHeight - (_height/2 - viewHeight/2));
                        }
                        _windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);

                        return true;
                }

                // Actions other than down, up and move are not consumed.
                return false;
            }
        });

        this._layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        // Initial offset taken from the real screen height; initPosition replaces it when the
        // guide is opened.
        this._layoutParams.y = screenSize.y - getHeight();
        // Without overlay permission the view is never attached, so getParent stays null and
        // destroy skips removal.
        if (Settings.canDrawOverlays(activity.getApplicationContext())) {
            _windowManager.addView(this, this._layoutParams);
        }
    }

    /**
     * Moves the window to the lowest clamped position, the same upper bound the drag handler uses,
     * so the guide sits at the bottom above a status-bar-height margin.
     */
    public void initPosition() {
        Point size = new Point();
        _windowManager.getDefaultDisplay().getSize(size);
        int height = size.y;

        int settingVIewHeight = getHeight();
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Example: screen 2000, view 400 and status bar 80 give 2000 - 400 - 80 - 800 = 720.
        _layoutParams.y = height - settingVIewHeight - statusBarHeight - (height/2 - settingVIewHeight/2);

        _windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);
    }

    public void destroy() {
        try {
            // Cancels the delayed display and arrow runnables so none run against a removed view.
            if (_handler != null) {
                _handler.removeCallbacksAndMessages(null);
            }
            // Parent is null when the view was never added or was already removed, so a second
            // call does nothing.
            if (this.getParent() != null) {
                this.clearAnimation();
                _windowManager.removeViewImmediate(this);
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Reverses getFadeOutAnimation over 200 ms, scaling from 103% back to 100% about the centre
     * and raising alpha from 0.7 to 1; fill-after keeps the final state.
     */
    protected Animation getFadeInAnimation() {
        int duration = 200;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.03f, 1.0f, 1.03f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1.0f);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Shown while dragging: scales up to 103% about the centre and dims to 0.7 alpha in 200 ms,
     * held by fill-after until the fade-in replaces it.
     */
    protected Animation getFadeOutAnimation() {
        int duration = 200;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.03f, 1.0f, 1.03f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alpha =  new AlphaAnimation(1.0f, 0.7f);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * One 666 ms up-arrow pulse: the arrow moves from 25% of its own height below rest to 20%
     * above, fading in over the first 333 ms and out from 500 ms to 666 ms. AnimationSet(false)
     * lets each child keep its own interpolator.
     */
    protected Animation getUpAnimation() {
        int upAnimationDuration = 666;
        int inAnimationDuration = 166;
        int outAnimationDuration = 333;
        int outAnimationStartOffset = 500;
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(outAnimationDuration);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(inAnimationDuration);
        fadeOut.setStartOffset(outAnimationStartOffset);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF, -0.2f);
        translate.setDuration(upAnimationDuration);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(translate);
        return animationSet;
    }

    /**
     * Mirror of getUpAnimation for the down arrow, moving from 25% above rest to 20% below.
     */
    protected Animation getDownAnimation() {
        int downAnimationDuration = 666;
        int inAnimationDuration = 166;
        int outAnimationDuration = 333;
        int outAnimationStartOffset = 500;
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(outAnimationDuration);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(inAnimationDuration);
        fadeOut.setStartOffset(outAnimationStartOffset);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.25f, Animation.RELATIVE_TO_SELF, 0.2f);
        translate.setDuration(downAnimationDuration);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(translate);
        return animationSet;
    }

    /**
     * Plays one arrow pulse, then a second after 666 ms (one pulse length) unless a drag has
     * started meanwhile, in which case the drag loop is already running.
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
     * Removing the previous runnable first keeps a single loop alive even when ACTION_DOWN arrives
     * repeatedly.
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
        // Each cycle is one 666 ms pulse plus a 33 ms gap, 699 ms in all; the runnable reposts
        // itself only while _onDownFlag is set.
        _handler.postDelayed(_animationLoopRunnbale, 666 + 33);
    }

    /**
     * Steps are separated by '|'. Example: "A|B|C" gives three steps, three bullets and a
     * three-line text limit, while "A" alone hides the navigation and bullets and allows four
     * lines.
     */
    public void openSettingGuide(final String helpText) {
        String[] splitTexts = helpText.split("\\|");
        if (splitTexts.length > 1) {
            mIsOneStep = false;
            VocApplication.pageLog("SFQ4");
        }
        else{
            mIsOneStep = true;
            VocApplication.pageLog("SFQ5");
        }

        // Display is deferred by 1000 ms; the checks inside run at that moment, so permission and
        // activity state are read after the delay.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (helpText == null || helpText.length() == 0) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(_activity.getApplicationContext())) {
                        return;
                    }
                }
                if (_activity == null || _activity.isFinishing()) {
                    return;
                }
                try {
                    // A failure in the permission helper is logged and the guide is still shown.
                    AppOpsManagerWrapper.obtainSystemAlertWindowPermission(_activity.getApplicationContext());
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                final String[] helpTexts = helpText.split("\\|");

                ViewGroup multiGuideLayout = (ViewGroup)findViewById(R.id.multi_guide_container);
                if(helpTexts.length > 1) {
                    multiGuideLayout.setVisibility(VISIBLE);
                } else {
                    multiGuideLayout.setVisibility(GONE);
                }

                final ViewGroup indexFrame = (ViewGroup) findViewById(R.id.index_container);
                // Clears bullets left from an earlier call before adding new ones.
                indexFrame.removeAllViews();
                final ArrayList<ImageView> arBullet = new ArrayList();
                // Moves the window to the bottom before it is shown.
                initPosition();

                final TextView helpTextView = (TextView) findViewById(R.id.help_text);
                final TextView helpTempTextView = (TextView) findViewById(R.id.help_text_temp);

                if (helpTexts.length == 1) {
                    indexFrame.setVisibility(GONE);
                    helpTextView.setMaxLines(4);
                    helpTempTextView.setMaxLines(4);
                } else {
                    helpTextView.setMaxLines(3);
                    helpTempTextView.setMaxLines(3);

                    indexFrame.setVisibility(VISIBLE);

                    for (int i = 0; i < helpTexts.length; i++) {
                        LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        ImageView ivBullet = (ImageView) inflater.inflate(R.layout.index_dotted, indexFrame, false);
                        ivBullet.setAlpha(0.25f);
                        arBullet.add(ivBullet);
                        indexFrame.addView(ivBullet);
                    }

                    // The first bullet is lit to match the first step shown.
                    arBullet.get(0).setAlpha(1f);
                }

                final int index = 0;
                helpTextView.setText(Html.fromHtml(helpTexts[index]));
                // The current step index lives in the text view's tag; the previous and next
                // handlers read it back.
                helpTextView.setTag(Integer.valueOf(index));
                helpTextView.setVisibility(VISIBLE);
                helpTempTextView.setVisibility(INVISIBLE);

                if (helpTexts.length > 1) {
                    final ImageView previousImageView = (ImageView) findViewById(R.id.previous);
                    final ImageView nextImageView = (ImageView) findViewById(R.id.next);
                    // Step 0 has no predecessor, so the previous control starts faded out and next
                    // starts faded in.
                    CommonAnimationUtil.fadeOut(previousImageView);
                    previousImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VocApplication.eventLog("SFQ4", "EFQ31");

                            // Nothing happens on the first step. Otherwise the index drops by one,
                            // the previous control fades out on reaching step 0, and every bullet
                            // dims before the new one is lit.
                            int index = (Integer) helpTextView.getTag();
                            if (index > 0) {
                                index = index - 1;
                                CommonAnimationUtil.fadeIn(nextImageView);

                                if (index == 0) {
                                    CommonAnimationUtil.fadeOut(previousImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(previousImageView);
                                }

                                for (int i = 0; i < arBullet.size(); i++)
                                    arBullet.get(i).setAlpha(0.25f);
                                arBullet.get(index).setAlpha(1f);

                                // The new text goes into the temporary view, and both views are
                                // passed to fadeMoveTransition.
                                helpTempTextView.setText(Html.fromHtml(helpTexts[index]));
                                helpTextView.setTag(Integer.valueOf(index));
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });

                    CommonAnimationUtil.fadeIn(nextImageView);
                    nextImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VocApplication.eventLog("SFQ4", "EFQ32");

                            // Mirrors the previous handler: nothing happens on the last step, and
                            // next fades out on reaching it. Example with three steps: from index
                            // 1, next gives 2, which equals length - 1, so next fades out.
                            int index = (Integer) helpTextView.getTag();
                            if (index < helpTexts.length - 1) {
                                index = index + 1;
                                CommonAnimationUtil.fadeIn(previousImageView);

                                if (index == helpTexts.length - 1) {
                                    CommonAnimationUtil.fadeOut(nextImageView);
                                } else {
                                    CommonAnimationUtil.fadeIn(nextImageView);
                                }

                                for (int i = 0; i < arBullet.size(); i++)
                                    arBullet.get(i).setAlpha(0.25f);
                                arBullet.get(index).setAlpha(1f);

                                helpTempTextView.setText(Html.fromHtml(helpTexts[index]));
                                helpTextView.setTag(Integer.valueOf(index));
                                CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
                            }
                        }
                    });
                }

                // Becomes visible only after setup is complete, then plays the initial arrow
                // pulses.
                setVisibility(VISIBLE);

                startArrowAnimation();
            }
        }, 1000);
    }

    /**
     * Replaces only the main help text from a string resource; the bullets, the temporary view and
     * the stored step index are left unchanged.
     */
    public void setHelpTextString(@StringRes int stringRes) {
        TextView tv = (TextView)findViewById(R.id.help_text);
        tv.setText(stringRes);
    }

    /**
     * Lets hosts other than the three named activity classes receive the guide from the
     * constructor.
     */
    public interface Viewer {
        void setSettingGuide(SettingsGuide settingsGuide);
    }
}
