/*
 * Wraps two clan-settings requests of the API service. getClanInfo fetches one clan by id, and
 * updateClan sends edited settings; both apply RxSchedulers.io() and subscribe the caller's
 * observer, which receives the result. UpdateClanParams carries the six update fields as strings.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanInfoResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanSetActivityModel extends BaseModel {

    /* 获取军团信息 */
    public void getClanInfo(String clanid, HttpResultObserver<ResponseData<ClanInfoResultBean>> httpResultObserver) {
        getApiService().getClanInfo(clanid)
                .compose(RxSchedulers.<ResponseData<ClanInfoResultBean>>io())
                .subscribe(httpResultObserver);
    }

    /* 修改军团 */
    public void updateClan(UpdateClanParams params, HttpResultObserver<ResponseData> httpResultObserver) {
        // The arguments are positional, so the getter order here must match the service method's
        // parameter order: id, isaudit, isauthimei, maxlevel, minlevel, introduction.
        getApiService().updateClan(params.getClanid(),
                                   params.getIsaudit(),
                                   params.getIsauthimei(),
                                   params.getMaxlevel(),
                                   params.getMinlevel(),
                                   params.getIntroduction())
                .compose(RxSchedulers.<ResponseData>io())
                .subscribe(httpResultObserver);
    }

    /**
     * Plain holder in which every field is a String, so levels and flags are sent as text, and a
     * field never set is passed to the service as null.
     */
    public static class UpdateClanParams {
        private String clanid;
        private String isaudit;
        private String isauthimei;
        private String maxlevel;
        private String minlevel;
        private String Introduction;

        public String getClanid() {
            return clanid;
        }

        public void setClanid(String clanid) {
            this.clanid = clanid;
        }

        public String getIsaudit() {
            return isaudit;
        }

        public String getIsauthimei() {
            return isauthimei;
        }

        public void setIsauthimei(String isauthimei) {
            this.isauthimei = isauthimei;
        }

        public String getMaxlevel() {
            return maxlevel;
        }

        public String getMinlevel() {
            return minlevel;
        }

        public void setMinlevel(String minlevel) {
            this.minlevel = minlevel;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }
    }
}
