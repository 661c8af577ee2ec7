/*
 * Fills the shared paid-service detail screen for a club-type purchase; each override runs the
 * PaidService base version first and then adjusts it. The header prefers title text over the title
 * image and shows the carrier. The dates bar gets club sizing plus an upgrade date. Perks are left
 * to the base class, and the payment section is always hidden. More information is reduced to a
 * single FAQ link in the first slot, shown only when some installed app can open it.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.util.UserEventLog;

public class PaidServiceClub extends PaidService {

    public PaidServiceClub(ResPurchaseOneVO resPurchaseOneVO,
                           View rootView,
                           PaidServiceDetailFragment paidServiceDetailFragment,
                           Context context) {
        super(resPurchaseOneVO, rootView, paidServiceDetailFragment, context);
    }

    @Override
    public void setHeader() {
        super.setHeader();

        // Here text takes priority: the image is used only when the title is empty and an image
        // URL exists, which is the reverse of the care variant.
        if (TextUtils.isEmpty(mResponse.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(mResponse.title);
            titleText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mResponse.title) && !TextUtils.isEmpty(mResponse.titleImageUrl)) {
            // Glide loads the bitmap asynchronously, while the view is made visible at once, so
            // the image can appear empty until onResourceReady runs.
            Glide.with(mContext)
                    .asBitmap()
                    .load(mResponse.titleImageUrl)
                    .format(GlideUtil.getDecodeFormat(mContext))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            titleImage.setImageBitmap(resource);
                        }
                    });

            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the space of the second info pair, so the header layout does not shift
        // when no carrier is given.
        if (TextUtils.isEmpty(mResponse.carrier)) {
            secondInfoTitleText.setVisibility(View.INVISIBLE);
            secondInfoText.setVisibility(View.INVISIBLE);
        } else {
            secondInfoTitleText.setText(R.string.benefits_purchased_service_service_provider);
            secondInfoText.setText(mResponse.carrier);
            secondInfoTitleText.setVisibility(View.VISIBLE);
            secondInfoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setServiceDates() {
        super.setServiceDates();

        serviceDateLocationBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mContext.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_club_height)));
        registrationDateText.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_registration_date_club_top_space), 0, 0);
        // Passes three dates, including warrantyUpgradeDate, unlike the care variant, which passes
        // only start and end.
        serviceDateLocationBar.update(mResponse.warrantyStartDate, mResponse.warrantyEndDate, mResponse.warrantyUpgradeDate);
    }

    @Override
    public void setPerks() {
        super.setPerks();
    }

    @Override
    public void setPayment() {
        super.setPayment();
        // Hidden whatever the base setPayment did, so club purchases never show payment status or
        // payment links.
        paymentSubheader.itemView.setVisibility(View.GONE);
        paymentView.setVisibility(View.GONE);
    }

    @Override
    public void setMoreInformation() {
        super.setMoreInformation();

        // The second and third slots are always hidden; the FAQ link, when shown, uses the first
        // slot.
        secondLinkText.setVisibility(View.GONE);
        thirdLinkText.setVisibility(View.GONE);

        if (TextUtils.isEmpty(mResponse.faqUrl)) {
            firstLinkText.setVisibility(View.GONE);
        } else {
            final Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResponse.faqUrl));

            // A null result means no installed app can handle the URL, so the link is hidden
            // rather than failing on tap. The intent is built once and reused by the click
            // listener.
            if (faqIntent.resolveActivity(mContext.getPackageManager()) == null) {
                firstLinkText.setVisibility(View.GONE);
            } else {
                firstLinkText.setPaintFlags(firstLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                firstLinkText.setText(R.string.benefits_purchased_service_frequently_asked_questions);
                firstLinkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPaidServiceDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_FAQ);
                        mContext.startActivity(faqIntent);
                    }
                });
            }
        }
    }
}
