/*
 * Serializable value holding a level name, its display color and whether it is shown in bold;
 * equality and hashing compare all three fields, so it works as a map key or for change checks.
 */
package com.samsung.android.voc.common.data.lithium.userinfo;

import java.io.Serializable;
import java.util.Objects;

public class LevelInfo implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -3969489960293539319L;

    public boolean isLevelBold;
    public String levelName;
    public String displayColor;


    public LevelInfo(boolean isLevelBold, String levelName, String displayColor) {
        this.isLevelBold = isLevelBold;
        this.levelName = levelName;
        this.displayColor = displayColor;
    }


    @Override
    public String toString() {
        String log = "";
        log += "isLevelBold: " + this.isLevelBold + "\n";
        log += "levelName: " + this.levelName + "\n";
        log += "displayColor: " + this.displayColor + "\n";
        return "[ LevelInfo ]\n" + log;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LevelInfo levelInfo = (LevelInfo) o;
        // The boolean is compared directly while both strings use Objects.equals, so two null
        // names or colors count as equal.
        return isLevelBold == levelInfo.isLevelBold &&
                Objects.equals(levelName, levelInfo.levelName) &&
                Objects.equals(displayColor, levelInfo.displayColor);
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, so equal instances always produce the same hash.
        return Objects.hash(isLevelBold, levelName, displayColor);
    }
}
