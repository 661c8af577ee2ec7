/*
 * Runs an interactive iris-scanner check inside a diagnosis screen. The constructor initializes
 * the iris SDK, onCreateDetailView builds the layout and keeps it hidden, and onStart either
 * redraws a saved result or posts start(). start() leads to one of three outcomes: fail() when the
 * feature is off or the screen is landscape, enroll() when no iris is enrolled, or an
 * authenticate() call whose callback later drives success() or fail(). The status field and the
 * isResult/isSuccess/isEnroll flags are shared by every step, and the flags go into the
 * saved-state bundle so a recreated screen shows the same result; onPause, onStop and onDestroy
 * stop a running scan through mAuthCancellationSignal, and onResume restarts the check after a
 * return from settings.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IrisDiagnosis extends DiagnosisBase {
    private String TAG = IrisDiagnosis.class.getSimpleName();

    /**
     * Which screen is current: CHECK while a scan may be running, otherwise one of the three
     * result screens; onPause and onResume branch on it.
     */
    private enum IRIS_STATUS { CHECK, SUCCESS, FAIL, ENROLL }


    private View mDetailView;
    private TextView mTitleText;

    View mIrisPreview;
    SIris mSIris;
    /**
     * Fetched again in every start() and set to null in onStop and onDestroy, so onStart and
     * onResume read null as "stopped since the last attempt".
     */
    SIrisManager mSIrisManager;
    /**
     * Non-null only while an authenticate() call may still be running; every path that cancels it
     * also nulls it, so a second cancel is skipped.
     */
    CancellationSignal mAuthCancellationSignal;

    private LottieAnimationView mLineIcon;
    private View mStatusLayout;
    private View mIrisGuide;
    private View mEnrollGuide;
    private View mSettingButton;
    private View mFailLayout;

    /**
     * Null until the first of start, enroll, success or fail runs; onResume checks for null before
     * comparing.
     */
    private IRIS_STATUS status;

    private AlertDialog mFolderAlertDialog;
    /**
     * Together the three flags encode the last result for the bundle: isResult false means no
     * result yet; otherwise isEnroll true means the enroll screen, and isEnroll false picks
     * success or fail by isSuccess.
     */
    private boolean isResult = false;
    private boolean isSuccess = false;
    private boolean isEnroll = false;


    public IrisDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_iris_button_text), R.drawable.diagnostic_ic_iris);
        eventId = "EPC106";
        mSIris = new SIris();
        // An illegal argument or an unsupported device is only logged, so the object is still
        // constructed either way.
        try {
            mSIris.initialize(context.getApplicationContext());
        } catch (IllegalArgumentException i) {
            SCareLog.d(TAG, "Exception : " + i);
        } catch (SsdkUnsupportedException e) {
            SCareLog.d(TAG, "SIris Service is not supported in the device");
        }
    }

    /**
     * The test is offered only when the iris hardware is detected, the isDexMode check is false,
     * the configuration is portrait (bLandscape holds the portrait test) and, from API 24 on, the
     * activity is not in multi-window mode.
     */
    @Override
    public boolean isSupported() {
        boolean result = false;

        SIrisManager irisManager = SIrisManager.getSIrisManager(_context);
        boolean bHardwareDetected = irisManager != null && irisManager.isHardwareDetected();
        boolean isDeXMode = SecUtilityWrapper.isDexMode(_context);
        boolean bLandscape = _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        boolean isMultiWindowMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isMultiWindowMode = Build.VERSION.SDK_INT >= 24 && ((Activity)_context).isInMultiWindowMode();
            result = bHardwareDetected && !isDeXMode && bLandscape && !isMultiWindowMode;
        }
        else
            result = bHardwareDetected && !isDeXMode && bLandscape;

        return result;
    }

    /**
     * The whole detail view starts INVISIBLE and only start, enroll, success or fail make it
     * visible, so nothing is shown before the first step has chosen a layout.
     */
    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        mDetailView = (ViewGroup)inflater.inflate(R.layout.diagnostic_view_diagnosis_detail_iris, parent, false);
        mDetailView.setVisibility(View.INVISIBLE);

        mTitleText = (TextView)mDetailView.findViewById(R.id.title_text);

        mIrisPreview = mDetailView.findViewById(R.id.FragPreview_view);
        mLineIcon = mDetailView.findViewById(R.id.line_icon);
        mLineIcon.setAnimation(R.raw.interactive_checks_05_iris);
        mLineIcon.setVisibility(View.GONE);

        mStatusLayout = mDetailView.findViewById(R.id.element1);
        mStatusLayout.setVisibility(View.GONE);
        mFailLayout = mDetailView.findViewById(R.id.fail_layout);
        mFailLayout.setVisibility(View.GONE);

        mIrisGuide = mDetailView.findViewById(R.id.iris_guide);
        TextView irisText = mIrisGuide.findViewById(R.id.iris_guide_text);
        String text = String.format(_context.getString(R.string.diagnostic_iris_guide_text1), 25, 35);
        irisText.setText(text);
        mEnrollGuide = mDetailView.findViewById(R.id.enroll_guide);
        mEnrollGuide.setVisibility(View.GONE);

        mSettingButton = mDetailView.findViewById(R.id.diagnostic_go_to_setting);
        // Records the tap in the usage and analytics logs, then opens the biometrics settings,
        // where an iris can be enrolled; onResume restarts the check when the user comes back.
        mSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsabilityLogger.eventLog("SPC8", "EPC167");
                HashMap<String, Object> eventDataSet = new HashMap<String, Object>();
                eventDataSet.put("app.name", "虹膜");
                eventDataSet.put("app.button", "设置");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", eventDataSet);
                DiagnosisUtils.openBiometricsSettings(_context);
            }
        });
        mSettingButton.setVisibility(View.GONE);

        setFailFunctionView(mDetailView.findViewById(R.id.fail_layout));
        initLayout();

        ViewGroup irisAnimLayout = (ViewGroup) mIrisGuide.findViewById(R.id.irisAnimLayout);
        irisAnimLayout.setVisibility(View.VISIBLE);
        List<View> list = new ArrayList<View>();
        // Animates at most the first four children; with fewer children the loop stops at
        // getChildCount, and null children are skipped. Each view is hidden before it is handed to
        // ViUtil.progressAnimation.
        for (int i = 0; i < 4 && i < irisAnimLayout.getChildCount(); i++) {
            View view = irisAnimLayout.getChildAt(i);
            if(view != null) {
                view.setVisibility(View.INVISIBLE);
                list.add(view);
            }
        }
        List<View> animList = new ArrayList<>(list);
        ViUtil.progressAnimation(_handler, animList);

        return mDetailView;

    }

    /**
     * Puts every view back into the scanning layout: preview, title and guide shown, result,
     * enroll and settings views hidden. start, enroll, success and fail call it first and then
     * change only what differs.
     */
    private void initLayout(){
        mIrisPreview.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(_context.getResources().getString(R.string.diagnostic_iris_scanner));
        mLineIcon.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);
        mIrisGuide.setVisibility(View.VISIBLE);
        mEnrollGuide.setVisibility(View.GONE);
        mSettingButton.setVisibility(View.GONE);
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Each flag is read only when its key is present, so a missing key leaves that field at
        // its current value; without a bundle all three are cleared.
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey("isSuccess"))
                isSuccess = savedInstanceState.getBoolean("isSuccess", false);
            if(savedInstanceState.containsKey("isEnroll"))
                isEnroll = savedInstanceState.getBoolean("isEnroll", false);
            if(savedInstanceState.containsKey("isResult"))
                isResult = savedInstanceState.getBoolean("isResult", false);
        }
        else{
            isEnroll = false;
            isSuccess = false;
            isResult = false;
        }

        // A saved result is redrawn instead of scanning again. The enroll screen is redrawn only
        // while mSIrisManager is still set; once onStop has nulled it, control falls through to
        // start(), which re-checks enrollment and reaches enroll() again if there is still none.
        if(isResult) {
            if(!isEnroll) {
                if (isSuccess)
                    success();
                else
                    fail();
                return;
            }
            else if (mSIrisManager != null) {
                enroll();
                return;
            }
        }

        // Posted with a 0 ms delay rather than called, so start() runs on a later handler turn,
        // after onStart has returned.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 0);

    }

    /**
     * Dismisses the folder dialog, cancels a running scan and drops the manager, callback and
     * preview references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mFolderAlertDialog != null && mFolderAlertDialog.isShowing())
            mFolderAlertDialog.dismiss();

        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }

        mSIrisManager = null;
        mAuthenticationCallback = null;
        mIrisPreview = null;
    }

    /**
     * Leaving the screen during a scan counts as a failure: fail() draws the fail screen and
     * cancels the scan, so the user comes back to a result rather than a half-finished check.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (status == IRIS_STATUS.CHECK)
            fail();
    }

    /**
     * Cancels any scan that fail() has not already cancelled and drops the manager; onStart and
     * onResume use the null manager to decide whether to restart.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
        mSIrisManager = null;
    }

    /**
     * Writes the three result flags that onStart reads back under the same keys.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean("isResult", isResult);
        outState.putBoolean("isSuccess", isSuccess);
        outState.putBoolean("isEnroll", isEnroll);
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }


    /**
     * Two restart cases. From the enroll screen the check restarts 300 ms later when an iris is
     * now enrolled or the manager was dropped by onStop. From a success or fail screen it restarts
     * when every enrolled iris has been removed, and start() then leads to enroll().
     */
    @Override
    public void onResume() {
        super.onResume();

        if (status != null &&  status.equals(IRIS_STATUS.ENROLL)) {
            if (mSIrisManager == null || mSIrisManager.hasEnrolledIrises()) {
                // Clears the result flags so that a bundle saved before the new scan finishes does
                // not redraw the enroll screen.
                startCheckViewInitialize();
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start();
                    }
                }, 300);
            }
        }

        if (status != null && (status.equals(IRIS_STATUS.FAIL) || status.equals(IRIS_STATUS.SUCCESS))){
            if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()){
                initLayout();
                start();
            }
        }
    }

    /**
     * Resets the layout, marks the check as running and picks the outcome. The order of checks is:
     * feature off fails at once, missing enrollment goes to enroll(), landscape fails with a
     * toast, and only an enrolled device in portrait starts a scan.
     */
    private void start(){

        initLayout();
        mDetailView.setVisibility(View.VISIBLE);
        mSettingButton.setVisibility(View.GONE);

        // A folder dialog left open by an earlier fail() is closed before the new attempt.
        if(mFolderAlertDialog != null && mFolderAlertDialog.isShowing())
            mFolderAlertDialog.dismiss();
        status = IRIS_STATUS.CHECK;

        mSIrisManager = SIrisManager.getSIrisManager(_context.getApplicationContext());

        // After 2 s the preview is hidden if it is still visible; the null check covers an
        // onDestroy that ran before this fires.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIrisPreview != null && mIrisPreview.getVisibility() == View.VISIBLE)
                    mIrisPreview.setVisibility(View.INVISIBLE);
            }
        }, 2000);

        if (!mSIris.isFeatureEnabled(0)) {
            SCareLog.d(TAG, "Iris hardware is not detected.");
            fail();
        } else if (!mSIrisManager.hasEnrolledIrises()) {
            SCareLog.d(TAG, "There are no enrolled irises.");
            enroll();
        } else {
            // Checked again here because the orientation can change after isSupported ran; in
            // landscape the scan is not started.
            boolean bLandscape = ((Activity)_context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if(bLandscape){
                SMToast.makeText(_context, R.string.diagnostic_iris_not_support_landscape, Toast.LENGTH_SHORT).show();
                fail();
                return;
            }
            // A fresh signal for each attempt; fail(), onStop, onDestroy and the success callback
            // cancel it, and mAuthenticationCallback receives the outcome.
            mAuthCancellationSignal = new CancellationSignal();
            mSIrisManager.authenticate(null, mAuthCancellationSignal, 0/* flags */, mAuthenticationCallback, null, mIrisPreview);
        }
    }

    /**
     * Shows the no-iris-enrolled screen and stores it as a result with isEnroll true, so onStart
     * can redraw it. The title is hidden and then faded in, and the status text, enroll guide,
     * settings button and fail layout are handed together to fadeInWithSlideUp.
     */
    private void enroll() {

        initLayout();
        isResult = true;
        isEnroll = true;
        isSuccess = false;
        status = IRIS_STATUS.ENROLL;

        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.diagnostic_iris_title));
        ViUtil.fadeIn(_handler, mTitleText, 1.0f, 500, 0);

        mIrisPreview.setVisibility(View.GONE);
        mIrisGuide.setVisibility(View.GONE);
        mLineIcon.setVisibility(View.VISIBLE);
        mSettingButton.setVisibility(View.GONE);
        mLineIcon.playAnimation();
        TextView textView = mStatusLayout.findViewById(R.id.iris_status_text);
        textView.setText(BaseApplication.getInstance().getResources().getString(R.string.diagnostic_need_to_confirm));
        textView.setTextColor(_context.getResources().getColor(R.color.tcj));
        List<View> list = new ArrayList<View>();
        list.add(mStatusLayout);
        list.add(mEnrollGuide);
        list.add(mSettingButton);
        list.add(mFailLayout);
        ViUtil.fadeInWithSlideUp(_handler, list, 500, 200);
        mDetailView.setVisibility(View.VISIBLE);

        updateTestResultMessage(R.string.diagnostic_need_to_confirm_btn);
    }

    /**
     * Does nothing when ViewUtils.checkViewLifecycle rejects mDetailView, so a callback that
     * arrives after the view is gone leaves the flags untouched. Otherwise it records a success
     * and fades in only the status layout with the normal text.
     */
    private void success() {

        if(!ViewUtils.checkViewLifecycle(mDetailView))
            return;
        initLayout();
        isResult = true;
        isSuccess = true;
        isEnroll = false;
        status = IRIS_STATUS.SUCCESS;

        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.diagnostic_iris_title));
        ViUtil.fadeIn(_handler, mTitleText, 1.0f, 500, 0);

        mIrisGuide.setVisibility(View.GONE);
        mIrisPreview.setVisibility(View.GONE);
        mLineIcon.setVisibility(View.VISIBLE);
        mLineIcon.playAnimation();
        mSettingButton.setVisibility(View.GONE);

        mEnrollGuide.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);

        TextView textView = mStatusLayout.findViewById(R.id.iris_status_text);
        textView.setText(BaseApplication.getInstance().getResources().getString(R.string.diagnostic_normal));
        textView.setTextColor(_context.getResources().getColor(R.color.tby));

        mDetailView.setVisibility(View.VISIBLE);
        List<View> list1 = new ArrayList<View>();
        list1.add(mStatusLayout);
        ViUtil.fadeInWithSlideUp(_handler, list1, 500, 200);
        mDetailView.setVisibility(View.VISIBLE);

        updateTestResultMessage(R.string.diagnostic_normal);
    }

    /**
     * Uses the same lifecycle guard as success(). Records a failure, fades in the status and fail
     * layouts, cancels any scan still running and, on a folder-type device whose folder is closed,
     * shows the open-the-folder dialog.
     */
    private void fail() {

        if(!ViewUtils.checkViewLifecycle(mDetailView))
            return;
        initLayout();

        status = IRIS_STATUS.FAIL;
        isResult = true;
        isSuccess = false;
        isEnroll = false;

        mIrisPreview.setVisibility(View.GONE);
        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.diagnostic_iris_title));
        ViUtil.fadeIn(_handler, mTitleText, 1.0f, 500, 0);

        mIrisGuide.setVisibility(View.GONE);
        mLineIcon.setVisibility(View.VISIBLE);
        mLineIcon.playAnimation();
        mSettingButton.setVisibility(View.GONE);
        mEnrollGuide.setVisibility(View.GONE);

        TextView textView = mStatusLayout.findViewById(R.id.iris_status_text);
        textView.setText(BaseApplication.getInstance().getResources().getString(R.string.diagnostic_need_to_inspection));
        textView.setTextColor(_context.getResources().getColor(R.color.tcj));
        List<View> list1 = new ArrayList<View>();
        list1.add(mStatusLayout);
        list1.add(mFailLayout);
        ViUtil.fadeInWithSlideUp(_handler, list1, 500, 200);
        mDetailView.setVisibility(View.VISIBLE);

        updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);

        // Cancelling here also covers the onPause path, so onStop later finds the signal already
        // null.
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }

        if (DeviceUtil.hasFolderTypeFeature(_context)
                && !DeviceUtil.isFolderOpened(_context)) {
            // The dialog is built only once; later failures show the same instance again unless it
            // is already showing.
            if (mFolderAlertDialog == null) {
                showFolderAlertDialog();
            } else if (!mFolderAlertDialog.isShowing()) {
                mFolderAlertDialog.show();
            }
        }
    }

    /**
     * Same visibilities as initLayout except that the title text is left unchanged, and it also
     * clears the three result flags.
     */
    private void startCheckViewInitialize() {

        isResult = false;
        isSuccess = false;
        isEnroll = false;
        mIrisPreview.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mLineIcon.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);
        mIrisGuide.setVisibility(View.VISIBLE);
        mEnrollGuide.setVisibility(View.GONE);
        mSettingButton.setVisibility(View.GONE);
    }

    /**
     * Skipped when _context is null. The dialog closes on OK, on back or on a touch outside it;
     * the stored instance is reused by fail() and dismissed by start() and onDestroy.
     */
    private void showFolderAlertDialog() {
        if (_context == null) {
            return;
        }

        mFolderAlertDialog = new AlertDialog.Builder((Activity)_context)
                .setTitle(R.string.diagnostic_iris_diagnosis_can_not_test_iris)
                .setMessage(R.string.diagnostic_iris_diagnosis_open_folder_first)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        mFolderAlertDialog.setCanceledOnTouchOutside(true);
        mFolderAlertDialog.show();
    }

    /**
     * Receives scan outcomes from authenticate(): a failed match, or any error except code 3, goes
     * to fail(); a match goes to success(); help messages and IR images are only logged.
     */
    SIrisManager.AuthenticationCallback mAuthenticationCallback = new SIrisManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationFailed() {
            SCareLog.d(TAG, "onAuthenticationFailed");
            fail();
        }

        @Override
        public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
            SCareLog.d(TAG, "onAuthenticationSucceeded");
            // The preview is hidden and the signal cancelled only while a scan is still tracked;
            // success() runs either way.
            if (mAuthCancellationSignal != null) {
                mIrisPreview.setVisibility(View.GONE);
                mAuthCancellationSignal.cancel();
                mAuthCancellationSignal = null;
            }
            success();
        }

        @Override
        public void onAuthenticationError(int error, CharSequence message) {
            SCareLog.d(TAG, "onAuthenticationError : " + error + ", " + message);
            // Error code 3 is only logged and leaves the current screen as it is.
            if (error != 3) {
                fail();
            }
        }

        @Override
        public void onAuthenticationHelp(int help, CharSequence message) {
            SCareLog.d(TAG, "onAuthenticationHelp : " + help + ", " + message);
        }

        @Override
        public void onIRImage(byte[] image, int orientation, int eyeState) {
            SCareLog.d(TAG, "onIRImage : " + orientation + ", " + eyeState);
        }
    };
}
