package com.samsung.android.voc.club.ui.search;

/**
 * The last row of a search result list once everything is loaded (club_search_item_no_more).
 */
public class SearchNoMoreViewModel extends SearchBaseViewModel {
}
