/*
 * Shows article items in a RecyclerView and diffs each submitted list with ArticleDiffCallback.
 * submitArticles turns an ArticleList into view items and updates the observable flags and
 * category list that bindings read. It then either appends an error item or emits SHOW_ERROR. View
 * holders receive this adapter and eventSubject when bound. UI events, including GO_TO_TOP after
 * each list is applied, travel through eventSubject as (UiEvent, Object) pairs.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.ListAdapter;

import com.samsung.android.voc.newsandtips.vo.Article;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleError;
import com.samsung.android.voc.newsandtips.vo.ArticleList;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleCallback;
import unnamed.ArticleContract;
import unnamed.ArticleDiffCallback;
import unnamed.ArticleException;
import unnamed.ListUtils;

public class ArticleListAdapter extends ListAdapter<Article.Item, ArticleViewHolder> {
    /**
     * True when ArticleCategory judges the category list too short; the category list is then
     * emptied and an error event sent instead.
     */
    public final ObservableBoolean fewCategories = new ObservableBoolean(false);
    public final ObservableBoolean noContents = new ObservableBoolean(false);
    /**
     * Category list read by bindings. submitArticles refills it in place and calls notifyChange,
     * because in-place edits fire no change.
     */
    public final ObservableField<List> items = new ObservableField<>(new ArrayList<>());
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final PublishSubject eventSubject; //receives ui events from individual view holders
    public ObservableBoolean emptyVisible;
    public ArticleCallback callback;
    /**
     * Category of the last submitted list, set after submitList is called.
     */
    public String category = "";

    public String getCategory() {
        return category;
    }

    public ArticleCallback getCallback() {
        return callback;
    }

    public ObservableBoolean getEmptyVisible() {
        return emptyVisible;
    }

    public ArticleListAdapter(PublishSubject eventSubject) {
        super(new ArticleDiffCallback());
        this.eventSubject = eventSubject;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    /**
     * Full bind; a null item is skipped and the holder keeps its previous content.
     */
    public void bindItem(ArticleViewHolder viewHolder, int position) {
        if (getItem(position) != null) {
            viewHolder.bind((Article.Item)getItem(position), this, eventSubject);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own view type, which onCreateViewHolder passes to
        // ArticleViewHolder.create.
        return ((Article.Item) getItem(position)).getArticleViewType();
    }

    public void bindItem(ArticleViewHolder viewHolder, int position, List<Object> payloads) {
        // Payloads are applied first, and null entries are skipped.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object payload : payloads) {
                if (payload != null) {
                    viewHolder.bindPayload(payload);
                }
            }
        }
        // RecyclerView's default three-argument bind calls the two-argument one, so a full bind
        // follows the payload updates.
        super.onBindViewHolder(viewHolder, position, payloads);
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ArticleViewHolder.create(parent, viewType);
    }

    public void detachItem(ArticleViewHolder holder) {
        holder.detach();
    }

    public enum UiEvent {
        FAVORITE_CLICK, CATEGORY_CLICK, ON_POST_CLICK, ON_FAVORITE_CLICK, ON_ITEM_FAVORITE_CLICK, ON_SET_FAVORITE_CLICK, LIKE_CLICK, NO_CONTENTS, SHOW_NETWORK_CONFIG, SHOW_ERROR, SHOW_POST, GO_TO_TOP;

        /**
         * Pairs an event type with its payload for eventSubject; the payload may be null, as for
         * GO_TO_TOP.
         */
        public static Pair<UiEvent, Object> create(@NonNull UiEvent type, Object obj) {
            return Pair.create(type, obj);
        }
    }

    public void submitArticles(ArticleList articles, String category) {
        // The clears below act on this ArticleList built from the argument.
        ArticleList stableQuery = new ArticleList(articles);
        noContents.set(false);
        items.get().clear();
        items.get().addAll(stableQuery.categoryList);
        items.notifyChange();

        // Computed on the full category list, before any clearing.
        fewCategories.set(ArticleCategory.isFewerCategories(stableQuery.categoryList));

        if (fewCategories.get()) {
            // Show ErrorPage
            stableQuery.categoryList.clear();
        }
        // Banner and for-you sections are kept only for "ALL"; any other category, null included,
        // drops them.
        if (!"ALL".equals(category)) {
            stableQuery.bannerList.clear();
            stableQuery.foryouList.clear();
        }
        ArticleException error = null;
        // Checked on the lists as trimmed above. A stored error takes precedence; otherwise
        // noContents is set and the generic no-contents error is used.
        if (stableQuery.isNoContents()) {
            if (stableQuery.getError() != null) {
                error = stableQuery.getError();
            } else {
                noContents.set(true);
                error = ArticleContract.NO_CONTENTS_ERROR;
            }

        }
        List<Article.Item> newItems = stableQuery.toViewType();
        // With few categories the error goes out as a SHOW_ERROR event, possibly null, instead of
        // as a list item. Otherwise any error becomes a trailing ArticleError item.
        if (fewCategories.get()) {
            eventSubject.onNext(UiEvent.create(UiEvent.SHOW_ERROR, error));
        } else if (error != null){
            newItems.add(new ArticleError(error));
        }
        // The commit callback runs once the diff has been applied, then asks the screen to scroll
        // to the top.
        submitList(newItems, () -> notifyGoToTop());
        this.category = category;
    }

    public void setCallback(ArticleCallback callback) {
        this.callback = callback;
    }

    public void setEmptyVisible(ObservableBoolean emptyVisible) {
        this.emptyVisible = emptyVisible;
    }

    @Override
    public void onViewDetachedFromWindow(ArticleViewHolder holder) {
        // Calls the holder's detach each time its view leaves the window.
        detachItem(holder);
    }

    private void notifyGoToTop() {
        eventSubject.onNext(UiEvent.create(UiEvent.GO_TO_TOP, null));
    }
}
