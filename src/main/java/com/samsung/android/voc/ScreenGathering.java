/*
 * Floating screen-capture and screen-recording controls are drawn over other apps as two
 * WindowManager overlays: a full-screen border and a draggable button panel. Taps on the panel
 * take half-resolution screenshots through reflected SurfaceControl calls, or start a
 * ScreenRecorderThread whose result comes back through onStopRecording and is posted to the main
 * thread. Every saved screenshot or video path goes into _screenShotPathList, and checkOverFlow
 * checks that list against the ComposerAttachmentRule before each new capture. The complete button
 * hands the list to the ScreenCaptureCallback and reopens ReportActivity. destroy() must be called
 * to remove the windows, receivers and listeners that the constructor registers.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.ScreenRecorderThread;
import com.samsung.android.voc.composer.ComposerAttachmentRule;
import com.samsung.android.voc.composer.ReportActivity;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends ViewGroup only to serve as a context-holding host; the visible UI is the two inflated
 * views added straight to the WindowManager, and the recorder reports back through
 * IScreenRecorderListener.
 */
public class ScreenGathering extends ViewGroup implements ScreenRecorderThread.IScreenRecorderListener {

    protected static final String _TAG = ScreenGathering.class.getSimpleName();

    /**
     * Set to 1 just before a sound starts and to 2 whenever audio focus is abandoned; -1 means no
     * sound has been played yet.
     */
    protected int _audioFocusState = -1;

    /**
     * Panel position and raw touch point captured on ACTION_DOWN; ACTION_MOVE adds the finger's
     * travel to these to get the new panel position.
     */
    protected int _initX;
    protected int _initY;
    protected float _initTouchX;
    protected float _initTouchY;
    /**
     * Set once a move passes MOVING_START_THRESHOLD, and checked on ACTION_UP so that a drag does
     * not also count as a click.
     */
    protected boolean _isDragging = false;

    /**
     * Main-looper handler used to move recorder callbacks, which may arrive on another thread,
     * onto the UI thread.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected final Context _baseContext;
    protected final Context _context;

    //camera
    protected final int _animationTime = 125;
    /**
     * False while a screenshot sequence is running; the capture and record clicks are ignored
     * until the splash animation ends and sets it back to true.
     */
    protected boolean _isScreenCaptureComplete = true;

    //file name
    protected final String SCREENSHOT_SOUND_FILE = "/system/media/audio/ui/camera_click.ogg";
    protected final String RECORDING_START_SOUND_FILE = "/system/media/audio/ui/Cam_Start.ogg";
    protected final String RECORDING_FINISH_SOUND_FILE = "/system/media/audio/ui/Cam_Stop.ogg";

    protected final String SCREENSHOT_ASSET_SOUND_FILE = "raw/sound/camera_click.ogg";
    protected final String RECORDING_START_ASSET_SOUND_FILE = "raw/sound/Cam_Start.ogg";
    protected final String RECORDING_FINISH_ASSET_SOUND_FILE = "raw/sound/Cam_Stop.ogg";

    /**
     * Real display size in pixels, refreshed on rotation; it is used for centering, drag limits
     * and the half-size screenshot request.
     */
    protected int _screenWidth;
    protected int _screenHeight;
    protected int _statusBarHeight;
    /**
     * Panel size measured at the start of each touch, used to keep the whole panel on screen while
     * it is dragged.
     */
    protected int _thisWidth;
    protected int _thisHeight;

    /**
     * Distance in pixels the panel must move from its start point before a touch counts as a drag.
     */
    protected final int MOVING_START_THRESHOLD = 50;

    protected final ComposerAttachmentRule _attachmentRule;

    protected WindowManager _windowManager;
    protected Timer _recodingTimer;
    protected MediaPlayer _mediaPlayer;
    protected SoundPool _soundPool;
    protected ScreenRecorderThread _screenRecorderThread;
    protected long _startTimeMillis = 0;
    protected boolean _isRecording = false;

    /**
     * Screenshots and videos are counted separately for the two badges, and checkOverFlow adds
     * them together.
     */
    protected int _numberOfFiles = 0;
    protected int _numberOfRecordingFiles = 0;

    protected OrientationEventListener _orientationListener;
    /**
     * Holds both screenshot and video paths in the order they were saved; this exact list is what
     * the callback receives.
     */
    protected final List<String> _screenShotPathList = new ArrayList<>();
    protected ScreenCaptureCallback _screenCaptureCallback = null;
    protected AudioManager _audioManager;
    protected final WindowManager.LayoutParams _controlerParams;
    protected final View _mainView;
    protected final View _screenRecordingStopView;
    protected final View _normalView;
    protected final View _screenRecordButton;
    protected final View _screenCaptureButton;
    protected final View _completeButton;
    protected final TextView _recordingCountTextView;
    protected final TextView _captureCountTextView;
    protected final TextView _recodingTextView;

    protected final View _borderView;
    protected final View _cameraSplashLayout;
    protected final View _cameraSplashView;
    /**
     * Path of the last screenshot that was saved, or null when the last save failed.
     */
    protected String _newFile = null;

    SemDesktopModeManager desktopModeManager;
    SemDesktopModeManager.EventListener eventListener;

