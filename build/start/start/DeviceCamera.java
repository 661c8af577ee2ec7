package start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The device's cameras (Robolectric's device has none): a rear one with a flash and a front one,
 * and the device's part for them. Its display gives a texture view its surface as the view is
 * first drawn shown (Robolectric gives none, so a camera preview never started); a camera
 * completes each capture asked of it, writing a frame into each surface the request targets; an
 * image reader for JPEG reads that frame as a picture (a plain grey one); and a session's callbacks
 * come on the caller's looper when no handler is given, as the platform's do (Robolectric's need
 * one). Installed by {@link #install}; the shadows by the start's (or a test's) config, with
 * Robolectric's plain ShadowImageReader under native graphics (the native reader refuses the
 * canvas's frame for a JPEG reader).
 */
public final class DeviceCamera {
    private DeviceCamera() {}

    /** Adds the rear ("0") and front ("1") cameras, each giving 1920x1080 frames. */
    public static void install(Context context) {
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int[] facings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        for (int id = 0; id < facings.length; id++) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facings[id]);
            shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id == 0);
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(new Size(1920, 1080)).build());
            shadowOf(cameras).addCamera(String.valueOf(id), camera);
        }
        for (String feature : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT,
                PackageManager.FEATURE_CAMERA_FLASH, PackageManager.FEATURE_CAMERA_ANY}) {
            shadowOf(context.getPackageManager()).setSystemFeature(feature, true);
        }
    }

    /** The display: a texture view listened to gets its surface as it is first drawn shown, and its listener hears of it. */
    @Implements(TextureView.class)
    public static class Display extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
            TextureViewFields fields = reflector(TextureViewFields.class, view);
            fields.setListener(listener);
            view.getViewTreeObserver().addOnPreDrawListener(() -> {
                if (fields.getSurface() == null && view.isShown() && fields.getListener() != null) {
                    fields.setSurface(new SurfaceTexture(false));
                    fields.getListener().onSurfaceTextureAvailable(fields.getSurface(), view.getWidth(), view.getHeight());
                }
                return true;
            });
        }
    }

    @ForType(TextureView.class)
    interface TextureViewFields {
        @Accessor("mSurface") SurfaceTexture getSurface();
        @Accessor("mSurface") void setSurface(SurfaceTexture surface);
        @Accessor("mListener") TextureView.SurfaceTextureListener getListener();
        @Accessor("mListener") void setListener(TextureView.SurfaceTextureListener listener);
    }

    /** A camera opened: its session's callbacks come on the caller's looper when no handler is given. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws android.hardware.camera2.CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** A capture: the camera writes a frame into each surface the request targets, then reports it complete. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSessionImpl session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            (handler != null ? handler : new Handler(Looper.myLooper())).post(() -> {
                for (Surface target : request.getTargets()) {
                    try {
                        target.unlockCanvasAndPost(target.lockCanvas(null));
                    } catch (IllegalStateException textureSurface) {
                        // a preview's surface (a texture's) takes no canvas under Robolectric; nothing reads it
                    }
                }
                if (callback != null) {
                    callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build());
                }
            });
            return 1;
        }
    }

    /** A picture an image reader reads: the frame as a JPEG of the reader's size (a plain grey one). */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;

        @Implementation
        protected Image.Plane[] getPlanes() {
            Bitmap frame = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            ByteBuffer bytes = ByteBuffer.wrap(jpeg.toByteArray());
            return new Image.Plane[] {new Image.Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return bytes; }
            }};
        }
    }
}
