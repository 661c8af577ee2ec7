/*
 * Fills an already inflated popup view from a Bundle and reports the outcome through callbacks.
 * inflateView() sets the background colour, sizes two spacer rows from the screen height, sets up
 * the optional close button and bottom button bar, and then fills in the body for the template
 * type. Types 1 to 3 report success at once. Type 4 loads a URL in a WebView and reports success
 * or failure only when loading ends or fails. Bad data throws InvalidArgumentException before
 * success is reported. Clicks go to OnClickButtonListener and background changes go to
 * BackgroundBlurHandler. inflateView() must run before onConfigurationChnaged(), which reuses the
 * spacer views it stores.
 */
package com.samsung.android.sdk.smp.display;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.samsung.android.sdk.smp.R;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.ArrayList;

public class PopupViewInflater {
    private static final String TAG = PopupViewInflater.class.getSimpleName();

    private final String mMid;
    private final int mType;
    private final WindowManager mWindowManager;
    private final OnClickButtonListener mButtonListener;
    private final OnResultHandler mResultHandler;
    private final BackgroundBlurHandler mBackgroundHandler;

    /**
     * These values match those read from the bundle's "btn_align" key, which defaults to
     * RIGHT_ALIGN when missing.
     */
    private static final int RIGHT_ALIGN = 1;
    private static final int CENTER_ALIGN = 2;
    private static final int LEFT_ALIGN = 3;
    private static final int VERTICAL_ALIGN = 4;

    /**
     * These views are set in inflateView and resized again in onConfigurationChnaged.
     */
    private FrameLayout mPopupLayout;
    private View mPopupMarginTop, mPopupMarginBottom;

    public PopupViewInflater(int type,
                             String mid,
                             WindowManager windowManager,
                             OnClickButtonListener buttonListener,
                             OnResultHandler resultHandler,
                             BackgroundBlurHandler backgroundHandler) {
        mType = type;
        mMid = mid;
        mWindowManager = windowManager;
        mButtonListener = buttonListener;
        mResultHandler = resultHandler;
        mBackgroundHandler = backgroundHandler;
    }

    /**
     * Gives 15% of the default display's heightPixels for type 1, and for type 3 in portrait. Type
     * 3 in landscape gets 0, as does every other type. Multiplying before dividing keeps integer
     * precision. For example, a height of 2000 gives 2000*15/100 = 300, and 1999 gives 29985/100 =
     * 299.
     */
    private int getPopupHorizontalMarginByType(int type) {
        int horizontalPopupMargin = 0;

        switch (type) {
            case 1: // text only
                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
                horizontalPopupMargin = metrics.heightPixels * 15 / 100;
                break;

            case 3: // image and text
                // Orientation is read from the system Resources configuration, not from an
                // activity's own configuration.
                int currentOrientation = Resources.getSystem().getConfiguration().orientation;
                if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
                    horizontalPopupMargin = 0;
                } else {
                    DisplayMetrics metrics2 = new DisplayMetrics();
                    mWindowManager.getDefaultDisplay().getMetrics(metrics2);
                    horizontalPopupMargin = metrics2.heightPixels * 15 / 100;
                }
                break;
        }

