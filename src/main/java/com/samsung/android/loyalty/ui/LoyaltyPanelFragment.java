/*
 * Drives the loyalty panel screen. It starts in the no-service layout, registers itself as the
 * SignIn listener on resume, and redraws from the service, status and network callbacks that
 * follow. onService records whether the service is available, and updateServiceUI does nothing
 * until that flag is true, so the service layout can appear only after onService(true).
 * onStatusChanged is the hub: it refreshes the coupon count, shows event and device-registration
 * dialogs, runs a pending static runnable, and rebuilds the member or non-member layout. For
 * members it also starts push registration and a device-info check that sends an update only when
 * the stored version differs from the app version code. Clicks open MainActivity with a numeric
 * destination, or show a dialog instead while the service is in maintenance.
 */
package com.samsung.android.loyalty.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserHomeInfoVO;
import com.samsung.android.loyalty.network.push.LoyaltyPushManager;
import com.samsung.android.loyalty.signin.ISignInListener;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.util.DateUtil;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.common.util.CommonService;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateRequest;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

/**
 * Implements ISignInListener so SignIn can deliver callbacks once onResume registers this
 * instance. The static string table has 20 slots, and slots 0 to 19 except 15 are used here. Each
 * slot is filled the first time its method needs it and is then reused by every instance, because
 * the array is static.
 */
public class LoyaltyPanelFragment extends LoyaltyBaseFragment2 implements ISignInListener {

    // lazily decoded strings, filled on first use
    public static final String[] decodedStrings = new String[20];
    /**
     * Static, so a runnable queued here outlives this fragment. Whichever instance next gets
     * onStatusChanged while SignIn's state is not UNKNOWN runs it. It is then cleared, so it fires
     * once.
     */
    public static Runnable delayedRunnable = null;

