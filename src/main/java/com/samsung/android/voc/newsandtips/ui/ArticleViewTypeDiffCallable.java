/*
 * Computes the change set between two lists of article items for a RecyclerView. The Callable form
 * runs DiffUtil.calculateDiff on whichever thread the caller chooses, using a positional callback
 * over oldList and newList. The item callback applies the same identity and content rules to
 * single pairs of items. Identity, contents and payloads are all left to the items' isSameItem,
 * isSameContents and getPayload.
 */
package com.samsung.android.voc.newsandtips.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ArticleViewItem;

public class ArticleViewTypeDiffCallable implements Callable<DiffUtil.DiffResult> {
    /**
     * Both lists must be assigned before call, which reads their sizes.
     */
    List<? extends ArticleViewItem> oldList, newList;

    @Override
    public DiffUtil.DiffResult call() throws Exception {
        return DiffUtil.calculateDiff(new ArticlePostDiffCallback(oldList, newList));
    }

    @Deprecated
    static class ArticlePostDiffCallback extends DiffUtil.Callback {
        List<? extends ArticleViewItem> oldList, newList;

        ArticlePostDiffCallback(List<? extends ArticleViewItem> oldList, List<? extends ArticleViewItem> newList) {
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
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ArticleViewItem oldVo = oldList.get(oldItemPosition);
            ArticleViewItem newVo = newList.get(newItemPosition);
            return oldVo.isSameItem(newVo);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ArticleViewItem oldVo = oldList.get(oldItemPosition);
            ArticleViewItem newVo = newList.get(newItemPosition);
            return oldVo.isSameContents(newVo);
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A position outside either list yields no payload, so that row gets a full rebind
            // instead of a partial update.
            if (oldList.size() <= oldItemPosition || newList.size() <= newItemPosition)
                return null;

            ArticleViewItem oldVo = oldList.get(oldItemPosition);
            ArticleViewItem newVo = newList.get(newItemPosition);
            return oldVo.getPayload(newVo);
        }
    }

    /**
     * Compares item pairs directly, with no positions or payload.
     */
    public static class ArticleViewTypeDiffCallback extends DiffUtil.ItemCallback<ArticleViewItem> {
        @Override
        public boolean areItemsTheSame(ArticleViewItem oldVo, ArticleViewItem newVo) {
            return oldVo.isSameItem(newVo);
        }

        @Override
        public boolean areContentsTheSame(ArticleViewItem oldVo, ArticleViewItem newVo) {
            return oldVo.isSameContents(newVo);
        }
    }
}
