/*
 * Shows a draggable floating controller and a full-screen border as application overlay windows,
 * and lets the user take screenshots and short screen recordings that are collected as attachment
 * files. The constructor inflates and adds both windows, wires one shared touch listener (drag
 * versus tap) and one click listener to the four buttons, registers a screen on/off receiver and
 * starts an orientation observer. A screenshot runs as a fade-out, a reflective surface capture, a
 * JPEG save under DCIM/Screenshots, then a splash flash that restores the controls. A recording
 * runs on a ScreenRecorderThread whose onStopRecording callback is moved onto the main thread to
 * reset the UI. finish() media-scans the collected paths and hands them to the
 * ScreenCaptureCallback, and destroy() removes the windows and releases the receiver, players and
 * listener.
 */
package com.samsung.android.voc.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.DisplayMetrics;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class for implement screen gathering ui
 */
public class ScreenGathering extends ViewGroup implements ScreenRecorderThread.IScreenRecorderListener {

    protected static final String _TAG = ScreenGathering.class.getSimpleName();
    /**
     * Process-wide flag set through setStopRecordingRequested() and read through
     * isStopRecordingRequested(); this class itself only resets it to false, in the constructor,
     * destroy() and finishRecording().
     */
    private static boolean sStopRecordingRequested = false;
    /**
     * The activity's base context is used for the window manager, animations, the orientation
     * listener, strings and the media projection, while _context (the activity itself) is used for
     * the receiver, services, toasts and media playback.
     */
    protected final Context _baseContext;
    protected final Context _context;
    protected final AttachmentRule _attachmentRule;
    protected final View _mainView;
    protected final View _borderView;
    /**
     * Layout of the floating controller window; its x and y are rewritten on drag, on rotation and
     * after a recording, then pushed to the window with updateViewLayout.
     */
    protected final WindowManager.LayoutParams _controlerParams;
    protected final View _normalView;
    protected final View _screenCaptureButton;
    protected final View _screenRecordButton;
    protected final View _completeButton;
    protected final View _cameraSplashLayout;
    protected final View _cameraSplashView;
    protected final View _screenRecordingStopView;
    protected final ImageView _stopBackgroundImage;
    protected final TextView _recordingCountTextView;
    protected final TextView _captureCountTextView;
    protected final TextView _recodingTextView;
    /**
     * Duration in milliseconds of each half of the camera splash, so a full flash (fade in, then
     * fade out) lasts 250 ms.
     */
    protected final int _animationTime = 125;
    /**
     * System sound paths are tried first; playSound falls back to the matching asset path below
     * when the system file does not exist.
     */
    protected final String SCREENSHOT_SOUND_FILE = "/system/media/audio/ui/camera_click.ogg";
    protected final String RECORDING_START_SOUND_FILE = "/system/media/audio/ui/Cam_Start.ogg";
    protected final String RECORDING_FINISH_SOUND_FILE = "/system/media/audio/ui/Cam_Stop.ogg";
    protected final String SCREENSHOT_ASSET_SOUND_FILE = "raw/sound/camera_click.ogg";
    protected final String RECORDING_START_ASSET_SOUND_FILE = "raw/sound/Cam_Start.ogg";
    protected final String RECORDING_FINISH_ASSET_SOUND_FILE = "raw/sound/Cam_Stop.ogg";
    /**
     * Straight-line pixel distance the controller must move from its touch-down position before a
     * gesture counts as a drag; below it the release is treated as a tap.
     */
    protected final int MOVING_START_THRESHOLD = 50;
    /**
     * Main-thread handler used to move recorder callbacks onto the UI thread; destroy() removes
     * everything still queued on it.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute paths of every saved screenshot and every kept recording, in save order; it feeds
     * the size check in checkOverFlow and is passed as-is to the callback.
     */
    protected final List<String> _screenShotPathList = new ArrayList<>();
    /**
     * Hides the border on any screen on/off broadcast and also stops an ongoing recording when the
     * screen turns off; only those two actions are acted on.
     */
    protected final BroadcastReceiver _screenStatusReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_borderView != null) {
                if (Objects.equals(Intent.ACTION_SCREEN_ON, intent.getAction()) || Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction())) {
                    _borderView.setVisibility(View.GONE);
                }
                // Only screen-off ends a recording; screen-on just hides the border.
                if (Objects.equals(Intent.ACTION_SCREEN_OFF, intent.getAction()) && _isRecording) {
                    stopRecording();
                }
            }
        }
    };
    protected WindowManager _windowManager;
    protected AudioManager _audioManager;
    protected SoundPool _soundPool;
    protected MediaPlayer _mediaPlayer;
    /**
     * Stops and releases the current sound on transient or permanent focus loss; every other focus
     * change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopSound();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Non-null only between startRecording creating the thread and stopRecording dropping the
     * reference.
     */
    protected ScreenRecorderThread _screenRecorderThread;
    protected ScreenCaptureCallback _screenCaptureCallback = null;

    /**
     * Window position and raw touch point recorded at ACTION_DOWN; each move is computed as an
     * offset from these.
     */
    protected int _initX;
    protected int _initY;
    protected float _initTouchX;
    protected float _initTouchY;
    protected int _audioFocusState = -1;
    /**
     * Set once a gesture passes MOVING_START_THRESHOLD and cleared on ACTION_UP; while set, the
     * release does not fire a click.
     */
    protected boolean _isDragging = false;
    protected OrientationEventListener _orientationListener;
    /**
     * False from the shutter press until the splash fade-out ends; the record and shutter taps do
     * nothing while it is false.
     */
    protected boolean _isScreenCaptureComplete = true;
    protected Timer _recodingTimer;
    protected long _startTimeMillis = 0L;
    /**
     * True from startRecording until the main-thread part of onStopRecording has restored the UI.
     */
    protected boolean _isRecording = false;
    /**
     * Real display size in pixels from getScreenWidthHeight; the constructor may swap the two
     * values for landscape.
     */
    protected int _screenHeight;
    protected int _screenWidth;
    /**
     * Controller size captured at each touch-down and used to clamp the window inside the screen
     * while dragging.
     */
    protected int _thisWidth;
    protected int _thisHeight;
    protected String _newFile = null;
    /**
     * Counts of saved screenshots and kept recordings; their sum is checked against the remaining
     * attachment count.
     */
    protected int _numberOfFiles = 0;
    protected int _numberOfRecordingFiles = 0;
    /**
     * Status bar height from the platform dimension resource, or 0 when that resource is not
     * found.
     */
    protected int _statusBarHeight;
    /**
     * Set by finishRecording while a recording runs, so that onStopRecording calls finish() once
     * the recorder has stopped and the UI is restored.
     */
    private boolean finishOnRecordingStop = false;

    /**
     * Constructor Method
     *
     * @param mainActivity        The main activity
     * @param screenCaptureCallback view interface callback for close ScreenGathering
     * @param attachmentRule      AttachmentRule
     * @param attachmentItemsPopup AttachmentItemsPopup
     */
    public ScreenGathering(final Activity mainActivity, ScreenCaptureCallback screenCaptureCallback, final AttachmentRule attachmentRule, final AttachmentItemsPopup attachmentItemsPopup) {
        super(mainActivity);
        // Each new instance starts with the static stop request cleared.
        sStopRecordingRequested = false;
        _baseContext = mainActivity.getBaseContext();
        _context = mainActivity;

        // Screen on, screen off and user-present broadcasts are registered; the receiver is
        // unregistered in destroy().
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        android.util.Log.d(_TAG,"register Receiver");
        _context.registerReceiver(_screenStatusReceiver, filter);

        _attachmentRule = attachmentRule;
        _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

        _screenCaptureCallback = screenCaptureCallback;
        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);
        // The sound pool exists only from Lollipop on, limited to one stream with notification
        // usage; destroy() releases it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()).build();
        }

        // Must come after the window manager lookup above, because getScreenWidthHeight reads
        // _windowManager.
        getScreenWidthHeight();

        // inflate controller view
        _mainView = View.inflate(mainActivity, R.layout.common_view_screen_gathering, null);
        // The border layout also holds the splash layout and the splash view used by
        // cameraSplashAnimation.
        _borderView = View.inflate(mainActivity, R.layout.common_view_capture_border, null);

        _cameraSplashLayout = _borderView.findViewById(R.id.splashLayout);
        _cameraSplashView = _borderView.findViewById(R.id.cameraSplashView);

        _windowManager = (WindowManager) _baseContext.getSystemService(Context.WINDOW_SERVICE);

        // The controller is a wrap-content overlay window that never takes focus, may extend
        // beyond the screen and is told about touches outside it.
        _controlerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // With START|TOP gravity, x and y are offsets of the window's top-left corner from the
        // top-left of the screen.
        _controlerParams.gravity = Gravity.START | Gravity.TOP;

        // The border overlay covers the whole screen and is laid out in screen coordinates.
        final WindowManager.LayoutParams borderParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        // getForceOverlayField returns -1 when the platform field is missing, in which case
        // neither window gets the extension flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int forceVale = getForceOverlayField();
            if (forceVale != -1) {
                android.util.Log.d(_TAG, "semAddExtensionFlags");
                borderParams.semAddExtensionFlags(forceVale);
                _controlerParams.semAddExtensionFlags(forceVale);
            }
        }

        // The pixel sizes are passed straight in as measure specs, which carry no mode bits, so
        // the controller is measured at its natural size for the centring below.
        _mainView.measure(_screenWidth, _screenHeight);
        // Before API N, or outside multi-window mode, a landscape configuration swaps the stored
        // width and height before the centre is computed.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !((Activity)_context).isInMultiWindowMode()) &&
                _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int temp = _screenHeight;
            _screenHeight = _screenWidth;
            _screenWidth = temp;
        }

        // Centres the controller; for example, a 1080 px wide screen and a 200 px wide controller
        // give x = 540 - 100 = 440.
        _controlerParams.x = _screenWidth / 2 - _mainView.getMeasuredWidth() / 2;
        _controlerParams.y = _screenHeight / 2 - _mainView.getMeasuredHeight() / 2;

        // Both windows stay attached until destroy() removes them; finish() only hides them.
        _windowManager.addView(_borderView, borderParams);
        _windowManager.addView(_mainView, _controlerParams);

        _screenRecordingStopView = _mainView.findViewById(R.id.onRecordingFrameLayout);
        _stopBackgroundImage = _mainView.findViewById(R.id.screen_capture_ic_stop_bg_image);
        _normalView = _mainView.findViewById(R.id.normalLinLayout);
        _screenRecordButton = _mainView.findViewById(R.id.button1);
        _screenCaptureButton = _mainView.findViewById(R.id.button2);
        _completeButton = _mainView.findViewById(R.id.button3);

        // The complete button starts and stays in the selected state.
        _completeButton.setSelected(true);

        // drag handling for the controller; taps are forwarded as clicks
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Sizes and start positions are refreshed on every touch-down, so clamping
                        // uses the controller's current measured size.
                        _thisWidth = _mainView.getMeasuredWidth();
                        _thisHeight = _mainView.getMeasuredHeight();
                        _initX = _controlerParams.x;
                        _initY = _controlerParams.y;
                        _initTouchX = event.getRawX();
                        _initTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release only counts as a tap when the gesture never crossed the drag
                        // threshold; the flag is then reset for the next gesture.
                        if (!_isDragging) {
                            view.performClick();
                        }
                        _isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // New position is the start position plus the finger's travel; for
                        // example, a start x of 100 and a finger moved from 300 to 380 gives x =
                        // 180.
                        _controlerParams.x = _initX + (int) (event.getRawX() - _initTouchX);
                        _controlerParams.y = _initY + (int) (event.getRawY() - _initTouchY);

                        // Keeps x in 0..screenWidth - controllerWidth and y in 0..screenHeight -
                        // controllerHeight - statusBar; for example, 2340 tall, a 300 px
                        // controller and an 80 px status bar cap y at 1960.
                        if (_controlerParams.x < 0) {
                            _controlerParams.x = 0;
                        }
                        if (_controlerParams.y < 0) {
                            _controlerParams.y = 0;
                        }
                        if (_controlerParams.x > (_screenWidth - _thisWidth)) {
                            _controlerParams.x = _screenWidth - _thisWidth;
                        }
                        if (_controlerParams.y > _screenHeight - _thisHeight - _statusBarHeight) {
                            _controlerParams.y = _screenHeight - _thisHeight - _statusBarHeight;
                        }

                        // Distance is measured from the clamped position to the start; moving 30
                        // px right and 40 px down gives 50, which is not above the threshold, so
                        // the gesture is still not a drag.
                        double dragDistance = Math.sqrt((_controlerParams.x - _initX) * (_controlerParams.x - _initX) + (_controlerParams.y - _initY) * (_controlerParams.y - _initY));

                        if (dragDistance > MOVING_START_THRESHOLD && _isDragging == false) {
                            _isDragging = true;
                        }
                        // The window only moves once dragging has started, so small finger jitter
                        // leaves it in place and the release becomes a click.
                        if (_isDragging) {
                            updateViewLayout(_mainView, _controlerParams);
                        }
                        break;
                    // Touches outside the controller are reported as not handled; every other
                    // action is consumed.
                    case MotionEvent.ACTION_OUTSIDE:
                        return false;
                }
                return true;
            }
        };

        // Dispatches by view identity across the four buttons that share this listener.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == _screenRecordButton) {
                    // Recording starts only when the attachment limits are not reached and no
                    // screenshot is in progress; the stop view replaces the normal buttons first,
                    // and startRecording puts them back if no projection can be obtained.
                    if (!checkOverFlow()) {
                        if (_isScreenCaptureComplete) {
                            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_RECORD);

                            _screenRecordingStopView.setVisibility(View.VISIBLE);
                            Drawable tempDrawable = _baseContext.getApplicationContext().getResources().getDrawable(R.drawable.screen_capture_ic_stop_bg);
                            _stopBackgroundImage.setImageDrawable(tempDrawable);
                            _normalView.setVisibility(View.GONE);
                            startRecording();
                        }
                    }
                    else {
                        ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
                    }
                } else if (view == _screenCaptureButton) {
                    // The capture waits until the four fade-outs run, the complete button's fade
                    // ends, all views are set GONE, and a further post to the button's queue runs,
                    // so it happens in a later message than the hide.
                    if (!checkOverFlow()) {
                        if (_isScreenCaptureComplete) {
                            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_SHUTTER);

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
                        // When the limits are reached only the limit message is shown and nothing
                        // is captured.
                        _isScreenCaptureComplete = false;
                        ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
                    }
                } else if (view == _completeButton) {
                    finish();
                } else if (view == _screenRecordingStopView) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_STOP);
                    stopRecording();
                }
            }
        };

        // Each of the four views gets both listeners, so the touch listener's performClick ends up
        // in the click listener above.
        _screenRecordingStopView.setOnTouchListener(onTouchListener);
        _screenRecordingStopView.setOnClickListener(onClickListener);
        _screenRecordButton.setOnTouchListener(onTouchListener);
        _screenRecordButton.setOnClickListener(onClickListener);
        _screenCaptureButton.setOnTouchListener(onTouchListener);
        _screenCaptureButton.setOnClickListener(onClickListener);
        _completeButton.setOnTouchListener(onTouchListener);
        _completeButton.setOnClickListener(onClickListener);

        // The count badges stay invisible (alpha 0) until the first screenshot or recording is
        // saved.
        _recordingCountTextView = _screenRecordButton.findViewById(R.id.recordingCountTextView);
        _captureCountTextView = _screenCaptureButton.findViewById(R.id.captureCountTextView);
        _recodingTextView = _screenRecordingStopView.findViewById(R.id.recordingTimeTextView);

        _recordingCountTextView.setAlpha(0);
        _captureCountTextView.setAlpha(0);
        _screenRecordingStopView.setVisibility(View.GONE);
        _stopBackgroundImage.setImageDrawable(null);
        _normalView.setVisibility(View.VISIBLE);
        _screenRecordingStopView.setAlpha(1);

        // Find the dimension of the status bar
        int resourceId = mainActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource yields 0, which leaves _statusBarHeight at 0 and removes it from the
        // clamping math.
        if (resourceId > 0)
            _statusBarHeight = mainActivity.getResources().getDimensionPixelSize(resourceId);

        runScreenOrientationObserver();
        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, null);

        // Above Android P a notification service runs while the gatherer is active;
        // recallMainActivity and destroy() stop it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Intent serviceIntent = new Intent(_context, ScreenRecordingNotificationService.class);
            _context.startService(serviceIntent);
        }
    }

    /**
     * Hands the collected paths to the callback, stops the notification service and then opens the
     * app's no-action deep link in a new task.
     */
    private void recallMainActivity() {
        android.util.Log.i(_TAG, "enter");
        if (_screenCaptureCallback != null) {
            // The callback receives the live list itself; destroy() later clears that same list.
            _screenCaptureCallback.screenShotPathTransfer(_screenShotPathList);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            _context.stopService(new Intent(_context, ScreenRecordingNotificationService.class));
        }

        String uri = "voc://activity/community/no_action";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.getApplicationContext().startActivity(intent);
    }

    /**
     * Switches visibility instantly; showAndHideGatheringToolView only animates and never changes
     * visibility.
     */
    private void showAllView(boolean bShow) {
        if (bShow) {
            _borderView.setVisibility(View.VISIBLE);
            _screenRecordButton.setVisibility(View.VISIBLE);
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
     * After destroy() nulls _windowManager, every layout update becomes a no-op instead of
     * touching removed windows.
     */
    protected void updateViewLayout(View targetView, WindowManager.LayoutParams param) {
        if (_windowManager != null && targetView != null && param != null) {
            _windowManager.updateViewLayout(targetView, param);
        }
    }

    /**
     * Re-centres the controller whenever the display rotation changes; preRotation starts at 0, so
     * the first event in the default rotation does not move the window.
     */
    protected void runScreenOrientationObserver() {
        _orientationListener = new OrientationEventListener(_baseContext, 2) {
            int preRotation = 0;
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    final int rotation = _windowManager.getDefaultDisplay().getRotation();
                    // Only the four standard rotation values are acted on, and preRotation is
                    // updated only for them.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                        if (preRotation != rotation) {
                            // Re-reading the real metrics replaces any landscape swap made in the
                            // constructor with the size for the new rotation.
                            getScreenWidthHeight();
                            _controlerParams.x = _screenWidth / 2 - _mainView.getMeasuredWidth() / 2;
                            _controlerParams.y = _screenHeight / 2 - _mainView.getMeasuredHeight() / 2;

                            updateViewLayout(_mainView, _controlerParams);
                        }
                        preRotation = rotation;
                    }
                }
            }
        };
        _orientationListener.enable();
    }

    /**
     * Two-phase flash: showing fades the view from 0 to 0.8 alpha, and the end of that phase calls
     * this method again with forShowing false to fade from 0.8 to 0; only the end of the hide
     * phase restores the controls and re-enables capture.
     */
    protected void cameraSplashAnimation(final View v, final boolean forShowing) {
        if (v == null) {
            return;
        }
        // Cancels any flash still running on the view before a new phase starts.
        v.clearAnimation();
        Animation animation;

        if (forShowing) {
            _cameraSplashLayout.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0f, 0.8f);
        } else {
            // Resets the view alpha so the fade-out animation alone controls how transparent the
            // view looks.
            v.setAlpha(1f);
            animation = new AlphaAnimation(0.8f, 0f);
        }

        animation.setDuration(_animationTime);
        AnimationSet animation2 = new AnimationSet(true);
        animation2.addAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (forShowing) {
                    cameraSplashAnimation(_cameraSplashView, false);
                } else {
                    v.setVisibility(View.GONE);

                    // Controls are restored before _isScreenCaptureComplete is set, so taps are
                    // accepted again only after the UI is back.
                    taskForAfterScreenShot();

                    _isScreenCaptureComplete = true;
                    _cameraSplashLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        v.startAnimation(animation2);
    }

    /**
     * Runs once per screenshot at the end of the splash: shows the buttons and border, plays the
     * shutter sound, updates the capture badge and fades all four views back in.
     */
    protected void taskForAfterScreenShot() {
        // after screen capture
        _normalView.setVisibility(View.VISIBLE);
        _borderView.setVisibility(View.VISIBLE);

        playSound(SoundType.SCREENSHOT);

        // The badge shows the running screenshot count in the device locale's digits and becomes
        // visible from then on.
        _captureCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfFiles));
        _captureCountTextView.setAlpha(1);

        showAndHideGatheringToolView(_borderView, true, null);
        showAndHideGatheringToolView(_screenRecordButton, true, null);
        showAndHideGatheringToolView(_screenCaptureButton, true, null);
        showAndHideGatheringToolView(_completeButton, true, null);
    }

    /**
     * Loads the fade-in or fade-out resource and forces a 200 ms duration; the listener, if any,
     * is attached to the same animation object.
     */
    protected void showAndHideGatheringToolView(View v, boolean doForShow, Animation.AnimationListener listener) {
        Animation an;

        if (doForShow) {
            an = AnimationUtils.loadAnimation(_baseContext, R.anim.fade_in);
        } else {
            an = AnimationUtils.loadAnimation(_baseContext, R.anim.fade_out);
        }

        if (an != null) {
            an.setDuration(200);
            v.startAnimation(an);
            an.setAnimationListener(listener);
        }
    }

    protected void getScreenShot() {
        // Half the stored screen width and height are passed as the size arguments of every
        // reflected screenshot call.
        final int center[] = new int[]{_screenWidth / 2, _screenHeight / 2};
        Bitmap _screenBitmap = null;

        try {
            Class<?> tempClass = null;
            // The screenshot class is looked up by name, and the API level decides which class
            // name is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tempClass = Class.forName("android.view.SemSurfaceControl");
            }
            else {
                tempClass = Class.forName("android.view.SurfaceControl");
            }

            if (tempClass != null) {
                Method method;
                Object obj = null;
                // The display rotation picks the overload: rotation 0 uses the two-argument form,
                // and the others use the seven-argument form with the rotation argument mapped 90
                // to 270, 180 to 180 and 270 to 90.
                int rotation = _windowManager.getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0) {
                    method = tempClass.getMethod("screenshot", int.class, int.class);

                    if (method != null)
                        obj = method.invoke(null, center[0], center[1]);
                } else if (rotation == Surface.ROTATION_90) {
                    method = tempClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);

                    if (method != null)
                        obj = method.invoke(null, new Rect(), center[0], center[1], 0, 189999, false, Surface.ROTATION_270);
                } else if (rotation == Surface.ROTATION_180) {
                    method = tempClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);

                    if (method != null)
                        obj = method.invoke(null, new Rect(), center[0], center[1], 0, 189999, false, Surface.ROTATION_180);
                } else if (rotation == Surface.ROTATION_270) {
                    method = tempClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);

                    if (method != null)
                        obj = method.invoke(null, new Rect(), center[0], center[1], 0, 189999, false, Surface.ROTATION_90);
                }

                // Any missing class or method, or any failure in the call, leaves the bitmap null
                // and is only logged.
                if (obj != null)
                    _screenBitmap = (Bitmap) obj;
            }
        } catch (Exception e) {
            android.util.Log.e(_TAG, e.getMessage(), e);
        }

        // Only a bitmap with positive width and height is saved, under a name built from the
        // current time with millisecond digits.
        if (_screenBitmap != null && _screenBitmap.getWidth() > 0 && _screenBitmap.getHeight() > 0) {
            String dir = getDirectory();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SS", Locale.US);
            String fileName = "Screenshot_" + dateFormat.format(new Date()) + ".jpg";
            _newFile = saveFile(dir, fileName, _screenBitmap);
            if (_newFile != null) {
                // The count and the list grow only when saveFile returns a path.
                _numberOfFiles++;
                synchronized (_screenShotPathList) {
                    _screenShotPathList.add(_newFile);
                }
            } else {
                android.util.Log.e(_TAG, "File is Not Exist!!");
            }
        } else {
            android.util.Log.e(_TAG, "Screenshot Error Occured!!");
        }
        // Visibility is restored whether or not the capture succeeded; the fade-in comes later
        // from taskForAfterScreenShot.
        showAllView(true);
    }

    /**
     * Returns DCIM/Screenshots on public external storage and creates it when missing; a failure
     * to create is only logged and the path is returned anyway. Screenshots and videos both go
     * here.
     */
    private String getDirectory() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        try {
            File f = new File(dir);
            if (!f.exists())
                f.mkdirs();
        } catch (Exception e) {
            android.util.Log.e(_TAG, e.toString());
        }
        return dir;
    }

    /**
     * Writes the bitmap to newDir/fileName and returns that path only when the write block
     * finished without an exception; otherwise returns null.
     */
    protected String saveFile(String newDir, String fileName, Bitmap bitmap) {
        // The format comes from the text after the last dot; a name without a dot gives index -1 +
        // 1 = 0, so the whole name is compared.
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        String movedPath;
        File fDir = new File(newDir);
        boolean saved = false;

        // verification whether file is exists
        if (!fDir.exists()) {
            // create the new directory.
            if (fDir.mkdirs()) {
                android.util.Log.d(_TAG, "Directory Created");
            } else {
                android.util.Log.e(_TAG, "Fail Directory Create");
            }
        }

        //new file path combined directory | file name
        movedPath = fDir.getPath() + "/" + fileName;
        // Try-with-resources closes the buffered stream and then the file stream, even when
        // compression throws.
        try (FileOutputStream out = new FileOutputStream(movedPath); BufferedOutputStream bos = new BufferedOutputStream(out); ) {
            if (ext.equalsIgnoreCase("png")) {
                // PNG is lossless, so the quality value 0 has no effect, while JPEG is written at
                // quality 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            } else if (ext.equalsIgnoreCase("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.flush();
            saved = true;
        } catch (FileNotFoundException e) {
            android.util.Log.e(_TAG, "file not found exception for saving file");
        } catch (IOException e) {
            android.util.Log.e(_TAG, e.getMessage(), e);
        } catch (Exception e) {
            android.util.Log.e(_TAG, "save exception ::: " + e);
        }
        if (saved == true) {
            return movedPath;
        } else {
            return null;
        }
    }

    /**
     * Chooses the system sound file for the type, falls back to the asset path when that file is
     * absent, then replaces any current player with a new one and starts it without looping.
     */
    protected void playSound(final SoundType soundType) {
        String targetSoundFilePath = "";
        switch (soundType) {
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
            case SCREENSHOT:
            default:
                targetSoundFilePath = SCREENSHOT_SOUND_FILE;

                if (!checkFileExistence(targetSoundFilePath)) {
                    targetSoundFilePath = SCREENSHOT_ASSET_SOUND_FILE;
                }
                break;
        }

        Uri uri = Uri.parse(targetSoundFilePath);
        if (uri != null) {
            int result = 1;
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && uri != null) {
                // Any previous player is paused if playing and then released, so only one sound
                // player exists at a time.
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
                        android.util.Log.e(_TAG, e.getMessage(), e);
                    }
                    _mediaPlayer.release();
                }
                _audioFocusState = AudioManager.AUDIOFOCUS_GAIN;

                // MediaPlayer.create returns null when the source cannot be opened; that case is
                // only logged.
                _mediaPlayer = MediaPlayer.create(_context, uri);
                if (_mediaPlayer == null) {
                    android.util.Log.d(_TAG, "Media play is null");
                } else {
                    // Completion gives up audio focus but keeps the player; it is released by the
                    // next playSound or stopSound.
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
                        android.util.Log.e(_TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Pauses, gives up focus and releases the player, then nulls the field, so a second call does
     * nothing.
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
                android.util.Log.e(_TAG, e.getMessage(), e);
            }
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * True only for a path that exists and is not a directory.
     */
    protected boolean checkFileExistence(String targetFilePath) {
        File f = new File(targetFilePath);
        if (!f.exists() || f.isDirectory()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ignores a second start while recording, re-checks the attachment limits, and then sets
     * _isRecording before the projection is obtained so that repeated taps cannot start twice.
     */
    protected void startRecording() {
        if (_isRecording) {
            return;
        }

        if (!checkOverFlow()) {
            _isRecording = true;
            playSound(SoundType.RECORDING_START);
            MediaProjection localMediaProjection = null;
            playSound(SoundType.RECORDING_START);
            // Above Android P a projection is required; when none is obtained the flag and the
            // normal buttons are restored and no thread starts.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                localMediaProjection = getMediaProjection(_baseContext, true);
                if (localMediaProjection == null) {
                    _isRecording = false;
                    _normalView.setVisibility(View.VISIBLE);
                    _screenRecordingStopView.setVisibility(View.GONE);
                    _stopBackgroundImage.setImageDrawable(null);
                    return;
                }
            }

            // The real display size includes system bars and is the starting recording size.
            Point realSize = new Point();

            WindowManager windowManager = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealSize(realSize);

            int width = realSize.x;
            int height = realSize.y;

            try {
                CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                Log.info(width + "*" + height + ", " + profile.videoFrameWidth + "*" + profile.videoFrameHeight);

                int maxWidth = 0;
                int maxHeight = 0;

                // Fits the size inside the high-quality camcorder frame oriented like the screen;
                // for example, a 2160x1080 landscape display with a 1920x1080 profile gives a 1920
                // cap, so height becomes 1080*1920/2160 = 960 and width 1920.
                if (width < height) {
                    maxWidth = Math.min(profile.videoFrameWidth, profile.videoFrameHeight);
                    maxHeight = Math.max(profile.videoFrameWidth, profile.videoFrameHeight);
                } else {
                    maxWidth =  Math.max(profile.videoFrameWidth, profile.videoFrameHeight);
                    maxHeight = Math.min(profile.videoFrameWidth, profile.videoFrameHeight);
                }

                if (width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                } else if (height > maxHeight) {
                    width = width * maxHeight / height;
                    height = maxHeight;
                }
            } catch (Exception e) {
                Log.error(e);
                // SKIP
            }

            // Both dimensions are rounded down to even numbers; for example, 1079 becomes 1078.
            if ((width % 2) == 1) {
                width = width - 1;
            }

            if ((height % 2) == 1) {
                height = height - 1;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SS", Locale.US);
            String path = "scare_video_" + dateFormat.format(new Date()) + ".mp4";
            // The video goes to the same directory as screenshots, named with the same timestamp
            // pattern.
            File selectedVideoFile = new File(getDirectory(), path);

            // The thread receives the computed size, the output path, the attachment rule's
            // maximum video size and the projection, which is null at or below P; the timer then
            // ticks once per second.
            _screenRecorderThread = new ScreenRecorderThread(_context, this, width, height, 1024000, 1, selectedVideoFile.getAbsolutePath(), _attachmentRule.getMaxVideoFileSize(), localMediaProjection);
            _screenRecorderThread.start();
            startTimer(1000);
        } else {
            ToastUtil.show(_context, _attachmentRule.getFileLimitMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Asks the thread to quit and drops the reference; with no thread it does nothing. Buttons and
     * counters are reset only in onStopRecording.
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
                android.util.Log.e(_TAG, "errorType=" + errorType);
                if (_windowManager == null) {
                    stopTimer();
                    return;
                }
                switch (errorType) {
                    // A full-size stop shows the video limit message and then falls into
                    // ERROR_NONE, so the file is still kept and counted.
                    case ERROR_FULL:
                        ToastUtil.show(_context, _attachmentRule.getVideoLimitMsg(), Toast.LENGTH_LONG);
                        // fall through: the recorded file is still kept
                    case ERROR_NONE:
                        _screenShotPathList.add(destinationFilePath);

                        _numberOfRecordingFiles++;
                        _recordingCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getContext(), _numberOfRecordingFiles));
                        _recordingCountTextView.setAlpha(1);
                        break;

                    // Any other error type deletes the output file if it exists and counts
                    // nothing.
                    default:
                        File tempFile = new File(destinationFilePath);
                        if (tempFile.exists()) {
                            boolean bDeleted = tempFile.delete();
                            android.util.Log.d(_TAG, "empty file deleted : " + bDeleted);
                        }

                        break;
                }

                _normalView.setVisibility(View.VISIBLE);
                _screenRecordingStopView.setVisibility(View.GONE);
                _stopBackgroundImage.setImageDrawable(null);
                stopTimer();

                // If the controller's top on screen is below the lowest allowed y for the normal
                // buttons, it is moved up; for example, a 2340 px screen, a 300 px button row and
                // an 80 px status bar give 1960, so a window at 2000 moves to 1960.
                int[] thisLocation = new int[2];
                _mainView.getLocationOnScreen(thisLocation);

                int buttonsHeight = _normalView.getMeasuredHeight();
                if (thisLocation[1] > _screenHeight - buttonsHeight - _statusBarHeight) {
                    _controlerParams.y = _screenHeight - buttonsHeight - _statusBarHeight;
                    updateViewLayout(_mainView, _controlerParams);
                }

                // after screen recording
                showAndHideGatheringToolView(_screenRecordButton, true, null);
                showAndHideGatheringToolView(_screenCaptureButton, true, null);
                showAndHideGatheringToolView(_completeButton, true, null);
                playSound(SoundType.RECORDING_FINISH);
                _isRecording = false;

                // A pending finishRecording request is consumed here, after the UI and flags are
                // reset.
                if (finishOnRecordingStop) {
                    finishOnRecordingStop = false;
                    finish();
                }
            }
        });
    }

    /**
     * A Timer thread fires every milliSec starting at once and posts the update to the text view's
     * thread, which shows the elapsed time as mm:ss; for example, 75 s shows 01:15.
     */
    protected void startTimer(long milliSec) {
        _startTimeMillis = System.currentTimeMillis();
        _recodingTimer = new Timer();
        TimerTask _secTimerCallBack = new TimerTask() {
            @Override
            public void run() {
                Runnable timerAction = new Runnable() {
                    public void run() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long stopwatchTime = (currentTimeMillis - _startTimeMillis) / 1000;

                        int minute = (int)stopwatchTime / 60;
                        int second = (int)stopwatchTime % 60;

                        String tempText = String.format("%02d:%02d",minute,second);
                        _recodingTextView.setText(tempText);

                        //check limit time
                        if(minute>=1) {
                            if (_baseContext != null) {
                                String limitTimeText = _baseContext.getString(R.string.recording_limit_seconds_reached, 60);
                                ToastUtil.show(_context, limitTimeText, Toast.LENGTH_SHORT);
                            }
                            stopRecording();
                        }
                    }
                };
                _recodingTextView.post(timerAction);
            }
        };
        _recodingTimer.scheduleAtFixedRate(_secTimerCallBack, 0, milliSec);
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why startTimer creates a new one each
     * time.
     */
    protected void stopTimer() {
        _recodingTimer.cancel();
    }

    /**
     * Stops the service, drops queued handler work such as pending onStopRecording runs,
     * unregisters the receiver, clears counts and paths, stops recording and sound, removes both
     * windows, releases the pool and disables the orientation listener.
     */
    public void destroy() {
        sStopRecordingRequested = false;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            _context.stopService(new Intent(_context, ScreenRecordingNotificationService.class));
        }

        if (_handler != null) {
            _handler.removeCallbacksAndMessages(null);
        }

        if (_context != null && _screenStatusReceiver != null) {
            try {
                _context.unregisterReceiver(_screenStatusReceiver);
            } catch (Exception e) {
                // Unregistering twice throws, which is caught here so the rest of the teardown
                // still runs.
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
                // Nulling the manager is what makes later updateViewLayout calls and
                // onStopRecording runs bail out.
                _windowManager = null;
            }
        } catch (Exception e) {
            android.util.Log.e(_TAG, e.getMessage(), e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && _soundPool != null) {
            _soundPool.release();
            _soundPool = null;
        }
        if (_orientationListener != null) {
            _orientationListener.disable();
            _orientationListener = null;
        }
    }

    /**
     * Nothing is laid out here because all visible content lives in the two overlay windows.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * True when the count of saved files reaches the remaining allowed count, or when the
     * collected files' size reaches the remaining allowed size; for example, 2 screenshots and 1
     * video against a remaining count of 3 gives 3 >= 3, so true.
     */
    protected boolean checkOverFlow() {
        return (_numberOfFiles + _numberOfRecordingFiles >= _attachmentRule.getRemainAttachFileCount()) || (_attachmentRule.getCapacity(_screenShotPathList) >= _attachmentRule.getRemainAttachFileSize());
    }

    protected enum SoundType {
        SCREENSHOT,
        RECORDING_START,
        RECORDING_FINISH
    }

    /**
     * Real metrics include the system bars; the values overwrite any earlier swap of width and
     * height.
     */
    protected void getScreenWidthHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        _windowManager.getDefaultDisplay().getRealMetrics(dm);

        _screenWidth = dm.widthPixels;
        _screenHeight = dm.heightPixels;
    }

    /**
     * Reads a platform-specific static int flag by reflection; returns -1 when the field is
     * missing, is not an int or cannot be read.
     */
    private int getForceOverlayField() {
        try {
            Field field = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            Class<?> returnType = field.getType();
            if (returnType == int.class)
                return (int) (field.getInt(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            android.util.Log.e(_TAG, e.getMessage(), e);
        }
        return -1;
    }

    /**
     * Builds a screen-capture projection by reflection: gets the projection service binder,
     * creates a projection for this package's uid, puts its binder into an intent under the
     * manager's projection extra, then asks the manager for the projection with result code -1,
     * the value of Activity.RESULT_OK.
     */
    protected MediaProjection getMediaProjection(Context paramContext, boolean paramBoolean) {
        MediaProjection localMediaProjection = null;
        PackageManager localPackageManager = paramContext.getPackageManager();
        if (localPackageManager != null) {
            Intent localIntent = new Intent();
            String str = paramContext.getPackageName();
            try {
                // create a screen capture projection through the hidden media projection service
                Object serviceBinder = Class.forName("android.os.ServiceManager")
                        .getMethod("getService", String.class)
                        .invoke(null, "media_projection");

                Object projectionManager = Class.forName("android.media.projection.IMediaProjectionManager$Stub")
                        .getMethod("asInterface", IBinder.class)
                        .invoke(null, serviceBinder);

                Object projection = Class.forName("android.media.projection.IMediaProjectionManager")
                        .getMethod("createProjection", int.class, String.class, int.class, boolean.class)
                        .invoke(projectionManager, localPackageManager.getApplicationInfo(str, 0).uid, str,
                                MediaProjectionManager.class.getDeclaredField("TYPE_SCREEN_CAPTURE").get(null),
                                paramBoolean);

                Class.forName("android.media.projection.IMediaProjection").getMethod("asBinder");
                IBinder projectionBinder = ((IInterface) projection).asBinder();

                String extraName = (String) MediaProjectionManager.class
                        .getDeclaredField("EXTRA_MEDIA_PROJECTION").get(null);

                localIntent.getClass().getDeclaredMethod("putExtra", String.class, IBinder.class)
                        .invoke(localIntent, extraName, projectionBinder);
            }
            catch (Exception localException) {
                android.util.Log.e(_TAG, localException.getMessage(), localException);
            }
            localMediaProjection = ((MediaProjectionManager) paramContext.getSystemService("media_projection"))
                    .getMediaProjection(-1, localIntent);
        }
        else {
            android.util.Log.e(_TAG, "Object applicationInfo is null");
        }
        return localMediaProjection;
    }

    /**
     * Hides both windows, stops any recording and media-scans the collected files; the callback
     * and deep link run only after every scan has reported, or at once when there is nothing to
     * scan.
     */
    private void finish() {
        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_DONE);
        _mainView.setVisibility(View.GONE);
        _borderView.setVisibility(View.GONE);
        stopRecording();
        android.util.Log.i(_TAG, "scan requested: " + _screenShotPathList.size());
        if (_screenShotPathList.size() > 0) {
            // The paths are handed over as an array snapshot, so removing failed paths from the
            // list does not change what is scanned.
            MediaScannerConnection.scanFile(_context, _screenShotPathList.toArray(new String[0]), null, new MediaScannerConnection.OnScanCompletedListener() {
                private int completed = 0;
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    completed++;
                    android.util.Log.i(_TAG, "scan completed: " + completed);
                    // A failed scan removes its path and undoes the count, so completed is
                    // compared with the shrinking list; for 3 paths where the second fails, the
                    // counts go 1/3, 1/2, then 2/2, which triggers the callback.
                    if (uri == null) {
                        android.util.Log.e(_TAG, "failed to scan: " + path);
                        if (_screenShotPathList.remove(path)) {
                            completed--;
                        }
                    }
                    if (completed == _screenShotPathList.size()) {
                        // Scan callbacks arrive on another thread, so the handoff is posted to the
                        // main looper.
                        new Handler(Looper.getMainLooper()).post(() -> recallMainActivity());
                    }
                }
            });
        } else {
            recallMainActivity();
        }
    }

    /**
     * Base on finishRecording()-method, this class will do {finish} action if ScreenRecorderThread is released.
     * (i.g. ScreenRecorderThread is not allocated then finish-method has been called directly)
     */
    public void finishRecording() {
        sStopRecordingRequested = false;
        if (_screenRecorderThread != null) {
            finishOnRecordingStop = true;
            stopRecording();
        }
        else {
            finish();
        }
    }

    public  static void setStopRecordingRequested() {
        sStopRecordingRequested = true;
    }

    public  static boolean isStopRecordingRequested() {
        return sStopRecordingRequested;
    }

    /**
     * Receives the list of saved screenshot and video paths when the user completes gathering.
     */
    public interface ScreenCaptureCallback {
        void screenShotPathTransfer(List<String> screenShotPathList);
    }

}
