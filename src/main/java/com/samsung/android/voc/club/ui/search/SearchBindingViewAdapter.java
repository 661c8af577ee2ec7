/*
 * Binds search list items to their views through the binding library, then fills search-result
 * rows by hand from the item's post bean. That covers the author avatar, an HTML-formatted title,
 * the formatted post time and an optional picture.
 */
package com.samsung.android.voc.club.ui.search;

import android.text.Html;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.databinding.ClubItemSearchResultBinding;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.log.SCareLog;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SearchBindingViewAdapter extends BindingRecyclerViewAdapter<SearchBaseViewModel> {
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, SearchBaseViewModel item) {
        // The manual filling runs only when the item binding accepted the item; pending bindings
        // are run first so the hand-set values are applied after the generated ones.
        if (getItemBinding().bind(binding, item)) {
            binding.executePendingBindings();
            if (item instanceof SearchResultItemViewModel) {
                if (binding instanceof ClubItemSearchResultBinding) {
                    ClubItemSearchResultBinding searchResultItem = (ClubItemSearchResultBinding) binding;
                    DiscoveryBasicPostBean bean = ((SearchResultItemViewModel) item).bean;
                    // A result item without a bean keeps only what the generated binding set.
                    if (bean == null)
                        return;

                    searchResultItem.ivClubAuthorImg.show(bean.getAvatar(), bean.getAvatarBg());

                    // A null title becomes "" so Html.fromHtml renders an empty title; any markup
                    // left by htmlReplace is rendered as styled text.
                    String title = StringUtil.htmlReplace(bean.getTitle());
                    if (title == null) {
                        title = "";
                    }
                    searchResultItem.tvClubResultTitle.setText(Html.fromHtml(title));

                    try {
                        // The post time is parsed as a long before formatting; a value that is not
                        // a number is logged and the time text is not set.
                        String time = DateUtil.checkTimeMun_(Long.valueOf(bean.getAddTime()));
                        searchResultItem.tvClubResultTime.setText(time);
                    } catch (NumberFormatException e) {
                        SCareLog.e("返回的时间格式有问题，" + bean.getAddTime());
                    }

                    // The picture shows only when the post has at least one image, and its size
                    // depends on that count.
                    searchResultItem.ivPicture.setVisibility(bean.getImgNum() > 0 ? View.VISIBLE : View.GONE);
                    ImageSizeUtil.setForumListImageSize(binding.getRoot().getContext(), searchResultItem.ivPicture, bean.getImgNum());
                    // A missing image URL is passed as "", and the same default picture serves as
                    // both placeholder and error image.
                    ImageUtils.loadPic(binding.getRoot().getContext(), bean.getImg() != null ? bean.getImg() : "", R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, searchResultItem.ivPicture);

                }
            }
        }
    }
}
