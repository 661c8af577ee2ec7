/*
 * Drives a points swap screen shared by the import and export flows, with a partner whose item
 * comes from the host RewardsSwapActivity. onCreateView inflates the layout, builds the sign-out
 * link and then calls initPointEditText and initBottomView in that order. From then on, every
 * amount change from the point edit text recomputes the expected points and switches the bottom
 * area between a custom error view and an AuthenticationBottomView. A successful authentication
 * leads to doSwap, and the presenter reports back through onSwapFinish, logout and handleApiError,
 * which set the activity result, finish it or show an error dialog. Subclasses supply the swap
 * type, the expected-point display and the error guide text.
 */
package com.samsung.android.rewards.ui.swap.base;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformation;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.RewardsPointEditText;
import com.samsung.android.rewards.ui.auth.AbstractAuthenticationBottomView;
import com.samsung.android.rewards.ui.auth.AuthenticationBottomView;
import com.samsung.android.rewards.ui.auth.RewardsBaseFragmentWithAuth;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapErrorCode;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapErrorDialog;

/**
 * Common fragment base for import and export
 */
public abstract class GlobalRewardsSwapBaseFragment extends RewardsBaseFragmentWithAuth<GlobalRewardsSwapMvpView, GlobalRewardsSwapPresenter> implements GlobalRewardsSwapMvpView {
    private static final String TAG = GlobalRewardsSwapBaseFragment.class.getSimpleName();

    protected View mSwapView;
    protected RewardsPointEditText mRewardsPointEditText;
    protected ImageView mLogoImage;
    protected TextView mPointToText;
    protected TextView mPointAndServiceText;
    protected TextView mRatioFromText;
    protected TextView mRatioToText;
    protected LinearLayout mPaybackView;
    protected CheckBox mViewCheckSwapAll;
    protected TextView mExpectedPointGuide;
    protected TextView mExpectSwapPoints;
    protected TextView mNotice;
    protected TextView mLogout;
    protected TextView mCustomBottomErrorText;

    /**
     * Holds the application context of the host activity rather than the activity itself; it stays
     * null when the fragment has no activity at view creation.
     */
    protected Context mContext;
    protected AppCompatActivity mActivity;

    /**
     * Main-looper handler that posts the delayed showing of the auth view and the error view;
     * dismissAuthenticationView clears everything pending on it.
     */
    private Handler mAuthViewHandler;
    /**
     * A single delay in milliseconds, shared by both the auth view show and the error view show.
     */
    private long mAuthViewShowDelayMillis = 100;
    /**
     * Starts as true, so the first valid amount goes through handleAuthViewError(false) and hides
     * the error view before authentication starts.
     */
    private boolean mIsErrorStateCurrently = true;
    /**
     * True when the current input amount is valid; updateBottomView reads it to choose between the
     * auth view and the error view.
     */
    protected boolean mIsValidAuthState;

    private AlertDialog mLogoutDialog;

    private LinearLayout mCustomBottomErrorView;

    /**
     * Step size for amounts. The expected-point formula divides by it, so it must never be zero,
     * and amounts off this step trigger the units error toast.
     */
    protected int mUnitPoint = 1;
    protected int mExchangeRateBaseUnitPoint;
    /**
     * Lower bound checked by showToastForInvalidAmount when input ends.
     */
    protected int mMinimumPoint;
    /**
     * Upper bound for the edit text and the value filled in by the swap-all checkbox.
     */
    protected int mAvailablePoint = 0;

    protected String mPartnerPointDisplay;
    private View mInputAmountLayout;

    /**
     * Last input amount reported by the edit text; showToastForInvalidAmount compares it with the
     * minimum.
     */
    private int mAmount = 0;

    /**
     * True only while this fragment has shown the keyboard. While it is set, amount changes skip
     * bottom view updates, and hiding the keyboard runs updateBottomView instead.
     */
    private boolean mIsShowingSoftInputMethod;

    protected boolean mIsShowPointUnit = false;
    protected boolean mSignOutThirdString = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is created each time the view is created; createPresenter is not used
        // for this.
        setPresenter(new GlobalRewardsSwapPresenter(getContext()));
        mActivity = (AppCompatActivity) getActivity();

