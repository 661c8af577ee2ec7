/*
 * Holds the concrete immutable article value and a Gson adapter that turns it into JSON and back.
 * The constructor passes all seventeen values straight to the generated superclass.
 * GsonTypeAdapter.read fills an ArticleForyouBuilder member by member and calls build, while write
 * emits every member in a fixed order. Both directions share lazily fetched Gson adapters that are
 * cached in volatile fields of the adapter instance. The favorite value travels under the JSON key
 * "bookmark" in both directions, so output from write reads back into the same field.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.ArticleForyouBuilder;

/**
 * Adds no fields or behaviour of its own; storage, accessors, equality and the nested Builder all
 * come from $AutoValue_ArticleForyou.
 */
public final class AutoValue_ArticleForyou extends $AutoValue_ArticleForyou {

  /**
   * Only id is a primitive; every other argument is a reference type and may be null as far as
   * this constructor is concerned, since any checks happen in the superclass.
   */
  public AutoValue_ArticleForyou(
      final long id, 
      final java.lang.String title, 
      final java.lang.String summary, 
      final java.lang.String content, 
      final java.lang.String contentType, 
      final java.lang.String viewType, 
      final java.lang.String type, 
      final java.lang.String url, 
      final java.lang.String thumbnail, 
      final java.lang.String createDateTime, 
      final java.lang.String endDateTime, 
      final java.lang.String bannerURL, 
      final java.lang.Boolean favorite, 
      final java.lang.Boolean like, 
      final java.lang.Long likeCount, 
      final java.lang.String voiceAssistance, 
      final java.lang.String selection) {
    // Argument order must match the superclass constructor exactly, because several neighbouring
    // parameters share the type String and a swap would still compile.
    super(
        id, 
        title, 
        summary, 
        content, 
        contentType, 
        viewType, 
        type, 
        url, 
        thumbnail, 
        createDateTime, 
        endDateTime, 
        bannerURL, 
        favorite, 
        like, 
        likeCount, 
        voiceAssistance, 
        selection);
  }

