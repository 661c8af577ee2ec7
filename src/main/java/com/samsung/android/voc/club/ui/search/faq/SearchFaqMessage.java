/*
 * Holds the two LiveData streams, result lists and state strings, that the FAQ search writes and
 * the fragment observes. Both setters use postValue, so they may be called from any thread; values
 * reach observers on the main thread, and rapid posts can merge into the latest value.
 */
package com.samsung.android.voc.club.ui.search.faq;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

final class SearchFaqMessage {

    private MutableLiveData<List<SearchFaqVO>> mDataLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mStateLiveData = new MutableLiveData<>();

    public LiveData<List<SearchFaqVO>> getDataLiveData() {
        return mDataLiveData;
    }

    public void setData(final List<SearchFaqVO> data) {
        mDataLiveData.postValue(data);
    }

    public LiveData<String> getStateLiveData() {
        return mStateLiveData;
    }

    public void setState(final String state) {
        mStateLiveData.postValue(state);
    }
}
