/*
 * Serves as the base view holder for the article list and as its factory. create maps each adapter
 * view type to a subclass with its inflated binding. bind stores the adapter, publisher and
 * article, pushes them into the data binding layout, and then calls the onBind hook. The click
 * handlers turn taps into UiEvent pairs on the shared publisher and ignore holders with no adapter
 * position.
 */
package com.samsung.android.voc.newsandtips.vh;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.ListitemArticleBannerBinding;
import com.samsung.android.voc.databinding.ListitemArticleCategoryBinding;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.databinding.ViewNetworkErrorBinding;
import com.samsung.android.voc.newsandtips.ui.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.Article;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.Observer;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Objects;

public abstract class ArticleViewHolder<BINDING extends ViewDataBinding, VT extends Article.View> extends RecyclerView.ViewHolder {

    BINDING binding;
    VT article;
    ArticleListAdapter adapter;
    Observer<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher;

    ArticleViewHolder(BINDING binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Fields are set before onBind runs, since subclasses read adapter and clickPublisher there.
     */
    public void bind(VT article,
                     ArticleListAdapter adapter,
                     Subject<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher) {
        this.adapter = adapter;
        this.clickPublisher = clickPublisher;
        this.article = article;
        // data binding variable ids for the article and this view holder
        binding.setVariable(8, article);
        binding.setVariable(131, this);
        // Runs the binding at once so the views show this article before onBind adjusts them,
        // instead of waiting for the next frame.
        if(binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
        onBind(article);
    }

    /**
     * Final so that the binding is always released before the subclass hook runs.
     */
    public final void unbind() {
        binding.unbind();
        onUnbind();
    }

    void onBind(VT article) {

    }

    void onUnbind() {

    }

    public void setPayload(Object payload) {

    }

    public void onClick() {
        // A negative position means the holder is no longer attached to an item, so the tap is
        // dropped.
        if(getAdapterPosition() < 0){
            return;
        }
        clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.SHOW_POST, article));
    }

    public void onFavoriteClicked(View v){
        if(getAdapterPosition() < 0){
            return;
        }
        if(v instanceof CompoundButton){
            CompoundButton checkView = (CompoundButton) v;
            // The event carries the checked state as the requested favorite value; the button is
            // then flipped back, so it shows the old value until the data is updated.
            boolean favorite = checkView.isChecked();
            clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.ON_SET_FAVORITE_CLICK, Pair.create(favorite, article)));
            checkView.setChecked(!favorite);
        }
    }

    public void onLikeClicked(View v){
        if(getAdapterPosition() < 0){
            return;
        }
        if(v instanceof CompoundButton){
            CompoundButton checkView = (CompoundButton) v;
            // The flip happens whether or not the publish follows; a view that is not a
            // CompoundButton skips the flip but still sends the event.
            checkView.setChecked(!checkView.isChecked());
        }
        clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.LIKE_CLICK, article));
    }


    /**
     * Returns the first category whose type equals the given type, including when both are null;
     * if none matches, or the list is empty, it returns ArticleCategory.ALL. The list itself must
     * not be null.
     */
    static ArticleCategory getCategory(String postCategory, List<ArticleCategory> categories) {
        for (ArticleCategory category : categories) {
            if (Objects.equals(postCategory, category.type)) {
                return category;
            }
        }
        return ArticleCategory.ALL;
    }

    public static ArticleViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                ListitemArticlePostBinding postItem = ListitemArticlePostBinding.inflate(inflater, parent, false);
                // Clips the post image to its view outline, for example rounded corners set in the
                // layout.
                postItem.image.setClipToOutline(true);
                return new ArticlePostVH(postItem);
            case 1:
                ListitemArticleBannerBinding bannerItem = ListitemArticleBannerBinding.inflate(inflater, parent, false);
                return new ArticleBannerVH(bannerItem);
            case 2:
                ListitemArticleCategoryBinding categoryItem = ListitemArticleCategoryBinding.inflate(inflater, parent, false);
                return new ArticleCategoryVH(categoryItem);
            case 3:
                ViewNetworkErrorBinding viewItem = ViewNetworkErrorBinding.inflate(inflater, parent, false);
                return new NoContentsVH(viewItem);
            default:
                // Any view type other than 0 to 3 is rejected here rather than producing an
                // unbound holder.
                throw new IllegalArgumentException("Unknown viewType : " + viewType);
        }
    }
}
