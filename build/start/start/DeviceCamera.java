package start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's cameras, a device stand-in (Robolectric's device has none): a rear one with a flash and a front one,
 * and the device's part for them. Its display gives a texture view its surface as the view is first drawn shown
 * (Robolectric gives none, so a camera preview never started); a camera completes each capture asked of it, writing
 * a frame into each surface the request targets, and, with start.camera (an image file's path), sees that still
 * picture and streams it to a running preview's surfaces as the start's device runs ({@link #run}); an image reader
 * reads a frame as a YUV picture of what the camera sees (grey without start.camera), or for JPEG as a plain grey
 * picture; a session's callbacks come on the caller's looper when no handler is given, as the platform's do
 * (Robolectric's need one). Installed by {@link #install}; the shadows by the start's (or a test's) config, with
 * Robolectric's plain ShadowImageReader under native graphics (the native reader takes only a canvas's colour
 * pictures, not a camera's frames).
 */
public final class DeviceCamera {
    /** The capture sessions whose repeating request runs, with that request. */
    static final Map<CameraCaptureSession, CaptureRequest> repeating = Collections.synchronizedMap(new IdentityHashMap<>());

    private DeviceCamera() {}

    /** Adds the rear ("0") and front ("1") cameras, each giving 1920x1080 frames, digital zoom up to 8x. */
    public static void install(Context context) {
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int[] facings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        for (int id = 0; id < facings.length; id++) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facings[id]);
            shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id == 0);
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(new Size(1920, 1080)).build());
            shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 2250));
            shadowOf(camera).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
            shadowOf(cameras).addCamera(String.valueOf(id), camera);
        }
        for (String feature : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT,
                PackageManager.FEATURE_CAMERA_FLASH, PackageManager.FEATURE_CAMERA_ANY}) {
            shadowOf(context.getPackageManager()).setSystemFeature(feature, true);
        }
    }

    /** With start.camera: streams one frame to the surfaces of each running preview (the start's settle loop calls it). */
    static void run() {
        if (System.getProperty("start.camera", "").trim().isEmpty()) return;
        synchronized (repeating) {
            repeating.values().forEach(DeviceCamera::write);
        }
    }

    /** The camera writes a frame into each surface the request targets. */
    static void write(CaptureRequest request) {
        for (Surface target : request.getTargets()) {
            try {
                target.unlockCanvasAndPost(target.lockCanvas(null));
            } catch (IllegalStateException textureSurface) {
                // a preview's surface (a texture's) takes no canvas under Robolectric; nothing reads it
            }
        }
    }

    /** The luminance of the scene at a frame's size: the picture, fitted into the middle three fifths, on white (grey if none). */
    static synchronized byte[] scene(int width, int height) {
        if (sceneLuma != null && sceneWidth == width && sceneHeight == height) return sceneLuma;
        byte[] luma = new byte[width * height];
        String path = System.getProperty("start.camera", "").trim();
        BufferedImage picture = null;
        try {
            picture = path.isEmpty() ? null : javax.imageio.ImageIO.read(new File(path));
        } catch (java.io.IOException e) {
            System.out.println("start: the camera can't read " + path + ": " + e);
        }
        Arrays.fill(luma, (byte) (picture == null ? 128 : 255));
        if (picture != null) {
            float scale = Math.min(width, height) * 3 / 5f / Math.max(picture.getWidth(), picture.getHeight());
            int shownWidth = (int) (picture.getWidth() * scale);
            int shownHeight = (int) (picture.getHeight() * scale);
            int left = (width - shownWidth) / 2;
            int top = (height - shownHeight) / 2;
            for (int y = 0; y < shownHeight; y++) {
                for (int x = 0; x < shownWidth; x++) {
                    int rgb = picture.getRGB((int) (x / scale), (int) (y / scale));
                    int grey = (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                    luma[(top + y) * width + left + x] = (byte) grey;
                }
            }
        }
        sceneLuma = luma;
        sceneWidth = width;
        sceneHeight = height;
        return luma;
    }

    private static byte[] sceneLuma;
    private static int sceneWidth;
    private static int sceneHeight;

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

    /** A session: a capture writes its frame, then reports it complete; a repeating request streams until it stops or the session closes. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSessionImpl session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            (handler != null ? handler : new Handler(Looper.myLooper())).post(() -> {
                write(request);
                if (callback != null) {
                    callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build());
                }
            });
            return 1;
        }

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback listener, Handler handler)
                throws android.hardware.camera2.CameraAccessException {
            repeating.put(session, request);
            return super.setRepeatingRequest(request, listener, handler);
        }

        @Implementation
        @Override
        protected void close() {
            repeating.remove(session);
            super.close();
        }
    }

    /** A frame an image reader reads: for JPEG a plain grey picture of the reader's size, else YUV 4:2:0, the scene's luminance and no colour. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;

        @Implementation
        protected Image.Plane[] getPlanes() {
            int width = image.getWidth();
            int height = image.getHeight();
            if (image.getFormat() == ImageFormat.JPEG) {
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                return new Image.Plane[] {plane(jpeg.toByteArray(), 0, 0)};
            }
            byte[] chroma = new byte[width / 2 * height / 2];
            Arrays.fill(chroma, (byte) 128);
            return new Image.Plane[] {plane(scene(width, height), width, 1), plane(chroma, width / 2, 1), plane(chroma, width / 2, 1)};
        }

        private static Image.Plane plane(byte[] data, int rowStride, int pixelStride) {
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data).asReadOnlyBuffer(); }
            };
        }
    }
}
