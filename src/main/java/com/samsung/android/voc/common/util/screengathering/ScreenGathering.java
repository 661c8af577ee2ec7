/*
 * Shows a floating overlay controller with screenshot, screen-record and done buttons, plus a
 * full-screen border, both added directly to the window manager. A shutter tap fades the tools
 * out, grabs the screen through reflected platform screenshot calls, saves a JPEG under
 * DCIM/Screenshots and plays a flash animation before bringing the tools back. A record tap starts
 * a ScreenRecorderThread with a size scaled to the high-quality camcorder profile, and a
 * one-second timer that stops it at one minute. The result comes back through onStopRecording,
 * which is posted to the main thread. Every saved image and video path goes into
 * _screenShotPathList, and together with _numberOfFiles and _numberOfRecordingFiles it is checked
 * against the AttachmentRule limits before each new item. The done button hands the list to the
 * callback and reopens the target URI; destroy must be called afterwards to remove the overlays
 * and release receivers, sound and the orientation listener.
 */
package com.samsung.android.voc.common.util.screengathering;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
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
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.view.SemWindowManager;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenGathering extends ViewGroup implements ScreenRecorderThread.IScreenRecorderListener {

    /**
     * Log tag shared by every log call in the class, including the static takeScreenshotQ.
     */
    protected static final String _TAG = ScreenGathering.class.getSimpleName();

    /**
     * Written as AUDIOFOCUS_GAIN just before a sound starts, and as AUDIOFOCUS_GAIN_TRANSIENT
     * whenever focus is abandoned; it starts at -1 until the first sound.
     */
    protected int _audioFocusState = -1;

    /**
     * Becomes true once a touch has moved the controller more than MOVING_START_THRESHOLD pixels
     * from where it started; while true, the lift of the finger is not treated as a click.
     */
    protected boolean _isDragging = false;

    protected OrientationEventListener _orientationListener;

    /**
     * Main-looper handler so onStopRecording can update views from whatever thread invokes it;
     * destroy drops anything still queued here.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());

    /**
     * Cleared when the shutter is pressed and set again only when the splash fade-out ends, so
     * record and shutter taps during a capture are ignored.
     */
    protected boolean _isScreenCaptureComplete = true;

    /**
     * Milliseconds for each half of the splash flash, so a full fade in and fade out takes about
     * 250 ms.
     */
    protected final int _animationTime = 125;
    /**
     * On API levels above 28 this holds the projection taken from ScreenRecordingService for the
     * current recording; onStopRecording clears it.
     */
    private MediaProjection mediaProjection = null;
    /**
     * Registered on the projection so that the system stopping the projection ends the recording
     * through finishRecording.
     */
    private MediaProjection.Callback mediaProjectionCallback = null;

    /**
     * Sound files on the device are tried first; playSound falls back to the matching
     * asset-relative path when the file is missing or is a directory.
     */
    protected final String SCREENSHOT_SOUND_FILE                = "/system/media/audio/ui/camera_click.ogg";
    protected final String RECORDING_START_SOUND_FILE           = "/system/media/audio/ui/Cam_Start.ogg";
    protected final String RECORDING_FINISH_SOUND_FILE          = "/system/media/audio/ui/Cam_Stop.ogg";
    protected final String SCREENSHOT_ASSET_SOUND_FILE          = "raw/sound/camera_click.ogg";
    protected final String RECORDING_START_ASSET_SOUND_FILE     = "raw/sound/Cam_Start.ogg";
    protected final String RECORDING_FINISH_ASSET_SOUND_FILE    = "raw/sound/Cam_Stop.ogg";

    protected MediaPlayer _mediaPlayer;
    protected AudioManager _audioManager;

    /**
     * Chooses which start, finish or shutter sound pair playSound resolves.
     */
    protected enum SoundType {
        SCREENSHOT, RECORDING_START, RECORDING_FINISH
    }

    /**
     * Straight-line distance in pixels, measured on the window position, that a touch must move
     * before it counts as a drag.
     */
    protected final int MOVING_START_THRESHOLD = 50;

    /**
     * Controller size read at ACTION_DOWN and used as the right and bottom clamp margin while
     * dragging.
     */
    protected int _thisHeight;
    protected int _thisWidth;
    /**
     * Status bar height from the framework dimension, or 0 when that resource is not found; it
     * keeps the controller's bottom edge above that strip.
     */
    protected int _statusBarHeight;
    /**
     * Window position of the controller when the touch went down; drag offsets are added to it.
     */
    protected int _initX;
    protected int _initY;

    /**
     * Raw screen coordinates of the touch-down point, used to compute the drag delta.
     */
    protected float _initTouchX;
    protected float _initTouchY;

    protected WindowManager _windowManager;
    /**
     * Layout of the floating controller window; its x and y change during drags, on rotation and
     * when the controller is pushed back on screen after recording.
     */
    protected final WindowManager.LayoutParams _controlerParams;

    /**
     * Splash container inside the border view; it is visible only while the capture flash runs.
     */
    protected final View _cameraSplashLayout;
    protected final View _cameraSplashView;

    /**
     * Real display size in pixels, re-read on rotation; the constructor may swap the two values in
     * landscape.
     */
    protected int _screenWidth;
    protected int _screenHeight;

    /**
     * Layout holding the record, shutter and done buttons, shown whenever no recording is running.
     */
    protected final View _normalView;

    protected final View _screenRecordButton;

    protected final View _screenCaptureButton;

    /**
     * Stop control shown in place of _normalView during a recording; a tap on it ends the
     * recording.
     */
    protected final View _screenRecordingStopView;

    protected final View _completeButton;

    protected final ImageView _stopBackgroundImage;


    /**
     * Receives the collected image and video paths when the user finishes.
     */
    protected ScreenCaptureCallback _screenCaptureCallback;
    protected final View _mainView;

    protected final View _borderView;

    /**
     * The base context supplies the window manager, orientation sensor and animations, while
     * _context, the activity itself, is used for receivers, services, toasts and sounds.
     */
    protected final Context _baseContext;
    protected final Context _context;

    /**
     * Recorder for the running session; it is non-null from startRecording until stopRecording
     * quits it.
     */
    protected ScreenRecorderThread _screenRecorderThread;

    /**
     * Wall-clock start of the recording, from which the timer derives the elapsed mm:ss text.
     */
    protected long _startTimeMillis = 0;

    protected final TextView _recodingTextView;

    protected final TextView _captureCountTextView;

    protected final TextView _recordingCountTextView;

    /**
     * Single-stream SoundPool built for notification usage and released in destroy.
     */
    protected SoundPool _soundPool;

    /**
     * Implemented by the caller to receive every saved screenshot and video path when the user
     * finishes.
     */
    public interface ScreenCaptureCallback {
        void screenShotPathTransfer(List<String> screenShotPathList);
    }

    /**
     * Ticks once per second while recording; a new Timer is created on every start because a
     * cancelled one cannot be reused.
     */
    protected Timer _recodingTimer;

    /**
     * Set at the start of startRecording and cleared only after onStopRecording has restored the
     * UI, so a second start while a stop is still pending is rejected.
     */
    protected boolean _isRecording = false;

    /**
     * Path of the most recently saved screenshot, or null when the last save failed.
     */
    protected String _newFile = null;
    /**
     * Counts of saved screenshots and recordings; their sum is compared with the remaining
     * attachment count in checkOverFlow.
     */
    protected int _numberOfFiles = 0;
    protected int _numberOfRecordingFiles = 0;

    /**
     * Paths of saved screenshots and videos in the order they were produced; its contents are
     * handed to the callback and measured by the attachment rule.
     */
    protected final List<String> _screenShotPathList = new ArrayList<>();

    /**
     * URI opened with ACTION_VIEW when the session finishes.
     */
    private ActionUri _targetUri;
    /**
     * 첨부파일 관리 룰.
     */
    protected final AttachmentRule _attachmentRule;

    /**
     * Set by finishRecording while a recorder runs, so that onStopRecording calls finish once the
     * recording has been cleaned up.
     */
    private boolean finishOnRecordingStop = false;
    /**
     * Makes finish run its work at most once per instance.
     */
    private boolean finishing = false;

    /**
     * Screen on or off hides the border overlay, and the screen going off during a recording stops
     * it; USER_PRESENT is registered but falls through both checks.
     */
    protected final BroadcastReceiver _screenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_borderView == null) return;
            if (Objects.equals(Intent.ACTION_SCREEN_ON, intent.getAction()) ||
                    Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction())) {
                _borderView.setVisibility(View.GONE);
            }
            if (Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction()) && _isRecording) {
                stopRecording();
            }
        }
    };

    /**
     * The callback is invoked before the target activity is started, so the caller already holds
     * the path list when that activity resumes. The flags go in a "launchFlags" extra and are not
     * set on the intent itself, and FLAG_ACTIVITY_NEW_TASK is needed because the start goes
     * through the application context rather than an activity.
     */
    private void recallMainActivity() {
        Log.i(_TAG, "enter");
        if (_screenCaptureCallback != null) {
            _screenCaptureCallback.screenShotPathTransfer(_screenShotPathList);

        }
        if (Build.VERSION.SDK_INT > 28) { // Q and later
            _context.stopService(new Intent(_context, ScreenRecordingService.class));
        }
        String action = _targetUri.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        intent.putExtra("launchFlags", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.getApplicationContext().startActivity(intent);
    }


    /**
     * Only a permanent or transient loss of audio focus stops the current sound; gains and a
     * failed request are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = focusChange -> {
        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            stopSound();
            break;
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            break;
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            break;
        case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
            break;
        }
    };

    public ScreenGathering(Activity activity, ActionUri targetUri, ScreenCaptureCallback callback, AttachmentRule rule) {
        super(activity);
        // The static stop request is shared by all instances, so a new session starts with it
        // cleared.
        sStopRecordingRequested = false;
        _baseContext = activity.getBaseContext();
        _context = activity;
        _targetUri = targetUri;

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        Log.d(_TAG, "register Receiver");
        // Unregistered in destroy, which catches the exception thrown if it is already gone.
        _context.registerReceiver(_screenStatusReceiver, filter);

        _attachmentRule = rule;
        _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        _screenCaptureCallback = callback;
        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);
        // The SoundPool is limited to one stream and uses notification audio attributes.
        final AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        _soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes((audioAttributes)).build();
        // Runs after _windowManager is assigned just above, so the real display size is available
        // for centering.
        getScreenWidthHeight();

        _mainView = View.inflate(activity, R.layout.common_view_screen_gathering, null);
        _borderView = View.inflate(activity, R.layout.common_view_capture_border, null);
        _cameraSplashLayout = _borderView.findViewById(R.id.splashLayout);
        _cameraSplashView = _borderView.findViewById(R.id.cameraSplashView);

        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);

        // The controller window wraps its content and is not focusable, so the app underneath
        // keeps key input, while FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for touches
        // elsewhere.
        _controlerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );

        // With START|TOP gravity, x and y are offsets from the top-left corner, which the
        // centering and clamping math relies on.
        _controlerParams.gravity = Gravity.START | Gravity.TOP;

        // The border covers the whole screen, including the area behind the system bars.
        WindowManager.LayoutParams borderParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );

        // On Nougat and later, the extension flag is applied to both windows only when the
        // reflected field exists as an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int key = getForceOverlayField();
            if (key != -1) {
                Log.d(_TAG, "semAddExtensionFlags");
                borderParams.semAddExtensionFlags(key);
                _controlerParams.semAddExtensionFlags(key);
            }
        }

        // Measures the controller before it is attached so getMeasuredWidth and getMeasuredHeight
        // can be used to center it.
        _mainView.measure(_screenWidth, _screenHeight);

        // Outside multi-window mode in landscape, the two values read earlier are swapped; for
        // example 1080 by 2340 becomes 2340 by 1080.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !((Activity)_context).isInMultiWindowMode()) && _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int tmp = _screenHeight;
            _screenHeight = _screenWidth;
            _screenWidth = tmp;
        }

        // Centers the controller; for example, a screen width of 1080 and a view width of 300 give
        // x = 540 - 150 = 390.
        _controlerParams.x = _screenWidth / 2 - _mainView.getMeasuredWidth() / 2;
        _controlerParams.y = _screenHeight / 2 - _mainView.getMeasuredHeight() / 2;

        // The border is added before the controller so the controller window sits above it.
        _windowManager.addView(_borderView, borderParams);
        _windowManager.addView(_mainView, _controlerParams);

        _screenRecordingStopView = _mainView.findViewById(R.id.onRecordingFrameLayout);
        _stopBackgroundImage = _mainView.findViewById(R.id.screen_capture_ic_stop_bg_image);
        _normalView = _mainView.findViewById(R.id.normalLinLayout);
        _screenRecordButton = _mainView.findViewById(R.id.button1);
        _screenCaptureButton = _mainView.findViewById(R.id.button2);
        _completeButton = _mainView.findViewById(R.id.button3);

        AccessibilityUtil.setAccessibilityElementTypeToButton(_screenRecordButton);
        AccessibilityUtil.setAccessibilityElementTypeToButton(_screenCaptureButton);
        AccessibilityUtil.setAccessibilityElementTypeToButton(_completeButton);

        // A single touch listener serves all four buttons. Its return value of true consumes the
        // event stream, so clicks happen only through the explicit performClick on ACTION_UP.
        View.OnTouchListener touchListener = (view, event) -> {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                _thisWidth = _mainView.getMeasuredWidth();
                _thisHeight = _mainView.getMeasuredHeight();

                _initX = _controlerParams.x;
                _initY = _controlerParams.y;

                _initTouchX = event.getRawX();
                _initTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // New position is the start position plus the raw finger movement since
                // touch-down.
                _controlerParams.x = _initX + (int) (event.getRawX() - _initTouchX);
                _controlerParams.y = _initY + (int) (event.getRawY() - _initTouchY);
                // Keeps the controller on screen; for example, a screen width of 1080 and a view
                // width of 300 cap x at 780, and y is additionally kept clear of the status bar
                // height.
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
                // The distance is measured after clamping, so pushing against an edge does not add
                // to it.
                double dist = Math.sqrt((_controlerParams.x - _initX) * (_controlerParams.x - _initX) + (_controlerParams.y - _initY) * (_controlerParams.y - _initY));
                if (dist > MOVING_START_THRESHOLD && !_isDragging) {
                    _isDragging = true;
                }
                // The window is moved only after the threshold is crossed, so small finger jitter
                // on a tap leaves it in place.
                if (_isDragging) {
                    updateViewLayout(_mainView, _controlerParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never became a drag is turned into a click, which runs
                // clickListener for that button.
                if (!_isDragging) {
                    view.performClick();
                }
                _isDragging = false;
                break;
            // Touches outside the window are reported as not handled.
            case MotionEvent.ACTION_OUTSIDE:
                return false;
            }

            return true;
        };

        // One click listener is shared by the four buttons and dispatches on which view was
        // tapped.
        View.OnClickListener clickListener = (view) -> {
            if (view.equals(_screenRecordButton)) {
                // When the count or size limit is already reached, the tap shows the rule's limit
                // message instead of recording.
                if (checkOverFlow()) {
                    ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
                } else if (_isScreenCaptureComplete) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_RECORD);
                    // The UI switches to the stop control before startRecording, which switches it
                    // back if no media projection is available.
                    _screenRecordingStopView.setVisibility(View.VISIBLE);
                    Drawable drawable = _baseContext.getApplicationContext().getResources().getDrawable(R.drawable.screen_capture_ic_stop_bg);
                    _stopBackgroundImage.setImageDrawable(drawable);
                    _normalView.setVisibility(View.GONE);
                    startRecording();
                }
            } else if (view.equals(_screenCaptureButton)) {
                if (checkOverFlow()) {
                    _isScreenCaptureComplete = false;
                    ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
                } else if (_isScreenCaptureComplete) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_SHUTTER);
                    _isScreenCaptureComplete = false;
                    // All tools fade out, and only the done button's fade carries a listener, so
                    // the capture starts once that 200 ms fade ends. The views are then set GONE
                    // and the capture is posted so it runs after the visibility change is
                    // processed, followed by the splash flash.
                    showAndHideGatheringToolView(_borderView, false, null);
                    showAndHideGatheringToolView(_screenRecordButton, false, null);
                    showAndHideGatheringToolView(_screenCaptureButton, false, null);
                    showAndHideGatheringToolView(_completeButton,
                            false,
                            new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation arg0) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {
                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    showAllView(false);
                                    _completeButton.post(() -> {
                                        getScreenShot();
                                        cameraSplashAnimation(_cameraSplashView, true);
                                    });
                                }
                            });
                }
            } else if (view.equals(_completeButton)) {
                // The done button ends the session through finish.
                finish();
            } else if (view.equals(_screenRecordingStopView)) {
                // A tap on the stop control ends the recording; the UI is restored later in
                // onStopRecording.
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_STOP);
                stopRecording();
            }
        };

        // Each button gets the drag listener and the click listener, so every part of the
        // controller can both be dragged and be tapped.
        _screenRecordingStopView.setOnTouchListener(touchListener);
        _screenRecordingStopView.setOnClickListener(clickListener);
        _screenRecordButton.setOnTouchListener(touchListener);
        _screenRecordButton.setOnClickListener(clickListener);
        _screenCaptureButton.setOnTouchListener(touchListener);
        _screenCaptureButton.setOnClickListener(clickListener);
        _completeButton.setOnTouchListener(touchListener);
        _completeButton.setOnClickListener(clickListener);

        // The count badges stay transparent until the first screenshot or recording is saved.
        _recordingCountTextView = _screenRecordButton.findViewById(R.id.recordingCountTextView);
        _captureCountTextView = _screenCaptureButton.findViewById(R.id.captureCountTextView);
        _recodingTextView = _screenRecordingStopView.findViewById(R.id.recordingTimeTextView);

        _recordingCountTextView.setAlpha(0);
        _captureCountTextView.setAlpha(0);

        // The controller starts in its idle state, with the button row shown and the stop control
        // hidden.
        _screenRecordingStopView.setVisibility(View.GONE);
        _stopBackgroundImage.setImageDrawable(null);
        _normalView.setVisibility(View.VISIBLE);
        _screenRecordingStopView.setAlpha(1);

        // Looks up the framework status_bar_height dimension; a result of 0 means not found and
        // leaves the height at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            _statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        runScreenOrientationObserver();
        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, null);
        // On API levels above 28, the service is started here; startRecording later asks it for
        // the media projection.
        if (Build.VERSION.SDK_INT > 28) { // Q and later
            _context.startService(new Intent(_context, ScreenRecordingService.class));
        }
        // The controller stays hidden until updateCaptureTool is called.
        _mainView.setVisibility(GONE);
    }

    /**
     * Sets the border and the three buttons to VISIBLE or GONE at once, without animation.
     */
    private void showAllView(boolean isShow) {

        if (isShow) {
            _borderView.setVisibility(VISIBLE);
            _screenRecordButton.setVisibility(VISIBLE);
            _screenCaptureButton.setVisibility(VISIBLE);
            _completeButton.setVisibility(VISIBLE);
        } else {
            _borderView.setVisibility(GONE);
            _screenRecordButton.setVisibility(GONE);
            _screenCaptureButton.setVisibility(GONE);
            _completeButton.setVisibility(GONE);
        }

    }

    /**
     * Does nothing once destroy has set _windowManager to null, so late drags or callbacks cannot
     * touch removed windows.
     */
    protected void updateViewLayout(View v, WindowManager.LayoutParams param) {
        if (_windowManager != null && v != null && param != null) {
            _windowManager.updateViewLayout(v, param);
        }
    }


    /**
     * Lays out nothing; the visible views are added to the window manager and not to this group.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * The sensor reports often, so each event reads the display rotation and re-centers the
     * controller only when that rotation differs from the last one seen. preRotation starts at
     * ROTATION_0, so a first event at rotation 0 does not re-center.
     */
    protected void runScreenOrientationObserver() {

        _orientationListener = new OrientationEventListener(_baseContext, SensorManager.SENSOR_DELAY_UI) {
            int preRotation = Surface.ROTATION_0;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotation = _windowManager.getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0
                        || rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_180
                        || rotation == Surface.ROTATION_270) {
                    if (preRotation != rotation) {
                        Log.d(_TAG, "preRotation: " + preRotation + ", rotation: " + rotation);
                        updateCaptureToolPosition();
                    }
                    preRotation = rotation;
                }
            }
        };
        _orientationListener.enable();
    }

    /**
     * Re-reads the real display size and centers the controller in it, using the current measured
     * size.
     */
    private void updateCaptureToolPosition() {
        getScreenWidthHeight();
        _controlerParams.x = _screenWidth / 2 - _mainView.getMeasuredWidth() / 2;
        _controlerParams.y = _screenHeight / 2 - _mainView.getMeasuredHeight() / 2;
        updateViewLayout(_mainView, _controlerParams);
    }

    /**
     * Runs a two-phase flash: a fade from 0 to 0.8 alpha, whose end handler starts a fade from 0.8
     * back to 0 on _cameraSplashView. The second phase hides the splash, restores the tools and
     * re-enables capture, so _isScreenCaptureComplete becomes true only after both 125 ms phases
     * have finished.
     */
    protected void cameraSplashAnimation(final View splashView, final boolean isStart) {

        if (splashView == null) {
            return;
        }

        // Clears any animation still running on the view so a new flash does not overlap an old
        // one.
        splashView.clearAnimation();

        Animation animation;
        if (isStart) {
            _cameraSplashLayout.setVisibility(VISIBLE);
            splashView.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0, 0.8f);

        } else {
            splashView.setAlpha(1);
            animation = new AlphaAnimation(0.8f, 0);
        }

        animation.setDuration(_animationTime);

        // The alpha animation is wrapped in an AnimationSet that shares its interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isStart) {
                    cameraSplashAnimation(_cameraSplashView, false);
                } else {
                    splashView.setVisibility(View.GONE);
                    taskForAfterScreenShot();
                    _isScreenCaptureComplete = true;
                    _cameraSplashLayout.setVisibility(GONE);
                }
            }
        });
        splashView.startAnimation(animSet);
    }

    /**
     * Brings the tools back after a capture, plays the shutter sound and shows the updated
     * screenshot count in the locale's digits.
     */
    protected void taskForAfterScreenShot() {
        _normalView.setVisibility(View.VISIBLE);
        _borderView.setVisibility(View.VISIBLE);
        playSound(SoundType.SCREENSHOT);
        _captureCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfFiles));
        _captureCountTextView.setAlpha(1);

        showAndHideGatheringToolView(_borderView, true, null);
        showAndHideGatheringToolView(_screenRecordButton, true, null);
        showAndHideGatheringToolView(_screenCaptureButton, true, null);
        showAndHideGatheringToolView(_completeButton, true, null);
    }

    /**
     * Fades a view in or out over 200 ms, overriding the duration in the animation resource. It
     * does not change the view's visibility, and the optional listener is attached after
     * startAnimation is called.
     */
    protected void showAndHideGatheringToolView(View v, boolean isShow, Animation.AnimationListener listener) {
        Animation anim = null;
        if (isShow) {
            anim = AnimationUtils.loadAnimation(_baseContext, R.anim.fade_in);
        } else {
            anim = AnimationUtils.loadAnimation(_baseContext, R.anim.fade_out);
        }
        if (anim != null) {
            anim.setDuration(200);
            v.startAnimation(anim);
            anim.setAnimationListener(listener);
        }
    }

    /**
     * On API 29 and later the window-manager screenshot is used; otherwise the reflected surface
     * call is made with half the screen width and half the screen height as its two int arguments.
     * The counter and path list change only when a non-empty bitmap is written, and the views are
     * set visible again whether or not the capture worked.
     */
    protected void getScreenShot() {
        Bitmap screenBQ;
        int[] location = new int[]{_screenWidth / 2, _screenHeight / 2};

        if (Build.VERSION.SDK_INT >= 29) {
            screenBQ = takeScreenshotQ(_baseContext);
        } else {
            screenBQ = takeScreenshot(location);
        }

        if (screenBQ != null && screenBQ.getWidth() > 0 && screenBQ.getHeight() > 0) {
            String dirPath = getDirectory();
            // In this pattern SS is milliseconds, so two captures within the same second still get
            // different file names unless their milliseconds match.
            DateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss_SS", Locale.US);
            String dateStr = date.format(new Date());
            String filename = "Screenshot_" + dateStr + ".jpg";

            _newFile = saveFile(dirPath, filename, screenBQ);

            if (_newFile != null) {
                _numberOfFiles++;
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
     * Reflects on the surface-control class chosen by API level. At rotation 0 the two-int
     * overload is used; otherwise the seven-argument overload is called, with rotation values 1
     * and 3 swapped and 2 passed unchanged. Any reflection or invocation failure is logged and
     * returns null.
     */
    private Bitmap takeScreenshot(int[] location) {
        Bitmap bitmap = null;
        try {
            Class surfaceControlCLS;
            if (Build.VERSION.SDK_INT >= 28) {
                surfaceControlCLS = Class.forName("android.view.SemSurfaceControl");
            } else {
                surfaceControlCLS = Class.forName("android.view.SurfaceControl");
            }

            int rotation  = _windowManager.getDefaultDisplay().getRotation();

            Bitmap result;
            if (rotation == 0) {
                Method method = surfaceControlCLS.getMethod("screenshot", Integer.TYPE, Integer.TYPE);
                result = ((Bitmap) method.invoke(null, location[0], location[1]));
            } else {
                if (rotation == 1) {
                    rotation = 3;
                } else if (rotation == 3) {
                    rotation = 1;
                }

                Method method = surfaceControlCLS.getMethod(
                        "screenshot",
                        Rect.class,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Boolean.TYPE,
                        Integer.TYPE
                );
                result = ((Bitmap) method.invoke(null, new Rect(), location[0], location[1], 0, 189999, Boolean.valueOf(false), rotation));
            }
            if (result != null) {
                bitmap = result;
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Asks the window manager's screenshot method for the default display at the real size. For 90
     * and 270 degrees the width and height are swapped first, so a landscape 2340 by 1080 display
     * is requested as 1080 by 2340. The bitmap is then rotated back (90 by 270, 180 by 180, 270 by
     * 90 degrees) with filtering. It returns null if there is no window manager, no
     * SemWindowManager instance, or an exception.
     */
    private static Bitmap takeScreenshotQ(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Bitmap bitmap = null;
        if (windowManager == null) {
            return null;
        }

        try {
            SemWindowManager semWindowManager = SemWindowManager.getInstance();
            if (semWindowManager != null) {

                Method method = semWindowManager.getClass().getMethod(
                        "screenshot",
                        Integer.TYPE,
                        Integer.TYPE,
                        Boolean.TYPE,
                        Rect.class,
                        Integer.TYPE,
                        Integer.TYPE,
                        Boolean.TYPE
                );
                Display display = windowManager.getDefaultDisplay();

                int rotation = display.getRotation();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);

                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;

                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    width = displayMetrics.heightPixels;
                    height = displayMetrics.widthPixels;
                }

                Bitmap tempBitmap = (Bitmap) method.invoke(
                        semWindowManager,
                        display.getDisplayId(),
                        Integer.valueOf(1),
                        Boolean.valueOf(true),
                        new Rect(),
                        width,
                        height,
                        Boolean.valueOf(false)
                );

                if (tempBitmap != null) {
                    Matrix matrix = new Matrix();
                    if (rotation == Surface.ROTATION_90) {
                        matrix.postRotate(270);
                    } else if (rotation == Surface.ROTATION_180) {
                        matrix.postRotate(180);
                    } else if (rotation == Surface.ROTATION_270) {
                        matrix.postRotate(90);
                    }
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                }
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Builds DCIM/Screenshots under public external storage and tries to create it; a failure is
     * only logged, and the path is returned either way.
     */
    private String getDirectory() {
        final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        final String dir = path.getAbsolutePath() + "/Screenshots";
        try {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            Log.e(_TAG, e.toString());
        }
        return dir;
    }

    /**
     * Writes the bitmap as PNG or JPEG depending on the extension after the last dot; for a name
     * without a dot, lastIndexOf gives -1 and the whole name is taken as the extension. PNG is
     * lossless, so its quality argument of 0 is ignored, and JPEG is written at quality 100. It
     * returns the full path only when the stream was flushed without an exception, and null
     * otherwise.
     */
    protected String saveFile(String dirPath, String filename, Bitmap bitmap) {

        boolean retAndSave = false;
        File file = new File(dirPath);

        if (!file.exists()) {
            boolean directory = file.mkdirs();
            if (directory) {
                Log.d(_TAG, "Directory Created");
            } else {
                Log.e(_TAG, "Fail Directory Create");
            }
        }

        int index = filename.lastIndexOf('.');
        String ext = filename.substring(index + 1);
        String fullName = file.getPath() + "/" + filename;

        // try-with-resources closes the buffered stream and the underlying file stream on both
        // success and failure.
        try (final OutputStream outputStream = FileUtil.newOutputStream(fullName);
             BufferedOutputStream out = new BufferedOutputStream(outputStream)) {
            if (ext.equalsIgnoreCase("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
            } else if (ext.equalsIgnoreCase("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            out.flush();
            retAndSave = true;
        } catch (FileNotFoundException e) {
            Log.e(_TAG, "file not found exception for saving file");
        } catch (IOException e) {
            Log.e(_TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(_TAG, "save exception ::: " + e);
        }

        if (retAndSave) {
            return fullName;
        } else {
            return null;
        }
    }

    /**
     * Resolves the sound file, using the device path when it exists and the asset path otherwise.
     * Any previous player is paused if playing, releases its audio focus and is released before a
     * new one is created. MediaPlayer.create returns a prepared player or null, and null ends the
     * call. The completion listener gives up audio focus once the one-shot sound ends.
     */
    protected void playSound(SoundType sound) {
        String soundFile = "";

        switch (sound) {
        case SCREENSHOT:
            soundFile = SCREENSHOT_SOUND_FILE;
            if (!checkFileExistence(SCREENSHOT_SOUND_FILE)) {
                soundFile = SCREENSHOT_ASSET_SOUND_FILE;
            }
            break;
        case RECORDING_START:
            soundFile = RECORDING_START_SOUND_FILE;
            if (!checkFileExistence(RECORDING_START_SOUND_FILE)) {
                soundFile = RECORDING_START_ASSET_SOUND_FILE;
            }
            break;
        case RECORDING_FINISH:
            soundFile = RECORDING_FINISH_SOUND_FILE;
            if (!checkFileExistence(RECORDING_FINISH_SOUND_FILE)) {
                soundFile = RECORDING_FINISH_ASSET_SOUND_FILE;
            }
            break;
        }

        Uri uri = Uri.parse(soundFile);
        if (uri != null) {
            if (_mediaPlayer != null) {
                try {
                    if (_mediaPlayer.isPlaying()) {
                        _mediaPlayer.pause();
                        if (_audioManager != null) {
                            _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                            _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
                        }
                    }
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                _mediaPlayer.release();
            }

            _audioFocusState = AudioManager.AUDIOFOCUS_GAIN;

            _mediaPlayer = MediaPlayer.create(_context, uri);
            if (_mediaPlayer == null) {
                Log.d(_TAG, "Media play is null");
                return;
            }
            _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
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

    /**
     * Stops and releases the current player and nulls the field, so a later playSound or stopSound
     * does not release it a second time.
     */
    protected void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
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
     * True only for an existing path that is not a directory.
     */
    protected boolean checkFileExistence(String fileFullName) {
        File file = new File(fileFullName);
        return file.exists() && !file.isDirectory();
    }

    // Screen Recording
    protected void startRecording() {
        if (_isRecording) {
            return;
        }
        if (checkOverFlow()) {
            ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
            return;
        }
        _isRecording = true;
        mediaProjection = null;
        playSound(SoundType.RECORDING_START);

        if (Build.VERSION.SDK_INT > 28) { // Q and later
            mediaProjection = ScreenRecordingService.getMediaProjection();
            if (mediaProjection == null) {
                _isRecording = false;
                _screenRecordingStopView.setVisibility(View.GONE);
                _stopBackgroundImage.setImageDrawable(null);
                _normalView.setVisibility(View.VISIBLE);
                return;
            }

            mediaProjectionCallback = new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    Log.i(_TAG, "media projection stopped");
                    finishRecording();
                }
            };
            mediaProjection.registerCallback(mediaProjectionCallback, null);
        }

        // Scales the real display size down to fit the high-quality camcorder profile, matching
        // the profile to the screen's orientation. For example, a 1080 by 2340 portrait screen and
        // a 1920 by 1080 profile give a 1080 by 1920 target and a ratio of min(1.0, 1920/2340 ≈
        // 0.8205), which yields 886 by 1920. If the profile lookup throws, the full display size
        // is kept.
        Point size = new Point();
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);

        int width = size.x;
        int height = size.y;

        try {
            CamcorderProfile videoProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            MLog.info(width + "*" + height + ", " + videoProfile.videoFrameWidth + "*" + videoProfile.videoFrameHeight);
            int targetWidth;
            int targetHeight;
            if (width < height) {
                targetWidth = Math.min(videoProfile.videoFrameWidth, videoProfile.videoFrameHeight);
                targetHeight = Math.max(videoProfile.videoFrameWidth, videoProfile.videoFrameHeight);
            } else {
                targetWidth = Math.max(videoProfile.videoFrameWidth, videoProfile.videoFrameHeight);
                targetHeight = Math.min(videoProfile.videoFrameWidth, videoProfile.videoFrameHeight);
            }
            float ratio = 1.0f;
            if (width > targetWidth || height > targetHeight) {
                ratio = Math.min((float)targetWidth / width, (float)targetHeight / height);
            }
            width = Math.round(width * ratio);
            height = Math.round(height * ratio);
        } catch (Exception e) {
            MLog.error(e);
        }

        // For example, a scaled width of 887 becomes 886.
        if (width % 2 == 1) { // make sure it's even
            width -= 1;
        }

        if (height % 2 == 1) {
            height -= 1;
        }
        // Videos go to the same directory as screenshots, named with the same millisecond
        // timestamp pattern.
        final String SCARE_VIDEO_FILENAME = "scare_video";
        DateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss_SS", Locale.US);
        String dateStr = date.format(new Date());

        String filePath = getDirectory();
        String fileName = SCARE_VIDEO_FILENAME + "_" + dateStr + ".mp4";

        File destFile = new File(filePath, fileName);

        // The recorder gets a bit rate of 1024000, a frame rate of 1 and the rule's maximum video
        // size.
        int bitrate = 1024000;
        int framerate = 1;
        long maxSize = _attachmentRule.getMaxVideoFileSize();

        _screenRecorderThread
                = new ScreenRecorderThread(_context, this, width, height, bitrate, framerate,
                destFile.getAbsolutePath(), maxSize, mediaProjection);
        // The timer starts right after the thread; its first tick fires immediately and shows
        // 00:00.
        _screenRecorderThread.start();
        startTimer(1000L);

        // Moves accessibility focus from the record button to the stop control that now replaces
        // it.
        _screenRecordButton.performAccessibilityAction( AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        _screenRecordingStopView.performAccessibilityAction( AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Asks the running recorder to quit and drops the reference; the file and UI are handled when
     * onStopRecording arrives. With no recorder running, it only moves accessibility focus, and
     * _isRecording stays set until onStopRecording clears it.
     */
    protected void stopRecording() {
        if (_screenRecorderThread != null) {
            _screenRecorderThread.quit();
            _screenRecorderThread = null;
        }

        _screenRecordingStopView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        _screenRecordButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    @Override
    public void onStopRecording(final ScreenRecorderThread.ErrorType errorType, final String destinationFilePath) {
        // The projection callback is removed before anything else, so a later projection stop
        // cannot call finishRecording again for this recording.
        if (mediaProjection != null && mediaProjectionCallback != null) {
            mediaProjection.unregisterCallback(mediaProjectionCallback);
        }
        mediaProjectionCallback = null;
        mediaProjection = null;

        // After destroy (_windowManager null) the posted work only cancels the timer. ERROR_NONE
        // and ERROR_FULL both keep the file and update the video count, and ERROR_FULL also shows
        // the size-limit toast. Every other error deletes the file if it exists.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(_TAG, "errorType=" + errorType);
                if (_windowManager == null) {
                    stopTimer();
                    return;
                }
                switch (errorType) {
                case ERROR_NONE:
                    _screenShotPathList.add(destinationFilePath);
                    _numberOfRecordingFiles++;
                    _recordingCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfRecordingFiles));
                    _recordingCountTextView.setAlpha(1);
                    break;
                case ERROR_FULL:
                    ToastUtil.show(_context, _attachmentRule.getVideoLimitMsg(), (Toast.LENGTH_LONG));
                    _screenShotPathList.add(destinationFilePath);
                    _numberOfRecordingFiles++;
                    _recordingCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfRecordingFiles));
                    _recordingCountTextView.setAlpha(1);
                    break;
                default:
                    File file = new File(destinationFilePath);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        Log.d(_TAG, "empty file deleted : " + deleted);
                    }

                }

                // Switching back to the shorter button row can leave the controller too low, so
                // its top is capped; for example, a screen height of 2340, a row height of 400 and
                // a status bar of 80 cap y at 1860.
                _normalView.setVisibility(View.VISIBLE);
                _screenRecordingStopView.setVisibility(View.GONE);

                _stopBackgroundImage.setImageDrawable(null);

                stopTimer();
                int[] location = new int[2];
                _mainView.getLocationOnScreen(location);

                int normalBottom = _normalView.getMeasuredHeight();
                if (location[1] > _screenHeight - normalBottom - _statusBarHeight) {
                    _controlerParams.y = _screenHeight - normalBottom - _statusBarHeight;
                    updateViewLayout(_mainView, _controlerParams);
                }

                showAndHideGatheringToolView(_screenRecordButton, true, null);
                showAndHideGatheringToolView(_screenCaptureButton, true, null);
                showAndHideGatheringToolView(_completeButton, true, null);
                playSound(SoundType.RECORDING_FINISH);

                // Cleared only after the UI is restored, so a record tap cannot start a new
                // session in the middle of this cleanup.
                _isRecording = false;

                // Completes a finish that finishRecording deferred because a recorder was still
                // running.
                if (finishOnRecordingStop) {
                    finishOnRecordingStop = false;
                    finish();
                }
            }
        });
    }

    /**
     * Ticks first at once and then every interval milliseconds on the timer's thread, posting each
     * update to the UI thread through the text view. Elapsed seconds are shown as mm:ss, so 75
     * seconds show 01:15. From 60 seconds on, each tick shows the limit toast and calls
     * stopRecording until onStopRecording cancels the timer; later calls find no recorder to quit.
     */
    protected void startTimer(long interval) {
        _startTimeMillis = System.currentTimeMillis();
        _recodingTimer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                final Runnable updateTime = new Runnable() {
                    @Override
                    public void run() {
                        final int recordtime = (int) ((System.currentTimeMillis() - _startTimeMillis) / 1000);
                        final int minutes = recordtime / 60;
                        final int seconds = recordtime % 60;
                        final String strTime = String.format("%02d:%02d", minutes, seconds);
                        _recodingTextView.setText(strTime);
                        if (minutes >= 1) {
                            if (_baseContext != null) {
                                String toastMsg = _baseContext.getString(R.string.recording_limit_seconds_reached, 60);
                                ToastUtil.show(_context, toastMsg, Toast.LENGTH_SHORT);
                            }
                            stopRecording();
                        }
                    }
                };
                _recodingTextView.post(updateTime);
            }
        };
        _recodingTimer.scheduleAtFixedRate(timerTask, 0, interval);
    }

    /**
     * Cancels the timer; startTimer creates a new one for the next recording.
     */
    protected void stopTimer() {
        _recodingTimer.cancel();
    }

    /**
     * Queued handler work is dropped before stopRecording, so a recorder stopping after this finds
     * _windowManager null and only cancels the timer. The counts and path list are cleared, both
     * windows are removed in a try block, and the sound pool and orientation listener are released
     * and nulled.
     */
    public void destroy() {
        sStopRecordingRequested = false;
        if (Build.VERSION.SDK_INT > 28) { // Q and later
            _context.stopService(new Intent(_context, ScreenRecordingService.class));
        }

        _handler.removeCallbacksAndMessages(null);

        if (_context != null) {
            try {
                // The exception is caught because unregistering a receiver that is not registered
                // throws.
                _context.unregisterReceiver(_screenStatusReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        _numberOfFiles = 0;
        _numberOfRecordingFiles = 0;
        _screenShotPathList.clear();
        stopRecording();
        stopSound();

        try {
            if (_windowManager != null) {
                _windowManager.removeView(_mainView);
                _windowManager.removeView(_borderView);
                _windowManager = null;
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        if (_soundPool != null) {
            _soundPool.release();
            _soundPool = null;
        }

        if (_orientationListener != null) {
            _orientationListener.disable();
            _orientationListener = null;
        }

    }

    /**
     * True when the saved items already use the remaining attachment count or size; for example,
     * with 5 slots remaining, 3 screenshots and 2 videos give 5 >= 5, which blocks further
     * captures.
     */
    protected boolean checkOverFlow() {
        return (_numberOfFiles + _numberOfRecordingFiles) >= _attachmentRule.getRemainAttachFileCount()
                || _attachmentRule.getCapacity(_screenShotPathList) >= _attachmentRule.getRemainAttachFileSize();
    }

    /**
     * Leaves the previous size unchanged when there is no window manager or default display.
     */
    protected void getScreenWidthHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (_windowManager != null && _windowManager.getDefaultDisplay() != null) {
            _windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
            _screenWidth = outMetrics.widthPixels;
            _screenHeight = outMetrics.heightPixels;
            Log.i(_TAG, "screen size: " + _screenWidth + " " + _screenHeight + ", orientation: " + _windowManager.getDefaultDisplay().getRotation());
        }
    }

    /**
     * Reads a public static int field of WindowManager.LayoutParams by reflection; -1 means the
     * field is absent, not an int or not accessible, and the constructor then skips the flag.
     */
    private int getForceOverlayField() {
        try {
            Field field = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            Class<?> type = field.getType();
            if (type == Integer.TYPE) {
                return field.getInt(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return -1;
    }

    /**
     * Runs at most once per instance. It hides both overlays, asks any recorder to quit, then
     * hands back the paths and opens the target URI; it does not call destroy.
     */
    private void finish() {
        if (finishing) {
            MLog.info("finishing...");
            return;
        }

        finishing = true;
        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_DONE);
        _mainView.setVisibility(GONE);
        _borderView.setVisibility(GONE);
        stopRecording();
        recallMainActivity();
    }

    /**
     * Clears the static stop request. If a recorder is running, finishing is deferred to
     * onStopRecording through finishOnRecordingStop; otherwise the session finishes at once.
     */
    public void finishRecording() {
        sStopRecordingRequested = false;
        if (_screenRecorderThread != null) {
            finishOnRecordingStop = true;
            stopRecording();
        } else {
            finish();
        }
    }

    /**
     * Static flag shared by all instances. It is set through setStopRecordingRequested and cleared
     * by the constructor, destroy and finishRecording.
     */
    private static boolean sStopRecordingRequested = false;

    public static void setStopRecordingRequested(){
        sStopRecordingRequested = true;
    }

    public static boolean isStopRecordingRequested(){
        return sStopRecordingRequested;
    }

    /**
     * Shows the controller and posts the re-centering so it runs after the visibility change is
     * processed.
     */
    public void updateCaptureTool(){
        _mainView.setVisibility(View.VISIBLE);
        _mainView.post(this::updateCaptureToolPosition);
    }

}
