package com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin;

import java.io.Serializable;

/**
 * An item with the pinyin of its text; sorted by the first letter (items not starting with a
 * letter come last, under '#'), then by the pinyin.
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {
    public final T data;
    private final String pinyin;
    private final char firstChar;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        this.firstChar = first >= 'A' && first <= 'Z' ? first : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return firstChar - other.firstChar;
        }
        return pinyin.compareToIgnoreCase(other.pinyin);
    }
}
