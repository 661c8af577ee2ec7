/*
 * Gson maps the JSON "offers" array into benefitList and "totalCount" into its own field.
 */
package com.samsung.android.loyalty.network.model.benefit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BenefitListVO {
    @SerializedName("offers")
    public ArrayList<BenefitVO> benefitList = new ArrayList<>();
    @SerializedName("totalCount")
    public int totalCount;
}
