package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ArticleDetail {

    public long id;
    public String type;
    public String contentType;
    public String viewType;
    public String title;
    public String thumbnail;
    public String createDateTime;
    public String summary;
    public String content;
    public boolean like;
    public long likeCount;
    /** The saved-articles flag; the server sends it as "bookmark", as it does for the list rows. */
    @SerializedName("bookmark")
    public boolean favorite;
    public String shareLinkURL;
    public String storeURL;
    public String typeDisplayName;
    public String url;
    public ArrayList<ArticleRelated> relatedList;
}
