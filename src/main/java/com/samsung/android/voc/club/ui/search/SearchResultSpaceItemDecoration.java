package com.samsung.android.voc.club.ui.search;

import com.samsung.android.voc.club.utils.SpaceItemDecoration;

/**
 * The space around the search result cards: the club's SpaceItemDecoration.
 */
public class SearchResultSpaceItemDecoration extends SpaceItemDecoration {

    public SearchResultSpaceItemDecoration(int space) {
        super(space);
    }
}