    /**
     * Both checkboxes mirror the login and membership flags from the latest onStatusChanged. Their
     * shared listener does nothing, so ticking them has no effect on the panel.
     */
    private CheckBox mLoginCheckbox;
    private CheckBox mJoinMembershioCheckbox;
    /**
     * Coupon count from the latest home info, 0 until a response arrives. updateMemberContent
     * reads it for the voucher text, so it must be set before updateServiceUI runs.
     */
    private int mCouponCount = 0;
    /**
     * Overwritten from UserData at the start of every updateServiceUI, before updateMemberContent
     * reads it to decide whether the level row shows.
     */
    private boolean mLevelUse = true;
    /**
     * Set only by onService. While it is false, updateServiceUI returns at once and the no-service
     * layout stays.
     */
    private boolean mService = false;
    /**
     * Admin address from the last device-register response. It is stored before
     * showRegistrationDialog is called, so the used-device and month-limit messages can include
     * and linkify it.
     */
    private String mAdminEmailAddress;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Picks the panel screen ID when CommonService reports loyalty support, and the no-service
        // ID otherwise. The check is made each time the ID is requested.
        return CommonService.getInstance().isLoyaltySupported() ? UserEventLog.ScreenID.LOYALTY_PANEL_FRAGMENT : UserEventLog.ScreenID.LOYALTY_NO_SERVICE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view exists by this point, so the panel begins in the no-service state before any
        // SignIn callback can switch it to the service layout.
        updateNoServiceUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.debug("");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.loyalty_panel_main_fragment, container, false);

        // Both boxes share one listener that does nothing, so the setChecked calls in
        // onStatusChanged only change what is displayed.
        mLoginCheckbox = (CheckBox) root.findViewById(R.id.checkbox_is_login);
        mLoginCheckbox.setOnCheckedChangeListener(mCheckboxListener);
        mJoinMembershioCheckbox = (CheckBox) root.findViewById(R.id.checkbox_is_membership_joined);
        mJoinMembershioCheckbox.setOnCheckedChangeListener(mCheckboxListener);

        return root;
    }

    /**
     * Empty, so checkbox state never feeds back into the panel.
     */
    private CheckBox.OnCheckedChangeListener mCheckboxListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.debug("");

        // Registers before asking for fresh data, so results delivered through the listener reach
        // this instance. Because this runs on every resume, returning to the screen refreshes the
        // panel.
        SignIn.getInstance().setListener(this);
        SignIn.getInstance().getLatestUserInfo();
    }

    /**
     * Shows only the no-service title and hides both content containers. When getView() is null,
     * which is the case before the view is created or after it is destroyed, getClass throws the
     * NullPointerException caught here and the method returns without touching anything.
     */
    private void updateNoServiceUI() {
        View parent = getView();
        try {
            parent.getClass();
        } catch (NullPointerException e) {
            Log.debug("");
            return;
        }

        Log.debug("");
        getView().findViewById(R.id.loyalty_panel_fragment_normal_layout_container).setVisibility(View.GONE);
        getView().findViewById(R.id.loyalty_panel_fragment_member_layout_container).setVisibility(View.GONE);
        getView().findViewById(R.id.loyalty_panel_no_service_title).setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the member and non-member layouts. Example: login true and userJoin false
     * give isMemeber false, so the normal container shows, the member container hides, the title
     * uses the signed-in wording, and updateNormalContent(true) decides whether a sign-up link is
     * offered.
     */
    private void updateServiceUI(final boolean login, boolean userJoin) {
        View parent = getView();
        try {
            parent.getClass();
        } catch (NullPointerException e) {
            return;
        }

        // Without confirmed service, the no-service layout set earlier by updateNoServiceUI is
        // left as it is.
        if (!mService) {
            return;
        }

        // Refreshed here so updateMemberContent, which runs later in this same call, sees the
        // current setting.
        mLevelUse = UserData.getInstance().getLoyaltyLevelTab();

        // Every label uses its own static slot. A null slot means first use, so the text is built,
        // interned and stored, and later calls skip straight to the cached value.
        String loginLabel = decodedStrings[2];
        if (loginLabel == null) {
            loginLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[2] = loginLabel;
        }
        String separator = decodedStrings[3];
        if (separator == null) {
            separator = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[3] = separator;
        }
        String joinLabel = decodedStrings[4];
        if (joinLabel == null) {
            joinLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[4] = joinLabel;
        }
        String levelLabel = decodedStrings[5];
        if (levelLabel == null) {
            levelLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[5] = levelLabel;
        }
        Log.debug(loginLabel + login + separator + joinLabel + userJoin + levelLabel + mLevelUse);

        final boolean isMemeber = (login && userJoin);

        getView().findViewById(R.id.loyalty_panel_no_service_title).setVisibility(View.GONE);
        // After these lines exactly one content container is visible, chosen by the same isMemeber
        // flag that later picks the content method.
        getView().findViewById(R.id.loyalty_panel_fragment_normal_layout_container).setVisibility(isMemeber ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.loyalty_panel_fragment_member_layout_container).setVisibility(isMemeber ? View.VISIBLE : View.GONE);

        // The title is set first, then the content for whichever layout was just made visible.
        updateTitle(login, userJoin);

        if (login && userJoin) {
            updateMemberContent();
        } else {
            updateNormalContent(login);
        }
    }

    /**
     * Sets the greeting on whichever layout is showing. For members, the name is the loyalty full
     * name, falling back to the account name when that is empty. If both are empty, the greeting
     * is formatted with an empty string rather than switching to the customer wording.
     */
    private void updateTitle(boolean login, boolean userJoin) {
        final boolean isMemeber = (login && userJoin);
        if (isMemeber) {
            TextView txt = ((TextView) getView().findViewById(R.id.member_memebership_welcome_name));
            String userName = UserData.getInstance().getLoyaltyUserFullName();
            Log.debug(userName);
            if (TextUtils.isEmpty(userName)) {
                userName = UserData.getInstance().getSaUserName();
            }

            if (!TextUtils.isEmpty(userName)) {
                txt.setText(getString(R.string.welcome_membership_title, userName));
            } else {
                txt.setText(getString(R.string.welcome_membership_title, ""));
            }
            // setOnClickListener replaces any earlier listener, so repeated refreshes leave a
            // single handler. Destination 4 is paired with the member-detail usage ID.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMainActivity(4);
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_MEMBER_DETAIL);
                }
            });
        } else  {
            TextView txt = ((TextView) getView().findViewById(R.id.normal_memebership_welcome_title));
            // Signed-in non-members are greeted by their account name. Only a null name falls back
            // to the customer wording, caught through getClass; an empty name is formatted as is.
            if (login){
                String userName = UserData.getInstance().getSaUserName();
                try {
                    userName.getClass();
                } catch (NullPointerException e) {
                    txt.setText(getString(R.string.welcome_membership_title_customer));
                    return;
                }
                txt.setText(getString(R.string.welcome_membership_title, userName));
            }else {
                txt.setText(getString(R.string.welcome_membership_title_customer));
            }
        }
    }

    /**
     * Non-member action row. Signed out, it shows the sign-in label. Signed in after cancelling
     * membership, it shows the sign-up label. Otherwise the row is hidden. The underline flag is
     * OR-ed in, so setting it again on each refresh changes nothing.
     */
    private void updateNormalContent(boolean login) {
        final TextView actionTextView = (TextView)getView().findViewById(R.id.normal_action_textview);
        final View actionContainer = getView().findViewById(R.id.normal_action_container);
        if(!login) {
            actionTextView.setPaintFlags(actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            actionTextView.setText(R.string.button_sign_in);
            actionContainer.setVisibility(View.VISIBLE);
        } else {
            if(UserData.getInstance().hasUserCancelledMembership()) {
                actionTextView.setPaintFlags(actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                actionTextView.setText(R.string.button_sign_up);
                actionContainer.setVisibility(View.VISIBLE);
            } else {
                actionContainer.setVisibility(View.GONE);
            }
        }

        // The handler decides by the text currently shown, not by the login flag, so it always
        // matches the label last set above. Text that matches neither label is logged as an error.
        actionContainer.setOnClickListener(new View.OnClickListener() {
            // This listener has its own one-slot table and its own xorDecode, both of which shadow
            // the fragment's static members inside it.
            public static final String[] decodedStrings = new String[1];

            // XORs each char of str with the repeating key
            static char[] xorDecode(char[] str, char[] key) {
                // Walks str once while j cycles through key, resetting to 0 when it reaches
                // key.length. With a 2-char key and a 5-char str, the key indices used are 0, 1,
                // 0, 1, 0. The array is changed in place and also returned.
                int j = 0;
                for(int i=0; i<str.length; i++, ++j){
                    if(j >= key.length){
                        j = 0;
                    }

                    str[i] = (char)(str[i] ^ key[j]);
                }

                return str;
            }

            @Override
            public void onClick(View v) {
                final String buttonText = actionTextView.getText().toString();
                // The sign-in label opens the account registration dialog, and the sign-up label
                // calls SignIn.userRegisterOk. Each branch also records its own usage event.
                if(buttonText.equals(getString(R.string.button_sign_in))) {
                    CommonService.getInstance().showSamsungAccountRegisterDialog(getActivity(), getActivity());
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_SIGN_IN);
                } else if(buttonText.equals(getString(R.string.button_sign_up))) {
                    SignIn.getInstance().userRegisterOk();
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_SIGN_UP);
                } else {
                    String unexpectedTextLabel = decodedStrings[0];
                    if (unexpectedTextLabel == null) {
                        unexpectedTextLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[0] = unexpectedTextLabel;
                    }
                    Log.error(unexpectedTextLabel + buttonText);
                }
            }
        });
    }

    /**
     * Fills the member layout. The level row and its leading dot show only when mLevelUse is true
     * and the level name is non-empty; otherwise both hide. The voucher text takes its plural form
     * for a quantity of 10 whatever the count, then formats mCouponCount into it. Click handlers
     * are set again on every call and replace the earlier ones.
     */
    private void updateMemberContent() {
        View parent = getView();
        String userLevel = UserData.getInstance().getUserLevelName();

        if(!mLevelUse || TextUtils.isEmpty(userLevel)) {
            parent.findViewById(R.id.level_container).setVisibility(View.GONE);
            parent.findViewById(R.id.level_pre_dot).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.level_pre_dot).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.level_container).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.level_textview)).setText(userLevel);
            parent.findViewById(R.id.level_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startMainActivity(1);
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_LEVEL_MAIN);
                }
            });
        }

        ((TextView)parent.findViewById(R.id.voucher_textview)).setText(
                String.format(getResources().getQuantityString(R.plurals.welcome_membership_coupons, 10), mCouponCount));

        // Destinations used from this panel are 1 for level, 2 for benefit, 3 for voucher and 4
        // for member detail, each paired with the usage log ID next to its call.
        parent.findViewById(R.id.voucher_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainActivity(3);
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_VOUCHER_MAIN);
            }
        });

        parent.findViewById(R.id.benefit_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainActivity(2);
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_BENEFIT_MAIN);
            }
        });
    }

    /**
     * Starts the device-info check at most once per fragment instance. The first call stores a
     * FirstCallUtil in firstCallUtil, and later calls return at once. The callback compares the
     * version saved in preferences with CommonData's version code and sends an update request only
     * when they differ.
     */
    private void updateDeviceInfo() {
        if(firstCallUtil != null){
            return;
        }
        // Assigned before the request is made, so a second member refresh that arrives while the
        // first is still pending also returns early.
        firstCallUtil = new FirstCallUtil();
        firstCallUtil.requestFirstCall(new FirstCallUtil.FirstCallRunnable() {
            // Four-slot table for this callback; it shadows the fragment's static table.
            public static final String[] decodedStrings = new String[4];

            @Override
            public void run(String callTime) {
                // Only packed[0] carries values below. It holds two ints, XOR-masked with a fixed
                // constant.
                long[] packed = new long[2];
                packed[1] = 2;
                String callDateLabel = decodedStrings[0];
                if (callDateLabel == null) {
                    callDateLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[0] = callDateLabel;
                }
                Log.debug(callDateLabel + callTime);
                // Stops when the fragment is detached (null activity) or its activity is
                // finishing, since the preferences lookup needs the activity as its context.
                Activity activity = getActivity();
                try {
                    activity.getClass();
                } catch (NullPointerException e) {
                    return;
                }
                if (!activity.isFinishing()) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String versionKey = decodedStrings[1];
                    if (versionKey == null) {
                        versionKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[1] = versionKey;
                    }
                    // stored version in the low half, app version in the high half of a masked long
                    long value = (long) sharedPreferences.getInt(versionKey, -1);
                    long current = packed[0];
                    // Packing step one puts the stored int into the low 32 bits; it is -1 when the
                    // key is absent. With packed[0] still 0 the high half stays 0, and the result
                    // is XOR-masked.
                    packed[0] = ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >>> 32 << 32) ^ ((value << 32 >>> 32) ^ 0xb76553ad1a047300L);
                    value = (long) CommonData.getVersionCode();
                    current = packed[0];
                    // Packing step two puts the app version code into the high half and keeps the
                    // low half. Example: stored 5 and app version 7 give 0x0000000700000005 before
                    // masking.
                    packed[0] = ((current != 0 ? current ^ 0xb76553ad1a047300L : current) << 32 >>> 32) ^ ((value << 32) ^ 0xb76553ad1a047300L);
                    String storedVersionLabel = decodedStrings[2];
                    if (storedVersionLabel == null) {
                        storedVersionLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[2] = storedVersionLabel;
                    }
                    StringBuilder builder = new StringBuilder().append(storedVersionLabel);
                    value = packed[0];
                    // After unmasking, shifting left and then arithmetically right by 32
                    // sign-extends the low half back to the stored int, so an absent key logs as
                    // -1.
                    builder.append((int) ((value != 0 ? value ^ 0xb76553ad1a047300L : value) << 32 >> 32));
                    String appVersionLabel = decodedStrings[3];
                    if (appVersionLabel == null) {
                        appVersionLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[3] = appVersionLabel;
                    }
                    // An arithmetic right shift by 32 of the unmasked value recovers the high
                    // half, which is the app version code.
                    Log.debug(builder.append(appVersionLabel).append((int) ((packed[0] != 0 ? packed[0] ^ 0xb76553ad1a047300L : packed[0]) >> 32)).toString());
                    current = packed[0];
                    // Continues only when the app-version half is not -1 and differs from the
                    // stored low half. With stored 5 and version 7 the request is sent; with both
                    // equal to 7 nothing is sent.
                    if ((int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32) != -1) {
                        current = packed[0];
                        value = (int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) << 32 >> 32);
                        current = packed[0];
                        if (value != ((int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32))) {
                            // The request carries the first-call time from this callback and the
                            // product code from UserData.
                            UserDeviceUpdateRequest request = new UserDeviceUpdateRequest()
                                    .setDeviceFirstCallDate(callTime)
                                    .setDeviceProductCode(UserData.getInstance().getProductCode());
                            UserHttpClient httpClient = UserHttpClient.getInstance();
                            current = packed[0];
                            // This app version is handed to the listener, which saves it on
                            // success.
                            int version = (int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32);
                            httpClient.updateUserDevice(request, new BaseListener<UserDeviceUpdateResponseVO>() {
                                public static final String[] decodedStrings = new String[2];
                                // The version to persist once the server accepts the update. It is
                                // fixed when the listener is created, so later changes to local
                                // variables cannot alter it.
                                final int thisVersion;

                                {
                                    // the version passes through the low half of a masked long
                                    long[] packed = new long[2];
                                    packed[1] = 1;
                                    long value = (long) version;
                                    long current = packed[0];
                                    // Round-trips version through the low half of a masked long,
                                    // using a different constant. The sign-extended low half
                                    // equals version, so thisVersion ends up equal to version; for
                                    // example, 7 in gives 7 out.
                                    packed[0] = ((current != 0 ? current ^ 0xfb3bd3853fbcc50eL : current) >>> 32 << 32) ^ ((value << 32 >>> 32) ^ 0xfb3bd3853fbcc50eL);
                                    current = packed[0];
                                    this.thisVersion = (int) ((current != 0 ? current ^ 0xfb3bd3853fbcc50eL : current) << 32 >> 32);
                                }

                                @Override
                                public void onSuccess(BaseResponseVO.Result result, UserDeviceUpdateResponseVO resultVO) {
                                    // Same detach and finishing checks as in the callback above,
                                    // because the response can arrive after the user has left the
                                    // screen.
                                    Activity activity = getActivity();
                                    try {
                                        activity.getClass();
                                    } catch (NullPointerException e) {
                                        return;
                                    }
                                    if (!activity.isFinishing()) {
                                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                        String versionKey = decodedStrings[0];
                                        if (versionKey == null) {
                                            versionKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                                            decodedStrings[0] = versionKey;
                                        }
                                        // commit writes synchronously. Once the version is stored,
                                        // the next check finds the stored and app versions equal
                                        // and skips the request.
                                        sharedPreferences.edit().putInt(versionKey, this.thisVersion).commit();
                                        String successMessage = decodedStrings[1];
                                        if (successMessage == null) {
                                            successMessage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                                            decodedStrings[1] = successMessage;
                                        }
                                        Log.debug(successMessage);
                                    }
                                }

                                // A failure leaves the stored version unchanged, so the versions
                                // still differ at the next check. Within this instance
                                // firstCallUtil stays set, so updateDeviceInfo does not try again.
                                @Override
                                public void onFail(ErrorCode errorCode, String errorMessage) {
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * While UserData reports maintenance, shows the maintenance dialog and starts nothing.
     * Otherwise it opens MainActivity with the destination number as an int extra, under the key
     * cached in slot 11.
     */
    private void startMainActivity(int mainActivityDestination) {
        if(UserData.getInstance().isLoyaltyMaintenance()) {
            showMaintenancePopup(getActivity());
        } else {
            String logPrefix = decodedStrings[10];
            if (logPrefix == null) {
                logPrefix = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[10] = logPrefix;
            }
            Log.debug(logPrefix + mainActivityDestination);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            String extraKey = decodedStrings[11];
            if (extraKey == null) {
                extraKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[11] = extraKey;
            }
            intent.putExtra(extraKey, mainActivityDestination);
            startActivity(intent);
        }
    }

    /**
     * Static, so it needs only an activity, not a fragment. It does nothing for a null or
     * finishing activity. The body template receives one string made of the start date, the slot 0
     * separator, the end date and the slot 1 suffix. A non-null extra message is appended after
     * the formatted body.
     */
    public static void showMaintenancePopup(Activity activity) {
        try {
            activity.getClass();
        } catch (NullPointerException e) {
            return;
        }
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.loyalty_service_maintenance_title);
            String rangeSeparator = decodedStrings[0];
            if (rangeSeparator == null) {
                rangeSeparator = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[0] = rangeSeparator;
            }
            String rangeSuffix = decodedStrings[1];
            if (rangeSuffix == null) {
                rangeSuffix = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[1] = rangeSuffix;
            }
            String body = activity.getString(R.string.loyalty_service_maintenance_body,
                    DateUtil.getModifiedDate(activity.getResources(),UserData.getInstance().getLoyaltyMaintStart(), false) +
                            rangeSeparator +
                            DateUtil.getModifiedDate(activity.getResources(), UserData.getInstance().getLoyaltyMaintEnd(), false) +
                            rangeSuffix);
            final String valueStr = UserData.getInstance().getLoyaltyMainMsg();
            // A null message leaves the body unchanged; an empty message appends nothing either.
            if (valueStr != null) {
                body = body + UserData.getInstance().getLoyaltyMainMsg();
            }
            builder.setMessage(body);
            // A null listener means OK simply dismisses the dialog.
            builder.setPositiveButton(R.string.dialog_ok, null);
            builder.show();
        }
    }

    /**
     * Non-null once updateDeviceInfo has run in this instance; it is the guard that keeps the
     * device check to one run.
     */
    FirstCallUtil firstCallUtil = null;
    /**
     * Main SignIn callback, and its order matters. The activity check comes first. The coupon
     * count is stored before updateServiceUI draws the voucher text. Push and device work run
     * last, and only for signed-in members.
     */
    @Override
    public void onStatusChanged(boolean login, boolean userJoined, SspUserGetResponseVO sspUserGetResponseVO, UserDeviceRegisterResponseVO userDeviceRegisterResponseVO) {
        String joinLabel = decodedStrings[12];
        if (joinLabel == null) {
            joinLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[12] = joinLabel;
        }
        Log.info(login + joinLabel + userJoined);
        String userIdLabel = decodedStrings[13];
        if (userIdLabel == null) {
            userIdLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[13] = userIdLabel;
        }
        String separator = decodedStrings[14];
        if (separator == null) {
            separator = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[14] = separator;
        }
        String deviceIdLabel = decodedStrings[16];
        if (deviceIdLabel == null) {
            deviceIdLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[16] = deviceIdLabel;
        }
        // Debug line with the user and device identifiers; the separator slot is appended twice
        // between them.
        Log.debug(userIdLabel +
                UserData.getInstance().getSaUserId() +
                separator +
                separator +
                deviceIdLabel +
                UserData.getInstance().getUserDeviceId());

        // A null or finishing activity ends the callback after a log line, and nothing on screen
        // is touched, not even the checkboxes.
        final Activity activity = getActivity();
        try {
            activity.getClass();
        } catch (NullPointerException e) {
            String inactiveMessage = decodedStrings[17];
            if (inactiveMessage == null) {
                inactiveMessage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[17] = inactiveMessage;
            }
            Log.debug(inactiveMessage);
            return;
        }
        if (activity.isFinishing()) {
            String inactiveMessage = decodedStrings[17];
            if (inactiveMessage == null) {
                inactiveMessage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[17] = inactiveMessage;
            }
            Log.debug(inactiveMessage);
            return;
        }

        // setChecked triggers the empty listener, so these calls only update what is shown.
        mLoginCheckbox.setChecked(login);
        mJoinMembershioCheckbox.setChecked(userJoined);

        // Without a user response, the previous coupon count is kept and no event dialog appears.
        if(sspUserGetResponseVO != null) {
            mCouponCount = sspUserGetResponseVO.getSspUserHomeInfoVO().getCouponCount();
            showHomeEventDialog(sspUserGetResponseVO.getSspUserHomeInfoVO());
        }

        updateServiceUI(login, userJoined);

        String runnableLabel = decodedStrings[18];
        if (runnableLabel == null) {
            runnableLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[18] = runnableLabel;
        }
        Log.debug(runnableLabel + delayedRunnable);
        // The queued static runnable runs only once SignIn has left the UNKNOWN state, and is then
        // cleared. While the state is UNKNOWN it stays queued for a later callback.
        if (delayedRunnable != null) {
            if(SignIn.getInstance().getState() != SignIn.STATE.UNKNOWN) {
                delayedRunnable.run();
                delayedRunnable = null;
            }
        }

        // errorType 0 means registered: isUsedDeviceYn picks code 2 for a used device and 1 for a
        // new one. errorType 1 shows nothing. Any other value opens the failure dialog with that
        // value as its code; for example, 3 gives the first month-limit message.
        if(userDeviceRegisterResponseVO != null) {
            mAdminEmailAddress  = userDeviceRegisterResponseVO.getAdminEmail();
            if(userDeviceRegisterResponseVO.getErrorType() == 0) {
                showRegistrationDialog(true, userDeviceRegisterResponseVO.isUsedDeviceYn()?2:1);
            } else if(userDeviceRegisterResponseVO.getErrorType() != 1){
                showRegistrationDialog(false, userDeviceRegisterResponseVO.getErrorType());
            }
        }

        // Push registration, the marketing-info update and the device check run on every member
        // callback, but updateDeviceInfo returns early after its first run.
        if (login && userJoined) {
            LoyaltyPushManager.getInstance().registerPushId(activity);

            LoyaltyPushManager.getInstance().updateUserReceiveMarketingInfo(activity);

            updateDeviceInfo();
        }
    }

    /**
     * Stores service availability. False switches straight to the no-service layout. True draws
     * nothing by itself; it only lets the next updateServiceUI show the service layout.
     */
    @Override
    public void onService(boolean isService) {
        Log.debug("" + isService);
        mService = isService;
        if (!mService) {
            updateNoServiceUI();
        }
    }

    /**
     * Logs an error and passes the server-error string to ToastUtil.debug; the layout is left as
     * it was.
     */
    @Override
    public void onNetworkFailure() {
        String failureMessage = decodedStrings[19];
        if (failureMessage == null) {
            failureMessage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[19] = failureMessage;
        }
        Log.error(failureMessage);
        ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a one-button dialog when the home info carries an event type. The type is compared in
     * order with four strings from slots 6 to 9, and the first match sets the message: level up
     * with the new level name, two level-down cases with the downgrade level name, or a block with
     * the admin email. An unmatched type still shows a dialog with only the OK button.
     */
    private void showHomeEventDialog(SspUserHomeInfoVO homeInfoVO) {
        try {
            // A null event type throws inside the try and means there is no event, so no dialog is
            // built.
            homeInfoVO.getEventType().getClass();
        } catch (NullPointerException e) {
            return;
        }

        Activity activity = getActivity();
        try {
            activity.getClass();
        } catch (NullPointerException e) {
            return;
        }
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String levelUpType = decodedStrings[6];
        if (levelUpType == null) {
            levelUpType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[6] = levelUpType;
        }
        // compareTo returning 0 means the two strings are equal.
        if (homeInfoVO.getEventType().compareTo(levelUpType) == 0) {
            builder.setMessage(getString(R.string.user_event_level_up, homeInfoVO.getChangedLevelName()));
        } else {
            String levelDownOneMonthType = decodedStrings[7];
            if (levelDownOneMonthType == null) {
                levelDownOneMonthType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[7] = levelDownOneMonthType;
            }
            if (homeInfoVO.getEventType().compareTo(levelDownOneMonthType) == 0) {
                builder.setMessage(getString(R.string.user_event_level_down_one_month, homeInfoVO.getDowngradeLevelName()));
            } else {
                String levelDownType = decodedStrings[8];
                if (levelDownType == null) {
                    levelDownType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[8] = levelDownType;
                }
                if (homeInfoVO.getEventType().compareTo(levelDownType) == 0) {
                    builder.setMessage(getString(R.string.user_event_level_down, homeInfoVO.getDowngradeLevelName()));
                } else {
                    String blockedType = decodedStrings[9];
                    if (blockedType == null) {
                        blockedType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[9] = blockedType;
                    }
                    if (homeInfoVO.getEventType().compareTo(blockedType) == 0) {
                        builder.setMessage(getString(R.string.user_event_blocked, homeInfoVO.getAdminEmail()));
                    }
                }
            }
        }

            // OK records a usage event and then dismisses the dialog.
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_EVENT_OK);
                }
            });
            builder.create().show();
        }
    }

    /**
     * isSuccess selects the success or failure cases, and errorCode picks one of them. Success 1
     * is a new device; success 2 is a used device whose message includes the admin email. Failure
     * 2 is the device-limit message formatted with 10. Failures 3 and 4 use the month-limit
     * message with different numbers plus the admin email. Any other failure code shows the
     * generic server error.
     */
    private void showRegistrationDialog(boolean isSuccess, int errorCode) {
        Activity activity = getActivity();
        // getActivity() is used here without its own check. The shown caller, onStatusChanged, has
        // already returned when the activity was null or finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if(isSuccess) {
            switch(errorCode) {
                case 1: {
                    builder.setMessage(getString(R.string.register_device_success_new_device2_dialog_message));
                    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_REGISTERED_OK);
                        }
                    });
                    break;
                }
                case 2: {
                    String message = getString(R.string.register_device_success_used_device_dialog_message, mAdminEmailAddress);
                    SpannableString messageWithLinks = new SpannableString(message);
                    // Linkify turns the admin address into a link span. It becomes tappable only
                    // once the movement method is set after show().
                    Linkify.addLinks(messageWithLinks, Linkify.EMAIL_ADDRESSES);
                    builder.setMessage(messageWithLinks);
                    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PANEL_FRAGMENT_REGISTERED_OK);
                        }
                    });
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            switch(errorCode) {
                case 2: {
                    builder.setMessage(getString(R.string.register_device_fail_exceed_max_number_dialog_message, 10));
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    break;
                }
                case 3: {
                    String message = getString(R.string.register_device_fail_exceed_month_dialog_message,
                            2,
                            1,
                            mAdminEmailAddress);
                    SpannableString messageWithLinks = new SpannableString(message);
                    Linkify.addLinks(messageWithLinks, Linkify.EMAIL_ADDRESSES);
                    builder.setMessage(messageWithLinks);
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    break;
                }
                case 4: {
                    String message = getString(R.string.register_device_fail_exceed_month_dialog_message,
                            4,
                            2,
                            mAdminEmailAddress);
                    SpannableString messageWithLinks = new SpannableString(message);
                    Linkify.addLinks(messageWithLinks, Linkify.EMAIL_ADDRESSES);
                    builder.setMessage(messageWithLinks);
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    break;
                }
                default: {
                    builder.setMessage(R.string.loyalty_server_error_occurred);
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    break;
                }
            }
        }

        // Not cancelable, so back presses and outside taps do not close it; the user must press
        // the button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        
        // The message view exists only after show(), so this lookup has to follow it.
        // LinkMovementMethod lets taps on the linkified email address act on its link.
        TextView linkTextView = (TextView)dialog.findViewById(android.R.id.message);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // XORs each char of str with the repeating key
    static char[] xorDecode(char[] str, char[] key) {
        // The FirstCallUtil callback, its update listener and the fragment's own methods all call
        // this copy. It overwrites the passed array and returns it, so callers wrap the result in
        // a new String. Applying the same key twice restores the input, since XOR undoes itself.
        int j = 0;
        for(int i=0; i<str.length; i++, ++j){
            if(j >= key.length){
                j = 0;
            }

            str[i] = (char)(str[i] ^ key[j]);
        }

        return str;
    }
}
