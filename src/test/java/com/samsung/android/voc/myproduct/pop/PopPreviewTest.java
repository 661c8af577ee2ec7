package com.samsung.android.voc.myproduct.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.myproduct.pop.preview.PopPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PopPreviewTest {

    @Test
    public void previewRouteShowsTheReceiptAndBackClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File receipt = new File(app.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putParcelable("receipt", Uri.fromFile(receipt));
        SCareDispatcher.tryOpen(app, "/MyProduct/PopPreviewActivity", args);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PopPreviewActivity.class.getName(), started.getComponent().getClassName());

        PopPreviewActivity activity = Robolectric.buildActivity(PopPreviewActivity.class, started).setup().get();
        ImageView preview = activity.findViewById(R.id.preview);
        View progress = activity.findViewById(R.id.loadingProgress);
        // Glide decodes on its own threads: wait up to ten seconds for the load to end.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(preview.getDrawable());

        activity.findViewById(R.id.backImageView).performClick();
        assertTrue(activity.isFinishing());
    }
}
