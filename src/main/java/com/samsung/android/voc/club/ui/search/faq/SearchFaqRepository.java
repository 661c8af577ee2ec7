/*
 * Forwards every FAQ request, refresh and cancel call unchanged to its FaqDataSource, passing key,
 * page and message holder through. The methods return nothing, so the SearchFaqMessage passed in
 * is the only channel given for results.
 */
package com.samsung.android.voc.club.ui.search.faq;

import com.samsung.android.voc.common.base.BaseRepository;

public final class SearchFaqRepository extends BaseRepository implements FaqRepository {

    private FaqDataSource mSearchFaqDataSource;

    SearchFaqRepository(final FaqDataSource searchFaqDataSource) {
        this.mSearchFaqDataSource = searchFaqDataSource;
    }

    @Override
    public void requestFaqResult(final String key, final int targetPage, final SearchFaqMessage searchFaqMessage) {
        mSearchFaqDataSource.requestResult(key, targetPage, searchFaqMessage);
    }

    @Override
    public void refreshFaqResult(final String key, final int targetPage, final SearchFaqMessage searchFaqMessage) {
        mSearchFaqDataSource.refreshResult(key, targetPage, searchFaqMessage);
    }

    @Override
    public void cancelRequest() {
        mSearchFaqDataSource.cancelRequest();
    }
}
