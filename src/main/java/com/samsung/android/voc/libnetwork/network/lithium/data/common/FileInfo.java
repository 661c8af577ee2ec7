/*
 * Describes one attached file by name, size, address, id, extension and type, with optional image
 * variants, and sorts it into audio, image, video or GIF by substring checks. The audio, image and
 * video checks look in fileExt first and fall back to fileType. The GIF check looks only at the
 * file name.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

@Keep
public class FileInfo implements Serializable {
    private static final long serialVersionUID = -2240980528606489197L;
    public static final String MIME_TYPE_GIF = "gif";
    public static final String MIME_TYPE_IMAGE = "image";
    public static final String MIME_TYPE_VIDEO = "video";
    public static final String MIME_TYPE_AUDIO ="audio";
    public String fileName;
    public long size;
    public String fileUrl;
    public String id;
    public String fileExt;
    public String fileType;

    /**
     * May be null: the six-argument constructor leaves it null, and equals treats two null values
     * as equal.
     */
    public PostImageVariants imageVariants;

    public FileInfo(String fileName,
                    long size,
                    String fileUrl,
                    String id,
                    String fileExt,
                    String fileType) {
        this(fileName, size, fileUrl, id, fileExt, fileType, null);
    }

    public FileInfo(String fileName,
                    long size,
                    String fileUrl,
                    String id,
                    String fileExt,
                    String fileType,
                    PostImageVariants imageVariants) {
        this.fileName = fileName;
        this.size = size;
        this.fileUrl = fileUrl;
        this.id = id;
        this.fileExt = fileExt;
        this.fileType = fileType;

        this.imageVariants = imageVariants;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FileInfo fileInfo = (FileInfo) obj;
        return size == fileInfo.size
                && Objects.equals(fileName, fileInfo.fileName)
                && Objects.equals(fileUrl, fileInfo.fileUrl)
                && Objects.equals(id, fileInfo.id)
                && Objects.equals(fileExt, fileInfo.fileExt)
                && Objects.equals(fileType, fileInfo.fileType)
                && Objects.equals(imageVariants, fileInfo.imageVariants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, size, fileUrl, id, fileExt, fileType, imageVariants);
    }

    /**
     * Case-sensitive substring match: a fileExt of "audio/mpeg" returns true at once, while a null
     * or non-matching fileExt falls through to the same test on fileType.
     */
    public boolean isAudioFile() {
        if (fileExt != null && fileExt.contains(MIME_TYPE_AUDIO)) {
            return true;
        } else return fileType != null && fileType.contains(MIME_TYPE_AUDIO);
    }

    public boolean isGifFile() {
        // Lower-casing with Locale.ROOT keeps the result independent of the device language;
        // "Clip.GIF" matches, as does any name containing ".gif" anywhere.
        return fileName != null && fileName.toLowerCase(Locale.ROOT).contains(".gif");
    }

    public boolean isImageFile() {
        // Same fallback order as isAudioFile, and equally case-sensitive, so "IMAGE/png" fails in
        // both fields.
        if (fileExt != null && fileExt.contains(MIME_TYPE_IMAGE)) {
            return true;
        } else return fileType != null && fileType.contains(MIME_TYPE_IMAGE);
    }

    public boolean isVideoFile() {
        if (fileExt != null && fileExt.contains(MIME_TYPE_VIDEO)) {
            return true;
        } else return fileType != null && fileType.contains(MIME_TYPE_VIDEO);
    }
}
