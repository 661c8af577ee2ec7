/*
 * Chooses the result category subclass for a SearchResultCategoryType and constructs it with the
 * given context. Any type without a case here yields null, so callers must check the result before
 * use.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;

public class SearchResultCategoryFactory {
    public static MembersSearchResultCategory create(SearchResultCategoryType type, Context context) {
        switch (type) {
            case USER:
                return new UserResultCategory(context);
            case POST:
                return new PostResultCategory(context);
            case FAQ:
                return new FaqResultCategory(context);
            case NOTICE:
                return new NoticeResultCategory(context);
            case ARTICLE:
                return new ArticleResultCategory(context);
            case SOLUTION:
                return new SolutionResultCategory(context);
            default:
                return null;
        }
    }
}
