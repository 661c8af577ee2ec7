/*
 * Holds one medal's id, name and image string with plain accessors, a text form, and equals and
 * hashCode over all three fields. Being Serializable lets it be written as an element of the
 * ShowMedals list carried by MyCommunityUserInfoBean.
 */
package com.samsung.android.voc.club.bean.mycommunity;

import java.io.Serializable;
import java.util.Objects;

public class MyCommunityMedalBean implements Serializable{
    /**
     * Id : int,//勋章ID
     * Name : string,//勋章名称
     * Ico : string,//勋章图片
     */

    private int Id;
    private String Name;
    private String Ico;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIco() {
        return Ico;
    }

    public void setIco(String ico) {
        Ico = ico;
    }

    @Override
    public String toString() {
        return "MyCommunityMedalBean{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Ico='" + Ico + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyCommunityMedalBean)) return false;
        MyCommunityMedalBean that = (MyCommunityMedalBean) o;
        // The id is compared first with ==; the two strings go through Objects.equals, so matching
        // nulls count as equal.
        return getId() == that.getId() &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getIco(), that.getIco());
    }

    @Override
    public int hashCode() {
        // With every field unset, Objects.hash(0, null, null) gives ((1 * 31 + 0) * 31 + 0) * 31 +
        // 0 = 29791.
        return Objects.hash(getId(), getName(), getIco());
    }
}
