package com.samsung.android.community.network.model.community;

/**
 * A forum tag as the server lists it (a post's tags, the tag list): its id, its name and how many
 * posts use it; the posting request sends the name under the same "tag" key.
 */
public class TagVO {
    private int id;
    private String tag;
    private int usedCount;

    public TagVO(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getUsedCount() {
        return usedCount;
    }
}
