package com.samsung.android.voc.diagnosis.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class GateActivityTest {

    private ActivityController<GateActivity> controller;

    @After
    public void closeTheHome() {
        // The home follows the shared result store while started; a later test's store would
        // otherwise reach this page.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void thePhoneDiagnosticsHomeListsItsChecksAndATapOpensOne() throws Exception {
        controller = Robolectric.buildActivity(GateActivity.class).setup();
        GateActivity activity = controller.get();
        RecyclerView list = null;
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            list = activity.findViewById(R.id.item_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(50);
        }
        assertNotNull(list);
        assertTrue(list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = list.getChildAt(1).findViewById(R.id.title);
        assertTrue(title.getText().length() > 0);

        GateListItem item = ((GateItemListAdapter) list.getAdapter()).getCurrentList().get(1);
        list.getChildAt(1).findViewById(R.id.click_layout).performClick();
        Intent started = null;
        for (int i = 0; i < 20 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(started);
        assertEquals(item.diagnosisType().name(), started.getStringExtra("diagnosisType"));
    }

    @Test
    public void withSomeChecksDoneTheStartButtonOffersToCheckTheRest() throws Exception {
        // The result store is one per process, made by whichever test came first: start from a new one
        // and hand the first back after. A new store works out the home's state on a worker of the shared
        // io pool, and that pool can hand out again a worker whose thread an earlier test's server call
        // keeps waiting for ever (for an answer that never came): this one does that work on the thread
        // that hands it the result.
        Field held = DiagnosisDataManager.class.getDeclaredField("sDiagnosisDataManager");
        held.setAccessible(true);
        Object before = held.get(null);
        held.set(null, null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DiagnosisDataManager results = DiagnosisDataManager.getInstance();
        RxJavaPlugins.setIoSchedulerHandler(null);
        results.reset();
        try {
            controller = Robolectric.buildActivity(GateActivity.class).setup();
            GateActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // One of the checks the home registered for this device is done.
            DiagnosisType done = results.getResultMap().keySet().iterator().next();
            results.updateResult(done, 1);
            // The store works out the home's state on its own thread.
            for (int i = 0; i < 50 && results.getDiagnosticsStatus().getValue() != DiagnosticsStatus.PROCESS; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            activity.findViewById(R.id.start_button).performClick();
            AlertDialog dialog = null;
            for (int i = 0; i < 20 && dialog == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            }
            assertNotNull(dialog);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            Intent started = null;
            for (int i = 0; i < 20 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                started = shadowOf(activity).getNextStartedActivity();
            }

            assertNotNull(started);
            assertEquals("remainedAuto", started.getStringExtra("diagnosisRemainedTest"));
            // The rest is checked after the checks already done, which stay.
            assertEquals(1, (int) results.getResultMap().get(done));
        } finally {
            results.clearAllResultData(RuntimeEnvironment.getApplication());
            held.set(null, before);
        }
    }
}
