/*
 * Supplies the coupon history list: a refresh sorts the user's coupons into used and expired
 * lists. Each non-empty list is shown as two rows, a subheader followed by one row that displays
 * the whole list. getItemCount, getItemViewType and onBindViewHolder share the same position
 * arithmetic, so a change to the row layout must be made in all three. View types are layout
 * resource ids, which onCreateViewHolder inflates directly.
 */
package com.samsung.android.loyalty.ui.benefit.couponhistory;

import com.samsung.android.voc.common.util.DeviceUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponContainerVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsCouponsViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemCoupons;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DreamSubheaderViewHolder;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;

public class CouponHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LoyaltyBaseFragment mBaseFragment;
    /**
     * Both lists are refilled in place on each update, and the coupon items built from them hold
     * these same list objects.
     */
    private ArrayList<UserCouponVO> mUserCouponUsedList = new ArrayList<>();
    private ArrayList<UserCouponVO> mUserCouponExpiredList = new ArrayList<>();

    /**
     * Null until the first update; the rows that use them exist only once an update has filled the
     * matching list.
     */
    private BenefitsItemCoupons mCouponsUsedItem;
    private BenefitsItemCoupons mCouponsExpiredItem;

    public CouponHistoryRecyclerViewAdapter(BaseFragment fragment) {
        mContext = fragment.getActivity();
        // The fragment must be a LoyaltyBaseFragment or this cast throws; the context is the
        // fragment's activity at construction time.
        mBaseFragment = (LoyaltyBaseFragment) fragment;
    }

    public void refresh() {
        // A cached value, when delivered, goes through the same path as the network result.
        // Because updateCouponList clears before filling, the later delivery replaces the earlier
        // one. A failure logs, shows a toast and leaves the current lists as they are.
        CouponHttpClient.getInstance().getCouponsByUser("N", 200, 1,
                new BaseListener<UserCouponContainerVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, UserCouponContainerVO value) {
                        updateCouponList(value);
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detailCode) {
                        MLog.debug("CouponHistoryRecyclerViewAdapter Error Code : " + errorCode + ", detail:" + detailCode);
                        if (mBaseFragment != null) {
                            mBaseFragment.showNetworkErrorToast(errorCode);
                        }
                    }
                }, new NetworkCacheListener<UserCouponContainerVO>() {
                    @Override
                    public void onCache(UserCouponContainerVO value) {
                        if (value == null) {
                            return;
                        }
                        updateCouponList(value);
                    }
                });
    }

    /**
     * A null value changes nothing and sends no notification.
     */
    private void updateCouponList(UserCouponContainerVO value) {
        if (value != null) {
            mUserCouponUsedList.clear();
            mUserCouponExpiredList.clear();
            for (UserCouponVO coupon : value.coupons) {
                // status 1: used, status 2: expired
                switch (coupon.getStatus()) {
                    case 1:
                        mUserCouponUsedList.add(coupon);
                        break;
                    case 2:
                        mUserCouponExpiredList.add(coupon);
                        break;
                }
            }
            // Statuses other than the two handled are dropped. The items are rebuilt, and
            // notifyDataSetChanged fires the fragment's onChanged observer, which toggles the
            // empty view.
            mCouponsUsedItem = new BenefitsItemCoupons(mUserCouponUsedList, BenefitsViewType.COUPON_HISTORY);
            mCouponsExpiredItem = new BenefitsItemCoupons(mUserCouponExpiredList, BenefitsViewType.COUPON_HISTORY);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated as is; any id other than
        // the subheader layout gets a coupon holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.dream_subheader) {
            return new DreamSubheaderViewHolder(view);
        } else {
            return new BenefitsCouponsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // used becomes 2 when used coupons exist, covering their subheader and item rows, and 0
        // otherwise.
        int used = !mUserCouponUsedList.isEmpty() ? 1 : 0;
        if (used > 0) {
            used += 1;
        }
        if (position == 0 && position < used) {
            ((DreamSubheaderViewHolder) holder).dreamSubheaderTitle.setText(R.string.coupon_main_item_used);
        } else if (position > 0 && position < used) {
            mCouponsUsedItem.display(new BenefitsItem.Parameters(this, holder, mContext));
        } else if (used <= position && position < used + 1) {
            ((DreamSubheaderViewHolder) holder).dreamSubheaderTitle.setText(R.string.coupon_main_item_expired);
        } else if (position >= used) {
            mCouponsExpiredItem.display(new BenefitsItem.Parameters(this, holder, mContext));
        }
        // Only the last row gets 24 dp of bottom padding. Other rows are reset to zero because a
        // recycled holder may keep the padding from an earlier last row.
        if (getItemCount() - 1 == position) {
            holder.itemView.setPadding(0, 0, 0, (int) DeviceUtils.pxFromDp(24.0f));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with both lists non-empty, used is 2, so position 0 is the used subheader, 1
        // the used coupons, 2 the expired subheader and 3 the expired coupons. With no used
        // coupons, used is 0 and positions 0 and 1 fall through to the expired subheader and item.
        int used = !mUserCouponUsedList.isEmpty() ? 1 : 0;
        if (used > 0) {
            used += 1;
        }
        if (position == 0 && position < used) {
            return R.layout.dream_subheader;
        } else if (position > 0 && position < used) {
            return R.layout.benefits_coupons_item;
        } else if (used <= position && position < used + 1) {
            return R.layout.dream_subheader;
        } else if (position >= used) {
            return R.layout.benefits_coupons_item;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Each non-empty list contributes two rows, giving a count of 0, 2 or 4.
        int used = !mUserCouponUsedList.isEmpty() ? 2 : 0;
        if (!mUserCouponExpiredList.isEmpty()) {
            return used + 2;
        }
        return used;
    }
}