  /**
   * One instance can serve many reads and writes, because its only state is the Gson reference and
   * the cached delegate adapters.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ArticleForyou> {

    /**
     * Source of the delegate adapters, queried at most once per cache field unless two threads
     * race on the first use.
     */
    private final Gson gson;
    /**
     * Filled on first use of the "id" member in either read or write; volatile so that a value
     * stored by one thread is visible to others.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<java.lang.Boolean> booleanAdapter;
    /**
     * Holds the same kind of Long adapter as longAdapter but is cached separately, so likeCount
     * and id each trigger their own first lookup.
     */
    private volatile TypeAdapter<Long> likeCountAdapter;
    /**
     * Shared by all thirteen String members, so the first String member met in either direction
     * fills it for the rest.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;

    /**
     * Fetches no adapters here; each lookup is deferred until a member of that type is first read
     * or written.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Yields the fixed text "TypeAdapter(ArticleForyou)", which helps when adapters show up in
     * logs or in the debugger.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "ArticleForyou" + ")";
    }

    /**
     * Consumes exactly one JSON value from the reader, either a null literal or a whole object,
     * leaving the reader just past it.
     */
    @Override
    public ArticleForyou read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null article rather than an empty one, and the null token
      // is consumed so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any other token such as an array or a string makes beginObject throw, so input that is not
      // an object fails here.
      jsonReader.beginObject();
      // Values accumulate in the builder and only become an ArticleForyou when build runs after
      // the closing brace.
      ArticleForyouBuilder builder = new $AutoValue_ArticleForyou.Builder();
      // Members may arrive in any order. A key that repeats simply calls its setter again, with
      // the later value passed last.
      while (jsonReader.hasNext()) {
        java.lang.String name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and its setter is never called, so the
        // builder keeps whatever it held before for that field.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Handled ahead of the main chain and ends with continue. For input such as
        // {"id":5,"bookmark":true,"extra":1} this sets favorite to true, id to 5, and skips extra.
        if (name.equals("bookmark")) {
          // Copying the field to a local means the volatile field is read once, and the adapter in
          // use cannot change underneath this call. If two threads race, each may fetch an adapter
          // and the later store wins.
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
          }
          builder.setFavorite(booleanAdapter.read(jsonReader));
          continue;
        }
        if ("id".equals(name)) {
          TypeAdapter<Long> longAdapter = this.longAdapter;
          if (longAdapter == null) {
            this.longAdapter = longAdapter = gson.getAdapter(Long.class);
          }
          // The Long from the adapter is handed to setId; a non-numeric value here makes the
          // adapter throw, and the whole read fails.
          builder.setId(longAdapter.read(jsonReader));
        } else if ("title".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setTitle(stringAdapter.read(jsonReader));
        } else if ("summary".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setSummary(stringAdapter.read(jsonReader));
        } else if ("content".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setContent(stringAdapter.read(jsonReader));
        } else if ("contentType".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setContentType(stringAdapter.read(jsonReader));
        } else if ("viewType".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setViewType(stringAdapter.read(jsonReader));
        } else if ("type".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setType(stringAdapter.read(jsonReader));
        } else if ("url".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setUrl(stringAdapter.read(jsonReader));
        } else if ("thumbnail".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setThumbnail(stringAdapter.read(jsonReader));
        } else if ("createDateTime".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setCreateDateTime(stringAdapter.read(jsonReader));
        } else if ("endDateTime".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setEndDateTime(stringAdapter.read(jsonReader));
        } else if ("bannerURL".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setBannerURL(stringAdapter.read(jsonReader));
        } else if ("like".equals(name)) {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
          }
          builder.setLike(booleanAdapter.read(jsonReader));
        } else if ("likeCount".equals(name)) {
          TypeAdapter<Long> likeCountAdapter = this.likeCountAdapter;
          if (likeCountAdapter == null) {
            this.likeCountAdapter = likeCountAdapter = gson.getAdapter(Long.class);
          }
          builder.setLikeCount(likeCountAdapter.read(jsonReader));
        } else if ("voiceAssistance".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setVoiceAssistance(stringAdapter.read(jsonReader));
        } else if ("selection".equals(name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          builder.setSelection(stringAdapter.read(jsonReader));
        } else {
          // Keys outside the known set, nested objects included, are discarded whole, so extra
          // server fields never break parsing.
          jsonReader.skipValue();
        }
      }
      // Requires that the loop consumed every member; it also checks that the object is really
      // closed before build is attempted.
      jsonReader.endObject();
      // Whether missing members such as id are rejected or defaulted is decided by the builder's
      // build, not by this adapter.
      return builder.build();
    }

    /**
     * Emits every member on each call in one fixed key order, and null members go out as explicit
     * nulls instead of being left out.
     */
    @Override
    public void write(JsonWriter jsonWriter, ArticleForyou object) throws IOException {
      // Mirrors read: a null article becomes a JSON null, so write followed by read returns null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // id is a primitive long, so it is boxed for the adapter and never needs the null check the
      // other members get.
      jsonWriter.name("id");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, object.id());
      jsonWriter.name("title");
      // Null values bypass the delegate adapter; whether the name and null pair appears in the
      // output depends on the writer's serializeNulls setting.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("summary");
      if (object.summary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.summary());
      }
      jsonWriter.name("content");
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.content());
      }
      jsonWriter.name("contentType");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.contentType());
      }
      jsonWriter.name("viewType");
      if (object.viewType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.viewType());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.url());
      }
      jsonWriter.name("thumbnail");
      if (object.thumbnail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.thumbnail());
      }
      jsonWriter.name("createDateTime");
      if (object.createDateTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.createDateTime());
      }
      jsonWriter.name("endDateTime");
      if (object.endDateTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.endDateTime());
      }
      jsonWriter.name("bannerURL");
      if (object.bannerURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.bannerURL());
      }
      // Written under "bookmark", the same key read maps to setFavorite, so the round trip keeps
      // the value even though the accessor is named favorite.
      jsonWriter.name("bookmark");
      if (object.favorite() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.favorite());
      }
      jsonWriter.name("like");
      if (object.like() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.like());
      }
      // Written through likeCountAdapter, kept apart from longAdapter just as it is in read.
      jsonWriter.name("likeCount");
      if (object.likeCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> likeCountAdapter = this.likeCountAdapter;
        if (likeCountAdapter == null) {
          this.likeCountAdapter = likeCountAdapter = gson.getAdapter(Long.class);
        }
        likeCountAdapter.write(jsonWriter, object.likeCount());
      }
      jsonWriter.name("voiceAssistance");
      if (object.voiceAssistance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.voiceAssistance());
      }
      jsonWriter.name("selection");
      if (object.selection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.selection());
      }
      // Closes the object opened after the null check. An exception from any delegate before this
      // point leaves the writer holding a partial object.
      jsonWriter.endObject();
    }
  }

}
