/*
 * Declares the repository-level operations for paged FAQ search: request a page, refresh a page,
 * and cancel the pending request.
 */
package com.samsung.android.voc.club.ui.search.faq;

public interface FaqRepository {

    void requestFaqResult(String keyword, int page, SearchFaqMessage searchFaqMessage);

    void refreshFaqResult(String keyword, int page, SearchFaqMessage searchFaqMessage);

    void cancelRequest();
}
