/*
 * Holds one draft record as read-only data: all fields are private and only getters are exposed,
 * so values come in only through something that writes fields directly, such as Java
 * deserialization.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;

public class DraftList implements Serializable {

    private int PTId;
    private int PostType;
    /**
     * Boxed Long, so it can be null, and unboxing a null value to long throws
     * NullPointerException.
     */
    private Long AddTime;
    private int ForumType;

    public int getForumType() {
        return ForumType;
    }

    public int getTId() {
        return TId;
    }

    public int getParentFId() {
        return ParentFId;
    }

    public String getPostToken() {
        return PostToken;
    }

    public String getTitle() {
        return Title;
    }

    private int ParentFId;
    private int FId;
    private int TId;
    private String Title;
    private String PostToken;


    public int getPTId() {
        return PTId;
    }

    public int getPostType() {
        return PostType;
    }

    public int getFId() {
        return FId;
    }

    public Long getAddTime() {
        return AddTime;
    }
}
