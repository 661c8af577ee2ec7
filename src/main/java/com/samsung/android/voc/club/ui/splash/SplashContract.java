/*
 * Splash view callbacks: one receives a list of AdverBean items and the other a UserLoginBean, on
 * top of the base view methods.
 */
package com.samsung.android.voc.club.ui.splash;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public class SplashContract {
    public interface IView extends IBaseView{
        void onAppAds(List<AdverBean> adverBeans);
        void onUserInfo(UserLoginBean bean);
    }
}
