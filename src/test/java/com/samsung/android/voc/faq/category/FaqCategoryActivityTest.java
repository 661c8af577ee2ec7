/*
 * Exercises the FAQ category flow against a server started for each test. The PHONE category
 * list's first entry, when tapped, opens FaqListActivity, which fills problemsLayout with rows. A
 * TV list ends on its empty text, and a stopped server ends on an error dialog carrying a code.
 * Every activity is built through an ActivityController so its theme can be set on the instance
 * before setup() runs onCreate. waitFor polls the main looper until results that load elsewhere
 * reach the views.
 */
package com.samsung.android.voc.faq.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.problem.FaqListActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaqCategoryActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 20 ms for at most 30 s, idling the main looper each time so posted results reach
     * the views; the closing assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void aCategoryOpensItsFaqList() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        // With the intro not agreed, API requests are refused, so each test sets it first.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqCategoryActivity.class)
                .putExtra("productCategory", "PHONE").putExtra("parentId", 0L);
        // Not in the manifest yet: the screens get the app's no-action-bar theme here.
        ActivityController<FaqCategoryActivity> categoryController = Robolectric.buildActivity(FaqCategoryActivity.class, intent);
        // setTheme must come before setup(), since setup() runs onCreate, which inflates the
        // layout with whatever theme is set at that moment.
        categoryController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FaqCategoryActivity categories = categoryController.setup().get();
        RecyclerView list = categories.findViewById(R.id.categoryIconArea);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder for position 0 by hand rather than reading a laid-out child,
        // so the check does not depend on the RecyclerView having been measured.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("Battery", ((TextView) first.itemView.findViewById(R.id.symptomTitle)).getText().toString());

        first.itemView.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes what it returns; the array keeps the first intent found
        // and lets the lambda store it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(categories).getNextStartedActivity()) != null);
        assertEquals(FaqListActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<FaqListActivity> listController = Robolectric.buildActivity(FaqListActivity.class, started[0]);
        listController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FaqListActivity faqs = listController.setup().get();
        // problemsLayout is looked up on each poll and may be null until the content is in place,
        // so both the null case and the child count are checked.
        waitFor(() -> {
            ViewGroup problems = faqs.findViewById(R.id.problemsLayout);
            return problems != null && problems.getChildCount() > 0;
        });
        ViewGroup problems = faqs.findViewById(R.id.problemsLayout);
        // Each problem is a child of problemsLayout; the first child's title comes from the
        // server's data for category 1.
        assertEquals("The battery runs down quickly",
                ((TextView) problems.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
    }

    /** A category that holds no FAQ for the product shows the empty text, and the progress stops. */
    @Test
    public void aCategoryWithoutFaqsShowsTheEmptyTextWithoutTheProgress() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        // Opens the list directly, skipping the category screen; TV with id 1 is the case with no
        // FAQs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqListActivity.class)
                .putExtra("productCategory", "TV").putExtra("id", 1L);
        ActivityController<FaqListActivity> listController = Robolectric.buildActivity(FaqListActivity.class, intent);
        listController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FaqListActivity faqs = listController.setup().get();
        waitFor(() -> faqs.findViewById(R.id.emptyTextView).getVisibility() == View.VISIBLE);
        // Read once the empty text is visible, so the progress must already be hidden when the
        // empty state shows.
        assertEquals(View.GONE, faqs.findViewById(R.id.progress).getVisibility());
    }

    /** With the server unreachable a category's FAQ list shows the server error with the code the engine gave. */
    @Test
    public void withTheServerUnreachableTheFaqListShowsTheServerError() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // Stopping and then re-pointing leaves nothing answering the list's request.
        server.stop();
        server.pointProgramAtIt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqListActivity.class)
                .putExtra("productCategory", "PHONE").putExtra("id", 1L);
        ActivityController<FaqListActivity> listController = Robolectric.buildActivity(FaqListActivity.class, intent);
        listController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FaqListActivity faqs = listController.setup().get();
        // The failure shows as a dialog, so the wait is on ShadowDialog's latest dialog being
        // shown rather than on a view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        // Expected text is the server error body, a space, then the code in brackets, here "(0)".
        assertEquals(faqs.getString(R.string.server_error_dialog_body) + " (0)",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }
}
