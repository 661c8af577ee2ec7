/*
 * Requests one page of a clan's members from the API service on RxSchedulers.io() and delivers the
 * ResponseData result or error to the caller's HttpResultObserver.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanMemberResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanMemberActivityModel extends BaseModel {

    public void getClanMembers(String ForumId, String ordertype, String page, String rows,HttpResultObserver<ResponseData<ClanMemberResultBean>> callBack){
        // The paging and ordering arguments are passed through unchanged as strings.
        getApiService().getClanMembers(ForumId,ordertype,page,rows)
                .compose(RxSchedulers.io())
                .subscribe(callBack);
    }

}
