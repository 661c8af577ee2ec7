/*
 * Wraps the post and zircle API calls made from the in-app browser. Each method runs its request
 * through RxSchedulers.io() and passes success and error on to the caller's HttpEntity. Only
 * checkSocialStatus passes completion on to httpEntity.onFinish; the other methods leave their
 * onFinish hooks empty. Every method except checkSocialStatus also reports one fixed error message
 * to ErrorPostUtil, tagged with its endpoint path, before passing the error on.
 */
package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZpremierInsideBrowserModel extends BaseModel {
    public void checkSocialStatus(int id, int forum, HttpEntity<ResponseData<Object>> httpEntity) {

        // Merges the collection check and the praise check, cast to raw Observable so the two
        // response types can join. onSuccess can fire once per response, so up to twice. The id
        // goes to the praise check as a string, 42 becoming "42".
        Observable.<ResponseData<Object>>merge((Observable) getApiService().checkPostIsCollected(forum, id), (Observable) getApiService().checkPhotoPostIsPraised(id + ""))
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        httpEntity.onFinish();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void praisedPost(int id, HttpEntity<ResponseData<PhotoPriseResultBean>> httpEntity) {
        getApiService().praisePhotoPost(id + "")
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        // Only this exact message is reported with the endpoint tag; every error
                        // message still reaches the caller.
                        if (message.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                            ErrorPostUtil.PostErrorForUM("post/praise");
                        }
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void collectPost(int id, int forum, HttpEntity<ResponseData<Object>> httpEntity) {
        Map<String, Object> params = new HashMap<>();
        // The request body is a map with the forum under ForumType and the post id under Oid.
        params.put("ForumType", forum);
        params.put("Oid", id);

        getApiService().collection(params)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        if (message.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                            ErrorPostUtil.PostErrorForUM("post/collection");
                        }
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void cancelCollectPost(int id, int type, HttpEntity<ResponseData<Object>> httpEntity){
        Map<String, Object> params = new HashMap<>();
        // Same body as collectPost; here the type argument fills ForumType.
        params.put("ForumType", type);
        params.put("Oid", id);

        getApiService().cancleCollection(params)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        if (message.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                            ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                        }
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    public void repliesPost(int forum, int totalpid, String message, String quotepid, List<String> imageInfo, HttpEntity<ResponseData<RepliesActivityBean>> httpEntity, String platformMarker) {
        // Arguments pass straight through, except that platformMarker moves from last place to
        // right after imageInfo.
        getApiService().postReplies(forum, totalpid, message, quotepid, imageInfo, platformMarker)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<RepliesActivityBean>>() {
                    @Override
                    public void onSuccess(ResponseData<RepliesActivityBean> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        if (message.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                            ErrorPostUtil.PostErrorForUM("post/subreply");
                        }
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    public void getDataFromDeepLink(int page, int rows, String sortOption, int zpStoreType, int tgId, HttpEntity<ResponseData<ZircleHomeBean1>> httpEntity) {
        // Paging, sort and store filters pass through unchanged; the success data arrives as
        // ZircleHomeBean1.
        getApiService().getZircleDeeplinkData(page, rows, sortOption, zpStoreType, tgId)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<ZircleHomeBean1>>() {
                    @Override
                    public void onSuccess(ResponseData<ZircleHomeBean1> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        if (message.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                            ErrorPostUtil.PostErrorForUM("zircle/getzircleindexdata");
                        }
                        httpEntity.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
