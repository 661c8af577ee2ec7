/*
 * Starts the program with DiagnosisApplication as its application and takes GateActivity through
 * setup. It then polls the item_list RecyclerView until its adapter shows more than one item, so
 * the home must fill its list from work that finishes after creation. The activity is then driven
 * to destroyed so it stops following shared state.
 */
package develop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.gate.GateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = DiagnosisApplication.class)
public class DiagnosisApplicationTest {

    @Test
    public void theDevelopmentProgramOpensTheDiagnosticsHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DiagnosisApplication);
        ActivityController<GateActivity> controller = Robolectric.buildActivity(GateActivity.class).setup();
        GateActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.item_list);
        // Polls at most 50 rounds, about 10 s of looper time and 2.5 s of wall time, and stops as
        // soon as the adapter holds two or more items.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // idleFor only moves the looper's clock, so a real sleep gives work on other threads
            // time to post its results.
            Thread.sleep(50);
        }
        assertTrue(list.getAdapter().getItemCount() > 1);
        // The home follows the shared result store while started; closed, a later test's store
        // no longer reaches it.
        controller.pause().stop().destroy();
    }
}
