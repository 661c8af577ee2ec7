/*
 * Drives the network calls for the my-beta-test screen: it fetches pages of the user's beta-test
 * posts, and it praises or collects a single post or undoes either, all through MyBetaTestModel.
 * Each request builds its arguments and passes the model this presenter plus an anonymous
 * callback. The callback reads the response's status flag and picks a success or error method on
 * mView. For per-post actions, the list position passed in is echoed back on success so the view
 * can update that row.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.Map;

public class MyBetaTestPresenter extends BasePresenter<MyBetaTestContract.IView> {
    /**
     * Obtained once in the constructor from BasePresenter.getModel; every request method depends
     * on it being set.
     */
    private MyBetaTestModel mModel;

    public MyBetaTestPresenter(){
        mModel = getModel(MyBetaTestModel.class);
    }

    /**
     * Requests one page of posts: page is sent as given, and rows fixes the page size at 20. A
     * response with a false status is routed through onError, so server-reported failures and
     * transport failures reach the view the same way.
     */
    public void getMyBetaTestList(int page){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", 20);
        mModel.getMyBetaTestList(this,params,new HttpResultObserver<ResponseData<MyBetaTestBean>>(){
            @Override
            public void onSuccess(ResponseData<MyBetaTestBean> data) {
                // A null response is ignored rather than treated as an error, so neither outcome
                // reaches the view; a null mView likewise drops the result.
                if(mView == null || data == null){
                    return;
                }
                if(data.getStatus()){
                    mView.onGetMyBetaTestListSuccess(data.getData());
                }else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String e) {
                if(mView == null){
                    return;
                }
                mView.showMsg(e);
                // Loading is hidden here after the message is shown, while the success path does
                // not call hideLoading.
                mView.hideLoading();
                // Only this exact error message is also reported through ErrorPostUtil, tagged
                // with the endpoint path; any other message only reaches the view.
                if(e.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")){
                    ErrorPostUtil.PostErrorForUM("mygalaxy/mybetatest");
                }
                mView.onGetMyBetaTestListFail(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The post id is sent as a string built by concatenation, whereas cancelPraisePost passes
     * getPId() unchanged.
     */
    public void praisePost( MyBetaTestBean.ListBean entity, final int position) {
        mModel.praisePost(this, entity.getPId() + "", new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (null == mView || null == data) return;
                if (data.getStatus()) {
                    // The trailing true tells the view the post is now praised; cancelPraisePost
                    // passes false for the opposite state.
                    mView.praisePostSuccess(data.getData(),position, true);
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String e) {
                if (null == mView) return;
                mView.hideLoading();
                if (e.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38"))
                    ErrorPostUtil.PostErrorForUM("post/praise");
                mView.praisePostError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cancelPraisePost(MyBetaTestBean.ListBean entity, final int position) {
        mModel.cancelPraisePost(this, entity.getPId(), new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null == mView || null == data) return;
                if (data.getStatus()) {
                    mView.cancelPraisePostSuccess(data.getData(),position, false);
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String e) {
                if (null == mView) return;
                mView.hideLoading();
                if (e.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38"))
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                mView.cancelPraisePostError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * ForumType is fixed at 1 and Oid carries the post id; cancelCollectedPost sends the same
     * pair.
     */
    public void collectedPost(MyBetaTestBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.collectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null == mView || null == data) return;
                if (data.getStatus()) {
                    mView.collectedPostSuccess(data.getData(),position, true);
                } else {
                    // A false status goes straight to collectedPostError here, without the
                    // hideLoading call and error report that onError performs.
                    mView.collectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String e) {
                if (null == mView) return;
                mView.hideLoading();
                if (e.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38"))
                    ErrorPostUtil.PostErrorForUM("post/collection");
                mView.collectedPostError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cancelCollectedPost(MyBetaTestBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.cancelCollectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null == mView || null == data) return;
                if (data.getStatus()) {
                    mView.cancelCollectedPostSuccess(data.getData(),position, false);
                } else {
                    // Same direct routing as collectedPost: a false status bypasses onError.
                    mView.cancelCollectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String e) {
                if (null == mView) return;
                mView.hideLoading();
                if (e.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38"))
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                mView.cancelCollectedPostError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
