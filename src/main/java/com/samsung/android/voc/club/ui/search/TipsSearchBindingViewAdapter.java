/*
 * Binds the search result list. After the standard item binding, result items also get an
 * HTML-rendered title, first passed through StringUtil.htmlReplace, an HTML-rendered summary, and
 * a date from DateUtil based on the numeric add time. Other item types get only the standard
 * binding, and result items are cast to ClubItemResultTipsBinding.
 */
package com.samsung.android.voc.club.ui.search;

import android.text.Html;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.databinding.ClubItemResultTipsBinding;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.log.SCareLog;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 搜索结果条目的适配器
 */
public class TipsSearchBindingViewAdapter extends BindingRecyclerViewAdapter<SearchBaseViewModel> {


    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, SearchBaseViewModel item) {
        // Extra text is set only when the item binding reports it bound the variable, and only
        // after pending bindings have run, so these values are applied last.
        if (getItemBinding().bind(binding, item)) {
            binding.executePendingBindings();
            if (item instanceof SearchResultItemViewModel) {
                ((ClubItemResultTipsBinding) binding).tvClubResultTitle.setText(Html.fromHtml(StringUtil.htmlReplace(((SearchResultItemViewModel) item).bean.getTitle())));
                ((ClubItemResultTipsBinding) binding).tvClubResultContent.setText(Html.fromHtml(((SearchResultItemViewModel) item).bean.getSummary()));
                try {
                    // A non-numeric add time makes Long.valueOf throw NumberFormatException; it is
                    // logged and the time view is left unchanged.
                    String time = DateUtil.changeTimeStringToYMD(Long.valueOf(((SearchResultItemViewModel) item).bean.getAddTime()));
                    ((ClubItemResultTipsBinding) binding).tvClubResultTime.setText(time);
                } catch (NumberFormatException e) {
                    SCareLog.e("返回的时间格式有问题，" + ((SearchResultItemViewModel) item).bean.getAddTime());
                }
            }
        }

    }
}
