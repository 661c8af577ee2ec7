/*
 * Runs a centered modal dialog that takes a logged-in user through certifying the device IMEI with
 * the club server. initView inflates the layout once and wires the click and dismiss handlers, and
 * the show methods log the user in first when needed. Confirm clicks move mStatus through normal,
 * to-certify, then succeed, fail or duplication; imeiCertification makes the server call, and
 * updateUI redraws the views for each status. On dismiss, the optional listener learns whether
 * certification succeeded, and the views are reset to the normal state so the next showing starts
 * fresh.
 */
package com.samsung.android.voc.club.ui.zircle.weidget;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.CenterDialog;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.post.JumpZmePostCheck;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

/**
 * BaseModel supplies getApiService, which imeiCertification uses for the server request.
 */
public class CertificationDialog extends BaseModel implements View.OnClickListener {

    /**
     * Called from the dialog's dismiss handler with true only when mStatus was
     * CERTIFICATION_SUCCEED at that moment.
     */
    public interface CertificationDialogDismissListener {
        void onDismiss(boolean succeed);
    }

    public ImageView ivDialogDismiss;
    public TextView tvDialogTitle;
    public TextView tvDialogContent;
    public TextView tvPrivacyPolicy;
    public LinearLayout llDialogCancel;
    public LinearLayout llDialogConfirm;
    public LinearLayout llCertificationFail;
    public LinearLayout llPrivacyPolicy;
    public LinearLayout llBt;
    public TextView tvDialogCancel;
    public TextView tvDialogConfirm;
    public CheckBox cbPrivacyPolicy;
    public ProgressBar progressBar;

    /**
     * When false the dialog only informs: updateUI hides the privacy and cancel rows, and confirm
     * simply dismisses.
     */
    private boolean mIsSpecifiedType = false;
    private BaseActivity mBaseActivity;
    private LayoutInflater mInflater;


    /**
     * Values held in mStatus and handed to updateUI; onClick only acts on NORMAL, TO_CERTIFY and
     * SUCCEED.
     */
    public static final int CERTIFICATION_NORMAL = 0;
    public static final int CERTIFICATION_TO_CERTIFY = 1;
    public static final int CERTIFICATION_SUCCEED = 2;
    public static final int CERTIFICATION_FAIL = 3;
    public static final int CERTIFICATION_DUPLICATION = 4;

    public static final int GRAVITCENTER = 1;
    /**
     * Response code that turns a failed certification into CERTIFICATION_DUPLICATION instead of
     * CERTIFICATION_FAIL.
     */
    public static final int CODE_DUPLICATION = -3;

    private View mRootView;
    private CenterDialog mDialog;
    private CertificationDialogDismissListener mCertificationDialogDismissListener;
    private int mStatus;
    /**
     * Error text from a duplication response; getSpannableTxt shows the part after the first "&".
     */
    private String mErrorMsg;
    private CountDownTimer mCountDownTimer;

    public CertificationDialog(BaseActivity baseActivity, boolean isSpecifiedType) {
        this.mBaseActivity = baseActivity;
        this.mInflater = LayoutInflater.from(baseActivity);
        // Both constructors read this flag from the "supportModel" shared preference, defaulting
        // to false.
        mIsSpecifiedType = SharedPreferencesUtils.getBoolean(mBaseActivity, "supportModel", false);
        initView();
    }

    public CertificationDialog(BaseActivity baseActivity, boolean isSpecifiedType, CertificationDialogDismissListener certificationDialogDismissListener) {
        this.mBaseActivity = baseActivity;
        this.mInflater = LayoutInflater.from(baseActivity);
        mIsSpecifiedType = SharedPreferencesUtils.getBoolean(mBaseActivity, "supportModel", false);
        this.mCertificationDialogDismissListener = certificationDialogDismissListener;
        initView();
    }

