/*
 * Three calls to the star space api share one helper. Each observable is composed with
 * RxSchedulers.io() and subscribed with an HttpResultObserver that forwards success, error and
 * finish unchanged to the caller's HttpEntity. No reply code is checked here, so the caller gets
 * the whole ResponseData and must test it itself.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Network calls of the star space: its topic tags, the posts under a tag, and cancelling a praise.
 */
public class ZSpaceModel extends BaseModel {

    public void getPostTags(boolean isMore, int tagType, HttpEntity<ResponseData<List<ZmePostTagsBean>>> httpEntity) {
        request(getApiService().getPostTags(isMore, tagType), httpEntity);
    }

    public void getPostListByTag(String tags, String orderType, int tagType, int page, int rows, HttpEntity<ResponseData<TopicListBean>> httpEntity) {
        // tags, orderType, tagType and the paging values page and rows all go to the api exactly
        // as given.
        request(getApiService().getPostListByTag(tags, orderType, tagType, page, rows), httpEntity);
    }

    public void cancelPraise(int pId, HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().cancelPraise(pId), httpEntity);
    }

    /**
     * Each HttpResultObserver callback is passed to the matching HttpEntity method. httpEntity
     * must not be null, or the first callback throws.
     */
    private <T> void request(Observable<T> observable, final HttpEntity<T> httpEntity) {
        observable.compose(RxSchedulers.<T>io()).subscribe(new HttpResultObserver<T>() {
            @Override
            public void onSuccess(T data) {
                httpEntity.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                httpEntity.onError(msg);
            }

            @Override
            public void onFinish() {
                httpEntity.onFinish();
            }
        });
    }
}
