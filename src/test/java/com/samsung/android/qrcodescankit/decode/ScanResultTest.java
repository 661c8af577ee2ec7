/*
 * Checks, under Robolectric, what the scanner kit does with decoded codes. Decoded text given to
 * DecodeResultManager must start the matching activity, and a QR image sent to ImageDecodeHandler
 * must post its decoded text to the state machine handler. A dynamic proxy acts as the scanner
 * screen: it answers the context, handler and launch-mode getters, and every other interface
 * method gets null. Started activities are read back from the application's shadow. Messages
 * posted to the state machine are copied into stateMessages, which the image test reads from index
 * zero.
 */
package com.samsung.android.qrcodescankit.decode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrengine_common.QRBarcodeDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only when the main looper runs, so it stays empty until the looper is idled, and
     * assertions on it must come after an idle call.
     */
    private final List<Message> stateMessages = new ArrayList<>();
    private final Handler stateMachine = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original after handleMessage
            // returns, which would clear what and obj before the test reads them.
            stateMessages.add(Message.obtain(msg));
        }
    };

    /** The scanner screen as the kit's parts see it, in the members app's launch mode. */
    private final QrCodeActivityContext scanner = (QrCodeActivityContext) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {QrCodeActivityContext.class}, (proxy, method, args) -> {
                // The answer is chosen by method name alone, so overloads with the same name get
                // the same answer.
                switch (method.getName()) {
                    case "getApplicationContext":
                    case "getContext":
                        return app;
                    case "getMainHandler":
                        // A new main-looper handler on each call, separate from stateMachine, so
                        // anything posted through it is not recorded.
                        return new Handler(Looper.getMainLooper());
                    case "getStateMachineHandler":
                        return stateMachine;
                    case "getLaunchMode":
                        // The same launch mode is returned on every call, so every result in this
                        // class is worked out under this one mode.
                        return "qr_code_scan_samsung_member_launch";
                    default:
                        return null;
                }
            });

    /**
     * Runs one decoded string through a new DecodeResultManager, with its fields set directly
     * before applyResultAction is called and a flag array of 30 false entries. It returns the next
     * activity the application started, or null if none was started. The inputs carry the QR:
     * prefix, which matches what the image decoder posts in the last test.
     */
    private Intent resultOf(String decoded) {
        DecodeResultManager manager = new DecodeResultManager();
        manager.activityContext = scanner;
        manager.actionFlags = new boolean[30];
        manager.rawText = decoded;
        manager.applyResultAction();
        // Each call takes the next intent off the shadow's queue of started activities, so each
        // resultOf call reads only the activity its own string started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void decodedCodesOpenTheirResultPages() {
        // In the Wi-Fi payload, the S and P fields become the SSID and PASSWORD extras, and T:WPA
        // is expected to map to auth type 2.
        Intent wifi = resultOf("QR:WIFI:S:HomeNet;T:WPA;P:secret;;");
        assertEquals("android.settings.WIFI_SETTINGS", wifi.getAction());
        assertEquals("HomeNet", wifi.getStringExtra("SSID"));
        assertEquals("secret", wifi.getStringExtra("PASSWORD"));
        assertEquals(2, wifi.getIntExtra("AUTH_TYPE", -1));

        // The vCard lines are CRLF-separated. The name extra is expected to take the FN value, and
        // the first data row holds the TEL number in data1 with type 2, the contacts provider's
        // mobile phone type, for TYPE=CELL.
        Intent contact = resultOf("QR:BEGIN:VCARD\r\nVERSION:3.0\r\nN:Doe;John\r\nFN:John Doe\r\n"
                + "TEL;TYPE=CELL:+15551234\r\nEND:VCARD");
        assertEquals("android.intent.action.INSERT", contact.getAction());
        assertEquals("John Doe", contact.getStringExtra("name"));
        ArrayList<ContentValues> rows = contact.getParcelableArrayListExtra("data");
        assertEquals("+15551234", rows.get(0).getAsString("data1"));
        assertEquals(Integer.valueOf(2), rows.get(0).getAsInteger("data2"));
    }

    /** A scanned link that carries its own query, or another address in it, is handed on whole. */
    @Test
    public void scannedLinksAreHandedOnWhole() {
        // The query holds a second address. The expected data string is the input minus its QR:
        // prefix, so nothing may be split off or cut at the inner address.
        Intent browser = resultOf("QR:https://srewards.samsung.com.cn/event?from=https://www.samsung.com.cn/");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://srewards.samsung.com.cn/event?from=https://www.samsung.com.cn/", browser.getDataString());

        // getQueryParameter decodes the value, so getting back the whole link with its own &tab=2
        // means the link was encoded when it was put into the url parameter.
        Intent members = resultOf("QR:https://h5.samsungmembers.cn/post?id=1&tab=2");
        assertEquals("https://h5.samsungmembers.cn/post?id=1&tab=2", members.getData().getQueryParameter("url"));
    }

    @Test
    public void pickedImageWithUrlCodeDecodesToTheUrl() throws Exception {
        // ZXing encodes the address into a 200 by 200 matrix. Each set module becomes an opaque
        // black pixel and every other module an opaque white one, stored row by row (y * 200 + x)
        // as Bitmap.createBitmap expects.
        BitMatrix matrix = new QRCodeWriter().encode("https://www.example.com/qr", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        ImageDecodeHandler handler = new ImageDecodeHandler(Looper.getMainLooper());
        handler.activityContext = scanner;
        handler.barcodeDecoder = new QRBarcodeDecoder(QRBarcodeDecoder.RecognitionTarget.Barcode_QR_WECHAT);
        // The message's what code selects decoding in the handler, and obj carries the bitmap.
        // Nothing runs until the main looper is idled on the next line.
        handler.obtainMessage(2131362903, Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        // The first message posted to the state machine must carry the handler's result code and
        // the decoded text, now with a QR: prefix added.
        assertEquals(2131362906, stateMessages.get(0).what);
        assertEquals("QR:https://www.example.com/qr", stateMessages.get(0).obj);
    }
}
