/*
 * Starts the video screen with a file path in its intent's VIDEO_PATH extra and checks that the
 * screen hands that same path to its VideoView, read back from the Robolectric shadow that records
 * the path set on the view.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.samsung.android.voc.report.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void theAttachedVideoPlays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO_PATH", "/sdcard/Movies/clip.mp4");
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // and the path already given to the view when it is looked up.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.displayVideoView);
        assertEquals("/sdcard/Movies/clip.mp4", shadowOf(video).getVideoPath());
    }
}
