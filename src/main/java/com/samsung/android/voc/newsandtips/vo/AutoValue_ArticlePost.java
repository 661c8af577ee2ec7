/*
 * Holds one article post as an immutable value of sixteen properties, with a mutable Builder and a
 * Gson TypeAdapter around it. Parsing goes through GsonTypeAdapter.read, which feeds each
 * recognised key into a fresh Builder and finishes with build(). build() requires id alone and
 * hands every value by position to the constructor. toBuilder() seeds a Builder from an existing
 * post, so a caller can alter a few properties and build a new value while the first stays
 * unchanged. equals and hashCode span all sixteen properties, and write produces exactly the keys
 * read understands, so writing then reading a post gives back an equal one.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import unnamed.ArticlePostBuilder;

/** The value type of ArticlePost: its properties, equality over all of them, and its builder. */
final class AutoValue_ArticlePost extends ArticlePost {
    /**
     * Primitive in the value, boxed in the Builder: a post always has an id, a builder may not
     * yet.
     */
    private final long id;
    private final String contentType;
    private final String type;
    private final String typeDisplayName;
    private final String content;
    private final String createDateTime;
    private final String endDateTime;
    private final String title;
    private final String summary;
    private final String thumbnail;
    private final String url;
    private final String viewType;
    /**
     * like, likeCount and favorite are boxed, so null records that the JSON left the value out or
     * sent null, separate from false or 0.
     */
    private final Boolean like;
    private final Long likeCount;
    private final String selection;
    private final Boolean favorite;

