/*
 * Stores seventeen article properties in final fields set once by the constructor, so an
 * instance's references never change after creation. Comparison goes through the other object's
 * accessors, so it matches any ArticleForyou implementation with equal values. To change a value,
 * toBuilder copies every property into a Builder whose chained setters overwrite them. build then
 * creates a new AutoValue_ArticleForyou after checking that id was set.
 */
package com.samsung.android.voc.newsandtips.vo;

import java.util.Objects;

import unnamed.ArticleForyouBuilder;

/** The value type of ArticleForyou: its properties, equality over all of them, and its builder. */
abstract class $AutoValue_ArticleForyou extends ArticleForyou {
    /**
     * id is the only primitive property, so it can never be null; the other sixteen are references
     * that accept null throughout.
     */
    private final long id;
    private final String title;
    private final String summary;
    private final String content;
    private final String contentType;
    private final String viewType;
    private final String type;
    private final String url;
    private final String thumbnail;
    private final String createDateTime;
    private final String endDateTime;
    private final String bannerURL;
    /**
     * favorite and like are boxed, so null is kept as its own state, distinct from false, through
     * equals, hashCode and the builder.
     */
    private final Boolean favorite;
    private final Boolean like;
    /**
     * likeCount is a boxed Long, unlike id, so an absent count stays null instead of becoming 0.
     */
    private final Long likeCount;
    private final String voiceAssistance;
    private final String selection;

