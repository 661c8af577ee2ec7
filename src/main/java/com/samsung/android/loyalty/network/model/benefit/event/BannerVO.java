/*
 * Describes a promotional banner whose bannerType string picks one of three Type constants, each
 * tied to a string resource. getType resolves that string by matching constant names. transform
 * emits a single banner row only when that lookup succeeds, so an unknown or missing type produces
 * no row.
 */
package com.samsung.android.loyalty.network.model.benefit.event;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemBanner;
import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BannerVO implements BenefitsItemTransformable {
    public String bannerType;
    public String detailContentUrl;
    public String listImageUrl;

    @Keep
    public enum Type {
        GALAXYGIFT(R.string.banner_galaxy_gift),
        ONTHESPOT(R.string.banner_on_the_spot),
        GALAXYENTERTAINER(R.string.banner_galaxy_entertainer);
        
        private final int stringId;

        private Type(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return this.stringId;
        }
    }

    public Type getType() {
        for (Type type : Type.values()) {
            // Matching against the constant name is exact and case-sensitive, e.g. "ONTHESPOT"
            // matches but "OnTheSpot" does not; an empty or null bannerType never matches, and
            // getType then returns null.
            if (!TextUtils.isEmpty(this.bannerType) && this.bannerType.equals(type.name())) {
                return type;
            }
        }
        return null;
    }

    /** The banner's row, when its type is known. */
    @Override
    public List<BenefitsItem> transform(BenefitsViewType viewType) {
        List<BenefitsItem> items = new ArrayList<>();
        if (getType() != null) {
            items.add(new BenefitsItemBanner(getType(), detailContentUrl, listImageUrl));
        }
        return items;
    }
}