        return horizontalPopupMargin;
    }

    public void inflateView(View rootView, final Bundle data) throws InternalException.InvalidArgumentException, InternalException.ImageDecodingException {
        mPopupLayout = (FrameLayout) rootView.findViewById(R.id.ppmt_pop_layout);
        // The background colour comes from "color_bg", with a fixed fallback when the key is
        // missing.
        mPopupLayout.setBackgroundColor(data.getInt("color_bg", -328966));

        int leftRightMargin = getPopupHorizontalMarginByType(mType);
        mPopupMarginTop = rootView.findViewById(R.id.ppmt_pop_layout_margin_top);
        mPopupMarginBottom = rootView.findViewById(R.id.ppmt_pop_layout_margin_bottom);
        // The computed value becomes the height of both spacer rows, with width MATCH_PARENT, so a
        // value of 0 collapses them.
        mPopupMarginTop.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, leftRightMargin));
        mPopupMarginBottom.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, leftRightMargin));

        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.ppmt_pop_close_btn);
        // A missing "close_visible" key reads as false and hides the button.
        boolean closeButtonVisible = data.getBoolean("close_visible");
        if (closeButtonVisible) {
            boolean isArabicStyle = DeviceInfoUtil.isArabicStyleLanguage();
            if (isArabicStyle) {
                // In right-to-left languages the close button moves to the top-left corner. The
                // cast needs the button's parent to be a FrameLayout.
                FrameLayout.LayoutParams relay = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
                relay.gravity = Gravity.TOP | Gravity.LEFT;
                closeButton.setLayoutParams(relay);
            }
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mButtonListener.onClickCloseButton();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // The bottom bar is checked and built before the body. Invalid button data therefore
        // throws before any body view is filled or success is reported.
        initBottomLayout(rootView, data);

        switch (mType) {
            // The web view reports its result later from its WebViewClient, so this case does not
            // turn on the background or report success here.
            case 4:
                initializeWebView(rootView, data);
                break;

            case 1:
                initializeBodyText(rootView, data);
                mBackgroundHandler.bgOn();
                mResultHandler.displaySuccess(data);
                break;

            case 2:
                initializeMainImage(rootView, data);
                mBackgroundHandler.bgOn();
                mResultHandler.displaySuccess(data);
                break;

            case 3:
                initializeBodyText(rootView, data);
                initializeMainImage(rootView, data);
                mBackgroundHandler.bgOn();
                mResultHandler.displaySuccess(data);
                break;

            // Other types get no body content but still turn on the background and report success.
            default:
                mBackgroundHandler.bgOn();
                mResultHandler.displaySuccess(data);
                break;
        }
    }

    /**
     * The "img_main" path is required. Decoding is left to DisplayManager.decodeFile, and any
     * ImageDecodingException it throws passes up through inflateView.
     */
    private void initializeMainImage(View rootView, Bundle data) throws InternalException.InvalidArgumentException, InternalException.ImageDecodingException {
        String imagePath = data.getString("img_main");
        if (TextUtils.isEmpty(imagePath)) {
            SmpLog.e(TAG, mMid, "fail to display. main image not found");
            throw new InternalException.InvalidArgumentException();
        }

        Bitmap bitmap = DisplayManager.decodeFile(imagePath);

        ImageView mainImageView = (ImageView) rootView.findViewById(R.id.ppmt_pop_main_image);
        mainImageView.setImageBitmap(bitmap);
    }

    private void initializeBodyText(View rootView, Bundle data) throws InternalException.InvalidArgumentException {
        // Reading it as a CharSequence keeps any styling spans in the text. Empty or missing text
        // throws.
        CharSequence bodyText = data.getCharSequence("body_text");
        if (TextUtils.isEmpty(bodyText)) {
            SmpLog.e(TAG, mMid, "fail to display. body text not found");
            throw new InternalException.InvalidArgumentException();
        }

        int textColor = data.getInt("color_body", -570425344);

        TextView bodyTextView;
        boolean isArabicStyle = DeviceInfoUtil.isArabicStyleLanguage();
        // Right-to-left languages use a separate body TextView, so only one of the two views gets
        // the text.
        if (isArabicStyle) {
            bodyTextView = (TextView) rootView.findViewById(R.id.ppmt_pop_body_message_for_rtl);
        } else {
            bodyTextView = (TextView) rootView.findViewById(R.id.ppmt_pop_body_message);
        }
        bodyTextView.setText(bodyText);
        bodyTextView.setTextColor(textColor);
    }

    private void initializeWebView(View rootView, final Bundle data) throws InternalException.InvalidArgumentException {
        // The background and popup stay hidden while the page loads, and onPageFinished shows
        // them. If the URL is missing, the exception leaves them hidden.
        mBackgroundHandler.bgOff();
        mPopupLayout.setVisibility(View.GONE);

        String url = data.getString("web");
        if (TextUtils.isEmpty(url)) {
            SmpLog.e(TAG, mMid, "fail to display. url not found");
            throw new InternalException.InvalidArgumentException();
        }

        WebView webView = (WebView) rootView.findViewById(R.id.ppmt_pop_webview);
        webView.setWebViewClient(new WebViewClient() {
            // The flag belongs to this client instance. Only the first error decides the result,
            // and any later error from either callback is just logged.
            private boolean mErrorReceived = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                handleError(errorCode, description);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    handleError(error.getErrorCode(), error.getDescription());
                }
            }

            private void handleError(int errorCode, CharSequence description) {
                SmpLog.w(TAG, mMid, "fail to display. error code:" + errorCode + " " + description);

                // Permanent errors such as a bad URL, SSL handshake failure or redirect loop
                // report CONSUME_FAIL with the detail "C" plus the code, for example "C-11". Other
                // errors ask for a retry.
                if (!mErrorReceived) {
                    // these errors end the display; any other error is retried
                    switch (errorCode) {
                        case ERROR_FILE_NOT_FOUND:
                        case ERROR_UNSUPPORTED_AUTH_SCHEME:
                        case ERROR_BAD_URL:
                        case ERROR_FAILED_SSL_HANDSHAKE:
                        case ERROR_UNSUPPORTED_SCHEME:
                        case ERROR_REDIRECT_LOOP:
                            mResultHandler.displayFail(FeedbackEvent.CONSUME_FAIL, "C" + errorCode);
                            break;
                        default:
                            mResultHandler.displayFailButRetry();
                            break;
                    }
                    mErrorReceived = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!mErrorReceived) {
                    mBackgroundHandler.bgOn();
                    mPopupLayout.setVisibility(View.VISIBLE);
                    mResultHandler.displaySuccess(data);
                }
            }
        });
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void initBottomLayout(View rootView, Bundle data) throws InternalException.InvalidArgumentException {
        // A missing "bottom_visible" key hides the whole bar. Otherwise button 1 needs text and at
        // least one link, and button 2 is optional, but if it has text it must also have links.
        // For example, btn1 "OK" with one link and an empty btn2 passes and gives a single centred
        // button. A btn2 of "Later" with no links throws.
        boolean isBottomVisible = data.getBoolean("bottom_visible");
        if (isBottomVisible) {
            String btn1Text = data.getString("btn1_text");
            ArrayList<Bundle> btn1Links = DisplayManager.getLinkList(data, "btn1_link");
            String btn2Text = data.getString("btn2_text");
            ArrayList<Bundle> btn2Links = DisplayManager.getLinkList(data, "btn2_link");
            int btnAlign = data.getInt("btn_align", RIGHT_ALIGN);

            if ((TextUtils.isEmpty(btn1Text) || btn1Links.size() <= 0) || (!TextUtils.isEmpty(btn2Text) && btn2Links.size() <= 0)) {
                SmpLog.e(TAG, "fail to display. invalid links");
                throw new InternalException.InvalidArgumentException();
            }

            LinearLayout bottom1Layout = (LinearLayout) rootView.findViewById(R.id.ppmt_pop_bottom1);
            // Vertical alignment with two buttons puts each one in its own bottom row as a lone
            // full-width button, which is why no second button is passed.
            if (btnAlign == VERTICAL_ALIGN && !TextUtils.isEmpty(btn2Text)) {
                LinearLayout bottom2Layout = (LinearLayout) rootView.findViewById(R.id.ppmt_pop_bottom2);
                initBottomLayout(bottom1Layout, data, btn1Text, btn1Links, null, null, VERTICAL_ALIGN);
                initBottomLayout(bottom2Layout, data, btn2Text, btn2Links, null, null, VERTICAL_ALIGN);
            } else {
                // With a single button, any requested alignment is replaced by CENTER_ALIGN.
                // Vertical alignment with one button ends up centred the same way.
                if (TextUtils.isEmpty(btn2Text)) {
                    btnAlign = CENTER_ALIGN;
                }
                initBottomLayout(bottom1Layout, data, btn1Text, btn1Links, btn2Text, btn2Links, btnAlign);
            }
        }
    }

    /**
     * Fills one bottom row. In right-to-left languages, button 1 goes into the layout's second
     * slot and button 2 into the first, which mirrors their order on screen. Colours fall back to
     * fixed values when their keys are missing.
     */
    private void initBottomLayout(LinearLayout bottomLayout, Bundle data, String btn1Text, final ArrayList<Bundle> btn1Links, String btn2Text, final ArrayList<Bundle> btn2Links, int btnAlign) {
        int bottomColor = data.getInt("color_bottom", -657931);
        int separationLineColor = data.getInt("color_line", -1644826);
        int btnTextColor = data.getInt("color_btn_text", -570425344);

        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(bottomColor);
        View separationLine = bottomLayout.findViewById(R.id.ppmt_pop_line);
        separationLine.setBackgroundColor(separationLineColor);

        TextView button1TextView;
        LinearLayout popupButton1Layout;
        boolean isArabicStyle = DeviceInfoUtil.isArabicStyleLanguage();
        if (isArabicStyle) {
            button1TextView = (TextView) bottomLayout.findViewById(R.id.ppmt_pop_button2_text);
            popupButton1Layout = (LinearLayout) bottomLayout.findViewById(R.id.ppmt_pop_button2);
        } else {
            button1TextView = (TextView) bottomLayout.findViewById(R.id.ppmt_pop_button1_text);
            popupButton1Layout = (LinearLayout) bottomLayout.findViewById(R.id.ppmt_pop_button1);
        }

        button1TextView.setText(btn1Text);
        button1TextView.setTextColor(btnTextColor);
        popupButton1Layout.setVisibility(View.VISIBLE);
        popupButton1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonListener.onClickButton(btn1Links);
            }
        });
        // Center and vertical layouts give button 1 a weight of 1 at MATCH_PARENT so it stretches
        // across the row.
        if (btnAlign == CENTER_ALIGN || btnAlign == VERTICAL_ALIGN) {
            popupButton1Layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1.0f));
        }

        // The second button is set up only in the non-vertical path, because the vertical calls
        // pass null for it.
        if (!TextUtils.isEmpty(btn2Text)) {
            TextView button2TextView;
            LinearLayout popupButton2Layout;
            if (DeviceInfoUtil.isArabicStyleLanguage()) {
                button2TextView = (TextView) bottomLayout.findViewById(R.id.ppmt_pop_button1_text);
                popupButton2Layout = (LinearLayout) bottomLayout.findViewById(R.id.ppmt_pop_button1);
            } else {
                button2TextView = (TextView) bottomLayout.findViewById(R.id.ppmt_pop_button2_text);
                popupButton2Layout = (LinearLayout) bottomLayout.findViewById(R.id.ppmt_pop_button2);
            }

            button2TextView.setText(data.getString("btn2_text"));
            button2TextView.setTextColor(btnTextColor);
            popupButton2Layout.setVisibility(View.VISIBLE);
            popupButton2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mButtonListener.onClickButton(btn2Links);
                }
            });
            LinearLayout popupButtonLayout = (LinearLayout) bottomLayout.findViewById(R.id.ppmt_pop_button_layout);
            // CENTER gives both buttons equal weight and shows a divider line between them. RIGHT
            // and LEFT set the gravity of the button group and show three margin views. Any other
            // "btn_align" value gets no extra layout work.
            switch (btnAlign) {
                case CENTER_ALIGN:
                    popupButton2Layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1.0f));
                    View alignLine = bottomLayout.findViewById(R.id.ppmt_pop_line_for_centeralign);
                    alignLine.setVisibility(View.VISIBLE);
                    alignLine.setBackgroundColor(separationLineColor);
                    break;

                case RIGHT_ALIGN:
                    popupButtonLayout.setGravity(Gravity.RIGHT);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                    break;

                case LEFT_ALIGN:
                    popupButtonLayout.setGravity(Gravity.LEFT);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                    bottomLayout.findViewById(R.id.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Recomputes the spacer heights after a configuration change, since screen height and
     * orientation feed getPopupHorizontalMarginByType. It fails if inflateView has not yet set the
     * spacer views.
     */
    public void onConfigurationChnaged() {
        int leftRightMargin = getPopupHorizontalMarginByType(mType);
        mPopupMarginTop.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, leftRightMargin));
        mPopupMarginBottom.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, leftRightMargin));
    }

    /**
     * linkList is the link list read for the clicked button in initBottomLayout.
     */
    public interface OnClickButtonListener {
        void onClickButton(ArrayList<Bundle> linkList);

        void onClickCloseButton();
    }

    /**
     * Types 1 to 3 call displaySuccess from inflateView. The web view calls at most one of these
     * callbacks, guarded by its error flag.
     */
    public interface OnResultHandler {
        void displaySuccess(Bundle data);

        void displayFail(FeedbackEvent event, String detail);

        void displayFailButRetry();
    }

    /**
     * bgOff is called only when a web view starts loading. bgOn is called when content is ready.
     */
    public interface BackgroundBlurHandler {
        void bgOn();

        void bgOff();
    }
}
