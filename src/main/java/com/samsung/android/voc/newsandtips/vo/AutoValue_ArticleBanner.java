/*
 * Holds one article banner as an immutable value of sixteen properties, together with a mutable
 * Builder and a Gson TypeAdapter. JSON enters through GsonTypeAdapter.read, which fills a fresh
 * Builder key by key and then calls build(). build() demands only id and passes all sixteen values
 * by position to the constructor. toBuilder() runs the other way: it seeds a Builder from an
 * existing value, so a caller can change some properties and build a new value while the original
 * stays as it was. equals and hashCode cover every property, and write emits the same keys read
 * accepts, so a value survives a write-then-read round trip as an equal value.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import unnamed.ArticleBannerBuilder;

/** The value type of ArticleBanner: its properties, equality over all of them, and its builder. */
final class AutoValue_ArticleBanner extends ArticleBanner {
    /**
     * Primitive here but boxed in the Builder, so every built value has an id while a builder can
     * still lack one.
     */
    private final long id;
    private final String contentType;
    private final String type;
    private final String bannerURL;
    private final String content;
    private final String selection;
    private final String createDateTime;
    private final String endDateTime;
    private final String viewType;
    private final String title;
    private final String summary;
    private final String thumbnail;
    private final String url;
    /**
     * like, likeCount and favorite are boxed, so null marks a value the JSON omitted or sent as
     * null, kept apart from false or 0.
     */
    private final Boolean like;
    private final Long likeCount;
    private final Boolean favorite;

