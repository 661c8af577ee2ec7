/*
 * Declares the chained setters from which an ArticleBanner is assembled: each abstract setter
 * returns the builder itself, so a caller sets the fields one call after another and ends with
 * build(), whose body a concrete subclass supplies. The id takes a primitive long and so cannot be
 * passed as null.
 */
package unnamed;

import com.samsung.android.voc.newsandtips.vo.ArticleBanner;

/** The builder of ArticleBanner's value type: one setter a property, then build(). */
public abstract class ArticleBannerBuilder {
    public abstract ArticleBannerBuilder setId(long id);
    public abstract ArticleBannerBuilder setContentType(String contentType);
    public abstract ArticleBannerBuilder setType(String type);
    public abstract ArticleBannerBuilder setBannerURL(String bannerURL);
    public abstract ArticleBannerBuilder setContent(String content);
    public abstract ArticleBannerBuilder setSelection(String selection);
    public abstract ArticleBannerBuilder setCreateDateTime(String createDateTime);
    public abstract ArticleBannerBuilder setEndDateTime(String endDateTime);
    public abstract ArticleBannerBuilder setViewType(String viewType);
    public abstract ArticleBannerBuilder setTitle(String title);
    public abstract ArticleBannerBuilder setSummary(String summary);
    public abstract ArticleBannerBuilder setThumbnail(String thumbnail);
    public abstract ArticleBannerBuilder setUrl(String url);
    /**
     * The like, likeCount and favorite values are boxed, so a banner can be given null for any of
     * them, which the primitive id cannot take.
     */
    public abstract ArticleBannerBuilder setLike(Boolean like);
    public abstract ArticleBannerBuilder setLikeCount(Long likeCount);
    public abstract ArticleBannerBuilder setFavorite(Boolean favorite);

    public abstract ArticleBanner build();
}
