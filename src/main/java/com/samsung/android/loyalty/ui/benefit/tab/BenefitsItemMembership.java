/*
 * Binds a user's membership summary onto a BenefitsMembershipViewHolder: the level, name, details
 * link, coupon, event and paid-service counts, and the promotional icons. The constructor caches
 * the level name, and hasLevel reports it so the adapter can pick the holder layout before display
 * runs. display first resizes the holder's icon group to the number of URLs, then loads each URL
 * into the child at the same index, so the resize must come before setPromotionalIcons. The
 * display name is resolved lazily and kept in mName across binds.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserHomeInfoVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.util.List;

public class BenefitsItemMembership implements BenefitsItem {
    private SspUserGetResponseVO mUserProfile;
    private String mLevel;
    private String mName;
    private UserData mUserData;

    public BenefitsItemMembership(SspUserGetResponseVO userProfile) {
        this.mUserProfile = userProfile;
        // The level is read once here, so display shows the same value that hasLevel used to
        // choose the holder layout.
        this.mLevel = userProfile.getSspUserHomeInfoVO().getLevelName();
        this.mUserData = UserData.getInstance();
    }

    public void display(Parameters parameters) {
        BenefitsMembershipViewHolder holder = (BenefitsMembershipViewHolder) parameters.getViewHolder();
        final Context context = parameters.getContext();

        SspUserHomeInfoVO sspUserHomeInfoVO = this.mUserProfile.getSspUserHomeInfoVO();
        // A null icon list counts as zero icons, which empties the group; update adds or removes
        // children so the index loop in setPromotionalIcons finds one child per URL.
        holder.update(sspUserHomeInfoVO.getClientIconUrls() != null ? sspUserHomeInfoVO.getClientIconUrls().size() : 0);
        // INVISIBLE keeps the text's space. Both branches set the visibility because holders are
        // reused between binds.
        if (sspUserHomeInfoVO.isLevelTabDisplayYn()) {
            // The listener captures the final context; a tap logs a usage event and then opens the
            // membership screen through its action URI.
            holder.detailsText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN, UserEventLog.InteractionObjectID.LOYALTY_MAIN_MEMBERSHIP_DETAILS);
                    ActionUri.MEMBERSHIP.perform(context);
                }
            });
            holder.detailsText.setVisibility(View.VISIBLE);
        } else {
            holder.detailsText.setVisibility(View.INVISIBLE);
        }
        // A level-less item gets a holder whose levelText was never looked up and is null, so this
        // guard also avoids dereferencing it.
        if (hasLevel()) {
            holder.levelText.setText(this.mLevel);
        }
        setPromotionalIcons(holder, context, sspUserHomeInfoVO.getClientIconUrls());
        // setUserName re-resolves only when mName is empty or a single space, so later binds reuse
        // the name found earlier.
        setUserName();
        holder.nameText.setText(this.mName);
        // Each count is boxed into the argument array for its localized format string.
        holder.numOfCouponsText.setText(String.format(context.getResources().getString(R.string.benefits_membership_coupons), new Object[]{Integer.valueOf(sspUserHomeInfoVO.getCouponCount())}));
        holder.numOfEventsText.setText(String.format(context.getResources().getString(R.string.benefits_membership_events), new Object[]{Integer.valueOf(sspUserHomeInfoVO.getOfferCount())}));
        // The paid-services row is shown with its count only when the purchase count is positive,
        // and the early return skips the GONE branch; both branches set all three views because
        // holders are reused.
        if (sspUserHomeInfoVO.getPurchaseCount() > 0) {
            holder.numOfPaidServicesText.setText(String.format(context.getResources().getString(R.string.benefits_membership_paid_service), new Object[]{Integer.valueOf(sspUserHomeInfoVO.getPurchaseCount())}));
            holder.numOfPaidServicesText.setVisibility(View.VISIBLE);
            holder.numOfPaidServicesImage.setVisibility(View.VISIBLE);
            holder.separatorSecondView.setVisibility(View.VISIBLE);
            return;
        }
        holder.numOfPaidServicesText.setVisibility(View.GONE);
        holder.numOfPaidServicesImage.setVisibility(View.GONE);
        holder.separatorSecondView.setVisibility(View.GONE);
    }

    /**
     * True when the cached level name is non-null and non-empty; the adapter maps true to view
     * type 0 and false to 1.
     */
    public boolean hasLevel() {
        return !TextUtils.isEmpty(this.mLevel);
    }

    /**
     * Loads URL i into the image of child i's PromotionalIcon. This relies on update having made
     * the child count equal list.size(), and on each child carrying the tag set by its
     * PromotionalIcon. The decode format comes from GlideUtil for this context.
     */
    private void setPromotionalIcons(BenefitsMembershipViewHolder holder, Context context, List<String> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ((RequestBuilder) Glide.with(context).asBitmap().load(list.get(i)).format(GlideUtil.getDecodeFormat(context))).into(((BenefitsMembershipViewHolder.PromotionalIcon) holder.promotionalIconsGroup.getChildAt(i).getTag()).image);
            }
        }
    }

    /**
     * Falls back in turn through the configuration user's full name, the loyalty full name, and
     * the account user name. For example, an empty config name and a loyalty name of " " end with
     * the account user name.
     */
    private void setUserName() {
        if (TextUtils.isEmpty(this.mName) || " ".equals(this.mName)) {
            // Reset to null so the single-space value is dropped even when configuration data is
            // missing.
            this.mName = null;
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if (!(configurationData == null || configurationData.getUser() == null)) {
                this.mName = configurationData.getUser().getFullUserName();
            }
            if (TextUtils.isEmpty(this.mName)) {
                this.mName = this.mUserData.getLoyaltyUserFullName();
            }
            if (TextUtils.isEmpty(this.mName) || " ".equals(this.mName)) {
                this.mName = this.mUserData.getSaUserName();
            }
            MLog.debug("mName=" + this.mName);
        }
    }
}
