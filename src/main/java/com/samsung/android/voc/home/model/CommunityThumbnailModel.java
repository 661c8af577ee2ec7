/*
 * Collects a community post's attached file URLs and their types, either from a ThumbnailInfo or
 * from a raw map's "files" list. Both sources keep the two lists index-aligned. getThumbnailUrl
 * prefers a non-empty cover image over the first file. The predicates report whether any files,
 * several files, or a single video file are attached. Equality compares only the file and type
 * lists, not the cover image.
 */
package com.samsung.android.voc.home.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.voc.extension.MapExtensionKt;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CommunityThumbnailModel {

    private static final String VIDEO = "video";

    /**
     * Parallel lists: the type at index i belongs to the file at index i.
     */
    public ArrayList<String> thumbnailFiles = new ArrayList<>();
    public ArrayList<String> thumbnailTypes = new ArrayList<>();
    public String coverImage = null;

    CommunityThumbnailModel(ThumbnailInfo info, String coverImage) {
        // The info object and its files list must be non-null. A file without a URL is skipped
        // together with its type, which keeps the lists aligned.
        for (FileInfo fileInfo : info.files) {
            if (fileInfo.fileUrl != null) {
                thumbnailFiles.add(fileInfo.fileUrl);
                thumbnailTypes.add(fileInfo.fileType);
            }
        }
        this.coverImage = coverImage;
    }

    public CommunityThumbnailModel(Map<String, Object> paramsMap, String coverImage) {
        if (paramsMap != null && !paramsMap.isEmpty()) {
            // An entry that has a fileUrl key is added even when its value is null. When fileType
            // is missing, a null type is added so that the indices still match.
            for (Map<String, Object> fileMap : MapExtensionKt.getListMap(paramsMap, "files")) {
                if (fileMap.containsKey("fileUrl")) {
                    String fileUrl = (String) fileMap.get("fileUrl");
                    thumbnailFiles.add(fileUrl);
                    if (fileMap.containsKey("fileType")) {
                        String fileType = (String) fileMap.get("fileType");
                        thumbnailTypes.add(fileType);
                    } else {
                        thumbnailTypes.add(null);
                    }
                }
            }
            // The cover image is stored only when the map is non-empty. A null or empty map leaves
            // it null and both lists empty.
            this.coverImage = coverImage;
        }
    }

    @NonNull
    public String getThumbnailUrl() {
        // For example, an empty cover with files [a, b] returns a. No cover and no files returns
        // "". A non-null return is always guaranteed.
        String thumbnailUrl = "";
        if (!TextUtils.isEmpty(coverImage)) {
            thumbnailUrl = coverImage;
        } else if (!thumbnailFiles.isEmpty() && thumbnailFiles.get(0) != null) {
            thumbnailUrl = thumbnailFiles.get(0);
        }

        return thumbnailUrl;
    }

    public boolean isThumbnailExisted() {
        return !thumbnailFiles.isEmpty();
    }

    public boolean isMultiImagesAttached() {
        // Two or more files count as multiple images, whatever their types.
        return thumbnailFiles != null && thumbnailFiles.size() > 1;
    }

    public boolean isVideoAttached() {
        // A post counts as video only when there is exactly one file and its type contains
        // "video", for example "video/mp4". Several files never count as video.
        return thumbnailTypes != null && !thumbnailTypes.isEmpty() && thumbnailFiles.size() == 1 &&
                thumbnailTypes.get(0) != null && thumbnailTypes.get(0).contains(VIDEO);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommunityThumbnailModel) || getClass() != o.getClass())
            return false;
        CommunityThumbnailModel that = (CommunityThumbnailModel) o;
        return Objects.equals(thumbnailFiles, that.thumbnailFiles) && Objects.equals(thumbnailTypes, that.thumbnailTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(thumbnailFiles, thumbnailTypes, VIDEO);
    }
}
