/*
 * Wraps a user's coupons with total and available counts and turns them into benefit-screen rows.
 * transform returns a new list that is empty unless totalCount is positive. For tab ordinal 0 it
 * holds one coupon row. For ordinal 2 it holds a subheader and a coupon row when availableCount is
 * nonzero. Every other case gives an empty list.
 */
package com.samsung.android.loyalty.network.model.benefit.coupon;

import androidx.annotation.Keep;

import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.ui.benefit.common.Subheader;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemCoupons;
import com.samsung.android.voc.R;
import com.samsung.android.voc.data.config.CommonData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserCouponContainerVO implements BenefitsItemTransformable {
    /**
     * Starts empty, not null, so the coupon rows receive a list unless the field is reassigned.
     */
    public ArrayList<UserCouponVO> coupons = new ArrayList<>();
    public int availableCount;
    public int totalCount;

    public String toString() {
        return "UserCouponContainerVO{totalCount=" + this.totalCount + ", availableCount=" + this.availableCount + ", coupons=" + this.coupons + '}';
    }

    @Override
    public List<BenefitsItem> transform(BenefitsViewType tab) {
        ArrayList arrayList = new ArrayList();
        if (this.totalCount > 0) {
            // The branch depends on the enum's declaration order, so reordering BenefitsViewType constants
            // changes which tab gets which rows.
            int ordinal = tab.ordinal();
            if (ordinal == 0) {
                arrayList.add(new BenefitsItemCoupons(this.coupons, BenefitsViewType.BENEFITS_TAB));
            } else if (ordinal == 2 && this.availableCount != 0) {
                // The localized string serves as the format pattern, e.g. availableCount 3 fills
                // its placeholder with 3; the context comes from CommonData's shared instance.
                arrayList.add(new Subheader(String.format(CommonData.getInstance().context.getString(R.string.benefits_membership_coupons), Integer.valueOf(this.availableCount))));
                arrayList.add(new BenefitsItemCoupons(this.coupons, BenefitsViewType.MY_BENEFITS));
            }
        }
        return arrayList;
    }
}
