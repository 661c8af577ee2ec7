package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus;
import com.samsung.android.voc.diagnosis.gate.GateActivity;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The diagnostics home's "check all", run to its end by a user who skips each check that waits on them. */
@RunWith(RobolectricTestRunner.class)
public class CheckAllTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<GateActivity> home;
    private ActivityController<DiagnosisActivity> runner;

    @After
    public void closeTheScreens() {
        DiagnosisOneStop.startOneStopDiagnosis = false;
        if (runner != null) {
            runner.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private DiagnosisBase current(DiagnosisActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiagnosisFragment) {
                return ((DiagnosisFragment) fragment)._currentDiagnosis;
            }
        }
        return null;
    }

    @Test
    public void checkAllGoesThroughEveryCheckAndTheHomeOffersTheSkippedOnes() throws Exception {
        // The user has let the app use the camera, location and phone state, and location is on.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE");
        // The device's battery state, whose service dump the app may read.
        shadowOf(app).grantPermissions("android.permission.DUMP");
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        app.sendStickyBroadcast(battery);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The result store is one per process: start from a new one that works out the home's state on
        // the thread handing it the result, and hand the first back after.
        Field held = DiagnosisDataManager.class.getDeclaredField("sDiagnosisDataManager");
        held.setAccessible(true);
        Object before = held.get(null);
        held.set(null, null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DiagnosisDataManager results = DiagnosisDataManager.getInstance();
        RxJavaPlugins.setIoSchedulerHandler(null);
        results.reset();
        try {
            home = Robolectric.buildActivity(GateActivity.class).setup();
            GateActivity gate = home.get();
            idle(1);
            gate.findViewById(R.id.start_button).performClick();
            Intent checkAll = null;
            for (int i = 0; i < 20 && checkAll == null; i++) {
                idle(1);
                checkAll = shadowOf(gate).getNextStartedActivity();
            }
            assertNotNull(checkAll);
            assertEquals("allAuto", checkAll.getStringExtra("diagnosisRemainedTest"));

            runner = Robolectric.buildActivity(DiagnosisActivity.class, checkAll).setup();
            DiagnosisActivity activity = runner.get();
            List<DiagnosisType> seen = new ArrayList<>();
            List<Integer> rounds = new ArrayList<>();
            List<String> skipAnswers = Arrays.asList(app.getString(R.string.diagnosis_skip_this_diagnostic),
                    app.getString(R.string.diagnosis_dialog_next_step));
            for (int round = 0; round < 400 && !activity.isFinishing(); round++) {
                DiagnosisBase check = current(activity);
                if (check != null && (seen.isEmpty() || seen.get(seen.size() - 1) != check.getDiagnosisType())) {
                    seen.add(check.getDiagnosisType());
                    rounds.add(round);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                View skip = activity.findViewById(R.id.skip_btn);
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    // "Skip this check" (or the touch check's "next step").
                    View positive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    assertTrue(((TextView) positive).getText().toString(), skipAnswers.contains(((TextView) positive).getText().toString()));
                    positive.performClick();
                } else if (skip != null && skip.isShown()) {
                    skip.performClick();
                } else if (check != null && check.getDiagnosisType() == DiagnosisType.BATTERY) {
                    // The battery check takes the battery's state once it has read the battery's
                    // cycles, on a worker thread; on a device the state's broadcast then reaches it
                    // on the main thread, here on that worker: the device tells it again.
                    app.sendStickyBroadcast(battery);
                } else if (check != null && !check.getDiagnosisType().auto && !check.isTestFinished() && round % 2 == 1) {
                    // A check that waits on the user and shows no skip button: back offers to skip it.
                    activity.onBackPressed();
                }
                idle(1);
            }

            // The run went through the phone's checks in order and closed after the last.
            assertTrue(seen + " " + rounds, activity.isFinishing());
            for (int i = 1; i < seen.size(); i++) {
                assertTrue(seen.toString(), seen.get(i - 1).ordinal() < seen.get(i).ordinal());
            }
            Map<DiagnosisType, Integer> done = results.getResultMap();
            // The checks that need no one came to a result; the skipped ones are still to do.
            assertEquals(done.toString(), 1, (int) done.get(DiagnosisType.POWER_RESTART_STATUS));
            assertTrue(done.toString(), done.get(DiagnosisType.BATTERY) != 0);
            assertEquals(done.toString(), 0, (int) done.get(DiagnosisType.TOUCH));
            for (int i = 0; i < 20 && results.getDiagnosticsStatus().getValue() != DiagnosticsStatus.PROCESS; i++) {
                idle(1);
            }
            // Back on the home, the start button offers to go on with the rest.
            assertEquals(app.getString(R.string.diagnosis_continue_testing),
                    ((TextView) gate.findViewById(R.id.start_button)).getText().toString());
        } finally {
            // The store writes through the program's context (CommonData's), which an earlier test may have set.
            results.clearAllResultData(CommonData.getInstance().getAppContext());
            held.set(null, before);
        }
    }
}
