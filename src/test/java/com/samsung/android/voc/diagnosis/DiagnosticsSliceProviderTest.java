/*
 * Drives DiagnosticsSliceProvider the way a slice host does. bind() sends "bind_slice" through the
 * content resolver and unwraps the slice Bundle, and items() picks entries of one format out of a
 * slice's "items" array. The first test reads each row's title text and PendingIntent and checks
 * the titles, links and one row's extras. It also checks that another path binds nothing, and that
 * routing every link through LinkCenter starts GateActivity. The second test checks that each of
 * the three rows carries an immutable PendingIntent.
 */
package com.samsung.android.voc.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.gate.GateActivity;
import com.sec.android.voc.router.ScRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsSliceProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What a slice host asks the manifest's provider for the slice at the path. */
    private Bundle bind(String path) throws Exception {
        // The authority is read from the provider's manifest entry, so the slice URI below matches
        // the authority the provider is registered under on the next line.
        String authority = app.getPackageManager()
                .getProviderInfo(new ComponentName(app, DiagnosticsSliceProvider.class), 0).authority;
        Robolectric.setupContentProvider(DiagnosticsSliceProvider.class, authority);
        Uri slice = new Uri.Builder().scheme("content").authority(authority).path(path).build();
        Bundle extras = new Bundle();
        extras.putParcelable("slice_uri", slice);
        // A path the provider does not serve leaves no "slice" Bundle in the reply, so this
        // returns null, as the "/other" check expects.
        return app.getContentResolver().call(slice, "bind_slice", null, extras).getBundle("slice");
    }

    /**
     * Returns, in array order, the items whose "format" string equals the given one, or an empty
     * list if none match. Each item is cast to Bundle, so an item of another type throws
     * ClassCastException.
     */
    private static List<Bundle> items(Bundle slice, String format) {
        List<Bundle> found = new ArrayList<>();
        for (Parcelable item : slice.getParcelableArray("items")) {
            if (format.equals(((Bundle) item).getString("format"))) {
                found.add((Bundle) item);
            }
        }
        return found;
    }

    @Test
    public void aHostBindsTheDiagnosticsSliceWhoseRowsOpenTheChecks() throws Exception {
        Bundle slice = bind("/diagnostics");

        List<String> titles = new ArrayList<>();
        List<Intent> links = new ArrayList<>();
        // Each top-level item of format "slice" is one row. Its nested "slice" Bundle holds the
        // row's "text" and "action" items, and only the first of each is read.
        for (Bundle listItem : items(slice, "slice")) {
            Bundle row = listItem.getBundle("slice");
            titles.add(items(row, "text").get(0).getCharSequence("text").toString());
            PendingIntent action = items(row, "action").get(0).getParcelable("action");
            // getSavedIntent returns the Intent wrapped by the PendingIntent without sending it.
            links.add(shadowOf(action).getSavedIntent());
        }
        // The row order is fixed: start diagnostics, then quick checks, then interactive checks.
        assertEquals(Arrays.asList(app.getString(R.string.start_a_diagnostics_androidp),
                app.getString(R.string.self_diagnosis_quick_checks),
                app.getString(R.string.self_diagnosis_interactive_checks)), titles);
        assertEquals(Arrays.asList(ActionUri.OPTIMIZATION.toString(),
                ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY.toString(),
                ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY.toString()),
                Arrays.asList(links.get(0).getDataString(), links.get(1).getDataString(), links.get(2).getDataString()));
        // Only the quick-checks row is checked for ACTION_VIEW and a launchType of 0. The -1
        // default would show that the extra is missing.
        assertEquals(Intent.ACTION_VIEW, links.get(1).getAction());
        assertEquals(0, links.get(1).getIntExtra("launchType", -1));

        assertNull(bind("/other"));

        // Each row's link, handed to the link centre as the launcher hands it, opens the diagnostics home.
        ScRouter.init(app);
        // Before any link is routed, ScRouter is initialised and the secondary-intro flag is set,
        // as in the entry-page tests.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        for (Intent link : links) {
            LinkCenter.route(app, link.getDataString());
            shadowOf(Looper.getMainLooper()).idle();
            // All three links, OPTIMIZATION included, must start GateActivity.
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own link.
            assertEquals(GateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theSliceHostCannotRewriteTheRowsLinks() throws Exception {
        Bundle slice = bind("/diagnostics");

        List<Bundle> rows = items(slice, "slice");
        // Three rows, the same count as the titles read in the first test.
        assertEquals(3, rows.size());
        for (Bundle listItem : rows) {
            PendingIntent action = items(listItem.getBundle("slice"), "action").get(0).getParcelable("action");
            // An immutable PendingIntent ignores fill-in intents, so whoever holds it cannot
            // change the intent the row sends.
            assertTrue(shadowOf(action).isImmutable());
        }
    }
}