    /**
     * build() passes its arguments by position, and twelve String parameters sit in a row, so a
     * swapped pair still compiles. A new property has to go in the same place here, in build(), in
     * both Builder constructors and in both adapter methods.
     */
    AutoValue_ArticleBanner(long id, String contentType, String type, String bannerURL, String content, String selection, String createDateTime, String endDateTime, String viewType, String title, String summary, String thumbnail, String url, Boolean like, Long likeCount, Boolean favorite) {
        this.id = id;
        this.contentType = contentType;
        this.type = type;
        this.bannerURL = bannerURL;
        this.content = content;
        this.selection = selection;
        this.createDateTime = createDateTime;
        this.endDateTime = endDateTime;
        this.viewType = viewType;
        this.title = title;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.url = url;
        this.like = like;
        this.likeCount = likeCount;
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
    public String bannerURL() {
        return bannerURL;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public String selection() {
        return selection;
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
    public String viewType() {
        return viewType;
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
    public Boolean like() {
        return like;
    }

    @Override
    public Long likeCount() {
        return likeCount;
    }

    @Override
    public Boolean favorite() {
        return favorite;
    }

    /**
     * Accepts any ArticleBanner, not only this class, and reads the other side through its
     * accessors, so a different implementation holding the same values compares equal. id is
     * compared with == because it is primitive. The rest go through Objects.equals, where two
     * nulls match and null never equals a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArticleBanner)) {
            return false;
        }
        ArticleBanner that = (ArticleBanner) o;
        return this.id == that.id()
                && Objects.equals(this.contentType, that.contentType())
                && Objects.equals(this.type, that.type())
                && Objects.equals(this.bannerURL, that.bannerURL())
                && Objects.equals(this.content, that.content())
                && Objects.equals(this.selection, that.selection())
                && Objects.equals(this.createDateTime, that.createDateTime())
                && Objects.equals(this.endDateTime, that.endDateTime())
                && Objects.equals(this.viewType, that.viewType())
                && Objects.equals(this.title, that.title())
                && Objects.equals(this.summary, that.summary())
                && Objects.equals(this.thumbnail, that.thumbnail())
                && Objects.equals(this.url, that.url())
                && Objects.equals(this.like, that.like())
                && Objects.equals(this.likeCount, that.likeCount())
                && Objects.equals(this.favorite, that.favorite());
    }

    /**
     * Hashes the same sixteen values that equals compares, with id boxed by Objects.hash, so equal
     * values get equal hashes. A property added to one of the two lists must be added to the
     * other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, contentType, type, bannerURL, content, selection, createDateTime, endDateTime, viewType, title, summary, thumbnail, url, like, likeCount, favorite);
    }

    /**
     * Lists every property by name, printing null ones as "null"; strings such as content appear
     * in full.
     */
    @Override
    public String toString() {
        return "ArticleBanner{"
                + "id=" + id
                + ", contentType=" + contentType
                + ", type=" + type
                + ", bannerURL=" + bannerURL
                + ", content=" + content
                + ", selection=" + selection
                + ", createDateTime=" + createDateTime
                + ", endDateTime=" + endDateTime
                + ", viewType=" + viewType
                + ", title=" + title
                + ", summary=" + summary
                + ", thumbnail=" + thumbnail
                + ", url=" + url
                + ", like=" + like
                + ", likeCount=" + likeCount
                + ", favorite=" + favorite
                + "}";
    }

    /**
     * The new Builder starts with all sixteen properties, id included, so calling build() on it
     * right away gives a value equal to this one. Setters on the builder never touch this
     * instance.
     */
    @Override
    public ArticleBannerBuilder toBuilder() {
        return new Builder(this);
    }

    /**
     * Setters store the value and return this for chaining. build() copies the fields into a new
     * value, so one builder can be changed and built again without affecting values built earlier.
     */
    static final class Builder extends ArticleBannerBuilder {
        /**
         * Boxed so that null can mean setId was never called; build() checks exactly that.
         */
        private Long id;
        private String contentType;
        private String type;
        private String bannerURL;
        private String content;
        private String selection;
        private String createDateTime;
        private String endDateTime;
        private String viewType;
        private String title;
        private String summary;
        private String thumbnail;
        private String url;
        private Boolean like;
        private Long likeCount;
        private Boolean favorite;

        /**
         * Leaves every property null, id too, so setId must come before build().
         */
        Builder() {
        }

        /**
         * Copies through the accessors, so it works for any ArticleBanner. id is boxed on the way
         * in and is therefore non-null.
         */
        Builder(ArticleBanner source) {
            this.id = source.id();
            this.contentType = source.contentType();
            this.type = source.type();
            this.bannerURL = source.bannerURL();
            this.content = source.content();
            this.selection = source.selection();
            this.createDateTime = source.createDateTime();
            this.endDateTime = source.endDateTime();
            this.viewType = source.viewType();
            this.title = source.title();
            this.summary = source.summary();
            this.thumbnail = source.thumbnail();
            this.url = source.url();
            this.like = source.like();
            this.likeCount = source.likeCount();
            this.favorite = source.favorite();
        }

        /**
         * read passes a Long from Gson here, which unboxes to long. That cannot hit null because
         * read skips null values before reaching the switch.
         */
        @Override
        public ArticleBannerBuilder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public ArticleBannerBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public ArticleBannerBuilder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public ArticleBannerBuilder setBannerURL(String bannerURL) {
            this.bannerURL = bannerURL;
            return this;
        }

        @Override
        public ArticleBannerBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ArticleBannerBuilder setSelection(String selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public ArticleBannerBuilder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        @Override
        public ArticleBannerBuilder setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
            return this;
        }

        @Override
        public ArticleBannerBuilder setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        @Override
        public ArticleBannerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ArticleBannerBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public ArticleBannerBuilder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        @Override
        public ArticleBannerBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ArticleBannerBuilder setLike(Boolean like) {
            this.like = like;
            return this;
        }

        @Override
        public ArticleBannerBuilder setLikeCount(Long likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        @Override
        public ArticleBannerBuilder setFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        /**
         * Only id is required; the other fifteen may stay null. For example, new
         * Builder().setTitle("a").build() throws IllegalStateException, while new
         * Builder().setId(5).build() gives a value with id 5 and every other property null.
         */
        @Override
        public ArticleBanner build() {
            if (id == null) {
                throw new IllegalStateException("Missing required properties: id");
            }
            return new AutoValue_ArticleBanner(id, contentType, type, bannerURL, content, selection, createDateTime, endDateTime, viewType, title, summary, thumbnail, url, like, likeCount, favorite);
        }
    }

    /** Maps ArticleBanner to and from a flat JSON object, one key a property. */
    public static final class GsonTypeAdapter extends TypeAdapter<ArticleBanner> {
        /**
         * Supplies the Long, String and Boolean adapters, looked up again for each property read
         * or written.
         */
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * A JSON null yields a null result; any other token must open an object, or beginObject
         * throws. Each property then lands in a fresh Builder, so a key absent from the JSON ends
         * up null in the value.
         */
        @Override
        public ArticleBanner read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Builder builder = new Builder();
            // Keys may come in any order. A repeated key calls its setter again, so the last
            // occurrence wins.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A null value is consumed and its key ignored, leaving the property unset. For id
                // this means {"id":null} fails in build() just as a missing id does.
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
                    case "bannerURL":
                        builder.setBannerURL(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "content":
                        builder.setContent(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "selection":
                        builder.setSelection(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "createDateTime":
                        builder.setCreateDateTime(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "endDateTime":
                        builder.setEndDateTime(gson.getAdapter(String.class).read(jsonReader));
                        break;
                    case "viewType":
                        builder.setViewType(gson.getAdapter(String.class).read(jsonReader));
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
                    case "like":
                        builder.setLike(gson.getAdapter(Boolean.class).read(jsonReader));
                        break;
                    case "likeCount":
                        builder.setLikeCount(gson.getAdapter(Long.class).read(jsonReader));
                        break;
                    // The server sends the favorite flag as "bookmark", as it does for the for-you rows.
                    case "bookmark":
                        builder.setFavorite(gson.getAdapter(Boolean.class).read(jsonReader));
                        break;
                    // Any other key is dropped together with its whole value, nested arrays and
                    // objects included, so extra fields do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Throws IllegalStateException when no non-null id was read.
            return builder.build();
        }

        /**
         * A null banner is written as a JSON null. Otherwise all sixteen keys are written, null
         * properties included. Gson's built-in adapters emit those as JSON null, and whether such
         * a pair then appears in the output depends on the JsonWriter's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, ArticleBanner object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id() is boxed to Long for the adapter and is never null.
            gson.getAdapter(Long.class).write(jsonWriter, object.id());
            jsonWriter.name("contentType");
            gson.getAdapter(String.class).write(jsonWriter, object.contentType());
            jsonWriter.name("type");
            gson.getAdapter(String.class).write(jsonWriter, object.type());
            jsonWriter.name("bannerURL");
            gson.getAdapter(String.class).write(jsonWriter, object.bannerURL());
            jsonWriter.name("content");
            gson.getAdapter(String.class).write(jsonWriter, object.content());
            jsonWriter.name("selection");
            gson.getAdapter(String.class).write(jsonWriter, object.selection());
            jsonWriter.name("createDateTime");
            gson.getAdapter(String.class).write(jsonWriter, object.createDateTime());
            jsonWriter.name("endDateTime");
            gson.getAdapter(String.class).write(jsonWriter, object.endDateTime());
            jsonWriter.name("viewType");
            gson.getAdapter(String.class).write(jsonWriter, object.viewType());
            jsonWriter.name("title");
            gson.getAdapter(String.class).write(jsonWriter, object.title());
            jsonWriter.name("summary");
            gson.getAdapter(String.class).write(jsonWriter, object.summary());
            jsonWriter.name("thumbnail");
            gson.getAdapter(String.class).write(jsonWriter, object.thumbnail());
            jsonWriter.name("url");
            gson.getAdapter(String.class).write(jsonWriter, object.url());
            jsonWriter.name("like");
            gson.getAdapter(Boolean.class).write(jsonWriter, object.like());
            jsonWriter.name("likeCount");
            gson.getAdapter(Long.class).write(jsonWriter, object.likeCount());
            // favorite goes out under the key read takes it from, so writing a value and reading
            // it back gives an equal value.
            jsonWriter.name("bookmark");
            gson.getAdapter(Boolean.class).write(jsonWriter, object.favorite());
            jsonWriter.endObject();
        }
    }
}
