/*
 * Binds a list of user coupons into a BenefitsCouponsViewHolder. display() picks the container by
 * view type. BENEFITS_TAB inflates one scroll item per coupon into scrollListLayout. Other types
 * fill the fixed rows that viewHolder.update(size) prepares and pad leftover slots with null.
 * setCoupon is the per-slot binder. It loads the image, fills title, date and new badge through
 * the three helpers, dims coupons whose status is not 0, and wires a tap that logs an event and
 * opens coupon detail through an action link. An empty list shows only the empty view.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.data.util.DateUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.config.CommonData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BenefitsItemCoupons implements BenefitsItem {
    private List<UserCouponVO> mCoupons;
    private BenefitsViewType mViewType;

    public BenefitsItemCoupons(List<UserCouponVO> coupons, BenefitsViewType viewType) {
        mCoupons = coupons;
        mViewType = viewType;
    }

    @Override
    public void display(Parameters params) {
        BenefitsCouponsViewHolder viewHolder = (BenefitsCouponsViewHolder) params.getViewHolder();
        Context context = params.getContext();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();

        // Only MY_BENEFITS changes the container: no margins, no elevation, no header. Every other
        // type keeps the layout params the holder already has.
        switch (mViewType) {
            case MY_BENEFITS:
                layoutParams.setMargins(0, 0, 0, 0);
                viewHolder.itemView.setLayoutParams(layoutParams);
                viewHolder.itemView.setElevation(0);
                viewHolder.header.itemView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // mCoupons must be non-null. The constructor stores the caller's list as is, so later
        // changes to that list show up on the next display().
        if (mCoupons.isEmpty()) {
            setEmptyView(viewHolder);
        } else {

            // The non-empty path undoes setEmptyView and shows the fixed list by default.
            // BENEFITS_TAB then swaps it for the scroll view.
            viewHolder.descLayout.setVisibility(View.GONE);
            viewHolder.listLayout.setVisibility(View.VISIBLE);
            viewHolder.emptyView.setVisibility(View.GONE);

            if (mViewType.equals(BenefitsViewType.BENEFITS_TAB)) {
                viewHolder.listLayout.setVisibility(View.GONE);
                viewHolder.scrollView.setVisibility(View.VISIBLE);
                // Clearing first is needed because each rebind inflates a fresh view per coupon.
                // Without it, a second display() would append duplicates.
                viewHolder.scrollListLayout.removeAllViews();

                for (UserCouponVO coupon : mCoupons) {
                    // Inflating with a null parent means the layout root's layout_ attributes are
                    // not applied. addView then gives the view the container's default params.
                    View v = View.inflate(CommonData.getInstance().getAppContext(),
                            R.layout.benefits_coupon_for_scroll, null);
                    // firstRow is false and the coupon is never null here, so the coming-soon
                    // branch of setCoupon is not reached from the scroll path.
                    setCoupon(context, new BenefitsCouponsViewHolder.Coupon(v), coupon, false);
                    viewHolder.scrollListLayout.addView(v);
                }
            } else {
                // update() sizes the rows for the coupon count. Slots left over after the iterator
                // runs out receive null. For example, if the rows offer 4 slots for 3 coupons, the
                // fourth slot gets null and shows the placeholder state.
                viewHolder.update(mCoupons.size());
                Iterator<UserCouponVO> itr = mCoupons.iterator();
                for (int i = 0; i < viewHolder.listLayout.getChildCount(); ++i) {
                    for (BenefitsCouponsViewHolder.Coupon couponHolder
                            : ((BenefitsCouponsViewHolder.Row) viewHolder.listLayout.getChildAt(i).getTag()).coupons) {
                        // Here the view type is never BENEFITS_TAB. So a null slot always gets the
                        // coming-soon view INVISIBLE, which keeps its space, whatever the row
                        // index.
                        setCoupon(context, couponHolder, itr.hasNext() ? itr.next() : null, i == 0);
                    }
                }
            }
        }
    }

    private void setCouponDate(final Context context, final BenefitsCouponsViewHolder.Coupon viewHolder,
                               final UserCouponVO coupon) {
        // The numeric status chooses which date text is shown. Values other than 0, 1 and 2 leave
        // the text as it was.
        final int status = coupon.getStatus();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date start = null, end = null, used = null;
        // A single try covers all three parses. A malformed value stops the remaining parses,
        // leaving later dates null. For example, if start parses but end is malformed, end and
        // used stay null, and status 0 or 2 then hides the date.
        try {
            if (!TextUtils.isEmpty(coupon.userValidityTermStart)) {
                start = format.parse(coupon.userValidityTermStart);
            }
            if (!TextUtils.isEmpty(coupon.userValidityTermEnd)) {
                end = format.parse(coupon.userValidityTermEnd);
            }
            if (!TextUtils.isEmpty(coupon.usedTime)) {
                used = format.parse(coupon.usedTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (status) {
            // Status 1 shows the uppercased "used" label, " : ", and the used time. A missing or
            // unparsable used time hides the text.
            case 1:
                if (used != null) {
                    viewHolder.expirationDateText.setText(
                            context.getString(R.string.benefits_coupon_used).toUpperCase()
                                    + " : " + DateUtil.getDisplayDate(used.getTime()));
                    viewHolder.expirationDateText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.expirationDateText.setVisibility(View.GONE);
                }
                break;
            // Statuses 0 and 2 show "start~end" only when both dates parsed. Otherwise the text is
            // hidden.
            case 0:
            case 2:
                if (start != null && end != null) {
                    final String period = DateUtil.getDisplayDate(start.getTime())
                            + "~" + DateUtil.getDisplayDate(end.getTime());
                    viewHolder.expirationDateText.setText(period);
                    viewHolder.expirationDateText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.expirationDateText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // For statuses 1 and 2 the text gets a smaller size plus fake-bold and strike-through
        // flags. The flags are ORed onto the current ones and are not removed for other statuses
        // in this method.
        if (status == 1 || status == 2) {
            viewHolder.expirationDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.benefits_history_coupon_date_text_size));
            viewHolder.expirationDateText.setPaintFlags(viewHolder.expirationDateText.getPaintFlags()
                    | Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setCouponTitle(final BenefitsCouponsViewHolder.Coupon viewHolder,
                                final UserCouponVO coupon) {
        if (TextUtils.isEmpty(coupon.title)) {
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setText(coupon.title);
            viewHolder.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null coupon marks an empty slot. The issued view is hidden, and the coming-soon view is
     * VISIBLE only in the first row of BENEFITS_TAB; otherwise it is INVISIBLE, so it keeps its
     * space.
     */
    private void setCoupon(final Context context, final BenefitsCouponsViewHolder.Coupon viewHolder,
                           final UserCouponVO coupon, final boolean firstRow) {
        if (coupon == null) {
            viewHolder.issuedCouponView.setVisibility(View.GONE);
            viewHolder.comingSoonCouponView.setVisibility(mViewType == BenefitsViewType.BENEFITS_TAB && firstRow ? View.VISIBLE : View.INVISIBLE);
            return;
        } else {
            Glide.with(context)
                    .load(coupon.imageUrl)
                    .into(viewHolder.image);
        }

        // Status -1 returns after the image load has started. Title, date, badge, alpha and click
        // listener then keep whatever values the view already had.
        final int status = coupon.getStatus();
        if (status == -1) {
            MLog.error("Incorrect status=" + status);
            return;
        }

        setCouponTitle(viewHolder, coupon);
        setCouponDate(context, viewHolder, coupon);
        setCouponNew(viewHolder,coupon);

        // Dimming uses alpha 0.33 for any non-zero status. This method never sets alpha back to
        // full for status 0.
        if (status != 0) {
            viewHolder.issuedCouponView.setAlpha(0.33f);
        }

        viewHolder.issuedCouponView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // The view type decides both the logged screen and the "referer" passed to the
                // detail screen. Other types log nothing and pass an empty bundle.
                switch (mViewType) {
                    case BENEFITS_TAB:
                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                                UserEventLog.InteractionObjectID.LOYALTY_MAIN_COUPON_DETAIL);
                        bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_MAIN.getScreenId());
                        break;
                    case MY_BENEFITS:
                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MY_BENEFITS,
                                UserEventLog.InteractionObjectID.LOYALTY_MAIN_COUPON_DETAIL);
                        bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_MY_BENEFITS.getScreenId());
                        break;
                    default:
                        break;
                }
                // The link is built when tapped, from the coupon captured at bind time. The detail
                // screen receives issuedCouponId as the couponId query value.
                String link = "voc://activity/loyalty/coupon?couponId=" + coupon.issuedCouponId;

                ActionUri.GENERAL.perform(context, link, bundle);
            }
        });
    }
    //new badge display
    private void setCouponNew(BenefitsCouponsViewHolder.Coupon view, UserCouponVO coupon) {
        // This compares the raw status string field, not the numeric getStatus(). The badge shows
        // only when readCheckYn is 0 and that string is "V". Otherwise the badge is INVISIBLE,
        // which keeps its layout space.
        if((coupon.readCheckYn == 0) && ("V".equals(coupon.status))){
            view.itemView.findViewById(R.id.text_coupon_new_badge).setVisibility(View.VISIBLE);
        } else{
            view.itemView.findViewById(R.id.text_coupon_new_badge).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the list, the scroll view and the description.
     */
    private void setEmptyView(final BenefitsCouponsViewHolder viewHolder) {
        viewHolder.listLayout.setVisibility(View.GONE);
        viewHolder.scrollView.setVisibility(View.GONE);
        viewHolder.descLayout.setVisibility(View.GONE);
        // After this the empty view is the only visible part. display()'s non-empty path reverses
        // every one of these visibilities.
        viewHolder.emptyView.setVisibility(View.VISIBLE);
    }
}