        mSwapView = inflater.inflate(R.layout.rewards_swap_fragment, container, false);
        String title = "";
        PartnerItem partnerItem = getPartnerInfo();

        if (mActivity != null) {
            mContext = mActivity.getApplicationContext();
            if (partnerItem != null) {
                // Swap type 1 picks the export title, and any other type picks the import title;
                // the title stays empty without a partner.
                if (getSwapType() == 1) {
                    title = getString(R.string.global_rewards_swap_export_to_s, partnerItem.name);
                } else {
                    title = getString(R.string.global_rewards_swap_import_s, partnerItem.name);
                }
            }
            setNormalToolBar((Toolbar) mSwapView.findViewById(R.id.swap_toolbar), title);
        }
        // In Korea the point unit is shown, and the Korean sign-out texts are used for both the
        // link and the dialog.
        if (CountryUtilsKt.isCountryKorea(getContext())) {
            mIsShowPointUnit = true;
            mSignOutThirdString = true;
        }

        mLogoImage = mSwapView.findViewById(R.id.swap_partner_logo);
        mRewardsPointEditText = mSwapView.findViewById(R.id.rewards_swap_point_edittext);
        mInputAmountLayout = mSwapView.findViewById(R.id.rewards_input_amount_layout);
        mPointToText = mSwapView.findViewById(R.id.swap_point_to_text);
        mPointAndServiceText = mSwapView.findViewById(R.id.rewards_swap_current_point);
        mRatioFromText = mSwapView.findViewById(R.id.swap_from_name);
        mRatioToText = mSwapView.findViewById(R.id.swap_to_name);
        mPaybackView = mSwapView.findViewById(R.id.swap_benefit);
        mViewCheckSwapAll = mSwapView.findViewById(R.id.rewards_swap_checkbox_swap_all);
        mAuthContainer = mSwapView.findViewById(R.id.rewards_auth_view_container);
        mExpectedPointGuide = mSwapView.findViewById(R.id.rewards_swap_expected_points_guide);
        mExpectSwapPoints = mSwapView.findViewById(R.id.rewards_swap_expacted_point);
        mNotice = mSwapView.findViewById(R.id.rewards_swap_notice);

        mLogout = mSwapView.findViewById(R.id.rewards_swap_logout);
        String signOutString = "";
        if (mSignOutThirdString) {
            signOutString = getString(R.string.srs_swap_sign_out_partner_kr);
        } else {
            if (mActivity != null) {
                String name = "";
                if (partnerItem != null) {
                    name = partnerItem.name;
                }
                signOutString = getString(R.string.srs_swap_sign_out_partner, name);
            }
        }

        // The whole sign-out text is underlined and appended to any text already in the view, so
        // it looks like a link.
        SpannableStringBuilder ssb = new SpannableStringBuilder(signOutString);
        ssb.setSpan(new UnderlineSpan(), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLogout.append(ssb);
        mLogout.setOnClickListener(v -> {
            if (getSwapType() == 2) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0073", -1L, 0);
            } else {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0076", -1L, 0);
            }
            showLogoutDialog();
        });

        if (mContext != null) {
            // Without a context no handler exists, and the delayed shows in showAuthenticationView
            // and handleAuthViewError are then skipped.
            mAuthViewHandler = new Handler(mContext.getMainLooper());
        }

        if (mActivity != null) {
            if (partnerItem != null) {
                // This is set only when an activity exists; with an activity but no partner it
                // falls back to an empty string.
                mPartnerPointDisplay = partnerItem.point.display;
            } else {
                mPartnerPointDisplay = "";
            }
        }

        // The edit text listener must be in place before initBottomView, which also creates the
        // error view that the later show and hide calls use.
        initPointEditText();
        initBottomView();

        if (mActivity != null && partnerItem != null) {
            Glide.with(mActivity)
                    .load(partnerItem.logo)
                    .into(mLogoImage);
        }

