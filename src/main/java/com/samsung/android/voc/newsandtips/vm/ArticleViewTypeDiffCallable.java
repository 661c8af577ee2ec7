/*
 * Works out how two lists of Article.View items differ, leaving identity, contents and change
 * payloads to each item's isSameItem, isSameContents and getPayload. The Callable runs the
 * deprecated index-based ArticlePostDiffCallback over its package-visible oldList and newList
 * fields, which must both be set before call. Because it is a Callable, it can be handed to an
 * executor so DiffUtil's work happens off the main thread. ArticleViewTypeDiffCallback is the
 * item-based form that ListAdapter takes.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.samsung.android.voc.newsandtips.vo.Article;

import java.util.List;
import java.util.concurrent.Callable;

public class ArticleViewTypeDiffCallable implements Callable<DiffUtil.DiffResult> {
    List<? extends Article.View> oldList;
    List<? extends Article.View> newList;

    @Override
    public DiffUtil.DiffResult call() throws Exception {
        ArticlePostDiffCallback diffCallback = new ArticlePostDiffCallback(oldList, newList);

        return DiffUtil.calculateDiff(diffCallback);
    }

    @Deprecated
    static class ArticlePostDiffCallback extends DiffUtil.Callback {
        List<? extends Article.View> oldList;
        List<? extends Article.View> newList;

        ArticlePostDiffCallback(@NonNull List<? extends Article.View> oldList, @NonNull List<? extends Article.View> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oIdx, int nIdx) {
            return oldList.get(oIdx).isSameItem(newList.get(nIdx));
        }

        @Override
        public boolean areContentsTheSame(int oldIndex, int newIndex) {
            return oldList.get(oldIndex).isSameContents(newList.get(newIndex));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldI, int newI) {
            // An index outside either list yields null, which makes RecyclerView rebind that row
            // in full instead of applying a partial payload.
            return oldList.size() > oldI && newList.size() > newI ? oldList.get(oldI).getPayload(newList.get(newI)) : null;
        }
    }

    /**
     * Without a getChangePayload override, ItemCallback's default null payload applies, so a
     * changed item is rebound without payloads.
     */
    static class ArticleViewTypeDiffCallback extends DiffUtil.ItemCallback<Article.View> {
        @Override
        public boolean areItemsTheSame(Article.View lhs, Article.View rhs) {
            return lhs.isSameItem(rhs);
        }

        @Override
        public boolean areContentsTheSame(Article.View lhs, Article.View rhs) {
            return lhs.isSameContents(rhs);
        }
    }
}
