/*
 * Declares the chained setters from which an ArticlePost is assembled: each returns the builder so
 * calls chain, ending in build(), which a concrete subclass implements. Unlike the banner and
 * for-you builders it also takes a type display name beside the type string.
 */
package unnamed;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

/** The builder of ArticlePost's value type: one setter a property, then build(). */
public abstract class ArticlePostBuilder {
    public abstract ArticlePostBuilder setId(long id);
    public abstract ArticlePostBuilder setContentType(String contentType);
    public abstract ArticlePostBuilder setType(String type);
    public abstract ArticlePostBuilder setTypeDisplayName(String typeDisplayName);
    public abstract ArticlePostBuilder setContent(String content);
    public abstract ArticlePostBuilder setCreateDateTime(String createDateTime);
    public abstract ArticlePostBuilder setEndDateTime(String endDateTime);
    public abstract ArticlePostBuilder setTitle(String title);
    public abstract ArticlePostBuilder setSummary(String summary);
    public abstract ArticlePostBuilder setThumbnail(String thumbnail);
    public abstract ArticlePostBuilder setUrl(String url);
    public abstract ArticlePostBuilder setViewType(String viewType);
    /**
     * like and likeCount are boxed, so null can be passed where the primitive id cannot.
     */
    public abstract ArticlePostBuilder setLike(Boolean like);
    public abstract ArticlePostBuilder setLikeCount(Long likeCount);
    public abstract ArticlePostBuilder setSelection(String selection);
    public abstract ArticlePostBuilder setFavorite(Boolean favorite);

    public abstract ArticlePost build();
}
