/*
 * Declares the binding for a card with four RoundImageView banners and an included sub-header
 * binding, driven by a BenefitModel and a HomeOrder. A subclass implements the two setters, which
 * fill mBenefitModel and mHomeOrder for its rebinds.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.BenefitModel;
import com.samsung.android.voc.home.model.HomeOrder;

public abstract class CarditemExploreBenefitLayoutBinding extends ViewDataBinding {
    public final RoundImageView banner1;
    public final RoundImageView banner2;
    public final RoundImageView banner3;
    public final RoundImageView banner4;
    public final FragmentExploreSubHeaderBinding header;
    protected BenefitModel mBenefitModel;
    protected HomeOrder mHomeOrder;

    public abstract void setBenefitModel(BenefitModel benefitModel);

    public abstract void setHomeOrder(HomeOrder homeOrder);

    protected CarditemExploreBenefitLayoutBinding(Object bindingComponent, View view, int localFieldCount, RoundImageView banner1, RoundImageView banner2, RoundImageView banner3, RoundImageView banner4, FragmentExploreSubHeaderBinding header) {
        super(bindingComponent, view, localFieldCount);
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.banner4 = banner4;
        this.header = header;
        // Registering the header as a contained binding links it to this parent, so the header's
        // rebind requests are routed through this binding.
        setContainedBinding(this.header);
    }
}
