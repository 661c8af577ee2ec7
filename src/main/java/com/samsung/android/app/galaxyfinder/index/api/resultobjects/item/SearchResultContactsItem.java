/*
 * Contacts result item whose protected constructor passes 0L and null to the superclass, with an
 * empty nested builder.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.item;

public class SearchResultContactsItem extends SearchResultItem {

    protected SearchResultContactsItem() {
        super(0L, null);
    }

    public static final class SearchResultContactsItemBuilder implements ResultItemBuilder {
    }
}
