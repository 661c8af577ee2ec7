/*
 * Carries one article's fields, set directly or copied from a loosely typed map, and launch logs
 * an analytics event before opening the article through ArticleNavigator. The article type given
 * to launch picks the logged screen and event ids and the origin page passed on.
 */
package com.samsung.android.voc.home.model;

import android.content.Context;

import java.util.Map;

import unnamed.Analytics;
import unnamed.ArticleNavigator;
import unnamed.MapUtils;

public class ArticleModel {
    public int articleId;
    public long createDateTime;
    public String selection;
    public String summary;
    public String thumbnail;
    public String title;
    public String type;
    public String typeDisplayName;
    public String contentType;
    public String viewType;
    public String url;

    public enum ArticleType {
        HOME_DISCOVER,
        CONTACT_US
    }

    public ArticleModel() {
    }

    /**
     * The "id" entry must be an Integer: a missing one fails when unboxed and another type fails
     * the cast, while missing string entries just leave their field null and createDateTime gets 0
     * as its fallback.
     */
    public ArticleModel(Map map) {
        this.articleId = ((Integer) map.get("id")).intValue();
        this.title = (String) map.get("title");
        this.summary = (String) map.get("summary");
        this.type = (String) map.get("type");
        this.typeDisplayName = (String) map.get("typeDisplayName");
        this.contentType = (String) map.get("contentType");
        this.viewType = (String) map.get("viewType");
        this.thumbnail = (String) map.get("thumbnail");
        this.createDateTime = MapUtils.getLong(map, "createDateTime", 0);
        this.url = (String) map.get("url");
        this.selection = (String) map.get("selection");
    }

    public void launch(Context context, ArticleType articleType, String stateNo) {
        String screenId = "SEP1";
        String eventId = "EEP11";
        String fromPage = screenId + "/" + eventId;
        // Home discover, or a null type, logs SEP1/EEP11 and passes fromPage "SEP1/EEP11"; contact
        // us logs SCU1/ECU10 and passes only "SCU1", so fromPage is reassigned here rather than
        // rebuilt from both ids.
        if (articleType == ArticleType.CONTACT_US) {
            screenId = "SCU1";
            fromPage = screenId;
            eventId = "ECU10";
        }
        Analytics.sendLog(screenId, eventId, stateNo);
        ArticleNavigator.openArticle(context, this.contentType, this.viewType, this.articleId, this.url, this.type, fromPage, this.selection, this.title);
    }
}
