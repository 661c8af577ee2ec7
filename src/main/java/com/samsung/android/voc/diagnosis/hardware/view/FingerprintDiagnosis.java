/*
 * Runs a live fingerprint-sensor check on the diagnosis detail screen and shows the result.
 * FingerprintDiagnosis handles the screen lifecycle. It starts and stops the check through its
 * nested FingerprintState, which is also the authentication callback. Each callback and each start
 * goes through FingerprintState.updateState. That method records a STATE constant, lets the
 * constant redraw the bound views, and then reports back to onStateUpdated for the summary
 * message. Only NORMAL and CHECK_REQUIRED, plus their help text, are written to the saved Bundle.
 * Any other state is worked out again from whether fingerprints are enrolled.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Pair;

import com.samsung.android.loyalty.R;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailFingerprintBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class FingerprintDiagnosis extends DiagnosisBase {
    static final String TAG = FingerprintDiagnosis.class.getSimpleName();

    Context mContext;
    FingerprintState mState;
    ViewDiagnosisDetailFingerprintBinding mBinding;

    /**
     * Set once a start has run in onStart, so the onResume that follows does not start a second
     * check. onPause clears it, so resuming after a pause starts the check again.
     */
    AtomicBoolean stateRestored = new AtomicBoolean(false);

    /**
     * Staggered entrance animation: each view starts invisible and fades in, and all but the icon
     * also slide up from 13dp below. For example, the icon fades over 0–500 ms, the detail text
     * over 200–700 ms and the description over 300–800 ms. The settings button runs 433–733 ms and
     * the fail guide 533–833 ms.
     */
    static void startVI(ViewDiagnosisDetailFingerprintBinding binding) {
        View icon = binding.icon;
        View diagnosis = binding.diagnosisDetail;
        View description = binding.diagnosisDescription;
        View  gotoSetting = binding.diagnosisGoToSetting;
        View failGuide = binding.failGuideLayout.failGuideLayout;

        SineInOut33 interpolator = new SineInOut33();
        float gap = Util.dpToPx(13);
        icon.setAlpha(0f);
        icon.animate().alpha(1f).setDuration(500).setInterpolator(interpolator);
        binding.lineIcon.playAnimation();

        diagnosis.setAlpha(0f);
        diagnosis.setTranslationY(gap);
        diagnosis.animate().alpha(1f).translationY(0).setStartDelay(200).setDuration(500).setInterpolator(interpolator);
        description.setAlpha(0f);
        description.setTranslationY(gap);
        description.animate().alpha(1f).translationY(0).setStartDelay(300).setDuration(500).setInterpolator(interpolator);
        gotoSetting.setAlpha(0f);
        gotoSetting.setTranslationY(gap);
        gotoSetting.animate().alpha(1f).translationY(0).setStartDelay(433).setDuration(300).setInterpolator(interpolator);
        failGuide.setAlpha(0f);
        failGuide.setTranslationY(gap);
        failGuide.animate().alpha(1f).translationY(0).setStartDelay(533).setDuration(300).setInterpolator(interpolator);
    }

    public FingerprintDiagnosis(Context ctx) {
        super(ctx, ctx.getString(R.string.MIDS_DR_BODY_FINGERPRINT_SENSOR), R.drawable.vec_diagnosis_category_fingerprint);
        mContext = ctx;
        // The state object keeps a back reference to this diagnosis so each state change can call
        // onStateUpdated.
        mState = new FingerprintState(mContext, this);
        this.eventId = "EPC105";
    }

    @Override
    public boolean isSupported() {
        return FingerprintManagerCompat.from(mContext).isHardwareDetected();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = ViewDiagnosisDetailFingerprintBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        // Must run before any startDiagnosis call. updateState only redraws when a binding is set;
        // without it, only the result message would change.
        mState.setRootView(mBinding);
        mBinding.lineIcon.setAnimation(R.raw.diagnosis_biometrics_finger);
        // The settings button is only made visible in the UNAVAILAVLE state, which is when no
        // fingerprint is enrolled.
        mBinding.diagnosisGoToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsabilityLogger.eventLog("SPC8", "EPC166");
                DiagnosisUtil.openBiometricsSettings(mContext);
            }
        });
        setFailFunctionView(mBinding.failGuideLayout);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet both tests and marks the flag, so only the first onResume after a pause, or a
        // resume without a prior onStart, restarts the check.
        if (!stateRestored.getAndSet(true)) {
            startDiagnosis(null, null);
        }
    }

    @Override
    public void onStart(Bundle restoredArguments) {
        super.onStart(restoredArguments);
        // A restored Bundle without saved keys gives a (null, null) pair, which behaves the same
        // as the fresh-start branch.
        if (restoredArguments != null) {
            Pair<FingerprintState.STATE, String> pair = FingerprintState.restoreState(restoredArguments);
            startDiagnosis(pair.first, pair.second);
            stateRestored.set(true);
        } else {
            startDiagnosis(null, null);
            stateRestored.set(true);
        }
    }

    @Override
    public void onPause() {
        // Clearing the flag before stopping makes the next onResume begin a new authentication.
        stateRestored.set(false);
        stopDiagnosis();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Also cancels here for a stop that is not preceded by onPause; stopAuthenticate does
        // nothing when no session is open.
        stopDiagnosis();
        super.onStop();
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        mState.saveState(outState);
    }

    /**
     * The state is set before authenticating because startAuthenticate only proceeds in READY or
     * CHECK_REQUIRED. A restored NORMAL result therefore shows without listening again, and a null
     * initState becomes READY or UNAVAILAVLE from the enrollment check.
     */
    void startDiagnosis(FingerprintState.STATE initState, String helpString) {
        mState.updateState(initState, helpString);
        mState.startAuthenticate();
        startVI(mBinding);
    }

    /**
     * The null check covers a call made before construction has finished assigning mState.
     */
    void stopDiagnosis() {
        if (mState != null) {
            mState.stopAuthenticate();
        }
    }

    /**
     * Only NORMAL gives the normal message; READY, CHECK_REQUIRED and UNAVAILAVLE all give the
     * "suggested needed" message.
     */
    void onStateUpdated(FingerprintState.STATE newState) {
        switch (newState) {
            case NORMAL:
                updateTestResultMessage(R.string.MIDS_DR_BODY_NORMAL);
                break;
            default:
                updateTestResultMessage(R.string.MIDS_DR_BODY_SUGGESTED_NEEDED);
        }
    }

    /**
     * Holds the current STATE, the authentication cancellation signal and the view binding. It
     * also receives the fingerprint manager's callbacks for the session it opens.
     */
    static class FingerprintState extends FingerprintManagerCompat.AuthenticationCallback {
        /**
         * Set just before the app cancels its own session, so the error callback that the cancel
         * produces is ignored rather than shown as CHECK_REQUIRED.
         */
        boolean mSelfCancel;
        STATE mState = STATE.CHECK_REQUIRED;
        Context mContext;
        FingerprintManagerCompat mFingerManager;
        CancellationSignal mCancelSignal;
        ViewDiagnosisDetailFingerprintBinding mBinding;
        FingerprintDiagnosis mDiagnosis;

        /**
         * Returns (null, null) when no state was saved, so the caller falls back to the default
         * state.
         */
        static Pair<STATE, String> restoreState(Bundle state) {
            if (state.containsKey("FD_state")) {
                int order = state.getInt("FD_state", STATE.CHECK_REQUIRED.ordinal());
                // The saved int is an ordinal, so reordering the STATE constants would change how
                // older saved Bundles are read; a value outside the range throws.
                STATE stateEnum = STATE.values()[order];
                String help = state.getString("FD_help", null);
                return Pair.create(stateEnum, help);
            } else {
                return Pair.create(null, null);
            }
        }

        void saveState(Bundle outBundle) {
            // READY and UNAVAILAVLE are not saved, because on restore getDefaultState recomputes
            // them from enrollment.
            if (mState.needsRestore()) {
                outBundle.putInt("FD_state", mState.ordinal());
                if (!TextUtils.isEmpty(mState.helpString)) {
                    outBundle.putCharSequence("FD_help", mState.helpString);
                }
            }
        }

        void setRootView(ViewDiagnosisDetailFingerprintBinding rootView) {
            mBinding = rootView;
        }

        FingerprintState(Context context, FingerprintDiagnosis diagnosis) {
            mContext = context;
            mFingerManager = FingerprintManagerCompat.from(context);
            mDiagnosis = diagnosis;
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.d(TAG, errString + "" + errMsgId);
            // Errors from a cancel, whether the app asked for it or the system reports the cancel
            // code, leave the state unchanged. Other errors show their message under
            // CHECK_REQUIRED.
            if (mSelfCancel || errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                return;
            }
            updateState(STATE.CHECK_REQUIRED, errString);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, helpString + "" + helpMsgId);
            // Any help prompt, such as a partial or dirty read, moves to CHECK_REQUIRED and shows
            // the prompt text. The session stays open, so a later match can still reach NORMAL.
            updateState(STATE.CHECK_REQUIRED, helpString);
        }

        @Override
        public void onAuthenticationFailed() {
            // A finger that is not recognised still ends in NORMAL. The session is cancelled
            // first, so no further callbacks from it reach updateState.
            stopAuthenticate();
            updateState(STATE.NORMAL, null);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            updateState(STATE.NORMAL, null);
        }

        /**
         * The signal is dropped after cancelling, so repeated calls are harmless and
         * startAuthenticate creates a fresh one.
         */
        void stopAuthenticate() {
            if (mCancelSignal != null) {
                mSelfCancel = true;
                mCancelSignal.cancel();
                mCancelSignal = null;
            }
        }

        void startAuthenticate() {
            // NORMAL and UNAVAILAVLE never open a session. For example, with no enrolled
            // fingerprint, the state is UNAVAILAVLE and the sensor is not used.
            if (mState != STATE.READY && mState != STATE.CHECK_REQUIRED) {
                return;
            }
            mSelfCancel = false;
            mCancelSignal = new CancellationSignal();
            // Passes no crypto object, flags 0 and no handler, with this object as the callback,
            // so results come back through the four overrides above.
            mFingerManager.authenticate(null, 0, mCancelSignal, this, null);
        }

        void updateState(STATE newState, CharSequence helpString) {
            // A null state means "pick the default", as on a fresh start or when nothing was
            // restored.
            if (newState == null) {
                newState = getDefaultState(mContext, mFingerManager);
            }

            mState = newState;
            if (mBinding != null) {
                newState.updateView(mBinding, helpString);
            }
            // The summary message is updated even when no binding is set yet.
            mDiagnosis.onStateUpdated(mState);
        }

        /**
         * Only enrollment is checked; hardware presence is handled by isSupported.
         */
        STATE getDefaultState(Context context, FingerprintManagerCompat manager) {
            if (!manager.hasEnrolledFingerprints()) {
                return STATE.UNAVAILAVLE;
            }
            return STATE.READY;
        }

        /**
         * Each constant carries its status text resource and color resource, and redraws the
         * binding for that state. Every updateView first hides the shared views and then shows its
         * own.
         */
        enum STATE {
            READY(R.string.MIDS_DR_BODY_START_TO_TEST_FINGERPRINT_SENSOR, 2131099986) {
                @Override
                void updateView(ViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.diagnosisDescription.setText(description);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },

            NORMAL(R.string.MIDS_DR_BODY_NORMAL, 2131099986) {
                @Override
                void updateView(ViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    binding.diagnosisDescription.setText(R.string.MIDS_DR_BODY_TRY_THE_FINGERPRINT_SENSOR_AGAIN_IF_IT_DOES_NOT_RECOGNISE_YOUR_FINGERPRINT_THIS_MAY_INDICATE_THAT_THERE_IS_A_FAULT);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    binding.diagnosisDetail.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },

            CHECK_REQUIRED(2131887577, 2131099984) {
                @Override
                void updateView(ViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    binding.diagnosisDescription.setText(helpString);
                    // The description is hidden when no help or error text came with the change,
                    // for example after a restore without saved help.
                    binding.diagnosisDescription.setVisibility(TextUtils.isEmpty(helpString) ? View.GONE : View.VISIBLE);
                    binding.diagnosisDetail.setVisibility(View.VISIBLE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            },

            UNAVAILAVLE(R.string.MIDS_DR_BODY_UNAVAILABLE, 2131099984) {
                @Override
                void updateView(ViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString) {
                    setGoneAllViews(binding);
                    binding.statusText.setText(description);
                    binding.statusText.setTextColor(binding.statusText.getResources().getColor(textColor));
                    binding.diagnosisDescription.setText(R.string.MIDS_DR_BODY_ADD_YOUR_FINGERPRINT_TO_USE_THE_FEATURE);
                    binding.diagnosisDescription.setVisibility(View.VISIBLE);
                    binding.diagnosisGoToSetting.setVisibility(View.VISIBLE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    this.helpString = helpString;
                }
            };

            /**
             * Enum constants are single shared instances, so this last help text is shared by
             * every FingerprintState and is what saveState writes out.
             */
            CharSequence helpString;
            final int description;
            final int textColor;

            /**
             * Resets the four views that states turn on, so a change never leaves a view from the
             * previous state visible; statusText is always overwritten instead.
             */
            static void setGoneAllViews(ViewDiagnosisDetailFingerprintBinding binding) {
                for (View v : new View[]{
                        binding.diagnosisDetail,
                        binding.diagnosisDescription,
                        binding.diagnosisGoToSetting,
                        binding.failGuideLayout.failGuideLayout
                }) {
                    v.setVisibility(View.GONE);
                }
            }

            abstract void updateView(ViewDiagnosisDetailFingerprintBinding binding, CharSequence helpString);

            STATE(int desc, int textColor) {
                description = desc;
                this.textColor = textColor;
            }

            boolean needsRestore() {
                return equals(NORMAL) || equals(CHECK_REQUIRED);
            }
        }
    }
}
