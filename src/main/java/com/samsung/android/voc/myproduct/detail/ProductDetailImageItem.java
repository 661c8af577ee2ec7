/*
 * Shows a product's purchase date and, when a pop URL is stored, a button that opens that URL for
 * preview. The constructor stores the URL and the date in the inherited map. display reads them
 * back, fills a ProductDetailImageViewHolder and wires the button to gotoPreview, which passes the
 * URI on to ActionLinkManager.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductDetailImageItem extends ProductItem {
    /**
     * display reads the values back under these same keys, so both sides must use these constants.
     */
    private static String POP_URL = "popUrl";
    private static String POP_DATE = "popDate";

    public ProductDetailImageItem(String popUrl, long popData) {
        map.put(POP_URL, popUrl);
        // The long is boxed into a Long, which display unboxes again with a cast.
        map.put(POP_DATE, popData);
    }

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int pos, Context context) {
        // When pop is not supported nothing is bound, and the holder's views keep whatever state
        // they already had.
        if (!ProductDataManager.isPopSupported()) {
            return;
        }
        ProductDetailImageViewHolder viewHolder = (ProductDetailImageViewHolder) holder;
        final String popUrl = (String) map.get(POP_URL);
        long popDateInMillis = (Long) map.get(POP_DATE);
        // A date of zero or less means there is nothing to show, so the URL is ignored as well.
        if (popDateInMillis <= 0) {
            return;
        }
        viewHolder.mPopLayout.setVisibility(View.VISIBLE);
        viewHolder.mPopSubHeader.setVisibility(View.VISIBLE);
        TextView headerText = viewHolder.mPopSubHeader.findViewById(R.id.title);
        headerText.setText(R.string.product_detail_purchase_info);
        viewHolder.mPopDateTextView.setVisibility(View.VISIBLE);
        // Formats in the device's default time zone as a four-digit year, a two-digit month and a
        // two-digit day, separated by dots.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String dateString = format.format(new Date(popDateInMillis));
        viewHolder.mPopDateTextView.setText(dateString);
        // With a date but no URL, only the date row is shown and the image row is hidden.
        if (TextUtils.isEmpty(popUrl)) {
            viewHolder.mPopImageLayout.setVisibility(View.GONE);
            return;
        }
        viewHolder.mPopDescription.setVisibility(View.VISIBLE);
        viewHolder.mPopImageLayout.setVisibility(View.VISIBLE);
        viewHolder.mPopImageButton.setText(2131362896);
        viewHolder.mPopImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click is logged before the preview opens.
                VocApplication.eventLog("S000P182", "S000E1647");
                gotoPreview(context, Uri.parse(popUrl));
            }
        });
    }


    /**
     * Wraps the URI in a Bundle under the key "receipt" and hands it, with the preview action link
     * name, to ActionLinkManager.
     */
    private void gotoPreview(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("receipt", uri);
        ActionLinkManager.performActionLinkContext(context, ActionLink.MY_PRODUCT_POP_PREVIEW.toString(), bundle);
    }
}
