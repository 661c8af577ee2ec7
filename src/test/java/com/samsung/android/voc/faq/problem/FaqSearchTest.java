/*
 * Follows a category link to FaqListActivity, taps its search menu item to reach
 * NewSearchActivity, then searches for "battery" and waits for the FAQ tab to list "The battery
 * runs down quickly". The club module's base URLs live in static CommonConfig fields. The test
 * saves them, points them at the address in the CLUB_PROPERTY system property and runs initClub.
 * tearDown puts them back and runs initClub again. await polls a supplier for an intent or a view,
 * and find searches view trees by text.
 */
package com.samsung.android.voc.faq.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqFragment;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.faq.R;
import com.sec.android.voc.router.ScRouter;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaqSearchTest {
    private StandInServer server;
    /**
     * Saved club base URLs, index 0 for BASE_URL_V1 and index 1 for BASE_URL_V2; null means the
     * test never changed them.
     */
    private String[] bases;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        if (bases != null) {
            CommonConfig.BASE_URL_V1 = bases[0];
            CommonConfig.BASE_URL_V2 = bases[1];
            // initClub runs again after restoring, as the test did after changing them, so the
            // club is set up with the restored values.
            ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Returns the supplier's first non-null result, polling every 20 ms and idling the main looper
     * in between, or null after 30 s. It does not assert, so each caller follows it with
     * assertNotNull.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 30_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for the first TextView whose text contains the word; for "runs down
     * quickly" the title "The battery runs down quickly" matches. It returns null if no view in
     * the tree does.
     */
    private static TextView find(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(word)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The FAQ list's search button opens the club's search, whose FAQ tab finds a FAQ by a word of its title. */
    @Test
    public void theFaqListsSearchFindsAFaqByAWordOfItsTitle() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saved after ClubInitializer.init, so tearDown restores the values init left.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
        // Both versions use the address from the system property named by CLUB_PROPERTY, with
        // "v1/" or "v2/" appended.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // a category of the FAQ categories screen, as its click routes it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        // PHONE with id 1 is the category whose FAQs include the battery question found at the
        // end.
        Bundle category = new Bundle();
        category.putString("productCategory", "PHONE");
        category.putLong("id", 1L);
        String link = "voc://view/category";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(category).buildAndNavigate(from);
        Intent opened = await(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull(opened);
        assertEquals(FaqListActivity.class.getName(), opened.getComponent().getClassName());

        // Made visible before the menu click so the activity's options menu is in place for
        // clickMenuItem.
        FaqListActivity faqs = Robolectric.buildActivity(FaqListActivity.class, opened).setup().visible().get();
        shadowOf(faqs).clickMenuItem(R.id.search);
        Intent search = await(() -> shadowOf(faqs).getNextStartedActivity());
        assertNotNull(search);
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());

        NewSearchActivity searchScreen = Robolectric.buildActivity(NewSearchActivity.class, search).setup().visible().get();
        searchScreen.findViewById(com.samsung.android.voc.club.R.id.tv_club_search_question).performClick();
        EditTextWithDeleteView input = searchScreen.findViewById(com.samsung.android.voc.club.R.id.etd_club_search_input);
        EditText edit = input.getEditText();
        edit.setText("battery");
        // Acts as the keyboard's search key for the typed word.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View faqTab = null;
        // Takes the view of the last SearchFaqFragment among the screen's fragments; its result
        // list is read below.
        for (Fragment fragment : searchScreen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFaqFragment) faqTab = fragment.getView();
        }
        assertNotNull(faqTab);
        View list = faqTab.findViewById(com.samsung.android.voc.club.R.id.club_rv_search_result);
        // Results arrive after a request, so the title is polled for instead of read at once.
        TextView title = await(() -> find(list, "runs down quickly"));
        assertNotNull(title);
        assertEquals("The battery runs down quickly", title.getText().toString());
    }
}
