/*
 * Serializable badge value with description, acquired date, title and image URL; equality and
 * hashing both use all four fields, so badges with the same values count as equal.
 */
package com.samsung.android.voc.common.data.lithium.userinfo;

import java.io.Serializable;
import java.util.Objects;

public class Badge implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5553939752804922843L;

    String badgeDescription;
    String acquiredDate;
    String badgeTitle;
    String badgeImageUrl;


    @Override
    public String toString() {
        String log = "";
        log += "badgeDescription: " + this.badgeDescription + "\n";
        log += "acquiredDate: " + this.acquiredDate + "\n";
        log += "badgeTitle: " + this.badgeTitle + "\n";
        log += "badgeImageUrl: " + this.badgeImageUrl + "\n";
        return "[ Badge ]\n" + log;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain Badge, even with
        // the same four fields.
        if (o == null || getClass() != o.getClass()) return false;

        Badge badge = (Badge) o;

        return Objects.equals(badgeDescription, badge.badgeDescription) &&
                Objects.equals(acquiredDate, badge.acquiredDate) &&
                Objects.equals(badgeTitle, badge.badgeTitle) &&
                Objects.equals(badgeImageUrl, badge.badgeImageUrl);
    }


    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal badges hash alike; a field
        // added to one method must be added to the other.
        return Objects.hash(badgeDescription, acquiredDate, badgeTitle, badgeImageUrl);
    }
}
