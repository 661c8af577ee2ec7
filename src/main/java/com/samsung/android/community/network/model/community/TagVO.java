package com.samsung.android.community.network.model.community;

/**
 * A forum tag as the server lists it (a post's tags, the tag list): its id and its name; the
 * posting request sends the name under the same "tag" key.
 */
public class TagVO {
    private int id;
    private String tag;

    public TagVO(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
