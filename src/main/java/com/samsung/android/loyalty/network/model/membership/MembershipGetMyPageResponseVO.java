package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MembershipGetMyPageResponseVO {
    public List<GuidGroupVO> guidGroupList = new ArrayList();
    /**
     * Kept apart from guidGroupList; nothing here ties it to that list's size.
     */
    public int totalGuidGroupCount;
}
