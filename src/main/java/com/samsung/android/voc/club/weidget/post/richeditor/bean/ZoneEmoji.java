/*
 * Holds one emoji: its category id, file name, local asset path and a NORMAL or DYNAMIC type. The
 * constructor derives an HTML img placeholder from the id and name once. There are no setters, so
 * the placeholder always agrees with the stored id and name. getLocalImgTag gives a tag that
 * points at the local file, while the placeholder points at the forum's emotion image folder.
 */
package com.samsung.android.voc.club.weidget.post.richeditor.bean;

import java.util.Objects;

public class ZoneEmoji {

    public enum Type {
        NORMAL,
        DYNAMIC
    }

    private String name;
    private String localPath;
    private String placeHolder;
    private String cid;
    private Type type;


    public ZoneEmoji(String cid, String name, String localPath) {
        this(cid, name, localPath, Type.NORMAL);
    }

    public ZoneEmoji(String cid, String name, String localPath, Type type) {
        this.cid = cid;
        this.name = name;
        this.localPath = localPath;
        this.type = type;
        // This runs in the constructor, so cid must be non-null: getEmojiPlaceHolder calls
        // cid.equals and would throw NullPointerException.
        this.placeHolder = getEmojiPlaceHolder();
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public Type getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    /**
     * local path
     */
    public String getPatternTag() {
        return localPath;
    }

    /**
     * The subfolder is chosen by id: "1" gives life/, "2" gives yellow/, and any other id adds no
     * folder. For example, id "2" and name "smile.png" give a tag whose src ends in
     * yellow/smile.png, with width and height of 30px.
     */
    public String getEmojiPlaceHolder(){
        return "<img src='" + "http://www.forum.example//ueditor/dialogs/emotion/images/"
                + (cid.equals(EmojiCategory.CID_LIFE) ? "life/" : ((cid.equals(EmojiCategory.CID_YELLOW) ? "yellow/" : "")))
                + name + "' " + "width='30px' height='30px'"  + "/>";
    }

    public String getLocalImgTag() {
        return "<img src='" + localPath + "'/>";
    }

    @Override
    public String toString() {
        return "ZoneEmoji{" +
                "name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", cid='" + cid + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZoneEmoji)) return false;
        ZoneEmoji emoji = (ZoneEmoji) o;
        // placeHolder is derived from cid and name, so it never decides a comparison on its own.
        return Objects.equals(getName(), emoji.getName()) &&
                Objects.equals(getLocalPath(), emoji.getLocalPath()) &&
                Objects.equals(getPlaceHolder(), emoji.getPlaceHolder()) &&
                Objects.equals(getCid(), emoji.getCid()) &&
                getType() == emoji.getType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getLocalPath(), getPlaceHolder(), getCid(), getType());
    }
}
