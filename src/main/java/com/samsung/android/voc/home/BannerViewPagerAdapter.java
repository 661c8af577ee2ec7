/*
 * Feeds a ViewPager with banner cards built from a list of banner models. The first time a
 * position is requested, instantiateItem inflates a card binding, fills it through createBanner
 * and caches it for that position, so later requests reuse the same view. destroyItem only
 * detaches the view and leaves the cache intact. createBanner branches on the banner type: survey
 * banners open a survey by its code, while MCS banners set text, colour, alignment and image and
 * send each click through clickBanner, which either starts an SSO flow or logs the click and opens
 * the link as an action URI.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.databinding.CarditemExploreMcsBannerItemBinding;
import com.samsung.android.voc.home.model.BannerModel;
import com.samsung.android.voc.home.model.HomeSurveyModel;
import com.samsung.android.voc.home.model.MCSBannerModel;
import com.samsung.android.voc.home.model.SurveyBannerModel;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerViewPagerAdapter extends PagerAdapter {
    private static final String TAG = BannerViewPagerAdapter.class.getCanonicalName();
    private Context context;
    private List<BannerModel> banner;
    private HomeActivity activity;
    private boolean needToShowBackground;
    /**
     * Card bindings keyed by pager position; entries are added in instantiateItem and never
     * removed, so each position is inflated and filled at most once.
     */
    private SparseArray<CarditemExploreMcsBannerItemBinding> viewHolder = new SparseArray<>();

    public BannerViewPagerAdapter(HomeActivity activity, List<BannerModel> banner, boolean needToShowBackground) {
        this.banner = banner;
        // The base context, not the activity, is used for inflating.
        this.context = activity.getBaseContext();
        this.activity = activity;
        this.needToShowBackground = needToShowBackground;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CarditemExploreMcsBannerItemBinding binding = viewHolder.get(position);

        if (binding == null) {
            // The card is inflated with no parent and attachToRoot false, because the pager
            // container adds the root itself just below.
            binding = CarditemExploreMcsBannerItemBinding.inflate(LayoutInflater.from(context), null,
                    false);
            createBanner(binding, position);
            viewHolder.put(position, binding);
        }

        // Cached roots are reused, so destroyItem must have removed the view from its earlier
        // parent first; Android throws IllegalStateException when a view that still has a parent
        // is added.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    private void clickBanner(String ssoFlag, String linkUrl) {
        // SSO is used only when the flag is exactly "Y" and an account is signed in; any other
        // flag, null included, opens the link directly.
        if ("Y".equals(ssoFlag) && SamsungAccountUtil.isSignIn(context)) {
            clickSSOBanner(linkUrl);
        } else {
            // The log detail carries the link under "url"; a null linkUrl leaves the object empty,
            // so "{}" is logged.
            JSONObject urlJson = new JSONObject();
            try {
                urlJson.put("url", linkUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UsabilityLogger.eventLog("SEP1", "EEP3", urlJson.toString());

            Bundle dataBundle = new Bundle();
            dataBundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);

            // The referer is attached only to links that contain one of the four listed action
            // URIs; other links, and a null link, are opened without it.
            if (linkUrl != null
                    && (linkUrl.contains(ActionUri.COMMUNITY_DETAIL.toString())
                    || linkUrl.contains(ActionUri.BENEFITS.toString())
                    || linkUrl.contains(ActionUri.NEWS_AND_TIPS_DETAIL.toString())
                    || linkUrl.contains(ActionUri.INBOX_NOTICE_DETAIL.toString()))) {
                dataBundle.putString("referer", "SEP1/EEP3");
            }

            ActionLinkManager.performActionLinkUriInContext(activity, linkUrl, dataBundle);
        }
    }

    private void clickSurvey(HomeSurveyModel homeSurveyModel) {
        // A null or empty survey code only writes a debug log, so the tap has no visible effect.
        if (TextUtils.isEmpty(homeSurveyModel.surveyCode)) {
            MLog.debug(TAG, "Survey code is empty.");
        } else {
            Bundle dataBundle = new Bundle();
            dataBundle.putString("surveyCode", homeSurveyModel.surveyCode);
            ActionLinkManager.performActionLinkUri(activity, ActionUri.SURVEY.toString(), dataBundle);
        }
    }

    private void clickSSOBanner(String linkUrl) {
        // A Handler made with no arguments uses the calling thread's looper, so the SSO start runs
        // after the current click callback returns rather than inside it.
        Handler handler = new Handler();
        handler.post(() -> {
            SSOHelper ssoHelper = new SSOHelper(activity, linkUrl, null);
            ssoHelper.startSSO();
        });
    }

    private void createBannerTextView(String forceRtl, LinearLayout linearLayout, TextView textView,
                                      String textString, String alignString) {
        // Empty text hides the whole line container; the text and gravity then stay as inflated.
        if (TextUtils.isEmpty(textString)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            if ("true".equals(forceRtl)) {
                // Prefix a left-to-right mark before the text.
                textView.setText("\u200e" + textString);
            } else {
                textView.setText(textString);
            }
            // Switching on a String throws NullPointerException when alignString is null, so
            // non-empty text needs an alignment value. Example: "Justify" with forceRtl "true"
            // reaches the default branch and gets right gravity, while with forceRtl "false" the
            // gravity stays as inflated.
            switch (alignString) {
                case "Left":
                    linearLayout.setGravity(Gravity.LEFT);
                    break;
                case "Center":
                    linearLayout.setGravity(Gravity.CENTER);
                    break;
                case "Right":
                    linearLayout.setGravity(Gravity.RIGHT);
                    break;
                default:
                    if ("true".equals(forceRtl)) {
                        linearLayout.setGravity(Gravity.RIGHT);
                    }
                    break;
            }
        }
    }

    private void setBannerImage(CarditemExploreMcsBannerItemBinding binding, String imageURL) {
        // The blurred copy fills the background view only when the adapter was built with
        // needToShowBackground; AT_MOST decodes at or below the target size before the radius-20
        // blur is applied.
        if (needToShowBackground) {
            Glide.with(activity).load(imageURL).centerCrop()
                    .downsample(DownsampleStrategy.AT_MOST)
                    .transform(new BlurTransformation(20))
                    .into(binding.backgroundImage);
        }

        // The main image cross-fades in. Both listener callbacks return false, so Glide still
        // handles the result itself, and exceptImages is made visible only once the image is
        // ready; a failed load leaves it as inflated.
        Glide.with(activity).load(imageURL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        binding.exceptImages.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(binding.bannerImage);
    }

    private void createBanner(CarditemExploreMcsBannerItemBinding binding, int position) {
        // The pager position indexes the list directly, so the list must not change size while
        // getCount reports its length.
        final BannerModel model = banner.get(position);
        // Types other than SURVEY and MCS leave the card as inflated, with no text or click
        // handling.
        if (model.getBannerType() == BannerModel.BANNER_TYPE.SURVEY) {
            setBannerImage(binding, model.getImageUrl());
            binding.bottomLineTextView.setText(model.getBottomLineText());
            binding.topLineTextView.setText(model.getTopLineText());
            binding.bannerImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The cast relies on every SURVEY-typed model being a SurveyBannerModel.
                    clickSurvey(((SurveyBannerModel) model).getHomeSurveyModel());
                }
            });

        } else if (model.getBannerType() == BannerModel.BANNER_TYPE.MCS) {
            final MCSBannerModel mcsBannerModel = (MCSBannerModel) model;

            createBannerTextView(mcsBannerModel.bottomLineForceRtl, binding.bottomLineTextLayout,
                    binding.bottomLineTextView, mcsBannerModel.getBottomLineText(),
                    mcsBannerModel.bottomLineAlign);
            // Color.parseColor throws IllegalArgumentException for an unrecognised string, so the
            // trimmed colour must be a value such as "#FFFFFF" or a named colour; this runs even
            // when the line was hidden for empty text.
            binding.bottomLineTextView.setTextColor(Color.parseColor(mcsBannerModel.bottomLineTextColor.trim()));
            binding.bottomLineTextView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Each of the three click targets sends its own log URL before opening its own
                    // link, but all three share the model's ssoFlag.
                    McsBannerManager.sendMcsLog(mcsBannerModel.bottomLineClickLog);
                    clickBanner(mcsBannerModel.ssoFlag, mcsBannerModel.bottomLineLinkUrl);
                }
            });

            createBannerTextView(mcsBannerModel.topLineForceRtl, binding.topLineTextLayout,
                    binding.topLineTextView, mcsBannerModel.getTopLineText(),
                    mcsBannerModel.topLineAlign);
            binding.topLineTextView.setTextColor(Color.parseColor(mcsBannerModel.topLineTextColor.trim()));
            binding.topLineTextView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    McsBannerManager.sendMcsLog(mcsBannerModel.topLineClickLog);
                    clickBanner(mcsBannerModel.ssoFlag, mcsBannerModel.topLineLinkUrl);
                }
            });

            setBannerImage(binding, mcsBannerModel.mainImageImageUrl);
            // The fallback description reads the bottom line view after createBannerTextView has
            // run, so it is the bottom line text, or the inflated text if that line was empty.
            if (!TextUtils.isEmpty(mcsBannerModel.mainImageAlt)) {
                binding.bannerImage.setContentDescription(mcsBannerModel.mainImageAlt);
            } else {
                binding.bannerImage.setContentDescription(binding.bottomLineTextView.getText()
                        .toString());
            }
            binding.bannerImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    McsBannerManager.sendMcsLog(mcsBannerModel.mainImageClickLog);
                    clickBanner(mcsBannerModel.ssoFlag, mcsBannerModel.mainImageLinkUrl);
                }
            });
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the page; the binding stays in viewHolder, and instantiateItem adds the
        // same root again for that position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banner.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }
}
