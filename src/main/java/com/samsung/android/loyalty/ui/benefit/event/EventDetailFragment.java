/*
 * Shows the detail page of one loyalty event inside a fragment, loading it from the network or
 * from arguments and drawing it by the event's offer type. Type "0" builds native views for the
 * main image or text, video, coupon choices and a detail or call button. Types "1" and "2" load a
 * WebView page by POSTing the page's query string, with its placeholders filled from device and
 * account data. The page calls back into the fragment through a JavaScript bridge for coupons,
 * login and file types. Helper classes reach private state through the static accessors at the
 * end, and a latch holds the page load until any first-call date is known.
 */
package com.samsung.android.loyalty.ui.benefit.event;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.http.benefit.event.EventHttpClient;
import com.samsung.android.loyalty.network.http.benefit.event.EventInternalHttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.IssuingCouponVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.ui.ratepopup.PopupType;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PositiveClickListener;
import unnamed.DeviceInfo;
import unnamed.FragmentUtils;
import unnamed.WebSettingsUtils;
import unnamed.ClickListener;
import unnamed.SsoLogin;
import unnamed.UsabilityLogger;
import unnamed.AgreementCallback;
import unnamed.ErrorDialogListener;
import unnamed.GlideSignatureKey;
import unnamed.ImageTransition;
import unnamed.DialogUtils;
import unnamed.ErrorListener;
import unnamed.PreBookingViewModel;
import unnamed.AppLog;
import unnamed.ProductInfo;
import unnamed.IssueCouponCallback;
import unnamed.CancelClickListener;
import unnamed.SamsungAccountUtils;
import unnamed.EventLoadListener;
import unnamed.DetailButtonClickListener;
import unnamed.PopupUtils;
import unnamed.FirstCallRunnable;
import unnamed.MorphingCouponClickListener;
import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;
import unnamed.EventCacheManager;
import unnamed.AppConfig;
import unnamed.EventCacheRequest;
import unnamed.BaseFragment;
import unnamed.PhoneInfo;
import unnamed.CacheUtils;
import unnamed.AppState;
import unnamed.StringHelper;

@Keep
public class EventDetailFragment extends BaseFragment
{
    /**
     * Action of the local broadcast that onDestroy sends; the literal there has the same text.
     */
    public static final String LEAVE_BENEFIT_DETAIL_ACTION = "leave:benefit:detail";
    /**
     * Has the same text as the preference key that setNeedRefreshBenefitList sets to true.
     */
    public static final String NEED_REFRESH_BENEFITS_TAB_KEY = "needRefreshBenefitList";
    /**
     * Request code that onActivityResult matches to hand the picked files to mFilePathCallback.
     */
    private static final int FILE_CHOOSER = 100;
    private View mView;
    private EventVO mEventVO;
    /**
     * Read once from AppState when the fragment is built; makeUrlQueryParam reads the auth server
     * URL through it.
     */
    private final PreBookingViewModel mSamsungAuthManager = AppState.getAuthManager();
    /**
     * Value for the {firstCallDate} placeholder, set through setFirstCall; it is null until then,
     * and null drops that pair from the query.
     */
    private String mFirstCall;
    private WebView mEventWebView;
    /**
     * Set after the first requestSALogin and never cleared here, so the page can start the account
     * login at most once per fragment instance.
     */
    private boolean mIsShowSamsungAccount;
    private TextView mCouponButton;
    /**
     * Chooses which ClickListener variant showCouponButton attaches to an undownloaded coupon, so
     * it must be set before that call.
     */
    private boolean mIsAgreementOfWeb;
    /**
     * Pending file chooser callback; onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * File types offered to the page's file chooser; setAcceptMimeType can replace the whole
     * array.
     */
    private String[] mAcceptMimeTypes = new String[]{
            "image/*", "video/*", "application/pdf"
    };
    /**
     * Count of steps still pending before startWebView may load the page: zero, or one while a
     * first-call date is being fetched.
     */
    private CountDownLatch mLatch;

    public EventDetailFragment()
    {
        super();
    }

    /**
     * The id is stored as the "eventId" argument, which loadContent, updateEventCache and the page
     * log all read.
     */
    public static Fragment newInstance(String id)
    {
        Fragment eventDetailFragment =  new EventDetailFragment();
        Bundle arg = new Bundle();
        arg.putString("eventId", id);
        eventDetailFragment.setArguments(arg);
        return eventDetailFragment;
    }

