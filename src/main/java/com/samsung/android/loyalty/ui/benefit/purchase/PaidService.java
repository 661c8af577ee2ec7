/*
 * Fills a paid-service detail screen from one purchase response. The constructor looks up every
 * header, date, payment, more-info and link view and wraps the four section subheaders, so the
 * protected fields are ready for subclasses; on tablets it also picks which perk lists to show
 * from the response type. Each set method then writes one section from mResponse: setHeader the
 * device model, setServiceDates the registration date, setPerks the non-countable perks,
 * setPayment its subheader and setMoreInformation the description. The set methods rely on the
 * views found in the constructor, so they work on the view passed in at construction.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.PerkVO;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.Subheader;
import com.samsung.android.loyalty.ui.benefit.common.SubheaderViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsServiceDateLocationBar;
import com.samsung.android.voc.data.util.DateUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * {@link PaidService} is base class of various kinds of paid services.
 */
public abstract class PaidService {

    /**
     * Purchase response that every section reads from; its type also decides the tablet perk
     * layout.
     */
    protected ResPurchaseOneVO mResponse;

    protected View mView;

    protected Context mContext;

    protected TextView titleText;

    protected ImageView titleImage;

    protected TextView firstInfoText;

    protected TextView secondInfoTitleText;

    protected TextView secondInfoText;

    protected BenefitsServiceDateLocationBar serviceDateLocationBar;

    protected TextView registrationDateText;

    protected View paymentView;

    protected TextView paymentStatusText;

    protected TextView updatePaymentInfoText;

    protected TextView changePaymentMethodText;

    protected TextView moreInfoText;

    protected TextView firstLinkText;

    protected TextView secondLinkText;

    protected TextView thirdLinkText;

    protected SubheaderViewHolder serviceDatesSubheader;

    protected SubheaderViewHolder perksSubheader;

    protected SubheaderViewHolder paymentSubheader;

    protected SubheaderViewHolder moreInfoSubheader;

    protected LinearLayout perksLayout;

    protected LinearLayout countablePerksListLayout;

    protected LinearLayout perkListsLayout;

    /**
     * Package-private detail fragment reference; the shown methods only store it.
     */
    PaidServiceDetailFragment mPaidServiceDetailFragment;

