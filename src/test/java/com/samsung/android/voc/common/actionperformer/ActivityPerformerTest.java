package com.samsung.android.voc.common.actionperformer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPerformerTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void linkOpensItsActivityWithTheQueryAsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityPerformer.create(TargetActivity.class).doAction(activity, "voc://view/target?id=5&id=6&tab=2", null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("id"));
        assertEquals("2", started.getStringExtra("tab"));
    }
}
