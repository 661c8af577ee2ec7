/*
 * Apps result item whose protected constructor passes 0L and null to the superclass, with an empty
 * nested builder.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.item;

public class SearchResultAppsItem extends SearchResultItem {

    protected SearchResultAppsItem() {
        super(0L, null);
    }

    public static final class SearchResultAppsItemBuilder implements ResultItemBuilder {
    }
}
