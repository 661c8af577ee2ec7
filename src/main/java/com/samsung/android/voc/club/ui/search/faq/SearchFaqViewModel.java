/*
 * Tracks the last searched word and owns the message holder whose LiveData the fragment observes.
 * refreshFaqResult fetches page 1 and remembers the word. searchFaq fetches a later page of the
 * same word, or restarts at page 1 when the words differ. onCleared cancels any pending repository
 * request.
 */
package com.samsung.android.voc.club.ui.search.faq;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.club.ui.search.SearchBaseViewModel;

import java.util.List;

final class SearchFaqViewModel extends SearchBaseViewModel {

    private SearchFaqMessage mSearchFaqMessage = new SearchFaqMessage();

    private FaqRepository mFaqRepository;
    private String mLastSearchWord = "";

    public SearchFaqViewModel(FaqRepository faqRepository) {
        this.mFaqRepository = faqRepository;
    }


    /**
     * Compares by exact equals; the field starts as "", so any non-empty word counts as changed,
     * and null counts as changed.
     */
    public boolean isWordNotChanged(String keyWord) {
        if (mLastSearchWord.equals(keyWord)) {
            return true;
        }
        return false;
    }

    public void clearSearchWord() {
        mLastSearchWord = "";
    }

    public void refreshFaqResult(final String key) {
        if(key == null || key.isEmpty()){
            return;
        }
        mLastSearchWord = key;
        mFaqRepository.refreshFaqResult(key, 1, mSearchFaqMessage);
    }

    public void searchFaq(final int targetPage, final String lastSearchWord, final String key) {
        if(key == null || key.isEmpty()){
            return;
        }
        // lastSearchWord must be non-null. searchFaq(3, "a", "b") restarts "b" at page 1 and
        // ignores 3.
        if (!lastSearchWord.equals(key)) {
            mLastSearchWord = key;
            refreshFaqResult(key);
        } else {
            mFaqRepository.requestFaqResult(key, targetPage, mSearchFaqMessage);
        }
    }

    public LiveData<List<SearchFaqVO>> getFaqData() {
        return mSearchFaqMessage.getDataLiveData();
    }

    public LiveData<String> getFaqState() {
        return mSearchFaqMessage.getStateLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mFaqRepository.cancelRequest();
    }
}
