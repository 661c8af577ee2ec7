package com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin;

/**
 * An item sorted by the pinyin of its Chinese text.
 */
public interface CN {
    String chinese();
}
