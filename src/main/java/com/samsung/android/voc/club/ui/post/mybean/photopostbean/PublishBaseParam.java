/*
 * Carries the five values a publish request starts from: four ids held as strings and a post
 * token. They are set once in the constructor and read through getters only, though subclasses can
 * still reach the protected fields directly.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

public class PublishBaseParam {

    protected String FId, ParentFId, PTId, TId, PostToken;

    public PublishBaseParam(String FId, String ParentFId, String PTId, String TId, String PostToken) {
        this.FId = FId;
        this.ParentFId = ParentFId;
        this.PTId = PTId;
        this.TId = TId;
        this.PostToken = PostToken;
    }

    public String getFId() {
        return FId;
    }

    public String getParentFId() {
        return ParentFId;
    }

    public String getPTId() {
        return PTId;
    }

    public String getTId() {
        return TId;
    }

    public String getPostToken() {
        return PostToken;
    }
}
