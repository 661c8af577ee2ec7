/*
 * Shows a draggable floating control panel and a full-screen border as overlay windows above other
 * apps, and collects screenshots and screen recordings into the public DCIM/Screenshots folder. A
 * shutter tap fades the controls out and hands off to CaptureAnimationListener, which captures and
 * then starts the camera flash in fadeView; a record tap starts a ScreenRecorderThread whose
 * result comes back through onRecordFinished to handleRecordResult on the main thread. Both paths
 * fill savedPaths and the counters that canRecord checks before each capture. finish passes
 * savedPaths to the ResultCallback and performs the ActionUri; release is a separate teardown that
 * finish does not call.
 */
package com.samsung.android.voc.common.ui.attach.screengathering;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.CamcorderProfile;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccessibilityActionDelegate;
import unnamed.ActivityUtil;
import unnamed.CaptureLimits;
import unnamed.CountFormatter;
import unnamed.DeviceChecker;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * Extends ViewGroup only to be a View with a context; onLayout is empty, and the visible UI lives
 * in the two inflated windows, since this group itself is never added to a window in this class.
 */
public class ScreenGathering extends ViewGroup implements ScreenRecorderThread.RecorderListener {
    private static final String TAG = "ScreenGathering";
    /**
     * Application context above Android 11 (R), otherwise the activity's base context; used for
     * strings, animations, the window service and the orientation listener.
     */
    public final Context context;
    public final boolean hideRecordButton;
    public final CaptureLimits limits;
    public WindowManager windowManager;
    /**
     * Non-null only between startRecording and stopRecording; requestStop uses it to decide
     * whether to wait for a recording result before finishing.
     */
    public ScreenRecorderThread recorderThread;
    public SoundPlayer soundPlayer;
    public int screenWidth;
    public int screenHeight;
    public final View mainView;
    public final View borderView;
    public final WindowManager.LayoutParams mainParams;
    public final View recordingFrame;
    public final ImageView stopBackground;
    public final View normalLayout;
    public final View recordButton;
    public final View screenshotButton;
    public final View doneButton;
    public OrientationEventListener orientationListener;
    public final TextView recordingCountText;
    public final TextView captureCountText;
    public final TextView recordingTimeText;
    /**
     * Incremented by CaptureAnimationListener when a saved path comes back; together with
     * recordingCount it is compared against the limit in canRecord and reset to zero in release.
     */
    public int screenshotCount = 0; //captureCount
    public int recordingCount = 0;
    /**
     * The Activity passed to the constructor, held as a Context; used for toasts, the receiver,
     * the recording service and the final ActionUri.
     */
    public final Context hostActivity;
    public final ActionUri actionUri;
    public ResultCallback resultCallback;
    /**
     * Set by requestStop while a recording is still running, so that handleRecordResult calls
     * finish once the file result has been processed.
     */
    public boolean stopPending = false;
    /**
     * Once true, finish returns at once, so the result callback and the ActionUri run at most once
     * per instance.
     */
    public boolean finishing = false;
    ////// VIEW DRAGGING
    public int dragStartX;
    public int dragStartY;
    public int dragViewWidth;
    public int dragViewHeight;
    public float dragTouchX;
    public float dragTouchY;
    public final View splashLayout;
    public final View cameraSplashView;
    /**
     * Length in ms of each half of the camera splash flash in fadeView, so a full fade-in plus
     * fade-out takes 250 ms.
     */
    public final int DURATION = 125;
    /**
     * Main-looper handler that brings recorder callbacks onto the UI thread; release clears
     * everything still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ScreenCapturer screenCapturer = new ScreenCapturer();
    public enum SoundType {
        SCREENSHOT,
        RECORDING_START,
        RECORDING_FINISH,
    }
    public interface PathCallback{
       void onPath(String path);
   }
/**
 * Receives the savedPaths list itself, not a copy; release clears that same list, so a receiver
 * that keeps it must copy it first.
 */
public interface ResultCallback {
    void onResult(List<String> vocAskList);
}
    /**
     * Read from the platform dimen status_bar_height and left at 0 if that resource is missing;
     * drag clamping and post-recording repositioning keep the panel this far above the bottom
     * edge.
     */
    public int statusBarHeight;