    /**
     * The parameter order differs from ArticleBanner's, with typeDisplayName right after type and
     * selection near the end, so argument lists must not be copied between the two. build() calls
     * this by position, and runs of String parameters let a swap compile silently.
     */
    AutoValue_ArticlePost(long id, String contentType, String type, String typeDisplayName, String content, String createDateTime, String endDateTime, String title, String summary, String thumbnail, String url, String viewType, Boolean like, Long likeCount, String selection, Boolean favorite) {
        this.id = id;
        this.contentType = contentType;
        this.type = type;
        this.typeDisplayName = typeDisplayName;
        this.content = content;
        this.createDateTime = createDateTime;
        this.endDateTime = endDateTime;
        this.title = title;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.url = url;
        this.viewType = viewType;
        this.like = like;
        this.likeCount = likeCount;
        this.selection = selection;
        this.favorite = favorite;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String typeDisplayName() {
        return typeDisplayName;
    }

    @Override
    public String content() {
        return content;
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
    public String title() {
        return title;
    }

    @Override
    public String summary() {
        return summary;
    }

    @Override
    public String thumbnail() {
        return thumbnail;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String viewType() {
        return viewType;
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
    public String selection() {
        return selection;
    }

    @Override
    public Boolean favorite() {
        return favorite;
    }

    /**
     * Any ArticlePost qualifies, not just this class, since the other side is read through its
     * accessors. id is compared with ==, and the other fifteen with Objects.equals, under which
     * two nulls are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArticlePost)) {
            return false;
        }
        ArticlePost that = (ArticlePost) o;
        return this.id == that.id()
                && Objects.equals(this.contentType, that.contentType())
                && Objects.equals(this.type, that.type())
                && Objects.equals(this.typeDisplayName, that.typeDisplayName())
                && Objects.equals(this.content, that.content())
                && Objects.equals(this.createDateTime, that.createDateTime())
                && Objects.equals(this.endDateTime, that.endDateTime())
                && Objects.equals(this.title, that.title())
                && Objects.equals(this.summary, that.summary())
                && Objects.equals(this.thumbnail, that.thumbnail())
                && Objects.equals(this.url, that.url())
                && Objects.equals(this.viewType, that.viewType())
                && Objects.equals(this.like, that.like())
                && Objects.equals(this.likeCount, that.likeCount())
                && Objects.equals(this.selection, that.selection())
                && Objects.equals(this.favorite, that.favorite());
    }

    /**
     * Covers the same sixteen properties as equals, with id boxed by Objects.hash, keeping equal
     * posts at equal hashes. The two property lists have to change together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, contentType, type, typeDisplayName, content, createDateTime, endDateTime, title, summary, thumbnail, url, viewType, like, likeCount, selection, favorite);
    }

    /**
     * Names each property and prints nulls as "null"; long strings such as content are printed
     * whole.
     */
    @Override
    public String toString() {
        return "ArticlePost{"
                + "id=" + id
                + ", contentType=" + contentType
                + ", type=" + type
                + ", typeDisplayName=" + typeDisplayName
                + ", content=" + content
                + ", createDateTime=" + createDateTime
                + ", endDateTime=" + endDateTime
                + ", title=" + title
                + ", summary=" + summary
                + ", thumbnail=" + thumbnail
                + ", url=" + url
                + ", viewType=" + viewType
                + ", like=" + like
                + ", likeCount=" + likeCount
                + ", selection=" + selection
                + ", favorite=" + favorite
                + "}";
    }

    /**
     * The returned Builder already carries all sixteen properties, id included, so build() on it
     * at once gives a post equal to this one. Changing the builder leaves this post as it was.
     */
    @Override
    public ArticlePostBuilder toBuilder() {
        return new Builder(this);
    }

    /**
     * Each setter overwrites one property and returns this. Since build() copies the fields into a
     * new post, the builder can be changed and built again without altering posts already built.
     */
    static final class Builder extends ArticlePostBuilder {
        /**
         * Null until setId is called; build() rejects a builder still in that state.
         */
        private Long id;
        private String contentType;
        private String type;
        private String typeDisplayName;
        private String content;
        private String createDateTime;
        private String endDateTime;
        private String title;
        private String summary;
        private String thumbnail;
        private String url;
        private String viewType;
        private Boolean like;
        private Long likeCount;
        private String selection;
        private Boolean favorite;

        /**
         * Starts with every property null, id too, so setId is needed before build().
         */
        Builder() {
        }

        /**
         * Reads through the accessors, so any ArticlePost can seed it. id arrives as a primitive
         * and is boxed, so it is never null.
         */
        Builder(ArticlePost source) {
            this.id = source.id();
            this.contentType = source.contentType();
            this.type = source.type();
            this.typeDisplayName = source.typeDisplayName();
            this.content = source.content();
            this.createDateTime = source.createDateTime();
            this.endDateTime = source.endDateTime();
            this.title = source.title();
            this.summary = source.summary();
            this.thumbnail = source.thumbnail();
            this.url = source.url();
            this.viewType = source.viewType();
            this.like = source.like();
            this.likeCount = source.likeCount();
            this.selection = source.selection();
            this.favorite = source.favorite();
        }

        /**
         * read hands in a Long from Gson, unboxed here to long. It is never null because read
         * skips null values before the switch.
         */
        @Override
        public ArticlePostBuilder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public ArticlePostBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public ArticlePostBuilder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public ArticlePostBuilder setTypeDisplayName(String typeDisplayName) {
            this.typeDisplayName = typeDisplayName;
            return this;
        }

        @Override
        public ArticlePostBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ArticlePostBuilder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        @Override
        public ArticlePostBuilder setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
            return this;
        }

        @Override
        public ArticlePostBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ArticlePostBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public ArticlePostBuilder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        @Override
        public ArticlePostBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ArticlePostBuilder setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        @Override
        public ArticlePostBuilder setLike(Boolean like) {
            this.like = like;
            return this;
        }

        @Override
        public ArticlePostBuilder setLikeCount(Long likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        @Override
        public ArticlePostBuilder setSelection(String selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public ArticlePostBuilder setFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        /**
         * id is the sole required property. new Builder().setSelection("x").build() throws
         * IllegalStateException, while new Builder().setId(7).setSelection("x").build() gives a
         * post with id 7, selection "x" and the other fourteen properties null.
         */
        @Override
        public ArticlePost build() {
            if (id == null) {
                throw new IllegalStateException("Missing required properties: id");
            }
            return new AutoValue_ArticlePost(id, contentType, type, typeDisplayName, content, createDateTime, endDateTime, title, summary, thumbnail, url, viewType, like, likeCount, selection, favorite);
        }
    }

    /** Maps ArticlePost to and from a flat JSON object, one key a property. */
    public static final class GsonTypeAdapter extends TypeAdapter<ArticlePost> {
        /**
         * Source of the Long, String and Boolean adapters, fetched again for each property read or
         * written.
         */
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns null for a JSON null; any other token must start an object, or beginObject
         * throws. A fresh Builder collects the properties, so keys missing from the JSON leave
         * their properties null.
         */
        @Override
        public ArticlePost read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Builder builder = new Builder();
            // Key order is free. A key seen twice runs its setter twice, so its last value wins.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // The null is consumed and the key passed over, so the property stays unset. An id
                // sent as null therefore fails in build() exactly like an absent id.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "id":
                        builder.setId(gson.getAdapter(Long.class).read(jsonReader));
                        break;
                    case "contentType":
                        builder.setContentType(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "type":
                        builder.setType(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "typeDisplayName":
                        builder.setTypeDisplayName(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "content":
                        builder.setContent(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "createDateTime":
                        builder.setCreateDateTime(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "endDateTime":
                        builder.setEndDateTime(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "title":
                        builder.setTitle(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "summary":
                        builder.setSummary(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "thumbnail":
                        builder.setThumbnail(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "url":
                        builder.setUrl(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "viewType":
                        builder.setViewType(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "like":
                        builder.setLike(gson.getAdapter(Boolean.class).read(jsonReader));
                        break;
                    case "likeCount":
                        builder.setLikeCount(gson.getAdapter(Long.class).read(jsonReader));
                        break;
                    case "selection":
                        builder.setSelection(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    // The server sends the favorite flag as "bookmark", as it does for the for-you rows.
                    case "bookmark":
                        builder.setFavorite(gson.getAdapter(Boolean.class).read(jsonReader));
                        break;
                    // Unrecognised keys are skipped with their whole value, nested content
                    // included, so added fields do not break parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Throws IllegalStateException if no non-null id was read.
            return builder.build();
        }

        /**
         * A null post becomes a JSON null. Otherwise all sixteen keys are written, nulls too.
         * Gson's built-in adapters write those as JSON null, and the JsonWriter's serializeNulls
         * setting decides whether such pairs show up in the output.
         */
        @Override
        public void write(JsonWriter jsonWriter, ArticlePost object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id() is boxed to Long and so is never null here.
            gson.getAdapter(Long.class).write(jsonWriter, object.id());
            jsonWriter.name("contentType");
            gson.getAdapter(String.class).write(jsonWriter, object.contentType());
            jsonWriter.name("type");
            gson.getAdapter(String.class).write(jsonWriter, object.type());
            jsonWriter.name("typeDisplayName");
            gson.getAdapter(String.class).write(jsonWriter, object.typeDisplayName());
            jsonWriter.name("content");
            gson.getAdapter(String.class).write(jsonWriter, object.content());
            jsonWriter.name("createDateTime");
            gson.getAdapter(String.class).write(jsonWriter, object.createDateTime());
            jsonWriter.name("endDateTime");
            gson.getAdapter(String.class).write(jsonWriter, object.endDateTime());
            jsonWriter.name("title");
            gson.getAdapter(String.class).write(jsonWriter, object.title());
            jsonWriter.name("summary");
            gson.getAdapter(String.class).write(jsonWriter, object.summary());
            jsonWriter.name("thumbnail");
            gson.getAdapter(String.class).write(jsonWriter, object.thumbnail());
            jsonWriter.name("url");
            gson.getAdapter(String.class).write(jsonWriter, object.url());
            jsonWriter.name("viewType");
            gson.getAdapter(String.class).write(jsonWriter, object.viewType());
            jsonWriter.name("like");
            gson.getAdapter(Boolean.class).write(jsonWriter, object.like());
            jsonWriter.name("likeCount");
            gson.getAdapter(Long.class).write(jsonWriter, object.likeCount());
            jsonWriter.name("selection");
            gson.getAdapter(String.class).write(jsonWriter, object.selection());
            // Uses the same key that read maps to favorite, so a written post reads back as an
            // equal one.
            jsonWriter.name("bookmark");
            gson.getAdapter(Boolean.class).write(jsonWriter, object.favorite());
            jsonWriter.endObject();
        }
    }
}
