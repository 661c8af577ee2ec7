/*
 * Presenter for the clan navigation screen: each public method starts one request on one of two
 * models and sends the result back to the attached view through the IView contract. Clan index,
 * location and nearby-user requests go through ClanNavigationActivityModel, and follow and
 * unfollow requests go through StarFollowsModel. Every callback checks mView first, so a response
 * that arrives after the view is gone is dropped. The onFinish hooks are all empty, so success and
 * error are the only outcomes the view sees.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsModel;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsResultBean;
import com.samsung.android.voc.common.util.text.TextUtils;

public class ClanNavigationActivityPresenter extends BasePresenter<ClanNavigationActivityContract.IView> {
    private ClanNavigationActivityModel model;
    private StarFollowsModel starFollowsModel;

    /**
     * Both models are created once here and reused by every request this presenter makes.
     */
    public ClanNavigationActivityPresenter() {
        model = getModel(ClanNavigationActivityModel.class);
        starFollowsModel = getModel(StarFollowsModel.class);
    }

    /**
     * Sends the fixed first argument 1 together with the caller's distance value, then unwraps the
     * payload with getData() before handing it to the view.
     */
    public void getClanIndex(int mCurrent_dis) {
        model.getClanIndex(1, mCurrent_dis, new HttpEntity<ResponseData<ClanIndexBean>>() {
            @Override
            public void onSuccess(ResponseData<ClanIndexBean> data) {
                // The view can detach while the request is in flight, so a missing view means the
                // result is silently discarded.
                if (mView != null) {
                    mView.getIndexDataSuccess(data.getData());
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.getIndexDataError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void updateLocation(String city, String address) {

        // The type defaults to 1 and becomes 2 only when the user is logged in and the cached user
        // info already has a non-empty location. For example, a logged-in user whose stored
        // location is blank still sends 1.
        int type = 1;
        if (LoginUtils.isLogin()) {
            if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null &&
                    !TextUtils.isEmpty(LoginUtils.getmUserBean().getUserinfo().getLocation())) {
                type = 2;
            }
        }
        // The view gets no payload on success, only the signal that the update went through.
        model.updateLocation(city, address, type, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) {
                    return;
                }
                mView.updateLocationSuccess();
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.locationError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void clearLocation() {
        model.clearLocation(new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) {
                    return;
                }
                mView.clearLocationSuccess();
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.clearLocationError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * City, page and distance go straight to the model. Paging state is kept by the caller, not
     * here.
     */
    public void searchNearBy(String city, int mPage, int mCurrent_dis) {
        model.searchNearBy(city, mPage, mCurrent_dis, new HttpEntity<ResponseData<CleanNearByUserBean>>() {
            @Override
            public void onSuccess(ResponseData<CleanNearByUserBean> data) {
                if (mView == null) {
                    return;
                }
                // A missing payload or an empty list is never passed to searchNearBySuccess. It
                // becomes an error only when the server supplied a non-empty error text, so an
                // empty page with no error text leaves the view unnotified.
                if (data == null || data.getData() == null || data.getData().getList().size() == 0) {
                    if ((data != null && !TextUtils.isEmpty(data.getError()))) {
                        mView.searchNearByError(data.getError());
                    }
                    return;
                }
                mView.searchNearBySuccess(data.getData());
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.searchNearByError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The position is captured and returned unchanged so the view can update the row that started
     * the follow.
     */
    public void addFollows(int uid, final int position) {
        starFollowsModel.addFollow(uid, new HttpEntity<ResponseData<StarFollowsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<StarFollowsResultBean> data) {
                if (mView != null) {
                    // A success response without a payload produces no view call at all, unlike
                    // onError, which always reports.
                    if (data != null && data.getData() != null) {
                        mView.addFollowsSuccess(data.getData().getMessage(), position);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.addFollowsError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors addFollows: the row position goes back with the server message, and an empty payload
     * is ignored.
     */
    public void cancelFollows(int uid, final int position) {
        starFollowsModel.cancelFollow(uid, new HttpEntity<ResponseData<StarFollowsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<StarFollowsResultBean> data) {
                if (mView != null) {
                    if (data != null && data.getData() != null) {
                        mView.cancelFollowSuccess(data.getData().getMessage(), position);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.cancelFollowError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
