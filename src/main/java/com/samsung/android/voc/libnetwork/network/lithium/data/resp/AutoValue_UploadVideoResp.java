/*
 * Converts UploadVideoResp values to and from JSON with Gson, mapping the three string properties
 * videoUploadUrl, embedCode and uploadStatus to JSON keys of the same names. The nested
 * GsonTypeAdapter writes every key, emitting null for absent values. It reads by scanning the
 * object's keys, keeping the three it knows and skipping the rest, then builds an
 * AutoValue_UploadVideoResp. Both directions share one String adapter that is fetched from the
 * Gson instance on first use and then cached.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type behind UploadVideoResp; the constructor only hands its three strings to the
 * superclass, and the adapter's read method below creates instances of it.
 */
final class AutoValue_UploadVideoResp extends $AutoValue_UploadVideoResp {

    AutoValue_UploadVideoResp(
        String videoUploadUrl,
        String embedCode,
        String uploadStatus) {
        super(videoUploadUrl, embedCode, uploadStatus);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UploadVideoResp> {
        private final Gson gson;
        /**
         * Filled lazily on first use in write or read; volatile so a value stored by one thread is
         * seen by others, and if two threads race each simply stores the adapter it got from Gson.
         */
        private volatile TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, UploadVideoResp object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("videoUploadUrl");
            if (object.videoUploadUrl() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local so the null check and the write use
                // the same reference.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.videoUploadUrl());
            }
            jsonWriter.name("embedCode");
            if (object.embedCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.embedCode());
            }
            jsonWriter.name("uploadStatus");
            if (object.uploadStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.uploadStatus());
            }
            jsonWriter.endObject();
        }

        @Override
        public UploadVideoResp read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed so the reader moves past it, and maps to a null response
            // rather than an object with null fields.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String videoUploadUrl = null;
            String embedCode = null;
            String uploadStatus = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Null values are consumed and ignored, so a key given as null ends up the same as
                // a key that is absent.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "videoUploadUrl": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        videoUploadUrl = string_adapter.read(jsonReader);
                        break;
                    }
                    case "embedCode": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        embedCode = string_adapter.read(jsonReader);
                        break;
                    }
                    case "uploadStatus": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        uploadStatus = string_adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys have their whole value skipped, nested objects and arrays
                        // included, so the next nextName call lands on a key.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Fields never seen stay null, e.g. {"embedCode":"x","extra":1} yields (null, "x",
            // null).
            return new AutoValue_UploadVideoResp(
                videoUploadUrl,
                embedCode,
                uploadStatus);
        }
    }

}
