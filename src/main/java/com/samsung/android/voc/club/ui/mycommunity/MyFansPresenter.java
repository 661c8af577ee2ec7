/*
 * Loads follower and following lists for the current user or for another user, follows and
 * unfollows users, and fetches the follower count. Each public method forwards the request to
 * MyFansModel along with an anonymous HttpResultObserver, and that observer routes the outcome
 * back to the view. Every callback returns early when mView is null, so a response that arrives
 * with no view attached changes nothing. A response whose getStatus() is true goes to a view
 * method specific to the request, and a false status becomes a message. Every request except the
 * count hides the loading indicator in onFinish.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;

/**
 * Extends BasePresenter, which supplies mView and getModel. Every public method here is
 * asynchronous and returns before the view is updated.
 */
public class MyFansPresenter extends BasePresenter<MyFansContract.IView> {

    /**
     * Obtained once in the constructor through getModel, so all requests from this presenter go
     * through the same model instance.
     */
    private MyFansModel mMyFansModel;

    public MyFansPresenter() {
        mMyFansModel = getModel(MyFansModel.class);
    }

    /**
     * Loads one page of the current user's followers, passing PageIndex and PageSize to the model
     * unchanged. When isShowDialog is false, no loading indicator is shown, but onFinish still
     * calls hideLoading.
     */
    public void getMyFans(int PageIndex, int PageSize, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        mMyFansModel.getMyFans(PageIndex, PageSize, new HttpResultObserver<ResponseData<List<MyCommunityFansBean>>>() {

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<MyCommunityFansBean>> myFansData) {
                if (mView == null) {
                    return;
                }
                // A null body is reported through the view's onError with an empty string, which
                // keeps it apart from the onNetWorkError path used for transport failures.
                if (myFansData == null) {
                    mView.onError("");
                    return;
                }
                // getStatus() tells apart a response the server marks as failed from a successful
                // one, even though both reach onSuccess.
                if (myFansData.getStatus()) {
                    mView.onMyFans(myFansData);
                } else {
                    // If the status is false and getError() is null, the view gets an empty string
                    // rather than null.
                    mView.showMsg(myFansData.getError() != null ? myFansData.getError() : "");
                }
            }

            @Override
            public void onError(String getMyFansErrorMsg) {
                if (mView == null) {
                    return;
                }
                // Transport failures go to onNetWorkError. If the message equals the fixed text
                // compared on the next line, a report tagged with the request path is also posted
                // through ErrorPostUtil.
                mView.onNetWorkError(getMyFansErrorMsg);
                if (getMyFansErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/myfans");
                }
            }
        });
    }

    /**
     * Follows the user identified by attentionId. Unlike the list loads, the loading indicator is
     * always shown, and failures reach showMsg instead of onNetWorkError.
     */
    public void addFollow(int attentionId) {
        mView.showLoading("");
        mMyFansModel.addFollow(attentionId, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> addFollowData) {
                if (mView == null) {
                    return;
                }
                // A null body only hides the loader, which onFinish also does, so the user sees no
                // message in this case.
                if (addFollowData == null) {
                    mView.hideLoading();
                    return;
                }
                if (addFollowData.getStatus()) {
                    mView.onAddFollowSuccess(addFollowData);
                } else {
                    mView.showMsg(addFollowData.getError() == null ? "" : addFollowData.getError());
                }
            }

            @Override
            public void onError(String addAllowErrorMsg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(addAllowErrorMsg);
                if (addAllowErrorMsg.equals("数据转换异常")) {
                    // The report tag names the follow request, so reports from this call can be
                    // told apart from those of the list loads.
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/addfollows");
                }
            }
        });
    }

    /**
     * Works the same way as addFollow, but for unfollowing. On success the view receives
     * onCancelFollowSuccess with the full response.
     */
    public void cancelFollow(int attentionId) {
        mView.showLoading("");
        mMyFansModel.cancelFollow(attentionId, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {

            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> cancelFollowData) {
                if (mView == null) {
                    return;
                }
                if (cancelFollowData == null) {
                    mView.hideLoading();
                    return;
                }
                // A true status is the only route to onCancelFollowSuccess. A false status shows
                // the server's error text, or an empty string when there is none.
                if (cancelFollowData.getStatus()) {
                    mView.onCancelFollowSuccess(cancelFollowData);
                } else {
                    mView.showMsg(cancelFollowData.getError() == null ? "" : cancelFollowData.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(error);
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/cancelfollows");
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as getMyFans, but loads the users the current user follows. It
     * delivers results to onMyFollows and tags reports with its own path.
     */
    public void getMyFollows(int PageIndex, int PageSize, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        mMyFansModel.getMyFollows(PageIndex, PageSize, new HttpResultObserver<ResponseData<List<MyCommunityFansBean>>>() {

            @Override
            public void onError(String getMyFollowsError1) {
                if (mView == null) {
                    return;
                }
                mView.onNetWorkError(getMyFollowsError1);
                if (getMyFollowsError1.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/myfollows");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<MyCommunityFansBean>> getMyFollowsResponseData) {
                if (mView == null) {
                    return;
                }
                if (getMyFollowsResponseData == null) {
                    mView.onError("");
                    return;
                }
                if (getMyFollowsResponseData.getStatus()) {
                    mView.onMyFollows(getMyFollowsResponseData);
                } else {
                    mView.showMsg(getMyFollowsResponseData.getError() != null ? getMyFollowsResponseData.getError() : "");
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }

                mView.hideLoading();

            }
        });
    }

    /**
     * Loads another user's followers, chosen by userId. Otherwise it matches getMyFans and ends in
     * onFriendFans.
     */
    public void getFriendFans(int userId, int pageIndex, int pageSize, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        mMyFansModel.getFriendFans(userId, pageIndex, pageSize, new HttpResultObserver<ResponseData<List<MyCommunityFansBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<MyCommunityFansBean>> data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    mView.onError("");
                    return;
                }
                if (data.getStatus()) {
                    mView.onFriendFans(data);
                } else {
                    mView.showMsg(data.getError() != null ? data.getError() : "");
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(String getFriendFansError) {
                if (mView == null) {
                    return;
                }
                // As in the other list loads, a transport failure is shown through onNetWorkError,
                // not showMsg.
                mView.onNetWorkError(getFriendFansError);
                if (getFriendFansError.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/myfans");
                }
            }
        });
    }

    /**
     * Loads the users that another user follows. It calls the model's getFriendFollow and delivers
     * results to onFriendFollows.
     */
    public void getFriendFollows(int userId, int pageIndex, int pageSize, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        mMyFansModel.getFriendFollow(userId, pageIndex, pageSize, new HttpResultObserver<ResponseData<List<MyCommunityFansBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<MyCommunityFansBean>> data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    mView.onError("");
                    return;
                }
                if (data.getStatus()) {
                    mView.onFriendFollows(data);
                } else {
                    mView.showMsg(data.getError() != null ? data.getError() : "");
                }
            }

            @Override
            public void onError(String getFriendFollowsErrorMsg1) {
                if (mView == null) {
                    return;
                }
                mView.onNetWorkError(getFriendFollowsErrorMsg1);
                if (getFriendFollowsErrorMsg1.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/myfollows");
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    /**
     * Fetches basic user info for the follower count. It shows no loading indicator and gives no
     * feedback on failure: a null body or a false status is dropped silently.
     */
    public void getFansCount() {
        mMyFansModel.getFansCount(new HttpResultObserver<ResponseData<UserBasicInfoBean>>() {
            @Override
            public void onSuccess(ResponseData<UserBasicInfoBean> data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Only a true status reaches onMyFansCount, so the view keeps whatever count it
                // already shows when the request fails.
                if (data.getStatus()) {
                    mView.onMyFansCount(data);
                }
            }

            @Override
            public void onError(String getFansCountErrorMsg) {
                if (mView == null) {
                    return;
                }
                // On error, the only action is the report, and it is sent only when the message
                // matches the fixed text. The view is never told about the failure.
                if (getFansCountErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/GetUserBasicInfo");
                }
            }

            @Override
            public void onFinish() {
                IBaseView view = mView;
            }
        });
    }
}
