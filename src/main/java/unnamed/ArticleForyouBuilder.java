/*
 * Declares the chained setters from which an ArticleForyou card is assembled: every setter returns
 * the builder, so calls chain and end with build(), implemented by a concrete subclass. Beyond the
 * fields a post has, it also takes a banner URL and a voice-assistance string.
 */
package unnamed;

import com.samsung.android.voc.newsandtips.vo.ArticleForyou;

/** The builder of ArticleForyou's value type: one setter a property, then build(). */
public abstract class ArticleForyouBuilder {
    public abstract ArticleForyouBuilder setId(long id);
    public abstract ArticleForyouBuilder setTitle(String title);
    public abstract ArticleForyouBuilder setSummary(String summary);
    public abstract ArticleForyouBuilder setContent(String content);
    public abstract ArticleForyouBuilder setContentType(String contentType);
    public abstract ArticleForyouBuilder setViewType(String viewType);
    public abstract ArticleForyouBuilder setType(String type);
    public abstract ArticleForyouBuilder setUrl(String url);
    public abstract ArticleForyouBuilder setThumbnail(String thumbnail);
    public abstract ArticleForyouBuilder setCreateDateTime(String createDateTime);
    public abstract ArticleForyouBuilder setEndDateTime(String endDateTime);
    public abstract ArticleForyouBuilder setBannerURL(String bannerURL);
    /**
     * favorite, like and likeCount are boxed types, so null can be passed for any of them, unlike
     * the primitive id.
     */
    public abstract ArticleForyouBuilder setFavorite(Boolean favorite);
    public abstract ArticleForyouBuilder setLike(Boolean like);
    public abstract ArticleForyouBuilder setLikeCount(Long likeCount);
    public abstract ArticleForyouBuilder setVoiceAssistance(String voiceAssistance);
    public abstract ArticleForyouBuilder setSelection(String selection);

    public abstract ArticleForyou build();
}