    /**
     * Must run before any show method, because the show methods and handlers use the views and
     * dialog assigned here.
     */
    private void initView() {
        UsabilityLogger.pageLog("SBSC29");
        mDialog = new CenterDialog();
        mDialog.setType(GRAVITCENTER);

        mRootView = mInflater.inflate(R.layout.club_z_certification_dialog, null);
        ivDialogDismiss = mRootView.findViewById(R.id.iv_dialog_dismiss);
        tvDialogTitle = mRootView.findViewById(R.id.tv_dialog_title);
        tvDialogContent = mRootView.findViewById(R.id.tv_dialog_content);
        tvPrivacyPolicy = mRootView.findViewById(R.id.tv_privacy_policy);
        llDialogCancel = mRootView.findViewById(R.id.ll_dialog_cancel);
        llDialogConfirm = mRootView.findViewById(R.id.ll_dialog_confirm);
        llPrivacyPolicy = mRootView.findViewById(R.id.ll_privacy_policy);
        llCertificationFail = mRootView.findViewById(R.id.ll_certification_fail);
        llBt = mRootView.findViewById(R.id.ll_bt);
        tvDialogCancel = mRootView.findViewById(R.id.tv_dialog_cancel);
        tvDialogConfirm = mRootView.findViewById(R.id.tv_dialog_confirm);
        cbPrivacyPolicy = mRootView.findViewById(R.id.cb_privacy_policy);
        progressBar = mRootView.findViewById(R.id.progress_bar);

        llDialogCancel.setOnClickListener(this);
        llDialogConfirm.setOnClickListener(this);
        ivDialogDismiss.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        // The listener is told first, because the status is reset to NORMAL right after. The views
        // are restored here because the FAIL and DUPLICATION states hide llBt or tvDialogContent,
        // and updateUI(NORMAL) does not make them visible again.
        mDialog.setOnDismissListener(dialog -> {
            if (mCertificationDialogDismissListener != null) {
                if (mStatus == CERTIFICATION_SUCCEED) {
                    mCertificationDialogDismissListener.onDismiss(true);
                }else {
                    mCertificationDialogDismissListener.onDismiss(false);
                }
            }
            mStatus = CERTIFICATION_NORMAL;
            destroyCountDownTimer();
            llCertificationFail.setVisibility(View.GONE);
            llBt.setVisibility(View.VISIBLE);
            tvDialogContent.setVisibility(View.VISIBLE);
            updateUI(mStatus);
        });
        mStatus = CERTIFICATION_NORMAL;
        updateUI(mStatus);
    }

    /**
     * Shows only when user info is loaded and the device is not yet certified; otherwise nothing
     * happens and no listener is called.
     */
    public void showDialog() {
        if (null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo() &&
                !LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei()) {
            mDialog.show(mBaseActivity, mRootView);
        }
    }

