/*
 * Builds one banner card view per entry of the banner list for a ViewPager and wires up its
 * clicks. instantiateItem inflates the card layout and hands it to createBanner, which fills it
 * from the model at that position and adds it to the container; destroyItem removes it again.
 * Survey banners open the survey action link with the model's survey code. Every other banner is
 * treated as an MCS banner, whose top line, bottom line and image each send their own MCS log code
 * and then go through clickBanner. clickBanner either starts SSO or logs a usability event and
 * opens the link.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.home.model.BannerModel;
import com.samsung.android.voc.home.model.HomeSurveyModel;
import com.samsung.android.voc.home.model.MCSBannerModel;
import com.samsung.android.voc.home.model.SurveyBannerModel;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeExploreMCSPagerAdapter extends PagerAdapter {
    private static final String TAG = HomeExploreMCSPagerAdapter.class.getName();
    /**
     * Held by reference and indexed by position, so getCount and createBanner always read the
     * list's current contents.
     */
    private ArrayList<BannerModel> banner;
    private Context mContext;
    private HomeActivity mActivity;

    HomeExploreMCSPagerAdapter(Context context, HomeActivity activity, ArrayList<BannerModel> models) {
        this.banner = models;
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_epx_mcs_card_item, container, false);
        view.setTag(position);
        // createBanner adds the view to the container itself, so it must not be added again here;
        // the view is also returned as the page key that isViewFromObject compares.
        createBanner(container, view, position);
        return view;
    }

    private void clickBanner(String ssoFlag,String url) {
        // Only the exact string "Y" takes the SSO path; null or any other value opens the link
        // directly.
        if("Y".equals(ssoFlag)) {
            clickSSOBanner(url);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // The logged payload is {"url": ...}; JSONObject.put with a null value removes the
                // key, so a null url is logged as "{}".
                jsonObject.put("url",url); // send bannerUrl log.
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UsabilityLogger.eventLog("SEP1","EEP3",jsonObject.toString());
            Bundle bundle = new Bundle();
            bundle.putBoolean(WebFragParam.EXTERNAL.toString(),true);
            // The referer is added only for links to one of these four in-app screens. For
            // example, a community detail URI gets referer SEP1/EEP3, while an ordinary web
            // address gets only the EXTERNAL flag.
            if(url != null &&
                    (url.contains(ActionUri.COMMUNITY_DETAIL.toString()) ||
                            url.contains(ActionUri.BENEFITS.toString()) ||
                            url.contains(ActionUri.NEWS_AND_TIPS_DETAIL.toString()) ||
                            url.contains(ActionUri.INBOX_NOTICE_DETAIL.toString()))) {
                bundle.putString("referer","SEP1/EEP3");
            }
            ActionLinkManager.performActionLinkUriInContext(mActivity,url, bundle);
        }
    }

    private void clickSurvey(HomeSurveyModel model) {
        // A null or empty survey code only writes a log line, and nothing is opened.
        if (TextUtils.isEmpty(model.surveyCode)) {
            Log.i(TAG, "Survey code is empty.");
            return;
        }

        Log.i(TAG, "Click survey banner. surveyCode : " + model.surveyCode);
        Bundle bundle = new Bundle();
        bundle.putString("surveyCode", model.surveyCode);
        ActionLinkManager.performActionLinkUri(mActivity, ActionUri.SURVEY.toString(), bundle);
    }

    private void clickSSOBanner(String url) {
        // new Handler() binds to the calling thread's looper, so SSO starts on a later pass of
        // that looper, after the click handling has returned.
        new Handler().post(() -> new SSOHelper(mActivity,url, null).startSSO());
    }

    private void createBannerTextView(String forceRtl, LinearLayout lineLayout, TextView textView, String text, String align) {
        // An empty or null text hides the whole line layout, not just the TextView, and its
        // alignment is left unset.
        if (TextUtils.isEmpty(text)) {
            lineLayout.setVisibility(View.GONE);
            return;
        }

        if ("true".equals(forceRtl)) {
            // U+200E, the Unicode left-to-right mark, is put in front of the text only when
            // forceRtl is the string "true".
            textView.setText("\u200e" + text);
        } else {
            textView.setText(text);
        }

        switch (align) {
            case "Left":
                lineLayout.setGravity(Gravity.LEFT);
                break;
            case "Center":
                lineLayout.setGravity(Gravity.CENTER);
                break;
            case "Right":
                lineLayout.setGravity(Gravity.RIGHT);
                break;
            default:
                // An alignment other than Left, Center or Right keeps the layout's existing
                // gravity, unless forceRtl is "true", in which case the line is right-aligned.
                if ("true".equals(forceRtl)) {
                    lineLayout.setGravity(Gravity.RIGHT);
                }
                break;
        }
    }

    private void createBanner(ViewGroup container, View view, int position) {
        BannerModel model = banner.get(position);
        if (model.getBannerType() == BannerModel.BANNER_TYPE.SURVEY) {
            ImageView image = (ImageView) view.findViewById(R.id.li_image);
            Glide.with(mContext).load(model.getImageUrl()).into(image);
            TextView bottomLine = (TextView) view.findViewById(R.id.li_bottom_line);
            bottomLine.setText(model.getBottomLineText());
            TextView topLine = (TextView) view.findViewById(R.id.li_top_line);
            topLine.setText(model.getTopLineText());
            image.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The cast relies on every SURVEY-type banner being a SurveyBannerModel.
                    clickSurvey(((SurveyBannerModel) model).getHomeSurveyModel());
                }
            });
        } else {
            // Any type other than SURVEY is cast to MCSBannerModel, and the cast fails for any
            // other model class.
            MCSBannerModel mcsBannerModel = (MCSBannerModel) model;
            //Text - Bottom Line
            TextView bottomLineTV = (TextView) view.findViewById(R.id.li_bottom_line);
            LinearLayout bottomLineLayout = (LinearLayout) view.findViewById(R.id.li_bottom_line_layout);
            createBannerTextView(mcsBannerModel.bottomLineForceRtl, bottomLineLayout, bottomLineTV, mcsBannerModel.getBottomLineText(), mcsBannerModel.bottomLineAlign);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise; trim lets a value like " #FFFFFF " parse. The
            // color is set even when the line was hidden.
            bottomLineTV.setTextColor(Color.parseColor(mcsBannerModel.bottomLineTextColor.trim()));
            bottomLineTV.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mcsSendLog(mcsBannerModel.bottomLineClickLog);
                    // All three click targets share the banner's ssoFlag, but each has its own log
                    // code and link URL.
                    clickBanner(mcsBannerModel.ssoFlag,mcsBannerModel.bottomLineLinkUrl);
                }
            });
            //Text - Top Line
            TextView topLineTV = (TextView) view.findViewById(R.id.li_top_line);
            LinearLayout topLineLayout = (LinearLayout) view.findViewById(R.id.li_top_line_layout);
            createBannerTextView(mcsBannerModel.topLineForceRtl, topLineLayout, topLineTV, mcsBannerModel.getTopLineText(), mcsBannerModel.topLineAlign);
            topLineTV.setTextColor(Color.parseColor(mcsBannerModel.topLineTextColor.trim()));
            topLineTV.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mcsSendLog(mcsBannerModel.topLineClickLog);
                    clickBanner(mcsBannerModel.ssoFlag,mcsBannerModel.topLineLinkUrl);
                }
            });
            // Image
            ImageView image = (ImageView) view.findViewById(R.id.li_image);
            Glide.with(mContext).load(mcsBannerModel.mainImageImageUrl).into(image);
            // Without alt text, the image is described by whatever the bottom-line TextView holds,
            // which createBannerTextView sets only for non-empty text.
            if (!TextUtils.isEmpty(mcsBannerModel.mainImageAlt)) {
                image.setContentDescription(mcsBannerModel.mainImageAlt);
            } else {
                image.setContentDescription(bottomLineTV.getText().toString());
            }
            image.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mcsSendLog(mcsBannerModel.mainImageClickLog);
                    clickBanner(mcsBannerModel.ssoFlag,mcsBannerModel.mainImageLinkUrl);
                }
            });
        }
        container.addView(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The count follows the live list size, so a change to the list changes the number of
        // pages on the next query.
        return banner.size();
    }

    private boolean mcsSendLog(String code) {
        // A new log manager is made for each click, and the result is always true.
        HomeExploreMCSLogManager log = new HomeExploreMCSLogManager(mContext);
        log.mcsLogSend(code);
        return true;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
