/*
 * Connects the club editing screen to ClanEditorActivityModel: each method builds an HttpEntity
 * callback, hands it to the model and turns the reply into view calls. Every callback checks mView
 * for null before touching the view, since a reply can arrive after the view is gone. Join and
 * exit count as successful only when the response status is true, and only then call results() on
 * the view, so the activity moves a row only after the server confirms.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.common.cross.BaseApplication;

public class ClanEditorActivityPresenter extends BasePresenter<ClanEditorActivityContract.IView> {
    /**
     * The model is obtained once at construction through the base class and is shared by all three
     * requests.
     */
    private ClanEditorActivityModel model = getModel(ClanEditorActivityModel.class);

    /**
     * 获取俱乐部列表
     * @param type type
     * @param forumTopic forumTopic
     * @param curPage 页码
     * @param pageRow 每页条数
     * @param orderType orderType
     * @param featured featured
     */
    public void getClanList(String type, String forumTopic, String curPage, String pageRow, String orderType, String featured) {
        HttpEntity<ResponseData<ClanListResultBean>> httpEntity = new HttpEntity<ResponseData<ClanListResultBean>>() {
            @Override
            public void onSuccess(ResponseData<ClanListResultBean> clanListData) {
                if (mView != null) {
                    // hideLoading runs before setData so the empty view is reset before the lists
                    // are filled.
                    mView.hideLoading();
                    mView.setData(clanListData.getData());
                }
            }

            @Override
            public void onError(String getClanListErrorMsg) {
                if (mView != null) {
                    // Errors go to showData with the message, and the lists are left as they were.
                    mView.showData(getClanListErrorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        model.getClanList(type, forumTopic, curPage, pageRow, orderType, featured, httpEntity);
    }

    //加入俱乐部
    public void joinClan(String clanId) {
        HttpEntity<ResponseData> httpEntity = new HttpEntity<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                // A null body is ignored with no message, and results() is not called.
                if (data == null) return;
                if (data.getStatus()) {
                    if (mView != null) {
                        // The success text comes from the application's resources rather than the
                        // view's, and results(RESULT_JOIN) then tells the activity to move the
                        // pending row.
                        mView.showMsg(BaseApplication.Companion.getInstance().getResources().getString(R.string.club_clan_join_members));
                        //加入刷新数据
                        mView.results(ClanEditorActivity.RESULT_JOIN);
                    }
                } else {
                    if (mView != null) {
                        // A false status shows the server's error text and leaves both lists
                        // unchanged.
                        mView.showMsg(data.getError());
                    }
                }
            }

            @Override
            public void onError(String joinClanErrorMsg) {
                if (mView != null) {
                    mView.showMsg(joinClanErrorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        model.joinClan(clanId, httpEntity);
    }


    //退出俱乐部
    public void exitClan(String clanId) {
        HttpEntity<ResponseData> httpEntity = new HttpEntity<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                // This is handled the same way as joinClan, except that success reports
                // RESULT_EXIT so the activity moves the row out of the joined list.
                if (data == null) return;
                if (data.getStatus()) {
                    if (mView != null) {
                        mView.showMsg(BaseApplication.Companion.getInstance().getResources().getString(R.string.club_clan_exit_success));
                        //退出刷新数据
                        mView.results(ClanEditorActivity.RESULT_EXIT);
                    }
                } else {
                    if (mView != null) {
                        mView.showMsg(data.getError());
                    }
                }
            }

            @Override
            public void onError(String exitClanErrorMsg) {
                if (mView != null) {
                    mView.showMsg(exitClanErrorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        model.exitClan(clanId, httpEntity);
    }

}