    /**
     * If login is needed and fails, the dialog stays hidden.
     */
    public void show(){
        if (!LoginUtils.isLogin()){
            LoginUtils.getInstance().login(mBaseActivity, new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {
                    showDialog();
                }

                @Override
                public void onFail() {

                }
            });
        }else {
            showDialog();
        }
    }

    /**
     * Same login gate as show, but showInH5 skips the already-certified check.
     */
    public void showDirectly(){
        if (!LoginUtils.isLogin()){
            LoginUtils.getInstance().login(mBaseActivity, new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {
                    showInH5();
                }

                @Override
                public void onFail() {

                }
            });
        }else {
            showInH5();
        }
    }
    public void showInH5(){
        if (mDialog != null){
            mDialog.show(mBaseActivity,mRootView);
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Goes through the dismiss handler, which notifies the listener and resets the state.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_dialog_confirm) {
            UsabilityLogger.eventLog("SBSC29", "ECMC72");
            // Example in specified mode: NORMAL with the box unchecked gives a toast; checked, it
            // moves to TO_CERTIFY and the content shows the IMEI; a second confirm sends the
            // request.
            if (!mIsSpecifiedType){
                mDialog.dismiss();
            }else {
                switch (mStatus) {
                    case CERTIFICATION_SUCCEED:
                        dismiss();
                        break;
                    case CERTIFICATION_TO_CERTIFY:
                        imeiCertification();
                        break;
                    case CERTIFICATION_NORMAL:
                        if (cbPrivacyPolicy.isChecked()) {
                            mStatus = CERTIFICATION_TO_CERTIFY;
                            updateUI(mStatus);
                        } else {
                            ToastUtil.toastS(mBaseActivity, mBaseActivity.getResources().getString(R.string.club_z_certification_tips));
                        }
                        break;
                }
            }
        } else if (viewId == R.id.ll_dialog_cancel) {
            UsabilityLogger.eventLog("SBSC29", "ECMC73");
            // Setting NORMAL before dismissing makes the listener receive false.
            mStatus = CERTIFICATION_NORMAL;
            dismiss();
        } else if (viewId == R.id.iv_dialog_dismiss) {
            mStatus = CERTIFICATION_NORMAL;
            dismiss();
        } else if (viewId == R.id.tv_privacy_policy) {
            Utility.openWebPage(mBaseActivity, GlobalData.getPrivacyPolicyUrl(), mBaseActivity.getResources().getString(com.samsung.android.voc.R.string.privacy_agreement),false);
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * When offline it returns before any state change, so the status stays TO_CERTIFY and confirm
     * can retry. The buttons stay disabled while the request runs, so no second request or
     * dismissal can start mid-flight.
     */
    private void imeiCertification() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.toastS(mBaseActivity, mBaseActivity.getResources().getString(R.string.club_network_no));
            return;
        }
        showLoading();
        setBtnEnable(false);
        getApiService().imeiCertiification(DeviceUtil.getImei()).compose(RxSchedulers.io()).subscribe(new HttpResultObserver<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                closeLoading();
                setBtnEnable(true);
                // A true status saves the result and gives SUCCEED; code -3 gives DUPLICATION and
                // keeps the error text; any other failure or a null body gives FAIL.
                if (responseData != null) {
                    if (responseData.getStatus()){
                        saveCertificationStatus(true);
                        mStatus = CERTIFICATION_SUCCEED;
                    }else {
                        mStatus = CERTIFICATION_FAIL;
                        if (responseData.getCode() == CODE_DUPLICATION) {
                            mStatus = CERTIFICATION_DUPLICATION;
                            mErrorMsg =responseData.getError();
                        }
                    }
                }else {
                    mStatus = CERTIFICATION_FAIL;
                }
                updateUI(mStatus);
            }

            // The status stays TO_CERTIFY here, so the user can press confirm again.
            @Override
            public void onError(String errorMsg) {
                ToastUtil.toastS(mBaseActivity, errorMsg);
                closeLoading();
                setBtnEnable(true);
            }

            @Override
            public void onFinish() {
                closeLoading();
                setBtnEnable(true);
            }
        });
    }

    /**
     * Updates the cached user info, so later showDialog calls skip the dialog, and posts the
     * success event; it does nothing when no user info is loaded.
     */
    private void saveCertificationStatus(boolean isCertification){
        if(null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo()) {
            LoginUtils.getmUserBean().getUserinfo().setAuthenticationFoldImei(isCertification);
            JumpZmePostCheck.ItemMonitor.Companion.postCertificateSuccess();
        }
    }

    /**
     * Changes only the views tied to the given status and relies on the dismiss handler to restore
     * the rest; the parameter shadows the field of the same name.
     */
    @SuppressLint("SetTextI18n")
    private void updateUI(int mStatus) {
        switch (mStatus) {
            case CERTIFICATION_NORMAL:
                if (!mIsSpecifiedType){
                    llPrivacyPolicy.setVisibility(View.GONE);
                    llDialogCancel.setVisibility(View.GONE);
                    tvDialogTitle.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_title));
                    tvDialogContent.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_content));
                }else {
                    tvDialogTitle.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_title));
                    tvDialogContent.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_content_tips));
                    llPrivacyPolicy.setVisibility(View.VISIBLE);
                    llDialogCancel.setVisibility(View.VISIBLE);
                    tvDialogConfirm.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_confirm));
                }
                break;
            case CERTIFICATION_TO_CERTIFY:
                llPrivacyPolicy.setVisibility(View.GONE);
                // Appends the raw IMEI to the tip text, so the user can check which number will be
                // certified.
                tvDialogContent.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_imei_tips) + DeviceUtil.getImei());
                break;
            case CERTIFICATION_FAIL:
                llCertificationFail.setVisibility(View.VISIBLE);
                llBt.setVisibility(View.GONE);
                tvDialogContent.setVisibility(View.GONE);
                tvDialogTitle.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_title_fail));
                break;
            case CERTIFICATION_DUPLICATION:
                tvDialogContent.setVisibility(View.VISIBLE);
                llBt.setVisibility(View.GONE);
                tvDialogTitle.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_title_duplication));
                tvDialogContent.setText(getSpannableTxt());
                break;
            // Starts the countdown that closes the dialog by itself; confirm, which now reads as
            // close, can also close it sooner.
            case CERTIFICATION_SUCCEED:
                tvDialogContent.setVisibility(View.VISIBLE);
                initCountDownTimer();
                tvDialogConfirm.setText(mBaseActivity.getResources().getString(R.string.club_z_certification_close));
                llDialogCancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Example: the error "text&123" splits into items[1] "123", which is formatted into the
     * message, and its first occurrence is colored. With no "&", or nothing after it (for example
     * "a&" splits to one item), the result is empty text.
     */
    private CharSequence getSpannableTxt(){
        if (mErrorMsg != null && mErrorMsg.contains("&")){
            String items[] = mErrorMsg.split("&");
            if ( items.length >1){
                String mImeiNum = items[1];
                String msg = mBaseActivity.getResources().getString(R.string.club_z_certification_content_duplication,mImeiNum);
                SpannableString spannableString = new SpannableString(msg);
                int startIndex = msg.indexOf(mImeiNum);
                // The span's click does nothing; it is used only to color the IMEI.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(mBaseActivity.getResources().getColor(R.color.club_color_9A6557));
                    }
                }, startIndex, startIndex +mImeiNum.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }else {
                return "";
            }
        }
        return "";
    }

    private void initCountDownTimer(){
        // 4000 ms in 1000 ms ticks. Each tick shows whole seconds by integer division, so about
        // 3999 ms remaining displays 3.
        mCountDownTimer = new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvDialogContent.setText(String.format(mBaseActivity.getResources().getString(R.string.club_z_certification_tips_countdown),millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Dismissing also runs destroyCountDownTimer through the dismiss handler; the null
                // check makes the second call do nothing.
                dismiss();
                destroyCountDownTimer();
            }
        }.start();
    }

    /**
     * Clearing the field lets a later SUCCEED create a fresh timer.
     */
    private void destroyCountDownTimer(){
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * The privacy-policy link is left clickable while the request runs.
     */
    private void setBtnEnable(boolean enable) {
        llDialogCancel.setEnabled(enable);
        llDialogConfirm.setEnabled(enable);
        ivDialogDismiss.setEnabled(enable);
    }
}
