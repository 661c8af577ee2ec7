/*
 * Maps one article entry of the home response onto public fields, reading each one by key in the
 * constructor; the entry's "url" value becomes detailUrl.
 */
package com.samsung.android.voc.app.home.model;

import java.util.Map;

public class ArticleModel {
    public int id;
    public String title;
    public String summary;
    public String type;
    public String contentType;
    public String viewType;
    public String thumbnail;
    public long createDateTime;

    public String detailUrl;


    public ArticleModel(Map<String, Object> articleData){
        // These are unboxing casts. A missing "id" or "createDateTime" key gives null and throws
        // NullPointerException, and another boxed numeric type throws ClassCastException, so the
        // map must hold an Integer here and a Long below.
        id = (int)articleData.get("id");

        title = (String)articleData.get("title");
        summary = (String)articleData.get("summary");
        type = (String)articleData.get("type");
        contentType = (String)articleData.get("contentType");

        viewType = (String)articleData.get("viewType");
        thumbnail = (String)articleData.get("thumbnail");

        createDateTime = (long)articleData.get("createDateTime");

        detailUrl = (String)articleData.get("url");
    }

}
