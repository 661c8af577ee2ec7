/*
 * Renders one benefits banner row and handles taps on it. display() works only on a
 * BenefitsBannerViewHolder. It sets the title from the banner type's string resource. It shows
 * either the image loaded from listImageUrl or the fixed layout, and attaches one UrlClickListener
 * built from this item's fields. On a tap, the listener checks the banner type. ONTHESPOT and
 * GALAXYENTERTAINER log a usability event with a JSON payload and open the URL in their own
 * web-view fragment. Every other type opens the generic WebViewFragment with the type's title.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.network.model.benefit.event.BannerVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.web.GalaxyEntertainerWebViewFragment;
import com.samsung.android.loyalty.ui.benefit.web.MySamsungWebViewFragment;
import com.samsung.android.loyalty.ui.benefit.web.WebViewFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.widget.OnSingleClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BenefitsItemBanner implements BenefitsItem {

    private BannerVO.Type bannerType;
    private String url;
    private String listImageUrl;

    public BenefitsItemBanner(BannerVO.Type bannerType, String url, String listImageUrl) {
        this.bannerType = bannerType;
        this.url = url;
        this.listImageUrl = listImageUrl;
    }

    @Override
    public void display(Parameters params) {
        // Any other holder type makes this call do nothing, so the row keeps whatever it showed
        // before.
        if (params.getViewHolder() instanceof BenefitsBannerViewHolder) {

            final BenefitsBannerViewHolder viewHolder = (BenefitsBannerViewHolder) params.getViewHolder();

            viewHolder.binding.title.setText(params.getContext().getString(bannerType.getStringId()));

            // One listener instance serves both the button and the image, so a tap on either
            // behaves the same. It copies this item's values at bind time; isFromExplore is left
            // false here, so rows bound by this method log against the loyalty main screen.
            UrlClickListener listener = new UrlClickListener();
            listener.context = params.getContext();
            listener.bannerType = this.bannerType;
            listener.url = this.url;
            listener.bannerImage = this.listImageUrl;

            viewHolder.binding.button.setOnClickListener(listener);

            // A null or empty image URL selects the fixed layout, and the image view gets no
            // listener from this call.
            if (listImageUrl==null || listImageUrl.isEmpty()) {
                viewHolder.binding.bannerImage.setVisibility(View.GONE);
                viewHolder.binding.fixedBannerLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.bannerImage.setVisibility(View.VISIBLE);
                viewHolder.binding.fixedBannerLayout.setVisibility(View.GONE);

                Glide.with(viewHolder.binding.bannerImage.getContext())
                        .load(listImageUrl)
                        .into(viewHolder.binding.bannerImage);

                viewHolder.binding.bannerImage.setOnClickListener(listener);
            }
        }
    }


    /**
     * The public fields are set directly by whoever builds the listener, and they must be filled
     * before a tap. onSingleClick reads context and bannerType on every path.
     */
    public static class UrlClickListener extends OnSingleClickListener {
        public BannerVO.Type bannerType;
        public Context context;
        public String url;
        public String bannerImage;
        public boolean isFromExplore;

        @Override
        public void onSingleClick(View view) {
            if (bannerType == BannerVO.Type.ONTHESPOT) {
                MLog.info("ONTHESPOT type is clicked");
                // With Android's org.json, put() with a null value removes the key instead of
                // storing null. So a null bannerImage yields a payload without "banner". A
                // JSONException is only printed, and the event is still logged with whatever keys
                // were added.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("banner", bannerImage);
                    jsonObject.put("link", url);
                    jsonObject.put("bannerType", "ONTHESPOT");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // isFromExplore picks both the screen id and the interaction id. Both must change
                // together, or events land under mismatched pairs.
                if (isFromExplore) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.EXPLORE_SCREEN_ID,
                            UserEventLog.InteractionObjectID.EXPLORE_LOYALTY_MAIN_ON_THE_SPOT, jsonObject.toString());
                } else {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                            UserEventLog.InteractionObjectID.LOYALTY_MAIN_ON_THE_SPOT, jsonObject.toString());
                }

                // This path opens the URL without a title, unlike the two other branches.
                MySamsungWebViewFragment.openUrl(context, url);
            } else if (bannerType == BannerVO.Type.GALAXYENTERTAINER) {
                MLog.info("GALAXYENTERTAINER type is clicked");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("banner", bannerImage);
                    jsonObject.put("link", url);
                    jsonObject.put("bannerType", "GALAXYENTERTAINER");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isFromExplore) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.EXPLORE_SCREEN_ID,
                            UserEventLog.InteractionObjectID.EXPLORE_LOYALTY_MAIN_GALAXY_ENTERTAINER, jsonObject.toString());
                } else {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                            UserEventLog.InteractionObjectID.LOYALTY_MAIN_GALAXY_ENTERTAINER, jsonObject.toString());
                }

                // The title shown in the web view comes from the same string resource as the row
                // title.
                GalaxyEntertainerWebViewFragment.openUrl(context,
                        context.getString(bannerType.getStringId()), url);
            } else {
                // All remaining banner types log no usability event and go straight to the generic
                // web view with the type's title.
                WebViewFragment.start(context,
                        context.getString(bannerType.getStringId()), url);
            }

        }
    }
}
