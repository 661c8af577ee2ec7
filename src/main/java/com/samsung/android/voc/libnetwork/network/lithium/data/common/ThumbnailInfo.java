/*
 * Pairs an attachment count with the list of attached files, and finds a file by id by scanning
 * that list.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Keep
public class ThumbnailInfo implements Serializable {
    private static final long serialVersionUID = 4523524881808101642L;

    /**
     * Stored as passed in and never checked against files.size(), so the two can differ.
     */
    public long attachedFileCount;
    public ArrayList<FileInfo> files;

    public ThumbnailInfo(long count, ArrayList<FileInfo> files) {
        this.attachedFileCount = count;
        this.files = files;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ThumbnailInfo that = (ThumbnailInfo) obj;
        return attachedFileCount == that.attachedFileCount && Objects.equals(files, that.files);
    }

    /**
     * Returns the first file whose id equals the argument, or null when files or id is null or
     * nothing matches.
     */
    public FileInfo getFileInfoById(String id) {
        if (files == null || id == null) return null;
        for (FileInfo fileInfo : files) {
            if (TextUtils.equals(fileInfo.id, id)) return fileInfo;
        }
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(attachedFileCount, files);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The count line comes first, then the file section only when files is non-null; files are
        // appended back to back.
        sb.append(attachedFileCount + "\n");
        if (files != null) {
            sb.append("-- Files --\n");
            for (FileInfo fileInfo : files)
                sb.append(fileInfo);
        }
        return sb.toString();
    }
}
