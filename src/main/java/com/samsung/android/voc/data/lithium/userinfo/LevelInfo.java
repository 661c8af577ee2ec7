/*
 * Serializable level description: a bold flag, a level name and a color string. getLevelColor
 * turns the string into an Android color int, adding a leading # when it is missing. equals and
 * hashCode both use all three fields.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import android.graphics.Color;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class LevelInfo implements Serializable {

	private static final long serialVersionUID = -3969489960293539319L;
	public boolean isLevelBold;
	public String levelName;
	public String displayColor;

	/**
	 * Copy constructor. The source must not be null, and the two strings are shared references.
	 */
	public LevelInfo(LevelInfo levelInfo) {
		this.isLevelBold = levelInfo.isLevelBold;
		this.levelName = levelInfo.levelName;
		this.displayColor = levelInfo.displayColor;
	}

	public LevelInfo(boolean isLevelBold, String levelName, String displayColor) {
		this.isLevelBold = isLevelBold;
		this.levelName = levelName;
		this.displayColor = displayColor;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		LevelInfo levelInfo = (LevelInfo) obj;
		return isLevelBold == levelInfo.isLevelBold &&
			   Objects.equals(levelName, levelInfo.levelName) &&
			   Objects.equals(displayColor, levelInfo.displayColor);
	}

	public int getLevelColor() {
		try {
			// For example, "FF0000" becomes "#FF0000". A null displayColor throws at startsWith,
			// and a malformed value makes parseColor throw IllegalArgumentException. Both cases
			// land in the catch.
			return Color.parseColor(displayColor.startsWith("#") ? displayColor : "#" + displayColor);
		} catch (Exception e) {
			// Fixed fallback for every failure, so the method never throws.
			return Color.parseColor("#636363");
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(isLevelBold, levelName, displayColor);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ LevelInfo ]\n");
		sb.append("isLevelBold: " + isLevelBold + "\n");
		sb.append("levelName: " + levelName + "\n");
		sb.append("displayColor: " + displayColor + "\n");
		return sb.toString();
	}

}
