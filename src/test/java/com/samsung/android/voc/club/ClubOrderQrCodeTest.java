package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.samsung.android.voc.club.ui.fanszone.OrderProcessActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClubOrderQrCodeTest {

    @Test
    public void orderCodeIsDrawnAsAQrCodeThatReadsBack() throws Exception {
        Bitmap bitmap = new OrderProcessActivityModel()
                .makeQRCodeBitmap(RuntimeEnvironment.getApplication(), "ORDER-20261215-42", 240);
        assertEquals(240, bitmap.getWidth());
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals("ORDER-20261215-42", new QRCodeReader().decode(image).getText());
    }
}
