/*
 * Runs a fingerprint sensor check by starting a fingerprint authentication and turning the system
 * callbacks into one of four states, each of which lays out the detail view. FingerprintDiagnosis
 * follows the lifecycle: it starts the check in onStart or onResume and cancels it in onPause and
 * onStop. The nested FingerprintState is both the authentication callback and the holder of the
 * current state. Every state change goes through updateState, which redraws the bound view if one
 * exists and reports back to onStateUpdated for the result message. NORMAL and CHECK_REQUIRED
 * results, with any help text, are saved in the instance state bundle and restored on the next
 * start.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Pair;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailFingerprintBinding;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FingerprintDiagnosis extends DiagnosisBase {
    final static String TAG = FingerprintDiagnosis.class.getSimpleName();
    /**
     * Guards against starting twice. onStart sets the flag, so the onResume that follows skips its
     * start; onPause clears it, so a later onResume without onStart starts again.
     */
    AtomicBoolean stateRestored = new AtomicBoolean(false);

    Context mContext;
    FingerprintState mState;
    DiagnosticViewDiagnosisDetailFingerprintBinding mBinding;

    public FingerprintDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_fingerprint), R.drawable.diagnostic_ic_fingerprints);
        mContext = context;
        mState = new FingerprintState(mContext, this);
        eventId = "EPC105";
    }

    @Override
    public boolean isSupported() {
        return FingerprintManagerCompat.from(mContext).isHardwareDetected();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // The binding is handed to the state before anything else, so later state changes redraw
        // this view.
        mBinding = DiagnosticViewDiagnosisDetailFingerprintBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        mState.setRootView(mBinding);
        mBinding.lineIcon.setAnimation(R.raw.interactive_checks_04_fingerprint);

        mBinding.diagnosisGoToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsabilityLogger.eventLog("SPC8", "EPC166");
                DiagnosisUtils.openBiometricsSettings(mContext);
            }
        });

        setFailFunctionView(mBinding.failGuideLayout);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet tests and sets the flag in one step.
        if (!stateRestored.getAndSet(true) ) {
            startDiagnosis(null, null);
        }
    }

    @Override
    public void onStart(Bundle savedInstantState) {
        super.onStart(savedInstantState);
        // With a bundle, the saved state and help text are reapplied. restoreState gives a pair of
        // nulls when nothing was saved, which falls back to the default state just as a fresh
        // start does.
        if (savedInstantState != null) {
            Pair<FingerprintState.STATE, String> state = FingerprintState.restoreState(savedInstantState);
            startDiagnosis(state.first, state.second);
            stateRestored.set(true);
        } else {
            startDiagnosis(null, null);
            stateRestored.set(true);
        }
    }

    @Override
    public void onPause() {
        // Clearing the flag lets the next onResume restart authentication.
        stateRestored.set(false);
        stopDiagnosis();
        super.onPause();
    }

    @Override
    public void onStop() {
        // stopAuthenticate has no effect once the signal is gone, so stopping again after onPause
        // does nothing.
        stopDiagnosis();
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        mState.saveState(outState);
    }

    /**
     * The state is set first because startAuthenticate only runs in READY or CHECK_REQUIRED. A
     * null state becomes READY or UNAVAILAVLE, depending on whether fingerprints are enrolled. The
     * entrance animation then plays on the current binding.
     */
    void startDiagnosis(FingerprintState.STATE state, String msg) {
        mState.updateState(state, msg);
        mState.startAuthenticate();
        startVI(mBinding);
    }

    void stopDiagnosis() {
        if (mState != null) {
            mState.stopAuthenticate();
        }
    }

    /**
     * Only NORMAL maps to the normal result text; READY, CHECK_REQUIRED and UNAVAILAVLE all map to
     * the inspection text.
     */
    void onStateUpdated(FingerprintState.STATE state) {
        int resId;
        switch (state) {
            case NORMAL:
                resId = R.string.diagnostic_normal;
                break;
            default:
                resId = R.string.diagnostic_need_to_inspection_btn;
                break;

        }
        updateTestResultMessage(resId);
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    /**
     * Staggered entrance: each view starts transparent and, except the icon, 13dp lower, then
     * fades in and slides up with the same interpolator. The icon starts at once and runs 500 ms;
     * detail, description, settings button and fail guide follow after 200, 300, 433 and 533 ms,
     * so the last one ends at 533 + 300 = 833 ms.
     */
    static void startVI(DiagnosticViewDiagnosisDetailFingerprintBinding rootView) {
        View diagnosisIcon = rootView.icon;
        View diagnosisDetail = rootView.diagnosisDetail;
        View diagnosisDescription = rootView.diagnosisDescription;
        View diagnosisGoToSetting = rootView.diagnosisGoToSetting;
        View diagnosisFail = rootView.failGuideLayout.failGuideLayout;
        SineInOut33 sineInOut33 = new SineInOut33();
        float offset = DeviceUtils.dpToPx(13);

        diagnosisIcon.setAlpha(0f);
        diagnosisIcon.animate().alpha(1.0f).setDuration(500).setInterpolator(sineInOut33);
        rootView.lineIcon.playAnimation();
        diagnosisDetail.setAlpha(0f);
        diagnosisDetail.setTranslationY(offset);
        diagnosisDetail.animate().alpha(1.0f).translationY(0).setStartDelay(200).setDuration(500).setInterpolator(sineInOut33);
        diagnosisDescription.setAlpha(0f);
        diagnosisDescription.setTranslationY(offset);
        diagnosisDescription.animate().alpha(1.0f).translationY(0).setStartDelay(300).setDuration(500).setInterpolator(sineInOut33);
        diagnosisGoToSetting.setAlpha(0f);
        diagnosisGoToSetting.setTranslationY(offset);
        diagnosisGoToSetting.animate().alpha(1.0f).translationY(0).setStartDelay(433).setDuration(300).setInterpolator(sineInOut33);
        diagnosisFail.setAlpha(0f);
        diagnosisFail.setTranslationY(offset);
        diagnosisFail.animate().alpha(1.0f).translationY(0).setStartDelay(533).setDuration(300).setInterpolator(sineInOut33);
    }

    /**
     * Authentication listener that also owns the check's current state, cancel signal and view
     * binding.
     */
    static class FingerprintState extends FingerprintManagerCompat.AuthenticationCallback {
        static final String KEY_STATE = "FD_state";
        static final String KEY_HELPSTRING = "FD_help";
        /**
         * Each constant holds a description string and a text color. Its updateView first hides
         * the optional views, then shows only its own.
         */
        enum STATE {
            READY(R.string.diagnostic_fingerprint_ready, R.color.diagnostic_state_good) {
                @Override
                void updateView(DiagnosticViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.diagnosisDescription.setText(description);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },
            NORMAL(R.string.diagnostic_normal, R.color.diagnostic_state_good) {
                @Override
                void updateView(DiagnosticViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    binding.diagnosisDescription.setText(R.string.diagnostic_fingerprint_normal_status_desc);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    binding.diagnosisDetail.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },
            CHECK_REQUIRED(R.string.diagnostic_need_to_inspection, R.color.diagnostic_state_bad) {
                @Override
                void updateView(DiagnosticViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    // The help or error text becomes the description, which is hidden when empty
                    // or null.
                    binding.diagnosisDescription.setText(helpString);
                    binding.diagnosisDescription.setVisibility(TextUtils.isEmpty(helpString) ? View.GONE : View.VISIBLE);
                    binding.diagnosisDetail.setVisibility(View.VISIBLE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },
            UNAVAILAVLE(R.string.diagnostic_need_to_confirm, R.color.diagnostic_state_bad) {
                @Override
                void updateView(DiagnosticViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    // Unlike the other states, this one shows the button that opens the biometrics
                    // settings.
                    binding.diagnosisDescription.setText(R.string.diagnostic_fingerprint_setting_description);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    binding.diagnosisGoToSetting.setVisibility(View.VISIBLE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            };
            final int description;
            final int textColor;
            /**
             * Written by every updateView. An enum constant is a single shared object, so this
             * value is shared by every FingerprintState that reaches the state, and saveState
             * reads it back from here.
             */
            CharSequence helpString;

            STATE(int desc, int color) {
                description = desc;
                textColor = color;
            }

            /**
             * Hides the four optional views; statusText and the icons are not in this list and
             * stay as they are.
             */
            static void setGoneAllViews(DiagnosticViewDiagnosisDetailFingerprintBinding binding) {
                View[] views = new View[] {
                        binding.diagnosisDetail,
                        binding.diagnosisDescription,
                        binding.diagnosisGoToSetting,
                        binding.failGuideLayout.failGuideLayout,
                };
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            }

            abstract void updateView(DiagnosticViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString);

            /**
             * Only a finished result is saved; READY and UNAVAILAVLE are worked out again from the
             * device on restore.
             */
            boolean needsRestore() {
                return equals(NORMAL) || equals(CHECK_REQUIRED);
            }
        };

        /**
         * CHECK_REQUIRED until the first updateState replaces it.
         */
        STATE mState = STATE.CHECK_REQUIRED;
        Context mContext;
        FingerprintManagerCompat mFingerManager;
        DiagnosticViewDiagnosisDetailFingerprintBinding mBinding;
        CancellationSignal mCancelSignal;
        /**
         * Set just before this object cancels its own signal, so the error callback caused by that
         * cancel is ignored.
         */
        boolean mSelfCancel;
        FingerprintDiagnosis mDiagnosis;

        FingerprintState(Context context, FingerprintDiagnosis diagnosis) {
            mContext = context;
            mFingerManager = FingerprintManagerCompat.from(mContext);
            mDiagnosis = diagnosis;
        }

        static Pair<STATE, String> restoreState(Bundle b) {
            if (b.containsKey(KEY_STATE)) {
                // The ordinal is stored, so reordering the constants changes what a saved bundle
                // maps to, and an out-of-range value throws.
                int code = b.getInt(KEY_STATE, STATE.CHECK_REQUIRED.ordinal());
                return Pair.create(STATE.values()[code],
                        b.getString(KEY_HELPSTRING, null));
            }
            return Pair.create(null, null);
        }

        void saveState(Bundle b) {
            // Nothing is written for READY or UNAVAILAVLE, so restoreState then returns a pair of
            // nulls. Help text is stored only when it is non-empty.
            if (mState.needsRestore()) {
                b.putInt(KEY_STATE, mState.ordinal());
                if (!TextUtils.isEmpty(mState.helpString)) {
                    b.putCharSequence(KEY_HELPSTRING, mState.helpString);
                }
            }
        }

        void setRootView(DiagnosticViewDiagnosisDetailFingerprintBinding binding) {
            mBinding = binding;
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            SCareLog.d(TAG, errString + "" + errMsgId);
            // Errors from this object's own cancel, or reported as canceled, leave the state
            // alone; any other error marks the sensor for inspection and shows the error text.
            if (!mSelfCancel && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                updateState(STATE.CHECK_REQUIRED, errString);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            SCareLog.d(TAG, helpString + "" + helpMsgId);
            // Every help message marks the check as needing inspection and shows the message;
            // authentication is not cancelled here.
            updateState(STATE.CHECK_REQUIRED, helpString);
        }

        @Override
        public void onAuthenticationFailed() {
            // A finger that was read but not matched still counts as a working sensor, so
            // authentication is cancelled and the state becomes NORMAL.
            stopAuthenticate();
            updateState(STATE.NORMAL, null);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // A matched finger also ends as NORMAL.
            updateState(STATE.NORMAL, null);
        }

        boolean isSupported() {
            return mFingerManager.isHardwareDetected();
        }

        /**
         * Runs only while a signal exists, so repeated calls do nothing. The flag is set before
         * cancel so the resulting error callback is ignored.
         */
        void stopAuthenticate() {
            if (mCancelSignal != null) {
                mSelfCancel = true;
                mCancelSignal.cancel();
                mCancelSignal = null;
            }
        }

        /**
         * No authentication starts in NORMAL or UNAVAILAVLE. A restored NORMAL result therefore
         * stays as it is, and a device without enrolled fingerprints is not asked to authenticate.
         * The request passes no crypto object and no handler.
         */
        void startAuthenticate() {
            if (mState == STATE.READY ||
                    mState == STATE.CHECK_REQUIRED) {
                mSelfCancel = false;
                mCancelSignal = new CancellationSignal();
                mFingerManager.authenticate(null, 0, mCancelSignal, this, null);
            }
        }

        void updateState(STATE state, CharSequence helpMsg) {
            // A null state is replaced by the device default. The view is redrawn only once a
            // binding exists, but the diagnosis is told in either case.
            mState = (state != null) ? state : getDefaultState(mContext, mFingerManager);
            if (mBinding != null) {
                mState.updateView(mBinding, helpMsg);
            }
            mDiagnosis.onStateUpdated(mState);
        }

        STATE getDefaultState(Context context, FingerprintManagerCompat fingerprintManager) {
            // No enrolled fingerprints gives UNAVAILAVLE, whose view offers the settings button;
            // otherwise the check is READY.
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return STATE.UNAVAILAVLE;
            }
            return STATE.READY;
        }
    }

}
