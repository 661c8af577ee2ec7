/*
 * Builds the pages of the home "What's new" carousel from a banner response and handles their
 * clicks. changeData drops banners whose end time has passed, adds copies of the last and first
 * banners at the ends when more than one remains, and asks the pager to rebuild. instantiateItem
 * inflates one page per position, showing a banner's title, text color and image, and opening its
 * link through LinkHandleUtil. A position with no banner gets a fixed "what is" page that opens a
 * deep link. setClickable switches every page's click action on or off, because each listener
 * reads the flag when tapped.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.HomeInformation;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.ArrayList;

public class RewardsHomeWhatsNewViewPagerAdapter extends PagerAdapter {
    private static final String TAG = RewardsHomeWhatsNewViewPagerAdapter.class.getSimpleName();

    /**
     * Holds the banners still current at the last changeData call, with the wrap-around copies at
     * both ends; it is empty until the first call.
     */
    private ArrayList<RewardsInformationResp.HomeInformation> mHomeInformationList = new ArrayList<>();
    private boolean mClickable = true;

    public RewardsHomeWhatsNewViewPagerAdapter() {
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * A null response leaves the list empty, so the pager shows only the single default page.
     */
    public void changeData(RewardsInformationResp rewardsInformationResp) {
        mHomeInformationList.clear();
        if (rewardsInformationResp != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            for (HomeInformation homeInformation : rewardsInformationResp.banners) {
                // Keeps a banner only while its end time is later than the current time; expired
                // ones are just logged.
                if (homeInformation.endDateTime > currentTimeMillis) {
                    mHomeInformationList.add(homeInformation);
                } else {
                    LogUtil.d(TAG, "changeData filtered " + DateUtil.getCouponDateTime(homeInformation.endDateTime));
                }
            }
        }
        // With more than one banner the list gains a copy of the last banner at the front and a
        // copy of the first at the end: [A, B, C] becomes [C, A, B, C, A]. Get(1) is read after
        // the insert, so it is the original first banner. A single banner gets no copies.
        if (mHomeInformationList.size() > 1) {
            mHomeInformationList.add(0, mHomeInformationList.get(mHomeInformationList.size() - 1));
            mHomeInformationList.add(mHomeInformationList.get(1));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one page when there are no banners, so the default page is still shown.
        if (mHomeInformationList.isEmpty()) {
            return 1;
        }
        return mHomeInformationList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();

        View rootView = View.inflate(context, R.layout.rewards_home_whats_new_item_layout, null);

        TextView contentView = rootView.findViewById(R.id.srs_home_whats_new_title);
        ImageView imageView = rootView.findViewById(R.id.srs_home_whats_new_image);
        // Positions past the end of the list, such as position 0 of an empty list, fall through to
        // the default page.
        if (position < mHomeInformationList.size()) {
            final HomeInformation infomation = mHomeInformationList.get(position);
            contentView.setText(infomation.title);
            contentView.setTextColor(getTextColor(context, infomation.imageType));
            Glide.with(context).load(infomation.imageUrl).into(imageView);
            rootView.setOnClickListener(v -> {
                if (mClickable) {
                    LinkHandleUtil.processLink(v.getContext(), infomation.link, -1,
                            infomation.packageName, infomation.isSaSso, infomation.statsTitle,
                            "What's new");
                }
            });
        } else {
            contentView.setText(context.getString(R.string.srs_menu_what_is, context.getString(R.string.app_name_rewards)));
            Glide.with(context).load(R.drawable.rewards_img_banner).into(imageView);

            rootView.setOnClickListener(v -> {
                if (mClickable) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("samsungrewards://launch?action=what_is"));

                    v.getContext().startActivity(intent);
                }
            });
        }
        rootView.setContentDescription(contentView.getText() + ", link");
        container.addView(rootView);
        return rootView;
    }

    /**
     * Banners with image type "01" get the dark base color; every other type, null included, gets
     * the base color.
     */
    private int getTextColor(Context context, String imageType) {
        if ("01".equals(imageType)) {
            return (ContextCompat.getColor(context, R.color.app_base_color_dark));
        } else {
            return (ContextCompat.getColor(context, R.color.app_base_color));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the root view itself, as returned by instantiateItem.
        return view.equals(object);
    }

    /**
     * True only for a position that holds a banner with image type "01"; the default page counts
     * as not light.
     */
    public boolean isLightColor(int position) {
        return position < mHomeInformationList.size() && "01".equals(mHomeInformationList.get(position).imageType);
    }

    // Forces every page to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
