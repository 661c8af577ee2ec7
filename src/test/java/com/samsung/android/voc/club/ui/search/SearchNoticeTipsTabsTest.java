/*
 * Tests the notices and tips tabs of NewSearchActivity. The end-to-end test points the club's URLs
 * at a StandInServer, opens each tab and searches through the box. It then waits for the tab's
 * result-count text before searching the tab's list, since the count is what tells one answer from
 * the next. The other test drives NewTipsViewModel directly with a remote source that does
 * nothing, feeding pages by hand to check its load-more status. The screen is kept in a field so
 * tearDown can destroy it before stopping the server and restoring the URLs.
 */
package com.samsung.android.voc.club.ui.search;

import static org.junit.Assert.assertEquals;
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
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

import java.util.ArrayList;
import java.util.List;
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
    /**
     * Set by the test; tearDown destroys it when present.
     */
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
        // Polls like the other tests' helpers, running looper work and sleeping 20 ms between
        // tries, but gives up only after 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for a TextView whose text contains the given text and that is shown and
     * laid out with a nonzero size. The size check skips views that are visible but not yet
     * measured. A null view gives null.
     */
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

    /** The tab's page, once its count tells its answer (the count given) to the word searched. */
    private View answered(Class<? extends Fragment> tab, String word, String count) throws InterruptedException {
        View page = null;
        // If several fragments are of that class, the last one in the manager's list wins. If none
        // is, page stays null and the next line fails.
        for (Fragment each : search.get().getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(each)) page = each.getView();
        }
        TextView counted = page.findViewById(R.id.tv_club_result_size);
        // Both checks matter: a count that is hidden, or that still shows an earlier answer's
        // number, does not count.
        TextView shown = await(() -> counted.isShown() && count.contentEquals(counted.getText()) ? counted : null);
        // The message names the count last seen and whether it was hidden, to tell a wrong answer
        // from no answer.
        assertNotNull("no answer to \"" + word + "\": count " + counted.getText() + (counted.isShown() ? "" : " (hidden)"), shown);
        // One more idle runs work queued along with the answer before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Types the word in the search box and, once the tab answers, gives the row of its list that shows the text, if any. */
    private TextView searchIn(Class<? extends Fragment> tab, String word, String count, String text) throws InterruptedException {
        EditText edit = ((EditTextWithDeleteView) search.get().findViewById(R.id.etd_club_search_input)).getEditText();
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // find searches only this tab's own list, so a row on another tab never matches.
        return find(answered(tab, word, count).findViewById(R.id.rv_club_search_result), text);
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

        // The count text for exactly one result, formatted from the same string resource the page
        // would use.
        String one = app.getString(R.string.club_search_result_content_num_tip, 1);
        search.get().findViewById(R.id.tv_club_search_notice).performClick();
        assertNotNull(searchIn(NewNoticeFragment.class, "rules", one, "Community rules updated"));

        String none = app.getString(R.string.club_search_result_none);
        search.get().findViewById(R.id.tv_club_search_major_tips).performClick();
        // a tab opened searches the box's word at once (no tip holds "rules"); the page shows the last answer that
        // comes, so the next word waits for that one
        answered(NewTipsFragment.class, "rules", none);
        // One tip matches "gestures", so the count must read one and its row must be found.
        assertNotNull(searchIn(NewTipsFragment.class, "gestures", one, "Three gestures worth learning"));
        // a post of another board is no tip
        assertNull(searchIn(NewTipsFragment.class, "harbour", none, "Night shots from the harbour"));
    }

    /**
     * Builds a result whose list holds count empty posts; only the number of rows matters here.
     */
    private static SearchResultBean tipsPage(int count) {
        SearchResultBean page = new SearchResultBean();
        page.setList(new ArrayList<>());
        for (int i = 0; i < count; i++) page.getList().add(new DiscoveryBasicPostBean());
        return page;
    }

    /** A next page of tips that fails to come offers to load it again, and once it comes more can be loaded. */
    @Test
    public void aFailedNextPageOfTipsCanBeLoadedAgain() {
        // The remote source does nothing, so no request leaves the test, and each answer is given
        // by hand through updateSearchResult.
        NewTipsViewModel tips = new NewTipsViewModel(new SearchRequest(new IRemoteSource() {
            @Override public void getHotKeyData(MutableLiveData<List<SearchHotKeyBean>> liveData) {}
            @Override public void getSearchResultData(MutableLiveData<SearchResultBean> liveData, SearchRequestParameterBean bean) {}
            @Override public void getNoticeSearchResultData(MutableLiveData<SearchResultNoticeBean> liveData, SearchRequestParameterBean bean) {}
        }), RuntimeEnvironment.getApplication());
        SearchRequestParameterBean request = new SearchRequestParameterBean();
        // The request starts at page 1, and requestSearchResult registers it before a first page
        // of twenty posts is fed in.
        request.setPage(1);
        tips.setRequestBean(request);
        tips.requestSearchResult(request);
        tips.updateSearchResult(tipsPage(20));

        // Asks for the next page, which the failed result below answers.
        tips.onLoadMoreCommand.execute();
        SearchResultBean failed = new SearchResultBean();
        // With this response type, the next-page load counts as failed and the status becomes
        // STATUS_ERROR, as asserted below.
        failed.setResponseType(-10);
        tips.updateSearchResult(failed);
        assertEquals(ClubBindingLoadMoreViewModel.STATUS_ERROR, tips.mUIChangeObservable.loadMoreStatus.get());

        // The retry tap. Twenty more posts then answer it, and the status returns to STATUS_MORE,
        // so more can still be loaded.
        tips.onLoadMoreClick();
        tips.updateSearchResult(tipsPage(20));
        assertEquals(ClubBindingLoadMoreViewModel.STATUS_MORE, tips.mUIChangeObservable.loadMoreStatus.get());
    }
}
