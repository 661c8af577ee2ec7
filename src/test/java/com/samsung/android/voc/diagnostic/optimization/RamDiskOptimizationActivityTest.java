/*
 * Opens the memory and storage cleaning screen through SCareRouter's path and checks the
 * memory-used text. The shadow ActivityManager reports a fixed total and available memory, and the
 * router's started intent is built into the activity.
 */
package com.samsung.android.voc.diagnostic.optimization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.voc.common.ui.router.SCareRouter;
import com.samsung.android.voc.diagnostic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's path opens the memory and storage cleaning screen, which shows how much memory is in use. */
@RunWith(RobolectricTestRunner.class)
public class RamDiskOptimizationActivityTest {

    @Test
    public void theRoutersPathOpensTheScreenWithTheMemoryInUse() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8192 MB total with 2048 MB available leaves 6144 MB in use, 6144 / 8192 = 0.75.
        memory.totalMem = 8192L * 1024 * 1024;
        memory.availMem = 2048L * 1024 * 1024;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);

        // The intent the router starts is read back and used to build the screen.
        SCareRouter.tryOpen(app, "/Diagnostic/RamDiskOptimizationActivity");
        Intent started = shadowOf(app).getNextStartedActivity();
        RamDiskOptimizationActivity activity =
                Robolectric.buildActivity(RamDiskOptimizationActivity.class, started).setup().get();

        TextView ramUsed = activity.findViewById(R.id.ram_used_text);
        // The 0.75 share is expected as "75.0% used", with one decimal place.
        assertEquals("75.0% used", ramUsed.getText().toString());
    }
}
