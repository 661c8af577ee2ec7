/*
 * Shows up to four bookmarked articles as cards in a my-page section. The view model's bookmark
 * stream is observed for the lifetime of the view, and each list update fills the cards in order
 * from the front of the list. A click on a card opens that article's detail, and the view-more
 * button opens the favorite list; both log a usability event. The binding created in onCreateView
 * is used by every later step, so onViewCreated relies on it already being set.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.LayoutMypageFavoriteBinding;
import com.samsung.android.voc.newsandtips.util.Articles;
import com.samsung.android.voc.newsandtips.vm.BookmarkDataViewModel;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

public class FavoriteCardFragment extends BaseFragment {
    private LayoutMypageFavoriteBinding binding;
    private BookmarkDataViewModel viewModel;

    /**
     * Inflates without attaching to the parent, because the fragment adds the returned root
     * itself.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = LayoutMypageFavoriteBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.favoriteTitle.setContentDescription(TextUtils.concat(getText(2131886990), " ", getText(R.string.header)));
        this.viewModel = ViewModelProviders.of(this).get(BookmarkDataViewModel.class);
        // Triggers the initial load with argument 0 before the observer below is attached.
        this.viewModel.loadMore(0);
        // The publisher is turned into LiveData tied to the view lifecycle owner, so updates stop
        // when the view is destroyed and start again for a recreated view.
        LiveDataReactiveStreams.fromPublisher(this.viewModel.getBookmarkList()).observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                // Gives the whole list to the binding, then fills cards by index. Card n is set
                // only when the list has more than n-1 entries: a two-item list fills favorite1
                // and favorite2, and the other cards keep whatever they held before.
                this.binding.setList(list);
                if (list.size() > 0) {
                    this.binding.favorite1.setArticle(list.get(0));
                    // The listener reads the article from the binding at click time instead of
                    // capturing list.get(0), so after a later update replaces the article, a click
                    // opens the current one.
                    this.binding.favorite1.getRoot().setOnClickListener(clicked -> {
                        if (this.binding.favorite1.getArticle() != null) {
                            openDetail(this.binding.favorite1.getArticle());
                        }
                    });
                }
                if (list.size() > 1) {
                    this.binding.favorite2.setArticle(list.get(1));
                    this.binding.favorite2.getRoot().setOnClickListener(clicked -> {
                        if (this.binding.favorite2.getArticle() != null) {
                            openDetail(this.binding.favorite2.getArticle());
                        }
                    });
                }
                // The third and fourth cards are only shown on wide or landscape screens
                if (Utility.isTablet(this.binding.getRoot().getContext()) || Util.isLandscapeMode(this.binding.getRoot().getContext())) {
                    if (list.size() > 2) {
                        this.binding.favorite3.setArticle(list.get(2));
                        this.binding.favorite3.getRoot().setOnClickListener(clicked -> {
                            if (this.binding.favorite3.getArticle() != null) {
                                openDetail(this.binding.favorite3.getArticle());
                            }
                        });
                    }
                    if (list.size() > 3) {
                        this.binding.favorite4.setArticle(list.get(3));
                        this.binding.favorite4.getRoot().setOnClickListener(clicked -> {
                            if (this.binding.favorite4.getArticle() != null) {
                                openDetail(this.binding.favorite4.getArticle());
                            }
                        });
                    }
                }
            }
        });
        // Logs the view-more click, then opens the favorite list through the news-and-tips action
        // performer.
        this.binding.viewMore.setOnClickListener(clicked -> {
            UsabilityLogger.eventLog("SMP1", "EMP14");
            NewsAndTipsPerformerFactory.action(getActivity(), ActionUri.NEWS_AND_TIPS_FAVORITE_LIST);
        });
        this.binding.viewMore.setContentDescription(TextUtils.concat(getString(2131886990), " ", getString(2131888927)));
    }

    /**
     * Opens the article by its content type, view type, id, url, type and title, then logs the
     * article id as a JSON attribute of the event.
     */
    private void openDetail(ArticlePost articlePost) {
        Articles.show(getActivity(), articlePost.contentType(), articlePost.viewType(), articlePost.id(), articlePost.url(), articlePost.type(), "SMP1", articlePost.title());
        UsabilityLogger.eventLog("SMP1", "EMP24", Util.getJson("id", String.valueOf(articlePost.id())));
    }
}
