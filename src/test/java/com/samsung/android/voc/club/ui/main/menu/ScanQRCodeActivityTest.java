/*
 * Routes the club's scan address to the QR scanner, feeds its camera a generated preview frame,
 * and checks what the scanner does with the text it reads. frameShowing encodes a string with
 * ZXing and paints it into a frame sized from the camera's preview size. Each test pulls the
 * scanner view's camera by reflection and hands that frame to the shadow camera's preview
 * callback. One test expects a dialog showing plain text; the other expects a browser intent for a
 * web address and no result dialog after the activity is recreated. No server is used.
 */
package com.samsung.android.voc.club.ui.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.weidget.msg.ZBarView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Both initializers run, in this order, before each test. There is no tearDown, as these
        // tests change no base address or member.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls until non-null or about 10 seconds pass, idling the main looper and sleeping 20 ms
     * between tries. It returns null on timeout.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for a TextView with exactly this text, with no visibility check, or null
     * if there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A preview frame of the camera's size showing this QR code (its luminance plane, then chroma). */
    private static byte[] frameShowing(String text, Camera.Size size) throws Exception {
        // Leaves a 20-pixel margin on every side of the square. For a 640 by 480 preview, side is
        // 440 and the code covers pixels 20 through 459 in both directions.
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A full-size luminance plane followed by a chroma plane half its size. For 640 by 480
        // that is 307,200 plus 153,600, or 460,800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All luminance starts at 0xFF, white.
        Arrays.fill(frame, (byte) 0xFF);
        // Chroma bytes get 0x80, the middle value, which adds no colour.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // A dark module becomes luminance 0 at row y+20 and column x+20. The largest index
                // stays inside the luminance plane because side+20 is 20 less than the short side.
                if (code.get(x, y)) frame[(y + 20) * size.width + x + 20] = 0;
            }
        }
        return frame;
    }

    /**
     * The club's scan address opens the scanner; a QR code held before the camera is read and
     * its text shown (a code that is no web address).
     */
    @Test
    public void theScannerReadsACodeHeldBeforeTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the camera permission and reports a camera feature before the scanner starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/scanqrcode").route();
        assertEquals(ScanQRCodeActivity.class.getName(), opened.getComponent().getClassName());
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ZBarView view = scanner.findViewById(R.id.zbarview);
        // The scanner view's private mCamera is read by reflection, because the test needs that
        // Camera to push a frame into.
        Field field = ZBarView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        assertNotNull(camera);
        // The frame is sized from the camera's own preview parameters, so its byte count matches
        // what the preview callback receives.
        shadowOf(camera).invokePreviewCallback(frameShowing("ticket 4711", camera.getParameters().getPreviewSize()));

        // Waits until the latest dialog is showing and contains a TextView with exactly the
        // encoded text.
        Dialog result = await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && find(shown.getWindow().getDecorView(), "ticket 4711") != null ? shown : null;
        });
        assertNotNull(result);
    }

    /** A web address read opens it in the browser; the scanner made again (turned) shows no result left over. */
    @Test
    public void aWebAddressReadLeavesNoResultWhenTheScannerIsMadeAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/scanqrcode").route();
        ActivityController<ScanQRCodeActivity> scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        ZBarView view = scanner.get().findViewById(R.id.zbarview);
        Field field = ZBarView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        shadowOf(camera).invokePreviewCallback(frameShowing("https://example.com/ticket", camera.getParameters().getPreviewSize()));

        // The first activity started after the frame is taken to be the browser, and its data
        // string must equal the address that was read.
        Intent browser = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(browser);
        assertEquals("https://example.com/ticket", browser.getDataString());

        // Recreate destroys the activity and builds it again. After that, the latest dialog must
        // be absent or not showing.
        scanner.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }
}
