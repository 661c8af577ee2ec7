/*
 * Home card for the concierge service. It shows the assigned concierge's name or a default
 * invitation, plus a days-to-expire notice, and offers chat and phone buttons. Each action is
 * routed through the terms-of-use update screen first whenever SharedPreferenceManager reports new
 * terms. On every resume the card redraws from the local database, and the customer request
 * started by the base class calls onSuccess to redraw it again with fresh data. A
 * ConciergeHomeCardController built on São Paulo device time and a holiday source decides which
 * single service state applies: expired, outside business hours, about to expire, or normal.
 */
package br.org.elmetec.butler.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.PageType;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.model.ContentDb;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.controller.registration.ConciergeHomeCardController;
import br.org.elmetec.butler.controller.registration.GetCustomerController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.ui.ChatActivity;
import br.org.elmetec.butler.ui.WebViewActivity;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;
import br.org.elmetec.butler.util.holiday.HolidayImpl;
import br.org.elmetec.butler.util.hour.SaoPauloDeviceDateTimeImpl;

import java.util.Date;
import java.util.Map;

/**
 * A {@link ConciergeBaseFragment} subclass.
 */
public class ButlerHomeCardFragment extends BaseHomeFragment implements GetCustomerController.OnGetCustomerCallback {

    /**
     * Decides service expiry and contact-center hours, and records the resulting state; it is
     * created once per fragment instance in onCreate.
     */
    private ConciergeHomeCardController mController;
    private TextView butlerTxtConciergeName;
    private TextView serviceExpirationDate;
    protected Button mBtnStartCall;
    protected Button mButlerBtnStartChat;
    private ButlerOutOfServiceCardFragment.ButlerOutOfServiceCallback mButlerOutOfServiceCallback;
    private ButlerHomeCallback mButlerHomeCallback;
    /**
     * Page type and tag replayed by onActivityResult when request code 1 returns RESULT_OK.
     */
    private PageType mCurrentPageType;
    private WebViewTag mCurrentWebViewTag;
    /**
     * Contact-center number from resources, used when neither the assigned concierge nor the
     * stored call-center info supplies a phone number.
     */
    private String mPhoneNumber;
    /**
     * Assigned concierge read from the database on each handleButlerInformation;
     * callNativePhoneNumber prefers its phone when it is not the default entry.
     */
    private ButlerInfo mButlerInfo;


