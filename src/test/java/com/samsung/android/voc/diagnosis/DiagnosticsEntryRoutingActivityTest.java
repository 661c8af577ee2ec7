package com.samsung.android.voc.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsEntryRoutingActivityTest {

    @Test
    public void withNoWearableTheEntryOpensThePhoneDiagnosticsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);

        Intent intent = new Intent(app, DiagnosticsEntryRoutingActivity.class).putExtra("referer", "SLICE");
        ActivityController<DiagnosticsEntryRoutingActivity> controller =
                Robolectric.buildActivity(DiagnosticsEntryRoutingActivity.class, intent).setup();
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(controller.get()).getNextStartedActivity();
            }
            Thread.sleep(50);
        }

        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started.getComponent().getClassName());
        assertEquals("SLICE", started.getStringExtra("referer"));
        assertTrue(controller.get().isFinishing());
    }
}
