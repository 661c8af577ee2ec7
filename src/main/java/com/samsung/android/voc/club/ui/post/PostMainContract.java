package com.samsung.android.voc.club.ui.post;

import android.content.Context;

import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;

import java.util.List;
import java.util.Map;

/**
 * Declares the view callbacks for loading post options and draft data, each as a success and error
 * pair, plus two click listeners for option children and single topics.
 */
public interface PostMainContract {

    interface IView extends IBaseView {
        void loadOptionSuccess(List<OptionBean> optionBeans);
        void loadOptionError(String errorMsg);
        void loadDraftDataSuccess(PostDraftDetailBean noVerifyDataBean);
        void loadDraftDataError(String errorMsg);

    }

    /**
     * 选项的子选项监听
     */
    interface OptionChildItemClick{
        /**
         * The Map is a raw type, so its key and value types are not checked; the list holds the
         * nested TopicsBean entries.
         */
        void childItemClick(Context context,Map map, List<OptionBean.OptionsBean.TopicsBean> topicsBeans);
    }
    /**
     * 选项的子选项监听
     */
    interface OptionTopicsClick{
        /**
         * Receives one topic, whereas childItemClick receives a whole list of topics.
         */
        void topicsClick(Context context,OptionBean.OptionsBean.TopicsBean topicsBean);
    }
}
