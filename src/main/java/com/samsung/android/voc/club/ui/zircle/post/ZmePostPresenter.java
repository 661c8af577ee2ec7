/*
 * Sends create-post, edit-post, tag, topic, category and @-user requests to the models and turns
 * each HTTP callback into a call on the attached view. Every callback checks mView (inherited from
 * BasePresenter) for null before touching it, so a response that arrives after the view is gone is
 * dropped. The create and edit callbacks map numeric server codes to localized strings, which they
 * resolve through the activity kept in mContext. Several callbacks call
 * ProgressDialogUtils.stopLoading, and the tag and @-user requests do not.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListModel;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;

import java.util.List;

/**
 * Presenter for the post composer; the IView contract receives results, error strings, tags,
 * topics, categories and @-user data.
 */
public class ZmePostPresenter extends BasePresenter<ZmePostContract.IView> {

    /**
     * Obtained through the base presenter's getModel and used for every request except the topic
     * list.
     */
    private ZmePostModel model;
    /**
     * Used only to look up string resources for the error messages shown after creating or editing
     * a post.
     */
    private ZmePostActivity mContext;
    /**
     * Server code for success in both create and edit responses; success also requires getStatus()
     * to be true.
     */
    private int mSuccess = 0;
    /**
     * Creation error codes run from -1 to -14, and each one has its own branch in zContentPost.
     */
    private int mErrorSilence = -1;//禁言状态下，您暂时不能进行此操作
    private int mErrorNotFoldUser = -2;//领域版主不存在
    private int mErrorLV0User = -3;//等级不够
    private int mErrorNoPostAuthority = -4;//您不能在当前领域发表帖子
    private int mErrorFrequent = -5;//帖子发布过于频繁
    private int mErrorParameters = -6;//参数错误
    private int mErrorNoCertification = -7;//无效领域版主
    private int mErrorTooLong = -8;//帖子正文不能过长。
    private int mErrorTooShort = -9;//帖子正文过短。
    private int mErrorPhotoUrl = -10;//请上传封面
    private int mErrorKeywords = -11;//您发布的帖子中包含不合适的内容，请重新输入
    private int mErrorWindControl = -12;//亲，您的帖子中包含敏感词，请修改后重新发布！！
    private int mErrorFail = -13;//发布失败
    private int mErrorExpired = -14;//登录信息过期，请重新登录
    /**
     * Edit error codes reuse the numbers of the creation codes with other meanings, so -5 means
     * too frequent when creating but an empty ID when editing; the edit flow keeps -1 to -3 from
     * the creation constants and takes -4 to -14 from these.
     */
    private int mErrorNoEditAuthority = -4;//您不能在当前领域编辑此帖子
    private int mErrorID = -5;//ID不能为空
    private int mErrorPID = -6;//帖子PID不存在
    private int mErrorEditFrequent = -7;//修改帖子过于频繁
    private int mErrorEditParameters = -8;//参数错
    private int mErrorEditNoCertification = -9;//无效领域版主
    private int mErrorEditTooLong = -10;//帖子正文不能过长。
    private int mErrorEditTooShort = -11;//帖子正文过短。
    private int mErrorEditKeywords = -12;//您发布的帖子中包含不合适的内容，请重新输入
    private int mErrorEditWindControl = -13;//亲，您的帖子中包含敏感词，请修改后重新发布！！
    private int mErrorEditFail = -14;//帖子修改失败

    /**
     * Keeps the activity only for resource lookups; the view itself comes through the base
     * presenter.
     */
    public ZmePostPresenter(ZmePostActivity activity) {
        this.model = getModel(ZmePostModel.class);
        this.mContext = activity;
    }

