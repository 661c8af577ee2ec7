/*
 * Routes the recent-improvement link with LinkCenter and checks three things in order. The link
 * must start RecentImprovementActivity, the activity must list exactly two FAQs from the
 * StandInServer with the second one's title as expected, and tapping that row must start
 * FaqDetailActivity. waitFor pumps the main looper until a condition holds or 30 seconds pass, and
 * started uses it to take the next activity a screen launched.
 */
package com.samsung.android.voc.report.feedback.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.faq.FaqDetailActivity;
import com.samsung.android.voc.report.R;
import com.sec.android.voc.router.ScRouter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecentImprovementActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each pass idles the main looper and sleeps 20 ms; after 30 seconds the final assert
     * re-checks the condition and fails if it still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * The first intent popped is held in the array, so later polls and waitFor's final check do
     * not pop the queue again and get null.
     */
    private static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void recentImprovementsListTheFeedbackFaqsAndOpenOne() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // Manufacturer, application context and the two flags are set before the StandInServer
        // starts and the program is pointed at it.
        server = StandInServer.start().pointProgramAtIt();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        LinkCenter.route(from, "voc://view/recentImprovement");
        Intent intent = started(from);
        assertEquals(RecentImprovementActivity.class.getName(), intent.getComponent().getClassName());

        // The FAQs tagged as feedback improvements, of all the FAQs the server holds.
        RecentImprovementActivity activity = Robolectric.buildActivity(RecentImprovementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is built and bound by hand through the adapter; the row's itemView is itself
        // a TextView whose text is the FAQ's title.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(second, 1);
        assertEquals("Wi-Fi keeps dropping", ((TextView) second.itemView).getText().toString());
        // The click must start FaqDetailActivity from this activity, taken off its queue through
        // started.
        second.itemView.performClick();
        Intent faq = started(activity);
        assertEquals(FaqDetailActivity.class.getName(), faq.getComponent().getClassName());
    }
}
