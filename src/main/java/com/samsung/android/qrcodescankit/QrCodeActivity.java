/*
 * Runs a camera-based QR scanner screen and wires its camera, decoding threads, dialogs and
 * launch-mode behaviour together. onCreate checks the camera permission, handing off to a
 * permission activity and finishing when one is missing, then builds the views (initView) and the
 * managers and shared detector runner (initData). onResume starts four HandlerThreads, opens the
 * camera once the TextureView surface exists, seeds a state-machine handler and arms a two-minute
 * inactivity timer; onPause undoes all of this and, when finishing, releases the managers too. A
 * gallery pick is remembered in onActivityResult and decoded in the next onPreviewed callback,
 * after the camera preview is back. Zoom, flash and UI-state changes from background threads go
 * through Camera2Manager repeating requests and runOnUiThread.
 */
package com.samsung.android.qrcodescankit;

import dialog.WechatDialogNegativeListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.qrcodescankit.camera2.Camera2Manager;
import com.samsung.android.qrcodescankit.camera2.CameraState;
import com.samsung.android.qrcodescankit.databinding.QrCodeMainLayoutBinding;
import com.samsung.android.qrcodescankit.decode.DecodeHandler;
import com.samsung.android.qrcodescankit.decode.DecodeResultManager;
import com.samsung.android.qrcodescankit.decode.ImageDecodeHandler;
import com.samsung.android.qrcodescankit.decode.LocateDetectHandler;
import com.samsung.android.qrcodescankit.decode.MachineState;
import com.samsung.android.qrcodescankit.decode.SoundVibratorManager;
import com.samsung.android.qrcodescankit.decode.StateMachineHandler;
import com.samsung.android.qrcodescankit.interfaces.CameraStateListener;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.interfaces.QrCodePresenter;
import com.samsung.android.qrcodescankit.od.ODTfliteRunner;
import com.samsung.android.qrcodescankit.od.QrCodeDetector;
import com.samsung.android.qrcodescankit.utils.BitmapUtil;
import com.samsung.android.qrcodescankit.utils.DialogButtonListener;
import com.samsung.android.qrcodescankit.utils.LaunchAppUtil;
import com.samsung.android.qrcodescankit.utils.PermissionUtil;
import com.samsung.android.qrcodescankit.utils.UrlDialogButtonListener;
import com.samsung.android.qrcodescankit.utils.Util;
import com.samsung.android.qrcodescankit.utils.DialogCancelListener;
import com.samsung.android.qrcodescankit.view.AutoFitTextureView;
import com.samsung.android.qrcodescankit.view.MainLayout;
import com.samsung.android.qrcodescankit.view.QrCodeView;
import com.samsung.android.qrengine_common.QRBarcodeDecoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Optional;

import org.tensorflow.lite.Interpreter;

import stubs.platform.SemTaskInfo;

