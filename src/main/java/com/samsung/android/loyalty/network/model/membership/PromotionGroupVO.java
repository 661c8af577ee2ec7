/*
 * Holds one promotion group: its id, name, detail text, and start and end dates. The constructor
 * sets each field once, and the getters read them.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

@Keep
public class PromotionGroupVO {
    private final String detail;
    private final String endDate;
    private final String promotionGroupId;
    private final String promotionGroupName;
    private final String startDate;

    public String getDetail() {
        return this.detail;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getPromotionGroupId() {
        return this.promotionGroupId;
    }

    public String getPromotionGroupName() {
        return this.promotionGroupName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    /**
     * Parameters follow the order detail, endDate, id, name, startDate. endDate comes before
     * startDate, so check the argument order when calling.
     */
    public PromotionGroupVO(String detail, String endDate, String promotionGroupId, String promotionGroupName, String startDate) {
        this.detail = detail;
        this.endDate = endDate;
        this.promotionGroupId = promotionGroupId;
        this.promotionGroupName = promotionGroupName;
        this.startDate = startDate;
    }
}
