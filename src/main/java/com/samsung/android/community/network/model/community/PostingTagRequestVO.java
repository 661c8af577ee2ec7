/*
 * Wraps one tag name, which is written under the JSON key tag.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

public class PostingTagRequestVO {
    @SerializedName("tag")
    private String mTagName;

    public PostingTagRequestVO(String tagName) {
        mTagName = tagName;
    }

    public String getTagName() {
        return mTagName;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the tag name, null-safely, so a HashSet keeps one entry per
        // distinct name; the match is case-sensitive, so "Foo" and "foo" differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostingTagRequestVO that = (PostingTagRequestVO) o;

        return mTagName != null ? mTagName.equals(that.mTagName) : that.mTagName == null;

    }

    @Override
    public int hashCode() {
        return mTagName != null ? mTagName.hashCode() : 0;
    }
}
