/*
 * Holds the same four id names as PublishBaseParam, here as ints, plus a post token string. All
 * five are fixed by the constructor and read through getters, and protected access leaves them
 * reachable from subclasses.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

public class PublishDraftBaseParam {

    protected int FId, ParentFId, PTId, TId;
    protected String PostToken;

    public PublishDraftBaseParam(int FId, int ParentFId, int PTId, int TId, String PostToken) {
        this.FId = FId;
        this.ParentFId = ParentFId;
        this.PTId = PTId;
        this.TId = TId;
        this.PostToken = PostToken;
    }

    public int getFId() {
        return FId;
    }

    public int getParentFId() {
        return ParentFId;
    }

    public int getPTId() {
        return PTId;
    }

    public int getTId() {
        return TId;
    }

    public String getPostToken() {
        return PostToken;
    }
}
