/*
 * Binds the sales-info cell: it sets the seller text and rebuilds a flowing row of link views, one
 * per seller link. Each link opens its URL in whatever app handles a view intent.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.ResSalesInfo;
import com.samsung.android.loyalty.network.model.purchase.ResSellerLinkV0;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;

import java.util.ArrayList;

public class BenefitsItemSalesInfo implements BenefitsItem {
    /**
     * It must be non-null and carry a non-null `sellerLinks` list when `display` runs.
     */
    ResSalesInfo mSalesInfo;

    @Override
    public void display(Parameters params) {
        BenefitsSalesInfoViewHolder holder = (BenefitsSalesInfoViewHolder)params.getViewHolder();
        holder.text.setText(mSalesInfo.sellerInfoText);

        ArrayList<ResSellerLinkV0> links = mSalesInfo.sellerLinks;

        // Old link views are removed first, so binding the same holder again does not duplicate
        // links.
        holder.links.removeAllViews();
        for(int i=0; i<links.size(); ++i) {
            TextView text = (TextView)View.inflate(holder.links.getContext(), R.layout.benefits_sales_info_link, null);
            text.setText(links.get(i).name);
            // The URL is copied into a final local for each iteration, so every listener opens its
            // own link.
            final String url = links.get(i).url;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is started from the clicked view's context, with the URL parsed
                    // as given.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    v.getContext().startActivity(i);
                }
            });
            holder.links.addView(text);
        }
    }
}