        return mSwapView;
    }

    protected abstract void setAuthenticationErrorGuideText();

    /**
     * When checked, the edit text is locked and filled with all available points, the keyboard is
     * hidden, and the minimum check runs; unchecking only unlocks the field and keeps the text.
     */
    protected void setViewCheckSwapAll() {
        mViewCheckSwapAll.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (getSwapType() == 2) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0072", !isChecked ? 2L : 1L, 0);
            } else {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0075", !isChecked ? 2L : 1L, 0);
            }
            mRewardsPointEditText.setEnabled(!isChecked);
            mRewardsPointEditText.setClickable(!isChecked);
            if (isChecked) {
                mRewardsPointEditText.setText(String.valueOf(mAvailablePoint));
                hideSoftInputMethod();
                showToastForInvalidAmount();
            }
        });
    }

    /**
     * The max amount limit uses mAvailablePoint as it is at the moment of this call, which is 0 by
     * default.
     */
    protected void initPointEditText() {
        mRewardsPointEditText.setMaxAmountLimit(mAvailablePoint);
        mRewardsPointEditText.setRestrictInputByMaxAmount(true);
        mRewardsPointEditText.setOnPointEditTextListener(mOnPointEditTextListener);
        mRewardsPointEditText.setTypeface(mRewardsPointEditText.getTypeface(), Typeface.NORMAL);
    }

    private final RewardsPointEditText.OnPointEditTextListener mOnPointEditTextListener = what -> {
        LogUtil.d(TAG, "mOnPointEditTextListener onreceive :: " + what);

        switch (what) {
            // input amount changed
            case 0:
                // Validity comes from the edit text itself, so this method does not check the
                // amount against the minimum or the unit step.
                mIsValidAuthState = mRewardsPointEditText.isValidAmount();

                mAmount = mRewardsPointEditText.getInputAmount();
                // Integer math drops any remainder below one unit. For example, with mUnitPoint
                // 10, mExchangeRateBaseUnitPoint 3 and an amount of 25, the result is 25 / 10 = 2
                // and 2 * 3 = 6.
                int mAmounAeroptToPoint = mAmount / mUnitPoint * mExchangeRateBaseUnitPoint;
                setExpectedPoint(mAmounAeroptToPoint);

                // The bottom view changes only while the fragment is resumed and the keyboard is
                // hidden; otherwise onResume or hideSoftInputMethod updates it later.
                if (isResumed()) {
                    if (!mIsShowingSoftInputMethod) {
                        updateBottomViewState(mRewardsPointEditText.isValidAmount());
                    }
                }
                break;
            // input method requested
            case 11:
                showSoftInputMethod();
                if (getSwapType() == 2) {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0071", -1L, 0);
                } else {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0074", -1L, 0);
                }
                break;
            // input done
            case 12:
                hideSoftInputMethod();
                showToastForInvalidAmount();
                break;
            // amount does not fit the unit
            case 2:
                String text;
                if (getSwapType() == 2) {
                    text = String.format(getResources().getString(R.string.srs_swap_import_units_error), mUnitPoint);
                } else {
                    text = String.format(getResources().getString(R.string.srs_swap_export_units_error), mUnitPoint);
                }
                Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    };

    protected abstract void setExpectedPoint(int amounAeroptToPoint);

    protected String getSamsungRewardsString() {
        return getString(R.string.app_name_rewards);
    }

    protected abstract int getSwapType();

    /**
     * Overwrites the validity flag with the given value before redrawing, unlike updateBottomView,
     * which uses the stored flag.
     */
    private void updateBottomViewState(boolean validState) {
        mIsValidAuthState = validState;
        updateBottomView();
    }

    /**
     * Authentication starts right away, but the bottom view is made visible only after the delay,
     * and only if the fragment still holds one.
     */
    protected void showAuthenticationView() {
        startAuthentication(false, false);
        if (mAuthViewHandler != null) {
            mAuthViewHandler.postDelayed(() -> {
                if (mAuthView != null) {
                    LogUtil.d(TAG, "show AuthenticationView");
                    mAuthView.setVisibility(View.VISIBLE);
                    mAuthView.show();
                }
            }, mAuthViewShowDelayMillis);
        }
    }

    private void updateBottomView() {
        LogUtil.d(TAG, "updateBottomView - isValidAuthState : " + mIsValidAuthState + ", isErrorStateCurrently : " + mIsErrorStateCurrently);
        // A valid amount clears any error view and then shows authentication, while an invalid
        // amount shows the error view after the delay.
        if (mIsValidAuthState) {
            if (mIsErrorStateCurrently) {
                handleAuthViewError(false);
            }
            showAuthenticationView();
        } else {
            handleAuthViewError(true);
        }
    }

    @Override
    public void onAuthProgress(int type, Bundle data) {
    }

    /**
     * Does nothing while mAuthView is null, and then the flag keeps its previous value. The call
     * from initBottomView runs before mAuthView is assigned there, so it only acts if mAuthView
     * already held a view.
     */
    public void handleAuthViewError(boolean isError) {
        if (mAuthView != null) {
            if (isError) {
                if (mAuthViewHandler != null) {
                    // The error view appears only after the delay, and a later
                    // dismissAuthenticationView cancels a pending show. Hiding happens at once.
                    mAuthViewHandler.postDelayed(() -> {
                        if (mAuthView != null) {
                            mCustomBottomErrorView.setVisibility(View.VISIBLE);
                            LogUtil.d(TAG, "show AuthenticationView");
                        }
                    }, mAuthViewShowDelayMillis);
                }
            } else {
                mCustomBottomErrorView.setVisibility(View.GONE);
            }
            mIsErrorStateCurrently = isError;
        }
    }

    private void showSoftInputMethod() {
        // The guard keeps the keyboard from being requested twice, and showing it also removes the
        // auth view and the error view from the bottom area.
        if (mActivity != null && !mIsShowingSoftInputMethod) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mRewardsPointEditText, InputMethodManager.SHOW_FORCED);
            mIsShowingSoftInputMethod = true;

            LogUtil.d(TAG, "show SoftInputMethod");
            dismissAuthenticationView();
        }
    }

    private void hideSoftInputMethod() {
        if (mActivity != null && mIsShowingSoftInputMethod) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the platform adapter, using the current focus. It then
            // updates the bottom view from the stored validity and moves focus to the amount
            // layout, so the edit text loses focus.
            APIFactory.getAdapter().forceHideSoftInput(inputMethodManager, getActivity().getCurrentFocus());
            mIsShowingSoftInputMethod = false;

            LogUtil.d(TAG, "hide SoftInputMethod");
            updateBottomView();
            mInputAmountLayout.requestFocus();
        }
    }

    protected void dismissAuthenticationView() {
        if (mAuthViewHandler != null) {
            // A null token removes every pending callback, which cancels the delayed shows of both
            // the auth view and the error view.
            mAuthViewHandler.removeCallbacksAndMessages(null);
        }

        mCustomBottomErrorView.setVisibility(View.GONE);

        if (mAuthView != null) {
            mAuthView.showProgressDialog(false);
            mAuthView.setVisibility(View.GONE);
            LogUtil.d(TAG, "dismiss AuthenticationView");
        }
    }

    private void initBottomView() {
        // The error view gets a fixed height from a dimension. The error text field is looked up
        // before setAuthenticationErrorGuideText, so subclasses can fill it in that call.
        mCustomBottomErrorView = (LinearLayout) View.inflate(getContext(), R.layout.srs_authview_custom_errorview, null);
        mCustomBottomErrorText = mCustomBottomErrorView.findViewById(R.id.authview_custom_err_text);
        mCustomBottomErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.srs_bottom_auth_all_view_height)));
        setAuthenticationErrorGuideText();
        mAuthContainer.addView(mCustomBottomErrorView);

        // The bottom area starts in the invalid state until the edit text reports a valid amount.
        updateBottomViewState(false);

        mAuthView = new AuthenticationBottomView(getActivity());
        mAuthView.setTheme(AbstractAuthenticationBottomView.Theme.WHITE);
        mAuthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAuthView.setBottomViewType(17);
        mAuthView.setAuthenticationListener(this);
        // Both views share mAuthContainer. The auth view is added hidden and is shown only through
        // showAuthenticationView or doSwap.
        mAuthContainer.addView(mAuthView);
        mAuthView.setVisibility(View.GONE);
    }

    @Override
    public void onAuthSuccess(int type, Bundle data) {
        LogUtil.d(TAG, "onAuthSuccess");
        doSwap();
    }

    /**
     * Nothing is shown while the field is empty. Otherwise, an amount below the minimum shows a
     * plural toast: with a minimum of 100 and an amount of 50, the message is formatted with 100.
     */
    private void showToastForInvalidAmount() {
        if (TextUtils.isEmpty(mRewardsPointEditText.getText())) {
            return;
        }
        String minimumErrorMessage = null;
        if (mAmount < mMinimumPoint) {
            if (getSwapType() == 2) {
                minimumErrorMessage = getResources().getQuantityString(R.plurals.srs_swap_import_fewer_than_plural_point_error, mMinimumPoint, mMinimumPoint);
            } else {
                minimumErrorMessage = getResources().getQuantityString(R.plurals.srs_swap_export_fewer_than_plural_point_error, mMinimumPoint, mMinimumPoint);
            }
            Toast.makeText(mActivity, minimumErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes sure the auth view is visible and shows the preparing progress; this method itself
     * sends no swap request.
     */
    protected void doSwap() {
        LogUtil.d(TAG, "doSwap");
        if (!mAuthView.isShowing()) {
            mAuthView.setVisibility(View.VISIBLE);
            mAuthView.show();
        }
        mAuthView.showProgressDialog(true);
        mAuthView.updateProgressDialog(getString(R.string.authentication_progress_dialog_preparing));
    }

    /**
     * Requires the host activity to be a RewardsSwapActivity; the cast fails with any other host.
     */
    protected PartnerItem getPartnerInfo() {
        return ((RewardsSwapActivity) mActivity).getPartnerInfo();
    }

    private void showLogoutDialog() {
        // The dialog is built only once and kept, so later taps only show it again if it is
        // hidden. Its texts and partner name are therefore fixed from the first build.
        if (mLogoutDialog == null) {
            AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
            // In the Korean variant, the message has no partner name and the positive button reads
            // as not sharing, but it still calls the same presenter logout with the partner id.
            if (mSignOutThirdString) {
                builder.setMessage(R.string.srs_swap_sign_out_dialog_message_kr);
                builder.setPositiveButton(R.string.srs_swap_do_not_share, (dialogInterface, i) -> {
                            if (getSwapType() == 2) {
                                RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0163", -1L, 0);
                            } else {
                                RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0163", -1L, 0);
                            }
                            ((GlobalRewardsSwapPresenter) getPresenter()).logout(getPartnerInfo().id);
                        }
                );
            } else {
                builder.setTitle(getString(R.string.srs_swap_sign_out_dialog_title, getPartnerInfo().name));
                builder.setMessage(getString(R.string.srs_swap_sign_out_dialog_message, getPartnerInfo().name, getPartnerInfo().name));
                builder.setPositiveButton(R.string.srs_swap_sign_out,
                        (dialogInterface, i) -> {
                            if (getSwapType() == 2) {
                                RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0163", -1L, 0);
                            } else {
                                RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0163", -1L, 0);
                            }
                            ((GlobalRewardsSwapPresenter) getPresenter()).logout(getPartnerInfo().id);
                        }
                );
            }
            builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                        if (getSwapType() == 2) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0162", -1L, 0);
                        } else {
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0162", -1L, 0);
                        }
                    }
            );
            mLogoutDialog = builder.create();
            // Places the dialog at the bottom of the screen.
            mLogoutDialog.getWindow().setGravity(Gravity.BOTTOM);
            mLogoutDialog.show();
        } else {
            if (!mLogoutDialog.isShowing()) {
                mLogoutDialog.show();
            }
        }
    }

    @Override
    public void logout() {
        // Returns RESULT_OK with the partner-information-changed action, then closes the screen.
        Intent intent = new Intent("action_partner_information_changed");
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public GlobalRewardsSwapPresenter createPresenter() {
        return null;
    }

    @Override
    public void onSwapFinish(boolean isSuccess) {
        // The progress and the auth view are cleared in both outcomes. A failure hides the whole
        // auth container, so the screen stays open without a bottom area.
        mAuthView.showProgressDialog(false);
        mAuthView.setVisibility(View.GONE);

        if (isSuccess) {
            Intent intent = new Intent();
            // On success the partner id is returned to the caller in the result intent.
            intent.putExtra("extra_partner_id", getPartnerInfo().id);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            mAuthContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A showing auth view is dismissed on pause, and onResume rebuilds the bottom area from
        // the stored validity.
        if (mAuthView != null && mAuthView.isShowing()) {
            mAuthView.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBottomView();
    }

    GlobalRewardsSwapErrorDialog.OnDialogButtonClickListener mErrorDialogClickListener = (isPositive, errorCode) -> {
        // Taps are ignored once the activity is gone or finishing. Only a locked partner account
        // leads to logout; every other code finishes the activity, whichever button was pressed.
        if (mActivity == null || mActivity.isFinishing()) return;
        if (errorCode == GlobalRewardsSwapErrorCode.PARTNER_DETAIL_NO_SIGN_UP) {
            if (getSwapType() == 2) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW019", "RW0156", -1L, 0);
            } else {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW020", "RW0156", -1L, 0);
            }
        }

        if (errorCode == GlobalRewardsSwapErrorCode.PARTNER_ACCOUNT_LOCKED) {
            ((GlobalRewardsSwapPresenter) getPresenter()).logout(getPartnerInfo().id);
        } else {
            mActivity.finish();
        }
    };

    protected void showSwapErrorDialog(String errorCode) {
        // The error code string is mapped to a known code, and the mapped code picks the format
        // arguments. A locked account passes the partner name twice, a missing sign-up or system
        // error passes it once, and maintenance passes the name and the current time. Any other
        // code gets no arguments.
        GlobalRewardsSwapErrorCode code = GlobalRewardsSwapErrorCode.get(errorCode);
        if (code == GlobalRewardsSwapErrorCode.PARTNER_ACCOUNT_LOCKED) {
            String partnerName = getPartnerInfo().name;
            GlobalRewardsSwapErrorDialog.getErrorDialog(mActivity, errorCode, mErrorDialogClickListener, false, partnerName, partnerName).show();
        } else if (code == GlobalRewardsSwapErrorCode.PARTNER_DETAIL_NO_SIGN_UP ||
                code == GlobalRewardsSwapErrorCode.PARTNER_SYSTEM_ERROR) {
            String partnerName = getPartnerInfo().name;
            GlobalRewardsSwapErrorDialog.getErrorDialog(mActivity, errorCode, mErrorDialogClickListener, false, partnerName).show();
        } else if (code == GlobalRewardsSwapErrorCode.PARTNER_SYSTEM_MAINTENANCE_TIME) {
            String partnerName = getPartnerInfo().name;
            String date = DateUtil.getDateTimeUsingTimeStamp(System.currentTimeMillis());
            GlobalRewardsSwapErrorDialog.getErrorDialog(mActivity, errorCode, mErrorDialogClickListener, false, partnerName, date).show();
        } else {
            GlobalRewardsSwapErrorDialog.getErrorDialog(mActivity, errorCode, mErrorDialogClickListener, false).show();
        }
    }

    @Override
    public void handleApiError(ErrorResponse response) {
        showSwapErrorDialog(response.errorCode);

    }

    // Shows the partner notice as plain text or as HTML, depending on its type.
    protected void setNotice(PartnerDetailInformation.PartnerDetailInformationPolicy.PartnerDetailInformationNotice notice) {
        // Only a type of exactly "text/plain" is shown as plain text; any other type, including
        // null, is parsed as HTML.
        if (TextUtils.equals("text/plain", notice.type)) {
            mNotice.setText(notice.content);
        } else {
            mNotice.setText(Html.fromHtml(notice.content));
        }
    }

    protected void setPointEditTextHint(int pointToExchange, String displayName) {
        // The hint combines the given point count with the display name in the point unit format.
        mRewardsPointEditText.setHint(getString(R.string.srs_point_unit, String.valueOf(pointToExchange), displayName));
    }
}
