/*
 * Immutable view model for one failed checkup item, holding the texts, button labels and event ids
 * that a list row binds to; only the visited flag changes after construction.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;

public final class BadItem {
    public final CharSequence title;
    public final String description;
    public final String contentDescription;
    public final String function;
    public final String functionVisited;
    public final AutoCheckup.ItemType itemType;
    public final String functionEventId;
    public final String faqEventId;
    /**
     * Observable so bound views can react when it flips; it starts false and nothing in this class
     * sets it.
     */
    public final ObservableBoolean visited = new ObservableBoolean(false);

    /**
     * Package-private, so rows are built by code in this package such as BadItemFactory.
     */
    BadItem(CharSequence title, String description, String contentDescription, String function,
            String functionVisited, AutoCheckup.ItemType itemType,
            String functionEventId, String faqEventId) {
        this.title = title;
        this.description = description;
        this.contentDescription = contentDescription;
        this.function = function;
        this.functionVisited = functionVisited;
        this.itemType = itemType;
        this.functionEventId = functionEventId;
        this.faqEventId = faqEventId;
    }

}
