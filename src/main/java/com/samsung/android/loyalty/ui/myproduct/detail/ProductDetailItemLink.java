/*
 * A link row that opens its URI with an ACTION_VIEW intent. On bind it checks whether any activity
 * can handle the intent. If none can, the text is hidden; otherwise it is shown underlined, and a
 * click logs a usage event and starts that activity.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.samsung.android.voc.common.util.UserEventLog;

public class ProductDetailItemLink extends ProductDetailItem {
    private static String LINK_TEXT = "linkText";
    private static String LINK_URI = "linkUri";

    public ProductDetailItemLink(String linkText, String linkUri){
        map.put(LINK_TEXT, linkText);
        map.put(LINK_URI, linkUri);
    }

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter, RecyclerView.ViewHolder viewHolder, int position, final Context context, RequestManager glideRequestManager) {
        ProductDetailLinkViewHolder holder = (ProductDetailLinkViewHolder)viewHolder;
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)this.map.get(LINK_URI)));
        // resolveActivity returns null when no installed activity handles the URI, so the row is
        // hidden rather than offering a link that could not start anything.
        if(intent.resolveActivity(context.getPackageManager()) == null) {
            holder.linkText.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled holder may have been hidden by
            // an earlier row.
            holder.linkText.setVisibility(View.VISIBLE);
            // OR-ing in 8, which is Paint.UNDERLINE_TEXT_FLAG, underlines the text and keeps the
            // other paint flags.
            holder.linkText.setPaintFlags(holder.linkText.getPaintFlags() | 8);
            holder.linkText.setText((String)this.map.get(LINK_TEXT));
            holder.linkText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MY_PRODUCT_DETAIL, UserEventLog.InteractionObjectID.MY_PRODUCT_DETAIL_MORE_INFO);
                    context.startActivity(intent);
                }
            });
        }

    }
}
