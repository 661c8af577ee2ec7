package com.samsung.android.voc.Home.model;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.CustomerCenterListener;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Home.HomeFloatingActionButton;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.zdata.GlobalData;

public class SubFabModel {

    @DrawableRes
    public int icon;
    @StringRes
    public int title;
    /**
     * With a null type, clickItem does nothing.
     */
    private HomeFloatingActionButton.FAB_TYPE type;
    private View mView;

    public SubFabModel(@DrawableRes int icon, @StringRes int title, HomeFloatingActionButton.FAB_TYPE type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public void clickItem(final View view) {
        mView = view;
        if (type != null) {
            switch (type) {
                case NEW_TOPIC:
                    // A new topic is handled only from an Activity context, which the account
                    // precheck needs. Any other context makes the tap do nothing.
                    if (view.getContext() instanceof Activity) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            if (SamsungAccountHelper2.precheckAccountState((Activity) view.getContext())) {
                                if (CommunitySignIn.getInstance().isSignedIn()) {
                                    String url = "voc://activity/community/composer";
                                    Bundle bundle = new Bundle();

                                    // The composer opens with an empty bundle. After that, a
                                    // moderator, as marked in the cached user info, also gets a
                                    // long toast.
                                    CommunityPerformerFactory.action(view.getContext(), url, bundle);
                                    UserInfo mUserInfo = (UserInfo) GlobalDataManager.getInstance()
                                            .getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                                    if (mUserInfo != null && mUserInfo.moderatorFlag) {
                                        Toast.makeText(view.getContext(), 2131362826, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // When the user is not signed in, sign-in starts instead of
                                    // the composer. On success or abort nothing further happens,
                                    // so the user must tap again, and only a failure shows a
                                    // server error toast.
                                    CommunitySignIn signIn = CommunitySignIn.getInstance();
                                    signIn.startSignIn(new ICommunitySignInListener() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onFail() {
                                            Toast.makeText(view.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onAbort() {
                                        }
                                    });
                                }
                            }
                        } else {
                            // With no network, a dialog is shown and no account or sign-in check
                            // runs.
                            DialogsCommon.showNetworkErrorDialog(view.getContext());
                        }
                    }
                    break;
                case SEND_FEEDBACK:
                    ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/gate");
                    break;
                case CALL_CUSTOMER_SERVICE:
                    // Builds a listener with the customer centers list and fires its click at once
                    // with the same view.
                    new CustomerCenterListener(view.getContext(),
                            GlobalData.getInstance().getCustomerCenters()).onClick(view);
                    break;
                case PHONE_CARE:
                    ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/optimization");
                    break;
                case LIVE_CHAT:
                    // The chat and pickup links are read from GlobalData at tap time, so they
                    // reflect its current values.
                    ActionLinkManager.performActionLinkContext(view.getContext(),
                            GlobalData.getInstance().getChatUrl());
                    break;
                case PICKUP_SERVICE:
                    ActionLinkManager.performActionLinkContext(view.getContext(),
                            GlobalData.getInstance().getPickupServiceUrl());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Data binding chooses this overload when the bound value is an int. A value of 0 counts as no
     * resource and leaves the description unchanged, and so does a null button.
     */
    @BindingAdapter("bind:description")
    public static void setDescription(FloatingActionButton fab, @StringRes int description) {
        if (description != 0) {
            if (fab != null) {
                fab.setContentDescription(fab.getResources().getString(description));
            }
        }
    }

    /**
     * This is the String overload. Unlike the int one, it checks neither the button nor the value,
     * so the text is set as given.
     */
    @BindingAdapter("bind:description")
    public static void setDescription(FloatingActionButton fab, String description) {
        fab.setContentDescription(description);
    }
}
