/*
 * Collects the image or video files attached to a community post from the server's thumbnail map.
 * It keeps each file URL and its type at the same index in two parallel lists, and compares
 * instances by those lists.
 */
package com.samsung.android.voc.app.home.model;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CommunityThumbnailModel {
    public ArrayList<String> thumbnailFiles;
    public ArrayList<String> thumbnailTypes;
    private final String MIME_TYPE_VIDEO = "video";

    public CommunityThumbnailModel(Map<String, Object> rawData) {
        thumbnailFiles = new ArrayList<String>();
        thumbnailTypes = new ArrayList<String>();

        // The files list must be present. Entries without fileUrl are skipped entirely, so neither
        // list gains an element for them.
        ArrayList<Map<String, Object>> arr = (ArrayList) rawData.get("files");
        for (Map<String, Object> fileInfo : arr) {
            if (fileInfo.containsKey("fileUrl")) {
                String thumbnailFile = (String) fileInfo.get("fileUrl");
                thumbnailFiles.add(thumbnailFile);
                // A null type is added when fileType is missing, so index i of thumbnailTypes
                // always describes index i of thumbnailFiles. Example: files [{fileUrl:a,
                // fileType:video}, {fileType:image}, {fileUrl:b}] give files [a, b] and types
                // [video, null].
                if (fileInfo.containsKey("fileType")) {
                    String thumbnailType = (String) fileInfo.get("fileType");
                    thumbnailTypes.add(thumbnailType);
                } else {
                    thumbnailTypes.add(null);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof CommunityThumbnailModel) || getClass() != o.getClass()) return false;
        CommunityThumbnailModel that = (CommunityThumbnailModel) o;
        // The lists compare element by element in order, so the same files in a different order
        // are not equal.
        return Objects.equals(thumbnailFiles, that.thumbnailFiles) &&
                Objects.equals(thumbnailTypes, that.thumbnailTypes) &&
                Objects.equals(MIME_TYPE_VIDEO, that.MIME_TYPE_VIDEO);
    }

    @Override
    public int hashCode() {
        return Objects.hash(thumbnailFiles, thumbnailTypes, MIME_TYPE_VIDEO);
    }
}
