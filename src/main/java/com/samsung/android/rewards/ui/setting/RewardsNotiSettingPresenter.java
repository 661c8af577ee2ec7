/*
 * Builds the fixed list of notification settings that RewardsNotiSettingAdapter shows. Each entry
 * has an id, a title and a description read from string resources.
 */
package com.samsung.android.rewards.ui.setting;

import android.content.Context;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import java.util.ArrayList;

public class RewardsNotiSettingPresenter extends BaseRewardsPresenter<BaseFragmentView> {

    public ArrayList<NotificationSettingData> getNotiList() {

        Context context = CommonLib.getApplicationContext();

        ArrayList<NotificationSettingData> notiList = new ArrayList<>();

        notiList.add(new NotificationSettingData(2,
                context.getString(R.string.srs_noti_earned_points_title),
                context.getString(R.string.srs_noti_earned_points_description)));
        // The empty description makes the adapter show this entry with its title-only layout.
        notiList.add(new NotificationSettingData(3,
                context.getString(R.string.srs_noti_other), ""));

        return notiList;
    }

    static class NotificationSettingData {
        /**
         * Key the adapter uses to read and store this entry's on/off state.
         */
        int id;
        String title;
        String description;

        NotificationSettingData(int id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }
}
