/*
 * Binds an ArticleError to the network-error view. The view is made visible first. An error with
 * the no-network code shows a fixed title and a Wi-Fi settings link, and any other error shows the
 * exception's own title and description. Tapping the link sends a SHOW_NETWORK_CONFIG UiEvent,
 * with no payload, into clickPublisher from ArticleViewHolder, so whatever subscribes to the
 * holder's click stream handles it.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.app.databinding.ViewNetworkErrorBinding;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticleError;

class NoContentsVH
    extends ArticleViewHolder<ViewNetworkErrorBinding, ArticleError> {

    NoContentsVH(final ViewNetworkErrorBinding binding) {
        super(binding);
    }

    @Override
    void onBind(final ArticleError vo) {
        // The root is set visible on every bind, whatever state the view had before.
        binding.getRoot().setVisibility(View.VISIBLE);

        final VocHttpException error = vo.getError();
        // 12: no network connection
        if (error.getCode() == 12) {
            binding.title.setText(R.string.no_network_connection);
            // Each branch sets the visibility of both the description and the link, so a rebound
            // holder never keeps the other branch's layout.
            binding.description.setVisibility(View.GONE);
            binding.openWifiConfigTextView.setVisibility(View.VISIBLE);

            // A new listener is attached on each bind of this branch.
            Util.applyHyperLinkTextView(binding.openWifiConfigTextView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.SHOW_NETWORK_CONFIG, null));
                }
            });
        } else {
            binding.title.setText(error.getTitleString());
            binding.description.setText(error.getDescriptionString());
            binding.description.setVisibility(View.VISIBLE);
            // The link is hidden here, so only the no-network case can raise the settings event.
            binding.openWifiConfigTextView.setVisibility(View.GONE);
        }
    }
}
