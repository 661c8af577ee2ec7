/*
 * Runs the club's search screens against a StandInServer. The club's base URLs are pointed at it
 * and the club is set up again. The screens are built as activities, and a word is entered with
 * the keyboard's search action. Results arrive asynchronously, so each check polls the view tree
 * through await and find until the expected row appears. tearDown stops the server and restores
 * the recorded URLs before setting the club up again, which is why setUp must record them first.
 */
package com.samsung.android.voc.club.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    /**
     * Null until a test starts it; tearDown only stops a started server.
     */
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Recorded before any test changes the static fields.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the supplier, running queued main-looper work and sleeping 20 ms between tries, until
     * it gives non-null or 10 seconds pass. In the second case it returns null, and callers assert
     * on that.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given text exactly. A null
     * view fails both instanceof checks and gives null, so a list not yet inflated just makes
     * await try again. isShown needs the view and every parent to be visible, so rows inside
     * hidden parts are skipped.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A word of a post's title, searched on the club's search screen, brings up that post's row. */
    @Test
    public void aPostIsFoundByAWordOfItsTitle() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // the club's set-up at the program's start, with its API on the stand-in
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // as the club's boards open it (IntentUtils.goActivity: a plain intent for the class)
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)).setup().visible().get();
        EditTextWithDeleteView input = activity.findViewById(R.id.etd_club_search_input);
        EditText edit = input.getEditText();
        edit.setText("harbour");
        // Sends the same search action the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = await(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_club_search_result);
            // The list counts as ready only once its adapter holds at least one row.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        assertNotNull(results);
        TextView title = await(() -> find(results, "Night shots from the harbour"));
        assertNotNull(title);
        // The match must be the row's title view, not some other text that happens to equal the
        // post title.
        assertEquals(R.id.tv_club_result_title, title.getId());
    }

    /** A word searched comes back as a hot key of the search screen; the hot key tapped searches it. */
    @Test
    public void aWordSearchedComesBackAsAHotKeyThatSearchesIt() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);

        org.robolectric.android.controller.ActivityController<NewSearchActivity> first = Robolectric.buildActivity(NewSearchActivity.class, open).setup().visible();
        EditText edit = ((EditTextWithDeleteView) first.get().findViewById(R.id.etd_club_search_input)).getEditText();
        edit.setText("harbour");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list is looked up on each poll, so a list that is still null or empty only
        // delays the match.
        assertNotNull(await(() -> find(first.get().findViewById(R.id.rv_club_search_result), "Night shots from the harbour")));
        // The first screen is destroyed before the second is built, so the hot key must outlive
        // the screen that searched for it.
        first.pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<NewSearchActivity> again = Robolectric.buildActivity(NewSearchActivity.class, open).setup().visible();
        // Polled because the hot key list is filled asynchronously after the screen opens.
        TextView hotKey = await(() -> find(again.get().findViewById(R.id.rv_club_hot_key), "harbour"));
        assertNotNull(hotKey);
        hotKey.performClick();
        assertNotNull(await(() -> find(again.get().findViewById(R.id.rv_club_search_result), "Night shots from the harbour")));
        again.pause().stop().destroy();
    }

    /** A search on the results screen that finds nothing, after one that found a post, shows that nothing was found. */
    @Test
    public void findingNothingAfterAPostWasFoundShowsNothingFound() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The results screen takes the word to search from the "key" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key", "lighthouse");
        org.robolectric.android.controller.ActivityController<SearchResultActivity> results = Robolectric.buildActivity(SearchResultActivity.class, open).setup().visible();
        View screen = results.get().getWindow().getDecorView();
        // The no-results tip is formatted with the word, so the text to find is exact for this
        // search.
        String nothing = results.get().getString(R.string.club_search_result_no_key_tip, "lighthouse");
        assertNotNull(await(() -> find(screen, nothing)));

        // newIntent delivers to the same running screen; copying open keeps its component while
        // replacing the key.
        results.newIntent(new Intent(open).putExtra("key", "harbour"));
        assertNotNull(await(() -> find(screen, "Night shots from the harbour")));

        results.newIntent(new Intent(open).putExtra("key", "lighthouse"));
        assertNotNull(await(() -> find(screen, nothing)));
        // The post row from the harbour search must no longer be shown alongside the tip.
        assertNull(find(screen, "Night shots from the harbour"));
        results.pause().stop().destroy();
    }
}
