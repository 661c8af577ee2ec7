/*
 * Carries the membership my-page response: the member level, club device data, and the guide and
 * promotion groups with their total counts.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MembershipGetMyPageResponseVO {
    /**
     * Both group lists start empty and are public. The promotion list has a getter, but the guide
     * list is read through the field.
     */
    public List<GuidGroupVO> guidGroupList = new ArrayList();
    /**
     * This count is its own field and is not computed from the list size.
     */
    public int totalGuidGroupCount;
    public String level;
    public boolean galaxyClubDeviceYn;
    public GalaxyClubVO galaxyClub;
    public List<PromotionGroupVO> promotionGroupList = new ArrayList<>();
    public int totalPromotionGroupCount;

    public String getLevel() {
        return level;
    }

    public boolean getGalaxyClubDeviceYn() {
        return galaxyClubDeviceYn;
    }

    public GalaxyClubVO getGalaxyClub() {
        return galaxyClub;
    }

    public List<PromotionGroupVO> getPromotionGroupList() {
        return promotionGroupList;
    }

    public int getTotalPromotionGroupCount() {
        return totalPromotionGroupCount;
    }
}
