/*
 * Feeds a JSON answer holding one post, one banner, one for-you card and one category into
 * ArticleListCallable.returnValue, parsed by a Gson that knows the three item type adapter
 * factories. It then checks the parsed fields and the view rows that toViewType flattens them
 * into.
 */
package com.samsung.android.voc.newsandtips.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleForyou;
import com.samsung.android.voc.newsandtips.vo.ArticleList;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.List;

import org.junit.Test;

import unnamed.ArticleViewItem;

public class ArticleListCallableTest {

    @Test
    public void articleListAnswerReadsIntoTheListRowsInOrder() {
        // Registers the three factories so that Gson can build the item types of the post, banner
        // and for-you lists.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(ArticlePost.TypeAdapterFactory.create())
                .registerTypeAdapterFactory(ArticleBanner.TypeAdapterFactory.create())
                .registerTypeAdapterFactory(ArticleForyou.TypeAdapterFactory.create())
                .create();
        // The constructor arguments describe the request; only the string passed to returnValue is
        // parsed here.
        ArticleList list = new ArticleListCallable(gson, 1, 20, "ALL", "recent").returnValue("{"
                + "\"postList\":[{\"id\":7,\"title\":\"Post\",\"like\":true,\"likeCount\":3}],"
                + "\"bannerList\":[{\"id\":8,\"bannerURL\":\"https://example.invalid/b\"}],"
                + "\"foryouList\":[{\"id\":9,\"bookmark\":true}],"
                + "\"categoryList\":[{\"type\":\"NEWS\"}]}");

        assertEquals(7, list.postList.get(0).id());
        assertEquals("Post", list.postList.get(0).title());
        assertEquals(Long.valueOf(3), list.postList.get(0).likeCount());
        assertEquals("https://example.invalid/b", list.bannerList.get(0).bannerURL());
        // The JSON field bookmark is read back through favorite.
        assertTrue(list.foryouList.get(0).favorite());

        List<ArticleViewItem> rows = list.toViewType();
        // Expects one row per item in the answer, so four lists with one entry each give four
        // rows.
        assertEquals(4, rows.size());
        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = rows.get(i).getArticleViewType();
        }
        // for-you cards, banners, the category row, then the posts
        assertEquals("[3, 1, 2, 0]", java.util.Arrays.toString(types));
        // A copy of the post with only its title changed must still count as the same item as the
        // post row.
        assertTrue(rows.get(3).isSameItem(list.postList.get(0).toBuilder().setTitle("Edited").build()));
    }
}