    public ScreenGathering(Activity activity, ActionUri actionUri, ResultCallback resultCallback, CaptureLimits limits, boolean hideScrrenRecordButton) {
        super(activity);
        // Resets the process-wide flag; only startCapturing sets it to true.
        capturing = false;

        if (useApplicationContext()) {
            context = activity.getApplicationContext();
        } else {
            context = activity.getBaseContext();
        }

        this.hostActivity = activity;
        this.actionUri = actionUri;
        this.hideRecordButton = hideScrrenRecordButton;

        // The receiver is registered on the activity itself, so release must unregister it there;
        // onReceive acts on screen on/off and configuration changes.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        Log.d(TAG, "register Receiver");
        ContextCompat.registerReceiver(activity, screenReceiver, screenFilter, ContextCompat.RECEIVER_EXPORTED);
        this.limits = limits;
        soundPlayer = new SoundPlayer(activity);
        this.resultCallback = resultCallback;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build()
                )
                .build();
        // Relies on windowManager being assigned just above; it fills screenWidth and screenHeight
        // with real display pixels, including system bars.
        getScreenWidthHeight();
        mainView = View.inflate(activity, R.layout.common_view_screen_gathering, null);
        borderView = View.inflate(activity, R.layout.common_view_capture_border, null);
        splashLayout = borderView.findViewById(R.id.splashLayout);
        cameraSplashView = borderView.findViewById(R.id.cameraSplashView);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Panel window: wraps its content, overlays other apps, never takes key focus and may
        // extend past screen bounds. Gravity START|TOP makes x and y offsets from the top-left
        // corner, which the drag and centering math assume.
        mainParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        mainParams.gravity = Gravity.START | Gravity.TOP;
        // Full-screen border window laid out in screen coordinates, matching the real display size
        // measured above.
        WindowManager.LayoutParams capParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Reflection looks up an optional extension constant on LayoutParams; -1 means it is
        // absent, and both windows are added without the extra flag.
        int field = getForceOverlayField();
        if (field != -1) {
            Log.d(TAG, "semAddExtensionFlags");
            capParams.semAddExtensionFlags(field);
            mainParams.semAddExtensionFlags(field);
        }
        // Measuring before attach gives getMeasuredWidth and getMeasuredHeight for the centering
        // below; the raw pixel sizes carry no mode bits, so they act as UNSPECIFIED specs and the
        // panel takes its natural size.
        mainView.measure(screenWidth, screenHeight);

