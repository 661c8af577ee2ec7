/*
 * Fills the shared paid-service detail screen for a care-type purchase. Each section builder of
 * PaidService is overridden, and each one runs the base version first and then adjusts the views.
 * The header prefers a title image over title text and shows a certification number. The dates bar
 * shows a start and an end date. Perks lists only countable perks as remaining/total counts, and
 * three external links are wired up. Billing is bound when the object is built; the payment links
 * later fetch payment data from the server and pass it to requestBilling, which starts the billing
 * flow with mBillingHandler receiving the results.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.purchase.PrePurchaseHttpClient;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentDataVO;
import com.samsung.android.loyalty.network.model.purchase.PerkVO;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.sec.android.app.billing.helper.UPHelper;
import com.sec.android.app.billing.helper.UnifiedPaymentData;

public class PaidServiceCare extends PaidService {

    /**
     * One handler is shared by the setup in initSamsungBilling and by every requestBilling call,
     * so setup and billing results reach the same place.
     */
    private final BillingHandler mBillingHandler = new BillingHandler();

    /**
     * Kept for the payment flow: countryCode is sent when fetching payment data, and emailAddress
     * goes into the billing data.
     */
    private ResPurchaseOneVO mResPurchaseOneVO;
    private Context mContext;

    public PaidServiceCare(ResPurchaseOneVO resPurchaseOneVO,
                           View rootView,
                           PaidServiceDetailFragment paidServiceDetailFragment,
                           Context context) {
        super(resPurchaseOneVO, rootView, paidServiceDetailFragment, context);
        mContext = context;
        mResPurchaseOneVO = resPurchaseOneVO;
        // Binding happens once per instance, right at construction; a failure during setup is only
        // printed, so the constructor still completes.
        initSamsungBilling();
    }

    @Override
    public void setHeader() {
        super.setHeader();

        // The image takes priority over the text: when titleImageUrl is set, the image is shown
        // here and the title text is hidden below.
        if (TextUtils.isEmpty(mResponse.titleImageUrl)) {
            titleImage.setVisibility(View.GONE);
        } else {
            // Glide loads asynchronously. The view is made visible at once, and the bitmap is set
            // later in onResourceReady, so the image can appear empty until the load finishes.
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
        }

        // Text appears only when there is no image URL and the title is non-empty. If both are
        // present, only the image shows; if neither is present, both are hidden.
        if (TextUtils.isEmpty(mResponse.titleImageUrl) && !TextUtils.isEmpty(mResponse.title)) {
            titleText.setText(mResponse.title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the space of the second info pair, so the header layout
        // does not shift when there is no certification number.
        if (TextUtils.isEmpty(mResponse.certiNo)) {
            secondInfoTitleText.setVisibility(View.INVISIBLE);
            secondInfoText.setVisibility(View.INVISIBLE);
        } else {
            secondInfoTitleText.setText(R.string.benefits_purchased_service_certification_no);
            secondInfoText.setText(mResponse.certiNo);
            secondInfoTitleText.setVisibility(View.VISIBLE);
            secondInfoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setServiceDates() {
        super.setServiceDates();

        // Uses the care-specific bar height and top padding. Only the start and end dates are
        // passed, while the club variant also passes an upgrade date.
        serviceDateLocationBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mContext.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_care_height)));
        registrationDateText.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_registration_date_care_top_space), 0, 0);
        serviceDateLocationBar.update(mResponse.warrantyStartDate, mResponse.warrantyEndDate);
    }

    @Override
    public void setPerks() {
        super.setPerks();
        // Rows are cleared first, so calling setPerks again does not append duplicate rows.
        countablePerksListLayout.removeAllViews();

        // A null or empty perk list hides the whole perks section, subheader included.
        if (mResponse.perks == null || mResponse.perks.isEmpty()) {
            perksSubheader.itemView.setVisibility(View.GONE);
            perksLayout.setVisibility(View.GONE);
        } else {
            View countablePerkView;
            TextView serviceNameText;
            TextView itemsText;

            for (PerkVO perk : mResponse.perks) {
                // Perks that are not countable get no row here at all.
                if (perk.countable) {
                    countablePerkView = View.inflate(mContext, R.layout.benefits_paid_service_countable_perk, null);
                    serviceNameText = (TextView) countablePerkView.findViewById(R.id.text_countable_perk_name);
                    itemsText = (TextView) countablePerkView.findViewById(R.id.text_countable_perk_items);

                    serviceNameText.setText(perk.title);

                    // If either count is missing, the error is logged, but the row is still added
                    // with its name; the items text keeps whatever the inflated layout holds.
                    if (perk.usedCount == null || perk.totalCount == null) {
                        Log.error("usedCount=" + perk.usedCount + " totalCount=" + perk.totalCount);
                    } else {
                        // "remaining/total", with the remaining part emphasized
                        String remainedItems = String.format("%d/%d", (perk.totalCount - perk.usedCount), perk.totalCount);
                        SpannableString spannableRemainedItems = new SpannableString(remainedItems);
                        // With usedCount 2 and totalCount 5, the text is "3/5" and indexOf('/') is
                        // 1, so the size, bold and colour spans cover only "3".
                        spannableRemainedItems.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_countable_perk_remaining_items_text_size)), 0, remainedItems.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableRemainedItems.setSpan(new StyleSpan(Typeface.BOLD), 0, remainedItems.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableRemainedItems.setSpan(new ForegroundColorSpan(Color.parseColor("#252525")), 0, remainedItems.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        itemsText.setText(spannableRemainedItems);
                    }

                    countablePerksListLayout.addView(countablePerkView);
                }
            }
        }

        // On tablets, the margins of the last countable row are set to zero. The cast requires
        // that row's layout params to be MarginLayoutParams.
        if (SecUtilityWrapper.isTabletDevice() && countablePerksListLayout.getChildCount() > 0) {
            View childView = countablePerksListLayout.getChildAt(countablePerksListLayout.getChildCount() - 1);
            ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            marginParam.setMargins(0, 0, 0, 0);
            childView.setLayoutParams(marginParam);
        }
    }

    @Override
    public void setPayment() {
        super.setPayment();
        // monthlyPaymentStatus starts as the raw server status and may be overridden below. The
        // HTML text shown to the user is derived now, from the server value, and an empty result
        // hides the whole payment section.
        String monthlyPaymentStatus = mResponse.monthlyRecurringPayment;
        String monthlyRecurringPayment = mResponse.getMonthlyPaymentStatusAsHtml(monthlyPaymentStatus);

        if (TextUtils.isEmpty(monthlyRecurringPayment)) {
            paymentSubheader.itemView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
        } else {
            // An "active" or "pending" status from the server clears the status the fragment
            // keeps. Otherwise, a pending status still held by the fragment makes the status count
            // as "pending" here. That override only affects which link is chosen below, not the
            // HTML already computed. For example, a server "error" with a pending fragment status
            // shows the error text but the change-payment link.
            if (mResponse.monthlyRecurringPayment.equalsIgnoreCase("active")
                    || mResponse.monthlyRecurringPayment.equalsIgnoreCase("pending")) {
                mPaidServiceDetailFragment.removePaymentStatus();
            } else if (mPaidServiceDetailFragment.isPaymentStatusPending()) {
                monthlyPaymentStatus = "pending";
            }

            // Display payment status first.
            paymentStatusText.setText(Html.fromHtml(monthlyRecurringPayment));

            // Writing the constant first keeps the comparison false, rather than throwing, if the
            // status is null.
            if ("error".equalsIgnoreCase(monthlyPaymentStatus)) {
                // Display "update payment information" link when error
                changePaymentMethodText.setVisibility(View.GONE);

                updatePaymentInfoText.setVisibility(View.VISIBLE);
                updatePaymentInfoText.setPaintFlags(updatePaymentInfoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                updatePaymentInfoText.setText("* " + mContext.getString(R.string.benefits_paid_service_update_payment_information));
                updatePaymentInfoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link stays disabled while the request is in flight, so repeated taps
                        // do not start several requests. Both callbacks re-enable it and hide the
                        // progress dialog.
                        if (!updatePaymentInfoText.isEnabled()) {
                            return;
                        }

                        updatePaymentInfoText.setEnabled(false);
                        mPaidServiceDetailFragment.showProgressDialog(false);
                        PrePurchaseHttpClient.getInstance().getCardChangeProduct(mResPurchaseOneVO.countryCode, new BaseListener<PaymentDataVO>() {
                            @Override
                            public void onSuccess(BaseResponseVO.Result result, PaymentDataVO paymentDataVO) {
                                updatePaymentInfoText.setEnabled(true);
                                mPaidServiceDetailFragment.hideProgressDialog();
                                // requestBilling returns without doing anything when the payment
                                // data is null.
                                requestBilling(paymentDataVO);
                            }

                            @Override
                            public void onFail(ErrorCode errorCode, String s) {
                                updatePaymentInfoText.setEnabled(true);
                                mPaidServiceDetailFragment.hideProgressDialog();
                                mPaidServiceDetailFragment.showNetworkErrorToast(errorCode);
                            }
                        });
                    }
                });
            } else {
                // Display "change payment method" link other than error
                updatePaymentInfoText.setVisibility(View.GONE);

                changePaymentMethodText.setVisibility(View.VISIBLE);
                // This branch handles every status other than "error", including an empty or
                // unknown one. It issues the same payment-data request and billing flow as the
                // error link.
                changePaymentMethodText.setPaintFlags(updatePaymentInfoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                changePaymentMethodText.setText(mContext.getString(R.string.benefits_paid_service_change_payment_method));
                changePaymentMethodText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!changePaymentMethodText.isEnabled()) {
                            return;
                        }

                        changePaymentMethodText.setEnabled(false);
                        mPaidServiceDetailFragment.showProgressDialog(false);
                        PrePurchaseHttpClient.getInstance().getCardChangeProduct(mResPurchaseOneVO.countryCode, new BaseListener<PaymentDataVO>() {
                            @Override
                            public void onSuccess(BaseResponseVO.Result result, PaymentDataVO paymentDataVO) {
                                changePaymentMethodText.setEnabled(true);
                                mPaidServiceDetailFragment.hideProgressDialog();
                                requestBilling(paymentDataVO);
                            }

                            @Override
                            public void onFail(ErrorCode errorCode, String s) {
                                changePaymentMethodText.setEnabled(true);
                                mPaidServiceDetailFragment.hideProgressDialog();
                                mPaidServiceDetailFragment.showNetworkErrorToast(errorCode);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void setMoreInformation() {
        super.setMoreInformation();

        // Each of the three links is hidden when its URL is empty. Otherwise it is underlined and,
        // on tap, logs a usability event and opens the URL with ACTION_VIEW.
        if (TextUtils.isEmpty(mResponse.termsUrl)) {
            firstLinkText.setVisibility(View.GONE);
        } else {
            firstLinkText.setPaintFlags(firstLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            firstLinkText.setText(R.string.benefits_purchased_service_terms_and_conditions);
            firstLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPaidServiceDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_TAC);
                    Intent termAndConditionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResponse.termsUrl));
                    mContext.startActivity(termAndConditionIntent);
                }
            });
        }

        if (TextUtils.isEmpty(mResponse.faqUrl)) {
            secondLinkText.setVisibility(View.GONE);
        } else {
            secondLinkText.setPaintFlags(secondLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            secondLinkText.setText(R.string.benefits_purchased_service_frequently_asked_questions);
            secondLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPaidServiceDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_FAQ);
                    Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResponse.faqUrl));
                    mContext.startActivity(faqIntent);
                }
            });
        }

        if (TextUtils.isEmpty(mResponse.cancelUrl)) {
            thirdLinkText.setVisibility(View.GONE);
        } else {
            thirdLinkText.setPaintFlags(thirdLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            thirdLinkText.setText(R.string.benefits_paid_service_cancel_this_service);
            thirdLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPaidServiceDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CANCEL);
                    Intent cancelIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResponse.cancelUrl));
                    // For the cancel link, a failure to start the activity, such as no app
                    // handling the URL, is printed and the tap does nothing.
                    try {
                        mContext.startActivity(cancelIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void initSamsungBilling() {
        // The check result is only logged, with 0 to 3 mapped to the labels in the messages and
        // anything else logged as an error. Setup is attempted whatever the result is.
        int check = UPHelper.getInstance(mPaidServiceDetailFragment.getActivity()).checkSamsungBilling();
        Log.info(this, "check = " + check);

        switch (check) {
            case 0:
                Log.info(this, "checkSamsungBilling CHECK_RESULT_OK");
                break;
            case 1:
                Log.info(this, "checkSamsungBilling CHECK_RESULT_UNINSTALLED");
                break;
            case 2:
                Log.info(this, "checkSamsungBilling CHECK_RESULT_INVALID");
                break;
            case 3:
                Log.info(this, "checkSamsungBilling CHECK_RESULT_DISABLED");
                break;
            default:
                Log.info(this, "checkSamsungBilling ERROR");
                break;
        }

        try {
            Log.debug(this, "bind UPHelper.jar");
            // Binds with the shared mBillingHandler; an exception is printed, and the object
            // remains usable for the screen.
            UPHelper.getInstance(mPaidServiceDetailFragment.getActivity()).startSetup(mBillingHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestBilling(PaymentDataVO paymentDataVO) {
        // The context must be an Activity, because UPHelper's requestBilling needs one to launch
        // the billing flow.
        Activity activity = (Activity) mContext;
        if (paymentDataVO == null) {
            return;
        }

        try {
            // Combines the server payment data with the account email into UnifiedPaymentData.
            // Billing is requested only when the service store country is non-empty; otherwise
            // nothing happens and no message is shown. Any exception is printed.
            UnifiedPaymentData upd = UnifiedPaymentDataHelper.getInstance(mContext).getUnifiedPaymentData(
                    paymentDataVO, mResPurchaseOneVO.emailAddress);
            Log.debug(this, "UnifiedPaymentData : " + UPHelper.convertObjectToString(upd));
            if (!TextUtils.isEmpty(paymentDataVO.getServiceStoreInfo().getCountry())) {
                UPHelper.getInstance(mContext).requestBilling(
                        activity, 20, "PAYMENT", upd, mBillingHandler);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
