package com.samsung.android.voc.report.feedback.askandreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.report.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityTest {
    @Test
    public void aTappedAttachmentOpensOnItsPageAndBackCloses() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(cache, "first.png");
        File second = new File(cache, "second.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", first);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", second);
        String gone = new File(cache, "removed.png").getPath();
        // As the composer's thumbnail opens it: the tapped path and all attached paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenShotActivity.class)
                .putExtra("currentPath", second.getPath())
                .putStringArrayListExtra("attachedFilePathArrayList",
                        new ArrayList<>(Arrays.asList(first.getPath(), gone, second.getPath())));
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A file no longer on disk gets no page; the tapped picture is the page shown.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
