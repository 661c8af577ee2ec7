/*
 * Turns an object into benefit list items for a given view type.
 */
package com.samsung.android.loyalty.ui.benefit.common;

import com.samsung.android.loyalty.common.BenefitsViewType;

import java.util.List;

public interface BenefitsItemTransformable {
    List<BenefitsItem> transform(BenefitsViewType viewType);
}
