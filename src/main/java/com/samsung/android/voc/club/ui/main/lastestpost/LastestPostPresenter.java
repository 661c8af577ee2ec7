/*
 * Builds the paging query for recent posts, asks LastestPostModel to fetch it, and pushes the
 * result to the attached view, hiding the loading state on both success and error.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.Map;

public class LastestPostPresenter  extends BasePresenter<LastestPostContract.IView> {
    private LastestPostModel mModel;

    public LastestPostPresenter() {
        mModel=getModel(LastestPostModel.class);
    }

    public void getLastestPostInfo(int page){
        Map map=new HashMap();
        map.put("page",page);
        // Each request asks for 20 rows of the given page number.
        map.put("rows",20);
        mModel.getLastestPostInfo(map, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> data) {
                // Results arriving with no view attached are dropped; a null response only hides
                // loading.
                if (mView!=null){
                    mView.hideLoading();
                    if (data==null){
                        return;
                    }
                    mView.showData(data);
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (mView!=null){
                    mView.hideLoading();
                    // A match against one fixed message also reports the forum/RecentList endpoint
                    // through ErrorPostUtil before the message is shown.
                    if (errorMsg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")){
                        ErrorPostUtil.PostErrorForUM("forum/RecentList");
                    }
                    // The error text is then handed to showLoading.
                    mView.showLoading(errorMsg);

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }



}
