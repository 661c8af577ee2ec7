/*
 * Plain data holder for one related article, as listed in a detail's relatedList, with public
 * fields and no logic.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

@Keep
public class ArticleRelated {
        public String contentType;
        public String type;
        public String viewType;
        public long id;
        public String selection;
        public String url;
        public String title;
        public String summary;
        public String thumbnail;
        public String content;
}
