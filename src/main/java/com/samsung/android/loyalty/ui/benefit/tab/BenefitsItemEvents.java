/*
 * Binds campaign groups and events into a BenefitsEventsViewHolder grid. The holder builds rows
 * for the combined count. Slots are filled with campaigns first, then events, and any leftover
 * slot receives null and turns INVISIBLE. setEvent and setCampaign load the slot image with Glide
 * and attach the tap listener only inside onResourceReady. A slot whose image has not loaded, or
 * failed to load, therefore cannot be tapped. A tap logs a usability event chosen by view type,
 * sets a "referer" and opens the benefit or campaign detail action link.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignGroupsVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class BenefitsItemEvents implements BenefitsItem {

    private ArrayList<EventVO> mEvents = new ArrayList<>();
    private ArrayList<CampaignGroupsVO> mCampaigns = new ArrayList<>();
    private BenefitsViewType mViewType;

    /**
     * Null lists become empty. The items are copied into this object's own lists, so later changes
     * to the caller's lists do not affect binding.
     */
    public BenefitsItemEvents(final ArrayList<EventVO> events, final ArrayList<CampaignGroupsVO> campagngs, final BenefitsViewType viewType) {

        if (events != null) {
            mEvents.addAll(events);
        }

        if (campagngs != null) {
            mCampaigns.addAll(campagngs);
        }

        mViewType = viewType;
    }

    @Override
    public void display(Parameters params) {
        BenefitsEventsViewHolder viewHolder = (BenefitsEventsViewHolder) params.getViewHolder();
        final Context context = params.getContext();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();

        // Only HOME strips margins and elevation. BENEFITS_TAB, and any value not listed, keeps
        // the holder's existing layout params.
        switch (mViewType) {
            case HOME:
                layoutParams.setMargins(0, 0, 0, 0);
                viewHolder.itemView.setLayoutParams(layoutParams);
                viewHolder.itemView.setElevation(0);
                break;
            case BENEFITS_TAB:
                break;
        }


        // The holder's row count comes from the combined total, so campaigns and events share one
        // grid.
        viewHolder.update(mEvents.size() + mCampaigns.size());
        Iterator<CampaignGroupsVO> campaignItr = mCampaigns.iterator();
        Iterator<EventVO> eventItr = mEvents.iterator();


        // Fill order example: with 2 campaigns, 3 events and 6 slots, slots 1 and 2 get campaigns,
        // slots 3 to 5 get events, and slot 6 gets null and is made INVISIBLE.
        for (int i = 0; i < viewHolder.listLayout.getChildCount(); ++i) {

            BenefitsEventsViewHolder.Row rowHolder = (BenefitsEventsViewHolder.Row) viewHolder.listLayout.getChildAt(i).getTag();

            for (BenefitsEventsViewHolder.Event eventHolder : rowHolder.events) {
                if (campaignItr.hasNext()) {
                    setCampaign(context, eventHolder, campaignItr.hasNext() ? campaignItr.next() : null);
                } else {
                    setEvent(context, eventHolder, eventItr.hasNext() ? eventItr.next() : null);
                }
            }
            // resId holds a pixel size read from the dimension, not a resource id. Every row
            // except the last gets it as bottom padding. On tablets, the last row gets it too.
            int resId = context.getResources().getDimensionPixelSize(R.dimen.benefits_event_bottom_space);
            rowHolder.itemView.setPadding(0, 0, 0, DeviceInfo.isTabletDevice() || (i != viewHolder.listLayout.getChildCount() - 1) ? resId : 0);
        }
    }

    private void setEvent(final Context context, final BenefitsEventsViewHolder.Event viewHolder, final EventVO event) {
        if (event != null) {

            // The slot is made visible first, because a recycled slot may have been set INVISIBLE
            // by an earlier bind with fewer items.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.image.setContentDescription(event.title);
            // Clearing the listener stops a recycled slot from opening the previous item while the
            // new image is still loading.
            viewHolder.image.setOnClickListener(null);

            Glide.with(context)
                    .load(event.listImageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The listener is attached only once the image is ready. A cached
                            // image can make this happen right away, while a network load delays
                            // it.
                            viewHolder.image.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {

                                    Bundle bundle = new Bundle();
                                    // The event object is added to the bundle only for offerType
                                    // "2" with a non-empty eventPageUrl. Other offers open detail
                                    // with just the referer.
                                    if (event.offerType != null) {
                                        if (event.offerType.equals("2") && event.eventPageUrl != null && !event.eventPageUrl.isEmpty()) {
                                            bundle.putSerializable("event", event);
                                        }
                                    }

                                    // HOME logs the home screen ids but sets the explore screen id
                                    // as referer. Every other view type logs against loyalty main.
                                    // Both branches send offerId under the "benefitID" and "id"
                                    // keys.
                                    if (mViewType == BenefitsViewType.HOME) {
                                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.HOME_SCREEN,
                                                UserEventLog.InteractionObjectID.HOME_EVENT_DETAIL,
                                                new String[]{"benefitID", "id"}, new String[]{event.offerId, event.offerId});
                                        bundle.putString("referer", UserEventLog.ScreenID.EXPLORE_SCREEN_ID.getScreenId());
                                    } else {
                                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                                                UserEventLog.InteractionObjectID.LOYALTY_MAIN_OFFERING_DETAIL,
                                                new String[]{"benefitID", "id"}, new String[]{event.offerId, event.offerId});
                                        bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_MAIN.getScreenId());
                                    }

                                    String link = "voc://activity/loyalty/benefit?benefitId=" + event.offerId;
                                    ActionUri.GENERAL.perform(context, link, bundle);
                                }
                            });
                            return false;
                        }
                    })
                    .into(viewHolder.image);
            // The suggested marker follows recommendationYn, shown only when it equals 1.
            viewHolder.suggested.setVisibility(event.recommendationYn == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * This mirrors setEvent for campaign groups. It loads bannerImageUrl, always hides the
     * suggested marker, and links by campaignGroupId.
     */
    private void setCampaign(final Context context, final BenefitsEventsViewHolder.Event viewHolder, final CampaignGroupsVO campaign) {

        if (campaign != null) {
            // Campaigns never show the suggested marker. Hiding it here clears one left by an
            // event that used this slot earlier.
            viewHolder.suggested.setVisibility(View.GONE);
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.image.setContentDescription(campaign.title);
            viewHolder.image.setOnClickListener(null);

            Glide.with(context)
                    .load(campaign.bannerImageUrl)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.image.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {

                                    Bundle bundle = new Bundle();
                                    // The screens mirror setEvent's. The payload uses the
                                    // "campaignID" key instead of "benefitID", and no extra object
                                    // is bundled.
                                    if (mViewType == BenefitsViewType.HOME) {

                                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.HOME_SCREEN,
                                                UserEventLog.InteractionObjectID.HOME_EVENT_DETAIL,
                                                new String[]{"campaignID", "id"}, new String[]{campaign.campaignGroupId, campaign.campaignGroupId});
                                        bundle.putString("referer", UserEventLog.ScreenID.EXPLORE_SCREEN_ID.getScreenId());
                                    } else {
                                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                                                UserEventLog.InteractionObjectID.LOYALTY_MAIN_OFFERING_DETAIL,
                                                new String[]{"campaignID", "id"}, new String[]{campaign.campaignGroupId, campaign.campaignGroupId});
                                        bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_MAIN.getScreenId());
                                    }

                                    String link = "voc://activity/loyalty/campaign?campaignId=" + campaign.campaignGroupId;
                                    ActionUri.GENERAL.perform(context, link, bundle);
                                }
                            });
                            return false;
                        }
                    })
                    .into(viewHolder.image);
        } else {
            // A null campaign is not reached through display(), which calls setCampaign only while
            // campaigns remain. Any other caller passing null gets the hidden slot.
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }
}