public class QrCodeActivity extends Activity implements
        QrCodeActivityContext, CameraStateListener, QrCodePresenter, MainLayout.OrientationEventListener {
    private static final int LOADING_TASK_LIMIT = 15;
    /**
     * Request code for the image picker; onActivityResult copies it into mRequestCode, and
     * onPreviewed decodes the picked image only while mRequestCode equals it.
     */
    private static final int REQUEST_CODE_SCAN_GALLERY = 100;
    private static final String TAG = "QrCodeActivity";
    /**
     * Message code for the inactivity timeout; MainHandler finishes the activity when it arrives,
     * and restartInactivityTimer removes and re-posts it.
     */
    private static final int INACTIVITY_TIMER_EXPIRED_MSG = 1;
    /**
     * Values of mMultiWindowMode: OFF when not in multi-window, otherwise FREEFORM or SPLIT as
     * decided by isFreeform.
     */
    private static final int MULTI_WINDOW_MODE_OFF = 0;
    private static final int MULTI_WINDOW_MODE_FREEFORM = 1;
    private static final int MULTI_WINDOW_MODE_SPLIT = 2;
    /**
     * Id of the pinned shortcut for ordinary launches; createShortcut compares pinned ids against
     * it so the same shortcut is not requested twice.
     */
    private static final String QR_CODE_SCAN_SHORTCUT_ID = "qr_code_scan_shortcut_id";
    /**
     * addShortcut uses the same literal for the pay-launch shortcut id.
     */
    public static final String QR_CODE_SCAN_SHORTCUT_ID_FOR_SPAY = "qr_code_scan";

    /**
     * Last orientation reported by MainLayout; starts at 0, so a first callback carrying 0 does
     * not reconfigure the preview transform.
     */
    private int mTabletFreeWindowOrientation = 0;
    private boolean mInMultiWindow = false;
    private boolean mIsFoldDevice = false;
    private boolean mIsTabletDevice = false;
    private Camera2Manager mCamera2Manager;
    private DecodeResultManager mDecodeResultManager;
    private GestureDetector mGestureDetector;
    private HandlerThread mCameraBackgroundThread;
    private Handler mCameraBackgroundHandler;
    private HandlerThread mDecodeThread;
    private DecodeHandler mDecodeHandler;
    private SoundVibratorManager mSoundVibratorManager;
    private QrCodeDetector mQrCodeDetector;
    private HandlerThread mLocateDetectThread;
    private LocateDetectHandler mLocateDetectHandler;
    private HandlerThread mImageDecodeThread;
    private ImageDecodeHandler mImageDecodeHandler;
    private QRBarcodeDecoder mBarcodeRecognizer;
    private StateMachineHandler mStateMachineHandler;
    private QRBarcodeDecoder.RecognitionTarget recognitionTarget;
    private QrCodeView mQrCodeView;
    private MachineState mMachineState;
    private QrCodeMainLayoutBinding mQrCodeMainLayoutBinding;
    private AlertDialog mPaymentDialog;
    private AlertDialog mUrlDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Set to REQUEST_CODE_SCAN_GALLERY when a picked image is waiting, and back to 0 once
     * onPreviewed has handed the bitmap to the image-decode thread.
     */
    private int mRequestCode = 0;
    private String mLaunchMode;
    private boolean mIsDarkMode;
    /**
     * Starts at 0, which matches no Configuration orientation constant, so the first
     * onConfigurationChanged always records the orientation and dismisses the popup menu.
     */
    private int mCurrentOrientation;
    /**
     * Guards creation and teardown of the four HandlerThreads and their handlers so start and stop
     * never interleave.
     */
    private final Object mBackgroundHandlerThreadLock = new Object();
    /**
     * Created at field initialisation, so the inactivity timer and camera-error messages can be
     * posted from onResume onward; releaseResources sets it to null.
     */
    private MainHandler mMainHandler = new MainHandler(this);

    /**
     * Makes releaseResources run once, although both onPause (when finishing) and onDestroy call
     * it.
     */
    private boolean isDestroyed = false;

    /**
     * Snapshot of the first seen configuration; only its densityDpi is compared later, to decide
     * whether the activity must be recreated.
     */
    private Configuration mConfiguration = null;
    /**
     * Set by onConfigurationChanged when density changes; onResume and onTopResumedActivityChanged
     * then call recreate instead of resuming normally.
     */
    private boolean isNeedToRestartActivity = false;
    private int mSmallestScreenWidthDp;
    private int mMultiWindowMode;
    /**
     * Uri returned by the picker; read by onPreviewed for both the bitmap decode and the EXIF
     * orientation, then cleared.
     */
    private Uri mGalleryUri;

    /**
     * Posts to the main looper and holds the activity only weakly, so delayed messages such as the
     * two-minute timeout do not keep a destroyed activity reachable; both handled codes end in
     * finish().
     */
    public static class MainHandler extends Handler {
        public final WeakReference<QrCodeActivity> activityRef;

        public MainHandler(QrCodeActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage :: msg.what = " + msg.what);
            QrCodeActivity activity = activityRef.get();
            // The activity has been collected, so there is nothing to finish and the message is
            // dropped.
            if (activity == null) {
                Log.w(TAG, "handleMessage :: activity is not running, return.");
                return;
            }

            switch (msg.what) {
                case INACTIVITY_TIMER_EXPIRED_MSG:
                    Log.i(TAG, "Inactivity timer is expired. finish.");
                    activity.finish();
                    break;

                // Posted by onCameraError with a 200 ms delay for every error code except 3.
                case(100):
                    Log.d(TAG, "Finish qr code activity");
                    activity.finish();
                    break;
                default:
                    break;
            }
            Log.v(TAG, "handleMessage done :: msg.what = " + msg.what);
        }
    }

    /**
     * Opens the camera once the preview surface exists and re-fits the preview when the surface is
     * resized during an active preview.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width
                , int height) {
            Log.i(TAG, "onSurfaceTextureAvailable");
            // Needs mCameraBackgroundHandler, which exists because onResume starts the background
            // threads before registering this listener.
            mCamera2Manager.openCamera(width, height, mCameraBackgroundHandler);
        }
        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself; the camera is
            // closed separately in onPause.
            return true;
        }
        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureSizeChanged");
            Camera2Manager manager = mCamera2Manager;
            // Only a running preview is re-fitted; in other states the next openCamera call
            // chooses the size.
            if (manager.mCameraState == CameraState.PREVIEWED) {
                manager.updatePreviewSize(width, height);
                // flash availability is read here but not used
                Boolean flashAvailable = Optional.ofNullable(
                        manager.mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))
                        .orElse(Boolean.FALSE);
                // The transform must follow updatePreviewSize so it is computed for the new size
                // before the preview restarts.
                manager.configureTransform(width, height);
                manager.restartPreview();
            }
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    };

    /**
     * Static bridges into the private UI methods below, which must run on the UI thread;
     * showDecodedImage's lambda uses callShowDecodedImage this way.
     */
    public static void callShowPauseView(QrCodeActivity activity) {
        activity.showPauseViewUi();
    }

    public static void callShowQrCodeFinderView(QrCodeActivity activity) {
        activity.showQrCodeFinderViewUi();
    }

    public static void callHidePauseView(QrCodeActivity activity) {
        activity.hidePauseViewUi();
    }

    public static void callShowDecodedImage(QrCodeActivity activity, Bitmap bitmap, int imageOrientation) {
        activity.showDecodedImageUi(bitmap, imageOrientation);
    }

    /**
     * releaseResources is a no-op here when onPause already ran it for a finishing activity.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        releaseResources();
    }

    /**
     * Release all resources and other components before activity destroy
     * */
    private void releaseResources() {
        // A second call would dereference the managers that the first call set to null.
        if (isDestroyed) {
            return;
        }

        // The media player is released and every link from the sound manager to its player and
        // vibrator is dropped before the manager itself is dropped.
        SoundVibratorManager soundVibratorManager = mSoundVibratorManager;
        MediaPlayer mediaPlayer = soundVibratorManager.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            soundVibratorManager.mediaPlayer = null;
        }
        soundVibratorManager.vibrator = null;
        mSoundVibratorManager = null;
        // This is the decoder used with the live preview; the image-decode thread owns a separate
        // decoder that stopBackgroundThreads releases.
        mBarcodeRecognizer.release();
        mBarcodeRecognizer = null;
        // The detector is a process-wide singleton. Its runner is closed under the same lock
        // initData takes to create it, so the next activity builds a fresh runner because runner
        // is null.
        QrCodeDetector qrCodeDetector = mQrCodeDetector;
        synchronized (qrCodeDetector) {
            ODTfliteRunner runner = qrCodeDetector.runner;
            if (runner != null) {
                Interpreter interpreter = runner.interpreter;
                if (interpreter != null) {
                    interpreter.close();
                    runner.interpreter = null;
                }
                qrCodeDetector.runner = null;
            }
        }
        mQrCodeDetector = null;
        // The camera and result managers point back at the activity; clearing those links stops
        // callbacks into a destroyed activity.
        Camera2Manager camera2Manager = mCamera2Manager;
        camera2Manager.mCameraStateListener = null;
        camera2Manager.mContext = null;
        mCamera2Manager = null;
        mDecodeResultManager.activityContext = null;
        mDecodeResultManager = null;

        // Messages already queued on this handler still hold only the weak reference.
        mMainHandler = null;
        mGestureDetector = null;

        // A progress dialog left showing on a destroyed activity would leak its window, so it is
        // dismissed here.
        hideProgressDialog();

        isDestroyed = true;
    }

    /**
     * Tears down in dependency order: the camera closes before the threads it posts to are joined,
     * and the surface listener is removed so a surface callback cannot reopen the camera
     * meanwhile.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Lets the screen time out again while the scanner is not in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopInactivityTimer();

        mCamera2Manager.closeCamera(CameraState.CLOSED);
        mQrCodeMainLayoutBinding.textureView.setSurfaceTextureListener(null);

        // release resources
        StateMachineHandler stateMachineHandler = mStateMachineHandler;
        // The static currentState is forced to DONE and every pending state message is removed, so
        // no queued step runs after pause; onResume builds a fresh handler seeded from
        // mMachineState.
        if (stateMachineHandler != null) {
            stateMachineHandler.activityContext = null;
            StateMachineHandler.currentState = MachineState.DONE;
            stateMachineHandler.removeMessages(2131362908);
            stateMachineHandler.removeMessages(2131362902);
            stateMachineHandler.removeMessages(2131362906);
            stateMachineHandler.removeMessages(2131362904);
            stateMachineHandler.removeMessages(2131362907);
            stateMachineHandler.removeMessages(2131362905);
            stateMachineHandler.removeMessages(2131365783);
            stateMachineHandler.removeMessages(2131362992);
            stateMachineHandler.removeMessages(2131362996);
            mStateMachineHandler = null;
        }
        // Must come after closeCamera, because the camera's callbacks run on
        // mCameraBackgroundHandler, which this nulls.
        stopBackgroundThreads();
        mQrCodeView.resetFlashButton();
        mQrCodeView.resetView();
        // Dialogs built with this activity as context are dismissed, and the fields are cleared so
        // they are not reused after resume.
        hideDialogs();

        // The freeform flag set in onResume or onMultiWindowModeChanged is cleared while the
        // activity is not visible.
        if (isInTabletState()) {
            mQrCodeMainLayoutBinding.content.setTabletFreeWindowFlag(false);
        }

        // release now when the activity is finishing
        if (isFinishing()) {
            releaseResources();
        }
    }

    private void hideDialogs() {
        if (mPaymentDialog != null) {
            if (mPaymentDialog.isShowing()) {
                mPaymentDialog.dismiss();
            }
            mPaymentDialog = null;
        }

        if (mUrlDialog != null) {
            if (mUrlDialog.isShowing()) {
                mUrlDialog.dismiss();
            }
            mUrlDialog = null;
        }
    }

    /**
     * Order matters: setFullscreen calls requestWindowFeature, which has to run before
     * setContentView in initView, and initView has to run before initData because Camera2Manager
     * takes the bound TextureView.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        final String ver = "2.1.16";
        Log.i(TAG, "create qr code kit - " + ver);
        super.onCreate(savedInstanceState);

        // A missing extra becomes the test-launch mode, so every later mLaunchMode.matches call
        // has a non-null receiver.
        mLaunchMode = getIntent().getStringExtra("qr_code_scan_launch_mode");
        if (mLaunchMode == null) {
            mLaunchMode = "qr_code_scan_test_launch";
        }

        setFullscreen();
        // Pay launches lock to portrait and may show over the lock screen; onStop and onResume add
        // further pay-only rules.
        if (mLaunchMode.matches("qr_code_scan_spay_launch")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setShowWhenLocked(true);
        }

        // Stops at the first camera permission not granted: starts PermissionActivity with the
        // current window flags and the original intent (CLEAR_TOP plus FORWARD_RESULT), finishes
        // this instance and breaks, so only one request is made.
        int requestReasonCamera = getIntent().getIntExtra(
                "qr_code_scan_use_camera_reason", 0);
        boolean showWhenLock = mLaunchMode.matches("qr_code_scan_spay_launch");
        Context applicationContext = getApplicationContext();
        String[] permissions = PermissionUtil.cameraPermissions.get(0);
        // ask for the camera permission when any of them is not granted
        for (String permission : permissions) {
            if (applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            Intent intent = new Intent();
            intent.setClassName(this, "com.samsung.android.qrcodescankit.PermissionActivity");
            intent.putExtra("previous_window_flag", getWindow().getAttributes().flags);
            intent.putExtra("previous_intent", getIntent());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("permissionGroup", 0);
            intent.putExtra("usePermissionReason", requestReasonCamera);
            intent.putExtra("showWhenLock", showWhenLock);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("PermissionUtil", "checkRuntimePermission - Activity is not found!");
            }
            // finish() does not return from onCreate, so initView and initData below still run,
            // and the lifecycle then goes to onDestroy, which releases them.
            finish();
            break;
        }

        initView();
        initData();
    }

    /**
     * Creates the per-activity managers and the shared detector, and derives the result action
     * flags from the launch mode.
     */
    private void initData() {
        Log.i(TAG, "initData");

        // The manager keeps the bound TextureView and the default display, and this activity
        // receives its CameraStateListener callbacks.
        mCamera2Manager = new Camera2Manager(this,
                mQrCodeMainLayoutBinding.textureView, this.getWindowManager().getDefaultDisplay());
        mCamera2Manager.mCameraStateListener = this;
        recognitionTarget = QRBarcodeDecoder.RecognitionTarget.Barcode_QR_WECHAT;
        mBarcodeRecognizer = new QRBarcodeDecoder(recognitionTarget);
        // Double-checked creation of the process-wide detector; the class lock keeps two
        // activities from each creating one.
        if (QrCodeDetector.instance == null) {
            synchronized (QrCodeDetector.class) {
                if (QrCodeDetector.instance == null) {
                    QrCodeDetector.instance = new QrCodeDetector();
                }
            }
        }
        QrCodeDetector qrCodeDetector = QrCodeDetector.instance;
        mQrCodeDetector = qrCodeDetector;
        // The TFLite runner is created lazily under the detector's own lock, the lock
        // releaseResources takes to close it; a creation failure is rethrown unchecked and aborts
        // onCreate.
        synchronized (qrCodeDetector) {
            if (qrCodeDetector.runner == null) {
                try {
                    qrCodeDetector.runner = new ODTfliteRunner(this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        mSoundVibratorManager = new SoundVibratorManager(this);
        // Used only for single-pointer events in onTouchEvent; a double tap toggles between two
        // fixed zoom levels.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                Camera2Manager manager = mCamera2Manager;
                Log.i("Camera2Manager", "handleDoubleTap, zoom before: "
                        + manager.mZoomLevel + " " + manager.mIsZoomedIn);
                boolean handled = false;
                // toggle between the default and the zoomed-in level
                if (!manager.mIsZoomedIn) {
                    manager.mZoomLevel = 40;
                    manager.mIsZoomedIn = true;
                } else {
                    manager.mZoomLevel = 20;
                    manager.mIsZoomedIn = false;
                }
                // The new crop region takes effect only once the repeating request is re-issued;
                // if no capture session exists yet, the exception is logged and the tap reports
                // unhandled.
                manager.mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                        manager.getZoomRect(manager.mZoomLevel));
                try {
                    manager.mCaptureSession.setRepeatingRequest(manager.mPreviewRequestBuilder.build(),
                            null, manager.mBackgroundHandler);
                    handled = true;
                } catch (CameraAccessException | IllegalStateException | IllegalArgumentException
                        | NullPointerException ex) {
                    ex.printStackTrace();
                }
                return handled;
            }
        });

        // Each launch mode enables a set of indexes in a 30-slot flag array that
        // DecodeResultManager consults. matches() takes a regular expression, but these literals
        // contain no metacharacters, so it acts as whole-string equality.
        DecodeResultManager resultManager = new DecodeResultManager();
        resultManager.activityContext = this;
        resultManager.actionFlags = new boolean[30];
        String launchMode = getLaunchMode();
        resultManager.launchMode = launchMode;
        // mLaunchMode was defaulted in onCreate, so the null branch is not reached from there; the
        // test launch falls through to the last else and sets index 13.
        if (launchMode != null) {
            if (launchMode.matches("qr_code_scan_shortcut_launch")) {
                resultManager.actionFlags[13] = true;
                Log.d("DecodeResultManager", "launch from shortcut");
            } else if (resultManager.launchMode.matches("qr_code_scan_spay_launch")) {
                resultManager.actionFlags[16] = true;
            } else if (resultManager.launchMode.matches("qr_code_scan_bixbyhome_launch")) {
                resultManager.actionFlags[13] = true;
            } else if (resultManager.launchMode.matches("qr_code_scan_swidget_launch")) {
                boolean[] actions = resultManager.actionFlags;
                actions[3] = true;
                actions[2] = true;
            } else if (resultManager.launchMode.matches("qr_code_scan_swidget_shortcut_launch")) {
                boolean[] actions = resultManager.actionFlags;
                actions[3] = true;
                actions[2] = true;
            } else if (resultManager.launchMode.matches("qr_code_scan_sa_launch")) {
                // Sets indexes 0 through 28; index 29 stays false.
                for (int actionIdx = 0; actionIdx < 29; actionIdx++) {
                    resultManager.actionFlags[actionIdx] = true;
                }
            } else if (!resultManager.launchMode.matches("qr_code_scan_samsung_member_launch")) {
                resultManager.actionFlags[13] = true;
            }
        } else {
            resultManager.actionFlags[13] = true;
        }
        mDecodeResultManager = resultManager;

        // The popup menu is hidden for widget launches.
        if (mLaunchMode.matches("qr_code_scan_swidget_launch")) {
            mQrCodeView.hidePopupMenu();
        }

        // Initial state handed to each StateMachineHandler that onResume creates.
        mMachineState = MachineState.IDLE;
    }

    /**
     * Binds the inflated layout by hand. missingId always names the view currently being searched
     * for, so if image_view is found but frame_layout is not, the exception reports frame_layout's
     * resource name.
     */
    private void initView() {
        mSmallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;

        View inflate = getLayoutInflater().inflate(R.layout.qr_code_main_layout
                , null, false);
        MainLayout container = (MainLayout) inflate;
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frame_layout);
            if (frameLayout != null) {
                missingId = R.id.texture_view;
                AutoFitTextureView textureView = (AutoFitTextureView) ViewBindings.findChildViewById(inflate, R.id.texture_view);
                if (textureView != null) {
                    mQrCodeMainLayoutBinding =
                                new QrCodeMainLayoutBinding((MainLayout) inflate, container, imageView, frameLayout, textureView);
                    // Multi-window and device type are recorded before the layout flags below
                    // depend on them.
                    mInMultiWindow = isInMultiWindowMode();
                    mMultiWindowMode = mInMultiWindow ? getMultiWindowMode() : MULTI_WINDOW_MODE_OFF;
                    mIsFoldDevice = Util.isFoldableDevice();
                    mIsTabletDevice = Util.isTablet();
                    // Starts non-resizable; onResume and onMultiWindowModeChanged turn resizing on
                    // in multi-window.
                    mQrCodeMainLayoutBinding.content.setResizable(false);
                    mQrCodeMainLayoutBinding.content.setOrientationEventListener(this);
                    // The flag is set only in tablet state and on API levels above TIRAMISU (33).
                    mQrCodeMainLayoutBinding.content.setTabletUpTosFlag(isInTabletState() &&
                            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU);

                    // QrCodeView calls back into this activity as its presenter and needs the
                    // display rotation before inflating its children.
                    mQrCodeView = new QrCodeView(this);
                    mQrCodeView.setPresenter(this);
                    mQrCodeView.initOrientation(getDisplayRotation());
                    mQrCodeView.inflateView();
                    mQrCodeView.initialize();
                    mQrCodeMainLayoutBinding.frameLayout.addView(
                            mQrCodeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    setContentView(mQrCodeMainLayoutBinding.getRoot());
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Either finishes a deferred recreate or starts threads, camera, state machine and timer, then
     * applies the multi-window and tablet layout rules.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();

        // A density change seen in onConfigurationChanged is acted on here, before any threads
        // start.
        if (isNeedToRestartActivity) {
            recreate();
            return;
        }

        // The first resume stores a snapshot; on later resumes a changed densityDpi hides the
        // content and recreates instead of resuming.
        if (null == mConfiguration) {
            mConfiguration = new Configuration(getResources().getConfiguration());
            Log.i(TAG, "initialize : initial configuration = [orientation="
                    + mConfiguration.orientation + ", sw" + mConfiguration.smallestScreenWidthDp
                    + "dp, w" + mConfiguration.screenWidthDp + "dp, h"
                    + mConfiguration.screenHeightDp + "dp]"
                    + mConfiguration.densityDpi);
        } else if (mConfiguration.densityDpi !=
                getResources().getConfiguration().densityDpi) {
            Log.w(TAG, "initialize : QrCodeActivity will be recreated because densityDpi is changed.");
            mQrCodeMainLayoutBinding.content.setVisibility(View.INVISIBLE);
            recreate();
            return;
        }

        mIsDarkMode = ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must precede openCamera, which is given mCameraBackgroundHandler.
        startBackgroundThreads();

        // When the surface already exists, as on a resume after pause, the available callback will
        // not fire again, so the camera is opened directly.
        if (mQrCodeMainLayoutBinding.textureView.isAvailable()) {
            mCamera2Manager.openCamera(mQrCodeMainLayoutBinding.textureView.getWidth()
            , mQrCodeMainLayoutBinding.textureView.getHeight()
                    , mCameraBackgroundHandler);
        }
        mQrCodeMainLayoutBinding.textureView.setSurfaceTextureListener(mSurfaceTextureListener);

        // onPause nulls the handler, so each resume normally builds a new one with the static
        // state reset to mMachineState.
        if (mStateMachineHandler == null) {
            MachineState machineState = mMachineState;
            StateMachineHandler stateMachineHandler = new StateMachineHandler();
            stateMachineHandler.activityContext = this;
            StateMachineHandler.currentState = machineState;
            mStateMachineHandler = stateMachineHandler;
        }

        restartInactivityTimer();

        mQrCodeView.showDefaultViews();
        // A pay launch is refused in multi-window: a toast is shown and the activity finishes; the
        // code below still runs for that instance.
        if (mInMultiWindow) {
            if (mLaunchMode.matches("qr_code_scan_spay_launch")) {
                Toast.makeText(this, this.getResources().getString(2131955151)
                        , Toast.LENGTH_SHORT).show();
                finish();
            }
            mQrCodeMainLayoutBinding.content.setResizable(true);
        }
        // In tablet state a freeform window sets the freeform flag and cancels the resizing
        // enabled just above; other modes clear the flag.
        if (isInTabletState()) {
            if ( mMultiWindowMode == MULTI_WINDOW_MODE_FREEFORM ) {
                mQrCodeMainLayoutBinding.content.setTabletFreeWindowFlag(true);
                mQrCodeMainLayoutBinding.content.setResizable(false);
            } else {
                mQrCodeMainLayoutBinding.content.setTabletFreeWindowFlag(false);
            }
        }
    }

    /**
     * For pay launches the activity finishes when it stops while the screen is not interactive.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLaunchMode.matches("qr_code_scan_spay_launch")) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager != null && !powerManager.isInteractive()) {
                finish();
            }
        }
    }

    /**
     * Returns one of the Surface.ROTATION_* values, 0 to 3.
     */
    public int getDisplayRotation() {
        return this.getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * Makes the window draw edge to edge: into short-edge display cutouts, behind the status and
     * navigation bars, with a transparent navigation bar and seamless rotation.
     */
    public void setFullscreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        attributes.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
        window.setAttributes(attributes);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * On regaining top-resumed focus, a pending density recreate wins; otherwise a camera left in
     * DISCONNECT is reopened at the current texture size.
     */
    @Override
    public void onTopResumedActivityChanged(boolean isTopResumed) {
        Log.i(TAG, "top resumed:" + isTopResumed);
        if (isTopResumed) {
            if (isNeedToRestartActivity) {
                recreate();
                return;
            }
            if (null != mCamera2Manager
                    && CameraState.DISCONNECT == mCamera2Manager.mCameraState) {
                mCamera2Manager.openCamera(mQrCodeMainLayoutBinding.textureView.getWidth()
                        , mQrCodeMainLayoutBinding.textureView.getHeight()
                        , mCameraBackgroundHandler);
            }
        }
    }

    /**
     * Touch is used only during a preview: one pointer goes to the double-tap detector, two or
     * more drive pinch zoom from the distance between the first two pointers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != mCamera2Manager && CameraState.PREVIEWED == mCamera2Manager.mCameraState) {
            if (event.getPointerCount() <= 1) {
                return mGestureDetector.onTouchEvent(event);
            }
            // pinch zoom with two or more pointers
            Camera2Manager manager = mCamera2Manager;
            Log.d("Camera2Manager", "mCameraMaxZoom:" + manager.mCameraMaxZoom
                    + " current zoom level:" + manager.mZoomLevel);
            float deltaX = event.getX(0) - event.getX(1);
            float deltaY = event.getY(0) - event.getY(1);
            float fingerSpacing = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
            float lastFingerSpacing = manager.mFingerSpacing;
            // A stored spacing of 0 means no reference yet, so the first pinch event only records
            // the spacing and re-issues the unchanged request.
            if (lastFingerSpacing != 0.0F) {
                // Each event moves the zoom by one step whatever the distance change. Example:
                // spacing 300 then 320 at level 25 with max 40 gives 26; a shrinking spacing stops
                // at 20.
                if (fingerSpacing > lastFingerSpacing && manager.mCameraMaxZoom > manager.mZoomLevel) {
                    manager.mZoomLevel = manager.mZoomLevel + 1;
                } else if (fingerSpacing < lastFingerSpacing && manager.mZoomLevel > 20) {
                    manager.mZoomLevel = manager.mZoomLevel - 1;
                } else {
                    manager.mFingerSpacing = fingerSpacing;
                    return super.onTouchEvent(event);
                }
                manager.mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                        manager.getZoomRect(manager.mZoomLevel));
            }
            manager.mFingerSpacing = fingerSpacing;
            try {
                manager.mCaptureSession.setRepeatingRequest(manager.mPreviewRequestBuilder.build(),
                        null, manager.mBackgroundHandler);
            } catch (CameraAccessException | IllegalStateException | IllegalArgumentException
                    | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Re-fits the preview transform only when the reported orientation differs from the last one
     * and a preview is running.
     */
    @Override
    public void onOrientationCallback(int orientation) {
        Log.i(TAG, "onOrientationCallback:" + orientation + " :" +
                mTabletFreeWindowOrientation);
        if (mTabletFreeWindowOrientation != orientation) {
            mTabletFreeWindowOrientation = orientation;
            if (null != mCamera2Manager && CameraState.PREVIEWED == mCamera2Manager.mCameraState) {
                mCamera2Manager.configureTransform(mQrCodeMainLayoutBinding.textureView.getWidth(),
                        mQrCodeMainLayoutBinding.textureView.getHeight());
            }
        }
    }

    /**
     * When the package named below is installed, its scan page is opened by deep link; otherwise a
     * dialog offers a positive action (listener code 2) or dismissal.
     */
    @Override
    public void onAlipaySettingButtonClicked() {
        Context applicationContext = this.getApplicationContext();

        if (LaunchAppUtil.isPackageInstalled(applicationContext, "com.eg.android.AlipayGphone")) {
            try {
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The activity is started from the application context, which requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationContext.startActivity(intent);
            } catch (Exception e) {
                Log.e("LaunchAppUtil", e.getMessage());
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), 2132018935);
            builder.setMessage(2131955146)
                    .setTitle(2131955145);
            builder.setPositiveButton(2131955154, new DialogButtonListener(this, 2));
            builder.setNegativeButton(2131955142, new WechatDialogNegativeListener(2));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * Same pattern as the handler above, with listener code 3 and a shortcut launcher in place of
     * the deep link.
     */
    @Override
    public void onWechatSettingButtonClicked() {
        if (LaunchAppUtil.isPackageInstalled(this.getApplicationContext(), "com.tencent.mm")) {
            LaunchAppUtil.launchWechatScanShortcut(this.getContext());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), 2132018935);
            builder.setMessage(2131955147)
                    .setTitle(2131955145);
            builder.setPositiveButton(2131955154, new DialogButtonListener(this, 3));
            builder.setNegativeButton(2131955142, new WechatDialogNegativeListener(3));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    @Override
    public void onShortCutSettingButtonClicked() {
        this.addShortcut();
    }

    /**
     * Switches the torch on or off by re-issuing the repeating request; a click while no preview
     * is running changes nothing in the camera.
     */
    @Override
    public void onFlashButtonClicked(boolean isFlashOn) {
        CameraState previewed = CameraState.PREVIEWED;
        if (isFlashOn) {
            Camera2Manager manager = mCamera2Manager;
            if (manager.mCameraState == previewed) {
                try {
                    manager.mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                    manager.mCaptureSession.setRepeatingRequest(manager.mPreviewRequestBuilder.build(),
                            null, manager.mBackgroundHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Camera2Manager manager = mCamera2Manager;
            if (manager.mCameraState == previewed) {
                try {
                    manager.mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                    manager.mCaptureSession.setRepeatingRequest(manager.mPreviewRequestBuilder.build(),
                            null, manager.mBackgroundHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pay launches below TIRAMISU (33) open the picker without a permission check. Otherwise the
     * first media or storage permission missing sends PermissionActivity for result 101;
     * onActivityResult opens the picker when it returns OK.
     */
    @Override
    public void onAlbumButtonClicked() {
        if (this.mLaunchMode.matches("qr_code_scan_spay_launch") &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            openAlbum();
            return;
        }
        int requestReasonGallery = this.getIntent().
                getIntExtra("qr_code_scan_use_galley_reason", 0);
        boolean showWhenLock = this.mLaunchMode.matches("qr_code_scan_spay_launch");
        Context applicationContext = getApplicationContext();
        String[] permissions;
        // From API 33 the media permission set applies; older releases use the storage set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = PermissionUtil.mediaPermissions.get(1);
        } else {
            permissions = PermissionUtil.storagePermissions.get(1);
        }
        // ask for the media permission when any of them is not granted
        for (String permission : permissions) {
            if (applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            Intent intent = new Intent();
            intent.setClassName(this, "com.samsung.android.qrcodescankit.PermissionActivity");
            intent.putExtra("permissionGroup", 1);
            intent.putExtra("usePermissionReason", requestReasonGallery);
            intent.putExtra("showWhenLock", showWhenLock);
            try {
                startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                Log.e("PermissionUtil", "checkRuntimePermission - Activity is not found!");
            }
            return;
        }
        openAlbum();
    }

    @Override
    public void onNavigateUpButtonClicked() {
        finish();
    }

    @Override
    public QRBarcodeDecoder getBarcodeRecognizer() {
        return mBarcodeRecognizer;
    }

    @Override
    public Handler getStateMachineHandler() {
        return mStateMachineHandler;
    }

    /**
     * One dialog object is reused: a visible one is dismissed and shown again.
     * FLAG_LAYOUT_IN_SCREEN is added before show, dimming is cleared after show, and the dialog
     * cannot be cancelled by the user.
     */
    public void showProgressDialog() {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this, 2132018934);
        } else if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        mProgressDialog.show();
        mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mProgressDialog.setCancelable(false);
    }

    /**
     * The field is cleared only when the dialog was showing; a hidden dialog object stays for
     * reuse.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Removing before posting keeps at most one timeout pending, so each call pushes the
     * two-minute (120000 ms) deadline forward.
     */
    @Override
    public void restartInactivityTimer() {
        stopInactivityTimer();
        startInactivityTimer();
    }

    /**
     * Called when the preview is running. With a picked image pending, it decodes the image at a
     * bounded size with its EXIF rotation, shows it and hands it to the image-decode thread;
     * otherwise it starts the finder animation.
     */
    @Override
    public void onPreviewed() {
        Log.i(TAG, "on previewed:" + mRequestCode);
        hidePauseView();
        if ( mRequestCode == REQUEST_CODE_SCAN_GALLERY ) {
            mStateMachineHandler.obtainMessage(2131362905).sendToTarget();
            Uri uri = mGalleryUri;
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the image dimensions, to choose a sample size before
            // allocating pixels.
            options.inJustDecodeBounds = true;
            if (uri != null) {
                String scheme = uri.getScheme();
                if ("content".equals(scheme) || "file".equals(scheme)) {
                    InputStream boundsInputStream = null;

                    try {
                        boundsInputStream = getContentResolver().openInputStream(uri);
                        BitmapFactory.decodeStream(boundsInputStream, null, options);
                    } catch (Exception e) {
                        Log.w("readBitmapScale", "Unable to open content: " + uri, e);
                    }

                    if (boundsInputStream != null) {
                        try {
                            boundsInputStream.close();
                        } catch (IOException e) {
                            Log.e("readBitmapScale", "Unable to close content: " + uri, e);
                        }
                    }
                } else if ("android.resource".equals(scheme)) {
                    Log.e("readBitmapScale", "Unable to close content: " + uri);
                } else {
                    Log.e("readBitmapScale", "Unable to close content: " + uri);
                }
            }

            // grow the sample size until both sides fit the decode limit
            for (int tries = 0; tries < Integer.MAX_VALUE; tries++) {
                int scaledWidth = options.outWidth / sampleSize;
                if (scaledWidth > 1920 && scaledWidth > 1920 * 1.4) {
                    sampleSize++;
                    continue;
                }
                int scaledHeight = options.outHeight / sampleSize;
                if (scaledHeight > 1920 && scaledHeight > 1920 * 1.4) {
                    sampleSize++;
                    continue;
                }
                break;
            }

            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel, half of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodedBitmap;

            // Any failure, including running out of memory, leaves a null bitmap, which is still
            // shown and posted below.
            try {
                decodedBitmap = BitmapUtil.decodeBitmap(this, mGalleryUri, options);
            } catch(Throwable e) {
                e.printStackTrace();
                decodedBitmap = null;
            }

            int decodeImageOrientation = 0;
            uri = mGalleryUri;

            // The EXIF rotation tag is mapped to 90, 180 or 270 degrees; a missing stream,
            // unreadable EXIF or any other tag value gives 0. try-with-resources closes the
            // stream.
            try (InputStream exifInputStream = getContentResolver().openInputStream(uri)) {
                if (exifInputStream == null) {
                    Log.e("BitmapUtil", "getImageOrientation : Exif inputStream is null, return.");
                } else {
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(exifInputStream);
                    } catch (FileNotFoundException fe) {
                        Log.e("BitmapUtil", "getImageOrientation : FileNotFoundException, return.");
                    } catch (IOException e) {
                        Log.e("BitmapUtil", "getImageOrientation : IOException, return.");
                    }

                    if (exifInterface != null) {
                        int orientation = exifInterface.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                decodeImageOrientation =  90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                decodeImageOrientation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                decodeImageOrientation = 270;
                                break;
                            default:
                                decodeImageOrientation = 0;
                                break;
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e("BitmapUtil", "getImageOrientation : inputStream FileNotFoundException, return.");
                decodeImageOrientation = 0;
            } catch (IOException e) {
                Log.e("BitmapUtil", "getImageOrientation : inputStream IOException, return.");
                decodeImageOrientation = 0;
            }

            // Shown on the UI thread first, then the same bitmap is queued on the image-decode
            // thread.
            showDecodedImage(decodedBitmap, decodeImageOrientation);

            mImageDecodeHandler.obtainMessage(2131362903, decodedBitmap).sendToTarget();
            // Clearing the pending state makes later onPreviewed calls show the finder view again.
            mRequestCode = 0;
            mGalleryUri = null;
            return;
        }
        showQrCodeFinderView();
    }

    /**
     * The result manager is null after releaseResources, so a late animation callback does
     * nothing.
     */
    @Override
    public void onQrDetectAnimationFinished() {
        if (null != mDecodeResultManager) {
            mDecodeResultManager.applyResultAction();
        }
    }

    /**
     * Dismisses the popup on a dark-mode or orientation change and records the new width; a
     * density change is deferred to the next resume, while other changes in multi-window recreate
     * at once.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.i(TAG, "onConfigurationChanged : orientation="
                + configuration.orientation + ", sw:" + configuration.smallestScreenWidthDp
                + "dp, w" + configuration.screenWidthDp + "dp, h"
                + configuration.screenHeightDp + "dp");
        boolean isDarkMode = ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES);
        if ((mIsDarkMode != isDarkMode) || (mCurrentOrientation != configuration.orientation)) {
            Log.w(TAG, "DarkMode/Orientation is changed.");
            if (null != mQrCodeView) {
                mQrCodeView.dismissPopupMenu();
            }
            mIsDarkMode = isDarkMode;
            mCurrentOrientation = configuration.orientation;
        }
        mSmallestScreenWidthDp = configuration.smallestScreenWidthDp;
        if (mConfiguration == null) {
            mConfiguration = new Configuration(getResources().getConfiguration());
            Log.i(TAG, "onConfigurationChanged: new configuration set" + mConfiguration.densityDpi);
        }
        // when densityDpi is changed, QrCodeActivity is recreated
        if (mConfiguration.densityDpi != configuration.densityDpi) {
            Log.w(TAG, "onConfigurationChanged : QrCodeActivity will be recreated because densityDpi is changed");
            mQrCodeMainLayoutBinding.content.setVisibility(View.INVISIBLE);
            isNeedToRestartActivity = true;
        } else if (mInMultiWindow) {
            recreate();
        }
    }

    /**
     * Sizes the TextureView to the current content size on entering multi-window, sets
     * resizability to match the mode, and in tablet state applies the same freeform rule as
     * onResume.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
        Log.i(TAG, "onMultiWindowModeChanged:" + isInMultiWindowMode);
        mInMultiWindow = isInMultiWindowMode;
        if (mInMultiWindow) {
            updateTextureSize(mQrCodeMainLayoutBinding.content.getWidth(),
                    mQrCodeMainLayoutBinding.content.getHeight());
        }
        mQrCodeMainLayoutBinding.content.setResizable(mInMultiWindow);
        if (isInTabletState()) {
            mMultiWindowMode = mInMultiWindow ? getMultiWindowMode() : MULTI_WINDOW_MODE_OFF;
            if ( mMultiWindowMode == MULTI_WINDOW_MODE_FREEFORM ) {
                mQrCodeMainLayoutBinding.content.setTabletFreeWindowFlag(true);
                mQrCodeMainLayoutBinding.content.setResizable(false);
            } else {
                mQrCodeMainLayoutBinding.content.setTabletFreeWindowFlag(false);
            }
        }
    }

    /**
     * Called only in multi-window; outside it callers use MULTI_WINDOW_MODE_OFF.
     */
    private int getMultiWindowMode() {
        return isFreeform() ? MULTI_WINDOW_MODE_FREEFORM : MULTI_WINDOW_MODE_SPLIT;
    }

    /**
     * From API 29 it scans up to 15 running tasks for this activity's task and asks SemTaskInfo
     * about it; it returns false when the task is not among them or on older releases.
     */
    private boolean isFreeform() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                am != null) {
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(15);
            int taskId = getTaskId();

            for(ActivityManager.RunningTaskInfo ti : taskInfos) {
                if (ti.taskId == taskId) {
                    return SemTaskInfo.semIsFreeform(ti);
                }
            }
        }

        return false;
    }

    /**
     * Every error code except 3 finishes the activity after 200 ms through MainHandler message
     * 100; code 3 leaves the activity open.
     */
    @Override
    public void onCameraError(int errCode) {
        Log.e(TAG, "onCameraError ErrorCode:" + errCode);
        if (errCode != 3) {
            mMainHandler.sendEmptyMessageDelayed(100, 200L);
        }
    }

    /**
     * Shows the pause layout; onTopResumedActivityChanged reopens the camera when the activity is
     * back on top.
     */
    @Override
    public void onCameraDisconnected() {
        showPauseView();
    }

    @Override
    public Handler getMainHandler() {
        return mMainHandler;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Returns the activity itself, because the dialogs built here need an activity context rather
     * than the application context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Handler getLocateDetectHandler() {
        return mLocateDetectHandler;
    }

    @Override
    public Handler getDecodeHandler() {
        return mDecodeHandler;
    }

    @Override
    public DecodeResultManager getDecodeResultManager() {
        return mDecodeResultManager;
    }

    @Override
    public QrCodeView getQrCodeView() {
        return mQrCodeView;
    }

    @Override
    public String getLaunchMode() {
        return mLaunchMode;
    }

    @Override
    public int getSmallestScreenWidth() {
        return mSmallestScreenWidthDp;
    }

    @Override
    public Camera2Manager getCamera2Manager() {
        return mCamera2Manager;
    }

    @Override
    public SoundVibratorManager getSoundVibratorManager() {
        return mSoundVibratorManager;
    }

    @Override
    public QrCodeDetector getQrCodeDetector() {
        return mQrCodeDetector;
    }

    /**
     * These sizes are 0 until layout has run.
     */
    @Override
    public int getPreviewWidth() {
        return mQrCodeMainLayoutBinding.textureView.getWidth();
    }

    @Override
    public int getPreviewHeight() {
        return mQrCodeMainLayoutBinding.textureView.getHeight();
    }

    @Override
    public int getCurrentWindowWidth() {
        return mQrCodeMainLayoutBinding.content.getWidth();
    }

    @Override
    public int getCurrentWindowHeight() {
        return mQrCodeMainLayoutBinding.content.getHeight();
    }

    @Override
    public boolean isInMultiWindow() {
        return mInMultiWindow;
    }

    /**
     * Evaluated on every call because fold state can change at runtime: a tablet, or a foldable
     * that is currently unfolded.
     */
    @Override
    public boolean isInTabletState() {
        return mIsTabletDevice || (mIsFoldDevice && !Util.isDeviceFolded());
    }

    /**
     * Shows a bottom-anchored dialog naming the URL's host, or a fixed fallback string when the
     * URL cannot be parsed; it sends the state machine a delayed message and keeps the dialog so
     * hideDialogs can dismiss it on pause.
     */
    @Override
    public void showPaymentDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), 2132018935);

        try {
            URL parsedUrl = new URL(url);
            builder.setMessage(this.getApplicationContext().getResources().
                    getString(2131955164,
                            new Object[]{parsedUrl.getHost()}));
        } catch (MalformedURLException e) {
            builder.setMessage(this.getApplicationContext().getResources()
                    .getString(2131955164,
                            new Object[]{this.getApplicationContext().getResources()
                                    .getString(2131955132)}));
        }

        builder.setPositiveButton(2131955158, new UrlDialogButtonListener(this, url, 0));
        builder.setNegativeButton(2131955165, new DialogButtonListener(this, url, 1));
        builder.setOnCancelListener(new DialogCancelListener(this, 1));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The gravity is set after show, once the dialog window exists.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (this.getStateMachineHandler() != null) {
            this.getStateMachineHandler().sendEmptyMessageDelayed(2131362996, 200L);
        }

        this.mPaymentDialog = dialog;
    }

    /**
     * The host defaults to a fixed string and is replaced by the parsed host. Member launches get
     * a neutral and a negative button; every other mode gets positive, neutral and negative
     * buttons with different listener codes.
     */
    @Override
    public void showUrlDialog(String url, boolean isSmartThingsUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2132018935);

        String host = getApplicationContext()
                .getResources()
                .getString(2131955132);

        try {
            URL parsedUrl = new URL(url);
            host = parsedUrl.getHost();
        } catch (Exception e) {
            Log.d("DialogUtil", "url get host error.");
        }

        if (this.getLaunchMode().matches("qr_code_scan_samsung_member_launch")) {
            builder.setMessage(this.getApplicationContext()
                            .getResources().getString(2131955153, host));
            builder.setNeutralButton(2131955154, new UrlDialogButtonListener(this, url, 1));
            builder.setNegativeButton(2131955142,
                    new DialogButtonListener(this, 4));
        } else {
            builder.setMessage(this.getApplicationContext()
                            .getResources().getString(2131955164, host));
            builder.setPositiveButton(2131955158, new UrlDialogButtonListener(this, url, 2));
            builder.setNeutralButton(2131955159, new UrlDialogButtonListener(this, url, 3));
            builder.setNegativeButton(2131955165, new DialogButtonListener(this, url, 0));
        }

        builder.setOnCancelListener(new DialogCancelListener(this, 0));
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (this.getStateMachineHandler() != null) {
            this.getStateMachineHandler().sendEmptyMessageDelayed(2131362996, 200L);
        }

        this.mUrlDialog = dialog;
    }

    /**
     * Does nothing unless the launcher supports pinned shortcuts. The shortcut relaunches this
     * activity with a launch mode derived from the current one; the pay launch also gets its own
     * label, icon and id and stays out of recents.
     */
    private void addShortcut() {
        ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent intent = new Intent();
            intent.setClass(this, QrCodeActivity.class);
            intent.setAction("android.intent.action.VIEW");
            String label = this.getString(2131955155);
            String shortcutId = QR_CODE_SCAN_SHORTCUT_ID;
            int iconRes = 2131232128;
            if (this.mLaunchMode == null) {
                intent.putExtra("qr_code_scan_launch_mode", "qr_code_scan_shortcut_launch");
            } else if (this.mLaunchMode.matches("qr_code_scan_swidget_launch")) {
                intent.putExtra("qr_code_scan_launch_mode", "qr_code_scan_swidget_shortcut_launch");
            } else if (this.mLaunchMode.matches("qr_code_scan_spay_launch")) {
                intent.putExtra("qr_code_scan_launch_mode", "qr_code_scan_spay_launch");
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                label = this.getString(2131955156);
                shortcutId = "qr_code_scan";
                iconRes = 2131231731;
            } else {
                intent.putExtra("qr_code_scan_launch_mode", "qr_code_scan_shortcut_launch");
            }

            this.createShortcut(shortcutManager, intent, shortcutId, iconRes, label);
        }
    }

    /**
     * When a pinned shortcut already has this id, a toast is shown instead of a second request.
     * The callback PendingIntent is immutable, a flag newer Android releases require.
     */
    private void createShortcut
            (ShortcutManager shortcutManager, Intent intent, String
                    shortcutId, int iconRes, String label) {
        ShortcutInfo shortcutInfo = (new android.content.pm.ShortcutInfo.Builder(this, shortcutId)).
                setShortLabel(label).setLongLabel(label).setIcon(Icon.createWithResource(this, iconRes)).
                setIntent(intent).build();

        for(int shortcutIdx = 0; shortcutIdx < shortcutManager.getPinnedShortcuts().size(); ++shortcutIdx) {
            // The id is matched as a regular expression; the ids here contain no metacharacters.
            if (shortcutManager.getPinnedShortcuts().get(shortcutIdx).getId().matches(shortcutId)) {
                android.widget.Toast.makeText(this, this.getString(2131955157), Toast.LENGTH_SHORT).show();

                return;
            }
        }

        shortcutManager.requestPinShortcut(shortcutInfo, PendingIntent.getBroadcast(this, 0,
                shortcutManager.createShortcutResultIntent(shortcutInfo), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }

    /**
     * Launches the image picker, restricted to the package named below when it is installed. The
     * black background goes up only after startActivityForResult succeeds, and a missing picker
     * shows a toast instead.
     */
    private void openAlbum() {
        Log.d(TAG, "open album");
        try {
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent intent = new Intent("android.intent.action.PICK", imagesUri);
            if (LaunchAppUtil.isPackageInstalled(this, "com.sec.android.gallery3d")) {
                intent.setPackage("com.sec.android.gallery3d");
            }

            intent.setDataAndType(imagesUri, "image/*");
            // A black background is shown while the picker is open.
            this.startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY);
            this.mQrCodeView.showBlackBackground();
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "open album error");
            Toast.makeText(this, this.getString(2131955166), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onOrientationChanged(int orientation) {
        mQrCodeView.updateOrientation(orientation);
        Log.i(TAG, "onOrientationChanged:" + orientation);
    }

    /**
     * A successful pick is only recorded here; the camera was closed in onPause while the picker
     * was open, so decoding waits for onPreviewed after resume. A cancelled pick leaves
     * mRequestCode at 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN_GALLERY) {
            mRequestCode = REQUEST_CODE_SCAN_GALLERY;
            mGalleryUri = data.getData();
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            openAlbum();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // hide pause layout
    private void hidePauseView() {
        if (mQrCodeMainLayoutBinding.imageView.getVisibility() == View.VISIBLE) {
            runOnUiThread(new ViewStateRunnable(this, 2));
        }
    }

    // show pause layout
    private void showPauseView() {
        if (mQrCodeMainLayoutBinding.imageView.getVisibility() != View.VISIBLE) {
            runOnUiThread(new ViewStateRunnable(this, 0));
        }
    }

    private void showQrCodeFinderView() {
        runOnUiThread(new ViewStateRunnable(this, 1));
    }

    /**
     * Hides the pause image and restores the scanner's default views.
     */
    private void hidePauseViewUi() {
        mQrCodeMainLayoutBinding.imageView.setVisibility(View.GONE);
        mQrCodeView.showDefaultViews();
    }

    private void showDecodedImageUi(Bitmap bitmap, int imageOrientation) {
        mQrCodeView.showDecodedImage(bitmap, imageOrientation);
    }

    /**
     * Pay launches swap in their own image before the pause layout is shown over the hidden, reset
     * scanner views.
     */
    private void showPauseViewUi() {
        if (mLaunchMode.matches("qr_code_scan_spay_launch")) {
            mQrCodeMainLayoutBinding.imageView.setImageResource(2131231731);
        }
        mQrCodeMainLayoutBinding.imageView.setVisibility(View.VISIBLE);
        mQrCodeView.hideDefaultViews();
        mQrCodeView.resetView();
    }

    /**
     * No animation is started after pause, when the handler is null, or once the state machine has
     * reached SUCCESS.
     */
    private void showQrCodeFinderViewUi() {
        if (null != mStateMachineHandler) {
            if (StateMachineHandler.currentState != MachineState.SUCCESS) {
                mQrCodeView.startQrRoiAnimation();
            }
        }
    }

    private void showDecodedImage(Bitmap bitmap, int imageOrientation) {
        runOnUiThread(
                () -> callShowDecodedImage(this, bitmap, imageOrientation));
    }


    /**
     * Each resume creates four fresh HandlerThreads, each with a handler on its looper. The decode
     * handler starts with locatePending true and zero failures, and the image-decode handler owns
     * a QR decoder separate from mBarcodeRecognizer.
     */
    private void startBackgroundThreads() {
        Log.d(TAG, "startBackgroundThreads E");
        synchronized (mBackgroundHandlerThreadLock) {
            mCameraBackgroundThread = new HandlerThread("CameraBackgroundThread");
            mCameraBackgroundThread.start();
            mCameraBackgroundHandler = new Handler(mCameraBackgroundThread.getLooper());

            mDecodeThread = new HandlerThread("DecodeThread");
            mDecodeThread.start();
            DecodeHandler decodeHandler = new DecodeHandler(mDecodeThread.getLooper());
            decodeHandler.activityContext = this;
            decodeHandler.locatePending = true;
            decodeHandler.failCount = 0;
            mDecodeHandler = decodeHandler;

            mLocateDetectThread = new HandlerThread("LocateDetectThread");
            mLocateDetectThread.start();
            LocateDetectHandler locateDetectHandler = new LocateDetectHandler(mLocateDetectThread.getLooper());
            locateDetectHandler.activityContext = this;
            mLocateDetectHandler = locateDetectHandler;

            mImageDecodeThread = new HandlerThread("ImageDecodeThread");
            mImageDecodeThread.start();
            ImageDecodeHandler imageDecodeHandler = new ImageDecodeHandler(mImageDecodeThread.getLooper());
            imageDecodeHandler.activityContext = this;
            imageDecodeHandler.barcodeDecoder =
                    new QRBarcodeDecoder(QRBarcodeDecoder.RecognitionTarget.Barcode_QR_WECHAT);
            mImageDecodeHandler = imageDecodeHandler;
        }
        Log.d(TAG, "startBackgroundThreads X");
    }

    /**
     * quitSafely lets messages already due run before the looper ends and join waits for that; an
     * interrupt falls back to quit. The finally blocks drop pending messages, detach the activity
     * and release the image decoder either way.
     */
    private void stopBackgroundThreads() {
        Log.d(TAG, "stopBackgroundThreads E");
        synchronized (mBackgroundHandlerThreadLock) {
            if (mCameraBackgroundThread != null) {
                mCameraBackgroundThread.quitSafely();
                try {
                    mCameraBackgroundThread.join();
                } catch (InterruptedException e) {
                    Log.i(TAG, "stop CameraBackgroundThread fail - " + e);
                    mCameraBackgroundThread.quit();
                } finally {
                    mCameraBackgroundThread = null;
                    mCameraBackgroundHandler = null;
                }
            }

            if (mDecodeThread != null) {
                mDecodeThread.quitSafely();
                try {
                    mDecodeThread.join();
                } catch (InterruptedException e) {
                    Log.i(TAG, "stop DecodeThread fail - " + e);
                    mDecodeThread.quit();
                } finally {
                    mDecodeThread = null;
                    mDecodeHandler.removeMessages(2131362901);
                    mDecodeHandler.removeMessages(2131364528);
                    mDecodeHandler.removeMessages(2131364597);
                    mDecodeHandler.activityContext = null;
                    mDecodeHandler = null;
                }
            }

            if (mLocateDetectThread != null) {
                mLocateDetectThread.quitSafely();
                try {
                    mLocateDetectThread.join();
                } catch (InterruptedException e) {
                    Log.i(TAG, "stop LocateDetectThread fail - " + e);
                    mLocateDetectThread.quit();
                } finally {
                    mLocateDetectThread = null;
                    mLocateDetectHandler.removeMessages(2131363964);
                    mLocateDetectHandler.activityContext = null;
                    mLocateDetectHandler = null;
                }
            }

            if (mImageDecodeThread != null) {
                mImageDecodeThread.quitSafely();
                try {
                    mImageDecodeThread.join();
                } catch (InterruptedException e) {
                    Log.i(TAG, "stop ImageDecodeThread fail - " + e);
                    mImageDecodeThread.quit();
                } finally {
                    mImageDecodeThread = null;
                    mImageDecodeHandler.removeMessages(2131362903);
                    mImageDecodeHandler.activityContext = null;
                    mImageDecodeHandler.barcodeDecoder.release();
                    mImageDecodeHandler.barcodeDecoder = null;
                    mImageDecodeHandler = null;
                }
            }
        }
        Log.d(TAG, "stopBackgroundThreads X");
    }

    /**
     * Posts the timeout 120000 ms (two minutes) ahead; restartInactivityTimer is the only caller
     * shown and removes any earlier one first.
     */
    private void startInactivityTimer() {
        Log.i(TAG, "startInactivityTimer");
        mMainHandler.sendEmptyMessageDelayed(INACTIVITY_TIMER_EXPIRED_MSG,
                120000L);
    }

    private void stopInactivityTimer() {
        Log.i(TAG, "stopInactivityTimer");
        mMainHandler.removeMessages(INACTIVITY_TIMER_EXPIRED_MSG);
    }

    /**
     * Resizes the TextureView's layout params to the given size; the Camera2Manager preview is not
     * refitted here.
     */
    private void updateTextureSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mQrCodeMainLayoutBinding.textureView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mQrCodeMainLayoutBinding.textureView.setLayoutParams(layoutParams);
    }
}
