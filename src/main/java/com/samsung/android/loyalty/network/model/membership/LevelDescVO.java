/*
 * Describes one membership level: its id, name and sort order, plus a description with an image
 * URL and a description type. Id, name, image URL and order are final. The description and its
 * type can be replaced after construction through the two setters.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

@Keep
public class LevelDescVO {
    private String description;
    private final String descriptionImageUrl;
    private String descriptionType;
    private final String levelId;
    private final String levelName;
    private final int order;

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionImageUrl() {
        return this.descriptionImageUrl;
    }

    public String getDescriptionType() {
        return this.descriptionType;
    }

    public String getLevelId() {
        return this.levelId;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public int getOrder() {
        return this.order;
    }

    /**
     * The no-argument constructor leaves every String null and order at 0, so code reading a
     * default instance must handle nulls.
     */
    public LevelDescVO() {
        this(null, null, null, null, null, 0);
    }

    public LevelDescVO(String description, String descriptionImageUrl, String descriptionType, String levelId, String levelName, int order) {
        this.description = description;
        this.descriptionImageUrl = descriptionImageUrl;
        this.descriptionType = descriptionType;
        this.levelId = levelId;
        this.levelName = levelName;
        this.order = order;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionType(String descriptionType) {
        this.descriptionType = descriptionType;
    }
}