    public static ButlerHomeCardFragment newInstance() {
        return new ButlerHomeCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps an existing controller, so a second onCreate on the same instance does not replace
        // its state.
        if (mController == null) {
            mController = new ConciergeHomeCardController(
                    new SaoPauloDeviceDateTimeImpl(),
                    new HolidayImpl());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base result is discarded; this fragment inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View butlerWelcomeCardLayout = inflater.inflate(R.layout.butler_fragment_home_card, container, false);
        initView(butlerWelcomeCardLayout);
        // Binds the header's "view more" link and concierge title, which the base class defines,
        // on the same inflated layout.
        setupView(butlerWelcomeCardLayout);
        return butlerWelcomeCardLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Makes this fragment the receiver of the customer request that the base onResume has just
        // started; its success re-runs handleButlerInformation.
        setGetCustomerCallback(this);
        // Draws immediately from cached database data instead of waiting for the request.
        handleButlerInformation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the one callUpdateTermsOUse passes to startActivityForResult.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                callWebViewActivity(mCurrentPageType, mCurrentWebViewTag);
            }
        }
    }

    /**
     * Binds the card components and their listeners.
     *
     * @param butlerWelcomeCardLayout the inflated card layout
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView(View butlerWelcomeCardLayout) {

        mButlerBtnStartChat = (Button) butlerWelcomeCardLayout
                .findViewById(R.id.butler_btn_start_chat);
        mButlerBtnStartChat.setOnClickListener(handleStartChatButton());

        mBtnStartCall = (Button) butlerWelcomeCardLayout
                .findViewById(R.id.btn_start_call);
        mBtnStartCall.setOnClickListener(handleCallCenterButton());

        butlerTxtConciergeName = (TextView) butlerWelcomeCardLayout
                .findViewById(R.id.butler_txt_concierge_name);

        // Initialize rest of view and its text values.
        serviceExpirationDate = (TextView) butlerWelcomeCardLayout
                .findViewById(R.id.service_expiration_date);

        mPhoneNumber = getResources().getString(R.string.contact_center_number);
    }

    /**
     * Resolves the page URL from the content map by tag. The terms page replaces it with the
     * TOU_CONCIERGE mobile page, and the two warning pages add expiration extras.
     */
    private void callWebViewActivity(PageType pPage, WebViewTag pTagContent) {
        Intent intent = new Intent(getActivity().getApplicationContext(),
                WebViewActivity.class);

        // Stays empty when the tag is absent from the map or maps to null, and that value is still
        // sent in the intent.
        String linkUrl = "";

        Map<WebViewTag, WebViewPage> contents = DatabaseController.getInstance().getContentMap();

        if (contents != null && contents.containsKey(pTagContent)) {
            WebViewPage content = contents.get(pTagContent);

            if (content != null) {
                linkUrl = content.getUrl();
            }
        }

        //switch case to prepare the intent
        switch (pPage) {
            case PAGE_TERMS_OF_USE_PRIVACY_POLICY:

                ContentDb content = DatabaseController.getInstance()
                        .findContentByTag(
                                WebViewTag.TOU_CONCIERGE, true);

                linkUrl = content.getMobilePage();

                break;
            case PAGE_READ_MORE_WARNING_SERVICE:
                // The warning and end-of-service pages both carry the same date and day count, and
                // extra_warning (true or false) tells them apart.
                setDateAndDaysToWarning(intent);
                intent.putExtra("extra_warning", true);
                break;

            case PAGE_READ_MORE_END_OF_SERVICE:

                setDateAndDaysToWarning(intent);
                intent.putExtra("extra_warning", false);
                break;

            // An unknown page is only logged; the activity still starts with the URL taken from
            // the map.
            default:
                LogButler.print("Invalid web resource");
                break;
        }

        intent.putExtra("extra_web_view_url", linkUrl);
        intent.putExtra("extra_web_view_type_page",
                pPage);
        intent.putExtra("extra_web_type_content", pTagContent);
        startActivity(intent);
    }



    /**
     * Puts the expiration date, formatted as slashed, and the days-to-expire into the intent; a
     * null date leaves the date extra null.
     */
    private void setDateAndDaysToWarning(Intent intent) {
        UserDetails userDetails = getUserDetails();

        Date expirationDate = userDetails.getExpirationDate();
        int expiredDay = userDetails.getDayToExpire();

        String expirationDateValue = null;

        if (expirationDate != null) {
            expirationDateValue = DateUtil.format(expirationDate,
                    DateUtil.TypeFormatDate.DATE_SLASHED);
        }

        intent.putExtra("extra_expiration_date",
                expirationDateValue);

        intent.putExtra("extra_expiration_days", expiredDay);

    }

    /**
     * Loads user details from the database lazily, the first time they are needed, and reuses them
     * afterwards.
     */
    private UserDetails getUserDetails() {

        if (mUserDetails == null) {
            mUserDetails = DatabaseController.getInstance()
                    .getUserDetails();
        }

        return mUserDetails;

    }

    /**
     * Method to handle the button click
     *
     * @return call to the chat
     */
    public View.OnClickListener handleStartChatButton() {
        // The analytics event fires on each click.
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // SA
                ConciergeSAManager.getInstance().eventLog("S000P915", "S000P9261");
                // When new terms are pending, action 0 opens the terms update screen instead of
                // the chat.
                if (SharedPreferenceManager.getInstance().isTermsOfUseAvailable()) {
                    callUpdateTermsOUse(0, null, false);
                } else {
                    Intent startChatActivity = new Intent(getActivity(), ChatActivity.class);
                    startActivity(startChatActivity);
                }
            }
        };

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request in handleCallCenterButton. grantResults[0] is CALL_PHONE, the
        // first permission requested. An empty result, as from an interrupted request, falls back
        // to the dialer, which needs no permission.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callNativePhoneNumber(mPhoneNumber);
                } else {
                    callDialerPhoneNumber(mPhoneNumber);
                }
                break;
        }

    }

    /**
     * Method to handle the button click
     *
     * @return call to the contact center
     */
    public View.OnClickListener handleCallCenterButton() {
        // The analytics event fires on each click.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // SA
                ConciergeSAManager.getInstance().eventLog("S000P915", "S000P9262");

                // Only READ_PHONE_STATE is checked, but CALL_PHONE is requested together with it
                // under code 1. The permission is requested whether or not a rationale is due.
                if (!DeviceUtil.hasReadPhoneStatePerm(ContextController.getInstance().getContext())) {
                    // CALL_PHONE comes first in the array, which onRequestPermissionsResult relies
                    // on when it reads grantResults[0].
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE},
                            1);
                } else {
                    callNativePhoneNumber(mPhoneNumber);
                }

            }
        };
    }

    /**
     * Calls the phone number natively. Validates if the assign concierge phone number or the contact center number
     * will be used in the native control call.
     *
     * @param pNumber the number to be passed to the action
     */
    private void callNativePhoneNumber(String pNumber) {
        // Number priority: a non-default assigned concierge with a phone, then stored call-center
        // info with a phone, then pNumber. For example, with a default concierge and call-center
        // info holding a number, that call-center number is dialed.
        ButlerInfo callCenterInfo = DatabaseController.getInstance()
                .getCallCenterInfo();

        String butlerPhoneNumber = pNumber;

        if (mButlerInfo != null && !mButlerInfo.isDefault() && !TextUtils.isEmpty(mButlerInfo.getPhoneNumber())) {
            butlerPhoneNumber = this.mButlerInfo.getPhoneNumber();
        } else if (callCenterInfo != null && !TextUtils.isEmpty(callCenterInfo.getPhoneNumber())) {
            butlerPhoneNumber = callCenterInfo.getPhoneNumber();
        }

        // When new terms are pending, action 1 passes the chosen number as the param, so the terms
        // screen can go on to the call.
        if (SharedPreferenceManager.getInstance().isTermsOfUseAvailable()) {
            callUpdateTermsOUse(1, butlerPhoneNumber, false);
        } else {
            Util.callNativePhone(butlerPhoneNumber);
        }

    }

    /**
     * Init the Dialer with the phone number
     *
     * @param pNumber the number to be passed to the action
     */
    private void callDialerPhoneNumber(String pNumber) {
        // Same detour as the native call, but with action 7, for the dialer path used when
        // CALL_PHONE is denied.
        if (SharedPreferenceManager.getInstance().isTermsOfUseAvailable()) {
            callUpdateTermsOUse(7, pNumber, false);
        } else {
            Util.callDialer(pNumber);
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        this.handleInternetConnection(isConnected);
        LogButler.print("onConnectionChanged ButlerHomeFragment");
    }

    /**
     * Method to check if need to set assigned concierge info or warning message
     */
    private void handleButlerInformation() {

        // Both values are re-read from the database on each call, which replaces whatever
        // onSuccess stored.
        mButlerInfo = DatabaseController.getInstance().getAssignedButler();
        mUserDetails = DatabaseController.getInstance().getUserDetails();

        // First we check if user has assigned butler
        boolean hasButlerAssigned = (mButlerInfo != null && !mButlerInfo.isDefault());

        // A missing or default concierge entry counts as no concierge assigned.
        if (hasButlerAssigned) {
            showButlerInformation(mButlerInfo.getName());
        } else {
            showNoButlerAssigned();
        }

        // Check if the service has expired or if it is warning.
        handlerServiceExpired(mUserDetails);
    }

    /**
     * The checks are ordered and only the first match runs. An expired service never reaches the
     * business-hour check, and only the final branch hides the expiration text and resets the
     * controller to not-expiring and available.
     */
    private void handlerServiceExpired(UserDetails mUserInfo) {

        if (mController.hasConciergeServiceExpired(mUserInfo)) {
            mController.changeServiceToExpire();
            if (mButlerHomeCallback != null) {
                mButlerHomeCallback.onServiceExpired();
            }

        } else if (!mController.isContactCenterAvailable()) {
            mController.changeBusinessHourToUnvailable();
            if (mButlerOutOfServiceCallback != null) {
                mButlerOutOfServiceCallback.onBusinessHourChanged();
            }

        } else if (mController.conciergeWillExpireService(mUserInfo)) {
            // Shows the day count; only this branch fills in the expiration text.
            serviceWillExpire(mUserInfo.getDayToExpire());

        } else {
            serviceExpirationDate.setVisibility(View.GONE);
            mController.changeServiceToNotExpire();
            mController.changeBusinessHourToAvailable();
        }
    }

    /**
     * Display the dates to service expiration.
     *
     * @param pDaysToExpire the days left until the service expires
     */
    private void serviceWillExpire(int pDaysToExpire) {
        serviceExpirationDate.setVisibility(View.VISIBLE);
        formatWillExpiredTextMessage(pDaysToExpire);
    }

    private void formatWillExpiredTextMessage(int pDaysToExpire) {
        //Formata o texto que diz quantos dias faltam para expirar.
        String formattedDigitDays = getResources().getQuantityString(R.plurals.butler_expiration_days_font_normal, pDaysToExpire, pDaysToExpire);
        serviceExpirationDate.setText(Html.fromHtml(formattedDigitDays), TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows the default warning message to meet the concierge.
     */
    private void showNoButlerAssigned() {
        // getText keeps any styling that the resource string carries.
        butlerTxtConciergeName.setText(getText(R.string.butler_frg_home_card_lbl_meet_your_concierge));

    }

    /**
     * Shows the name of the assigned concierge.
     *
     * @param pButlerInfoName the concierge's name
     */
    private void showButlerInformation(String pButlerInfoName) {
        CharSequence butlerName = pButlerInfoName;
        // Inserts the concierge's name into the localized "assigned" format string.
        String infoFromFile = getString(R.string.butler_frg_home_butler_assigned_lbl_butler_name_assigned, butlerName);
        butlerTxtConciergeName.setText(infoFromFile);
        // Made visible here, but handlerServiceExpired runs afterwards and may hide it again in
        // its final branch.
        serviceExpirationDate.setVisibility(View.VISIBLE);
    }

    /**
     * May be left null; handlerServiceExpired checks for null before notifying.
     */
    public void setButlerCardCallback(ButlerHomeCallback listener) {
        mButlerHomeCallback = listener;
    }

    /**
     * Set the callback to recive state changes in ButlerOutOfServiceFragmente.
     *
     * @param pListener pListener
     */
    public void setConciergeOutOfServiceCallback(ButlerOutOfServiceCardFragment.ButlerOutOfServiceCallback pListener) {
        mButlerOutOfServiceCallback = pListener;
    }

    @Override
    public void onSuccess(UserDetails butlerInfo) {
        LogButler.print("butlerHomeCard::GetUserInfoTask - onSuccess");
        // Restarts the token-refresh budget used by handleSamsungAccontExpired, which allows three
        // refresh requests before logout.
        TOKEN_ATTEMPTS = 0;
        mUserDetails = butlerInfo;
        handleButlerInformation();
    }

    @Override
    public void onSamsungAccountExpired() {
        LogButler.print("ButlerHomeCard::GetCustomerInformation - onSamsungAccountExpired");
        // Each expiry either requests a token refresh or, once three attempts are spent and a
        // disconnect callback is set, logs the user out.
        handleSamsungAccontExpired();
    }

    /**
     * Callback to perform actions related with service expiration.
     */
    public interface ButlerHomeCallback {

        /**
         * method to handle service expired.
         */
        void onServiceExpired();
    }


}
