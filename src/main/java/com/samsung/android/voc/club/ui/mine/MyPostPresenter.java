/*
 * Loads paged post and reply lists for the current user or for another user, deletes a post, and
 * adds or removes a like on a post, handing each outcome to the attached view. Each public method
 * passes its arguments to the PostFragmentModel obtained in the constructor, together with an
 * anonymous HttpEntity callback. The callback checks that a view is still attached, then sends a
 * successful response to a success method of MyPostFragmentContact.IViewPost and anything else to
 * an error method. List responses count as successful only with a true status and non-null data.
 * Errors equal to one fixed literal text are also reported through ErrorPostUtil under a
 * per-request path.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.cross.BaseApplication;

/**
 * 我的帖子Presenter
 */

public class MyPostPresenter extends BasePresenter<MyPostFragmentContact.IView> {

    /**
     * Data source for every request here; it is set once in the constructor and never reassigned.
     */
    private PostFragmentModel mModel;

    public MyPostPresenter() {
        // getModel is inherited from BasePresenter; the model must exist before any request method
        // is called.
        mModel = getModel(PostFragmentModel.class);
    }


    /**
     * 获取我的帖子
     */

    public void getMyPost(String orderType, int pageNumber, int pageSize) {
        // Results arrive through the callback rather than a return value; onFinish does nothing,
        // so all handling is in onSuccess and onError.
        mModel.getMyPost(orderType, pageNumber, pageSize, new HttpEntity<ResponseData<MyPostBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseData<MyPostBean> myPostBeanResponseData) {
                // The view may be detached by the time the response returns, and this null check
                // skips the UI calls then; mView is typed as IView, so each call casts it to
                // IViewPost.
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    // Success needs a non-null response, a true status and non-null data; a null
                    // response matches neither branch and is dropped without telling the view.
                    if (myPostBeanResponseData != null && myPostBeanResponseData.getStatus() && myPostBeanResponseData.getData() != null) {
                        ((MyPostFragmentContact.IViewPost) mView).getPostSuccess(myPostBeanResponseData.getData());
                    } else if (myPostBeanResponseData != null) {
                        // Falls back to the club_base_post_error string when the server error is
                        // null or empty, so the view never gets a blank message; for example,
                        // status false with error "" shows the resource text.
                        String err = (myPostBeanResponseData.getError() != null && myPostBeanResponseData.getError().length() > 0)
                                ? myPostBeanResponseData.getError() : BaseApplication.Companion.getInstance().getString(R.string.club_base_post_error);
                        ((MyPostFragmentContact.IViewPost) mView).getPostrror(err);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    ((MyPostFragmentContact.IViewPost) mView).getPostrror(error);
                }
                // The view is notified first; the extra ErrorPostUtil report happens only for this
                // exact literal and carries this request's path, and error is dereferenced
                // directly, so it must be non-null here.
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/mypost");
                }
            }
        });
    }

    /**
     * Same flow as getMyPost but for the user identified by uId; results go to the same
     * getPostSuccess and getPostrror view methods, so the view cannot tell which call produced
     * them.
     */
    public void getHisPost(String orderType, String uId, int pageNumber, int pageSize) {
        mModel.getHisPost(orderType, uId, pageNumber, pageSize, new HttpEntity<ResponseData<MyPostBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseData<MyPostBean> getHisPostResponseData) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    if (getHisPostResponseData != null && getHisPostResponseData.getStatus() && getHisPostResponseData.getData() != null) {
                        ((MyPostFragmentContact.IViewPost) mView).getPostSuccess(getHisPostResponseData.getData());
                    } else if (getHisPostResponseData != null) {
                        String err = (getHisPostResponseData.getError() != null && getHisPostResponseData.getError().length() > 0)
                                ? getHisPostResponseData.getError() : BaseApplication.Companion.getInstance().getString(R.string.club_base_post_error);
                        ((MyPostFragmentContact.IViewPost) mView).getPostrror(err);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    ((MyPostFragmentContact.IViewPost) mView).getPostrror(error);
                }
                if (error.equals("数据转换异常")) {
                    // Uses a different report path from getMyPost so the two requests can be told
                    // apart in the report.
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/mypost");
                }
            }
        });
    }

    /**
     * 获取我的回复
     */

    public void getMyReply(String orderType, int pageNumber, int pageSize) {
        // Reply lists use MyRepleyBean and go to getReplySuccess, but failures still go to
        // getPostrror, the same error method used for posts.
        mModel.getMyReply(orderType, pageNumber, pageSize, new HttpEntity<ResponseData<MyRepleyBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseData<MyRepleyBean> getMyReplyResponseData) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    if (getMyReplyResponseData != null && getMyReplyResponseData.getStatus() && getMyReplyResponseData.getData() != null) {
                        ((MyPostFragmentContact.IViewPost) mView).getReplySuccess(getMyReplyResponseData.getData());
                    } else if (getMyReplyResponseData != null) {
                        String err = (getMyReplyResponseData.getError() != null && getMyReplyResponseData.getError().length() > 0)
                                ? getMyReplyResponseData.getError() : BaseApplication.Companion.getInstance().getString(R.string.club_base_post_error);
                        ((MyPostFragmentContact.IViewPost) mView).getPostrror(err);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    ((MyPostFragmentContact.IViewPost) mView).getPostrror(error);
                }
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/myreply");
                }
            }
        });
    }

    /**
     * Another user's replies; handled exactly like getMyReply except for the uId parameter and the
     * report path.
     */
    public void getHisReply(String orderType, String uId, int pageNumber, int pageSize) {
        mModel.getHisReply(orderType, uId, pageNumber, pageSize, new HttpEntity<ResponseData<MyRepleyBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseData<MyRepleyBean> getHisReplyResponseData) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    if (getHisReplyResponseData != null && getHisReplyResponseData.getStatus() && getHisReplyResponseData.getData() != null) {
                        ((MyPostFragmentContact.IViewPost) mView).getReplySuccess(getHisReplyResponseData.getData());
                    } else if (getHisReplyResponseData != null) {
                        String err = (getHisReplyResponseData.getError() != null && getHisReplyResponseData.getError().length() > 0)
                                ? getHisReplyResponseData.getError() : BaseApplication.Companion.getInstance().getString(R.string.club_base_post_error);
                        ((MyPostFragmentContact.IViewPost) mView).getPostrror(err);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    ((MyPostFragmentContact.IViewPost) mView).getPostrror(error);
                }
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/myreply");
                }
            }
        });
    }


    //删除我的帖子
    public void deletePost(String pId, String tid, String fid) {
        // Success depends only on the status flag; the String payload is never read.
        mModel.deletePost(pId, tid, fid, new HttpEntity<ResponseData<String>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseData<String> deletePostResponseData) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    // Unlike the list calls, a false status passes getError() through unchanged
                    // with no fallback text, so the view may receive null or an empty string.
                    if (deletePostResponseData != null && deletePostResponseData.getStatus()) {
                        ((MyPostFragmentContact.IViewPost) mView).deletePostSuccess();
                    } else if (deletePostResponseData != null) {
                        ((MyPostFragmentContact.IViewPost) mView).deletePostError(deletePostResponseData.getError());
                    }
                }
            }

            @Override
            public void onError(String deletePostError) {
                if ((MyPostFragmentContact.IViewPost) mView != null) {
                    ((MyPostFragmentContact.IViewPost) mView).deletePostError(deletePostError);
                }
                if (deletePostError.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/delpost");
                }
            }
        });
    }


    /**
     * 点赞
     */
    public void praisePost(final MyPostBean.ListBean data, final int position) {
        // The post id is turned into a String by concatenating it with an empty string, and this
        // presenter instance is also handed to the model.
        mModel.praisePost(this, data.getPId() + "", new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> responseData) {
                // Here an absent view ends the callback early instead of wrapping the body in a
                // condition as the list methods do.
                if (mView == null) {
                    return;
                }
                if (responseData != null) {
                    // A false status is routed into this callback's own onError, so server
                    // refusals and transport errors share one path that hides loading and calls
                    // praisePostError.
                    if (responseData.getStatus()) {
                        ((MyPostFragmentContact.IViewPost) mView).praisePostSuccess(responseData.getData(), position,true);
                    } else {
                        onError(responseData.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                // hideLoading runs before the view hears of the failure, so a loading indicator is
                // cleared whether or not the extra report fires.
                mView.hideLoading();
                // Putting the literal on the left tolerates a null error, which can arrive from
                // the onSuccess path when the server sends no error text.
                if ("数据转换异常".equals(error)) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                ((MyPostFragmentContact.IViewPost) mView).praisePostError(error);
            }
        });
    }


    /**
     * 取消点赞
     */
    public void cancelPraisePost(final MyPostBean.ListBean data, final int position) {
        // Works like praisePost in reverse; the id is passed as getPId returns it, without the
        // string conversion used there.
        mModel.cancelPraisePost(this, data.getPId(), new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseData<Object> responseData) {
                if (mView == null) {
                    return;
                }
                if (responseData != null) {
                    // The trailing flag is false here and true in praisePost, which lets the
                    // view's success handlers tell the two outcomes apart.
                    if (responseData.getStatus()) {
                        ((MyPostFragmentContact.IViewPost) mView).cancelPraisePostSuccess(responseData.getData(), position,false);
                    } else {
                        onError(responseData.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if ("数据转换异常".equals(error)) {
                    // Same reporting rule as praisePost, under its own path.
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                ((MyPostFragmentContact.IViewPost) mView).cancelPraisePostError(error);
            }
        });
    }


}