    /**
     * Parameters are positional and include long runs of Strings, so swapping two of them still
     * compiles; nothing here checks for null.
     */
    $AutoValue_ArticleForyou(long id, String title, String summary, String content, String contentType, String viewType, String type, String url, String thumbnail, String createDateTime, String endDateTime, String bannerURL, Boolean favorite, Boolean like, Long likeCount, String voiceAssistance, String selection) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.contentType = contentType;
        this.viewType = viewType;
        this.type = type;
        this.url = url;
        this.thumbnail = thumbnail;
        this.createDateTime = createDateTime;
        this.endDateTime = endDateTime;
        this.bannerURL = bannerURL;
        this.favorite = favorite;
        this.like = like;
        this.likeCount = likeCount;
        this.voiceAssistance = voiceAssistance;
        this.selection = selection;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String summary() {
        return summary;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public String viewType() {
        return viewType;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String thumbnail() {
        return thumbnail;
    }

    @Override
    public String createDateTime() {
        return createDateTime;
    }

    @Override
    public String endDateTime() {
        return endDateTime;
    }

    @Override
    public String bannerURL() {
        return bannerURL;
    }

    @Override
    public Boolean favorite() {
        return favorite;
    }

    @Override
    public Boolean like() {
        return like;
    }

    @Override
    public Long likeCount() {
        return likeCount;
    }

    @Override
    public String voiceAssistance() {
        return voiceAssistance;
    }

    @Override
    public String selection() {
        return selection;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns at once and skips the seventeen comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) is false. A different ArticleForyou
        // implementation still passes and is compared by its accessors.
        if (!(o instanceof ArticleForyou)) {
            return false;
        }
        ArticleForyou that = (ArticleForyou) o;
        // id uses ==, and the rest use Objects.equals, where two nulls match and a null against a
        // value does not. E.g. two articles with id 5 and everything else equal compare equal, but
        // one with like null and one with like false do not.
        return this.id == that.id()
                && Objects.equals(this.title, that.title())
                && Objects.equals(this.summary, that.summary())
                && Objects.equals(this.content, that.content())
                && Objects.equals(this.contentType, that.contentType())
                && Objects.equals(this.viewType, that.viewType())
                && Objects.equals(this.type, that.type())
                && Objects.equals(this.url, that.url())
                && Objects.equals(this.thumbnail, that.thumbnail())
                && Objects.equals(this.createDateTime, that.createDateTime())
                && Objects.equals(this.endDateTime, that.endDateTime())
                && Objects.equals(this.bannerURL, that.bannerURL())
                && Objects.equals(this.favorite, that.favorite())
                && Objects.equals(this.like, that.like())
                && Objects.equals(this.likeCount, that.likeCount())
                && Objects.equals(this.voiceAssistance, that.voiceAssistance())
                && Objects.equals(this.selection, that.selection());
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes id and folds all seventeen values in field order, with null counting
        // as 0, so objects equal under equals hash alike.
        return Objects.hash(id, title, summary, content, contentType, viewType, type, url, thumbnail, createDateTime, endDateTime, bannerURL, favorite, like, likeCount, voiceAssistance, selection);
    }

    @Override
    public String toString() {
        // Every property is printed, nulls as "null", e.g. ArticleForyou{id=5, title=null, ...};
        // long content appears in full.
        return "ArticleForyou{"
                + "id=" + id
                + ", title=" + title
                + ", summary=" + summary
                + ", content=" + content
                + ", contentType=" + contentType
                + ", viewType=" + viewType
                + ", type=" + type
                + ", url=" + url
                + ", thumbnail=" + thumbnail
                + ", createDateTime=" + createDateTime
                + ", endDateTime=" + endDateTime
                + ", bannerURL=" + bannerURL
                + ", favorite=" + favorite
                + ", like=" + like
                + ", likeCount=" + likeCount
                + ", voiceAssistance=" + voiceAssistance
                + ", selection=" + selection
                + "}";
    }

    @Override
    public ArticleForyouBuilder toBuilder() {
        // The builder starts as a copy of this value, so its setters and build produce a new
        // object and leave this one untouched.
        return new Builder(this);
    }

    static final class Builder extends ArticleForyouBuilder {
        /**
         * Boxed here, unlike the value's primitive id, so null can mean "not set yet" for build's
         * check.
         */
        private Long id;
        private String title;
        private String summary;
        private String content;
        private String contentType;
        private String viewType;
        private String type;
        private String url;
        private String thumbnail;
        private String createDateTime;
        private String endDateTime;
        private String bannerURL;
        private Boolean favorite;
        private Boolean like;
        private Long likeCount;
        private String voiceAssistance;
        private String selection;

        /**
         * Every property starts null, including id, so build fails until setId is called.
         */
        Builder() {
        }

        /**
         * Reads each accessor; id is autoboxed, so a builder made from an existing value already
         * passes build's id check.
         */
        Builder(ArticleForyou source) {
            this.id = source.id();
            this.title = source.title();
            this.summary = source.summary();
            this.content = source.content();
            this.contentType = source.contentType();
            this.viewType = source.viewType();
            this.type = source.type();
            this.url = source.url();
            this.thumbnail = source.thumbnail();
            this.createDateTime = source.createDateTime();
            this.endDateTime = source.endDateTime();
            this.bannerURL = source.bannerURL();
            this.favorite = source.favorite();
            this.like = source.like();
            this.likeCount = source.likeCount();
            this.voiceAssistance = source.voiceAssistance();
            this.selection = source.selection();
        }

        /**
         * Each setter stores its argument, null included, and returns this builder so calls chain;
         * setting a property twice keeps the last value.
         */
        @Override
        public ArticleForyouBuilder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public ArticleForyouBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ArticleForyouBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public ArticleForyouBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ArticleForyouBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public ArticleForyouBuilder setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        @Override
        public ArticleForyouBuilder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public ArticleForyouBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ArticleForyouBuilder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        @Override
        public ArticleForyouBuilder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        @Override
        public ArticleForyouBuilder setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
            return this;
        }

        @Override
        public ArticleForyouBuilder setBannerURL(String bannerURL) {
            this.bannerURL = bannerURL;
            return this;
        }

        @Override
        public ArticleForyouBuilder setFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        @Override
        public ArticleForyouBuilder setLike(Boolean like) {
            this.like = like;
            return this;
        }

        @Override
        public ArticleForyouBuilder setLikeCount(Long likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        @Override
        public ArticleForyouBuilder setVoiceAssistance(String voiceAssistance) {
            this.voiceAssistance = voiceAssistance;
            return this;
        }

        @Override
        public ArticleForyouBuilder setSelection(String selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public ArticleForyou build() {
            // Only id is required. E.g. a new Builder given only setTitle throws
            // IllegalStateException here, while adding setId(0) lets build succeed with every
            // other property null.
            if (id == null) {
                throw new IllegalStateException("Missing required properties: id");
            }
            // id unboxes to long here. The builder keeps its values, so calling build again makes
            // another object with the same values.
            return new AutoValue_ArticleForyou(id, title, summary, content, contentType, viewType, type, url, thumbnail, createDateTime, endDateTime, bannerURL, favorite, like, likeCount, voiceAssistance, selection);
        }
    }
}
