/*
 * Issues the club network calls. Each method builds the request from getApiService(), applies the
 * RxSchedulers.io() transformer and subscribes with an HttpResultObserver that forwards success
 * and error to the caller's HttpEntity. The presenter supplies that HttpEntity and decides what
 * the view sees. onFinish is received here but never forwarded, so callers only hear onSuccess or
 * onError.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanEditorActivityModel extends BaseModel {
    /**
     * 获取俱乐部列表
     * @param type type
     * @param forumTopic forumTopic
     * @param curPage curPage
     * @param pageRow pageRow
     * @param orderType orderType
     * @param featured featured
     * @param httpEntity httpEntity
     */
    public void getClanList(String type, String forumTopic, String curPage, String pageRow, String orderType,
                            String featured, HttpEntity<ResponseData<ClanListResultBean>> httpEntity) {
        // The arguments are passed through unchanged and in the same order; the whole
        // ResponseData, not just its data, reaches httpEntity.
        getApiService().getClanList(type, forumTopic, curPage, pageRow, orderType, featured)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<ClanListResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ClanListResultBean> clanListData) {
                        httpEntity.onSuccess(clanListData);
                    }

                    @Override
                    public void onError(String getClanListErrorMsg) {
                        httpEntity.onError(getClanListErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //加入俱乐部
    public void joinClan(String clanId, HttpEntity<ResponseData> httpEntity) {
        // The club id arrives already turned into a string by the activity; the raw ResponseData
        // is forwarded so the presenter can read its status and error.
        getApiService().joinClan(clanId)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData joinClanData) {
                        httpEntity.onSuccess(joinClanData);
                    }

                    @Override
                    public void onError(String joinClanErrorMsg) {
                        httpEntity.onError(joinClanErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //退出俱乐部
    public void exitClan(String clanId, HttpEntity<ResponseData> httpEntity) {
        // Leaving uses the leaveClan endpoint; as with joining, no status check happens at this
        // level.
        getApiService().leaveClan(clanId)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData exitClanData) {
                        httpEntity.onSuccess(exitClanData);
                    }

                    @Override
                    public void onError(String exitClanErrorMsg) {
                        httpEntity.onError(exitClanErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

}
