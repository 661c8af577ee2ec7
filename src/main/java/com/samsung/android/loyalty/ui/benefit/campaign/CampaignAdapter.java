/*
 * Shows a campaign as a vertical list: an optional header image followed by one tappable image per
 * offer. The header exists only when the campaign group has a non-empty detail image URL.
 * isDetailImage is the one test that getItemCount, getItemViewType, bindHeader and bindOffer all
 * consult, so they agree on whether row 0 is the header. Tapping an offer logs the tap and opens
 * the benefit screen through an action link, and Glide loads all images asynchronously.
 */
package com.samsung.android.loyalty.ui.benefit.campaign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.widget.OnSingleClickListener;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignVH> {

    /**
     * The campaign to display; it may be null, and getItemCount then reports zero rows.
     */
    CampaignListVO campaignListVO;

    public CampaignAdapter(CampaignListVO campaignListVO) {
        this.campaignListVO = campaignListVO;
    }

    @Override
    public CampaignAdapter.CampaignVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.benefit_campaign_offer_item;

        // View type 0 is the header layout and 1 is the offer layout. Any other value falls back
        // to the offer layout chosen above.
        switch (viewType) {
        case 0: //Header
            layoutId = R.layout.benefit_campaign_header_item;
            break;
        case 1: //Offer
            layoutId = R.layout.benefit_campaign_offer_item;
            break;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new CampaignVH(view);
    }

    @Override
    public void onBindViewHolder(final CampaignVH vh, final int position) {
        // Uses the holder's own view type, so a header holder is never bound as an offer even when
        // positions shift.
        switch (vh.getItemViewType()) {
        case 0: //Header
            bindHeader(vh);
            break;
        case 1: //Offer
            bindOffer(vh, position);
            break;
        default:
            MLog.error("unknown viewtype");
            break;
        }
    }

    private void bindHeader(final CampaignVH vh) {
        // The same check decides whether getItemViewType gave row 0 type 0, so it always passes
        // when this method runs.
        if (isDetailImage()) {
            Glide.with(vh.itemView.getContext()).load(this.campaignListVO.campaignGroups.detailImageUrl).into(vh.headerImageView);
        }
    }

    private void bindOffer(final CampaignVH vh, int position) {
        final Context context = vh.itemView.getContext();
        if (isDetailImage()) {
            // Turns the adapter position into a benefit index. For example, with a header and 3
            // benefits, position 2 shows benefit 1.
            position--;
        }
        // The bounds check turns a stale or out-of-range position into an empty row instead of an
        // exception.
        if (this.campaignListVO == null || this.campaignListVO.benefitList == null || this.campaignListVO.benefitList.size() <= position) {
            return;
        }

        final EventVO event = this.campaignListVO.benefitList.get(position);
        vh.offerImageView.setContentDescription(event.title);
        Glide.with(context).load(event.listImageUrl).into(vh.offerImageView);
        vh.offerImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // The event is attached only for offer type "2" with a non-empty event page URL.
                // Other offers get only the flags set below.
                if(event.offerType != null && event.offerType.equals("2") && event.eventPageUrl != null && !event.eventPageUrl.isEmpty()) {
                    bundle.putSerializable("event", event);
                }
                // Always set, so the benefit screen can tell it was opened from a campaign group.
                bundle.putBoolean("fromCampaignGroup", true);

                UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.LOYALTY_CAMPAIGN_DETAIL,
                        UserEventLog.InteractionObjectID.LOYALTY_CAMPAIGN_DETAIL_OFFER,
                        new String[]{ "benefitID", "id" },
                        new String[]{ event.offerId, event.offerId });

                bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_CAMPAIGN_DETAIL.getScreenId());

                // The benefit is identified only by offerId in the URI query; the bundle carries
                // the extras.
                String path = "voc://activity/loyalty/benefit?benefitId=" + event.offerId;

                ActionUri.GENERAL.perform(context, path, bundle);
            }
        });

        // Only a recommendationYn of exactly 1 shows the "suggested" badge; any other value hides
        // it.
        vh.suggested.setVisibility(event.recommendationYn == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the header, and only when a detail image exists. Every other row is an
        // offer.
        if(position == 0 && isDetailImage()) {
            return 0;
        } else {
            return 1;
        }
    }

    private boolean isDetailImage() {
        // Both a null and an empty URL count as no header.
        if (this.campaignListVO == null || this.campaignListVO.campaignGroups == null || this.campaignListVO.campaignGroups.detailImageUrl == null ||
                TextUtils.isEmpty(this.campaignListVO.campaignGroups.detailImageUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int getItemCount() {
        // Rows are the benefits plus one for the header. For example, 3 benefits and a detail
        // image give 4 rows, and no campaign at all gives 0.
        int size = 0;

        if (this.campaignListVO != null) {
            if (this.campaignListVO.benefitList != null && this.campaignListVO.benefitList.size() > 0) {
                size = size + this.campaignListVO.benefitList.size();
            }

            // if header at adapter
            if (isDetailImage()) {
                size++;
            }
        }

        return size;
    }

    /**
     * One holder class for both layouts. Each layout holds only some of these ids, so views the
     * layout lacks stay null, and each bind method touches only its own layout's views.
     */
    final class CampaignVH extends RecyclerView.ViewHolder {

        ImageView headerImageView;
        ImageView offerImageView;
        View suggested;

        public CampaignVH(View itemView) {
            super(itemView);
            headerImageView = itemView.findViewById(R.id.campaign_detail_image);
            offerImageView = itemView.findViewById(R.id.img_event);
            suggested = itemView.findViewById(R.id.event_suggested);
        }
    }
}
