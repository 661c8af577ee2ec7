package com.samsung.android.voc.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsPerformerFactoryTest {

    // The links are behind the account check (ActionUri wraps them); these are the performers it
    // hands a signed-in user's link to.
    @Test
    public void theChecksPerformersOpenTheCurrentDiagnosticsHomeAndTheRestartOneItsHistory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DiagnosticsPerformerFactory.getDiagnosisInteractiveChecksPerformer().doAction(activity, "voc://view/interactiveChecks", null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started.getComponent().getClassName());

        DiagnosticsPerformerFactory.getReStartHistoryPerformer().doAction(activity, "voc://view/restartHistory", null);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.voc.diagnosis.hardware.view.ReStartHistoryActivity", started.getComponent().getClassName());
    }
}
