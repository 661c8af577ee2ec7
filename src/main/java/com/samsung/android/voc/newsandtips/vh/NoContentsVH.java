/*
 * Binds the error row shown in place of articles, filling its text from the VocHttpException
 * inside ArticleError. Error code 12 gets its own title and a link that asks the list's click
 * publisher to open network settings; every other code uses the exception's own title and
 * description.
 */
package com.samsung.android.voc.newsandtips.vh;

import android.view.View;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewNetworkErrorBinding;
import com.samsung.android.voc.newsandtips.ui.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticleError;

class NoContentsVH extends ArticleViewHolder<ViewNetworkErrorBinding, ArticleError> {

    NoContentsVH(ViewNetworkErrorBinding binding) {
        super(binding);
    }

    @Override
    void onBind(ArticleError error) {
        // Makes the row visible on every bind, whatever state an earlier use left it in.
        binding.getRoot().setVisibility(View.VISIBLE);

        // Assumes the error always carries an exception; a null one would fail on the next line.
        VocHttpException httpException = error.getError();
        if (httpException.getCode() == 12) {
            binding.title.setText(2131821902);
            binding.description.setVisibility(View.GONE);
            binding.openWifiConfigTextView.setVisibility(View.VISIBLE);
            // The link sends an event with no payload, so the screen listening on the publisher
            // decides how to open network settings.
            Util.applyHyperLinkTextView(binding.openWifiConfigTextView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.SHOW_NETWORK_CONFIG, null));
                }
            });
        } else {
            binding.title.setText(httpException.getTitleString());
            binding.description.setText(httpException.getDescriptionString());
            binding.description.setVisibility(View.VISIBLE);
            binding.openWifiConfigTextView.setVisibility(View.GONE);
        }
    }
}
