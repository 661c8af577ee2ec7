/*
 * Connects the post screen to PostVocModel through two requests: loading the option tree and
 * publishing a post. Each response goes through an HttpResultObserver. A true status passes the
 * data to the view, while a false status is sent into that observer's onError so both failure
 * kinds are handled alike. Every callback returns early once mView is null, so results that arrive
 * after the view detaches are dropped.
 */
package com.samsung.android.voc.club.ui.post.voc;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;
import java.util.Map;

public class PostVocPresenter extends BasePresenter<PostVocContract.IView> {

    private PostVocModel mModel = getModel(PostVocModel.class);

    public void getVocOption(){
        mModel.getVocOption(this, new HttpResultObserver<ResponseData<List<VocOptionBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<VocOptionBean>> listResponseData) {
                if(null==mView){
                    return;
                }
                // A null response returns without any view callback.
                if(listResponseData==null){
                    return;
                }
                if(listResponseData.getStatus()){
                    mView.getVocOptionSuccess(listResponseData.getData());
                }else{
                    // Passes the server's error text through the same path as a network failure.
                    onError(listResponseData.getError());
                }
            }

            @Override
            public void onError(String error) {
                if(null==mView){
                    return;
                }
                mView.showMsg(error);
                // Only the options request calls hideLoading; the publish path relies on
                // publishPostFail to stop its dialog.
                mView.hideLoading();
                // When the error text is exactly "数据转换异常" (a data conversion error), the endpoint
                // path is reported through ErrorPostUtil before the view is told.
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/getvocoptions");
                }
                mView.getVocOptionError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void publishPost(Map<String, Object> map){
        mModel.publishPost(this, map, new HttpResultObserver<ResponseData<PostBean>>() {
            @Override
            public void onSuccess(ResponseData<PostBean> postBeanResponseData) {
                if(null==mView){
                    return;
                }
                if(postBeanResponseData==null){
                    return;
                }
                if(postBeanResponseData.getStatus()){
                    mView.publishPostSuccess(postBeanResponseData.getData());
                }else{
                    onError(postBeanResponseData.getError());
                }
            }

            @Override
            public void onError(String error) {
                if(null==mView){
                    return;
                }
                mView.showMsg(error);
                // The same check as for options, reported under the publish endpoint path.
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/publishpost");
                }
                mView.publishPostFail(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