    /**
     * Writes the id into the caller's own bundle and uses that bundle as the arguments, so extra
     * keys such as "event" or "referer" travel with it.
     */
    public static Fragment newInstance(String id, Bundle bundle)
    {
        Fragment eventDetailFragment =  new EventDetailFragment();
        bundle.putString("eventId", id);
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    @Override
    public boolean logOnResume()
    {
        // Returns false; createEventView sends its own page view through sendPageLog once the
        // event has been drawn.
        return false;
    }

    public void loadContent()
    {
        // onCreateView assigns mView before calling this, so the guard only stops calls made
        // before a view exists.
        if(this.mView == null)
            return;
        String eventId = getArguments().getString("eventId");
        if(eventId == null || eventId.isEmpty())
        {
            AppLog.error("BenefitId is null or empty");
            getBaseActivityManager().finish(getActivity());
        }
        // An event passed in the arguments lets the page draw without a request, unless the user
        // id check below still sends one.
        if(getArguments().containsKey("event"))
        {
            try
            {
                this.mEventVO = (EventVO) getArguments().get("event");
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        EventLoadListener eventLoadListener = new EventLoadListener(this, eventId);
        ErrorListener eventLoadErrorListener = new ErrorListener(this, 13);
        // The progress dialog must exist before either request branch shows it, and onBackPressed
        // reads it later.
        initProgressDialog();
        // Three paths. With no user id, the event is fetched by device model and id even when one
        // was passed in. With a user id and no passed event, it is fetched by id. Otherwise the
        // passed event is drawn at once.
        if(TextUtils.isEmpty(DeviceInfo.getInstance().getUserId()))
        {
            showProgressDialog();
            EventInternalHttpClient.getInstance().getEventByDeviceModelAndId(eventId, eventLoadListener, eventLoadErrorListener);
        }
        else if(this.mEventVO == null)
        {
            AppLog.info("Request Event Page");
            showProgressDialog();
            EventHttpClient.getInstance().getEvent(eventId, eventLoadListener, eventLoadErrorListener);
        }
        else
        {
            AppLog.info("Load Event Page with intent data");
            createEventView();
        }
    }

    private void createEventView()
    {
        AppLog.info("");
        Activity activity = getActivity();
        String title;
        // A response that arrives after the view is gone or the activity is finishing leaves the
        // screen untouched.
        if((this.mView == null) || (this.mEventVO == null) || activity == null || activity.isFinishing())
            return;
        AppLog.debug("rowan", "eventVO : " + this.mEventVO.toString());
        title = this.mEventVO.title;
        if(!TextUtils.isEmpty(title))
        {
            getBaseActivityManager().setTitle(title);
        }

        // Offer types outside "0", "1" and "2" draw no content, but the page view is still logged
        // below.
        if("0".equalsIgnoreCase(this.mEventVO.offerType))
        {
            createEventViewType0();
        }
        else if("1".equalsIgnoreCase(this.mEventVO.offerType))
        {
            createEventViewType1();
        }
        else if("2".equalsIgnoreCase(this.mEventVO.offerType))
        {
            createEventViewType2();
        }
        sendPageLog();
    }

    private void createEventViewType0()
    {
        // Main content "I" shows the round image and "T" shows the text block. Any other value
        // shows neither, and the video, coupons and buttons below are still set up.
        if(this.mEventVO.mainContentType.equalsIgnoreCase("I"))
        {
            RoundImageView imageView = mView.findViewById(R.id.event_image);
            imageView.setVisibility(View.VISIBLE);
            if(this.mEventVO.mainImageUrl != null)
            {
                // Signature changes once a week so the cached image is refreshed weekly
                String stringSignature = String.valueOf((System.currentTimeMillis() / (1000 * 60 * 60 * 24 * 7)));
                AppLog.debug("rowan", "mainImageUrl : " + this.mEventVO.mainImageUrl);
                AppLog.debug("rowan", "stringSignature : " + stringSignature);
                Glide.g(getContext())
                        .k()
                        .l0(this.mEventVO.mainImageUrl)
                        .u(ImageTransition.DEFAULT)
                        .q0(0.1f)
                        .P(new GlideSignatureKey(stringSignature))
                        .f0(imageView);
            } else
            {
                Log.w("[MEMBERS]", getClass().getSimpleName() + " - " + "benefit.mainImageUrl is null!");
            }

        }
        else if(this.mEventVO.mainContentType.equalsIgnoreCase("T"))
        {
            TextView textView = this.mView.findViewById(R.id.event_text);
            View gapView = mView.findViewById(R.id.event_gap_view);
            textView.setVisibility(View.VISIBLE);
            gapView.setVisibility(View.VISIBLE);
            textView.setText(this.mEventVO.mainText);
        }
        // The video block appears only when both the thumbnail URL and the video URL are
        // non-empty.
        if(!TextUtils.isEmpty(this.mEventVO.mainVideoThumbnailUrl) && !TextUtils.isEmpty(this.mEventVO.mainVideoUrl))
        {
            RelativeLayout eventVideoLayout = mView.findViewById(R.id.event_video_layout);
            ImageView eventVideoThumbnail = mView.findViewById(R.id.event_video_thumbnail);
            TextView eventVideoDescription = mView.findViewById(R.id.event_video_description);
            View gapView = mView.findViewById(R.id.event_gap_view);
            gapView.setVisibility(View.VISIBLE);
            eventVideoLayout.setVisibility(View.VISIBLE);
            eventVideoDescription.setText(this.mEventVO.mainVideoDescription);

            eventVideoThumbnail.setOnClickListener(new ClickListener(this, 1));
            Glide.g(getContext()).k()
                    .l0(this.mEventVO.mainVideoThumbnailUrl)
                    .u(ImageTransition.DEFAULT)
                    .q0(0.1f)
                    .f0(eventVideoThumbnail);
        }
        // This runs before showCouponButton because it may copy an issued coupon's id and download
        // flag into mEventVO, and the button reads those fields.
        setMorphingCoupon();
        // Detail type "U" shows the detail button with a URL, and "P" shows the call button with a
        // number taken from the same detailContentUrl field.
        if(this.mEventVO.detailContentType.equalsIgnoreCase("U"))
        {
            Button button = (Button) mView.findViewById(R.id.view_detail_button);
            button.setVisibility(View.VISIBLE);
            String url = this.mEventVO.detailContentUrl;
            button.setOnClickListener(new DetailButtonClickListener(this, url, 0));
        }
        else if(this.mEventVO.detailContentType.equalsIgnoreCase("P"))
        {
            Button button = (Button) mView.findViewById(R.id.view_call_button);
            button.setVisibility(View.VISIBLE);
            String num = this.mEventVO.detailContentUrl;
            button.setOnClickListener(new DetailButtonClickListener(this, num, 1));
        }
        // Native pages count as agreed, so an undownloaded coupon gets the ClickListener variant
        // for the agreed case.
        setIsAgreementOfWeb(true);
        showCouponButton();
    }

    private void createEventViewType1()
    {
        // The flag is cleared before the shared web-page flow, and showCouponButton afterwards
        // picks the not-agreed listener variant.
        setIsAgreementOfWeb(false);
        createEventViewType2();
        showCouponButton();
    }

    private void createEventViewType2()
    {
        // Loading a web event marks the benefit list for refresh, and the progress dialog stays up
        // until startWebView posts the page.
        setNeedRefreshBenefitList();
        showProgressDialog();
        AppLog.info("");
        FragmentActivity activity = getActivity();
        String eventPageUrl = this.mEventVO.eventPageUrl;
        int latchCount;
        // Only a missing page URL with a live activity shows the server error dialog.
        if(eventPageUrl == null && activity != null)
        {
            DialogUtils.showErrorDialog(activity, R.string.loyalty_server_error_occurred, new ErrorDialogListener(activity, 22));
        }
        else
        {
            latchCount = 0;
            // The page needs the first call date, so loading waits until it is known
            String eventPageQuery = Uri.parse(eventPageUrl).getQuery();
            // Example: a query "id=5&firstCallDate={firstCallDate}" posts FirstCallRunnable and
            // sets the latch to one. A query without the placeholder sets it to zero and the page
            // loads right away.
            if(eventPageQuery != null && eventPageQuery.contains("{firstCallDate}"))
            {
                this.mView.post(new FirstCallRunnable(this, 10));
                latchCount = 1;
                AppLog.info("");
            }
            this.mLatch = new CountDownLatch(latchCount);
            // The WebView is configured in both cases, so a later startWebView only has to post
            // the URL.
            loadWebView2();
            if(latchCount == 0)
                startWebView();
        }
    }
    private void checkDownloadCouponType()
    {
        // With two or more coupons the user confirms in a dialog before downloading. With fewer,
        // the event's current couponId is issued at once.
        if(this.mEventVO.couponCount >= 2)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.benefitDownloadCoupon))
                    .setMessage(getResources().getString(R.string.benefitSelectedCoupon))
                    .setCancelable(false)
                    .setPositiveButton(R.string.coupon_download, new PositiveClickListener(this, 4))
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(0))
                    .show();
        } else
        {
            downloadCoupon(mEventVO.couponId);
        }

    }

    private void setNeedRefreshBenefitList()
    {
        FragmentActivity activity = getActivity();
        if(activity == null)
        {
            AppLog.error("activity == null");
            return;
        }
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean("needRefreshBenefitList", true);
        // apply writes in the background and does not report failure.
        editor.apply();
    }

    private void showCouponButton()
    {
        this.mCouponButton = (Button) this.mView.findViewById(R.id.view_coupon_button);

        // No coupon id means the button stays hidden. Otherwise an undownloaded coupon shows the
        // download text, and a downloaded one shows the view-coupon text with a
        // ClickListener(this, 0).
        if (mEventVO.couponId != null)
        {
            mCouponButton.setVisibility(View.VISIBLE);

            if (mEventVO.couponUserDownloadedYn == 0)
            {
                // Both branches set the same text and differ only in the listener variant picked
                // by mIsAgreementOfWeb.
                if (!isAgreementOfWeb())
                {
                    mCouponButton.setText(getString(R.string.benefitDownloadButton));
                    mCouponButton.setOnClickListener(new ClickListener(this, 2));
                }
                else
                {
                    mCouponButton.setText(getString(R.string.benefitDownloadButton));
                    mCouponButton.setOnClickListener(new ClickListener(this, 3));
                }
            }
            else
            {
                mCouponButton.setText(getString(R.string.benefit_view_coupon_button));
                mCouponButton.setOnClickListener(new ClickListener(this, 0));
            }
        }
    }

    private boolean isAgreementOfWeb()
    {
        return mIsAgreementOfWeb;
    }

    private void setIsAgreementOfWeb(boolean isAgreementOfWeb)
    {
        this.mIsAgreementOfWeb = isAgreementOfWeb;
    }

    private void setMorphingCoupon()
    {
        AppLog.debug("rowan", "rowan mEventVO : " + mEventVO.toString());
        // Coupon choices are drawn only for two or more coupons; otherwise the container keeps its
        // layout visibility.
        if(mEventVO.couponCount >= 2) {

            FlexboxLayout flexboxLayout = mView.findViewById(R.id.morphing_coupon_container);
            flexboxLayout.setVisibility(View.VISIBLE);

            View topView = new View(getActivity());
            View underView = new View(getActivity());

            // The top spacer is zero wide and 20 px high under an image, and 0 px high under text.
            // For any other content type it keeps no set layout params.
            if(mEventVO.mainContentType.equalsIgnoreCase("I"))
            {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0,20);
                topView.setLayoutParams(params);
            }
            else if(mEventVO.mainContentType.equalsIgnoreCase("T"))
            {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0,0);
                topView.setLayoutParams(params);
            }

            flexboxLayout.addView(topView);

            // An already issued coupon becomes the selected one
            for(EventVO.MorphingCoupon couponVO : mEventVO.morphingCouponList)
            {
                if(couponVO.issuedCouponId != null)
                {
                    mEventVO.couponId = couponVO.couponId;
                    mEventVO.couponTitle = couponVO.couponTitle;
                    mEventVO.couponDescription = couponVO.couponDescription;
                    mEventVO.couponAutoGenerationYn = couponVO.couponAutoGenerationYn;
                    mEventVO.issuedCouponId = couponVO.issuedCouponId;
                    mEventVO.couponUserDownloadedYn = couponVO.couponUserDownloadedYn;
                }
            }
            ArrayList<View> morphingCouponList = new ArrayList<View>();
            // Every card's click listener holds the same morphingCouponList, which keeps growing
            // through this loop, so the listener can reach every card once all are added.
            for(EventVO.MorphingCoupon couponVO : mEventVO.morphingCouponList)
            {
                ViewGroup morphingCouponViewGroup = (FrameLayout) View.inflate(getActivity(), R.layout.morphing_coupon, null);
                LinearLayout morphingCouponLinearLayout = morphingCouponViewGroup.findViewById(R.id.morphing_coupon_linear_layout);
                TextView morphingCouponTitle = morphingCouponViewGroup.findViewById(R.id.morphing_coupon_title);
                TextView morphingCouponDescription = (TextView) morphingCouponViewGroup.findViewById(R.id.morphing_coupon_description);
                morphingCouponTitle.setText(couponVO.couponTitle);
                morphingCouponDescription.setText(couponVO.couponDescription);
                // The card whose id equals the event's current coupon id, after the copy above,
                // gets the selected background and text styles.
                if(couponVO.couponId.equals(mEventVO.couponId))
                {
                    morphingCouponLinearLayout.setBackgroundResource(R.drawable.morphing_coupon_shape_select);
                    TextViewCompat.setTextAppearance(morphingCouponTitle, R.style.MorphingCouponTitleSelect);
                    TextViewCompat.setTextAppearance(morphingCouponDescription, R.style.MorphingCouponDescriptoinSelect);
                    AppLog.debug("rowan", "Default Select Coupon ID: " + mEventVO.couponId);
                }
                else
                {
                    morphingCouponLinearLayout.setBackgroundResource(R.drawable.morphing_coupon_shape_normal);
                    TextViewCompat.setTextAppearance(morphingCouponTitle, R.style.MorphingCouponTitleNormal);
                    TextViewCompat.setTextAppearance(morphingCouponDescription, R.style.MorphingCouponDescriptoinNormal);
                }
                // When the chosen coupon is already downloaded, every card is disabled and gets no
                // listener, so the choice can no longer change.
                if(mEventVO.couponUserDownloadedYn == 1) {
                    morphingCouponLinearLayout.setEnabled(false);
                } else
                {
                    morphingCouponLinearLayout.setOnClickListener(new MorphingCouponClickListener(this, morphingCouponLinearLayout, morphingCouponList, morphingCouponTitle, morphingCouponDescription, couponVO));
                }
                morphingCouponList.add(morphingCouponLinearLayout);
                flexboxLayout.addView(morphingCouponViewGroup);
            }

            // A bottom spacer of 18 px closes the list of cards.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 18);
            underView.setLayoutParams(params);

            flexboxLayout.addView(underView);

        }

    }

    private void checkAgreement()
    {
        // Runs the page's checkTerms() and hands its result to AgreementCallback; mEventWebView
        // must already be set up by loadWebView2.
        mEventWebView.evaluateJavascript("(function() { return checkTerms(); })();", new AgreementCallback(this));

    }

    private void startViewCoupon(String couponId)
    {
        Bundle bundle = new Bundle();
        // The current screen id is passed as the referer for the coupon screen that the action
        // link opens.
        bundle.putString("referer", getUserEventLogScreenID().getScreenId());
        String url = "voc://activity/loyalty/coupon?couponId=" + couponId;
        ActionUri.GENERAL.perform(getActivity(), url, bundle);
    }

    private void loadWebView2()
    {
        AppLog.info("");
        // Returns early if the fragment is detached, which leaves mEventWebView null for later
        // callers.
        if(!isAdded())
            return;

        this.mEventWebView = this.mView.findViewById(R.id.event_web);
        this.mEventWebView.setVisibility(View.VISIBLE);
        this.mEventWebView.setWebViewClient(new WebViewClientImpl(this, 0));
        this.mEventWebView.setWebChromeClient(new WebChromeClientImpl(this, getActivity()));

        // Exposes every @JavascriptInterface method of this fragment to page scripts under the
        // name "Android".
        this.mEventWebView.addJavascriptInterface(this, "Android");
        // A fixed 100 percent text zoom keeps the page layout independent of the system font
        // scale.
        this.mEventWebView.getSettings().setTextZoom(100);
        this.mEventWebView.getSettings().setSupportMultipleWindows(true);
        this.mEventWebView.getSettings().setJavaScriptEnabled(true);
        this.mEventWebView.getSettings().setCacheMode(2);
        this.mEventWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.mEventWebView.getSettings().setDomStorageEnabled(true);
        // HTTP resources inside an HTTPS page are blocked.
        this.mEventWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.mEventWebView.setBackgroundColor(0);
        this.mEventWebView.setVerticalScrollBarEnabled(true);
        WebSettingsUtils.configure(getContext(), this.mEventWebView.getSettings());
    }

    private void startWebView()
    {
        AppLog.info("");
        // While a first-call date is pending the count is one and this returns. The page loads
        // only on a call made once the count is zero.
        if(this.mLatch.getCount() != 0L)
            return;
        Uri uri = Uri.parse(this.mEventVO.eventPageUrl);
        // The address is rebuilt from scheme, host and path only, so the original query is not
        // part of the posted URL.
        String url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        // A page URL without a query still goes through the filling step, starting from an empty
        // string.
        String query = makeUrlQueryParam(uri.getQuery() != null ? uri.getQuery() : "");
        this.hideProgressDialog();
        // The filled-in query is sent as the POST body
        this.mEventWebView.postUrl(url, query.getBytes(StandardCharsets.UTF_8));
    }

    private String makeUrlQueryParam(String url)
    {
        AppLog.trace("makeUrlQueryParam Start");
        Activity activity = getActivity();
        // With no live activity the filled query is empty, so the page gets an empty POST body.
        if (activity == null || activity.isFinishing())
        {
            return "";
        }
        // Each call fills one {key} placeholder in the query. A null value drops the whole
        // "key={key}" pair, and a key without a placeholder leaves the string unchanged.
        url = addQueryParam(url, "imei", DeviceInfo.getInstance().getImei());
        url = addQueryParam(url, "serialNo", DeviceInfo.getInstance().getSerialNo());

        url = addQueryParam(url, "userId", DeviceInfo.getInstance().getUserId());

        String accessToken = null;

        AccountData accountData = AppState.getAuthManager().getAccountData();

        // Without account data the access token is null, so the accessToken pair is removed.
        if(accountData != null)
        {
            accessToken = accountData.mAccessToken;
        }
        url = addQueryParam(url, "accessToken", accessToken);

        url = addQueryParam(url, "firstCallDate", mFirstCall);
        url = addQueryParam(url, "deviceId", DeviceInfo.getInstance().getDeviceId());

        url = addQueryParam(url, "paySerialNo", DeviceInfo.getInstance().getPaySerialNo());
        url = addQueryParam(url, "modelName", PhoneInfo.getModelName());
        url = addQueryParam(url, "telNo", PhoneInfo.getTelNo(getActivity()));


        Context activityContext = getActivity();

        String version = null;
        try
        {
            version = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(), 0).versionName;
        }
        catch(PackageManager.NameNotFoundException ex)
        {
            ex.printStackTrace();
        }
        url = addQueryParam(url, "appVersionString", version);
        url = addQueryParam(url, "HWMemSize", getHWMemSize());

        url = addQueryParam(url, "carrierID", getCarrierID());
        AtomicBoolean bool = new AtomicBoolean(false);
        String productCode;
        AppConfig.companion.getClass();
        productCode = ProductInfo.getProductCode();
        // An empty product code is sent as an empty value, so the pair remains as "productCode=".
        if(TextUtils.isEmpty(productCode))
            productCode = "";
        url = addQueryParam(url, "productCode", productCode);
        url = addQueryParam(url, "locale", Locale.getDefault().toString());
        String mnc = PhoneInfo.getMnc(getActivity());
        // An empty MNC or MCC is sent as the text "null", so unlike a Java null the pair stays in
        // the query.
        if(mnc.isEmpty())
            mnc = "null";
        url = addQueryParam(url, "MNC", mnc);
        String mcc = PhoneInfo.getMcc(getActivity());
        if(mcc.isEmpty())
            mcc = "null";
        url = addQueryParam(url, "MCC", mcc);

        String authServerUrl = null;

        AccountData data = mSamsungAuthManager.getAccountData();
        if(data != null)
            authServerUrl = data.mApiServerURL;

        if(TextUtils.isEmpty(authServerUrl))
            authServerUrl = null;
        else if(!authServerUrl.contains("https://"))
            authServerUrl = "https://" + authServerUrl;
        url = addQueryParam(url, "authUrl", authServerUrl);
        AppLog.debug("rowan", "rowan url : " + url);
        AppLog.trace("makeUrlQueryParam End");
        return url;
    }

    // Replaces the {key} placeholder with the encoded value, or drops "key={key}" when there is no value
    private String addQueryParam(String before, String key, String value)
    {
        String s = before;
        // Example: "a={imei}&userId={userId}" with userId null becomes "a={imei}&", which is then
        // trimmed at the end. With userId "x y", it becomes "a={imei}&userId=x+y".
        if(value != null)
        {
            try
            {
                // URL-encoding keeps characters such as & and = inside a value from being read as
                // separators in the posted body.
                value = URLEncoder.encode(value, "utf-8");
                s = s.replace("{" + key + "}", value);
            }
            catch(UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            s = s.replace(key + "={" + key + "}", "");
        }

        // Collapses the empty "&&" runs that a removed pair leaves between its neighbours.
        s = s.replaceAll("&+", "&");

        // A pair removed at the end leaves a dangling separator, which is trimmed here.
        if(s.endsWith("&"))
            s = StringHelper.trimEnd(1, 0, s);

        return s;
    }

    private void updateEventCache()
    {
        Class<EventVO> cacheClass = EventVO.class;
        String eventId = getArguments().getString("eventId");
        String url = "getEvent";
        // The cache key joins "getEvent" with the event id, and the event is stored as JSON with
        // the request's own Gson.
        EventCacheRequest cacheReq = new EventCacheRequest(cacheClass,
                StringHelper.concat(url, eventId),
                null, null, false);
        String json = cacheReq.gson.toJson(mEventVO);
        // The JSON is encrypted before storing only when the cache request is marked as encrypted.
        String cacheValue = cacheReq.encrypted ? WebSettingsUtils.encrypt(json) : json;
        // The cache manager is opened before CacheUtils.put writes the entry.
        EventCacheManager.getInstance(CommonData.getInstance().context).open();
        CacheUtils.put(cacheReq.cacheKey, cacheValue);
    }

    private void sendPageLog()
    {
        Object[] logData = getUserEventLogPageViewData();
        if(logData != null)
        {
            String[] paramId = (String[]) logData[0];
            String[] paramValue = (String[]) logData[1];
            JSONObject param = new JSONObject();
            try
            {
                // Keys and values are paired by index; getUserEventLogPageViewData always returns
                // two arrays of four.
                for(int i = 0; i < paramId.length; i++)
                    param.put(paramId[i], paramValue[i]);

            }
            catch(JSONException jsonEx)
            {
                jsonEx.printStackTrace();
            }
            UsabilityLogger.getInstance().logPageView(getUserEventLogScreenID(), null, param.toString());
        }
    }

    @Override
    public ScreenID getUserEventLogScreenID()
    {

        return ScreenID.LOYALTY_OFFERING_DETAIL;
    }

    @Override
    public Object[] getUserEventLogPageViewData()
    {
        String title = "";
        if (mEventVO != null)
            title = mEventVO.title;
        // Both "benefitID" and "id" carry the event id. The label is an empty string until the
        // event has loaded.
        String[] keys = {
                "benefitID",
                "id",
                "label",
                "referer"
        };
        String[] values = {
                getArguments().getString("eventId"),
                getArguments().getString("eventId"),
                title,
                getArguments().getString("referer")
        };
        return new Object[]{keys, values};
    }

    @JavascriptInterface
    public void downloadCoupon(String couponId)
    {
        // Does nothing when the account check fails, so the button stays clickable.
        if(!SamsungAccountUtils.checkAccount(getActivity()))
        {
            return;
        }
        // Offer type "2" marks the coupon as auto-issued for IssueCouponCallback.
        boolean isAutoIssueCoupon = "2".equals(mEventVO.offerType);
        // The button stops taking taps while the issue request is in flight, so a second tap
        // cannot send a second request.
        if(mCouponButton != null)
            mCouponButton.setClickable(false);
        IssuingCouponVO request = new IssuingCouponVO();
        request.deviceId = DeviceInfo.getInstance().getDeviceId();
        request.userId = DeviceInfo.getInstance().getUserId();
        CouponHttpClient.getInstance().issueCoupon(couponId, request, new IssueCouponCallback(this, isAutoIssueCoupon));
    }

    @JavascriptInterface
    public boolean isInstalled(String packageName)
    {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // becomes false; a detached fragment also answers false.
        if(getActivity() != null)
        {
            PackageManager packageManager = getActivity().getPackageManager();
            try
            {
                packageManager.getPackageInfo(packageName, 1);
                return true;
            }
            catch(PackageManager.NameNotFoundException e)
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    @JavascriptInterface
    public String getCarrierID()
    {
        String result;
        getActivity();
        AppConfig.getInstance().getClass();
        AppConfig.productInfo.getClass();
        // The result comes only from ProductInfo.getCarrierId; the calls above it are made and
        // their results discarded.
        result = ProductInfo.getCarrierId();
        return result;

    }

    @JavascriptInterface
    public String getHWMemSize()
    {
        // The memory size is returned as its decimal string, both to the page and to the HWMemSize
        // query pair.
        return String.valueOf(PhoneInfo.getHwMemSize(getActivity()));
    }

    @JavascriptInterface
    public void loadContentWithSARefresh()
    {
        AppLog.info("loadContentWithSARefresh");
        // Same action as requestSAToken: refreshes the account token under this class's name.
        PhoneInfo.refreshAccountToken(getClass().getName());
    }

    @JavascriptInterface
    public void requestSSO(String s)
    {

        // The page's argument goes to SsoLogin as its third parameter; nothing starts while
        // detached.
        if(getActivity() != null)
            (new SsoLogin(getActivity(), null, s, null)).start();
    }

    @JavascriptInterface
    public void requestSAToken()
    {
        AppLog.info("requestSAToken");
        PhoneInfo.refreshAccountToken(getClass().getName());
    }

    @JavascriptInterface
    public void requestSALogin()
    {
        // The flag is set only after the login request, and it blocks every later request from the
        // page.
        if(!mIsShowSamsungAccount)
        {
            SamsungAccountUtils.requestLogin(getActivity());
            mIsShowSamsungAccount = true;
        }
    }

    @JavascriptInterface
    public String setAcceptMimeType(String acceptMimeTypes)
    {
        try
        {

            JSONArray jsonArray = new JSONArray(acceptMimeTypes);
            String[] mimeTypes = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                mimeTypes[i] = jsonArray.getString(i);
            }
            this.mAcceptMimeTypes = mimeTypes;
            return "true";
        }
        catch (Exception e)
        {
            return "false";
        }

    }

    public void onBackPressed(final Runnable defaultBack)
    {
        // Order of checks: a pending popup takes the press first. Then an open progress dialog is
        // closed, then web history is stepped back, and only then is the default back action run.
        if(PopupUtils.showPopupIfNeeded(getActivity(), PopupType.PERKS))
            return;
        if(getProgressDialog().isShowing())
        {
            AppLog.log(this, "hideProgressDialog");
            hideProgressDialog();
        }
        else if(mEventWebView != null && mEventWebView.canGoBack())
        {
            AppLog.log(this, "webview go back!");
            mEventWebView.goBack();
        }
        else
        {
            AppLog.log(this, "super back!");
            usabilityLog(InteractionObjectID.LOYALTY_OFFERING_DETAIL_BACK);
            defaultBack.run();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The old views are removed and onCreateView builds a new layout, which runs loadContent
        // again. If an event is already held, and a user id is set, it is drawn without a new
        // request.
        ViewGroup container = (ViewGroup) getView();
        container.removeAllViewsInLayout();
        container.addView(onCreateView(getActivity().getLayoutInflater(), container, null));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns no view when FragmentUtils reports the fragment unavailable, so loadContent does
        // not run.
        if(!FragmentUtils.isAvailable(this))
            return null;
        getBaseActivityManager().prepare();
        // mView must be assigned before loadContent, which returns early while it is null.
        mView = inflater.inflate(R.layout.benefit_event_detail_fragment, container, false);
        loadContent();
        return mView;
    }

    @Override
    public void onDestroy()
    {
        AppLog.trace("broadcast - leave:benefit:detail");
        Intent intent = new Intent("leave:benefit:detail");
        // The leave broadcast goes out before super.onDestroy, while getActivity is still used for
        // the broadcast manager.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        super.onDestroy();
    }

    public static boolean urlSchemeProc(@NonNull Context context, @Nullable String url)
    {
        if(TextUtils.isEmpty(url))
            return true;
        if(url.startsWith("intent://"))
        {
            try
            {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding the browsable category and clearing component and selector limits the
                // parsed intent to what a link may open. An installed package is launched, and
                // otherwise its store page is opened.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if(context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null)
                {
                    context.startActivity(intent);
                } else
                {
                    Intent goToMarketIntent = new Intent("android.intent.action.VIEW");
                    goToMarketIntent.setData(Uri.parse((new StringBuilder()).append("market://details?id=").append(intent.getPackage()).toString()));
                    context.startActivity(goToMarketIntent);
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                return false;
            }
            return true;
        }
        if(url.startsWith("market://"))
        {
            try
            {
                // A market link is parsed and started as an intent; a parse error or a missing
                // handler returns false.
                Intent intent = Intent.parseUri(url, 1);
                if(intent != null)
                    context.startActivity(intent);
            }
            catch(URISyntaxException | ActivityNotFoundException uriSyntaxEx)
            {
                uriSyntaxEx.printStackTrace();
                return false;
            }
            return true;
        }
        else if(url.startsWith("tel:"))
        {
            try
            {
                // A tel: link opens the dialer; a missing dialer is only logged, and the method
                // still returns true.
                context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
            }
            catch(ActivityNotFoundException activityNotFoundEx)
            {
                activityNotFoundEx.printStackTrace();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FILE_CHOOSER)
        {
            // A chooser result with no pending callback is ignored.
            if(mFilePathCallback == null)
            {
                return;
            }
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // The callback is cleared after one answer, so a later result with the same request
            // code cannot reach it again.
            mFilePathCallback = null;
        }

    }

    // ****************
    // AccessorInvokers
    // ****************

    public static String[] getAcceptMimeTypes(EventDetailFragment obj)
    {
        // Returns the current array; setAcceptMimeType swaps in a new array, so a reference
        // fetched earlier keeps the old types.
        return obj.mAcceptMimeTypes;
    }
    public static TextView getCouponButton(EventDetailFragment obj)
    {
        return obj.mCouponButton;
    }
    public static EventVO getEventVO(EventDetailFragment obj)
    {
        return obj.mEventVO;
    }
    public static WebView getEventWebView(EventDetailFragment obj)
    {
        return obj.mEventWebView;
    }
    public static ValueCallback getFilePathCallback(EventDetailFragment obj)
    {
        return obj.mFilePathCallback;
    }
    public static CountDownLatch getLatch(EventDetailFragment obj)
    {
        // The latch is replaced each time the web-page flow starts, so callers should fetch it
        // again after a reload.
        return obj.mLatch;
    }
    public static void setEventVO(EventDetailFragment obj, EventVO param1)
    {
        obj.mEventVO = param1;
    }
    public static void setFilePathCallback(EventDetailFragment obj, ValueCallback param1)
    {
        obj.mFilePathCallback = param1;
    }
    public static void setFirstCall(EventDetailFragment obj, String param1)
    {
        // Must be set before startWebView posts the page, or the firstCallDate pair is dropped
        // from the query.
        obj.mFirstCall = param1;
    }

    //MethodInvokers
    public static void invokeStartViewCoupon(EventDetailFragment obj, String couponId)
    {
        obj.startViewCoupon(couponId);
    }

    public static void invokeStartWebView(EventDetailFragment obj)
    {
        // Does nothing while the latch count is above zero.
        obj.startWebView();
    }

    public static void invokeUpdateEventCache(EventDetailFragment obj)
    {
        obj.updateEventCache();
    }

    public static void invokeCheckAgreement(EventDetailFragment obj)
    {
        obj.checkAgreement();
    }

    public static void invokeCheckDownloadCouponType(EventDetailFragment obj)
    {
        obj.checkDownloadCouponType();
    }

    public static void invokeCreateEventView(EventDetailFragment obj)
    {
        // Redraws by offer type with the current mEventVO, so setEventVO should come first.
        obj.createEventView();
    }

    public static void invokeEnableAgreementOfWeb(EventDetailFragment obj)
    {

        // Only sets the flag; the coupon button listener changes the next time showCouponButton
        // runs.
        obj.setIsAgreementOfWeb(true);
    }

    public static void invokeSetNeedRefreshBenefitList(EventDetailFragment obj)
    {
        obj.setNeedRefreshBenefitList();
    }
}
