package com.samsung.android.loyalty.network.model.benefit.coupon;

import androidx.annotation.Keep;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.config.i;

import java.util.ArrayList;
import java.util.List;

import unnamed.au;
import unnamed.iu;
import unnamed.jj7;
import unnamed.qt;
import unnamed.tt;

@Keep
public class UserCouponContainerVO implements au {
    public ArrayList<UserCouponVO> coupons = new ArrayList<>();
    public int availableCount;
    public int totalCount;

    public String toString() {
        return "UserCouponContainerVO{totalCount=" + this.totalCount + ", availableCount=" + this.availableCount + ", coupons=" + this.coupons + '}';
    }

    /**
     * Returns a new list on every call. It stays empty when totalCount is 0 or below, and for any
     * tab whose ordinal is neither 0 nor 2.
     */
    @Override // unnamed.au
    public List<qt> transform(iu tab) {
        ArrayList arrayList = new ArrayList();
        if (this.totalCount > 0) {
            // The branch depends on the enum's declaration order, so reordering iu constants
            // changes which tab gets which rows.
            int ordinal = tab.ordinal();
            if (ordinal == 0) {
                arrayList.add(new tt(this.coupons, iu.BENEFITS_TAB));
            } else if (ordinal == 2 && this.availableCount != 0) {
                // The header row goes in before the coupon row. String.format puts availableCount
                // into the resource text; for example, 3 is rendered as "3".
                arrayList.add(new jj7(String.format(i.f().b.getString(R.string.benefits_membership_coupons), Integer.valueOf(this.availableCount))));
                arrayList.add(new tt(this.coupons, iu.MY_BENEFITS));
            }
        }
        return arrayList;
    }
}
