package com.samsung.android.voc.newsandtips.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.samsung.android.voc.newsandtips.vo.Article;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lets the diff run off the main thread. oldList and newList must be assigned before call() and
 * must not change while it runs.
 */
public class ArticleViewTypeDiffCallable implements Callable<DiffUtil.DiffResult> {
    List<? extends Article.View> oldList, newList;

    @Override
    public DiffUtil.DiffResult call() throws Exception {
        return DiffUtil.calculateDiff(new ArticlePostDiffCallback(oldList, newList));
    }

    @Deprecated
    static class ArticlePostDiffCallback extends DiffUtil.Callback {
        List<? extends Article.View> oldList, newList;

        ArticlePostDiffCallback(List<? extends Article.View> oldList, List<? extends Article.View> newList) {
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
            Article.View oldVo = oldList.get(oldItemPosition);
            Article.View newVo = newList.get(newItemPosition);
            return oldVo.isSameItem(newVo);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Article.View oldVo = oldList.get(oldItemPosition);
            Article.View newVo = newList.get(newItemPosition);
            return oldVo.isSameContents(newVo);
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Guards against positions outside either list. A null payload makes the adapter
            // rebind the whole item.
            if (oldList.size() <= oldItemPosition || newList.size() <= newItemPosition)
                return null;

            Article.View oldVo = oldList.get(oldItemPosition);
            Article.View newVo = newList.get(newItemPosition);
            return oldVo.getPayload(newVo);
        }
    }

    /**
     * Item-based form of the same comparisons, for list differs that compare items directly.
     */
    static class ArticleViewTypeDiffCallback extends DiffUtil.ItemCallback<Article.View> {
        @Override
        public boolean areItemsTheSame(Article.View oldVo, Article.View newVo) {
            return oldVo.isSameItem(newVo);
        }

        @Override
        public boolean areContentsTheSame(Article.View oldVo, Article.View newVo) {
            return oldVo.isSameContents(newVo);
        }
    }
}
