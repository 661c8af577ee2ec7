/*
 * Carries a list of LevelHistoryVO entries and a total count as public fields, which the getters
 * also return.
 */
package com.samsung.android.loyalty.network.model.membership;

import java.util.List;

public class MembershipGetLevelHistoryResponseVO {
    public List<LevelHistoryVO> getLevelList() {
        return levelList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<LevelHistoryVO> levelList;
    public int totalCount;
}
