/*
 * Feeds one map with id, title and lastModified to NoticeItemKey.create under every key of the
 * enum. It checks that each key yields exactly one NoticeItem that keeps the lastModified value in
 * mLastModifiedTime.
 */
package com.samsung.android.voc.common.data.item;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeItemTest {

    @Test
    public void noticesAndArticlesKeepTheirLastModifiedTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", 7);
        map.put("title", "Service notice");
        map.put("lastModified", 1700000000000L);

        // Looping over values() puts every key of the enum through the same check.
        for (NoticeItem.NoticeItemKey key : NoticeItem.NoticeItemKey.values()) {
            List<NoticeItem> items = NoticeItem.NoticeItemKey.create(Collections.singletonList(map), key);
            assertEquals(1, items.size());
            assertEquals(1700000000000L, items.get(0).mLastModifiedTime);
        }
    }
}
