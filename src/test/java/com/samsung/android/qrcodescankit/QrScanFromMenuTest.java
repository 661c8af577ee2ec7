package com.samsung.android.qrcodescankit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QrScanFromMenuTest {
    private ActivityController<? extends Activity> main;
    private ActivityController<QrCodeActivity> scanner;

    @After
    public void tearDown() {
        if (scanner != null) scanner.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        HomeTab.Companion.resetTabs();
    }

    /**
     * The main screen's menu opens the scanner in the members app's mode; its page reads the
     * camera's frames: those without a code go on to the locating step (the model and native
     * post-processing's stand-ins), one with a web address's code asks to open it, and OK opens it.
     */
    @Test
    public void menuOpensTheScannerWhichOpensAScannedLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(app);
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);

        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        shadowOf(main.get()).clickMenuItem(com.samsung.android.voc.app.R.id.community_qr_item);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // the camera permission was asked for and granted before the scanner opens, in the members app's mode
        assertEquals("qr_code_scan_samsung_member_launch", scan.getStringExtra("qr_code_scan_launch_mode"));

        // the device plays the scanner's beep, as the start's does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().visible();
        TextView hint = scanner.get().findViewById(R.id.rl_add_sign);  // the binding's hintText
        assertEquals("Point the camera at a QR code to scan it.", hint.getText().toString());

        // the camera's frames (NV21), as it hands them to the decoder: five without a code, so
        // the fifth goes to the locating step, then one holding the link's code
        byte[] blank = new byte[320 * 320 * 3 / 2];
        Arrays.fill(blank, (byte) 200);
        for (int i = 0; i < 5; i++) frame(blank);
        for (long end = System.currentTimeMillis() + 20000; ShadowLog.getLogsForTag("ChatPP.ODTfliteRunner").stream()
                .noneMatch(log -> log.msg.startsWith("ODRecognition result: total 0 boxes")) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(ShadowLog.getLogsForTag("ChatPP.ODTfliteRunner").stream()
                .anyMatch(log -> log.msg.startsWith("ODRecognition result: total 0 boxes")));
        BitMatrix code = new QRCodeWriter().encode("https://www.example.com/qr", BarcodeFormat.QR_CODE, 320, 320);
        byte[] withCode = blank.clone();
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) withCode[y * 320 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        frame(withCode);

        for (long end = System.currentTimeMillis() + 20000; !(ShadowDialog.getLatestDialog() instanceof AlertDialog)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Open www.example.com in the browser?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(scanner.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/qr", browser.getDataString());
    }

    /**
     * The scanner closes itself after two idle minutes, but not while it is paused (the user is
     * picking an image from the album, say): it is still there when it comes back.
     */
    @Test
    public void pausedScannerOutlastsItsIdleTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent scan = new Intent(app, QrCodeActivity.class)
                .putExtra("qr_code_scan_launch_mode", "qr_code_scan_samsung_member_launch");
        scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().visible();

        scanner.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(scanner.get().isFinishing());
        scanner.resume();
        assertFalse(scanner.get().isFinishing());
    }

    private void frame(byte[] nv21) throws InterruptedException {
        Handler decoder = scanner.get().getDecodeHandler();
        decoder.sendMessage(Message.obtain(decoder, 2131362901, 320, 320, nv21));
        while (decoder.hasMessages(2131362901)) Thread.sleep(10);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