    public PaidService(ResPurchaseOneVO response, View view,
            PaidServiceDetailFragment paidServiceDetailFragment, Context context) {
        this.mResponse = response;
        this.mView = view;
        this.mPaidServiceDetailFragment = paidServiceDetailFragment;
        this.mContext = context;

        // Each header text and image is looked up inside the header container, so the search is
        // limited to that container's subtree.
        titleText = view.findViewById(R.id.paid_service_service_header)
                .findViewById(R.id.text_header_title);
        titleImage = view.findViewById(R.id.paid_service_service_header)
                .findViewById(R.id.img_header_title);
        firstInfoText = view.findViewById(R.id.paid_service_service_header)
                .findViewById(R.id.text_header_first_info);
        secondInfoTitleText = view.findViewById(R.id.paid_service_service_header)
                .findViewById(R.id.text_header_second_info_title);
        secondInfoText = view.findViewById(R.id.paid_service_service_header)
                .findViewById(R.id.text_header_second_info);
        serviceDateLocationBar = view
                .findViewById(R.id.paid_service_detail_service_date_location_bar);
        registrationDateText = view
                .findViewById(R.id.text_paid_service_detail_registration_date);
        paymentView = view.findViewById(R.id.paid_service_detail_payment);
        paymentStatusText = view.findViewById(R.id.text_paid_service_detail_payment_status);
        updatePaymentInfoText = view
                .findViewById(R.id.text_paid_service_detail_update_payment_information);
        changePaymentMethodText = view
                .findViewById(R.id.text_paid_service_detail_change_payment_method);
        moreInfoText = view.findViewById(R.id.text_paid_service_detail_more_info);
        firstLinkText = view.findViewById(R.id.text_paid_service_detail_first_link);
        secondLinkText = view.findViewById(R.id.text_paid_service_detail_second_link);
        thirdLinkText = view.findViewById(R.id.text_paid_service_detail_third_link);

        // Each subheader view is wrapped in a holder once here so the set methods can display a
        // Subheader into it.
        serviceDatesSubheader =
                new SubheaderViewHolder(view.findViewById(R.id.paid_service_service_dates_subheader));
        perksSubheader = new SubheaderViewHolder(view.findViewById(R.id.paid_service_perks_subheader));
        paymentSubheader =
                new SubheaderViewHolder(view.findViewById(R.id.paid_service_payment_subheader));
        moreInfoSubheader =
                new SubheaderViewHolder(view.findViewById(R.id.paid_service_more_info_subheader));

        perksLayout = view.findViewById(R.id.paid_service_perks);

        // Tablet layouts hold three perk lists: for type CP the club list is hidden and the
        // countable and care lists are used; otherwise only the club list is kept and
        // countablePerksListLayout stays null. Phones always use the countable list and the plain
        // perk list.
        if (SecUtilityWrapper.isTabletDevice()) {
            if ("CP".equals(mResponse.type)) {
                view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_club_list)
                        .setVisibility(View.GONE);
                countablePerksListLayout =
                        view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_countable_list);
                perkListsLayout =
                        view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_care_list);
            } else {
                view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_countable_list)
                        .setVisibility(View.GONE);
                view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_care_list)
                        .setVisibility(View.GONE);
                perkListsLayout = view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_club_list);
            }
        } else {
            countablePerksListLayout =
                    view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_countable_list);
            perkListsLayout = view.findViewById(R.id.paid_service_perks).findViewById(R.id.perks_list);
        }
    }

    /**
     * Sets header
     */
    public void setHeader() {
        firstInfoText.setText(mResponse.deviceModelName);
    }

    /**
     * Set service dates
     */
    public void setServiceDates() {
        new Subheader(R.string.benefits_purchased_service_service_date)
                .display(new BenefitsItem.Parameters(serviceDatesSubheader));

        // The registration date is expected as yyyy-MM-dd; an empty or null value leaves the date
        // text untouched.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(mResponse.registrationDate)) {
            String registrationDate = null;
            try {
                registrationDate = DateUtil.getDisplayDate(format.parse(mResponse.registrationDate)
                        .getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When parsing fails, the stack trace is printed and the method returns, leaving the
            // date text as it was.
            if (registrationDate == null) {
                return;
            }
            // Slashes in the display date become dots, so a/b/c reads a.b.c, and the result is
            // wrapped as ( label a.b.c ) using the registration-date string.
            registrationDate = registrationDate.replace("/", ".");
            registrationDate = "( " + mContext.getString(
                    R.string.benefits_purchased_service_registration_date) + " " + registrationDate + " )";
            registrationDateText.setText(registrationDate);
        }
    }

    /**
     * Sets perks
     */
    public void setPerks() {
        new Subheader(R.string.benefits_purchased_service_perks)
                .display(new BenefitsItem.Parameters(perksSubheader));

        // Clearing first means repeated calls replace the perk rows instead of adding duplicates.
        perkListsLayout.removeAllViews();

        // mResponse.perks must not be null, or the loop throws; countable perks are skipped here,
        // and each non-countable one becomes a row inflated from the perk layout showing its
        // title.
        for (PerkVO perk : mResponse.perks) {
            if (!perk.countable) {
                View v = View.inflate(mContext, R.layout.benefits_paid_service_perk, null);

                TextView perkText = v.findViewById(R.id.text_perk);
                perkText.setText(perk.title);

                perkListsLayout.addView(v);
            }
        }
    }

    /**
     * Sets payment
     */
    public void setPayment() {
        // Only the subheader is set here; the payment views found in the constructor are not
        // touched.
        new Subheader(R.string.benefits_paid_service_payment)
                .display(new BenefitsItem.Parameters(paymentSubheader));
    }

    /**
     * Sets more information
     */
    public void setMoreInformation() {
        new Subheader(R.string.benefits_purchased_service_more_info)
                .display(new BenefitsItem.Parameters(moreInfoSubheader));
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the text;
        // otherwise the view is made visible again, since an earlier call may have hidden it.
        if (TextUtils.isEmpty(mResponse.description)) {
            moreInfoText.setVisibility(View.GONE);
        } else {
            moreInfoText.setVisibility(View.VISIBLE);
            moreInfoText.setText(mResponse.description);
        }
    }
}
