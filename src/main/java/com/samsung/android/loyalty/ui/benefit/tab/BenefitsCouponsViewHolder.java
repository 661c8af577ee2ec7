/*
 * Holds the views of a coupons section and builds its grid of coupon rows. The constructor finds
 * the header, list, description, empty-state and horizontal-scroll views by id. update() empties
 * the list and inflates one row layout for each group of coupons. Each Row tags its row view with
 * itself and wraps every child of that view as a Coupon, so later binding code can reach the
 * coupon slots through the view's tag.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.data.config.CommonData;

import java.util.ArrayList;
import java.util.List;

public class BenefitsCouponsViewHolder extends RecyclerView.ViewHolder {
    public BenefitsCouponHeaderViewHolder header;
    public LinearLayout listLayout;
    public LinearLayout descLayout;
    public View emptyView;
    public HorizontalScrollView scrollView;
    public LinearLayout scrollListLayout;

    public BenefitsCouponsViewHolder(View itemView) {
        super(itemView);

        header = new BenefitsCouponHeaderViewHolder(itemView.findViewById(R.id.coupons_item_header));
        listLayout = (LinearLayout)itemView.findViewById(R.id.coupons_item_list);
        descLayout = (LinearLayout)itemView.findViewById(R.id.coupons_item_desc);
        emptyView = itemView.findViewById(R.id.no_contents);
        scrollView = (HorizontalScrollView)itemView.findViewById(R.id.coupons_scroll);
        scrollListLayout = (LinearLayout)itemView.findViewById(R.id.coupons_scroll_item_list);
    }

    public static class Coupon {
        public View itemView;
        public View issuedCouponView;
        public ImageView image;
        public TextView titleText;
        public TextView expirationDateText;

        public View comingSoonCouponView;

        /**
         * The image, title and expiration lookups search only inside the issued-coupon view, so
         * the slot layout must contain coupon_issued or these lookups throw a
         * NullPointerException.
         */
        public Coupon(final View itemView) {
            this.itemView = itemView;
            this.issuedCouponView = itemView.findViewById(R.id.coupon_issued);
            this.comingSoonCouponView = itemView.findViewById(R.id.coupon_coming_soon);

            this.image = (ImageView) issuedCouponView.findViewById(R.id.img_coupon);
            this.titleText = (TextView) issuedCouponView.findViewById(R.id.text_coupon_title);
            this.expirationDateText = (TextView) issuedCouponView.findViewById(R.id.text_coupon_expiration_date);
        }
    }

    public static class Row {
        public ViewGroup itemView;
        public List<Coupon> coupons = new ArrayList<>();

        public Row(final View itemView) {
            // A view that is not a ViewGroup leaves itemView null and the coupon list empty, and
            // gets no tag.
            if(itemView instanceof ViewGroup) {
                this.itemView = (ViewGroup)itemView;
                this.itemView.setTag(this);

                for (int i = 0; i < this.itemView.getChildCount(); i++) {
                    coupons.add(new Coupon(this.itemView.getChildAt(i)));
                }
            }
        }
    }

    public void update(int numOfCoupons) {
        // The division rounds up: if the per-row resource holds 4, then 9 coupons give ceil(2.25)
        // = 3 rows, 8 coupons give 2 rows, and 0 coupons give 0 rows.
        int numOfRow = (int) Math.ceil((double) numOfCoupons / CommonData.getInstance().getAppContext().getResources().getInteger(R.integer.benefits_coupon_count_per_row));

        // Every call rebuilds all rows from scratch, so the loop below always starts from an empty
        // list and old row tags are dropped with their views.
        listLayout.removeAllViews();

        while(listLayout.getChildCount() < numOfRow) {
            final View view = View.inflate(CommonData.getInstance().getAppContext(), R.layout.benefits_coupons_row, null);

            // Each row after the first loses its top padding, so only the first row keeps the
            // layout's top spacing.
            if(listLayout.getChildCount() != 0)
                view.setPadding(view.getPaddingStart(), 0, view.getPaddingRight(), view.getPaddingBottom());

            listLayout.addView(view);
            // The Row is not stored here; it stays reachable only through the tag it sets on the
            // row view.
            new Row(listLayout.getChildAt(listLayout.getChildCount() - 1));
        }
    }

}
