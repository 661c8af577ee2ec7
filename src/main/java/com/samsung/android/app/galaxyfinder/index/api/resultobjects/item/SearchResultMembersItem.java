/*
 * Defines a result item of type "Members" whose JSON carries icon, title and description fields
 * next to the header from SearchResultItem. The constructor passes the id and view intent up, then
 * stores each field through put. The nested builder collects an id, an intent and a title and
 * calls that constructor.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.item;

import android.content.Intent;
import android.net.Uri;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;

/**
 * This class contains members generated data from the application to be delivered to the frameworks.
 * This class contains the members information of Id, ViewAction, title, description, icon of the object.
 *
 * @see SearchResultItem SearchResultItem
 *
 */
public class SearchResultMembersItem extends SearchResultItem {

    /**
     * None of these keys is reserved, so put accepts them.
     */
    private static final String ICON = "icon";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    public void setIcon(Uri uri) throws IndexResultException {
        put(ICON, uri);
    }

    public void setTitle(String title) throws IndexResultException {
        put(TITLE, title);
    }

    public void setDescription(String description) throws IndexResultException {
        put(DESCRIPTION, description);
    }

    /**
     * A null icon writes no key, and a null title or description also leaves its key absent.
     */
    public SearchResultMembersItem(long id, Intent viewIntent, Uri icon, String title, String description) throws IndexResultException {
        super(id, viewIntent);
        setIcon(icon);
        setTitle(title);
        setDescription(description);
    }

    @Override
    public String getType() {
        return "Members";
    }

    public static final class SearchResultMembersItemBuilder {
        final long id;
        final Intent viewIntent;
        String title;
        String description;
        Uri icon;

        public SearchResultMembersItemBuilder(long id, Intent viewIntent) {
            this.id = id;
            this.viewIntent = viewIntent;
        }

        public SearchResultMembersItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call builds a new item; description and icon cannot be set here, so they are passed
         * as null and left out of the JSON.
         */
        public SearchResultMembersItem build() throws IndexResultException {
            SearchResultMembersItem item = new SearchResultMembersItem(id, viewIntent, icon, title, description);
            return item;
        }
    }
}
