package com.samsung.android.voc.club.ui.mine.selectphoto;

/**
 * The file endings a picked media item is sorted by; getValue is the ending of its display name.
 */
public enum ExtNameType {
    JPG(".jpg"), JPEG(".jpeg"), PNG(".png"), BMP(".bmp"), RAW(".raw"), HEIF(".heif"), GIF(".gif"), MP4(".mp4");

    private final String value;

    ExtNameType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
