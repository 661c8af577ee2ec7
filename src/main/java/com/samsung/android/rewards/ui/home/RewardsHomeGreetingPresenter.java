/*
 * Drives the home greeting card: it shows the point balance and expiring points, keeps the
 * function ids the server allows, and handles taps on the exchange, gift, earn and expiry-retry
 * buttons. Function info is read from the publisher's cache and fetched again when the cache is
 * empty or its timestamp has passed. Where Korea applies, exchange and gift first go through a CI
 * check with the Samsung account helper. The tapped button is stored in mClickedButtonID, the
 * result arrives in handleSamsungAccountResult, and updateUserCI then opens the stored screen.
 * createView also starts a CI recovery check.
 */
package com.samsung.android.rewards.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.earn.RewardsEarnActivity;
import com.samsung.android.rewards.ui.giftpoints.GiftPointActivity;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapListActivity;
import com.samsung.android.rewards.utils.RewardsCountryUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RewardsHomeGreetingPresenter extends RewardsHomeCardPresenter<RewardsHomeGreetingView> {
    private static final String TAG = "RewardsHomeGreetingPresenter";

    /**
     * Set to -1 until exchange or gift is tapped. Only updateUserCI reads it, after the
     * asynchronous CI check. Any value other than the exchange id, including -1, opens the gift
     * screen there.
     */
    private int mClickedButtonID = -1;

    /**
     * Holds the function list from the latest RewardsInformationResp, parsed from the cached JSON
     * or set by the network callback. It is null until one of those runs, and until then
     * isSupportedFunction returns false for every id.
     */
    private List<RewardsInformationResp.Function> mFunctions;

    /**
     * Holds the subscription of the latest expiry-retry tap. On each new tap the previous one is
     * removed from mCompositeDisposable before it is replaced.
     */
    private Disposable mExpireDisposable;

    public RewardsHomeGreetingPresenter(Context context, RewardsHomeGreetingView view) {
        super(context, view);
    }

    @Override
    protected RewardsHomeGreetingView inflateView(Context context) {
        return (RewardsHomeGreetingView) View.inflate(context, R.layout.rewards_home_greeting_layout, null);
    }

    @Override
    RewardsHomeGreetingView createView(Context context, RewardsHomeGreetingView view) {
        RewardsHomeGreetingView rewardsHomeGreetingView = super.createView(context, view);
        // Must run after super.createView, because getCIForRecover takes its context from
        // getView().
        getCIForRecover();
        return rewardsHomeGreetingView;
    }

    @Override
    protected void fillView(RewardsHomeGreetingView view, Object object) {
        if (object instanceof HomeInfoResp) {
            HomeInfoResp data = (HomeInfoResp) object;

            view.setPoint(data.point.balance.intValue());
            // The flag is true only for the exact string "Y"; any other value, null included,
            // passes false.
            view.setExpiringPointView(TextUtils.equals("Y", data.point.hasExpiringPoint), data.point.expirations);

            String functionInfo = RewardsDataPublisher.getInstance().getCachedData(RequestId.FunctionInfo);
            // Fetches again when nothing is cached or the function timestamp is earlier than the
            // current time in milliseconds. For example, a timestamp of 1000 against a clock of
            // 2000 starts a request.
            if (TextUtils.isEmpty(functionInfo) || (data.timestamps.function < System.currentTimeMillis())) {
                RewardsRequestManager.getInstance().getRewardsInformation(new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        Gson gson = new Gson();
                        // Caches the response as JSON so later fills can parse it without a
                        // request, then refreshes the icon layout for the new list.
                        RewardsDataPublisher.getInstance().setCachedData(RequestId.FunctionInfo, gson.toJson(object));
                        mFunctions = ((RewardsInformationResp) object).functions;
                        view.setIconConstrain();
                    }

                    @Override
                    public void onFail(ErrorResponse error) {
                        LogUtil.w(TAG, "getRewardsInformation " + error);
                    }
                }, RequestId.FunctionInfo.toName());
            }
            // This also runs when a fetch has just been started, so the cached list is used until
            // the callback replaces mFunctions.
            if (!TextUtils.isEmpty(functionInfo)) {
                Gson gson = new Gson();
                RewardsInformationResp informationResp = gson.fromJson(functionInfo, RewardsInformationResp.class);
                mFunctions = informationResp.functions;
            }

            boolean visible = RewardsCountryUtils.canChangeCountry(view.getContext());
            view.showChangeCountry(visible);
            view.setIconConstrain();
        }
    }

    /**
     * Linear scan by id. TextUtils.equals treats two nulls as equal, so a null id matches only a
     * function whose id is null.
     */
    public boolean isSupportedFunction(String id) {
        if (mFunctions != null) {
            for (RewardsInformationResp.Function function : mFunctions) {
                if (TextUtils.equals(id, function.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An id missing from the function list returns false in every country. For Korea, the function
     * is allowed only when a CI is already stored or the OS supports CI verification. In other
     * countries, the function list alone decides.
     */
    public boolean isSupportedFunctionWithCI(String id, Context context) {
        boolean isTrue = isSupportedFunction(id);
        if (!isTrue) {
            return false;
        }

        if(CountryISOSelector.current(context) == CountryISOSelector.Country.KR) {
            if(PropertyPlainUtil.getInstance(context).getCIExist()) {
                return true;
            } else {
                return RewardsUtils.isSupportCIVerificationOS() ? true : false;
            }
        }

        return isTrue;
    }

    private void startExchangeActivity(Context context) {
        Intent intent = new Intent(context, GlobalRewardsSwapListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startGiftActivity(Context context) {
        final int phoneStatus = RewardsUtils.checkPhoneNumberStatus(context);
        // 1: no SIM inserted
        if (phoneStatus == 1) {
            RewardsHomeGreetingView view = getView();
            if (view != null) {
                view.showSimInsertDialog();
            }
        } else {
            // Every phone status other than 1 goes straight to the gift screen.
            final Intent intent = new Intent(context, GiftPointActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Greeting;
    }

    @Override
    public void onClick(View view) {
        // Exchange and gift store the tapped id before the CI check, because the check finishes
        // asynchronously and updateUserCI reads the id to choose the screen. Each branch sends its
        // analytics event after starting its action.
        int id = view.getId();
        Context context = view.getContext();
        if (id == R.id.home_greeting_exchange_button) {
            mClickedButtonID = R.id.home_greeting_exchange_button;
            if (needTocheckCI(context)) {
                checkCIExistUsingSA(context);
            } else {
                startExchangeActivity(context);
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0020", -1L, 0);
        } else if (id == R.id.home_greeting_gift_button) {
            mClickedButtonID = R.id.home_greeting_gift_button;
            if (needTocheckCI(context)) {
                checkCIExistUsingSA(context);
            } else {
                startGiftActivity(context);
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0021", -1L, 0);
        } else if (id == R.id.home_greeting_earn_button) {
            final Intent intent = new Intent(context, RewardsEarnActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0019", -1L, 0);
        } else if (id == R.id.home_greeting_expire_retry) {
            RewardsHomeGreetingView rewardsHomeGreetingView = getView();
            if (rewardsHomeGreetingView != null) {
                rewardsHomeGreetingView.showProgressBar();
            }
            // Kept in mCompositeDisposable so the subscription is released with the presenter.
            // Only the next emission is taken, and it dismisses the progress bar.
            if (mExpireDisposable != null) {
                mCompositeDisposable.remove(mExpireDisposable);
            }
            // observeOn moves the callback to the main thread because it touches the view.
            mExpireDisposable =
                    RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting)
                            .take(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(str -> {
                                RewardsHomeGreetingView view1 = getView();
                                if (view1 != null) {
                                    view1.dismissProgressBar();
                                    // A payload without point throws NullPointerException, which
                                    // is only logged, like a parse error. The progress bar has
                                    // already been dismissed, so it is not left showing.
                                    try {
                                        Gson gson = new Gson();
                                        HomeInfoResp data = gson.fromJson(str, HomeInfoResp.class);
                                        view1.showExpirationListDialog(data.point.expirations);
                                    } catch (JsonSyntaxException | NullPointerException e) {
                                        LogUtil.w(TAG, "showExpirationListDialog " + e);
                                    }
                                }
                            });
            mCompositeDisposable.add(mExpireDisposable);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0018", -1L, 0);
        } else {
            LogUtil.d(TAG, "onClick - wrong id");
        }
    }

    private void checkCIExistUsingSA(Context context) {
        // The cast requires the clicked view's context to be an Activity.
        SamsungAccountHelper.getInstance(context).requestCheckListValidationUsingAcitivity((Activity) context);
    }

    private boolean needTocheckCI(Context context) {
        // True only when the country selector contains KR and no CI is stored locally.
        return CountryISOSelector.contains(context, CountryISOSelector.Country.KR) && !PropertyPlainUtil.getInstance(context).getCIExist() ? true : false;
    }

    /**
     * Returns true for request codes 104 and 103, even when the result code leads to no action,
     * and false for any other code so the caller can handle it.
     */
    public boolean handleSamsungAccountResult(Activity activity, int reqCode, int resultCode, Intent data) {
        Context context = activity.getApplicationContext();
        LogUtil.d(TAG, "Handle S Result req code : " + reqCode + "/ resultcode :" + resultCode);
        // 104: checklist validation, 103: checklist resolution
        if (reqCode == 104) {
            // Result 1 with name_verification_required leads to CI verification or an update
            // dialog. Result 1 without that extra, or result -1, runs the CI update with
            // confirmedBySA true. Any other result code does nothing.
            if (resultCode == 1) {
                // data must be non-null here, since the extra is read from it directly.
                boolean isResolution = data.getBooleanExtra("name_verification_required", false);
                if (isResolution) {
                    if (RewardsUtils.isSupportCIVerification(activity)) {
                        SamsungAccountHelper.getInstance(context)
                                .requestAccessTokenUsingActivity(activity, PropertyUtil.getInstance().getAccessToken(context), true);
                    } else if (RewardsUtils.isSupportCIVerificationOS()){
                        RewardsHomeGreetingView view = getView();
                        if(view != null) {
                            view.showSAUpdateDialog();
                        }
                    }
                } else {
                    updateUserCI(context, false, true);
                }
            } else if (resultCode == -1){
                updateUserCI(context, false, true);
            }
            return true;
        } else if (reqCode == 103) {
            // The CI update runs whatever the result, but with confirmedBySA false, so a missing
            // CI does not mark the account as unavailable.
            if(resultCode == Activity.RESULT_OK) {
                // set value for SA resolution result
                RewardsUtils.handleSAResultData(context, data);
            }
            updateUserCI(context, false, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the user's CI and continues to the clicked function when it exists.
     *
     * @param force - passed on to the CI update request
     * @param confirmedBySA - if true and no CI exists, the account is marked as CI unavailable
     */
    void updateUserCI(Context context, boolean force, boolean confirmedBySA) {
        RewardsRequestManager
                .getInstance(context)
                .updateUserCI(new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        UpdateUserCIResp data = (UpdateUserCIResp) object;
                        if (data.isExistCI) {
                            // The context may be the application context passed from
                            // handleSamsungAccountResult. The intents' FLAG_ACTIVITY_NEW_TASK is
                            // what lets them start from a non-Activity context.
                            if(mClickedButtonID == R.id.home_greeting_exchange_button) {
                                startExchangeActivity(context);
                            } else {
                                startGiftActivity(context);
                            }
                        } else {
                            // Without a CI, only a check confirmed by the account step shows the
                            // call-center dialog; otherwise nothing happens.
                            if (confirmedBySA) {
                                PropertyPlainUtil.getInstance(context).setCIUnavailableAcc(true);
                                RewardsHomeGreetingView view = getView();
                                if (view != null) {
                                    view.showCallCenterDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ErrorResponse error) {
                        LogUtil.d(TAG, "updateUserCI error");
                        // Only error code RWD1N3005 is shown, as the duplicated-CI dialog. Every
                        // other failure, including a null error, is only logged.
                        if (error != null && TextUtils.equals("RWD1N3005", error.errorCode)) {
                            RewardsHomeGreetingView view = getView();
                            if (view != null) {
                                view.showDuplicatedCIDialog();
                            }
                        }
                    }
                }, force);
    }

    /**
     * Runs only for Korea when no CI is stored and recovery has not succeeded. A successful
     * memberCheck sets the recovered flag and stops later requests; a failure leaves the flag
     * unset, so the next createView tries again. getView() must be non-null.
     */
    public void getCIForRecover() {
        Context context = getView().getContext();
        if (CountryISOSelector.current(context) == CountryISOSelector.Country.KR
                && !PropertyPlainUtil.getInstance(context).getCIExist()
                && !PropertyPlainUtil.getInstance(context).getCIRecoverd()) {
            LogUtil.d(TAG, "Recover");
            RewardsRequestManager.getInstance(context).memberCheck(context, new AbstractRewardsRequestManager.RetroResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The flag is set whether or not a CI was found; only a found CI refreshes the
                    // view.
                    PropertyPlainUtil.getInstance(context).setCIRecoverd(true);
                    MemberCheckResp data = (MemberCheckResp) object;
                    RewardsHomeGreetingView view = getView();
                    if (data.isExistCI && view != null) {
                        view.onViewUpdated();
                    }
                }

                @Override
                public void onFail(ErrorResponse error) {
                }
            }, null);
        }
    }
}