        Activity a = ActivityUtil.getActivity(activity);
        // When the activity is not in multi-window mode and DeviceChecker reports a landscape
        // device, width and height are swapped before centering, e.g. 2400 by 1080 becomes 1080 by
        // 2400.
        if (a != null && !a.isInMultiWindowMode() && DeviceChecker.isLandscapeDevice(activity)) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }
        // Centers the panel; e.g. a 1080-pixel width and a 300-pixel panel give x = 540 - 150 =
        // 390.
        mainParams.x = screenWidth / 2 - mainView.getMeasuredWidth() / 2;
        mainParams.y = screenHeight / 2 - mainView.getMeasuredHeight() / 2;
        // The border is added first, so the panel window, added later with the same type, is
        // stacked above it.
        windowManager.addView(borderView, capParams);
        windowManager.addView(mainView, mainParams);

        recordingFrame = mainView.findViewById(R.id.onRecordingFrameLayout);
        stopBackground = mainView.findViewById(R.id.screen_capture_ic_stop_bg_image);
        normalLayout = mainView.findViewById(R.id.normalLinLayout);
        recordButton = mainView.findViewById(R.id.button1);
        screenshotButton = mainView.findViewById(R.id.button2);
        doneButton = mainView.findViewById(R.id.button3);
        // Descriptions are passed as method references that build the text, including the current
        // counts, when they are called.
        recordingFrame.setAccessibilityDelegate(new AccessibilityActionDelegate(this::getStopDescription, null));
        recordButton.setAccessibilityDelegate(new AccessibilityActionDelegate(this::getRecordDescription, null));
        screenshotButton.setAccessibilityDelegate(new AccessibilityActionDelegate(this::getScreenshotDescription, null));
        ViewUtil.setButtonAccessibility(doneButton);
        // All four controls share one touch handler and one click handler; onTouch turns a tap
        // into performClick and a longer move into dragging the panel.
        View.OnTouchListener onTouchListener = this::onTouch;
        View.OnClickListener onClickListener = this::onClick;
        recordingFrame.setOnTouchListener(onTouchListener);
        recordingFrame.setOnClickListener(onClickListener);
        recordButton.setOnTouchListener(onTouchListener);
        recordButton.setOnClickListener(onClickListener);
        screenshotButton.setOnTouchListener(onTouchListener);
        screenshotButton.setOnClickListener(onClickListener);
        doneButton.setOnTouchListener(onTouchListener);
        doneButton.setOnClickListener(onClickListener);
        recordingCountText = recordButton.findViewById(R.id.recordingCountTextView);
        captureCountText = screenshotButton.findViewById(R.id.captureCountTextView);
        recordingTimeText = recordingFrame.findViewById(R.id.recordingTimeTextView);
        // Initial state: count badges invisible, recording frame hidden with no stop background,
        // normal button row shown.
        recordingCountText.setAlpha(0f);
        captureCountText.setAlpha(0f);
        recordingFrame.setVisibility(GONE);
        stopBackground.setImageDrawable(null);
        normalLayout.setVisibility(VISIBLE);
        recordingFrame.setAlpha(1f);
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        startOrientationListener();
        UserEventLog.getInstance().logEvent(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, null);

        // Above Android 9 (P) the recording service is started here; startRecording gets the
        // MediaProjection through it, and release and deliverResult stop it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            activity.startService(new Intent(activity, ScreenRecordingService.class));
        }

        if (hideScrrenRecordButton) {
            recordButton.setVisibility(GONE);
        }
        // The panel starts hidden; showAndRecenter, also run on configuration changes, makes it
        // visible.
        mainView.setVisibility(GONE);
    }

    /**
     * Static, so it is shared by all instances: set by startCapturing, cleared by the constructor,
     * requestStop and release.
     */
    public static boolean capturing = false;

    public static void startCapturing() {
        capturing = true;
    }

    /**
     * Builds DCIM/Screenshots under public external storage and creates it if missing; failures
     * are only logged, and the path is returned whether or not the folder exists.
     */
    private String getDirectory() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return path;
    }

    /**
     * Returns the int value of the named public static field, or -1 when the field is missing,
     * inaccessible or not an int.
     */
    private int getForceOverlayField() {
        try {
            Field extraFlag = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            Class<?> type = extraFlag.getType();
            if (type == Integer.TYPE) {
                return (Integer) extraFlag.get((Object) null);
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return -1;
    }

    /**
     * Static pass-throughs that let CaptureAnimationListener reach the capturer, the private
     * getDirectory and setControlsVisible of its owner.
     */
    public static ScreenCapturer getScreenCapturer(ScreenGathering gathering) {
        return gathering.screenCapturer;
    }

    public static String getSaveDirectory(ScreenGathering gathering) {
        return gathering.getDirectory();
    }

    public static void setControlsVisibility(ScreenGathering gathering, boolean visible) {
        gathering.setControlsVisible(visible);
    }

    /**
     * True above Android 11 (R); decides which context the constructor keeps.
     */
    public static boolean useApplicationContext() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
    }

    public static boolean isCapturing() {
        return capturing;
    }

    private CharSequence getStopDescription() {
        return context.getString(R.string.video_stop);
    }

    private CharSequence getRecordDescription() {
        // Spoken label ends with the current count, e.g. the label followed by ", 2" after two
        // recordings.
        return context.getString(R.string.ask_and_report_recording_button_contents_description) + ", " + recordingCount;
    }

    private CharSequence getScreenshotDescription() {
        return context.getString(R.string.ask_and_report_screenshot_button_contents_description) + ", " + screenshotCount;
    }

    /**
     * ACTION_DOWN records start points, ACTION_MOVE clamps and moves the window once travel passes
     * 50 px, and ACTION_UP fires a click only if no drag happened. Returning true consumes the
     * events, which is why the click must be fired here through performClick.
     */
    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    view.performClick();
                }
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // New position is the start position plus total finger travel; e.g. start x 100,
                // down at raw x 400 and move to raw x 460 gives x 160.
                mainParams.x = dragStartX + (int) (event.getRawX() - dragTouchX);
                mainParams.y = dragStartY + (int) (event.getRawY() - dragTouchY);
                // Clamps to the left and top edges, then to the right edge and to the bottom edge
                // minus the status bar height, so the whole panel stays on screen.
                if (mainParams.x < 0) {
                    mainParams.x = 0;
                }
                if (mainParams.y < 0) {
                    mainParams.y = 0;
                }
                if (mainParams.x > screenWidth - dragViewWidth) {
                    mainParams.x = screenWidth - dragViewWidth;
                }
                if (mainParams.y > screenHeight - dragViewHeight - statusBarHeight) {
                    mainParams.y = screenHeight - dragViewHeight - statusBarHeight;
                }
                // Distance is measured after clamping, so pushing against an edge does not count
                // toward the 50 px threshold; once crossed, dragging stays true until ACTION_UP.
                double moveDis = Math.sqrt(((double) (mainParams.x - dragStartX)) * ((double) (mainParams.x - dragStartX)) + ((double) (mainParams.y - dragStartY)) * ((double) (mainParams.y - dragStartY)));
                if (moveDis > 50 && !dragging) {
                    this.dragging = true;
                }
                if (dragging) {
                    updateLayout(mainView, mainParams);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                dragViewWidth = mainView.getMeasuredWidth();
                dragViewHeight = mainView.getMeasuredHeight();
                dragStartX = mainParams.x;
                dragStartY = mainParams.y;
                dragTouchX = event.getRawX();
                dragTouchY = event.getRawY();
                break;
            // Touches outside the panel window are not consumed.
            case MotionEvent.ACTION_OUTSIDE:

                return false;
        }
        return true;
    }

    private void onClick(View view) {
        if (view.equals(recordButton)) {
            // canRecord shows its own toast when a limit is reached; a false shutterReady means a
            // screenshot flash is still running, so the record tap is ignored.
            if (canRecord()) {
                if(!shutterReady){
                    return;
                }
                UserEventLog.getInstance().logEvent(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_RECORD);
                // The UI switches to the recording frame before startRecording runs;
                // startRecording restores the normal row itself only when no MediaProjection is
                // returned.
                recordingFrame.setVisibility(VISIBLE);
                Drawable drawable = context.getApplicationContext().getResources().getDrawable(R.drawable.screen_capture_ic_stop_bg);
                stopBackground.setImageDrawable(drawable);
                normalLayout.setVisibility(GONE);
                startRecording();
            }
        } else if (view.equals(screenshotButton)) {
            if (canRecord()){
                if(!shutterReady){
                    return;
                }
                // Blocks further shutter and record taps until the end of fadeView's fade-out sets
                // shutterReady back to true.
                shutterReady = false;
                UserEventLog.getInstance().logEvent(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_SHUTTER);
                // The border, record, screenshot and done views fade out together; only the done
                // button's animation carries the listener that starts the capture.
                animateView(borderView, false, null);
                animateView(recordButton, false, null);
                animateView(screenshotButton, false, null);
                animateView(doneButton, false, new CaptureAnimationListener(this));
            }else {
                shutterReady = false;
            }
        } else if (view.equals(doneButton)) {
            finish();
        } else if (view.equals(recordingFrame)) {
            UserEventLog.getInstance().logEvent(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_STOP);
            stopRecording();
        }
    }

    /**
     * Runs on the main thread by way of onRecordFinished. A null windowManager means release
     * already ran, so only the timer is cancelled. ERROR_NONE and ERROR_FULL keep and count the
     * file, ERROR_FULL also showing the limit message; any other error deletes the file at
     * recordPath if it exists. Afterwards the normal row returns, the panel is pulled up if
     * needed, the finish sound plays, and a requested stop completes.
     */
    private void handleRecordResult(ScreenRecorderThread.ErrorType errorType, String recordPath) {

        Log.e(TAG, "errorType=" + errorType);
        if (windowManager == null) {
            cancelTimer();
            return;
        }
        switch (errorType) {
            case ERROR_NONE:
                savedPaths.add(recordPath);
                recordingCount++;
                recordingCountText.setText(CountFormatter.format(getContext(), recordingCount));
                recordingCountText.setAlpha(1f);
                break;
            case ERROR_FULL:
                ToastUtil.show(hostActivity, limits.getRecordingFullMessage(), Toast.LENGTH_LONG);
                savedPaths.add(recordPath);
                recordingCount++;
                recordingCountText.setText(CountFormatter.format(getContext(), recordingCount));
                recordingCountText.setAlpha(1f);
                break;
            default:
                File file = new File(recordPath);
                if (file.exists()) {
                    boolean b = file.delete();
                    Log.d("ScreenGathering", "empty file deleted : " + b);
                }
        }
        normalLayout.setVisibility(VISIBLE);
        recordingFrame.setVisibility(GONE);
        stopBackground.setImageDrawable(null);
        cancelTimer();

        // Applies the same bottom limit as dragging, now for normalLayout's height; e.g.
        // screenHeight 2400, normal height 300 and status bar 80 move a panel at y 2100 up to
        // 2020.
        int[] layoutPosition = new int[2];
        mainView.getLocationOnScreen(layoutPosition);
        int normalHeight = normalLayout.getMeasuredHeight();
        if (layoutPosition[1] > screenHeight - normalHeight - statusBarHeight) {
            mainParams.y = screenHeight - normalHeight - statusBarHeight;
            updateLayout(mainView, mainParams);
        }
        animateView(recordButton, true, null);
        animateView(screenshotButton, true, null);
        animateView(doneButton, true, null);
        soundPlayer.play(SoundType.RECORDING_FINISH);
        // recording is cleared only here or when startRecording bails out, so another
        // startRecording is ignored until the result has arrived.
        recording = false;
        if (stopPending) {
            stopPending = false;
            finish();
        }
    }


    /**
     * Sensor events arrive often; recenter runs only when the display rotation differs from the
     * last one seen. lastRotation starts at 0, so the first event in a non-zero rotation also
     * recenters.
     */
    public void startOrientationListener() {
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            public int lastRotation = 0;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotation = windowManager.getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                    if (lastRotation != rotation) {
                        Log.d(TAG, "preRotation: " + lastRotation + ", rotation: " + rotation);
                        recenter();
                    }
                    lastRotation = rotation;
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Showing keeps the record button hidden when hideRecordButton is set; hiding hides the border
     * and all three buttons.
     */
    public final void setControlsVisible(boolean visible) {

        if (visible) {
            borderView.setVisibility(VISIBLE);
            if (!hideRecordButton) {
                recordButton.setVisibility(VISIBLE);
            }
            screenshotButton.setVisibility(VISIBLE);
            doneButton.setVisibility(VISIBLE);
        } else {
            borderView.setVisibility(GONE);
            recordButton.setVisibility(GONE);
            screenshotButton.setVisibility(GONE);
            doneButton.setVisibility(GONE);
        }
    }

    @Override
    public void onLayout(boolean p1, int p2, int p3, int p4, int p5) {

    }

    /**
     * Duration is forced to 200 ms whatever the animation resource says; a null listener leaves
     * the animation unobserved.
     */
    public void animateView(final View target, boolean fadeIn, @Nullable Animation.AnimationListener listener) {
        Animation animation;
        if (fadeIn) {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        }
        if (animation != null) {
            animation.setDuration(200);
            target.startAnimation(animation);
            animation.setAnimationListener(listener);
        }
    }

    //////////////////////// SCREEN RECORD PART ///////////

    public long recordingStartTime = 0;
    public Timer timer;
    public boolean recording = false;

    /**
     * Guarded by recording and canRecord. Above Android 9 it needs a MediaProjection from
     * ScreenRecordingService: null restores the normal row and returns, while a SecurityException
     * ends the whole session through requestStop. The video size is the display's real size scaled
     * down to fit the camcorder profile in the same orientation, then made even, and the file is a
     * timestamped mp4 in the screenshot folder.
     */
    public void startRecording() {
        if (recording) {
            return;
        }
        if (!canRecord()) {
            return;
        }
        recording = true;
        soundPlayer.play(SoundType.RECORDING_START);
        MediaProjection mediaProjection = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                mediaProjection = ScreenRecordingService.getMediaProjection(hostActivity);
                if (mediaProjection == null) {
                    recording = false;
                    normalLayout.setVisibility(VISIBLE);
                    recordingFrame.setVisibility(GONE);
                    stopBackground.setImageDrawable(null);
                    return;
                }
            } catch (SecurityException e) {
                Log.e(TAG, "App can be in power saved app list, SecurityException: " + e.getMessage());
                recording = false;
                requestStop();
                return;
            }
        }
        Point size = new Point();
        WindowManager wm = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        int realWidth = size.x;
        int realHeight = size.y;
        try {
            // The profile is fetched for quality 1 of the default camera; its frame size is used
            // as the upper bound on the recording size.
            CamcorderProfile profile = CamcorderProfile.get(1);
            Logger.info( realWidth + "*" + realHeight + ", " + profile.videoFrameWidth + "*" + profile.videoFrameHeight);
            int fhdLandWidth;
            int fhdLandHeight;
            // Profile sides are reordered to match the display's orientation, so a portrait
            // display is compared against the profile's shorter side as its width.
            if (realWidth < realHeight) {
                fhdLandWidth = Math.min(profile.videoFrameWidth, profile.videoFrameHeight);
                fhdLandHeight = Math.max(profile.videoFrameWidth, profile.videoFrameHeight);
            } else {
                fhdLandWidth = Math.max(profile.videoFrameWidth, profile.videoFrameHeight);
                fhdLandHeight = Math.min(profile.videoFrameWidth, profile.videoFrameHeight);
            }
            float scale = 1.0F;
            // Scaling applies only when the display exceeds the bound; e.g. a 1440x3200 display
            // against a 1080x1920 bound gives min(0.75, 0.6) = 0.6, so 864x1920.
            if (realWidth > fhdLandWidth || realHeight > fhdLandHeight) {
                scale = Math.min((float) fhdLandWidth / (float) realWidth, (float) fhdLandHeight / (float) realHeight);
            }
            realWidth = Math.round((float) realWidth * scale);
            realHeight = Math.round((float) realHeight * scale);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Odd sizes lose one pixel, e.g. 865 becomes 864, since 4:2:0 video encoders need even
        // dimensions.
        if (realWidth % 2 != 0) {
            realWidth--;
        }
        if (realHeight % 2 != 0) {
            realHeight--;
        }
        // Locale.US keeps the timestamp digits ASCII regardless of device language.
        String dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SS", Locale.US).format(new Date());
        String videoPath = "scare_video_" + dateFormat + ".mp4";
        File fileVideoFile = new File(this.getDirectory(), videoPath);
        // The recorder gets this instance as its listener, the recording limit from CaptureLimits,
        // and the projection, which stays null on Android 9 and below.
        this.recorderThread = new ScreenRecorderThread(hostActivity, this, realWidth, realHeight, 1024000, 1, fileVideoFile.getAbsolutePath(), limits.getRecordingLimit(), mediaProjection);
        this.recorderThread.start();
        // Timer ticks every second to refresh the elapsed-time text.
        this.startTimer(1000);
        // Accessibility focus moves from the record button to the stop frame; stopRecording moves
        // it back.
        recordButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        recordingFrame.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Posts to mainHandler so handleRecordResult, which touches views, runs on the main thread
     * whichever thread calls this.
     */
    @Override
    public void onRecordFinished(ScreenRecorderThread.ErrorType errorType, String recordPath) {
        mainHandler.post(() -> handleRecordResult(errorType, recordPath));
    }

    /**
     * The TimerTask runs on the Timer's own thread, so each tick posts its text update to
     * recordingTimeText. The first tick is immediate and shows 00:00; e.g. 75000 ms elapsed is 75
     * s, shown as 01:15. Once a whole minute has elapsed, the limit toast shows and stopRecording
     * runs.
     */
    public void startTimer(long delayInMillis) {
        recordingStartTime = System.currentTimeMillis();
        timer = new Timer();
        TimerTask task = new TimerTask() {

            public void run() {
                Runnable updateTime = () -> {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsedTimeInMillis = currentTimeMillis - recordingStartTime;
                    int totalSeconds = (int) (elapsedTimeInMillis / 1000);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    String timeFormatted = String.format("%02d:%02d", minutes, seconds);
                    recordingTimeText.setText(timeFormatted);


                    // Stop once one minute has elapsed
                    if (minutes >= 1) {
                        if (context != null) {
                            String limitExceededMessage = context
                                    .getString(R.string.recording_limit_seconds_reached, 60);
                            ToastUtil.show(hostActivity, limitExceededMessage, Toast.LENGTH_SHORT);
                        }
                        stopRecording();
                    }
                };
                recordingTimeText.post(updateTime);
            }
        };
        // Fixed-rate scheduling keeps ticks aligned to the start time instead of drifting after a
        // slow run.
        timer.scheduleAtFixedRate(task, 0, delayInMillis);
    }

    /**
     * Asks the recorder to stop and drops the reference; the outcome arrives later through
     * onRecordFinished, which restores the UI and cancels the timer. With no recorder, only the
     * accessibility focus moves.
     */
    public void stopRecording() {
        if (recorderThread != null) {
            recorderThread.stopRecording();
            recorderThread = null;
        }
        recordingFrame.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        recordButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer creates a new one for
     * each recording.
     */
    public void cancelTimer() {
        timer.cancel();
    }

    /////////////////////// SCREEN CAPTURE PART ///////////////////

    public boolean shutterReady = true;
    public SoundPool soundPool;

    /**
     * Called at the end of the splash fade-out: restores the row and border, plays the shutter
     * sound, shows the screenshot count badge and fades the controls back in.
     */
    public void onScreenshotTaken() {
        normalLayout.setVisibility(VISIBLE);
        borderView.setVisibility(VISIBLE);
        soundPlayer.play(SoundType.SCREENSHOT);
        captureCountText.setText(CountFormatter.format(getContext(), screenshotCount));
        captureCountText.setAlpha(1f);
        animateView(borderView, true, null);
        animateView(recordButton, true, null);
        animateView(screenshotButton, true, null);
        animateView(doneButton, true, null);
    }


    /////////////////////// PHONE RECEIVER PART ////////////////////

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (borderView == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                borderView.setVisibility(GONE);
            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && recording) {
                stopRecording();
            }
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
                Log.d(TAG, "orientation changed");
                showAndRecenter();
            }
        }
    };

    /**
     * Recenter is posted so it runs on a later main-loop pass, after the visibility change.
     */
    public void showAndRecenter() {
        mainView.setVisibility(VISIBLE);
        mainView.post(this::recenter);
    }

    /**
     * Re-reads the real display size each time so centering follows the current rotation; unlike
     * the constructor, it does not apply the landscape-device swap.
     */
    public final void recenter() {
        getScreenWidthHeight();
        mainParams.x = screenWidth / 2 - mainView.getMeasuredWidth() / 2;
        mainParams.y = screenHeight / 2 - mainView.getMeasuredHeight() / 2;
        updateLayout(mainView, mainParams);
    }

    /**
     * A null windowManager means release has removed the windows, so the update is skipped.
     */
    public void updateLayout(View view, WindowManager.LayoutParams params) {
        if (windowManager == null || view == null || params == null) {
            return;
        }
        windowManager.updateViewLayout(view, params);
    }

    /**
     * Leaves the previous sizes in place when there is no window manager or default display.
     */
    public void getScreenWidthHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager == null || windowManager.getDefaultDisplay() == null) {
            return;
        }
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Log.i(TAG, "screen size: " + screenWidth + " " + screenHeight + ", orientation: " + windowManager.getDefaultDisplay().getRotation());

    }

    /**
     * Two-stage flash: with b true it shows splashLayout and the view and fades from 0 to 0.8 over
     * DURATION; its end calls fadeView(cameraSplashView, false), which fades from 0.8 to 0 and
     * then hides the view, runs onScreenshotTaken, re-enables the shutter and hides splashLayout.
     * The second stage always targets cameraSplashView, whatever view the first stage was given.
     */
    public void fadeView(final View view, final boolean b) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        Animation anim;
        if (b) {
            splashLayout.setVisibility(VISIBLE);
            view.setVisibility(VISIBLE);
            anim = new AlphaAnimation(0f, 0.8f);
        } else {
            // View alpha is reset to 1 so the AlphaAnimation values alone decide the visible
            // opacity.
            view.setAlpha(1f);
            anim = new AlphaAnimation(0.8f, 0f);
        }
        anim.setDuration(DURATION);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (b) {
                    fadeView(cameraSplashView, false);
                } else {
                    view.setVisibility(GONE);
                    onScreenshotTaken();
                    shutterReady = true;
                    splashLayout.setVisibility(GONE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animSet);
    }

    /**
     * Checks the combined count first, then the total size CaptureLimits computes for savedPaths;
     * each failed check shows its own message. E.g. a maximum of 5 with 3 screenshots and 2
     * recordings refuses the next capture.
     */
    public final boolean canRecord() {
        if (screenshotCount + recordingCount >= limits.getMaxCount()) {
            ToastUtil.show(hostActivity, limits.getCountExceededMessage(), Toast.LENGTH_SHORT);
            return false;
        }
        int size = limits.getTotalSize(savedPaths);
        if (size >= limits.getMaxTotalSize()) {
            ToastUtil.show(hostActivity, limits.getSizeExceededMessage(), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Full teardown, separate from finish: clears the static flag, stops the service, drops queued
     * main-thread work, unregisters the receiver, clears counts and paths, stops any recording,
     * removes both windows and nulls windowManager so later handlers return early, then frees the
     * sound pool and the orientation listener.
     */
    public void release() {
        capturing = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            hostActivity.stopService(new Intent(hostActivity, ScreenRecordingService.class));
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (hostActivity != null) {
            try {
                hostActivity.unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        screenshotCount = 0;
        recordingCount = 0;
        // Clears the same list that deliverResult handed to the callback.
        savedPaths.clear();
        stopRecording();
        try {
            // A removeView failure is only logged, and windowManager then stays set.
            if (windowManager != null) {
                windowManager.removeView(mainView);
                windowManager.removeView(borderView);
                windowManager = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * True from the moment a move passes 50 px until ACTION_UP; it suppresses the click on
     * release.
     */
    public boolean dragging = false;
    /**
     * Holds screenshot and recording file paths in capture order; canRecord sizes them and finish
     * delivers them.
     */
    public final List<String> savedPaths = new ArrayList<>();

    /**
     * Hides both windows but does not remove them; removing them is left to release.
     */
    public final void finish() {
        if (finishing) {
            Logger.info("finishing...");
            return;
        }
        finishing = true;
        UserEventLog.getInstance().logEvent(UserEventLog.ScreenID.COMMUNITY_POSTING_CAPTURE, UserEventLog.InteractionObjectID.COMMUNITY_SCREEN_CAPTURE_DONE);
        mainView.setVisibility(GONE);
        borderView.setVisibility(GONE);
        stopRecording();
        deliverResult();
    }

    /**
     * With a live recorder it defers finish until handleRecordResult sees stopPending, so that
     * recording's path can be added before the result is delivered; otherwise it finishes at once.
     */
    public void requestStop() {
        capturing = false;
        if (recorderThread != null) {
            stopPending = true;
            stopRecording();
        } else {
            finish();
        }
    }

    /**
     * Hands savedPaths to the callback, stops the service, then performs the ActionUri with
     * single-top, new-task and clear-top flags passed under the "launchFlags" key of the Bundle.
     */
    public final void deliverResult() {
        Log.i(TAG, "enter");
        if (resultCallback != null) {
            resultCallback.onResult(savedPaths);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            hostActivity.stopService(new Intent(hostActivity, ScreenRecordingService.class));
        }
        Bundle b = new Bundle();
        b.putInt("launchFlags", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        actionUri.perform(hostActivity, b);

    }
}
