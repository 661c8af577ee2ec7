/*
 * Describes one emoji set: a string id, logo fields, the asset folder names for its full-size and
 * thumbnail images, and the two ZoneEmoji lists for them. The constructor is private, so instances
 * come from create, which fills only the id and both folder names. The lists and the logo path are
 * set afterwards through setters. The id values are the strings ZoneEmoji compares against when it
 * builds its placeholder. Equality and hashing cover every field, lists included, so two
 * categories match only when their emoji lists are also equal.
 */
package com.samsung.android.voc.club.weidget.post.richeditor.bean;

import java.util.List;
import java.util.Objects;

public class EmojiCategory {
    /**
     * The ids are the decimal strings "1" and "2", the same numbers create accepts as its type.
     */
    public final static String CID_LIFE = String.valueOf(1);
    public final static String CID_YELLOW = String.valueOf(2);

    private String cid;
    private String logoPath;
    /**
     * Nothing in this class assigns it, so it keeps the int default 0, and that value takes part
     * in equals and hashCode.
     */
    private int logoResId;
    private String originalRootName;
    private String thumbRootName;

    /**
     * 原图表情集合
     */
    private List<ZoneEmoji> emojiList;
    /**
     * 缩略图表情集合
     */
    private List<ZoneEmoji> thumbList;

    private EmojiCategory() {
    }

    /**
     * Type 1 gives the life set and type 2 gives the yellow set, each pointed at
     * emoji/<set>/original and emoji/<set>/thumb. Any other type returns null, so callers must
     * check the result.
     */
    public static EmojiCategory create(int type) {
        EmojiCategory category = null;
        switch (type) {
            case 1:
                category = new EmojiCategory();
                category.setCid(CID_LIFE);
                category.setOriginalRootName("emoji/life/original");
                category.setThumbRootName("emoji/life/thumb");
                return category;
            case 2:
                category = new EmojiCategory();
                category.setCid(CID_YELLOW);
                category.setOriginalRootName("emoji/yellow/original");
                category.setThumbRootName("emoji/yellow/thumb");
                return category;
            default:
                return category;
        }

    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getOriginalRootName() {
        return originalRootName;
    }

    public void setOriginalRootName(String originalRootName) {
        this.originalRootName = originalRootName;
    }

    public String getThumbRootName() {
        return thumbRootName;
    }

    public void setThumbRootName(String thumbRootName) {
        this.thumbRootName = thumbRootName;
    }

    public List<ZoneEmoji> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<ZoneEmoji> emojiList) {
        this.emojiList = emojiList;
    }

    public List<ZoneEmoji> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<ZoneEmoji> thumbList) {
        this.thumbList = thumbList;
    }

    @Override
    public String toString() {
        return "EmojiCategory{" +
                "cid='" + cid + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", logoResId=" + logoResId +
                ", originalRootName='" + originalRootName + '\'' +
                ", thumbRootName='" + thumbRootName + '\'' +
                ", emojiList=" + emojiList +
                ", thumbList=" + thumbList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmojiCategory)) return false;
        EmojiCategory category = (EmojiCategory) o;
        // The lists are compared with List.equals, so order matters and each ZoneEmoji is compared
        // by its own equals.
        return getLogoResId() == category.getLogoResId() &&
                Objects.equals(getCid(), category.getCid()) &&
                Objects.equals(getLogoPath(), category.getLogoPath()) &&
                Objects.equals(getOriginalRootName(), category.getOriginalRootName()) &&
                Objects.equals(getThumbRootName(), category.getThumbRootName()) &&
                Objects.equals(getEmojiList(), category.getEmojiList()) &&
                Objects.equals(getThumbList(), category.getThumbList());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getCid(), getLogoPath(), getLogoResId(),
                getOriginalRootName(), getThumbRootName(), getEmojiList(), getThumbList());
    }
}
