/*
 * Runs an on-screen iris-scanner check and shows one of three results: success, fail, or a prompt
 * to enroll an iris. onCreateDetailView builds the views, then onStart either redraws a saved
 * result or posts start(). start() either picks a result at once or begins SIrisManager
 * authentication, and mAuthenticationCallback finishes it with success() or fail(). The result
 * flags are saved through onSaveInstanceStateDetail, while status drives the rechecks in onPause
 * and onResume. The authentication CancellationSignal is cancelled by fail(), by a successful
 * callback, and in onStop and onDestroy.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.loyalty.R;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;

public class IrisDiagnosis extends DiagnosisBase {
    private String TAG = IrisDiagnosis.class.getSimpleName();
    private LottieAnimationView mLineIcon;
    private TextView mTitleText;
    private View mDetailView;

    private View mIrisGuide;
    private View mEnrollGuide;
    private View mFailLayout;
    private View mStatusLayout;
    private View mSettingButton;

    /**
     * Created and initialized once in the constructor, even when initialization threw; start()
     * queries it on every run.
     */
    SIris mSIris;
    /**
     * Fetched again on each start() and cleared in onStop and onDestroy, so onResume's rechecks do
     * nothing after the screen has been stopped.
     */
    SIrisManager mSIrisManager;
    View mIrisPreview;

    /**
     * Non-null only while an authenticate call is pending; every path that cancels it also nulls
     * it so it is never cancelled twice.
     */
    CancellationSignal mAuthCancellationSignal;

    /**
     * enroll(), success() and fail() each set these three flags together, so at most one of
     * isSuccess and isEnroll is true whenever isResult is true.
     */
    private boolean isResult = false;
    private boolean isSuccess = false;
    private boolean isEnroll = false;
    /**
     * Stays null until the first start() or result call, which is why onResume checks it for null
     * before comparing.
     */
    private IRIS_STATUS status;

    private enum IRIS_STATUS {
        CHECK,
        SUCCESS,
        FAIL,
        ENROLL,
    }

    public IrisDiagnosis(Context context) {
        super(context, context.getString(R.string.iris_diagnosis), R.drawable.b2b_diagnosis_iris);
        this.eventId = "EPC106";
        mSIris = new SIris();
        // Unsupported devices and bad arguments are only logged, so construction always completes
        // and the check can still run to a fail result.
        try {
            mSIris.initialize(context.getApplicationContext());
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Exception : " + e);
        } catch (SsdkUnsupportedException e) {
            Log.d(TAG, "SIris Service is not supported in the device");
        }
    }

    @Override
    public boolean isSupported() {
        SIrisManager irisManager = SIrisManager.getSIrisManager(this._context);
        boolean isHardwareDetected = (irisManager != null && irisManager.isHardwareDetected());
        boolean isDexMode = SecUtilityWrapper.isDexMode(this._context);
        boolean isPortrait = this._context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The Activity cast only runs on API 24 and above because of the short-circuit, but there
        // it requires _context to be an Activity.
        boolean isMultiWindowMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) this._context).isInMultiWindowMode();
        // All four conditions must hold: hardware present, not in DeX, portrait, and not
        // multi-window.
        return isHardwareDetected && !isDexMode && isPortrait && !isMultiWindowMode;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this._context);
        mDetailView = inflater.inflate(R.layout.iris_diagnosis_detail, parent, false);
        mDetailView.setVisibility(View.INVISIBLE);

        mTitleText = (TextView) mDetailView.findViewById(R.id.title_text);
        mIrisPreview = mDetailView.findViewById(R.id.iris_preview);

        mLineIcon = (LottieAnimationView) mDetailView.findViewById(R.id.lp_hw_diagnosis_line_icon);
        mLineIcon.setAnimation(R.raw.lp_b2b_diagnosis_line_animation);
        mLineIcon.setVisibility(View.GONE);

        mStatusLayout = mDetailView.findViewById(R.id.status_layout);
        mStatusLayout.setVisibility(View.GONE);

        mFailLayout = mDetailView.findViewById(R.id.diagnosis_fail_function_layout);
        mFailLayout.setVisibility(View.GONE);

        mIrisGuide = mDetailView.findViewById(R.id.iris_guide);
        TextView irisEnrollGuideDesc = mIrisGuide.findViewById(R.id.iris_enroll_guide_desc);
        // The two numbers 25 and 35 are filled into the guide text's format placeholders in that
        // order.
        String irisDesc = String.format(this._context.getString(R.string.iris_desc), 25, 35);
        irisEnrollGuideDesc.setText(irisDesc);

        mEnrollGuide = mDetailView.findViewById(R.id.iris_enroll_guide);
        mEnrollGuide.setVisibility(View.GONE);

        mSettingButton = mDetailView.findViewById(R.id.button_go_setting);
        mSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC167");
                DiagnosisUtil.openBiometricsSettings(_context);
            }
        });
        mSettingButton.setVisibility(View.GONE);

        // The same fail layout found above is handed to the base class as its fail-function view.
        setFailFunctionView(mDetailView.findViewById(R.id.diagnosis_fail_function_layout));
        // Puts the views into their checking state before the guide items are collected for
        // animation.
        initLayout();

        ViewGroup irisComponentContainer = mIrisGuide.findViewById(R.id.iris_guide_container);
        irisComponentContainer.setVisibility(View.VISIBLE);

        List<View> irisComponentList = new ArrayList<>();
        // Takes at most the first four children of the container, fewer if it has fewer, hides
        // each, and passes them to processAnimation in child order.
        for (int i = 0; i < 4; i++) {
            if (i >= irisComponentContainer.getChildCount())
                break;

            View command = irisComponentContainer.getChildAt(i);
            if (command != null) {
                command.setVisibility(View.INVISIBLE);
                irisComponentList.add(command);
            }
        }
        processAnimation(_handler, irisComponentList);

        return mDetailView;
    }

    /**
     * Baseline checking state: preview, description title and guide are shown, and every result
     * view is hidden. Each result method calls this first, so results never stack on each other.
     */
    private void initLayout() {
        mIrisPreview.setVisibility(View.VISIBLE);

        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(_context.getResources().getString(R.string.iris_diagnosis_desc));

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

        // A flag is only overwritten when its key is present; a missing key keeps the field's
        // current value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isSuccess"))
                isSuccess = savedInstanceState.getBoolean("isSuccess", false);

            if (savedInstanceState.containsKey("isEnroll"))
                isEnroll = savedInstanceState.getBoolean("isEnroll", false);

            if (savedInstanceState.containsKey("isResult"))
                isResult = savedInstanceState.getBoolean("isResult", false);
        } else {
            isEnroll = false;
            isSuccess = false;
            isResult = false;
        }

        // Restored results take precedence enroll, then success, then fail, so no new
        // authentication is started after recreation.
        if (isResult) {
            if (isEnroll) {
                enroll();
            } else if (isSuccess) {
                success();
            } else {
                fail();
            }
        } else {
            // A zero delay still defers start() to a later message on the handler, so it runs
            // after onStart and the rest of the current lifecycle step have returned.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
        // The callback and preview are dropped too; the delayed preview-hiding Runnable checks
        // mIrisPreview for null for this reason.
        mSIrisManager = null;
        mAuthenticationCallback = null;
        mIrisPreview = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while a scan is pending counts as a failure, and fail() also cancels
        // that scan.
        if (this.status == IRIS_STATUS.CHECK)
            fail();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
        mSIrisManager = null;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean("isResult", this.isResult);
        outState.putBoolean("isSuccess", this.isSuccess);
        outState.putBoolean("isEnroll", this.isEnroll);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the user went to settings from the enroll prompt and now has an enrolled iris, the
        // check reruns from the start.
        if (this.status != null && this.status.equals(IRIS_STATUS.ENROLL)) {
            if (mSIrisManager != null && mSIrisManager.hasEnrolledIrises()) {
                initLayout();
                start();
            }
        }

        // The reverse case: after a result, if the enrolled irises were removed, rerun so the
        // enroll prompt appears.
        if (this.status != null && (this.status.equals(IRIS_STATUS.FAIL) || this.status.equals(IRIS_STATUS.SUCCESS))) {
            if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {
                initLayout();
                start();
            }
        }
    }

    /**
     * Decides in a fixed order: feature not enabled gives fail; a manager reporting no enrolled
     * irises gives enroll; landscape gives fail; otherwise a scan starts. If the manager is null,
     * no branch produces a result and status stays CHECK until onPause turns it into a fail.
     */
    private void start() {
        initLayout();
        mDetailView.setVisibility(View.VISIBLE);

        mSettingButton.setVisibility(View.GONE);

        // Set before any branch below, so a synchronous enroll() or fail() overwrites it and only
        // a pending scan leaves it at CHECK.
        status = IRIS_STATUS.CHECK;

        mSIrisManager = SIrisManager.getSIrisManager(_context.getApplicationContext());

        // Hide the preview two seconds after the check starts
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIrisPreview != null && mIrisPreview.getVisibility() == View.VISIBLE) {
                    mIrisPreview.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);

        if (!mSIris.isFeatureEnabled(0)) {
            Log.d(TAG, "Iris hardware is not detected.");
            fail();
        } else if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {
            Log.d(TAG, "There are no enrolled irises.");
            enroll();
        } else if (((Activity) _context).getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {

            fail();
        } else {
            if (mSIrisManager != null) {
                // A fresh signal per scan lets fail(), onStop, onDestroy and the success callback
                // stop this exact request.
                mAuthCancellationSignal = new CancellationSignal();
                mSIrisManager.authenticate(null, mAuthCancellationSignal,
                        0, mAuthenticationCallback, null, mIrisPreview);
            }
        }
    }

    /**
     * Shows the missing-enrollment result: the same status text and colour as fail(), plus the
     * settings button and enroll guide.
     */
    private void enroll() {
        initLayout();

        this.isResult = true;
        this.isEnroll = true;
        this.isSuccess = false;

        this.status = IRIS_STATUS.ENROLL;

        // The title is hidden before the fade-in call so it can be brought back in with the new
        // result text.
        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.iris_diagnosis_result_desc));
        ViUtil.fadeIn(_handler, mTitleText, 1f, 500, 0);

        mIrisPreview.setVisibility(View.GONE);

        mIrisGuide.setVisibility(View.GONE);

        mLineIcon.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout; the button is part of
        // the fade list below.
        mSettingButton.setVisibility(View.INVISIBLE);
        mLineIcon.playAnimation();

        TextView resultTextView = mStatusLayout.findViewById(R.id.status_desc);
        resultTextView.setText(CommonData.getInstance().getAppContext().getResources().getString(R.string.no_iris_description));
        resultTextView.setTextColor(this._context.getResources().getColor(R.color.tcj));

        // Four views slide in together here, against one in success() and two in fail(), using the
        // same 500 and 200 arguments.
        ArrayList<View> statusViewList = new ArrayList<>();
        statusViewList.add(mStatusLayout);
        statusViewList.add(mSettingButton);
        statusViewList.add(mEnrollGuide);
        statusViewList.add(mFailLayout);

        ViUtil.fadeInWithSlideUp(_handler, statusViewList, 500, 200);

        mDetailView.setVisibility(View.VISIBLE);

        updateTestResultMessage(R.string.no_iris_title);
    }

    /**
     * Only the status line fades in, with the colour from R.color.tby, so no fail or settings
     * controls appear.
     */
    private void success() {
        initLayout();

        this.isResult = true;
        this.isSuccess = true;
        this.isEnroll = false;

        this.status = IRIS_STATUS.SUCCESS;

        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.iris_diagnosis_result_desc));
        ViUtil.fadeIn(_handler, mTitleText, 1f, 500, 0);

        mIrisGuide.setVisibility(View.GONE);
        mIrisPreview.setVisibility(View.GONE);

        mLineIcon.setVisibility(View.VISIBLE);
        mLineIcon.playAnimation();

        TextView resultTextView = mStatusLayout.findViewById(R.id.status_desc);
        resultTextView.setText(CommonData.getInstance().getAppContext().getResources().getString(R.string.success));
        resultTextView.setTextColor(this._context.getResources().getColor(R.color.tby));

        mDetailView.setVisibility(View.VISIBLE);

        ArrayList<View> statusViewList = new ArrayList<>();
        statusViewList.add(mStatusLayout);
        ViUtil.fadeInWithSlideUp(_handler, statusViewList, 500, 200);

        updateTestResultMessage(R.string.success);
    }

    /**
     * Also reached from onPause and from the authentication callbacks, so it resets the layout
     * itself before drawing the result.
     */
    private void fail() {
        initLayout();

        this.status = IRIS_STATUS.FAIL;

        this.isResult = true;
        this.isSuccess = false;
        this.isEnroll = false;

        mIrisPreview.setVisibility(View.GONE);

        mTitleText.setVisibility(View.GONE);
        mTitleText.setText(_context.getResources().getString(R.string.iris_diagnosis_result_desc));
        ViUtil.fadeIn(_handler, mTitleText, 1f, 500, 0);

        mIrisGuide.setVisibility(View.GONE);

        mLineIcon.setVisibility(View.VISIBLE);
        mLineIcon.playAnimation();

        TextView resultTextView = mStatusLayout.findViewById(R.id.status_desc);
        resultTextView.setText(CommonData.getInstance().getAppContext().getResources().getString(R.string.no_iris_description));
        resultTextView.setTextColor(this._context.getResources().getColor(R.color.tcj));

        ArrayList<View> statusViewList = new ArrayList<>();
        statusViewList.add(mStatusLayout);
        statusViewList.add(mFailLayout);
        ViUtil.fadeInWithSlideUp(_handler, statusViewList, 500, 200);

        mDetailView.setVisibility(View.VISIBLE);

        updateTestResultMessage(R.string.no_iris_title);

        // Cancelling last stops any pending scan once the failure has been drawn, whichever path
        // led here.
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    SIrisManager.AuthenticationCallback mAuthenticationCallback
            = new SIrisManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed");
            fail();
        }

        @Override
        public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded");

            // Stop the authentication and hide the preview once it succeeded
            if (mAuthCancellationSignal != null) {
                mIrisPreview.setVisibility(View.GONE);
                mAuthCancellationSignal.cancel();
                mAuthCancellationSignal = null;
            }

            success();
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError : " + errorCode + ", " + errString);

            // Every error code except 3 fails the test; code 3 leaves the current state unchanged.
            if (errorCode != 3)
                fail();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp : " + helpCode + ", " + helpString);
        }

        @Override
        public void onIRImage(byte[] irImage, int width, int height) {
            Log.d(TAG, "onIRImage : " + width + ", " + height);
        }
    };
}
