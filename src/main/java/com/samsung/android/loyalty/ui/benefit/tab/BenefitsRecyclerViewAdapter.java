/*
 * Feeds a list of BenefitsItem objects to a RecyclerView. It maps each item's class to an integer
 * view type, creates the matching holder, and hands binding to the item's display method.
 * getItemViewType and onCreateViewHolder must agree on the numbers: 0 and 1 are the membership
 * card with and without a level, 2 coupons, 6 sign-in, 7 verify, 8 empty, 9 events, 10 banner and
 * 11 rewards. Content changes through clear and addAll, each followed by a full
 * notifyDataSetChanged. The constructor casts the RecyclerView's layout manager to
 * BenefitsLayoutManager, so that manager must be set before the adapter is built.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import com.samsung.android.voc.common.util.DeviceUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.databinding.BenefitsBannerBinding;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.rewards.databinding.RewardsMembersCardViewBinding;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class BenefitsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Fragment mFragment;
    private BenefitsLayoutManager mLayoutManager;
    /**
     * Items in display order; the adapter position indexes straight into this list.
     */
    private List<BenefitsItem> mItems = new ArrayList();
    private RecyclerView mRecyclerView;

    public BenefitsRecyclerViewAdapter(Fragment fragment, RecyclerView recyclerView) {
        this.mFragment = fragment;
        this.mContext = fragment.getContext();
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = (BenefitsLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * Unknown types, including the -1 that getItemViewType returns for unsupported items, reach
     * the default branch and throw IllegalArgumentException.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        MLog.debug("viewType=" + viewType);
        switch (viewType) {
            // Both membership types inflate the same layout; the boolean picks which upper section
            // the holder shows.
            case 0:
                view = layoutInflater.inflate(R.layout.benefits_membership, viewGroup, false);
                viewHolder = new BenefitsMembershipViewHolder(view, true);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.benefits_membership, viewGroup, false);
                viewHolder = new BenefitsMembershipViewHolder(view, false);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.benefits_coupons_item, viewGroup, false);
                viewHolder = new BenefitsCouponsViewHolder(view);
                break;
            case 6:
                view = layoutInflater.inflate(R.layout.benefits_account_signin, viewGroup, false);
                viewHolder = new BenefitsAccountSigninViewHolder(view);
                break;
            case 7:
                view = layoutInflater.inflate(R.layout.benefits_account_verify, viewGroup, false);
                viewHolder = new BenefitsAccountVerifyViewHolder(view);
                break;
            case 8:
                view = layoutInflater.inflate(R.layout.benefits_empty, viewGroup, false);
                viewHolder = new BenefitsEmptyViewHolder(view);
                break;
            case 9:
                view = layoutInflater.inflate(R.layout.benefits_events_item, viewGroup, false);
                viewHolder = new BenefitsEventsViewHolder(view);
                break;
            case 10:
                BenefitsBannerBinding benefitsBannerBinding = BenefitsBannerBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new BenefitsBannerViewHolder(benefitsBannerBinding.getRoot(), benefitsBannerBinding);
                break;
            // The rewards case returns at once; its holder takes the fragment and the binding
            // rather than a view.
            case 11:
                RewardsMembersCardViewBinding rewardsMembersCardViewBinding = RewardsMembersCardViewBinding.inflate(layoutInflater, viewGroup, false);
                return new BenefitsRewardsViewHolder(mFragment, rewardsMembersCardViewBinding);
            default:
                viewHolder = null;
                break;
        }
        if (viewHolder != null) {
            return viewHolder;
        }
        throw new IllegalArgumentException("Wrong view type : " + viewType);
    }

    /**
     * When the fragment had no context at construction, binding is skipped and the holder stays as
     * created.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.mContext != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            viewHolder.itemView.setLayoutParams(layoutParams);
            // Elevation is 1dp in pixels, truncated to an int before the float cast, so 2.6 px
            // becomes 2.
            viewHolder.itemView.setElevation((float) ((int) DeviceUtils.pxFromDp(1.0f)));
            // Parameters hands the item the adapter, holder, position, context and RecyclerView.
            // Each item casts the holder to its own type, which matches because the view type was
            // chosen from the same item's class.
            this.mItems.get(position).display(new BenefitsItem.Parameters(this, viewHolder, position, this.mContext, this.mRecyclerView));
        }
    }

    public int getItemCount() {
        return this.mItems.size();
    }

    /**
     * Membership items split on hasLevel, so a level-less card gets the holder built without a
     * level section.
     */
    public int getItemViewType(int position) {
        BenefitsItem benefitsItem = this.mItems.get(position);
        if (benefitsItem instanceof BenefitsItemMembership) {
            return ((BenefitsItemMembership) benefitsItem).hasLevel() ? 0 : 1;
        } else {
            if (benefitsItem instanceof BenefitsItemCoupons) {
                return 2;
            }
            if (benefitsItem instanceof BenefitsItemAccountSignin) {
                return 6;
            }
            if (benefitsItem instanceof BenefitsItemAccountVerify) {
                return 7;
            }
            if (benefitsItem instanceof BenefitsItemEmpty) {
                return 8;
            }
            if (benefitsItem instanceof BenefitsItemEvents) {
                return 9;
            }
            if (benefitsItem instanceof BenefitsItemBanner) {
                return 10;
            }
            if (benefitsItem instanceof BenefitsItemRewards) {
                return 11;
            }
            MLog.error("Unsupported item=" + benefitsItem + " position=" + position);
            return -1;
        }
    }

    public void clear() {
        this.mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing items, so replacing the content needs clear first; it also
     * re-enables scrolling on the layout manager.
     */
    public void addAll(List<BenefitsItem> list) {
        this.mItems.addAll(list);
        this.mLayoutManager.setScrollEnabled(true);
        notifyDataSetChanged();
    }
}
