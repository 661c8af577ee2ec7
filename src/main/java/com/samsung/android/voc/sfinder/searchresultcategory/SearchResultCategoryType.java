/*
 * Lists the categories that search results are grouped into.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

public enum SearchResultCategoryType {
	FAQ,
	SOLUTION,
	NOTICE,
	ARTICLE,
	POST,
	USER
}
