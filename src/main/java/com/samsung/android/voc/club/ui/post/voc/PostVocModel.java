/*
 * Two requests to the club server, both built the same way: the api service makes the call,
 * RxSchedulers.io() is composed onto it, and the caller's observer is subscribed directly, so that
 * observer alone handles the reply, the error and the end of the call.
 */
package com.samsung.android.voc.club.ui.post.voc;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;

import java.util.List;
import java.util.Map;

/**
 * The feedback post screen's requests: the feedback options and publishing the post.
 */
public class PostVocModel extends BaseModel {

    public void getVocOption(BasePresenter basePresenter, HttpResultObserver<ResponseData<List<VocOptionBean>>> observer) {
        // The options come wrapped in ResponseData, and reading its code and list is left to the
        // observer.
        getApiService().getVocOptions().compose(RxSchedulers.io()).subscribe(observer);
    }

    public void publishPost(BasePresenter basePresenter, Map<String, Object> map, HttpResultObserver<ResponseData<PostBean>> observer) {
        // The map goes to getPost exactly as the caller filled it.
        getApiService().getPost(map).compose(RxSchedulers.io()).subscribe(observer);
    }
}
