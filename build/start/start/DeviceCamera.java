package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The start's camera, a device stand-in (with start.camera: an image file's path): the phone's back camera
 * (Robolectric's device has none), pointed at that still picture, whose frames it streams to the image readers of a
 * capture session's repeating request. The device's GPU gives a shown texture view its surface as it first draws it
 * (Robolectric draws none), so that the camera's preview can open on it.
 */
public final class DeviceCamera {
    /** The capture sessions whose repeating request runs, with that request. */
    static final Map<CameraCaptureSession, CaptureRequest> repeating = Collections.synchronizedMap(new IdentityHashMap<>());

    /** Whether the device has the camera (start.camera given). */
    private static boolean installed;

    private DeviceCamera() {
    }

    /** The back camera: 1920x1080 and 1280x720 frames, digital zoom up to 8x, no flash. */
    static void install(Application app) {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics set = Shadow.extract(back);
        set.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(1920, 1080)).addOutputSize(new Size(1280, 720)).build());
        set.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 2250));
        set.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        set.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        installed = true;
    }

    /** Gives the shown texture views under the view their surface, and streams a frame to each repeating request's readers. */
    static void run(View root) {
        if (!installed) return;
        giveSurfaces(root);
        synchronized (repeating) {
            for (CaptureRequest request : repeating.values()) {
                for (Surface target : request.getTargets()) {
                    // a YUV image reader's surface, as a preview streams to (the texture's is drawn by no one here)
                    if (!target.getClass().getName().endsWith("ShadowImageReader$FakeSurface") || ((android.media.ImageReader)
                            ReflectionHelpers.getField(ReflectionHelpers.getField(target, "this$0"), "imageReader")).getImageFormat()
                            != android.graphics.ImageFormat.YUV_420_888) continue;
                    Canvas canvas = target.lockCanvas(null);
                    target.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private static void giveSurfaces(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextureView && !((TextureView) view).isAvailable() && view.getWidth() > 0) {
            TextureView textureView = (TextureView) view;
            SurfaceTexture surface = new SurfaceTexture(false);
            surface.setDefaultBufferSize(view.getWidth(), view.getHeight());
            ReflectionHelpers.setField(textureView, "mSurface", surface);
            if (textureView.getSurfaceTextureListener() != null) {
                textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The luminance of the scene at a frame's size: the picture, fitted into the middle three fifths, on white (grey if unread). */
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

    /** A capture session: its repeating request streams the camera's frames until it stops or the session closes. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSession session;

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback listener,
                android.os.Handler handler) throws android.hardware.camera2.CameraAccessException {
            repeating.put(session, request);
            return super.setRepeatingRequest(request, listener, handler);
        }

        @Override
        @Implementation
        protected void close() {
            repeating.remove(session);
            super.close();
        }
    }

    /**
     * An image reader as the camera fills it: Robolectric's own (its native one, which the start's graphics mode picks,
     * takes only a canvas's colour pictures, not a camera's YUV frames).
     */
    @Implements(android.media.ImageReader.class)
    public static class Reader extends ShadowImageReader {
    }

    /** A frame the camera wrote to an image reader (YUV 4:2:0): the scene's luminance, and no colour. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;

        @Implementation
        protected Image.Plane[] getPlanes() {
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] chroma = new byte[width / 2 * height / 2];
            Arrays.fill(chroma, (byte) 128);
            return new Image.Plane[] {plane(scene(width, height), width), plane(chroma, width / 2), plane(chroma, width / 2)};
        }

        private static Image.Plane plane(byte[] data, int rowStride) {
            return new Image.Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data).asReadOnlyBuffer();
                }
            };
        }
    }
}
