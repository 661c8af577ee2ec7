/*
 * Holds metadata for one attachment and classifies it as image, video, audio or GIF by substring
 * tests. Equality and hashing cover all six fields, and a nested Converter turns an instance into
 * JSON and back with Gson.
 */
package com.samsung.android.voc.report.util.ui.attach;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class FileInfo implements Serializable {
    public static final String MIME_TYPE_AUDIO = "audio";
    public static final String MIME_TYPE_VIDEO = "video";
    public static final String MIME_TYPE_IMAGE = "image";
    public static final String MIME_TYPE_GIF = "gif";
    /**
     * Fixes the serialized form's identity so stored instances stay readable across builds.
     */
    private static final long serialVersionUID = -2240980528606489197L;
    public String fileName;
    public long size;
    public String fileUrl;
    public String id;
    public String fileExt;
    public String fileType;

    public FileInfo(String fileName, long size, String fileUrl, String id, String fileExt, String fileType) {
        this.fileName = fileName;
        this.size = size;
        this.fileUrl = fileUrl;
        this.id = id;
        this.fileExt = fileExt;
        this.fileType = fileType;
    }

    public boolean isImageFile() {
        // && binds tighter than ||, so each null check guards only its own field: fileExt null
        // with fileType "image/png" gives true.
        return fileExt != null && fileExt.contains(MIME_TYPE_IMAGE) || (fileType != null && fileType.contains(MIME_TYPE_IMAGE));
    }

    public boolean isVideoFile() {
        return fileExt != null && fileExt.contains(MIME_TYPE_VIDEO) || (fileType != null && fileType.contains(MIME_TYPE_VIDEO));
    }

    public boolean isAudioFile() {
        return fileExt != null && fileExt.contains(MIME_TYPE_AUDIO) || (fileType != null && fileType.contains(MIME_TYPE_AUDIO));
    }

    public boolean isGifFile() {
        // Judged by name alone, case-insensitively: "Photo.GIF" gives true whatever fileType
        // holds.
        return fileName != null && fileName.toLowerCase(Locale.ROOT).contains(".gif");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileInfo fileInfo = (FileInfo) o;
        // Uses the same six fields as hashCode, so equal instances always hash alike in sets and
        // maps.
        return size == fileInfo.size && Objects.equals(fileName, fileInfo.fileName) && Objects.equals(fileUrl, fileInfo.fileUrl) && Objects.equals(id, fileInfo.id) && Objects.equals(fileExt, fileInfo.fileExt) && Objects.equals(fileType, fileInfo.fileType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, size, fileUrl, id, fileExt, fileType);
    }

    public static class Converter {

        public String toJson(FileInfo dr) {
            return new Gson().toJson(dr);
        }

        public FileInfo fromJson(String value) {
            // The TypeToken supplies FileInfo as the target type, and a new Gson is built for each
            // call.
            return new Gson().fromJson(value, new TypeToken<FileInfo>() {}.getType());
        }
    }
}
