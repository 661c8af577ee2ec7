/*
 * Turns the model's post and reply responses into calls on the attached view. Each of the four
 * loaders calls the matching OSPostFragmentModel method and checks the response status and data.
 * It then sends either the data to a success callback or a message to getPostrror. Results that
 * arrive after the view is gone are dropped by the mView null checks.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSPostFragmentContact.IViewPost;

/**
 * Declared over IBaseView, but every callback casts mView to IViewPost, so the attached view must
 * implement that interface.
 */
public class OSPostPresenter extends BasePresenter<IBaseView> {
    private OSPostFragmentModel mModel;

    public OSPostPresenter() {
        // The model is obtained once in the constructor and shared by all four loaders.
        this.mModel = getModel(OSPostFragmentModel.class);
    }

    public void getMyPost(int page, int rows) {
        mModel.getMyPost(page, rows, new HttpEntity<ResponseData<OSPostBean>>() {
            @Override
            public void onSuccess(ResponseData<OSPostBean> mOSPostData) {
                // A null mView means no view is attached, so the response is dropped.
                if (mView != null) {
                    // A false status or missing data counts as failure. The server's error text is
                    // used if it is non-empty, otherwise the fixed fallback message is sent.
                    if (!mOSPostData.getStatus() || mOSPostData.getData() == null) {
                        ((IViewPost) mView).getPostrror(mOSPostData.getError() != null && mOSPostData.getError().length() > 0 ? mOSPostData.getError() : "获取帖子数据失败");
                    } else {
                        ((IViewPost) mView).getPostSuccess(mOSPostData.getData());
                    }

                }
            }

            @Override
            public void onError(String eMessage) {
                if (mView != null) {
                    ((IViewPost) mView).getPostrror(eMessage);
                }
            }

            // Nothing happens on finish, so the view gets exactly one callback per response: a
            // success or an error.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same handling as getMyPost, but for the given user's posts. mUId is passed through as a
     * String.
     */
    public void getHisPost(String mUId, int page, int rows) {
        mModel.getHisPost(mUId, page, rows, new HttpEntity<ResponseData<OSPostBean>>() {
            @Override
            public void onSuccess(ResponseData<OSPostBean> data) {
                if (mView != null) {
                    if (!data.getStatus() || data.getData() == null) {
                        ((IViewPost) mView).getPostrror(data.getError() != null && data.getError().length() > 0 ? data.getError() : "获取帖子数据失败");
                    } else {
                        ((IViewPost) mView).getPostSuccess(data.getData());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    ((IViewPost) mView).getPostrror(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On success, reply data goes to getReplySuccess, but failures still go through the same
     * getPostrror callback as posts.
     */
    public void getMyReply(int page, int rows) {
        mModel.getMyReply(page, rows, new HttpEntity<ResponseData<OSReplyBean>>() {
            @Override
            public void onError(String eMessage) {
                if (mView != null) {
                    ((IViewPost) mView).getPostrror(eMessage);
                }
            }

            @Override
            public void onSuccess(ResponseData<OSReplyBean> mOSReplyData) {
                if (mView != null) {
                    // Uses the same failure rule and the same fallback text as the post loaders.
                    if (!mOSReplyData.getStatus() || mOSReplyData.getData() == null) {
                        ((IViewPost) mView).getPostrror(mOSReplyData.getError() != null && mOSReplyData.getError().length() > 0 ? mOSReplyData.getError() : "获取帖子数据失败");
                    } else {
                        ((IViewPost) mView).getReplySuccess(mOSReplyData.getData());
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Another user's replies, with the same success and error routing as getMyReply.
     */
    public void getHisReply(String mUId, int page, int rows) {
        mModel.getHisReply(mUId, page, rows, new HttpEntity<ResponseData<OSReplyBean>>() {
            @Override
            public void onSuccess(ResponseData<OSReplyBean> mData) {
                if (mView != null) {
                    if (!mData.getStatus() || mData.getData() == null) {
                        ((IViewPost) mView).getPostrror(mData.getError() != null && mData.getError().length() > 0 ? mData.getError() : "获取帖子数据失败");
                    } else {
                        ((IViewPost) mView).getReplySuccess(mData.getData());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null) {
                    ((IViewPost) mView).getPostrror(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
