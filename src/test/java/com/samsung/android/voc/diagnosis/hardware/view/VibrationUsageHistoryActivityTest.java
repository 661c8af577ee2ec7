/*
 * Checks that tapping the link on VibrationUsageHistoryActivity starts an activity whose data is
 * the store URI. The package manager is first given a ResolveInfo for ACTION_VIEW on that URI, so
 * the intent has an activity to resolve to. The activity is then built and the click is made.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.samsung.android.voc.diagnosis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VibrationUsageHistoryActivityTest {

    @Test
    public void theLinkOpensTheAppInTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        Uri store = Uri.parse("samsungapps://ProductDetail/com.samsung.android.app.goodcatch");
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.sec.android.app.samsungapps";
        storeApp.activityInfo.name = "StoreActivity";
        // The registered intent must match the one the activity launches, with the same action and
        // data, for the lookup to find this entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);

        VibrationUsageHistoryActivity activity =
                Robolectric.buildActivity(VibrationUsageHistoryActivity.class).setup().get();
        activity.findViewById(R.id.linkText).performClick();

        // getNextStartedActivity returns null if nothing was started, and the next line then fails
        // with a NullPointerException rather than an assertion message.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(store, started.getData());
    }
}