    /**
     * The Activity passed in must be a ReportActivity, because the desktop-mode listener casts it
     * to close the tools. Every receiver and listener registered here stays active until destroy()
     * runs.
     */
    public ScreenGathering(Activity context, ScreenCaptureCallback screenCaptureCallback, ComposerAttachmentRule attachmentRule) {
        super(context);

        _baseContext = context.getBaseContext();
        _context = context;
        // On API levels above 23, any change in desktop mode removes the capture tools through
        // ReportActivity.
        if (Build.VERSION.SDK_INT > 23) {
            desktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
            eventListener = new SemDesktopModeManager.EventListener() {
                @Override
                public void onDesktopModeChanged(boolean b) {
                    ((ReportActivity) context).removeScreenCaptureTools();
                }
                @Override
                public void onDesktopDockConnectionChanged(boolean b) {}
            };
            SemDesktopModeManager.registerListener(eventListener);
        }

        // Screen-state broadcasts let the overlay hide its border and stop a running recording
        // when the display turns off.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        _context.registerReceiver(_screenStatusReceiver, filter);
        _attachmentRule = attachmentRule;

        _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

        this._screenCaptureCallback = screenCaptureCallback;
        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);

        // SoundPool.Builder exists only from Lollipop, so older devices keep _soundPool null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()).build();
        }

        // The display size has to be known before the panel is measured and centred below.
        getScreenWidthHeight();

        _mainView = inflate(_context, 2130969393, null);
        _borderView = inflate(context, com.samsung.android.loyalty.R.layout.common_view_capture_border, null);

        _cameraSplashLayout = _borderView.findViewById(com.samsung.android.loyalty.R.id.splashLayout);
        _cameraSplashView = _borderView.findViewById(com.samsung.android.loyalty.R.id.cameraSplashView);

        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);

        // The panel wraps its content and never takes focus, so key input still goes to the app
        // below. FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE events, which the touch listener
        // passes on by returning false.
        _controlerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With START|TOP gravity, x and y are offsets from the top-left corner, which is what the
        // centering and drag clamping assume.
        _controlerParams.gravity = Gravity.START | Gravity.TOP;
        // The border covers the whole screen, and without FLAG_NOT_TOUCHABLE or NOT_FOCUSABLE it
        // keeps the default window input flags.
        WindowManager.LayoutParams borderParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );
        // The extra overlay flag is added to both windows only when reflection finds it;
        // getForceOverlayField returns -1 otherwise.
        if (Build.VERSION.SDK_INT >= 24) {
            int extensionFlag = getForceOverlayField();
            if(extensionFlag != -1) {
                Log.d(_TAG, "semAddExtensionFlags");
                borderParams.semAddExtensionFlags(extensionFlag);
                _controlerParams.semAddExtensionFlags(extensionFlag);
            }
        }

        // When isDexMode() reports true, the full real display metrics replace the size; otherwise
        // the panel is measured so its size is known before it is centred.
        if(SecUtilityWrapper.isDexMode()) {
            Display display = _windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            _screenWidth = outMetrics.widthPixels;
            _screenHeight = outMetrics.heightPixels;
        } else {
            _mainView.measure(_screenWidth, _screenHeight);
        }
        // Centres the panel; e.g. on a 1080x2220 screen a 600x200 panel gets x = 540 - 300 = 240
        // and y = 1110 - 100 = 1010.
        _controlerParams.x = (_screenWidth / 2) - (_mainView.getMeasuredWidth() / 2);
        _controlerParams.y = (_screenHeight / 2) - (_mainView.getMeasuredHeight() / 2);
        // The border is added first, so the panel window added after it sits above the border.
        _windowManager.addView(_borderView, borderParams);
        _windowManager.addView(_mainView, _controlerParams);

        _screenRecordingStopView = _mainView.findViewById(com.samsung.android.loyalty.R.id.onRecordingFrameLayout);
        _normalView = _mainView.findViewById(com.samsung.android.loyalty.R.id.normalLinLayout);
        _screenRecordButton = _mainView.findViewById(android.support.design.R.id.button1);
        _screenCaptureButton = _mainView.findViewById(android.support.design.R.id.button2);
        _completeButton = _mainView.findViewById(android.support.design.R.id.button3);

        // The record button is hidden when isDexMode() is true on API levels above 26; showAllView
        // applies the same rule, so the button stays hidden after a capture.
        if(SecUtilityWrapper.isDexMode() && Build.VERSION.SDK_INT > 26) {
            _screenRecordButton.setVisibility(View.GONE);
        }
        _completeButton.setSelected(true);
        // One listener serves all four buttons. DOWN stores the start state, MOVE drags the panel,
        // and UP performs the click only if no drag happened.
        OnTouchListener onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!_isDragging) {
                            v.performClick();
                        }
                        _isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus the finger's raw travel
                        // since ACTION_DOWN.
                        _controlerParams.x = _initX + (int) (event.getRawX() - _initTouchX);
                        _controlerParams.y = _initY + (int) (event.getRawY() - _initTouchY);

                        // Outside isDexMode(), the panel is kept inside the screen: x stays in [0,
                        // screenWidth - panelWidth], and y stays in [0, screenHeight - panelHeight
                        // - statusBarHeight].
                        if(!SecUtilityWrapper.isDexMode()) {
                            if (_controlerParams.x < 0) {
                                _controlerParams.x = 0;
                            }

                            if (_controlerParams.y < 0) {
                                _controlerParams.y = 0;
                            }

                            if (_controlerParams.x > _screenWidth - _thisWidth) {
                                _controlerParams.x = _screenWidth - _thisWidth;
                            }

                            if (_controlerParams.y > _screenHeight - _thisHeight - _statusBarHeight) {
                                _controlerParams.y = _screenHeight - _thisHeight - _statusBarHeight;
                            }
                        }

                        // Straight-line distance from the start point; e.g. moving by (30, 40)
                        // gives exactly 50, which is not a drag yet, while (31, 40) gives about
                        // 50.6, which is.
                        if (Math.sqrt(
                                (_controlerParams.x - _initX) * (_controlerParams.x - _initX) +
                                        (_controlerParams.y - _initY) * (_controlerParams.y - _initY)) > MOVING_START_THRESHOLD) {
                            if (!_isDragging)
                                _isDragging = true;
                        }

                        // Until the threshold is passed the window is not moved, so a slightly
                        // shaky tap still stays a click.
                        if (_isDragging)
                            updateViewLayout(_mainView, _controlerParams);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        _thisWidth = _mainView.getMeasuredWidth();
                        _thisHeight = _mainView.getMeasuredHeight();
                        _initX = _controlerParams.x;
                        _initY = _controlerParams.y;
                        _initTouchX = event.getRawX();
                        _initTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        return false;
                }
                // Returning true consumes the event, so the click listeners only ever fire through
                // the performClick call above.
                return true;
            }
        };

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording starts only when the attachment limits leave room and no screenshot
                // sequence is running; the panel then switches to its stop-recording layout.
                if (view == _screenRecordButton) {
                    VocApplication.eventLog("570", "5711");
                    if (!checkOverFlow()) {
                        if (_isScreenCaptureComplete) {
                            _screenRecordingStopView.setVisibility(View.VISIBLE);
                            _normalView.setVisibility(View.GONE);
                            startRecording();
                        }
                    } else {
                        if (_context != null) {
                            Toast.makeText(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (view == _screenCaptureButton) {
                    VocApplication.eventLog("570", "5712");
                    // A screenshot fades out the border and all three buttons over 200 ms. It is
                    // the complete button's fade-out end that hides them and schedules the
                    // capture.
                    if (!checkOverFlow()) {
                        if (_isScreenCaptureComplete) {
                            _isScreenCaptureComplete = false;
                            showAndHideGatheringToolView(_borderView, false, null);
                            showAndHideGatheringToolView(_screenRecordButton, false, null);
                            showAndHideGatheringToolView(_screenCaptureButton, false, null);
                            showAndHideGatheringToolView(_completeButton, false, new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    showAllView(false);
                                    // Posting the capture runs it after the hide has been
                                    // processed, so the hidden controls are not on screen when it
                                    // is taken.
                                    _completeButton.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getScreenShot();
                                            cameraSplashAnimation(_cameraSplashView, true);
                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        }
                    } else {
                        _isScreenCaptureComplete = false;
                        if (_context != null) {
                            Toast.makeText(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (view == _completeButton) {
                    VocApplication.eventLog("570", "5713");
                    _mainView.setVisibility(View.GONE);
                    _borderView.setVisibility(View.GONE);
                    stopRecording();
                    for (String path : _screenShotPathList) {
                        _context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    }
                    if (_screenCaptureCallback != null) {
                        _screenCaptureCallback.screenShotPathTransfer(_screenShotPathList);
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setComponent(new ComponentName(VocApplication.getVocApplication().getApplicationInfo().packageName, ReportActivity.class.getName()));
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    VocApplication.getVocApplication().startActivity(intent);
                } else if (view == _screenRecordingStopView) {
                    VocApplication.eventLog("570", "5714");
                    stopRecording();
                }
            }
        };

        _screenRecordingStopView.setOnTouchListener(onTouchListener);
        _screenRecordingStopView.setOnClickListener(onClickListener);
        _screenRecordButton.setOnTouchListener(onTouchListener);
        _screenRecordButton.setOnClickListener(onClickListener);
        _screenCaptureButton.setOnTouchListener(onTouchListener);
        _screenCaptureButton.setOnClickListener(onClickListener);
        _completeButton.setOnTouchListener(onTouchListener);
        _completeButton.setOnClickListener(onClickListener);

        _recordingCountTextView = (TextView) _screenRecordButton.findViewById(com.samsung.android.loyalty.R.id.recordingCountTextView);
        _captureCountTextView = (TextView) _screenCaptureButton.findViewById(com.samsung.android.loyalty.R.id.captureCountTextView);
        _recodingTextView = (TextView) _screenRecordingStopView.findViewById(com.samsung.android.loyalty.R.id.recordingTimeTextView);

        // The count badges stay invisible until the first file of their kind is saved.
        _recordingCountTextView.setAlpha(0.0f);
        _captureCountTextView.setAlpha(0.0f);

        _screenRecordingStopView.setVisibility(View.GONE);
        _normalView.setVisibility(View.VISIBLE);
        _screenRecordingStopView.setAlpha(1.0f);

        // The identifier lookup returns 0 when the platform has no such dimen, and the status-bar
        // height then stays 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            _statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }

        runScreenOrientationObserver();
    }

    /**
     * Showing re-applies the rule that hides the record button when isDexMode() is true on API
     * levels above 26, so that button does not reappear there. Hiding always covers the border and
     * all three buttons.
     */
    private void showAllView(boolean show) {
        if (show) {
            _borderView.setVisibility(View.VISIBLE);
            if(SecUtilityWrapper.isDexMode() && Build.VERSION.SDK_INT > 26) {
                _screenRecordButton.setVisibility(View.GONE);
            }else{
                _screenRecordButton.setVisibility(View.VISIBLE);
            }
            _screenCaptureButton.setVisibility(View.VISIBLE);
            _completeButton.setVisibility(View.VISIBLE);
        } else {
            _borderView.setVisibility(View.GONE);
            _screenRecordButton.setVisibility(View.GONE);
            _screenCaptureButton.setVisibility(View.GONE);
            _completeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing after destroy() has cleared _windowManager, so late rotation or drag events
     * cannot touch removed windows.
     */
    protected void updateViewLayout(final View targetView, final WindowManager.LayoutParams param) {
        if (_windowManager != null) {
            if(targetView != null && param != null) {
                _windowManager.updateViewLayout(targetView, param);
            }
        }
    }

    /**
     * The sensor fires for small angle changes, so only a change of display rotation re-centres
     * the panel. preRotation starts at 0, so the first event in ROTATION_0 does nothing.
     */
    protected void runScreenOrientationObserver() {
        _orientationListener = new OrientationEventListener(_baseContext, SensorManager.SENSOR_DELAY_UI) {
            int preRotation = 0;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                int currentRotation = _windowManager.getDefaultDisplay().getRotation();
                switch (currentRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_180:
                    case Surface.ROTATION_270:
                        if (preRotation != currentRotation) {
                            // Width and height swap on rotation, so the real metrics are read
                            // again before the panel is centred.
                            getScreenWidthHeight();
                            _controlerParams.x = (_screenWidth / 2) - (_mainView.getMeasuredWidth() / 2);
                            _controlerParams.y = (_screenHeight / 2) - (_mainView.getMeasuredHeight() / 2);
                            updateViewLayout(_mainView, _controlerParams);
                        }
                        preRotation = currentRotation;
                        break;
                    default:
                        break;
                }
            }
        };

        _orientationListener.enable();
    }

    /**
     * No child is added to this group here, so there is nothing to lay out; the windows are placed
     * through their LayoutParams instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * getRealMetrics includes the system bars, so this is the full panel size of the display.
     */
    protected void getScreenWidthHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        _windowManager.getDefaultDisplay().getRealMetrics(dm);
        _screenWidth = dm.widthPixels;
        _screenHeight = dm.heightPixels;
    }

    /**
     * Plays a two-step flash: with forShowing true it fades v from 0 to 0.8 alpha over 125 ms.
     * When that ends it calls itself with false and fades from 0.8 to 0, so the sequence ends
     * after about 250 ms.
     */
    protected void cameraSplashAnimation(final View v, final boolean forShowing) {
        if (v == null) {
            return;
        }

        v.clearAnimation();

        Animation animation;
        if (forShowing) {
            _cameraSplashLayout.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0, 0.8f);
        } else {
            v.setAlpha(1);
            animation = new AlphaAnimation(0.8f, 0);
        }
        animation.setDuration(_animationTime);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second step's end is where the screenshot sequence finishes: the tools come
                // back and _isScreenCaptureComplete is set back to true.
                if (forShowing)
                    cameraSplashAnimation(_cameraSplashView, false);
                else {
                    v.setVisibility(GONE);
                    taskForAfterScreenShot();
                    _isScreenCaptureComplete = true;
                    _cameraSplashLayout.setVisibility(View.GONE);
                }
            }
        });
        v.startAnimation(animationSet);
    }

    /**
     * Runs at the end of the flash: shows the tools again, plays the shutter sound and puts the
     * current screenshot count, in the locale's digits, on the capture badge.
     */
    protected void taskForAfterScreenShot() {
        _normalView.setVisibility(VISIBLE);
        _borderView.setVisibility(View.VISIBLE);
        playSound(SoundType.SCREENSHOT);
        _captureCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfFiles));
        _captureCountTextView.setAlpha(1.0f);
        showAndHideGatheringToolView(_borderView, true, null);
        showAndHideGatheringToolView(_screenRecordButton, true, null);
        showAndHideGatheringToolView(_screenCaptureButton, true, null);
        showAndHideGatheringToolView(_completeButton, true, null);
    }

    /**
     * Fade animations last 200 ms. They do not change visibility themselves, so a caller that must
     * hide a view does so in the listener's onAnimationEnd, as the capture click does.
     */
    protected void showAndHideGatheringToolView(View v, boolean doForShow, final Animation.AnimationListener listener) {
        Animation animation;
        if (doForShow) {
            animation = AnimationUtils.loadAnimation(_baseContext, com.samsung.android.community.R.anim.fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(_baseContext, com.samsung.android.community.R.anim.fade_out);
        }

        if (animation != null) {
            animation.setDuration(200);
            v.startAnimation(animation);
            animation.setAnimationListener(listener);
        }
    }


    /**
     * Screen on or off hides the border; screen off also stops an active recording, whose result
     * then comes back through onStopRecording.
     */
    protected final BroadcastReceiver _screenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_borderView != null) {
                if (Objects.equals(Intent.ACTION_SCREEN_ON, intent.getAction()) || Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction())) {
                    _borderView.setVisibility(View.GONE);
                }

                if (Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction())) {
                    if (_isRecording) {
                        stopRecording();
                    }
                }
            }
        }
    };

    /**
     * Reads the desktop-mode state by reflection and returns true only when that state is enabled
     * and its display type equals DISPLAY_TYPE_STANDALONE. The dual-mode result is only logged,
     * and any missing method or field makes the result false.
     */
    private boolean isStandAloneDex() {
        Context appContext = _context.getApplicationContext();
        Object dexManager = appContext.getSystemService("desktopmode");
        if (dexManager != null) {
            try {
                Method getDesktopModeStateMethod = dexManager.getClass().getDeclaredMethod("getDesktopModeState");
                Object desktopModeState = getDesktopModeStateMethod.invoke(dexManager);
                Class<?> dmsClz = desktopModeState.getClass();

                Method getEnabledMothod = dmsClz.getDeclaredMethod("getEnabled");
                int isEnabl = (int) getEnabledMothod.invoke(desktopModeState);

                // Reading a static field with getInt ignores the object argument, so passing the
                // class object works here.
                int en = dmsClz.getDeclaredField("ENABLED").getInt(dmsClz);

                boolean isEnabled = false;
                if (en == isEnabl) {
                    isEnabled = true;
                }

                Method getDispalyTypeMethod = dmsClz.getDeclaredMethod("getDisplayType");
                int conn = (int) getDispalyTypeMethod.invoke(desktopModeState);

                boolean isDualMode = false;
                if (isEnabled == true && conn == dmsClz.getDeclaredField("DISPLAY_TYPE_DUAL").getInt(dmsClz)) {
                    isDualMode = true;
                }

                boolean isStandaloneMode = false;
                if (isEnabled == true && conn == dmsClz.getDeclaredField("DISPLAY_TYPE_STANDALONE").getInt(dmsClz)) {
                    isStandaloneMode = true;
                }

                Log.d("ScreenGathering", "isEnabled=" + isEnabled + ", isDualMode=" + isDualMode + ", isStandaloneMode=" + isStandaloneMode);
                if (isStandaloneMode == true) {
                    return true;
                }
            } catch (NoSuchFieldException e) {
                Log.e("ScreenGathering", "Device does not support dex3.0");
            } catch (NoSuchMethodException e) {
                Log.e("ScreenGathering", "Device does not support dex3.0");
            } catch (IllegalAccessException e) {
                Log.e("ScreenGathering", "Device does not support dex3.0");
            } catch (InvocationTargetException e) {
                Log.e("ScreenGathering", "Device does not support dex3.0");
            }
        } else {
            Log.e("ScreenGathering", "Device does not support dex 3.0");
        }
        return false;
    }

    /**
     * Requests a half-size capture, e.g. a 1080x2220 screen gives a 540x1110 request, through
     * whichever hidden SurfaceControl screenshot overload fits the mode and API level. A JPEG is
     * saved when the bitmap has a non-zero size. The tools are made visible again whether or not
     * the capture worked.
     */
    protected void getScreenShot() {
        int width = _screenWidth / 2;
        int height = _screenHeight / 2;
        int secFlag = 3;
        Bitmap screenBitmap = null;

        try {
            Class<?> surfaceControlClass;
            Object bitmap = null;
            // From Android P the reflected class is SemSurfaceControl; before that it is
            // SurfaceControl. A missing class throws into the catch below and leaves screenBitmap
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                surfaceControlClass = Class.forName("android.view.SemSurfaceControl");
            } else {
                surfaceControlClass = Class.forName("android.view.SurfaceControl");
            }
            if (surfaceControlClass != null) {
                // When isDexMode() is true but isStandAloneDex() is false, the capture targets a
                // display through the longer overloads; otherwise the default display is captured
                // according to its rotation.
                if (SecUtilityWrapper.isDexMode() && !isStandAloneDex()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, new Rect(), width, height, 20000, 189999, false, secFlag);
                        }
                    } else {
                        Method method = surfaceControlClass.getMethod("getBuiltInDisplay", int.class);
                        IBinder binder = null;
                        if (method != null) {
                            // 0 : main display, 1 : hdmi display
                            binder = (IBinder) method.invoke(null, 1);
                        }

                        // The binder from getBuiltInDisplay is passed on even when it is null.
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", IBinder.class, Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, binder, new Rect(), width, height, 20000, 189999, false, 0);
                        }
                    }
                } else {
                    // ROTATION_0 uses the plain width and height overload, and the other rotations
                    // pass their own last integer argument to the longer overload.
                    int display = _windowManager.getDefaultDisplay().getRotation();
                    if (display == Surface.ROTATION_0) {
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", int.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, width, height);
                        }
                    } else if (display == Surface.ROTATION_90) {
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, new Rect(), width, height, 0, 189999, false, 3);
                        }
                    } else if (display == Surface.ROTATION_180) {
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, new Rect(), width, height, 0, 189999, false, 2);
                        }
                    } else if (display == Surface.ROTATION_270) {
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod != null) {
                            bitmap = screenshotMethod.invoke(null, new Rect(), width, height, 0, 189999, false, 1);
                        }
                    }
                }
                if (bitmap != null) {
                    screenBitmap = (Bitmap) bitmap;
                }
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        if (screenBitmap != null && screenBitmap.getWidth() > 0 && screenBitmap.getHeight() > 0) {
            String filePIPath = getDirectory();
            Long tsLong = System.currentTimeMillis();
            // Names are Screenshot_ plus the current time in milliseconds with a .jpg extension,
            // which makes saveFile write a JPEG.
            String fileName = "Screenshot_" + Math.abs(tsLong) + ".jpg";

            _newFile = saveFile(filePIPath, fileName, screenBitmap);
            if (_newFile != null) {
                _numberOfFiles++;
                // The path joins the same list that also receives video paths in onStopRecording.
                synchronized (_screenShotPathList) {
                    _screenShotPathList.add(_newFile);
                }
            } else {
                Log.e(_TAG, "File is Not Exist!!");
            }
        } else {
            Log.e(_TAG, "Screenshot Error Occured!!");
        }

        showAllView(true);
    }

    /**
     * Returns DCIM/Screenshots on public external storage and tries to create it if needed. A
     * failed mkdirs is ignored, so the path is returned even when the folder is missing.
     */
    private String getDirectory() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";

        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            Log.e(_TAG, e.toString());
        }

        return path;
    }

    /**
     * Writes target into path/fileName in the format picked from the text after the last dot. It
     * returns the full path on success and null when opening or writing the file fails.
     */
    protected String saveFile(String path, String fileName, Bitmap target) {
        boolean isSaveOk = false;
        String fileExtention = fileName.substring(fileName.lastIndexOf(".") + 1);

        File dir = new File(path);

        // A failed mkdirs is only logged; the FileOutputStream below then fails and the method
        // returns null.
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                Log.d(_TAG, "Directory Created");
            } else {
                Log.e(_TAG, "Fail Directory Create");
            }
        }

        path = dir.getPath() + "/" + fileName;

        try (
                FileOutputStream fos = new FileOutputStream(path);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
        ) {
            // PNG is lossless, so its quality argument of 0 has no effect; JPEG is written at
            // quality 100.
            if (fileExtention.equalsIgnoreCase("png")) {
                target.compress(Bitmap.CompressFormat.PNG, 0, bos);
            } else if (fileExtention.equalsIgnoreCase("jpg")) {
                target.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            // The try-with-resources block closes bos and then fos after this flush, whether or
            // not an exception was thrown.
            bos.flush();

            isSaveOk = true;
        } catch (FileNotFoundException e) {
            Log.e(_TAG, "file not found exception for saving file");
        } catch (IOException e) {
            Log.e(_TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(_TAG, "save exception ::: " + e);
        }

        if (!isSaveOk) {
            path = null;
        }

        return path;
    }

    /**
     * Plays the cue for type with a new MediaPlayer, first releasing any earlier one. A system
     * file is used when it exists on disk, and the asset-relative path otherwise.
     */
    protected void playSound(final SoundType type) {
        String targetSoundFilePath = "";
        switch (type) {
            case SCREENSHOT:
                targetSoundFilePath = SCREENSHOT_SOUND_FILE;
                if (!checkFileExistence(targetSoundFilePath)) {
                    targetSoundFilePath = SCREENSHOT_ASSET_SOUND_FILE;
                }
                break;
            case RECORDING_START:
                targetSoundFilePath = RECORDING_START_SOUND_FILE;
                if (!checkFileExistence(targetSoundFilePath)) {
                    targetSoundFilePath = RECORDING_START_ASSET_SOUND_FILE;
                }
                break;
            case RECORDING_FINISH:
                targetSoundFilePath = RECORDING_FINISH_SOUND_FILE;
                if (!checkFileExistence(targetSoundFilePath)) {
                    targetSoundFilePath = RECORDING_FINISH_ASSET_SOUND_FILE;
                }
                break;
            default:
                break;
        }

        final Uri uri = Uri.parse(targetSoundFilePath);
        if (uri != null) {
            // result is fixed at 1, so the player code below runs whenever the URI was parsed.
            int result = 1;
            if (result == 1) {
                // An earlier player is paused if still playing and then released, so only one cue
                // plays at a time.
                if (_mediaPlayer != null) {
                    try {
                        if (_mediaPlayer.isPlaying()) {
                            _mediaPlayer.pause();

                            if (_audioManager != null) {
                                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                                _audioFocusState = 2;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                    _mediaPlayer.release();
                }

                _audioFocusState = 1;
                // MediaPlayer.create returns null when the source cannot be opened or prepared;
                // that case is only logged, and _mediaPlayer stays null.
                _mediaPlayer = MediaPlayer.create(_context, uri);
                if (_mediaPlayer == null) {
                    Log.d(_TAG, "Media play is null");
                } else {
                    // When the cue finishes, audio focus is abandoned and _audioFocusState becomes
                    // 2.
                    _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (_audioManager != null) {
                                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                                _audioFocusState = 2;
                            }
                        }
                    });

                    try {
                        _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        _mediaPlayer.setLooping(false);
                        _mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Stops the current cue when another app takes audio focus, whether for good or briefly.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    stopSound();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Pauses a playing cue and abandons focus, then releases the player and clears the field, so a
     * second call does nothing.
     */
    protected void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = 2;
                    }
                }
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * True only for an existing path that is not a directory, so a folder with a sound file's name
     * still leads to the asset fallback.
     */
    protected boolean checkFileExistence(String fileName) {
        File file = new File(fileName);
        return file.exists() && !file.isDirectory();
    }

    /**
     * Starts a recording unless one is already running or the limits are reached. _isRecording
     * stays true until onStopRecording runs, so repeated taps before then are ignored.
     */
    protected void startRecording() {
        if (!_isRecording) {
            if (checkOverFlow()) {
                if (_context != null) {
                    Toast.makeText(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                _isRecording = true;
                playSound(SoundType.RECORDING_START);
                // The size starts as the app's display metrics and is scaled down to fit the
                // high-quality camcorder profile while keeping the aspect ratio.
                int width = _baseContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                int height = _baseContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

                try {
                    CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                    com.samsung.android.voc.common.util.Log.info(width + "*" + height + ", " + profile.videoFrameWidth + "*" + profile.videoFrameHeight);

                    // E.g. a 1440x2960 display with a 1920x1080 profile keeps the width, but the
                    // height is too large, so width = 1080 * 1440 / 2960 = 525 and height = 1080.
                    // When only the width is too large, the height is scaled instead.
                    if (width > profile.videoFrameWidth) {
                        height = profile.videoFrameWidth * height / width;
                        width = profile.videoFrameWidth;
                    } else if (height > profile.videoFrameHeight) {
                        width = profile.videoFrameHeight * width / height;
                        height = profile.videoFrameHeight;
                    }
                } catch (Exception e) {
                    com.samsung.android.voc.common.util.Log.error(e);
                }

                Long tsLong = System.currentTimeMillis();
                // Odd sizes lose one pixel so both are even, e.g. 525 becomes 524, because video
                // encoders commonly require even frame sizes.
                if ((width) % 2 == 1) {
                    width--;
                }
                if ((height) % 2 == 1) {
                    height--;
                }
                String fileName = "scare_video_" + "-" + width + "x" + height + "-" + Math.abs(tsLong) + ".mp4";
                File saveFile = new File(getDirectory(), fileName);
                // The file size cap comes from the attachment rule; the recorder calls
                // onStopRecording with its result when it stops.
                _screenRecorderThread = new ScreenRecorderThread(_context, this, width, height, 128000, 1, saveFile.getAbsolutePath(), _attachmentRule.getMaxVideoFileSize());
                _screenRecorderThread.start();

                // Starts the on-screen clock, which ticks every 1000 ms and also ends the
                // recording once it reaches one minute.
                startTimer(1000);
            }
        }
    }

    /**
     * Asks the recorder to quit and forgets it; the end of the recording is handled in
     * onStopRecording. A second call does nothing because the field is null.
     */
    protected void stopRecording() {
        if (_screenRecorderThread != null) {
            _screenRecorderThread.quit();
            _screenRecorderThread = null;
        }
    }

    @Override
    public void onStopRecording(final ScreenRecorderThread.ErrorType errorType, final String destinationFilePath) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(_TAG, "errorType=" + String.valueOf(errorType));
                if (_windowManager == null) {
                    stopTimer();
                    return;
                }
                switch (errorType) {
                    // A recording stopped for the size limit shows the video-limit message and
                    // falls through, so its file is kept and counted like a normal finish.
                    case ERROR_FULL:
                        if (_context != null) {
                            Toast.makeText(_context, _attachmentRule.getVideoLimitMsg(), Toast.LENGTH_LONG).show();
                        }
                    case ERROR_NONE:
                        _screenShotPathList.add(destinationFilePath);

                        _numberOfRecordingFiles++;
                        _recordingCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfRecordingFiles));
                        _recordingCountTextView.setAlpha(1.0f);
                        break;
                    // Any other error deletes the partly written file, and the count is left
                    // unchanged.
                    default:

                        File file = new File(destinationFilePath);
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            Log.d(_TAG, "empty file deleted : " + deleted);
                        }

                        break;
                }

                _normalView.setVisibility(View.VISIBLE);
                _screenRecordingStopView.setVisibility(View.GONE);
                stopTimer();

                // recording view size is small then record layout. so we should move controller layout upward.
                int thisPosition[] = new int[2];
                _mainView.getLocationOnScreen(thisPosition);
                int normalViewHeightPx = _normalView.getMeasuredHeight();
                // E.g. with a 2220 px screen, a 300 px normal layout and a 72 px status bar the
                // limit is 1848, so a panel whose top is at 1900 moves up to 1848.
                if (thisPosition[1] > _screenHeight - normalViewHeightPx - _statusBarHeight) {
                    _controlerParams.y = _screenHeight - normalViewHeightPx - _statusBarHeight;
                    updateViewLayout(_mainView, _controlerParams);
                }

                showAndHideGatheringToolView(_screenRecordButton, true, null);
                showAndHideGatheringToolView(_screenCaptureButton, true, null);
                showAndHideGatheringToolView(_completeButton, true, null);

                playSound(SoundType.RECORDING_FINISH);
                // Cleared last, so a new recording cannot start before the UI has been restored.
                _isRecording = false;
            }
        });
    }

    /**
     * The argument is used as the tick period in milliseconds, starting without delay. Each tick
     * runs on the Timer thread and posts the display update to the UI thread.
     */
    protected void startTimer(long seconds) {
        _startTimeMillis = System.currentTimeMillis();

        _recodingTimer = new Timer();
        TimerTask _secTimerCallBack = new TimerTask() {
            @Override
            public void run() {
                Runnable timerAction = new Runnable() {
                    @Override
                    public void run() {
                        // Elapsed time is shown as mm:ss; e.g. 75,000 ms gives 75 s, which is
                        // shown as "01:15".
                        int recordingSecond = (int) ((System.currentTimeMillis() - _startTimeMillis) / 1000);
                        int m = recordingSecond / 60;
                        int s = recordingSecond % 60;
                        String time = String.format("%02d:%02d", m, s);
                        _recodingTextView.setText(time);

                        // At 60 s m becomes 1, e.g. 59,999 ms still shows "00:59". The limit
                        // message is then shown and the recorder is asked to stop.
                        if (m >= 1) {
                            if (_context != null) {
                                Toast.makeText(_context, String.format(_context.getString(2131362722), 60), Toast.LENGTH_SHORT).show();
                            }
                            stopRecording();
                        }
                    }
                };

                _recodingTextView.post(timerAction);
            }
        };

        _recodingTimer.scheduleAtFixedRate(_secTimerCallBack, 0, seconds);
    }

    /**
     * Cancels the clock started by startTimer. onStopRecording calls it once a recording has
     * ended.
     */
    protected void stopTimer() {
        _recodingTimer.cancel();
    }

    /**
     * Undoes everything the constructor set up: receivers, windows, the sound pool, the
     * orientation listener and the desktop-mode listener. Counts and saved paths are reset, and
     * any recording or sound is stopped.
     */
    public void destroy() {
        if (_handler != null) {
            // Pending posts are dropped first; a stop result posted after this only stops the
            // timer, because _windowManager is null by then.
            _handler.removeCallbacksAndMessages(null);
        }

        if (_context != null && _screenStatusReceiver != null) {
            _context.unregisterReceiver(_screenStatusReceiver);
        }
        // The path list is cleared in place, and it is the same list object that
        // screenShotPathTransfer received.
        _numberOfFiles = 0;
        _numberOfRecordingFiles = 0;
        _screenShotPathList.clear();
        stopRecording();
        stopSound();

        try {
            if (_windowManager != null) {
                _windowManager.removeView(_mainView);
                _windowManager.removeView(_borderView);
                // Clearing _windowManager makes updateViewLayout do nothing from now on and sends
                // a late onStopRecording down its early-return branch.
                _windowManager = null;
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (_soundPool != null) {
                _soundPool.release();
                _soundPool = null;
            }
        }

        if (_orientationListener != null) {
            _orientationListener.disable();
            _orientationListener = null;
        }

        if (Build.VERSION.SDK_INT > 23 && desktopModeManager != null) {
            SemDesktopModeManager.unregisterListener(eventListener);
        }
    }

    /**
     * True when the files saved this session use up the remaining attachment count, e.g. 2
     * screenshots and 1 video with 3 slots left, or when their total size reaches the remaining
     * size allowance.
     */
    protected boolean checkOverFlow() {
        return _numberOfFiles + _numberOfRecordingFiles >= _attachmentRule.getRemainAttachFileCount() ||
                _attachmentRule.getCapacity(_screenShotPathList) >= _attachmentRule.getRemainAttachFileSize();
    }

    /**
     * Gets the live list of saved screenshot and video paths when the complete button is tapped;
     * destroy() clears that same list later.
     */
    public interface ScreenCaptureCallback {
        void screenShotPathTransfer(List<String> list);
    }

    /**
     * Selects which cue playSound plays: the shutter for screenshots, or the start or stop tone
     * for recordings.
     */
    protected enum SoundType {
        SCREENSHOT,
        RECORDING_START,
        RECORDING_FINISH
    }

    /**
     * Reads SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY from WindowManager.LayoutParams by
     * reflection. It returns the field's value when the field exists and is an int, and -1 when it
     * is absent, not an int or not accessible.
     */
    private int getForceOverlayField() {
        int forceOverlayField = -1;
        try {
            Field f = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            Class<?> type = f.getType();
            if(type == int.class) {
                forceOverlayField = f.getInt(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return forceOverlayField;
    }
}
