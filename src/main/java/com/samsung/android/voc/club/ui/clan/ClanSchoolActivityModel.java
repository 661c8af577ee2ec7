/*
 * Sends the clan list and join-clan requests through the API service. Each result goes to the
 * observer the caller passes in, after RxSchedulers.io() has set the threads.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanSchoolActivityModel extends BaseModel {

    /**
     * All query values are passed through as strings, unchanged, in the order the API call takes
     * them.
     */
    public void getClanList(String domain, String forumTopic, String pageNo, String pageSize, String orderBy, String isExcellent, final HttpResultObserver<ResponseData<ClanListResultBean>> callBack){
        getApiService().getClanList(domain, forumTopic, pageNo, pageSize, orderBy, isExcellent).compose(RxSchedulers.io()).subscribe(callBack);
    }

    public void joinClan(String clanId, final HttpResultObserver<ResponseData> callBack){
        // The response is an untyped ResponseData.
        getApiService().joinClan(clanId).compose(RxSchedulers.io()).subscribe(callBack);
    }
}
