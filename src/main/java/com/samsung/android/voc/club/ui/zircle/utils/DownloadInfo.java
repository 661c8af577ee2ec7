package com.samsung.android.voc.club.ui.zircle.utils;

/**
 * One download: its url, the file name it is saved under, and the bytes received of the total.
 */
public class DownloadInfo {
    private final String url;
    private final String fileName;
    private long progress;
    private long total;

    public DownloadInfo(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getProgress() {
        return progress;
    }

    void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    void setTotal(long total) {
        this.total = total;
    }
}
