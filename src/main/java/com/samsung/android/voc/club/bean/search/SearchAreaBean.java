/*
 * Serializable pair of a title string and an int FId with get/set pairs, whose equals, hashCode
 * and toString all use both fields.
 */
package com.samsung.android.voc.club.bean.search;

import java.io.Serializable;
import java.util.Objects;

public class SearchAreaBean implements Serializable {

    private String Title;
    private int FId;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    @Override
    public String toString() {
        return "SearchAreaBean{" +
                "Title='" + Title + '\'' +
                ", FId=" + FId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchAreaBean)) return false;
        SearchAreaBean that = (SearchAreaBean) o;
        // FId is compared as a primitive and Title through Objects.equals, so two beans with FId 3
        // and null titles are equal and hash alike.
        return !(getFId() != ((SearchAreaBean) o).getFId() ||
                !Objects.equals(getTitle(), that.getTitle()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getFId());
    }
}
