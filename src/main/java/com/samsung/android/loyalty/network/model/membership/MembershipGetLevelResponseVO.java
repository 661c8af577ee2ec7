/*
 * Groups a description string, a list of LevelDescVO entries and a total count. The list starts
 * empty rather than null, so getLevelList returns a usable list unless the public field is
 * reassigned.
 */
package com.samsung.android.loyalty.network.model.membership;

import java.util.ArrayList;
import java.util.List;

public class MembershipGetLevelResponseVO {
    public String levelDescription;
    public List<LevelDescVO> levelList = new ArrayList<LevelDescVO>();
    public int totalCount;

    public String getLevelDescription() {
        return levelDescription;
    }

    public List<LevelDescVO> getLevelList() {
        return levelList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
