/*
 * Declares the operations a source of paged FAQ search results provides: request a page, refresh a
 * page, and cancel.
 */
package com.samsung.android.voc.club.ui.search.faq;

public interface FaqDataSource {

    void requestResult(String keyword, int page, SearchFaqMessage searchFaqMessage);

    void refreshResult(String keyword, int page, SearchFaqMessage searchFaqMessage);

    void cancelRequest();
}
