/*
 * Base holder for every row type in the article list. create picks a layout and a holder subclass
 * from the view type. bind stores the adapter and the click publisher, pushes the item into the
 * data binding, and then calls the subclass's onBind hook. Clicks and likes become UiEvent pairs
 * on the shared publisher. unbind releases the binding before calling the onUnbind hook.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.ListitemArticleBannerBinding;
import com.samsung.android.voc.databinding.ListitemArticleCategoryBinding;
import com.samsung.android.voc.databinding.ListitemArticleForyouBinding;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.app.databinding.ViewNetworkErrorBinding;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.Observer;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Objects;

import unnamed.ArticleViewItem;

public abstract class ArticleViewHolder<BINDING extends ViewDataBinding, VT extends ArticleViewItem> extends RecyclerView.ViewHolder {
    ArticleListAdapter adapter;
    BINDING binding;
    /**
     * The item last bound; it is sent as the payload of click and like events.
     */
    VT article;
    Observer<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher;

    /**
     * Searches the list in order by type and returns ArticleCategory.ALL when nothing matches,
     * including for an empty list. A null type matches only a category whose type is also null.
     */
    static ArticleCategory getCategory(final String type, final List<ArticleCategory> adapter) {
        for (ArticleCategory category : adapter) {
            if (Objects.equals(type, category.type)) {
                return category;
            }
        }

        return ArticleCategory.ALL;
    }

    /**
     * Maps view types 0 to 4 to the post, banner, category, for-you and no-contents holders. Any
     * other value throws IllegalArgumentException.
     */
    public static ArticleViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                ListitemArticlePostBinding binding = ListitemArticlePostBinding.inflate(inflater, parent, false);
                // Lets the post image be clipped to its view outline.
                binding.image.setClipToOutline(true);
                return new ArticlePostVH(binding);
            }
            case 1: {
                ListitemArticleBannerBinding binding = ListitemArticleBannerBinding.inflate(inflater, parent, false);
                return new ArticleBannerVH(binding);
            }
            case 2: {
                ListitemArticleCategoryBinding binding = ListitemArticleCategoryBinding.inflate(inflater, parent, false);
                return new ArticleCategoryVH(binding);
            }
            case 3: {
                ListitemArticleForyouBinding binding = ListitemArticleForyouBinding.inflate(inflater, parent, false);
                return new ArticleForyouVH(binding);
            }
            case 4: {
                ViewNetworkErrorBinding binding = ViewNetworkErrorBinding.inflate(inflater, parent, false);
                return new NoContentsVH(binding);
            }
        }
        throw new IllegalArgumentException("Unknown viewType : " + viewType);
    }

    ArticleViewHolder(BINDING binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The adapter and publisher are stored before onBind runs because subclasses read them there.
     */
    public void bind(final VT vo, final ArticleListAdapter adapter, Subject<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher) {
        this.adapter = adapter;
        this.clickPublisher = clickPublisher;
        this.article = vo;
        // data binding variable ids for the item and this view holder
        binding.setVariable(10, vo);
        binding.setVariable(170, this);
        // Flushes the new variables to the views now rather than on the next frame, so the row is
        // up to date before onBind.
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
        onBind(vo);
    }

    public final void unbind() {
        binding.unbind();
        onUnbind();
    }

    public void setPayload(Object payload) {
    }

    void onUnbind() {
    }

    void onBind(final VT vo) {
    }

    public void onClick() {
        // A negative position means the holder no longer maps to an adapter item, so no event is
        // sent.
        if (getAdapterPosition() < 0) return;
        clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.SHOW_POST, article));
    }

    public void onLikeClicked(View v) {
        if (getAdapterPosition() < 0) return;

        // Only checkable views are toggled here, but the LIKE_CLICK event is sent for any view.
        if (v instanceof CompoundButton) {
            CompoundButton b = (CompoundButton) v;
            b.setChecked(!b.isChecked());
        }
        clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.LIKE_CLICK, article));
    }
}
