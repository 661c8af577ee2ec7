/*
 * Immutable value for a favorite click event, holding an article post and an enabled flag, with
 * equality, hashing and a readable string all built from those two fields.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

final class AutoValue_FavoriteEvent_Ui_FavoriteClick extends FavoriteEvent.Ui.FavoriteClick {
    private final boolean enabled;
    private final ArticlePost post;

    /**
     * A null post is rejected with NullPointerException, so equals and hashCode can dereference
     * post without checking it.
     */
    AutoValue_FavoriteEvent_Ui_FavoriteClick(ArticlePost articlePost, boolean enabled) {
        if (articlePost != null) {
            this.post = articlePost;
            this.enabled = enabled;
            return;
        }
        throw new NullPointerException("Null post");
    }

    public ArticlePost post() {
        return this.post;
    }

    public boolean enabled() {
        return this.enabled;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FavoriteClick{post=");
        stringBuilder.append(this.post);
        stringBuilder.append(", enabled=");
        stringBuilder.append(this.enabled);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        // Accepts any FavoriteClick, not only this class, so two instances are equal whenever
        // their post and enabled values match.
        if (!(obj instanceof FavoriteEvent.Ui.FavoriteClick)) {
            return false;
        }
        FavoriteEvent.Ui.FavoriteClick favoriteClick = (FavoriteEvent.Ui.FavoriteClick) obj;
        if (!(this.post.equals(favoriteClick.post()) && this.enabled == favoriteClick.enabled())) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        int enabledHash;
        int hashCode = this.post.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        if (this.enabled) {
            enabledHash = 1231;
        } else {
            enabledHash = 1237;
        }
        // The post hash is XORed with the multiplier and then multiplied, wrapping on int
        // overflow, and the flag hash is XORed in last, so flipping enabled changes only the low
        // bits of the result.
        return ((hashCode ^ 1000003) * 1000003) ^ enabledHash;
    }
}
