/*
 * Shows RewardsMyCouponsBarcodeDialog on a plain FragmentActivity for a CODE_128 type and a
 * QR_CODE type, and inspects the bitmap it puts in its image view. show builds the dialog through
 * its companion factory, commits it under a tag and idles the main looper so the dialog exists.
 * drawnCode then waits for the image, which is set later. One test adds a light sensor and checks
 * the sizes and the number text; the other adds no sensor and only needs the dialog to draw.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * A coupon's code opens large: the dialog draws it in the format its barcode type names (a wide
 * barcode with the number under it, or a square QR code without the number).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsMyCouponsBarcodeDialogTest {

    @Test
    public void aCouponsCodeIsDrawnInTheFormatItsTypeNames() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // the dialog follows the light sensor, which a phone has
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // Sizes are given in dp scaled by density; at density 1.0 the barcode must be 48 px tall
        // and at most 160 px wide.
        float density = app.getResources().getDisplayMetrics().density;

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // Different tags keep the two dialog fragments apart in the same fragment manager.
            Dialog barcode = show(controller.get(), "CODE_128", "barcode");
            Bitmap wide = drawnCode(barcode);
            // the code is cropped to its drawn bars: the barcode's full height, wider than high
            assertEquals(Math.round(48 * density), wide.getHeight());
            // Being wider than tall confirms a linear barcode, and the 160 dp bound caps its
            // width.
            assertTrue(wide.getWidth() > wide.getHeight() && wide.getWidth() <= Math.round(160 * density));
            assertEquals("Gift card", ((TextView) barcode.findViewById(R.id.srs_my_coupons_barcode_dialog_name)).getText().toString());
            TextView number = barcode.findViewById(R.id.srs_my_coupons_barcode_dialog_number);
            assertEquals("1234567890", number.getText().toString());
            assertEquals(View.VISIBLE, number.getVisibility());

            Dialog qr = show(controller.get(), "QR_CODE", "qr");
            Bitmap square = drawnCode(qr);
            // The QR bitmap must be square and within the same 160 dp bound.
            assertEquals(square.getWidth(), square.getHeight());
            assertTrue(square.getWidth() <= Math.round(160 * density));
            assertEquals(View.GONE, qr.findViewById(R.id.srs_my_coupons_barcode_dialog_number).getVisibility());
        } finally {
            // In finally, so the activity is taken down even when an assertion fails; the idle
            // runs the teardown callbacks it posts.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCouponsCodeOpensOnAPhoneWithoutALightSensor() throws Exception {
        // No light sensor is added in this test, so the dialog must open and draw when the sensor
        // manager has none.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            Dialog barcode = show(controller.get(), "CODE_128", "barcode");
            drawnCode(barcode);
            assertEquals("1234567890", ((TextView) barcode.findViewById(R.id.srs_my_coupons_barcode_dialog_number)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Dialog show(FragmentActivity activity, String barcodeType, String tag) {
        RewardsMyCouponsBarcodeDialog dialog =
                RewardsMyCouponsBarcodeDialog.Companion.getInstance("Gift card", barcodeType, "1234567890");
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        // requireDialog throws if the fragment has no dialog yet, which is why show idles first so
        // the commit runs.
        return dialog.requireDialog();
    }

    /** The code is encoded off the main thread and set on it. */
    private static Bitmap drawnCode(Dialog dialog) throws InterruptedException {
        ImageView image = dialog.findViewById(R.id.srs_my_coupons_barcode_dialog_image);
        // Waits at most 10 seconds by the wall clock, sleeping 20 ms and idling the main looper
        // each round so the posted bitmap gets set.
        long end = System.currentTimeMillis() + 10_000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no code drawn", image.getDrawable());
        // The cast expects the drawable to be a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}
