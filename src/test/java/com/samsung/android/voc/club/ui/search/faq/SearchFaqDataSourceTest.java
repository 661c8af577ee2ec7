/*
 * Drives SearchFaqDataSource.handleNormalFaqResponse with one first-page response and checks what
 * reaches a SearchFaqMessage: the "_okay" state, the complete entry, and a footer row closing the
 * list. The response entries are plain maps keyed faqId, title and url, built by the faq helper.
 */
package com.samsung.android.voc.club.ui.search.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFaqDataSourceTest {

    @Test
    public void firstPageOfFaqAnswerKeepsCompleteEntriesAndEndsWithLoadMoreFooter() {
        ArrayList<Map<String, Object>> faqList = new ArrayList<>();
        faqList.add(faq(7, "Battery tips", "https://faq.example/7"));
        // Entry 8 has an empty title, and only two rows are expected (entry 7 and the footer), so
        // this entry must be dropped.
        faqList.add(faq(8, "", "https://faq.example/8"));
        Map<String, Object> first = new HashMap<>();
        // The total of 25 is larger than the two entries sent for page 1.
        first.put("faqCnt", 25);
        first.put("faqList", faqList);

        SearchFaqDataSource source = new SearchFaqDataSource(null, "battery");
        SearchFaqMessage message = new SearchFaqMessage();
        source.handleNormalFaqResponse(Collections.singletonList(first), message, "battery", 1, new ArrayList<>());
        // Drains the main looper so anything the handler queued there has run before the LiveData
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("_okay", message.getStateLiveData().getValue());
        List<SearchFaqVO> data = message.getDataLiveData().getValue();
        assertEquals(2, data.size());
        assertEquals(7, data.get(0).getId());
        assertEquals("Battery tips", data.get(0).getTitle());
        // The test identifies the last row as the footer by its id of -110 and its view type of 1,
        // not by a title.
        assertEquals(-110, data.get(1).getId());
        assertEquals(1, data.get(1).getViewType());
    }

    private static Map<String, Object> faq(int id, String title, String url) {
        Map<String, Object> m = new HashMap<>();
        m.put("faqId", id);
        m.put("title", title);
        m.put("url", url);
        return m;
    }
}
