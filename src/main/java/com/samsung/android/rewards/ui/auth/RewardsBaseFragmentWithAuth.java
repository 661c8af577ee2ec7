/*
 * Hosts an authentication bottom view in a subclass-supplied container and falls back to a PIN
 * screen when the listener asks for one. startAuthentication builds the view once per fragment
 * view and reuses it afterwards. startPinAuthentication opens RegisterPinActivity with request
 * code 0, and onActivityResult turns that result into success or dismissal. A Handler hides or
 * shows the view from keyboard and visibility flags in its messages. mAuthContainer must be
 * assigned before the first startAuthentication call, since it is used without a null check.
 */
package com.samsung.android.rewards.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

public abstract class RewardsBaseFragmentWithAuth<V extends BaseFragmentView, P extends BaseRewardsPresenter<V>>
        extends RewardsBaseFragment<V, P> implements AuthenticationListener {
    private static final String TAG = RewardsBaseFragmentWithAuth.class.getSimpleName();
    protected ViewGroup mAuthContainer;
    protected AuthenticationBottomView mAuthView;

    /**
     * Builds the view only while mAuthView is null, clearing the container first so it holds a
     * single auth view; later calls just show the existing view when showIfExists is true and
     * otherwise do nothing.
     */
    protected void startAuthentication(boolean isPinPwdEnabled, boolean showIfExists) {
        if (mAuthView == null) {
            mAuthView = new AuthenticationBottomView(getActivity());
            mAuthView.setTheme(AbstractAuthenticationBottomView.Theme.WHITE);
            mAuthView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!isPinPwdEnabled) {
                mAuthView.setBottomViewType(17);
            }
            mAuthView.setAuthenticationListener(this);
            mAuthContainer.removeAllViews();
            mAuthContainer.addView(mAuthView);
            mAuthContainer.setVisibility(View.VISIBLE);
            mAuthView.show();
        } else if (showIfExists) {
            mAuthView.show();
        }
    }

    @Override
    public void startPinAuthentication(int pinOperation) {
        // An empty or missing stored PIN skips the PIN screen; any auth view is dismissed and
        // dropped so the next startAuthentication builds a new one.
        String pin = PropertyUtil.getInstance().getAppPinNumber(getActivity());
        if (!TextUtils.isEmpty(pin)) {
            Intent intent = new Intent(getActivity(), RegisterPinActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("EXTRA_PIN_OPERATION", pinOperation);
            // Request code 0 is the only one onActivityResult handles.
            startActivityForResult(intent, 0);
        } else {
            if (mAuthView != null) {
                mAuthView.dismiss();
                mAuthView = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A new view gets a new container, so the next startAuthentication builds a fresh view.
        mAuthView = null;
        super.onDestroyView();
    }

    @Override
    public void onAuthProgress(int i, Bundle bundle) {
        LogUtil.d(TAG, "AuthProgress statusCode=" + i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than OK and CANCELED are ignored, leaving the auth view in place.
        if (requestCode == 0) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    LogUtil.d(TAG, "PIN Confirmed");
                    onAuthSuccess(0, null);
                    break;
                case Activity.RESULT_CANCELED:
                    LogUtil.d(TAG, "PIN rejected");
                    if (mAuthView != null) {
                        mAuthView.dismiss();
                        mAuthView = null;
                    }
                    break;
            }
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread creating the fragment, and it
     * ignores messages once mAuthView is null. A shown keyboard wins over isAuthShow: after a
     * message with isKeyboardShown=true, a later message carrying only isAuthShow=true still keeps
     * the view hidden.
     */
    private Handler mAuthViewHandler = new Handler() {
        private boolean isKeyboardShown = false;

        @Override
        public void handleMessage(Message msg) {
            if (mAuthView == null) {
                return;
            }

            Bundle bundle = msg.getData();
            boolean isAuthShow = bundle.getBoolean("isAuthShow",
                    false);
            // The keyboard flag persists between messages, because a message without the key keeps
            // the previous value.
            isKeyboardShown = bundle.getBoolean("isKeyboardShown",
                    isKeyboardShown);
            if (isKeyboardShown) {
                mAuthView.setVisibility(View.GONE);
            } else if (isAuthShow) {
                showAuth();
            } else {
                hideAuth();
            }
        }

        private void showAuth() {
            mAuthView.setVisibility(View.VISIBLE);
            mAuthView.show();
        }

        private void hideAuth() {
            mAuthView.setVisibility(View.GONE);
        }
    };
}
