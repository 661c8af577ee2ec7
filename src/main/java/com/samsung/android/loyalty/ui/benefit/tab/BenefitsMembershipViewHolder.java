/*
 * Holds view references for the membership card and keeps its promotional icon row sized to a
 * requested count. The layout has two upper sections; the constructor shows one according to
 * hasLevel and hides the other. It reads the name, details and icon group from the shown section,
 * while the counter views come from the whole item. levelText is set only in the with-level case
 * and stays null otherwise. Each icon child is paired with a PromotionalIcon stored as the child's
 * view tag, which callers read back to reach its image.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.data.config.CommonData;

public class BenefitsMembershipViewHolder extends RecyclerView.ViewHolder {
    public TextView detailsText;
    public TextView levelText;
    public TextView nameText;
    public TextView numOfCouponsText;
    public TextView numOfEventsText;
    public ImageView numOfPaidServicesImage;
    public TextView numOfPaidServicesText;
    public ViewGroup promotionalIconsGroup;
    public View separatorSecondView;

    /**
     * Stores itself as the tag of its view, so the bound ImageView can later be reached from the
     * child alone without another lookup.
     */
    public static class PromotionalIcon {
        public ImageView image;

        public PromotionalIcon(View itemView) {
            itemView.setTag(this);
            this.image = (ImageView) itemView.findViewById(R.id.img_membership_promotion_group_icon);
        }
    }

    public BenefitsMembershipViewHolder(View itemView, boolean hasLevel) {
        super(itemView);
        ViewGroup upperWithLevel = (ViewGroup) itemView.findViewById(R.id.membership_upper_with_level);
        ViewGroup upperWithoutLevel = (ViewGroup) itemView.findViewById(R.id.membership_upper_without_level);
        ViewGroup holder;
        if (hasLevel) {
            upperWithLevel.setVisibility(View.VISIBLE);
            upperWithoutLevel.setVisibility(View.GONE);
            // The level text view is found inside the membership_level container within the
            // with-level section.
            this.levelText = (TextView) upperWithLevel.findViewById(R.id.membership_level).findViewById(R.id.text_header_name);
            holder = upperWithLevel;
        } else {
            upperWithLevel.setVisibility(View.GONE);
            upperWithoutLevel.setVisibility(View.VISIBLE);
            holder = upperWithoutLevel;
        }
        // These lookups run inside the shown section, so the references belong to the visible
        // copy.
        this.promotionalIconsGroup = (ViewGroup) holder.findViewById(R.id.membership_promotional_icons);
        this.nameText = (TextView) holder.findViewById(R.id.text_membership_name);
        this.detailsText = (TextView) holder.findViewById(R.id.text_membership_details);
        this.numOfCouponsText = (TextView) itemView.findViewById(R.id.text_membership_coupons);
        this.numOfEventsText = (TextView) itemView.findViewById(R.id.text_membership_events);
        this.numOfPaidServicesText = (TextView) itemView.findViewById(R.id.text_membership_paid_service);
        this.numOfPaidServicesImage = (ImageView) itemView.findViewById(R.id.img_membership_paid_service);
        this.separatorSecondView = itemView.findViewById(R.id.membership_separator_second);
    }

    /**
     * Adds or removes children at the end until the count equals numOfPromotionalIcons. For
     * example, 2 children and a request for 4 inflate two more, each tagged with a new
     * PromotionalIcon, and a request for 0 removes all of them. Children that remain keep their
     * tags; the caller reloads their images.
     */
    public void update(int numOfPromotionalIcons) {
        if (numOfPromotionalIcons != this.promotionalIconsGroup.getChildCount()) {
            while (this.promotionalIconsGroup.getChildCount() < numOfPromotionalIcons) {
                this.promotionalIconsGroup.addView(View.inflate(CommonData.getInstance().getAppContext(), R.layout.benefits_membership_promotion_group_icon, null));
                // Built only for its side effect of tagging the newly added last child.
                new PromotionalIcon(this.promotionalIconsGroup.getChildAt(this.promotionalIconsGroup.getChildCount() - 1));
            }
            while (this.promotionalIconsGroup.getChildCount() > numOfPromotionalIcons) {
                ViewGroup viewGroup = this.promotionalIconsGroup;
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        }
    }
}
