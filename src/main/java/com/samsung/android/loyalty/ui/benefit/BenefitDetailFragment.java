/*
 * Shows one benefit offer taken from the fragment arguments, building one of three layouts
 * according to the offer's type: native image, text, video and detail widgets with a voucher
 * button; an embedded web page with a voucher button; or the web page alone. The web path first
 * waits for FirstCallUtil to deliver a user device id, then rebuilds the page URL and fills
 * placeholders in its query before posting that query to the WebView. The voucher button reads
 * mIsAgreementOfWeb. When the flag is false, a tap first asks the page through JavaScript whether
 * the user agreed, and only then issues the voucher through VoucherHttpClient and routes to page 3
 * of MainTabFragment. Constant strings come from decodeString at run time, which XORs each char
 * with a repeating key.
 */
package com.samsung.android.loyalty.ui.benefit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.RestClientCallback;
import com.samsung.android.loyalty.network.http.voucher.VoucherHttpClient;
import com.samsung.android.loyalty.network.model.MbsHeaderVO;
import com.samsung.android.loyalty.network.model.benefit.BenefitVO;
import com.samsung.android.loyalty.network.model.voucher.IssuingVoucherVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.loyalty.ui.MainTabFragment;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseActivityManager;

public class BenefitDetailFragment extends LoyaltyBaseFragment {
    /**
     * Read from the arguments bundle in onCreateView. After a successful issue, its
     * couponUserDownloadedYn and voucherId are updated in place, so later clicks and viewCoupon
     * use the issued voucher.
     */
    BenefitVO mBenefit;
    /**
     * Picasso keeps only a weak reference to a Target, so these fields hold the anonymous targets
     * alive until their bitmaps arrive.
     */
    private Target mPicassoImageTarget;
    private Target mPicassoYoutubeTarget;
    /**
     * Stays null until loadWebView runs inside the asynchronous first-call callback. chekAgreement
     * returns without doing anything while it is null.
     */
    private WebView mOfferingWebView;
    /**
     * True lets the voucher button issue the voucher directly. False makes it ask the web page for
     * agreement first. Native offers set it to true, web offers with a voucher set it to false,
     * and a positive answer from the page latches it to true.
     */
    private boolean mIsAgreementOfWeb;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_BENEFIT_DETAIL_FRAGMENT;
    }

    @Override
    protected Object[] getUserEventLogPageViewData() {
        // Pairs a single decoded key with the offer id for the page-view event.
        return new Object[]{new String[]{decodeString("", new char[]{})}, new String[]{mBenefit.offerId}};
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interaction is logged after the base class has handled the back press.
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_BACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so the toolbar is restored when the user returns from
        // another screen.
        getBaseActivityManager().setToolbarAsActionBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.benefit_detail_fragment, container, false);

        setSingleLayerTouchListener(view);

        Bundle args = getArguments();
        // The key is a decoded constant. The stored value must be a BenefitVO, or the cast fails.
        mBenefit = (BenefitVO) args.getSerializable(decodeString("", new char[]{}));

        // Without a benefit, the inflated layout is returned as it is: no title is set and every
        // optional widget keeps its layout visibility.
        if (mBenefit == null) {
            return view;
        }

        getBaseActivityManager().setTitle(mBenefit.title);

        // offerType is compared without regard to case against three decoded constants. A value
        // matching none of them leaves the screen with only the title.
        if (decodeString("", new char[]{}).equalsIgnoreCase(mBenefit.offerType)) {
            createViewOfferType0(view);
        } else if (decodeString("", new char[]{}).equalsIgnoreCase(mBenefit.offerType)) {
            createViewOfferType1(view);
        } else if (decodeString("", new char[]{}).equalsIgnoreCase(mBenefit.offerType)) {
            createViewOfferType2(view);
        }

        return view;
    }

    /**
     * Builds the native layout. The main area is either an image or text, an optional video
     * thumbnail follows, and the detail area is either a link button or a call button. The method
     * then marks agreement as satisfied and sets up the voucher button. mainContentType and
     * detailContentType must be non-null, because equalsIgnoreCase is called on them.
     */
    private void createViewOfferType0(View view) {
        if (mBenefit.mainContentType.equalsIgnoreCase(decodeString("", new char[]{}))) {
            final ImageView offeringImage = (ImageView) view.findViewById(R.id.offering_image);
            offeringImage.setVisibility(View.VISIBLE);

            mPicassoImageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    LinearLayout linearLayout = ((LinearLayout) offeringImage.getParent());
                    ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) offeringImage.getLayoutParams();
                    // Scales the image to the usable screen width and keeps its aspect ratio.
                    // Example: screen 1080, parent margins 24+24 and image margins 16+16 give
                    // width 1000. An 800x600 bitmap then gets height 1000*600/800 = 750. Integer
                    // division truncates any fraction.
                    int width = DeviceUtil.getScreenWidth() - linearParams.leftMargin - linearParams.rightMargin - imageParams.leftMargin - imageParams.rightMargin;
                    int height = width * bitmap.getHeight() / bitmap.getWidth();
                    ViewGroup.LayoutParams params = offeringImage.getLayoutParams();
                    params.height = height;
                    offeringImage.setLayoutParams(params);
                    offeringImage.setImageBitmap(bitmap);
                }


                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.debug(decodeString("", new char[]{}));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            if (mBenefit.mainImageUrl == null) {
                Log.warning(decodeString("", new char[]{}));
            } else {
                // NO_CACHE skips the lookup in Picasso's memory cache and NO_STORE keeps the
                // result out of it, so each visit downloads the image again.
                Picasso.with(getActivity())
                        .load(mBenefit.mainImageUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(mPicassoImageTarget);
            }
        } else if (mBenefit.mainContentType.equalsIgnoreCase(decodeString("", new char[]{}))) {
            TextView contentText = (TextView) view.findViewById(R.id.offering_text);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(mBenefit.mainText);
        }

        // Youtube
        if (!TextUtils.isEmpty(mBenefit.mainVideoThumbnailUrl) && !TextUtils.isEmpty(mBenefit.mainVideoUrl)) {
            // The view from offering_video_thumbnail_play stays hidden until the thumbnail bitmap
            // has loaded and been sized.
            final ImageView imageYoutubeb = (ImageView) view.findViewById(R.id.offering_video_thumbnail_play);
            final ImageView imageYoutube = (ImageView) view.findViewById(R.id.offering_video_thumbnail);
            TextView contentText = (TextView) view.findViewById(R.id.offering_video_description);
            imageYoutube.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(mBenefit.mainVideoDescription);
            imageYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail starts an intent with a decoded action for
                    // mainVideoUrl.
                    startActivity(new Intent(decodeString("", new char[]{}), Uri.parse(mBenefit.mainVideoUrl)));
                }
            });

            mPicassoYoutubeTarget = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    RelativeLayout relativeLayout = ((RelativeLayout) imageYoutube.getParent());
                    ViewGroup.MarginLayoutParams relativeParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) imageYoutube.getLayoutParams();

                    // Uses the same width and aspect-ratio sizing as the main image, but takes the
                    // margins of the RelativeLayout parent.
                    int width = DeviceUtil.getScreenWidth() - relativeParams.leftMargin - relativeParams.rightMargin - imageParams.leftMargin - imageParams.rightMargin;
                    int height = width * bitmap.getHeight() / bitmap.getWidth();

                    ViewGroup.LayoutParams params = imageYoutube.getLayoutParams();
                    params.height = height;
                    imageYoutube.setLayoutParams(params);
                    imageYoutube.setImageBitmap(bitmap);
                    imageYoutubeb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.debug(decodeString("", new char[]{}));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            Picasso.with(getContext())
                    .load(mBenefit.mainVideoThumbnailUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(mPicassoYoutubeTarget);
        }

        // detailContentUrl holds either a link or a phone number, depending on which of the two
        // decoded detail types matches.
        if (mBenefit.detailContentType.equalsIgnoreCase(decodeString("", new char[]{}))) {
            TextView viewDetailButton = (TextView) view.findViewById(R.id.view_detail_button);
            viewDetailButton.setVisibility(View.VISIBLE);
            final String url = mBenefit.detailContentUrl;

            viewDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(decodeString("", new char[]{}), Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Log.warning(e);
                        ToastUtil.show(getActivity(), R.string.benefit_unable_to_find_application, Toast.LENGTH_SHORT);
                    }

                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_DETAIL);
                }
            });
        } else if (mBenefit.detailContentType.equalsIgnoreCase(decodeString("", new char[]{}))) {
            TextView callButton = (TextView) view.findViewById(R.id.call_button);
            callButton.setVisibility(View.VISIBLE);
            final String phoneNumber = mBenefit.detailContentUrl;

            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The phone number is appended to a decoded prefix to form the URI handed
                        // to the dialing intent.
                        Intent callIntent = new Intent(decodeString("", new char[]{}), Uri.parse(decodeString("", new char[]{}) + phoneNumber));
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.warning(e);
                        ToastUtil.show(getActivity(), R.string.benefit_unable_to_find_application, Toast.LENGTH_SHORT);
                    }

                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_CALL);
                }
            });
        }

        // Native offers have no page to ask about agreement, so the voucher button can issue the
        // voucher directly.
        setIsAgreementOfWeb(true);

        showVoucherButton(view);
    }

    /**
     * Combines the web page with the voucher button. The page must confirm agreement before a
     * download can start.
     */
    private void createViewOfferType1(View view) {
        setIsAgreementOfWeb(false);

        // The flag must already be false when showVoucherButton reads it. The web view itself
        // appears later, when the first-call callback runs.
        createViewOfferType2(view);

        showVoucherButton(view);
    }

    /**
     * The callback can arrive after the fragment has been detached, so it touches views only while
     * isAdded() is true.
     */
    private void createViewOfferType2(final View view) {
        FirstCallUtil firstCallUtil = new FirstCallUtil();
        firstCallUtil.requestFirstCall(new FirstCallUtil.FirstCallRunnable() {
            @Override
            public void run(String userDeviceId) {
                Log.warning(decodeString("", new char[]{}) + userDeviceId);
                if (isAdded()) {
                    Uri uri = Uri.parse(mBenefit.eventPageUrl);
                    // Rebuilds the URL from scheme, decoded separator, host and path only, so any
                    // port or fragment of eventPageUrl is dropped. The original query is not sent
                    // in the URL; it becomes the POST body instead.
                    String baseUrl = uri.getScheme() + decodeString("", new char[]{}) + uri.getHost() + uri.getPath();
                    // With no query, an empty string goes into makeUrlQueryParam, so the body is
                    // whatever the placeholder handling leaves of it.
                    String query = uri.getQuery() != null ? uri.getQuery() : "";

                    loadWebView(view, baseUrl, makeUrlQueryParam(query, userDeviceId));
                }
            }
        });
    }

    /**
     * Shows the voucher button only when the offer carries a voucher id. The button label and its
     * click behaviour depend on the download state and on the agreement flag.
     */
    private void showVoucherButton(View view) {
        final TextView voucherButton = (TextView) view.findViewById(R.id.voucher_button);

        try {
            // Calling getClass() works as a null check here: a null voucherId throws, the
            // exception is caught, and the button stays hidden.
            mBenefit.voucherId.getClass();
        } catch (NullPointerException e) {
            return;
        }

        voucherButton.setVisibility(View.VISIBLE);
        // Any value other than 0 is treated as already downloaded.
        if (mBenefit.couponUserDownloadedYn == 0) {    // not downloaded
            // Both branches set the same label. They differ only in the click: an agreement check
            // through the page, or a direct download that also logs the offer and voucher ids.
            if (isAgreementOfWeb() == false) {
                voucherButton.setText(getString(R.string.benefitDownloadButton));
                voucherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chekAgreement(voucherButton);
                    }
                });
            } else {
                voucherButton.setText(getString(R.string.benefitDownloadButton));
                voucherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadCoupon(voucherButton);
                        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_DOWNLOAD,
                                new String[]{decodeString("", new char[]{}), decodeString("", new char[]{})},
                                new String[]{mBenefit.offerId, mBenefit.voucherId});
                    }
                });
            }
        } else {    // downloaded
            voucherButton.setText(getString(R.string.benefitViewVoucherButton));
            voucherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewCoupon();
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON,
                            new String[]{decodeString("", new char[]{})},
                            new String[]{mBenefit.voucherId});
                }
            });
        }
    }

    private boolean isAgreementOfWeb() {
        return mIsAgreementOfWeb;
    }

    private void setIsAgreementOfWeb(boolean agreementOfWeb) {
        mIsAgreementOfWeb = agreementOfWeb;
    }

    /**
     * Runs a decoded script in the page. Only a result equal, ignoring case, to a decoded constant
     * counts as agreement; the flag is then latched and the download starts. evaluateJavascript
     * returns the script result as JSON text, so the comparison runs on that serialized form. Any
     * other result, including null, is only logged, and the button keeps its behaviour.
     */
    private void chekAgreement(final TextView voucherButton) {
        String script = decodeString("", new char[]{});

        // While the first-call request is still pending, no web view exists yet and a tap does
        // nothing.
        if (mOfferingWebView == null) {
            return;
        }

        mOfferingWebView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s != null && s.equalsIgnoreCase(decodeString("", new char[]{}))) {
                    setIsAgreementOfWeb(true);
                    downloadCoupon(voucherButton);
                    return;
                }

                Log.debug(decodeString("", new char[]{}) + s);
            }
        });
    }

    @JavascriptInterface
    public void callAndroidPost(String offerid, String agreementyn, String marketingagreementyn) {
    }

    /**
     * Closes this detail screen, switches the main tabs to page 3, and asks that page to open the
     * voucher identified by mBenefit.voucherId. The host activity must be a MainActivity.
     */
    final void viewCoupon() {
        MainActivity activity = (MainActivity) getActivity();
        MainTabFragment mainTabFragment = activity.getMainTabFragment();

        // Calling getClass() works as a null check. When there is no tab fragment, a warning is
        // logged and the screen stays open.
        try {
            mainTabFragment.getClass();
        } catch (NullPointerException e) {
            Log.warning(decodeString("", new char[]{}));
            return;
        }

        getBaseActivityManager().pressBack();    // BenefitDetailFragment close
        mainTabFragment.activePage(3);
        Bundle bundle = new Bundle();
        // The int 1 and the voucher id go under decoded keys that the page-3 fragment reads.
        bundle.putInt(decodeString("", new char[]{}), 1);
        bundle.putString(decodeString("", new char[]{}), mBenefit.voucherId);

        mainTabFragment.requestPage(3, bundle);
    }

    /**
     * Issues the voucher for mBenefit on behalf of the signed-in user and device. Both callbacks
     * touch the UI only while the activity exists and is not finishing.
     */
    private void downloadCoupon(final TextView button) {

        Bundle bundle = getArguments();

        // The list position comes from the arguments under a decoded key. Bundle.getInt returns 0
        // when the key is absent.
        int position = bundle.getInt(decodeString("", new char[]{}));

        // Disabled so that repeated taps cannot send a second request. Both callbacks make the
        // button clickable again once the activity is still alive.
        button.setClickable(false);

        IssuingVoucherVO issuingVoucherVO = new IssuingVoucherVO();

        issuingVoucherVO.deviceId = UserData.getInstance().getUserDeviceId();
        issuingVoucherVO.userId = UserData.getInstance().getSaUserId();

        VoucherHttpClient.getInstance().issueVoucher(mBenefit.voucherId, issuingVoucherVO, new BaseListener<UserVoucherVO>() {
            @Override
            public void onFail(ErrorCode errorCode, String message) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    button.setClickable(true);
                    int messageId = R.string.benefitPopupDownloadErrorMessage;
                    // The two coupon-exhaustion codes show the fail message. Every other error
                    // code shows the generic download error.
                    if (errorCode == ErrorCode.CLIENT_ERROR_COUPON_EXHAUSTION_3RD || errorCode == ErrorCode.CLIENT_ERROR_COUPON_EXHAUSTION)
                        messageId = R.string.benefitPopupDownloadFailMessage;
                    AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
                    alertDialog.setMessage(getString(messageId));
                    // -1 is DialogInterface.BUTTON_POSITIVE. The -2 used further down is
                    // BUTTON_NEGATIVE.
                    alertDialog.setButton(-1, getString(R.string.dialog_ok), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_DOWNLOAD_COUPON_ERROR);
                        }
                    });
                    alertDialog.show();
                }
            }

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserVoucherVO userVoucher) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    button.setClickable(true);
                    // A success response without a voucher body is reported the same way as a
                    // download error, and the button state is left unchanged.
                    if (userVoucher == null) {
                        AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
                        alertDialog.setMessage(getString(R.string.benefitPopupDownloadErrorMessage));
                        alertDialog.setButton(-1, getString(R.string.dialog_ok), new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON_ERROR);
                            }
                        });
                        alertDialog.show();
                        return;
                    }
                    // Marks the offer as downloaded and adopts the issued voucher id, so the
                    // view-voucher handlers below open the new voucher.
                    mBenefit.couponUserDownloadedYn = 1;
                    mBenefit.voucherId = userVoucher.voucherId;
                    ((MainActivity) activity).mRefeshBenefitIndex = position;
                    Bundle bundle = new Bundle();
                    // Sends page 3 the int 2 and the issued voucher without switching tabs. The
                    // switch happens only if the user picks the positive dialog button.
                    bundle.putInt("", 2);
                    bundle.putSerializable("", userVoucher);
                    MainTabFragment mainTabFragment = ((MainActivity) getActivity()).getMainTabFragment();
                    mainTabFragment.requestPage(3, bundle);
                    // The button now behaves exactly like the downloaded branch of
                    // showVoucherButton.
                    button.setText(getString(R.string.benefitViewVoucherButton));
                    button.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewCoupon();
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON, new String[] {
                                ""
                            }, new String[] {
                                mBenefit.voucherId
                            });
                        }
                    });
                    AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
                    alertDialog.setTitle(mBenefit.title);
                    BaseActivityManager baseActivityManager = getBaseActivityManager();
                    // The success message is formatted with the voucher title and a count of 1.
                    alertDialog.setMessage(String.format(getString(R.string.benefitPopupDownloadSuccessMessage), new Object[]{
                        userVoucher.title, Integer.valueOf(1)
                    }));
                    alertDialog.setButton(-1, getString(R.string.benefitViewVoucherButton).toUpperCase(), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Performs the same close, tab switch and page request as viewCoupon,
                            // using the manager and tab fragment captured when the response
                            // arrived.
                            baseActivityManager.pressBack();
                            mainTabFragment.activePage(3);
                            Bundle bundle = new Bundle();
                            bundle.putInt("", 1);
                            bundle.putString("", mBenefit.voucherId);
                            mainTabFragment.requestPage(3, bundle);
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON_OK);
                        }
                    });
                    alertDialog.setButton(-2, getString(R.string.dialog_cancel).toUpperCase(), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON_CANCEL);
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Shows and configures the offer WebView, then posts param as the request body to url. The
     * fragment is registered as a JavaScript interface under a decoded name, so its annotated
     * methods can be called from the page.
     */
    private void loadWebView(View root, String url, String param) {

        mOfferingWebView = (WebView) root.findViewById(R.id.offering_web);
        mOfferingWebView.setVisibility(View.VISIBLE);

        mOfferingWebView.setWebViewClient(new BenefitDetailFragment.BenefitWebViewClient(this.getContext()));
        mOfferingWebView.setWebChromeClient(new BenefitDetailFragment.BenefitWebChromeClient(this.getContext()));
        mOfferingWebView.addJavascriptInterface(this, decodeString("", new char[]{}));

        // Fixing text zoom at 100 keeps the system font scale from enlarging the page text.
        mOfferingWebView.getSettings().setTextZoom(100);
        // Together with the next two settings, this lets the page open new windows from script.
        // Such requests reach BenefitWebChromeClient.onCreateWindow.
        mOfferingWebView.getSettings().setSupportMultipleWindows(true);
        mOfferingWebView.getSettings().setJavaScriptEnabled(true);
        mOfferingWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mOfferingWebView.getSettings().setDomStorageEnabled(true);

        // Mixed-content control exists from Lollipop on. MIXED_CONTENT_NEVER_ALLOW blocks insecure
        // subresources on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOfferingWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        Log.debug(decodeString("", new char[]{}) + url);
        // The post parameters carry the access token and device identifiers, so they are not logged
        Log.debug(decodeString("", new char[]{}));

        // The body is sent as an HTTP POST. Every substituted value has already been URL-encoded
        // by addQueryParam.
        mOfferingWebView.postUrl(url, param.getBytes());
    }

    /**
     * The url parameter holds the query string of eventPageUrl. Each addQueryParam call fills one
     * placeholder with a URL-encoded value, or removes that parameter when the value is null, in
     * the fixed order shown.
     */
    private String makeUrlQueryParam(String url, String userDeviceId) {

        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getDeviceIMEI());
        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getDeviceSerialNo());
        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getSaUserId());
        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getSaAccessToken());
        url = addQueryParam(url, decodeString("", new char[]{}), userDeviceId);
        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getUserDeviceId());
        url = addQueryParam(url, decodeString("", new char[]{}), UserData.getInstance().getSPaySerialNo(this.getContext()));
        url = addQueryParam(url, decodeString("", new char[]{}), DeviceUtil.getDeviceModel());
        url = addQueryParam(url, decodeString("", new char[]{}), DeviceUtil.getPhoneNumber(this.getContext()));

        // A non-null server URL gets a decoded prefix when it lacks a decoded marker. A null
        // server URL stays null, so its parameter is removed.
        String saApiServerUrl = CommonData.getInstance().getSaApiServerUrl();
        if (saApiServerUrl != null) {
            if (saApiServerUrl.contains(decodeString("", new char[]{})) == false) {
                saApiServerUrl = decodeString("", new char[]{}) + saApiServerUrl;
            }
        }

        url = addQueryParam(url, decodeString("", new char[]{}), saApiServerUrl);

        return url;
    }

    /**
     * For a null value, removes the parameter together with its placeholder text. Otherwise it
     * replaces the decoded placeholder token for param with the encoded value. Both paths then run
     * a regex cleanup and trim a trailing character. All searched strings are decoded constants.
     */
    private String addQueryParam(String url, String param, String value) {
        if (value == null) {
            url = url.replace(param + decodeString("", new char[]{}) + decodeString("", new char[]{}) + param + decodeString("", new char[]{}), "");
        } else {
            try {
                // URLEncoder.encode with a charset name throws UnsupportedEncodingException for an
                // unknown charset. In that case this value is left unsubstituted, and the cleanup
                // below still runs.
                String encodedValue = URLEncoder.encode(value, decodeString("", new char[]{}));
                url = url.replace(decodeString("", new char[]{}) + param + decodeString("", new char[]{}), encodedValue);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // replaceAll treats its first argument as a regular expression, not as literal text.
        url = url.replaceAll(decodeString("", new char[]{}), decodeString("", new char[]{}));

        if (url.endsWith(decodeString("", new char[]{})) == true) {
            // Exactly one character is dropped, whatever the length of the suffix that was
            // checked.
            url = url.substring(0, url.length() - 1);
        }

        return url;
    }

    /**
     * XORs each char of data in place with the key, cycling the key index back to 0 at the end of
     * the key. Example: five chars with a two-char key use key positions 0,1,0,1,0. The same array
     * is returned, and applying the same key again restores the input.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    /**
     * intern() returns the canonical instance of the decoded text. Comparisons in this class still
     * use equalsIgnoreCase or contains, not identity.
     */
    private static String decodeString(String data, char[] key) {
        return new String(xorDecode(data.toCharArray(), key)).intern();
    }

    /**
     * RestClientCallback for a voucher issue request. On success it shows a toast, re-enables the
     * button, switches to the benefit tab and closes this screen. On failure it shows a dialog
     * listing R.array.series.
     */
    class SendIssueVoucherCallback implements RestClientCallback {
        private TextView mButton;
        private int mPosition;

        public SendIssueVoucherCallback(TextView button, int position) {
            mButton = button;
            mPosition = position;
        }

        @Override
        public void onSuccess(int statusCode, Serializable data, MbsHeaderVO mbsHeaderVO, Object o) {
            ToastUtil.show(getContext(), R.string.benefitSuccessfullySavedInMyVoucher, Toast.LENGTH_LONG);
            Log.debug("Download Success!!");

            mButton.setClickable(true);

            // A missing activity or tab fragment surfaces as a NullPointerException. It is logged,
            // and the back press below still happens.
            try {
                ((MainActivity) getActivity()).getMainTabFragment().activePage(MainTabFragment.BENEFIT_FRAGMENT_IDX);
            } catch (NullPointerException e) {
                Log.warning("can't get MainTabFragment");
            }

            getBaseActivityManager().pressBack();
        }

        @Override
        public void onFailure(int statusCode, String errorDetail, MbsHeaderVO mbsHeaderVO, Object o) {
            Log.debug("Download Fail!!");
            mButton.setClickable(true);

            String[] array = getResources().getStringArray(R.array.series);

            AlertDialog.Builder builder = new AlertDialog.Builder(mButton.getContext());
            builder.setItems(array, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {
                    // Only the first list item dismisses the dialog explicitly.
                    if (position == 0) {
                        dialog.dismiss();
                    }
                }
            });
            builder.setTitle(R.string.dialog_title_error)
                    .setCancelable(true)
                    .show();

        }
    }

    /**
     * Keeps navigation inside the view for matching URLs and hands other URLs to external apps. It
     * shows a progress dialog while a page loads and replaces a failed page with an error dialog.
     */
    class BenefitWebViewClient extends WebViewClient {
        private ProgressDialog mProgressDialog;
        private Context mContext;

        public BenefitWebViewClient(Context context) {
            mContext = context;

            // The dialog is built with the fragment's context and the loading style. Its spinner
            // drawable comes from the context passed to the constructor.
            mProgressDialog = new ProgressDialog(BenefitDetailFragment.this.getContext(), R.style.loadingProgressBar);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setIndeterminateDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tw_progress_large_material, null));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels navigation while the fragment is detached.
            if (BenefitDetailFragment.this.isAdded() == false) {
                Log.debug(decodeString("", new char[]{}));
                return true;
            } else if (url.contains(decodeString("", new char[]{})) || url.contains(decodeString("", new char[]{}))) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(decodeString("", new char[]{}), Uri.parse(url));
                BenefitDetailFragment.this.startActivity(intent);
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.debug(decodeString("", new char[]{}) + url);

            // Calling getClass() works as a null check. A detached fragment skips the dialog.
            try {
                getActivity().getClass();
            } catch (NullPointerException e) {
                return;
            }

            if (!BenefitDetailFragment.this.getActivity().isFinishing()) {
                // The isShowing check prevents a second show when a new page starts while the
                // dialog is already up, for example during redirects.
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.debug(decodeString("", new char[]{}) + url);

            try {
                getActivity().getClass();
            } catch (NullPointerException e) {
                return;
            }

            if (!BenefitDetailFragment.this.getActivity().isFinishing()) {
                // Dismisses only a showing dialog, and only while the activity is alive.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            Activity activity = BenefitDetailFragment.this.getActivity();

            try {
                activity.getClass();
            } catch (NullPointerException e) {
                return;
            }

            // The failed page is replaced with a decoded URL before the error dialog appears.
            if (!activity.isFinishing()) {
                String errmsg = decodeString("", new char[]{});
                view.loadUrl(errmsg);

                String msg = BenefitDetailFragment.this.getString(R.string.loyalty_network_error_detail);
                // Error codes are read only from Marshmallow on. A host lookup failure gets the
                // network message and every other code the server message. Below that level the
                // network message is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    switch (error.getErrorCode()) {
                        case WebViewClient.ERROR_HOST_LOOKUP:
                            msg = BenefitDetailFragment.this.getString(R.string.loyalty_network_error_detail);
                            break;
                        default:
                            msg = BenefitDetailFragment.this.getString(R.string.loyalty_server_error_occurred);
                            break;
                    }
                }

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage(msg);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, BenefitDetailFragment.this.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        }
    }

    /**
     * Lets the page open new windows, as enabled by the settings in loadWebView, by nesting a
     * child WebView inside the current one.
     */
    class BenefitWebChromeClient extends WebChromeClient {
        private Context mContext;

        public BenefitWebChromeClient(Context context) {
            mContext = context;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The child WebView gets none of the settings that loadWebView applies, only the
            // WebViewClient set below.
            WebView newWebView = new WebView(mContext);
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            // setWebView must come before sendToTarget. Sending the message hands the child to the
            // WebView, which then loads the new window's content into it.
            resultMsg.sendToTarget();

            newWebView.setWebViewClient(new BenefitWebViewClient(mContext));

            // Returning true reports that a window was created.
            return true;
        }
    }
}
