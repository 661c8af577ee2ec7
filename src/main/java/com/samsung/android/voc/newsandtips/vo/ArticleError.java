/*
 * Wraps an HTTP error so it can sit in the article list as its own view item, with view type 4.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import com.samsung.android.voc.api.VocHttpException;
import unnamed.ArticleViewItem;

@Keep
public class ArticleError implements ArticleViewItem {
    private VocHttpException exception;

    public ArticleError(VocHttpException exception) {
        this.exception = exception;
    }

    public VocHttpException getError() {
        return this.exception;
    }

    @Override
    public int getArticleViewType() {
        return 4;
    }

    /**
     * Any two errors count as the same item, so the list treats them as one slot.
     */
    @Override
    public boolean isSameItem(ArticleViewItem other) {
        if (other instanceof ArticleError) {
            return true;
        }
        return false;
    }

    /**
     * Contents match only when both wrap the very same exception object; two separate exceptions
     * with identical messages still differ.
     */
    @Override
    public boolean isSameContents(ArticleViewItem other) {
        if (other instanceof ArticleError) {
            ArticleError obj = (ArticleError) other;
            if (obj.exception == exception) {
                return true;
            }
            return false;
        }
        return false;
    }

    public Object getPayload(ArticleViewItem other) {
        return null;
    }
}
