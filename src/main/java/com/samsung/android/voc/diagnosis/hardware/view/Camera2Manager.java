/*
 * Runs one Camera2 session for a hardware diagnosis screen. It shows a live preview in the rear or
 * front TextureView, picked by the test step, and takes a single JPEG on request. Control flows
 * from initTextureView to the surface-available callback, then openCamera, onOpened and
 * showCameraPreview, which starts a repeating preview. takePictureCamera2 goes through lockFocus
 * and mCaptureCallback to captureStillPicture, which sends the still to the ImageReader whose
 * listener the caller supplies. Most failures post an ErrorEvent to the caller's LiveData instead
 * of throwing. Device, session, reader and background thread are shared fields that releaseCamera
 * closes.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.common.CameraTestStep;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.util.SystemUiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.samsung.android.qrcodescankit.view.AutoFitTextureView;

public class Camera2Manager {
    private static final String TAG = Camera2Manager.class.getSimpleName();
    private CameraDevice mCameraDevice = null;
    private ImageReader reader;
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = null;
    private AutoFitTextureView mPreviewCamera2; // 카메라 2 미리보기

    /**
     * Read by mCaptureCallback: in STATE_PREVIEW completed captures are ignored, and in
     * STATE_WAITING_LOCK the next completed capture fires the still shot.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_WAITING_LOCK = 1;

    private MutableLiveData<ErrorEvent> cameraErrorEventObserver;

    // CameraDevice 관련 위한 추가 변수들
    private CameraCaptureSession mCaptureSession;
    private Size mPreviewSize;
    private int mState = STATE_PREVIEW;
    private CaptureRequest.Builder mPreviewRequestBuilder;

    /**
     * Runs the preview, focus and still-capture callbacks and the ImageReader listener; null after
     * stopBackgroundThread.
     */
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;
    private Context mContext = CommonData.getInstance().getAppContext();

    /**
     * Only the single AF-trigger capture from lockFocus reaches this callback, because the
     * repeating preview request is registered with a null callback.
     */
    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        private void process(CaptureResult result) {
            SCareLog.i(TAG, "CaptureCallback mState = " + mState);
            switch (mState) {
                case STATE_PREVIEW:
                    break;
                case STATE_WAITING_LOCK:
                    // The state is left unchanged here; it returns to STATE_PREVIEW only when the
                    // still capture completes, through unlockFocus.
                    captureStillPicture();
                    break;
            }
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            process(result);
        }
    };

    /**
     * The stage that failed. SETUP_ERROR covers the view, camera lookup and open; PREVIEW_ERROR
     * covers the session and preview request; CAPTURE_ERROR covers the focus lock and the still
     * capture.
     */
    public enum ErrorEvent {
        SETUP_ERROR,
        PREVIEW_ERROR,
        CAPTURE_ERROR
    }

    /**
     * 카메라 2 미리보기용 TextureView를 초기화하고 이미지 캡처 리스너를 설정한다.
     *
     * @param curStep 현재 카메라 테스트 단계
     */
    public void initTextureView(CameraTestStep curStep, DiagnosisViewDiagnosisDetailCameraBinding binding,
                                MutableLiveData<ErrorEvent> cameraErrorEventObserver, ImageReader.OnImageAvailableListener readerListener) {
        // openCamera is reached only through the listener registered here. For a step other than
        // REAR_TESTING or FRONT_TESTING the previous view is kept, and if none was ever set, the
        // null dereference lands in the catch and posts SETUP_ERROR.
        try {
            mOnImageAvailableListener = readerListener;
            this.cameraErrorEventObserver = cameraErrorEventObserver;
            // surfaceTexture 설정
            if (curStep == CameraTestStep.REAR_TESTING) {
                mPreviewCamera2 = binding.rearPreview;
            } else if(curStep == CameraTestStep.FRONT_TESTING) {
                mPreviewCamera2 = binding.frontPreview;
            }
            mPreviewCamera2.setVisibility(View.VISIBLE);
            mPreviewCamera2.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    SCareLog.i(TAG, "onSurfaceTextureAvailable");

                    // The camera is opened only once the texture exists, because showCameraPreview
                    // needs a non-null getSurfaceTexture.
                    openCamera(curStep);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    SCareLog.i(TAG, "onSurfaceTextureSizeChanged");
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    SCareLog.i(TAG, "onSurfaceTextureDestroyed");
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        } catch (Exception e) {
            SCareLog.e(TAG, "initTextureView ", e);
            cameraErrorEventObserver.postValue(ErrorEvent.SETUP_ERROR);
        }
    }

    /**
     * 주어진 현재 테스트 단계에 따라 적절한 카메라 장치를 선택하여 연결한다.
     * @param curStep 현재 테스트 단계
     */
    private void openCamera(CameraTestStep curStep) {
        // A new HandlerThread is started on every call, before the early returns below, so each
        // call needs a matching releaseCamera to stop it.
        startBackgroundThread();
        CameraManager cameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);

        try {
            String cameraId = null;

            // An empty id, whether no camera faces that way or getCameraId already reported an
            // error, makes the method return without opening anything.
            if (curStep == CameraTestStep.REAR_TESTING) {
                cameraId = getCameraId(cameraManager, true);
            } else if (curStep == CameraTestStep.FRONT_TESTING) {
                cameraId = getCameraId(cameraManager, false);
            }

            if (TextUtils.isEmpty(cameraId)) {
                return;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizesForPreview = configurationMap.getOutputSizes(SurfaceTexture.class);
            SCareLog.i(TAG, "sizesForPreview = " + Arrays.deepToString(sizesForPreview));
            // 미리보기 사이즈 설정 및 화면 회전에 따른 Aspect Ratio 변경
            mPreviewSize = getOptimalPreviewSizeCamera2(sizesForPreview);
            SCareLog.i(TAG, "optimal preview size = "+mPreviewSize.getWidth() + "x" + mPreviewSize.getHeight());
            // The view's ratio follows orientation: width:height in landscape and swapped in
            // portrait, so 1920x1080 becomes 1080:1920 on an upright screen.
            boolean isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                mPreviewCamera2.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            } else {
                mPreviewCamera2.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            }

            // 미리보기 화면 크기 조정
            ViewGroup.LayoutParams params = mPreviewCamera2.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPreviewCamera2.setLayoutParams(params);

            // 권한 체크 후 카메라 열기
            if (PermissionUtil.hasNoPermission(mContext, Manifest.permission.CAMERA)) {
                // Without CAMERA permission this returns with no error event, and the thread
                // started above keeps running until releaseCamera.
                return;
            }
            // A null handler runs these device callbacks on the calling thread's looper, not on
            // mBackgroundHandler.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice cameraDevice) {
                    mCameraDevice = cameraDevice;
                    showCameraPreview();
                }

                @Override
                public void onDisconnected(CameraDevice cameraDevice) {
                    // releaseCamera also drops mPreviewCamera2, so initTextureView must be called
                    // again before the camera can reopen.
                    releaseCamera();
                    cameraErrorEventObserver.postValue(ErrorEvent.SETUP_ERROR);
                }

                @Override
                public void onError(CameraDevice cameraDevice, int error) {
                    SCareLog.i(TAG, "errorCode = " + error);
                    releaseCamera();
                    cameraErrorEventObserver.postValue(ErrorEvent.SETUP_ERROR);
                }
            }, null);
        } catch (CameraAccessException e) {
            SCareLog.e(TAG, "openCamera ",  e);
            cameraErrorEventObserver.postValue(ErrorEvent.SETUP_ERROR);
        }
    }

    /**
     * 백그라운드 스레드를 시작하고 백그라운드 핸들러를 생성한다.
     */
    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * 백그라운드 스레드를 종료하고 참조를 초기화한다.
     */
    private void stopBackgroundThread() {
        // A second call does nothing because the fields are nulled after join. If join is
        // interrupted, both fields keep their old values.
        if (mBackgroundThread != null) {
            /*
                quitSafely는 큐에 남은 메시지를 모두 처리한 후에 스레드를 종료한다.
                join으로 백그라운드 스레드가 종료될 때까지 기다린다.
             */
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
     * @param cameraManager 카메라를 관리하는 객체
     * @param isRearCamera  전면 후면 카메라 구분
     */
    private String getCameraId(CameraManager cameraManager, boolean isRearCamera) {
        // Camera ids are walked in the order CameraManager lists them, and the first one facing
        // the requested way wins. Returns null when none matches or the list can't be read; only
        // the latter posts SETUP_ERROR.
        String cameraId = null;

        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // 주어진 조건에 따라 카메라 ID 반환
                if (isRearCamera && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
                else if (!isRearCamera && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            SCareLog.e(TAG, "getCameraId ", e);
            cameraErrorEventObserver.postValue(ErrorEvent.SETUP_ERROR);
        }
        return cameraId;
    }

    /**
     * Requires mCameraDevice, mPreviewSize and mPreviewCamera2. It opens a session with two
     * outputs, the JPEG reader and the preview Surface, then starts the repeating preview.
     */
    private void showCameraPreview() {
        try {
            SurfaceTexture texture = mPreviewCamera2.getSurfaceTexture();
            // The camera writes frames at the texture's default buffer size, so that size is set
            // to mPreviewSize before the Surface wraps the texture.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            // 미리보기 요청 빌더 생성
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraDevice.getId());
            StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizesForPicture = configurationMap.getOutputSizes(SurfaceTexture.class);
            SCareLog.i(TAG, "sizesForPicture = " + Arrays.deepToString(sizesForPicture));
            // The reader size is picked from the JPEG output sizes with the same screen-based
            // rule as the preview.
            Size captureSize = getOptimalPreviewSizeCamera2(configurationMap.getOutputSizes(ImageFormat.JPEG));
            SCareLog.i(TAG,"optimal captureSize size = "+ captureSize.getWidth() + "x" + captureSize.getHeight());

            List<Surface> surfaces = new ArrayList<>(2);
            // 이미지 포맷 설정
            reader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(), ImageFormat.JPEG, 1);
            // The reader holds at most one image, so the caller's listener must close each Image
            // before another still can be acquired.
            reader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
            surfaces.add(reader.getSurface());
            surfaces.add(surface);

            // A request may only target surfaces listed here, which is why the later still capture
            // can target reader.getSurface().
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    mCaptureSession = cameraCaptureSession;
                    try {
                        // This is set on the shared builder, so the lockFocus request built from
                        // it also keeps continuous-picture focus.
                        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
                    } catch (Exception e) {
                        SCareLog.e(TAG, "updatePreview", e);
                        cameraErrorEventObserver.postValue(ErrorEvent.PREVIEW_ERROR);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    SCareLog.e(TAG, "onConfigureFailed");
                    cameraErrorEventObserver.postValue(ErrorEvent.PREVIEW_ERROR);
                }
            }, null);
        } catch (Exception e) {
            SCareLog.e(TAG, "showCameraPreview ", e);
            cameraErrorEventObserver.postValue(ErrorEvent.PREVIEW_ERROR);
        }
    }

    /**
     * Called from mCaptureCallback on the background thread. The JPEG reaches the caller through
     * the reader listener, and the completion callback only resets mState.
     */
    private void captureStillPicture() {
        SCareLog.i(TAG, "captureStillPicture");
        try {
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(reader.getSurface());

            // 자동 초점
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    unlockFocus();
                }
            };

            mCaptureSession.capture(captureBuilder.build(), CaptureCallback, mBackgroundHandler);
        } catch (Exception e) {
            SCareLog.e(TAG, "captureStillPicture ", e);
            cameraErrorEventObserver.postValue(ErrorEvent.CAPTURE_ERROR);
        }
    }

    /**
     * Preview must already be running; otherwise the missing builder or session fails inside
     * lockFocus and is reported as CAPTURE_ERROR.
     */
    public void takePictureCamera2() {
        // 캡처 시작.
        SCareLog.i(TAG, "takePictureCamera2");
        DiagnosisUtils.playCameraSound();
        lockFocus();
    }

    /**
     * 카메라 포커스 잠금 프로세스를 시작한다.
     */
    private void lockFocus() {
        try {
            // 카메라 자동 포커스 트리거를 설정하여 포커스 잠금 프로세스를 시작
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            // The state is set before the capture is submitted, so its completion on the
            // background thread already sees STATE_WAITING_LOCK.
            mState = STATE_WAITING_LOCK;
            mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
        } catch (Exception e) {
            SCareLog.e(TAG, "lockFocus ", e);
            cameraErrorEventObserver.postValue(ErrorEvent.CAPTURE_ERROR);
        }
    }

    private void unlockFocus() {
        // 미리보기 상태로 전환한다.
        mState = STATE_PREVIEW;
    }

    /**
     * 주어진 사이즈 목록에서 미리보기에 가장 적합한 크기를 선택한다.
     *
     * @param sizeMap 카메라가 지원하는 미리보기 화면 크기의 배열.
     */
    private Size getOptimalPreviewSizeCamera2(Size[] sizeMap) {
        // Makes two passes. The first looks only at sizes whose ratio is within 0.05 of the
        // screen's; the second, used if the first finds nothing, looks at all sizes. Each keeps
        // the size whose height is closest to the screen height and whose width is within the
        // screen width, and the first of equal sizes wins.
        double ASPECT_TOLERANCE = 0.05;
        Size screenSize = getScreenSize();
        // Example: a 1080x2340 screen with a navigation bar gives screenSize 2340x1080, so
        // targetRatio is about 2.167.
        double targetRatio = screenSize.getWidth() / (double) screenSize.getHeight();
        // An empty array also ends at screenSize, through the null optimalSize below.
        if (sizeMap == null) {
            return screenSize;
        }

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Size size : sizeMap) {
            // Aspect Ratio가 유사한 사이즈를 우선적으로 찾는다.
            if (Math.abs((double) size.getWidth() / size.getHeight() - targetRatio) > ASPECT_TOLERANCE) {
                // In the example, 1920x1080 has ratio 1.778, which is 0.389 off, so it is skipped.
                continue;
            }
            if (Math.abs(size.getHeight() - screenSize.getHeight()) < minDiff && size.getWidth() <= screenSize.getWidth()) {
                optimalSize = size;
                minDiff = Math.abs(size.getHeight() - screenSize.getHeight());
            }
        }

        // Aspect Ratio가 유사한 것 이외의 사이즈에서 최적의 사이즈를 찾는다.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizeMap) {
                // Continuing with 1920x1080, 1440x1080 and 1280x720: 1920x1080 has a height gap of
                // 0 and 1920 ≤ 2340, so it is taken. 1440x1080 also has a gap of 0 but is not
                // strictly smaller, so it is ignored.
                if (Math.abs(size.getHeight() - screenSize.getHeight()) < minDiff && size.getWidth() <= screenSize.getWidth()) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - screenSize.getHeight());
                }
            }
        }

        if (optimalSize != null) {
            SCareLog.d("optimal size", optimalSize.getWidth() + " x " +optimalSize.getHeight());
        } else {
            // Reached when every size is wider than the screen.
            optimalSize = screenSize;
        }

        return optimalSize;
    }

    /**
     * With a navigation bar, the real display size is ordered long side first, so 1080x2340
     * becomes 2340x1080. Without one, Display's width and height are swapped as reported, so the
     * long side comes first only when the display reports portrait.
     */
    private Size getScreenSize() {
        int width;
        int height;
        // 네비게이션 바가 존재하는 모델은, 스크린 사이즈를 구할 때 네비게이션 바 영역까지 계산해야 한다.
        if(SystemUiUtil.Companion.hasNavigationBar(mContext)) {
            Point point = new Point();
            ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            width = Math.min(point.x, point.y);
            height = Math.max(point.x, point.y);
        }
        // 네비게이션 바가 없는 모델은, Display 클래스의 getWidth/getHeight 값을 사용한다.
        else {
            Display d = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            width = d.getWidth();
            height = d.getHeight();
        }
        return new Size(height, width);
    }

    /**
     * The device, session, thread and reader are each checked for null, so this can follow a
     * partial open or run twice in a row. The reader is closed after the thread has been joined.
     */
    public void releaseCamera() {
        if(mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if(mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        mPreviewCamera2 = null;
        mOnImageAvailableListener = null;
        stopBackgroundThread();
        if(reader != null) {
            reader.close();
            reader = null;
        }
    }

    // 카메라2 리소스 반환
    public CameraDevice getCamera2() {
        return mCameraDevice;
    }
    public AutoFitTextureView getPreviewCamera2() {
        return mPreviewCamera2;
    }
}
