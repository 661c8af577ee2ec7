package com.samsung.android.voc.club.ui.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/** The search's notices and tips tabs: a word finds the notice of that title, and the tips board's post only. */
@RunWith(RobolectricTestRunner.class)
public class SearchNoticeTipsTabsTest {
    private StandInServer server;
    private ActivityController<NewSearchActivity> search;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (search != null) search.pause().stop().destroy();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 30_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Types the word in the search box and, once the tab's count tells its answer (the count given), gives the row of
     * the tab's list that shows the text, if any is shown.
     */
    private TextView searchIn(Class<? extends Fragment> tab, String word, String count, String text) throws InterruptedException {
        EditText edit = ((EditTextWithDeleteView) search.get().findViewById(R.id.etd_club_search_input)).getEditText();
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View page = null;
        for (Fragment each : search.get().getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(each)) page = each.getView();
        }
        RecyclerView list = page.findViewById(R.id.rv_club_search_result);
        TextView counted = page.findViewById(R.id.tv_club_result_size);
        assertNotNull("no answer to \"" + word + "\": count " + counted.getText() + (counted.isShown() ? "" : " (hidden)"),
                await(() -> counted.isShown() && count.contentEquals(counted.getText()) ? counted : null));
        shadowOf(Looper.getMainLooper()).idle();
        return find(list, text);
    }

    @Test
    public void eachTabFindsItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        ClubInitializer.initClub(app);
        search = Robolectric.buildActivity(NewSearchActivity.class, new Intent(app, NewSearchActivity.class)).setup().visible();

        String one = app.getString(R.string.club_search_result_content_num_tip, 1);
        search.get().findViewById(R.id.tv_club_search_notice).performClick();
        assertNotNull(searchIn(NewNoticeFragment.class, "rules", one, "Community rules updated"));

        search.get().findViewById(R.id.tv_club_search_major_tips).performClick();
        assertNotNull(searchIn(NewTipsFragment.class, "gestures", one, "Three gestures worth learning"));
        // a post of another board is no tip
        assertNull(searchIn(NewTipsFragment.class, "harbour", app.getString(R.string.club_search_result_none), "Night shots from the harbour"));
    }
}
