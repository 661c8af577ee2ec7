/*
 * Runs an automatic health check of one camera and reports a single Autoevent through LiveData.
 * testCamera opens the camera, onOpened calls makeSession, onConfigured calls startPreview, and
 * that method starts a repeating preview request into a 640x480 YUV ImageReader. SUCCESS is posted
 * only after both a completed capture and an available image, and two 5-second timers report
 * PREVIEW_ERROR or IMAGE_ERROR when either never arrives. Each outcome path checks and sets
 * isSendEventToUi before releasing the camera and posting, so only the first result is delivered.
 * Camera and session callbacks and the timer tasks' work run on one background handler thread,
 * which stopBackgroundThread ends.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class CameraAutoChecker {
    /**
     * Outcomes posted to the observer; SUCCESS is the only non-error value.
     */
    public enum Autoevent { SUCCESS, OPEN_ERROR, SESSION_ERROR, PREVIEW_ERROR, IMAGE_ERROR }
    private CameraDevice mCameraDevice = null;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private ImageReader reader;
    /**
     * These three flags track progress of one test and are reset by testCamera.
     */
    private boolean isPreviewAvailable = false;
    private boolean isImageAvailable = false;
    private boolean isPostSuccess = false;
    /**
     * Latch that lets only the first outcome release the camera and post an event.
     */
    private boolean isSendEventToUi = false;
    private Timer imageErrorCheckTimer;
    private Timer previewErrorCheckTimer;
    private MutableLiveData<Autoevent> cameraErrorEventObserver;
    private static final String TAG = "CameraAutoDiagnosisAutoChecker";

    /**
     * The reader holds at most 3 images. Any exception while building the request, reader or
     * session ends the test with SESSION_ERROR.
     */
    private void makeSession() {
        try {
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            reader = ImageReader.newInstance(640, 480, ImageFormat.YUV_420_888, 3);
            List<OutputConfiguration> outputList = new ArrayList<>();
            outputList.add(new OutputConfiguration(reader.getSurface()));
            SessionConfiguration sessionConfiguration = getSessionConfiguration(outputList);
            mCameraDevice.createCaptureSession(sessionConfiguration);
        } catch (Exception e) {
            SCareLog.f(e, TAG, "makeSession ");
            if (!isSendEventToUi) {
                isSendEventToUi = true;
                releaseCamera();
                cameraErrorEventObserver.postValue(Autoevent.SESSION_ERROR);
            }
        }
    }

    @NonNull
    private SessionConfiguration getSessionConfiguration(List<OutputConfiguration> outputList) {
        // Session callbacks are posted to the background handler, so they share the thread that
        // also handles the camera and image callbacks and checks the flags.
        Executor executor = mBackgroundHandler::post;

        SessionConfiguration sessionConfiguration = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputList, executor, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                // Stored before startPreview because that method issues the repeating request on
                // mCaptureSession.
                mCaptureSession = session;
                startPreview();
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                SCareLog.e(TAG, "onConfigureFailed");
                if (!isSendEventToUi) {
                    isSendEventToUi = true;
                    releaseCamera();
                    cameraErrorEventObserver.postValue(Autoevent.SESSION_ERROR);
                }
            }
        });
        return sessionConfiguration;
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void startPreview() {
        try {
            // Local copy so the timer tasks still post to this handler even after
            // stopBackgroundThread nulls the field; a post to a quit looper is dropped.
            final Handler handler = mBackgroundHandler;
            imageErrorCheckTimer = new Timer();
            imageErrorCheckTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SCareLog.i(TAG, "imageErrorCheckTimer timeout");
                    // Each timeout cancels the other timer, and the flag checks happen on the
                    // handler thread, not the Timer thread.
                    previewErrorCheckTimer.cancel();
                    handler.post(() -> {
                        if (!isSendEventToUi) {
                            isSendEventToUi = true;
                            releaseCamera();
                            cameraErrorEventObserver.postValue(Autoevent.IMAGE_ERROR);
                        }
                    });
                }
            }, 5000);

            // Runs on the background handler (set below); only the first image cancels the image
            // timer and sets the flag.
            ImageReader.OnImageAvailableListener onImageAvailableListener = reader -> {
                if (!isImageAvailable) {
                    SCareLog.i(TAG, "startPreview onImageAvailable");
                    imageErrorCheckTimer.cancel();
                    isImageAvailable = true;
                }

                // Both this listener and onCaptureCompleted test for success because either signal
                // may arrive last.
                if (isImageAvailable && isPreviewAvailable && !isPostSuccess) {
                    isPostSuccess = true;
                    if (!isSendEventToUi) {
                        isSendEventToUi = true;
                        releaseCamera();
                        cameraErrorEventObserver.postValue(Autoevent.SUCCESS);
                    }
                }
            };
            previewErrorCheckTimer = new Timer();
            previewErrorCheckTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SCareLog.i(TAG, "previewErrorCheckTimer timeout");
                    imageErrorCheckTimer.cancel();
                    handler.post(() -> {
                        if (!isSendEventToUi) {
                            isSendEventToUi = true;
                            releaseCamera();
                            cameraErrorEventObserver.postValue(Autoevent.PREVIEW_ERROR);
                        }
                    });
                }
            }, 5000);
            // The listener is installed before the repeating request starts, so the first frame is
            // not missed.
            reader.setOnImageAvailableListener(onImageAvailableListener, mBackgroundHandler);
            // The reader surface is the session's only output, so it must be a target of the
            // request.
            mPreviewRequestBuilder.addTarget(reader.getSurface());
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    // The first completed capture cancels the preview timeout; later captures only
                    // repeat the success check.
                    if (!isPreviewAvailable) {
                        SCareLog.i(TAG, "startPreview onCaptureCompleted");
                        previewErrorCheckTimer.cancel();
                        isPreviewAvailable = true;
                    }

                    if (isImageAvailable && isPreviewAvailable && !isPostSuccess) {
                        isPostSuccess = true;
                        if(!isSendEventToUi) {
                            isSendEventToUi = true;
                            releaseCamera();
                            cameraErrorEventObserver.postValue(Autoevent.SUCCESS);
                        }
                    }
                }

                @Override
                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                    // A failed capture only logs; the preview timer still decides the outcome if
                    // no capture ever completes.
                    SCareLog.i(TAG, "onCaptureFailed");
                }
            }, mBackgroundHandler);
        } catch (Exception e) {
            SCareLog.f(e, TAG, "startPreview ");
            if (!isSendEventToUi) {
                isSendEventToUi = true;
                releaseCamera();
                cameraErrorEventObserver.postValue(Autoevent.PREVIEW_ERROR);
            }
        }
    }

    /**
     * Closes device, session and reader and nulls each, so repeated calls do nothing more. Timers
     * and the background thread are left as they are.
     */
    public void releaseCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    /**
     * quitSafely lets already queued messages run, and join waits for the thread to end. The
     * fields are cleared only when join is not interrupted.
     */
    public void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty id or a missing CAMERA permission returns without posting any event. Callbacks and
     * the catch block post to the parameter, which is the same object stored in the field.
     */
    public void testCamera(String cameraId, MutableLiveData<Autoevent> cameraErrorEventObserver) {
        try {
            if (TextUtils.isEmpty(cameraId)) {
                return;
            }
            if (ContextCompat.checkSelfPermission(ContextProvider.appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            SCareLog.i(TAG, "CameraAutoChecker testCamera Camera ID = " + cameraId);
            this.cameraErrorEventObserver = cameraErrorEventObserver;
            isPreviewAvailable = false;
            isImageAvailable = false;
            isPostSuccess = false;
            // Resetting the flags lets one instance run another test after an earlier one
            // finished.
            isSendEventToUi = false;
            // The thread must exist before openCamera, because the open callbacks are delivered on
            // its handler.
            startBackgroundThread();
            final CameraManager manager = (CameraManager) ContextProvider.appContext.getSystemService(Context.CAMERA_SERVICE);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    mCameraDevice = camera;
                    makeSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // Closes the handle passed in, which may not yet be stored in mCameraDevice if
                    // the disconnect comes before onOpened.
                    camera.close();
                    if (!isSendEventToUi) {
                        isSendEventToUi = true;
                        releaseCamera();
                        cameraErrorEventObserver.postValue(Autoevent.OPEN_ERROR);
                    }
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    DiagnosisLogger.logErrorCode(error, "errorCode = ", TAG);
                    camera.close();
                    if (!isSendEventToUi) {
                        isSendEventToUi = true;
                        releaseCamera();
                        cameraErrorEventObserver.postValue(Autoevent.OPEN_ERROR);
                    }
                }

            }, mBackgroundHandler);
        } catch (Exception e) {
            SCareLog.f(e, TAG, "openCamera ");
            if (!isSendEventToUi) {
                isSendEventToUi = true;
                releaseCamera();
                cameraErrorEventObserver.postValue(Autoevent.OPEN_ERROR);
            }
        }
    }
}
