/*
 * Carries a post's attachment summary, made of a file count, one attachment URL and its MIME type.
 * It classifies the attachment by the MIME prefix and converts it to a Lithium ThumbnailInfo
 * holding a one-entry file list.
 */
package com.samsung.android.community.network.model.community;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ThumbnailInfoVO implements Serializable {

    public int attachedFileCount;
    public String attachmentUrl;
    public String mimeType;

    public boolean isImageFile() {
        // This is a prefix match, so "image/png" is an image. A null type is none of the three
        // kinds.
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isVideoFile() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isAudioFile() {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public ThumbnailInfo toThumbnailInfo() {
        ArrayList<FileInfo> fileInfo = new ArrayList<>();
        // The file name, size and id are fixed literals, and mimeType fills two arguments. The
        // list always has one entry, whatever attachedFileCount says.
        fileInfo.add(new FileInfo("tempName", 10L, attachmentUrl, "tempId", mimeType, mimeType));
        return new ThumbnailInfo(attachedFileCount, fileInfo);
    }
}
