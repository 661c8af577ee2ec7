/*
 * Drives a user's post list: it fetches the user's profile, then pages of their posts, and hands
 * each batch to the view. The first batch delivered, from either success or error, starts with a
 * header built from the stored profile. A one-shot flag keeps later pages from repeating that
 * header. Callbacks return early once the view is detached. The class also holds the page number,
 * scroll position, user id and a saved item list, which it stores but reads only through their
 * getters.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.presenter;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityModel;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.BaseCenterPage;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesMineCenterModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ZmesMineCenterPresenter extends BasePresenter<ZmesMineCenterContract.IView> {
    /**
     * True until the first response adds the header; set it back to true with setAddHeadFrist
     * before reloading from the start, so the header appears again.
     */
    private boolean mIsAddHeadFrist =true;
    private ZmesMineCenterModel mZmesMineCenterModel = new ZmesMineCenterModel();
    /**
     * Replaced by reference in saveZmesMultiItem, so clearSaveData empties whatever list the
     * caller passed in.
     */
    private List<ZmesMultiItem> mSaveZmesMultiItem = new ArrayList<>();
    private int mCurrentPage;
    private int mScrollPostion = 0;
    private int mUid;
    private FriendUserInfoBean mFriendUserInfoBean;
    private FriendCommunityModel mFriendCommunityModel = new FriendCommunityModel();

    public void setAddHeadFrist(boolean addHeadFrist) {
        mIsAddHeadFrist = addHeadFrist;
    }

    public boolean isAddHeadFrist() {
        return mIsAddHeadFrist;
    }

    public void getZmefriendComunity(int uid,int page, int countPerPage) {
        mZmesMineCenterModel.getZmefriendComunity(uid, page,countPerPage, new HttpEntity<BaseCenterPage<ZmesListBean>> () {
            @Override
            public void onSuccess(BaseCenterPage<ZmesListBean> data) {
                if (mView == null) {
                    return;
                }
                List<ZmesMultiItem> pData = new ArrayList<>();
                // The header goes in before the posts, so the view receives it at position 0 of
                // the batch.
                boolean addHeadFrist = isAddHeadFrist();
                if (addHeadFrist) {
                    setAddHeadFrist(false);
                    pData.add(initHeader());
                }
                // The flag is already cleared here, so onError shows an empty batch plus the
                // error. The batch below is then not shown.
                if (data == null || data.getList() == null) {
                   onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_error));
                   return;
                } else {
                    pData.addAll(data.getList());
                }
                mView.showZmesList(pData);
                // True only when the batch is just the header. For example, a first page with an
                // empty list gives [header], size 1, and true; a later empty page gives an empty
                // batch and false.
                mView.showOnlyHeader(pData.size() == 1 && pData.get(0) instanceof ZmesHeaderBean);
            }

            @Override
            public void onError(String getZmefriendComunityErrorMsg) {
                // Only this one fixed message text triggers an error report tagged with the
                // content path; the report is sent before the view check, so it goes out even when
                // the view is detached.
                if (getZmefriendComunityErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/mycontent");
                }
                if (mView == null) {
                    return;
                }
                 List<ZmesMultiItem> pData = new ArrayList<>();
                 boolean addHeadFrist = isAddHeadFrist();
                 if (addHeadFrist) {
                    setAddHeadFrist(false);
                    pData.add(initHeader());
                 }
                 mView.showZmesList(pData);
                mView.showOnlyHeader(pData.size() == 1 && pData.get(0) instanceof ZmesHeaderBean);
                mView.showZmesListError(getZmefriendComunityErrorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getFriendUserInfo(int uid) {
        mFriendCommunityModel.getFriendUserInfo(uid, new HttpResultObserver<ResponseData<FriendUserInfoBean>>() {

            @Override
            public void onSuccess(ResponseData<FriendUserInfoBean> friendUserInfo) {
                if ( mView == null) {
                    return;
                }

                // A null response is dropped silently. A false status goes to onError, which only
                // reports the fixed message text, so the view gets no callback on failure.
                if (friendUserInfo == null) {
                    return;
                }
                // Only status is checked here, not code, so a true status passes its data to the
                // view whatever the code is.
                if (friendUserInfo.getStatus()) {
                    mView.onFriendUserInfo(friendUserInfo.getData());
                } else {
                    onError(friendUserInfo.getError());
                }
            }

            @Override
            public void onError(String friendCommunityErrorMeg) {
                if (mView == null) {
                    return;
                }

                if (friendCommunityErrorMeg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/getuserinfo");
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setHeaderBean(FriendUserInfoBean zmesListBean) {
        mFriendUserInfoBean = zmesListBean;
    }

    public FriendUserInfoBean getHeaderBean() {
        return mFriendUserInfoBean;
    }

    public void setmUid(int uid) {
        mUid = uid;
    }

    public int getmUid() {
        return mUid;
    }

    /**
     * Requires setHeaderBean to have been called with a non-null profile before the first batch
     * arrives, since every field is read from it; the signature is cast to String.
     */
    private ZmesHeaderBean initHeader() {
        ZmesHeaderBean headerBean = new ZmesHeaderBean();
        headerBean.setUserName(mFriendUserInfoBean.getUserName());
        headerBean.setHeaderAavater(mFriendUserInfoBean.getAvatar());
        headerBean.setDecor(mFriendUserInfoBean.getAvatarBg());
        headerBean.setSignature((String)mFriendUserInfoBean.getSignature());
        headerBean.setLevelIcon(mFriendUserInfoBean.getZpremierLevelIcon());
        return headerBean;
    }

    public void saveZmesMultiItem(List<ZmesMultiItem> zmesMultiItem) {
        mSaveZmesMultiItem = zmesMultiItem;
    }

    public List<ZmesMultiItem> getmSaveZmesMultiItem(){
        return mSaveZmesMultiItem;
    }

    public void setcurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Empties the list in place; the page and scroll fields keep their values.
     */
    public void clearSaveData() {
        mSaveZmesMultiItem.clear();
    }

    public void setmScrollPostion(int scroll) {
        mScrollPostion = scroll;
    }

    public int getmScrollPostion() {
        return mScrollPostion;
    }

}
