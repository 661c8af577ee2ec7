/*
 * Binds notice search rows and then replaces their title and subtitle text with the HTML-parsed
 * form, so markup in those strings renders instead of showing as raw tags.
 */
package com.samsung.android.voc.club.ui.search;

import android.text.Html;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.databinding.ClubItemResultNoticeBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class NoticeSearchBindingViewAdapter extends BindingRecyclerViewAdapter<SearchBaseViewModel> {
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, SearchBaseViewModel item) {
        if (getItemBinding().bind(binding, item)) {
            // Pending bindings run first so the data-bound text is written before the HTML text
            // below, which would otherwise be overwritten.
            binding.executePendingBindings();
            if (item instanceof NoticeResultItemViewModel) {
                // The cast holds only while notice models are mapped to the notice row layout.
                ClubItemResultNoticeBinding bin = (ClubItemResultNoticeBinding) binding;
                TextView tvClubResultTitle = bin.tvClubResultTitle;
                tvClubResultTitle.setText(Html.fromHtml(((NoticeResultItemViewModel) item).mBean.getTitle()));
                bin.tvClubResultContent.setText(Html.fromHtml(((NoticeResultItemViewModel) item).mBean.getSubTitle()));
            }
        }
    }
}
