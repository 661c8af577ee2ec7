package com.samsung.android.voc.community.mypage;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.test.espresso.idling.net.UriIdlingResource;

/**
 * The my page's model: the counts its post, bookmark and comment lists report once they load
 * (only the members its callers use).
 */
public class MyPageViewModel extends AndroidViewModel {
    private final UriIdlingResource idlingResource;
    private final MutableLiveData<Integer> postCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> bookmarkCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> commentCountLiveData = new MutableLiveData<>();

    public MyPageViewModel(Application application, UriIdlingResource idlingResource) {
        super(application);
        this.idlingResource = idlingResource;
    }

    public MutableLiveData<Integer> getPostCountLiveData() {
        return postCountLiveData;
    }

    public MutableLiveData<Integer> getBookmarkCountLiveData() {
        return bookmarkCountLiveData;
    }

    public MutableLiveData<Integer> getCommentCountLiveData() {
        return commentCountLiveData;
    }
}
