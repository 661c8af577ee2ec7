/*
 * Presenter for the tips list screen. Each public method builds request parameters from its
 * arguments or from the tapped post, then hands them to TipsActivityModel with a callback that
 * reports the outcome to the attached view. Every callback returns early when mView is null, so
 * responses that arrive after the view is gone are dropped. A response whose status is false
 * counts as a failure. The list and praise calls route it through onError, while the two
 * collection calls send it straight to the view's error method. onFinish does nothing in all five
 * calls.
 */
package com.samsung.android.voc.club.ui.main.tips;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.Map;

public class TipsActivityPresenter  extends BasePresenter<TipActivityContact.IView> {
    /**
     * One model instance, obtained from the base presenter, is shared by all five requests.
     */
    private TipsActivityModel mModel = getModel(TipsActivityModel.class);

    /**
     * 获取Tips列表数据
     */
    public void getTipsData(String domain,int mPage) {
        // Only domain and page vary. product, ForumTopic, OrderType and PostType are always sent
        // as empty strings, and rows fixes the page size at 20 items.
        Map<String, Object> map = new HashMap<>();
        map.put("domain", domain);
        map.put("product", "");
        map.put("ForumTopic","");
        map.put("OrderType","");
        map.put("PostType","");
        map.put("page", mPage);
        map.put("rows", 20);
        mModel.getTipData(this, map,new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> data) {
                // A null body is ignored silently: neither the success nor the failure method of
                // the view is called, and hideLoading is not called either.
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.getTipsDataSuccess(data.getData());
                } else {
                    // Reusing onError sends a server-reported failure down the same path as a
                    // transport error: hideLoading, the error-report check, then getTipsDataFail.
                    onError(data.getError());

                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // Only this one exact error string triggers a report tagged with the endpoint
                // path. Any other message just reaches the view.
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //发送友盟统计
                    ErrorPostUtil.PostErrorForUM("V1/forum/list");
                }
                mView.getTipsDataFail(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 点赞帖子
     */
    public void praisePost(ForumListBean.ListBean entity,int position) {
        // The post id is turned into a String by concatenating it with an empty string before it
        // reaches the model.
        mModel.praisePost(this, "" + entity.getPId(), new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    // The position given by the caller is echoed back with true as the third
                    // argument. cancelPraisePost echoes false in the same slot.
                    mView.praisePostSuccess(data.getData(), position, true);
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //发送友盟统计
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 取消点赞帖子
     */
    public void cancelPraisePost(ForumListBean.ListBean entity,int position) {
        // Unlike praisePost, the id is passed exactly as getPId returns it, with no String
        // conversion.
        mModel.cancelPraisePost(this,entity.getPId(), new HttpEntity<ResponseData< Object>>() {
            @Override
            public void onSuccess(ResponseData< Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.cancelPraisePostSuccess(data.getData(), position, false);
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //发送友盟统计
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                mView.cancelPraisePostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 收藏帖子
     */
    public void collectedPost(ForumListBean.ListBean entity,int position) {
        Map<String, Object> map = new HashMap<>();
        // ForumType is fixed at 1 and Oid carries the post id. cancelCollectedPost builds an
        // identical map and sends it to a different model method.
        map.put("ForumType", 1);
        map.put("Oid",entity.getPId());
        mModel.collectedPost(this, map, new HttpEntity<ResponseData< Object>>() {
            @Override
            public void onSuccess(ResponseData< Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.collectedPostSuccess(data.getData(), position, true);
                } else {
                    // A false status goes straight to collectedPostError here. hideLoading is not
                    // called and no error report is sent, unlike the path through onError.
                    mView.collectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // This is the same exact-string check as in the other calls, reported under the
                // collection path.
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //发送友盟统计
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.collectedPostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 取消收藏帖子
     */
    public void cancelCollectedPost(ForumListBean.ListBean entity,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("ForumType", 1);
        map.put("Oid",entity.getPId());
        mModel.cancelCollectedPost(this,map, new HttpEntity<ResponseData< Object>>() {
            @Override
            public void onSuccess(ResponseData< Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.cancelCollectedPostSuccess(data.getData(), position, false);
                } else {
                    // As in collectedPost, a false status bypasses onError, so loading is not
                    // hidden for this case.
                    mView.cancelCollectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //发送友盟统计
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.cancelCollectedPostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
