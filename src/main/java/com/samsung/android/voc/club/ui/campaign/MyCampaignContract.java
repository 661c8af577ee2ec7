/*
 * Declares the view callbacks for the campaign screen: campaign data or its error, post tags or
 * their error, and sign statistics and sign data. The sign statistics and sign data have no error
 * callback, and the model and presenter contracts are empty.
 */
package com.samsung.android.voc.club.ui.campaign;

import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;

import java.util.List;

public interface MyCampaignContract {

    interface IView extends IBaseView {

        void getCampaignSuccess(MyCampaignBean campaignBean);

        void getCampaignError(String msg);

        void showTags(List<ZmePostTagsBean> list);

        void showTagsError(String msg);

        void setSignStat(SignStats signStats);

        void setSignData(SignBean signData);
    }

    interface IModel {

    }

    interface IPresenter {

    }
}
