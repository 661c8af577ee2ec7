/*
 * Holds an issue card's action link, image link and subject in package-private fields that getters
 * expose read-only.
 */
package com.samsung.android.community.network.model.community;

public class IssueCardVO {
    String actionLink;
    String imageLink;
    String subject;

    @Override
    public String toString() {
        // The values are run together without separators, e.g. "actionLink=ximageLink=y".
        return "CategoryResVO{"
                + "actionLink=" + actionLink
                + "imageLink=" + imageLink
                + "subject=" + subject
                + "}";
    }

    public String getActionLink() {
        return actionLink;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getSubject() {
        return subject;
    }
}
