/*
 * Wraps each item with the Latin transliteration of its trimmed text; a null list gives an empty
 * list.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the pinyin of items' Chinese text (the platform's Han-Latin transliteration, without tone
 * marks).
 */
public class CNPinyinFactory {

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Built once per call and reused for every item; the Latin-ASCII step strips accents, so
        // tone marks do not reach the sort.
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        for (T item : list) {
            // Null text becomes empty, which CNPinyin files under '#', the last group.
            String text = item.chinese() == null ? "" : item.chinese().trim();
            result.add(new CNPinyin<>(item, transliterator.transliterate(text)));
        }
        return result;
    }
}
