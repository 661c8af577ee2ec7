/*
 * Fills the paid-services card of the benefits list, a grid of cells built by
 * BenefitsPaidServicesViewHolder. `display` first resizes the grid from the total purchase count.
 * It then applies view-type specific framing and walks every cell in row order. Pre-purchases are
 * placed first, then purchases, and any cell left over is hidden. `setPrePurchase` and
 * `setPurchase` each reset the overlays, labels and click handler of a cell, because held cells
 * are rebound with different data. `setServiceImage` loads or clears the cell image through Glide.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseVO;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseVO;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.Iterator;
import java.util.List;

public class BenefitsItemPaidServices implements BenefitsItem {
    private BenefitsViewType mViewType;
    private BenefitsItemCommonHeader mHeader;
    /**
     * Iterated directly in `display`, so both lists must be non-null; an empty list simply
     * contributes no cells.
     */
    private List<ResPrePurchaseVO> mPrePurchases;
    private List<ResPurchaseVO> mPurchases;
    /**
     * Decides the row count only; it is not checked against the list sizes. If it is smaller than
     * pre-purchases plus purchases, the extra items get no cell; if larger, the spare cells are
     * hidden.
     */
    private int mNumOfAllPurchases;

    @Override
    public void display(Parameters params) {
        BenefitsPaidServicesViewHolder holder = (BenefitsPaidServicesViewHolder)params.getViewHolder();
        Context context = params.getContext();

        // Rows must be added or removed before the loop below walks `listLayout`, otherwise it
        // would fill a grid sized for the previous data.
        holder.update(mNumOfAllPurchases);

        // The cast assumes the parent gives this item margin layout params; only the MY_BENEFITS
        // case changes them.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        switch (mViewType) {
            case BENEFITS_TAB:
                mHeader.display(new BenefitsItem.Parameters(holder.header, context));
                break;
            // In MY_BENEFITS the card loses its margins, elevation and padding, and its header is
            // hidden, so it shows flat without the list card framing.
            case MY_BENEFITS:
                layoutParams.setMargins(0, 0,0, 0);
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setElevation(0);
                holder.itemView.setPadding(0, 0, 0, 0);
                holder.header.itemView.setVisibility(View.GONE);
                break;
        }

        // Pre-purchases fill the grid first, then purchases; leftover cells are hidden
        Iterator<ResPrePurchaseVO> iterator1 = mPrePurchases.iterator();
        Iterator<ResPurchaseVO> iterator2 = mPurchases.iterator();
        // Example with 3 cells per row and a count of 5: there are 2 rows and 6 cells. Given 2
        // pre-purchases and 3 purchases, cells 1–2 get pre-purchases, cells 3–5 get purchases and
        // cell 6 is made INVISIBLE. INVISIBLE keeps its space, so the row's columns stay aligned.
        for (int i = 0; i < holder.listLayout.getChildCount(); ++i) {
            // The Row object was attached as the tag when the row was inflated in `update`.
            BenefitsPaidServicesViewHolder.Row rowViewHolder = (BenefitsPaidServicesViewHolder.Row)holder.listLayout.getChildAt(i).getTag();
            for (BenefitsPaidServicesViewHolder.PaidService paidServiceViewHolder : rowViewHolder.paidServices) {
                if (iterator1.hasNext()) {
                    setPrePurchase(paidServiceViewHolder, context, iterator1.next());
                } else if (iterator2.hasNext()) {
                    setPurchase(paidServiceViewHolder, context, iterator2.next());
                } else {
                    paidServiceViewHolder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void setPrePurchase(BenefitsPaidServicesViewHolder.PaidService viewHolder, Context context, final ResPrePurchaseVO purchase) {
        setServiceImage(viewHolder, context, purchase.prePurchaseCardImageUrl);

        String paymentStatus = purchase.getPaymentStatus();

        // The overlays are cleared first because a held cell may still show them from an earlier
        // bind.
        viewHolder.dimBackground.setVisibility(View.GONE);
        viewHolder.processingText.setVisibility(View.GONE);
        if("NONE".equals(paymentStatus)) {
            // Not paid yet: no processing overlay
        } else if("PAID".equals(paymentStatus)) {
            viewHolder.dimBackground.setVisibility(View.VISIBLE);
            viewHolder.processingText.setVisibility(View.VISIBLE);
        } else {
            // An unknown status is only logged and the cell stays without overlay.
            Log.error("Invalid status=" + purchase.paymentStatus);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MY_BENEFITS, UserEventLog.InteractionObjectID.LOYALTY_MAIN_PURCHASED_SERVICE_DETAIL);
                // NONE opens the pre-purchase detail for this id. PAID shows a dialog that cannot
                // be cancelled, and its OK button asks SignIn for the latest user info. For any
                // other status the click only logs the event.
                if("NONE".equals(purchase.paymentStatus)) {
                    if(TextUtils.isEmpty(purchase.purchaseServiceId)) {
                        Log.error("purchaseServiceId is empty");
                    } else {
                        String url = "voc://activity/loyalty/prepurchase?id=" + purchase.purchaseServiceId;
                        ActionUri.GENERAL.perform(context, url, null);
                    }
                } else if("PAID".equals(purchase.paymentStatus)) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                            .setTitle(R.string.benefits_paid_service_processing_message_title)
                            .setMessage(R.string.benefits_paid_service_processing_message)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SignIn.getInstance().getLatestUserInfo();
                                }
                            })
                            .setCancelable(false);
                    dialogBuilder.show();
                }

            }
        });
        // Pre-purchase cells have no summary text. The cell is made visible again because an
        // earlier bind may have hidden it.
        viewHolder.summaryView.setVisibility(View.GONE);
        viewHolder.itemView.setVisibility(View.VISIBLE);
    }

    private void setPurchase(BenefitsPaidServicesViewHolder.PaidService viewHolder, Context context, final ResPurchaseVO purchase) {
        // Only "CP" and "GC" are drawn. Any other type is logged and the cell is set to GONE.
        // Unlike the INVISIBLE spare cells, GONE drops its space from the row. The method then
        // returns before the click handler and summary are set.
        switch (purchase.type) {
            case "CP":
                setServiceImage(viewHolder, context, purchase.purchaseCardImageUrl);

                // The certificate row is INVISIBLE rather than GONE when empty, so the cell keeps
                // the same height as its neighbours.
                if(TextUtils.isEmpty(purchase.certiNo)) {
                    viewHolder.secondInfoTitleText.setVisibility(View.INVISIBLE);
                    viewHolder.secondInfoText.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.secondInfoTitleText.setText(R.string.benefits_purchased_service_certification_no);
                    viewHolder.secondInfoText.setText(purchase.certiNo);
                    viewHolder.secondInfoTitleText.setVisibility(View.VISIBLE);
                    viewHolder.secondInfoText.setVisibility(View.VISIBLE);
                }
                viewHolder.paidText.setVisibility(View.VISIBLE);

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Writing null through the editor removes the "purchasedServiceId" key; `apply`
                // stores it asynchronously.
                editor.putString("purchasedServiceId", null);
                editor.apply();
                break;
            case "GC":
                // Passing null clears and hides the image, so a GC cell never shows a card
                // picture; the carrier takes the second info line.
                setServiceImage(viewHolder, context, null);
                viewHolder.paidText.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(purchase.carrier)) {
                    viewHolder.secondInfoTitleText.setVisibility(View.INVISIBLE);
                    viewHolder.secondInfoText.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.secondInfoTitleText.setText(R.string.benefits_purchased_service_service_provider);
                    viewHolder.secondInfoText.setText(purchase.carrier);
                    viewHolder.secondInfoTitleText.setVisibility(View.VISIBLE);
                    viewHolder.secondInfoText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                Log.error("Incorrect type="+purchase.type);
                viewHolder.itemView.setVisibility(View.GONE);
                return;
        }

        // An empty service id is only logged; otherwise the purchase detail screen is opened with
        // the id in the query string.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(purchase.purchaseServiceId)) {
                    Log.error("purchaseServiceId is empty");
                } else {
                    String url = "voc://activity/loyalty/purchase?id=" + purchase.purchaseServiceId;
                    ActionUri.GENERAL.perform(context, url, null);
                }
            }
        });
        viewHolder.summaryView.setVisibility(View.VISIBLE);
        viewHolder.firstInfoText.setText(purchase.deviceModelName);
        viewHolder.itemView.setVisibility(View.VISIBLE);

        // The processing overlay is cleared because this cell may have shown a paid pre-purchase
        // on an earlier bind.
        viewHolder.dimBackground.setVisibility(View.GONE);
        viewHolder.processingText.setVisibility(View.GONE);
    }

    /**
     * An empty URL hides the image. Otherwise the view is shown at once and Glide delivers the
     * bitmap later; any earlier load for the same view is cancelled.
     */
    private void setServiceImage(BenefitsPaidServicesViewHolder.PaidService viewHolder, Context context, String serviceImageUrl) {
        if (TextUtils.isEmpty(serviceImageUrl)) {
            // Clearing stops any load still pending for this view, so a late bitmap cannot appear
            // in a cell that now has no image.
            Glide.with(context).clear(viewHolder.serviceImage);
            viewHolder.serviceImage.setVisibility(View.GONE);
        } else {
            Glide.with(context).asBitmap()
                    .load(serviceImageUrl)
                    .format(GlideUtil.getDecodeFormat(context))
                    .dontTransform()
                    .into(viewHolder.serviceImage);
            viewHolder.serviceImage.setVisibility(View.VISIBLE);
        }
    }
}