    /**
     * 发帖接口
     *
     * @param content    内容
     * @param imgList    图片列表
     * @param atUserList @的用户列表
     */
    public void zContentPost(String content, List<String> imgList, List<String> atUserList, String tags, String tId) {
        // Creates a post and routes the outcome to showZPostResult or showZPostErrorResult.
        model.zContentPost(content, imgList, atUserList, tags, tId, new HttpEntity<ResponseData<ZmePostBean>>() {
            @Override
            public void onSuccess(ResponseData<ZmePostBean> data) {
                // The dialog is dismissed before the view check, so it closes even when no view is
                // attached.
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Success needs non-null data, status true and code 0; the credit message wins
                // over the plain message, and if both are null nothing is shown.
                if (data.getData() != null && data.getStatus() && data.getCode() == mSuccess) {
                    if (data.getData().getCredit() != null && data.getData().getCredit().getMessage() != null) {
                        mView.showZPostResult(data.getData().getCredit().getMessage());
                    } else if (data.getData().getMessage() != null) {
                        mView.showZPostResult(data.getData().getMessage());
                    }
                } else if (!data.getStatus() && data.getCode() == mErrorSilence) {//禁言状态下，您暂时不能进行此操作
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error1));
                } else if (!data.getStatus() && data.getCode() == mErrorNotFoldUser) {
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error2));
                } else if (!data.getStatus() && data.getCode() == mErrorLV0User) {
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error3));
                } else if (!data.getStatus() && data.getCode() == mErrorNoPostAuthority) {//您不能在当前领域发表帖子
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error4));
                } else if (!data.getStatus() && data.getCode() == mErrorFrequent) {//帖子发布过于频繁
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error5));
                } else if (!data.getStatus() && data.getCode() == mErrorParameters) {//参数错误
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error6));
                } else if (!data.getStatus() && data.getCode() == mErrorNoCertification) {//无效领域版主
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error7));
                } else if (!data.getStatus() && data.getCode() == mErrorTooLong) {//帖子正文不能过长。
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error8));
                } else if (!data.getStatus() && data.getCode() == mErrorTooShort) {//帖子正文过短。
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error9));
                } else if (!data.getStatus() && data.getCode() == mErrorPhotoUrl) {//请上传封面
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error10));
                } else if (!data.getStatus() && data.getCode() == mErrorKeywords && data.getError() != null) {//您发布的帖子中包含不合适的内容，请重新输入
                    mView.showZPostErrorResult(data.getError());
                } else if (!data.getStatus() && data.getCode() == mErrorWindControl) {//亲，您的帖子中包含敏感词，请修改后重新发布！！
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error12));
                } else if (!data.getStatus() && data.getCode() == mErrorFail) {//发布失败
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error13));
                } else if (!data.getStatus() && data.getCode() == mErrorExpired) {//登录信息过期，请重新登录
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_post_error14));
                }
            }

            // Transport-level failure; the message is passed to the view as is.
            @Override
            public void onError(String message) {
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                // Null or whitespace-only messages are dropped rather than shown as an empty
                // error.
                if (message == null || message.trim().length() <= 0) {
                    return;
                }
                mView.showZPostErrorResult(message);
            }

            // Dismisses the dialog again, so it closes even if onSuccess or onError returned
            // early.
            @Override
            public void onFinish() {
                ProgressDialogUtils.stopLoading();
            }


        });
    }

    /**
     * 编辑帖子
     *
     * @param pid       帖子id
     * @param content   内容
     * @param imgList   图片列表
     * @param atUidList @的用户id
     */
    public void zUpDataPost(int pid, String content, List<String> imgList, List<String> atUidList) {
        // Edits post pid; the flow mirrors zContentPost but uses the editor_error strings and the
        // edit code table.
        model.zUpDataPost(pid, content, imgList, atUidList, new HttpEntity<ResponseData<ZmePostBean>>() {
            @Override
            public void onSuccess(ResponseData<ZmePostBean> data) {
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Unlike creation, success here shows only the plain message and ignores any
                // credit message; a null message on success falls into the error branches, none of
                // which match code 0, so nothing is shown.
                if (data.getData() != null && data.getData().getMessage() != null && data.getStatus() && data.getCode() == mSuccess) {
                    mView.showZPostResult(data.getData().getMessage());
                } else if (!data.getStatus() && data.getCode() == mErrorSilence) {//禁言状态下，您暂时不能进行此操作
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error1));
                } else if (!data.getStatus() && data.getCode() == mErrorNotFoldUser) {
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error2));
                } else if (!data.getStatus() && data.getCode() == mErrorLV0User) {
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error3));
                } else if (!data.getStatus() && data.getCode() == mErrorNoEditAuthority) {//您不能在当前领域编辑此帖子
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error4));
                } else if (!data.getStatus() && data.getCode() == mErrorID) {//ID不能为空
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error5));
                } else if (!data.getStatus() && data.getCode() == mErrorPID) {//帖子PID不存在
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error6));
                } else if (!data.getStatus() && data.getCode() == mErrorEditFrequent) {//修改帖子过于频繁
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error7));
                } else if (!data.getStatus() && data.getCode() == mErrorEditParameters) {//参数错
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error8));
                } else if (!data.getStatus() && data.getCode() == mErrorEditNoCertification) {//无效领域版主
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error9));
                } else if (!data.getStatus() && data.getCode() == mErrorEditTooLong) {//帖子正文不能过长。
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error10));
                } else if (!data.getStatus() && data.getCode() == mErrorEditTooShort) {//帖子正文过短。
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error11));
                } else if (!data.getStatus() && data.getCode() == mErrorEditKeywords && data.getError() != null) {//您发布的帖子中包含不合适的内容，请重新输入
                    mView.showZPostErrorResult(data.getError());
                } else if (!data.getStatus() && data.getCode() == mErrorEditWindControl) {//亲，您的帖子中包含敏感词，请修改后重新发布！！
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error13));
                } else if (!data.getStatus() && data.getCode() == mErrorEditFail) {//修改失败
                    mView.showZPostErrorResult(mContext.getString(R.string.club_zme_editor_error14));
                }
            }

            @Override
            public void onError(String message) {
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                if (message == null || message.trim().length() <= 0) {
                    return;
                }
                mView.showZPostErrorResult(message);
            }

            // Closes the dialog even when onSuccess or onError returned early.
            @Override
            public void onFinish() {
                ProgressDialogUtils.stopLoading();
            }
        });
    }

    public void getPostTags() {
        // Loads the selectable tags with false as the model's first argument; errors are ignored
        // and the loading dialog is not touched.
        model.getPostTags(false, new HttpEntity<ResponseData<List<ZmePostTagsBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZmePostTagsBean>> data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // The list is passed on even if getData() is null, so the view must accept null.
                mView.showTags(data.getData());
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Built at field initialization, separately from the model obtained through getModel, and used
     * only by getPostListByTag.
     */
    TopicListModel topicListModel = new TopicListModel();
    public void getPostListByTag(String tagId) {
        // Requests topics for one tag with the literal "hot" and 1, 1 as the remaining arguments.
        topicListModel.getPostListByTag(tagId, "hot", 1, 1, new HttpEntity<ResponseData<TopicListBean>>() {
            @Override
            public void onSuccess(ResponseData<TopicListBean> data) {
                // Only the success path dismisses the dialog; onError and onFinish leave it as it
                // is.
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                mView.showTopicListResult(data.getData());
            }

            @Override
            public void onError(String message) {
                // Unlike the post flows, the message reaches the view without a blank check and
                // may be null.
                if (mView == null) {
                    return;
                }
                mView.showTopicErrorResult(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getPostCategory() {
        // Fetches the post categories; success dismisses the dialog, and failure hands the raw
        // message to getPostCategoryFail.
        model.getPostCategory(new HttpEntity<ResponseData<StarSpacePostCategoryBean>>() {
            @Override
            public void onSuccess(ResponseData<StarSpacePostCategoryBean> data) {
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // getData() may be null and is passed through unchecked.
                mView.getPostCategorySuccess(data.getData());
            }

            @Override
            public void onError(String message) {
                if (mView == null) {
                    return;
                }
                // The dialog is not dismissed on this path.
                mView.getPostCategoryFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getAtUser(){
        // Fetches the data for @-mentioning users; no dialog is touched on any path.
        model.getAtUser(new HttpEntity<ResponseData<ZPostAtBean>>() {
            @Override
            public void onSuccess(ResponseData<ZPostAtBean> data) {
                if (mView == null)
                    return;
                if (data == null)
                    return;
                // The payload goes to the view even when getData() is null.
                mView.getAtUserSuccess(data.getData());
            }

            @Override
            public void onError(String message) {
                if (mView == null)
                    return;
                // The error text is forwarded without a null or blank check.
                mView.getAtUserError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
