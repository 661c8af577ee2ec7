package com.samsung.android.voc.diagnostic.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnostic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The quick checks screen runs its checks, shows their verdict and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AutoCheckupActivityTest {

    @Test
    public void checksRunToAResultThatIsShownAndStored() throws Exception {
        // The user gave the app usage access, which the checks ask first.
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The device grants the app the battery dump its battery check reads (its cycle count waits on it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.DUMP");
        // The progress page's pulse restarts itself until the page stops: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<AutoCheckupActivity> controller = Robolectric.buildActivity(AutoCheckupActivity.class).setup();
        AutoCheckupActivity activity = controller.get();

        // The checks run on their own threads; the progress animation and the result's hand-over run on the main looper.
        Fragment result = null;
        for (int i = 0; i < 600 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            result = activity.getSupportFragmentManager().findFragmentByTag("AutoCheckup:Result");
        }
        assertNotNull("the result page replaces the progress page", result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The stored verdict (0 good, 1 normal, 2 bad, with the time it was reached) is the face the page shows.
        int[] faces = {R.string.diagnostic_quick_checks_smileface_good_phone,
                R.string.diagnostic_quick_checks_smileface_normal_phone, R.string.diagnostic_quick_checks_smileface_bad_phone};
        long stored = DiagnosisDataManager.getAutoCheckResult().get("AutoCheckResult");
        TextView verdict = result.requireView().findViewById(R.id.smile_face_description);
        assertEquals(activity.getString(faces[(int) stored]), verdict.getText().toString());
        assertTrue(DiagnosisDataManager.getAutoCheckResult().get("AutoCheckTime") > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void progressPageShowsThePercentageChecked() throws Exception {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.DUMP");
        ShadowChoreographer.setPaused(true);
        ActivityController<AutoCheckupActivity> controller = Robolectric.buildActivity(AutoCheckupActivity.class).setup();
        AutoCheckupActivity activity = controller.get();
        TextView percentage = activity.findViewById(R.id.progress_text);

        // The first list (every check still running) animates the percentage shown beside the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("percentage: '" + percentage.getText() + "'", percentage.getText().toString().matches("\\d+"));

        // Let the checks end before the screen closes.
        Fragment result = null;
        for (int i = 0; i < 600 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            result = activity.getSupportFragmentManager().findFragmentByTag("AutoCheckup:Result");
        }
        assertNotNull("the result page replaces the progress page", result);
        controller.pause().stop().destroy();
    }
}
