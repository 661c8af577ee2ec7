/*
 * Links MyDraftFragment to MyDraftModel: it requests the draft list or a deletion and turns each
 * result into view calls, checking before each that a view is attached. When an error carries one
 * specific message, the path of the failing endpoint is also reported through ErrorPostUtil.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;

public class MyDraftPresenter extends BasePresenter<MyDraftFragmentContract.IView> {


    private MyDraftModel myDraftModel;


    public MyDraftPresenter() {
        myDraftModel = new MyDraftModel();
    }


    public void getMyDraft() {
        myDraftModel.getMyDraft(new HttpEntity<List<DraftList>>() {
            @Override
            public void onSuccess(List<DraftList> listData) {
                // A null list or detached view drops the result. Otherwise the count goes first,
                // then the rows, then the footer: added when there are drafts and cleared when
                // none, e.g. 0 drafts leads to the no-data view.
                if (listData != null && mView != null) {
                    mView.showTotalNum(listData.size());
                    mView.getReplySuccess(listData);
                    if (listData.size() > 0) {
                        mView.showAddFooterView();
                    } else {
                        mView.clearFtooterView();
                    }
                }
            }

            @Override
            public void onError(String e) {

                // The view shows its error state; the message check below runs even with no view
                // attached.
                if (mView != null) {
                    mView.getPostrror(e);
                }

                if (e.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/getpostdraftlist");
                }


            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void deleteDraft(String postToken) {
        myDraftModel.deletePost(postToken, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.deleteDraftSuccess(data);
                }
            }

            @Override
            public void onError(String deletePostErrorMsg) {

                // The view is told first; then comes the same message check as in getMyDraft,
                // reporting the delete endpoint path instead.
                if (mView != null) {

                    mView.deletePostError(deletePostErrorMsg);
                }

                if (deletePostErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/delpostdraft");
                }


            }

            @Override
            public void onFinish() {

            }
        });
    }
}
