/*
 * Serializable value object for one badge: description, acquired date, title and image URL, set
 * only by the constructor. equals and hashCode both cover all four fields through Objects, nulls
 * included. Two badges with the same strings are therefore equal and hash alike, so they work as
 * set or map keys. toString prints each field on its own line.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class Badge implements Serializable {

	/**
	 * Changing the fields without care breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 5553939752804922843L;
	String acquiredDate;
	String badgeTitle;
	String badgeDescription;
	String badgeImageUrl;

	/**
	 * Arguments come in a different order from the fields: description, date, title, image URL.
	 * Because all four are strings, swapped arguments still compile.
	 */
	public Badge(String badgeDescription, String acquiredDate, String badgeTitle, String badgeImageUrl) {
		this.badgeDescription = badgeDescription;
		this.acquiredDate = acquiredDate;
		this.badgeTitle = badgeTitle;
		this.badgeImageUrl = badgeImageUrl;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Using getClass instead of instanceof means a subclass instance never equals a plain
		// Badge.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Badge badge = (Badge)obj;
		return Objects.equals(badgeDescription, badge.badgeDescription) &&
			Objects.equals(acquiredDate, badge.acquiredDate) &&
			Objects.equals(badgeTitle, badge.badgeTitle) &&
			Objects.equals(badgeImageUrl, badge.badgeImageUrl);
	}
	
	public String getAcquiredDate() {
		return acquiredDate;
	}

	public String getBadgeDescription() {
		return badgeDescription;
	}

	public String getBadgeImageUrl() {
		return badgeImageUrl;
	}

	public String getBadgeTitle() {
		return badgeTitle;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(badgeDescription, acquiredDate, badgeTitle, badgeImageUrl);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ Badge ]\n");
		sb.append("badgeDescription: " + badgeDescription + "\n");
		sb.append("acquiredDate: " + acquiredDate + "\n");
		sb.append("badgeTitle: " + badgeTitle + "\n");
		sb.append("badgeImageUrl: " + badgeImageUrl + "\n");
		return sb.toString();
	}
}
