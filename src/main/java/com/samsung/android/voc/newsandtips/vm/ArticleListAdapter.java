/*
 * Feeds an article RecyclerView from lists of ArticleViewItem and exposes observable flags and a
 * category list for the surrounding layout to bind to. setArticleList is the entry point: it
 * refreshes the categories and the empty-state flag from an ArticleList, picks an error to show,
 * and hands the rows to ListAdapter's diffing. On bind, each view holder receives this adapter and
 * the shared PublishSubject, so clicks flow back as (UiEvent, payload) pairs. Holders can also
 * reach the Glide RequestManager and login flag through the getters, so setRequestmanager and
 * setSaLogin are meant to run before the first bind.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.ui.ArticleViewHolder;
import com.samsung.android.voc.newsandtips.ui.ArticleViewTypeDiffCallable;
import com.samsung.android.voc.newsandtips.util.CollectionUtil;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleError;
import com.samsung.android.voc.newsandtips.vo.ArticleList;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleViewItem;

public class ArticleListAdapter extends ListAdapter<ArticleViewItem, ArticleViewHolder> {
    public final ObservableBoolean isFewerCategories = new ObservableBoolean(false);
    public final ObservableBoolean isNoContent = new ObservableBoolean(false);
    public final ObservableField<ArrayList<ArticleCategory>> articleCategories = new ObservableField<>(new ArrayList<>());
    public final ObservableBoolean categoryOpened = new ObservableBoolean(false);
    /**
     * Shared with every bound holder; the adapter itself also emits SHOW_ERROR and GO_TO_TOP on
     * it.
     */
    private PublishSubject<Pair<UiEvent, Object>> uiEventPublisher;
    private RequestManager glideRequestManager;
    private ObservableBoolean saLogin;
    /**
     * Category of the most recently applied list; stays empty until setArticleList first runs.
     */
    private String currentCategory = "";

    public ArticleListAdapter(PublishSubject<Pair<UiEvent, Object>> uiEventPublisher) {
        super(new ArticleViewTypeDiffCallable.ArticleViewTypeDiffCallback());

        this.uiEventPublisher = uiEventPublisher;
    }

    public void setRequestmanager(RequestManager glideRequestManager) {
        this.glideRequestManager = glideRequestManager;
    }

    public void setSaLogin(@NonNull ObservableBoolean saLogin) {
        this.saLogin = saLogin;
    }

    /**
     * Hands back whatever setSaLogin stored; before that call the field is still unset.
     */
    @NonNull
    public ObservableBoolean getisSaLogin() {
        return saLogin;
    }

    @NonNull
    public RequestManager getRequestManager() {
        return glideRequestManager;
    }

    @NonNull
    public String getCurrentCategory() {
        return currentCategory;
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    @NonNull
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ArticleViewHolder.create(parent, viewType);
    }

    @Override
    @NonNull
    public void onBindViewHolder(@NonNull ArticleViewHolder articleViewHolder, int position) {
        // A null item is skipped, so the holder keeps whatever it showed last.
        if (getItem(position) != null) {
            articleViewHolder.bind(getItem(position), this, uiEventPublisher);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Each non-null payload reaches the holder first; the super call then falls through to the
        // two-argument onBindViewHolder, so a full bind always follows the partial update.
        if (!CollectionUtil.isNullOrEmpty(payloads)) {
            for (Object payload : payloads) {
                if (payload != null) {
                    holder.setPayload(payload);
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type is what onCreateViewHolder later receives to choose the
        // holder's layout.
        return getItem(position).getArticleViewType();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ArticleViewHolder holder) {
        holder.unbind();
    }

    /**
     * 변화된 리스트를 기존 화면에서 다시 그리기 위한 코드. diff아 여기에 숨게되었다.
     */
    public void setArticleList(ArticleList updatedArticleList, String currentCategory) {
        ArticleList adapterList = new ArticleList(updatedArticleList);
        isNoContent.set(false);
        // The existing ArrayList is refilled in place, and notifyChange is needed because
        // ObservableField notifies only on set, not when its list's contents change.
        articleCategories.get().clear();
        articleCategories.get().addAll(adapterList.categoryList);
        articleCategories.notifyChange();
        isFewerCategories.set(ArticleCategory.isFewerCategories(adapterList.categoryList));
        // With too few categories, the category list is cleared before toViewType builds the rows,
        // and any error goes out as a SHOW_ERROR event rather than as a row.
        if (isFewerCategories.get()) {
            adapterList.categoryList.clear();
        }
        VocHttpException exception = null;
        // An empty list reports its own error if it carries one; otherwise it counts as plain
        // empty, which raises isNoContent and uses ERROR_NO_CONTENTS. A list with contents leaves
        // exception null.
        if (adapterList.isNoContents()) {
            if (adapterList.getError() != null) {
                exception = adapterList.getError();
            } else {
                isNoContent.set(true);
                exception = ArticleAPI.ERROR_NO_CONTENTS;
            }
        }
        List<ArticleViewItem> newList = adapterList.toViewType();
        if (isFewerCategories.get()) {
            // Exception is still null when the list has contents, so SHOW_ERROR can carry a null
            // payload.
            uiEventPublisher.onNext(UiEvent.create(UiEvent.SHOW_ERROR, exception));
        } else if (exception != null) {
            // The error row goes after the other rows: an empty list with a network error becomes
            // toViewType's rows followed by one ArticleError.
            newList.add(new ArticleError(exception));
        }

        // GO_TO_TOP goes out once the new list is applied, so a scroll to the top lands on it.
        submitList(newList, () -> uiEventPublisher.onNext(UiEvent.create(UiEvent.GO_TO_TOP, null)));
        this.currentCategory = currentCategory;
    }

    public enum UiEvent {
        FAVORITE_CLICK,
        CATEGORY_CLICK,
        ON_POST_CLICK,
        ON_FAVORITE_CLICK,
        ON_ITEM_FAVORITE_CLICK,
        ON_SET_FAVORITE_CLICK,
        LIKE_CLICK,
        NO_CONTENTS,
        SHOW_NETWORK_CONFIG,
        SHOW_ERROR,
        SHOW_POST,
        GO_TO_TOP;

        /**
         * The payload may be null, as the GO_TO_TOP and some SHOW_ERROR events here pass.
         */
        public static Pair<UiEvent, Object> create(@NonNull UiEvent event, Object payload) {
            return Pair.create(event, payload);
        }
    }
}
