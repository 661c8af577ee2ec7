/*
 * Runs an interactive SD card check by combining removable-volume mount state with text read from
 * sysfs nodes, and shows the outcome in a data-bound detail view. isSupported must run first: it
 * decides support from the status node and sets isSupportReason, which makes check use the
 * reason-based case mapping instead of the simple mount test. onCreateDetailView must create
 * mBinding before onStart calls updateDetail, which either restores a saved result or runs a new
 * check. Control then moves through CHECKING, CONFIRM and RESULT, and the fields _sdcardTestResult
 * and cardCase carry the outcome into rendering and saving. When diagnostics config is enabled,
 * its values replace each device read.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.content.Context;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSdCardBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.StorageUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdcardDiagnosis extends DiagnosisBase {

    private static final String TAG = SdcardDiagnosis.class.getSimpleName();

    DiagnosisViewDiagnosisDetailSdCardBinding mBinding;
    ObservableBoolean isArabic = new ObservableBoolean(false);
    /**
     * Pass flag shown in RESULT; set by check, restored from the saved result, or forced to true
     * by the negative button.
     */
    private boolean _sdcardTestResult = false;

    public enum StateType {
        CHECKING,
        CONFIRM,
        RESULT,
        RESULT_ONE_STOP,
    }

    /**
     * Only ever set to true, in isSupported; when true, check uses checkInternalReason and
     * updateResult shows a case-specific failure text.
     */
    private boolean isSupportReason = false;
    /**
     * Case code saved with the result; "1_1" is also the fallback when the saved detail has none.
     */
    private String cardCase = "1_1";
    /**
     * Stops updateResult from rendering after a back press during a one-stop run; reset each time
     * the detail view is created.
     */
    private boolean backKeyPressed;
    
    public SdcardDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_sd_card),
                R.raw.diagnosis_checking_sd_card,
                DiagnosisType.SD_CARD);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> details = new HashMap<>();
        // Only the case code is persisted; getSavedDetailResult reads it back under the same key.
        details.put(DiagnosisDetailResultType.SD_CARD_CASE_TYPE, cardCase);
        updateDetailResult(details);
    }

    @Override
    public boolean isSupported() {
        // Any non-empty reason text enables the reason path; for example, config value 1 yields
        // "NORMAL" and turns it on.
        String reason = getPathReason();
        if (reason != null && !reason.isEmpty()) {
            isSupportReason = true;
        }

        // Support depends only on the status node yielding a line; a missing, unreadable or empty
        // node makes getStatus return null, so the card is unsupported.
        return getStatus("/sys/class/sec/sdcard/status") != null;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Flag set for Turkish or Arabic device languages, for the layout to bind.
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());
        mBinding = DiagnosisViewDiagnosisDetailSdCardBinding.inflate(LayoutInflater.from(_context), parent, false);
        mBinding.setIsSupportStorage(StorageUtil.isSdCardStorageCheckSupported(_context));
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);
        // Reset here so a back press in an earlier view does not block rendering of a new result.
        backKeyPressed = false;
        setUpPositiveButton();
        setUpNegativeButton();

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // A previous result is restored and shown directly, without reading the device again.
        if (isTested()) {
            _sdcardTestResult = isSavedResultSuccess();
            getSavedDetailResult();
            updateDetail(StateType.RESULT);
        } else {
            updateDetail(StateType.CHECKING);
        }
    }

    private void getSavedDetailResult() {
        // Casts the stored detail value to String; a result saved without a case falls back to
        // "1_1".
        cardCase = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.SD_CARD_CASE_TYPE);
        if(cardCase == null) {
            cardCase = "1_1";
        }
        SCareLog.i(TAG, "diagnosisDetailResultMap cardCase:" + cardCase);
    }

    @Override
    public boolean onBackPressed() {
        // During a one-stop run, back stops the test, hides the animation, shows the skip/stop
        // dialog and returns false; otherwise it returns true.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            backKeyPressed = true;
            onStop();
            animationHelper.hideCheckAnimation();
            showSkipStopDialog();
            return false;
        }
        return true;
    }

    private void updateDetail(StateType state) {
        SCareLog.d(TAG, "updateDetail state: " + state);
        // The state is bound before any branch, so CONFIRM and RESULT_ONE_STOP still switch the
        // layout even though the switch does nothing for them.
        mBinding.setStateType(state);
        switch (state) {
            case CHECKING:
                updateChecking();
                break;
            case RESULT:
                updateResult(_sdcardTestResult);
                break;
            default:
                break;
        }
    }

    private void updateChecking() {
        animationHelper.hideCheckAnimation();
        // The check runs synchronously and its result is kept in the field for updateResult.
        _sdcardTestResult = check();
        // A pass goes straight to RESULT. A failure on the reason path also goes to RESULT, since
        // cardCase picks the message. Any other failure goes to CONFIRM, so the user answers with
        // the positive or negative button.
        if(_sdcardTestResult) {
            updateDetail(StateType.RESULT);
        } else if(isSupportReason) {
            updateDetail(StateType.RESULT);
        } else {
            updateDetail(StateType.CONFIRM);
        }
    }

    private void updateResult(boolean success) {
        SCareLog.d(TAG, "updateResult success: " + success + ", cardCase:" + cardCase);
        // After a back press in one-stop mode nothing is drawn, so the skip dialog stays in
        // control.
        if(backKeyPressed) {
            return;
        }

        animationHelper.hideCheckAnimation();
        mBinding.totalSpace.setText(_context.getString(R.string.diagnosis_sd_card_total_capacity,
                StorageUtil.formatFileSize(_context, StorageUtil.getTotalSpace())));
        mBinding.usedSpace.setText(_context.getString(R.string.diagnosis_sd_card_used_capacity,
                StorageUtil.formatFileSize(_context, StorageUtil.getUsedBytes())));
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        // A one-stop run shows the checked animation and advances to the next test, skipping
        // failure texts, the retry button and support functions.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            mBinding.setStateType(StateType.RESULT_ONE_STOP);
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        } else if (isSupportReason) {
            // The default text matches case "1_2", so "1_1" or an unknown code falls back to it.
            String errorMsg = _context.getString(R.string.diagnosis_sd_card_mount_insert_permwp);
            switch (cardCase) {
                case "1_2":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_mount_insert_permwp);
                    break;
                case "1_3":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_notice_required_description) + "\n" + _context.getString(R.string.diagnosis_sd_card_notice_fail);
                    break;
                case "1_4":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_not_mount_remove_initfail);
                    break;
                case "1_5":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_not_mount_insert_permwp);
                    break;
                case "2_1":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_not_mount_remove);
                    // The no-card cases switch the layout to its no-card form, reuse the failure
                    // text as the description and clear the success notice.
                    mBinding.setIsNocard(true);
                    mBinding.description.setText(_context.getString(R.string.diagnosis_sd_card_not_mount_remove));
                    mBinding.successNotice.setText(null);
                    break;
                case "3_1":
                    errorMsg = _context.getString(R.string.diagnosis_sd_card_not_mount_notray);
                    mBinding.setIsNocard(true);
                    mBinding.description.setText(_context.getString(R.string.diagnosis_sd_card_not_mount_notray));
                    mBinding.successNotice.setText(null);
                    break;
                default:
                    break;
            }
            mBinding.failNotice.setText(errorMsg);
        }
        mBinding.setTestResultSuccess(success);
        showRetryButtonClick(mBinding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        functionTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
        functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        functionTypes.add(DiagnosisFunctionType.CALL_US);
        setResultFunctionView(mBinding.resultFunctionLayout, functionTypes);
        int visible = success ? View.GONE : View.VISIBLE;
        // no card: always offer the support functions
        int finalValue = isSupportReason && ("2_1".equals(cardCase) || "3_1".equals(cardCase)) ? View.VISIBLE : visible;
        mBinding.resultFunctionLayout.getRoot().setVisibility(finalValue);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private boolean check() {
        boolean sdcardMount = getSDCardMount();
        String sdcardStatus = getSDCardStatus();
        SCareLog.i(TAG, "check isMounted:" + sdcardMount + ", status:" + sdcardStatus + ", isSupportReason: " + isSupportReason);
        // The reason path needs the support flag from isSupported; otherwise only the mount flag
        // decides the result.
        return isSupportReason ? checkInternalReason(sdcardMount, sdcardStatus) : checkInternal(sdcardMount, sdcardStatus);
    }

    /**
     * Maps mount flag, status and reason to a case code. Mounted: Insert+NORMAL gives 1_1 and
     * Insert+PERMWP gives 1_2. Not mounted: Insert+NORMAL gives 1_3, Insert+PERMWP gives 1_5,
     * Remove+INITFAIL gives 1_4, NOCARD+Remove gives 2_1 and NOCARD+Notray gives 3_1. Any other
     * combination gives 1_1.
     */
    private boolean checkInternalReason(boolean isMounted, String status) {
        String reason = getSDCardReason();
        SCareLog.i(TAG, "checkInternalReason reason: " + reason);
        // Reset first so a case from an earlier run cannot survive a combination that matches no
        // branch.
        cardCase = "1_1";

        if (isMounted) {
            if ("Insert".equals(status)) {
                if ("NORMAL".equals(reason)) {
                    cardCase = "1_1";
                } else if ("PERMWP".equals(reason)) {
                    cardCase = "1_2";
                }
            }
        } else {
            if ("Insert".equals(status)) {
                if ("NORMAL".equals(reason)) {
                    cardCase = "1_3";
                } else if ("PERMWP".equals(reason)) {
                    cardCase = "1_5";
                }
            } else if ("Remove".equals(status)) {
                if ("INITFAIL".equals(reason)) {
                    cardCase = "1_4";
                }
            }
            // Checked after the status branches, so NOCARD overrides them; for example, status
            // "Remove" with reason "NOCARD" gives "2_1".
            if ("NOCARD".equals(reason)) {
                if ("Remove".equals(status)) {
                    cardCase = "2_1";
                } else if ("Notray".equals(status)) {
                    cardCase = "3_1";
                }
            }
        }
        SCareLog.i(TAG, "checkInternalReason cardCase:" + cardCase);
        // No-card cases count as a pass, so the check itself fails only for 1_2 to 1_5; for
        // example, mounted, "Insert" and "PERMWP" gives "1_2" and false.
        switch (cardCase) {
            case "1_1":
            case "2_1":
            case "3_1":
                return true;
        }
        return false;
    }

    /**
     * Mounted means pass and any unmounted state fails; the status only decides what gets logged,
     * including the extra sd_data read for "Insert".
     */
    private boolean checkInternal(boolean isMounted, String status) {
        if (isMounted) {
            return true;
        }
        if (status == null) {
            SCareLog.d(TAG, "status is null");
            return false;
        }

        NodeStatus nodeStatus;
        if ("Insert".equals(status)) {
            nodeStatus = NodeStatus.INSERT;
            String cardStatus = getStatus("/sys/class/sec/sddata/sd_data");
            SCareLog.i(TAG, "cardStatus: " + cardStatus);
        } else if ("Remove".equals(status)) {
            nodeStatus = NodeStatus.REMOVE;
        } else if ("Notray".equals(status)) {
            nodeStatus = NodeStatus.NOTRAY;
        } else {
            nodeStatus = NodeStatus.UNKNOWN;
        }
        SCareLog.i(TAG, "nodeStatus: " + nodeStatus);

        return false;
    }

    /**
     * Returns the first line of the node decoded as UTF-8; an empty file gives null, and any
     * exception is logged and also gives null.
     */
    private String getStatus(final String node) {
        try (FileInputStream fis = new FileInputStream(node);
             InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(inputStreamReader, 1)) {
            return reader.readLine();
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    private void setUpPositiveButton() {
        // Moves to RESULT with the current flag, which is false when reached from CONFIRM.
        mBinding.positiveButton.setOnClickListener((v) -> {
            updateDetail(StateType.RESULT);
        });
    }

    private void setUpNegativeButton() {
        // Forces a pass before showing RESULT.
        mBinding.negativeButton.setOnClickListener((v) -> {
            _sdcardTestResult = true;
            updateDetail(StateType.RESULT);
        });
    }

    private boolean getSDCardMount() {
        // Config value 1 forces mounted and 2 forces unmounted.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            int mount = DiagnosticsConfig.SD_CARD_MOUNT.getValue(_context);
            if (mount == 1) {
                return true;
            } else if (mount == 2){
                return false;
            }
            // any other value: use the actual device state
        }

        StorageManager storageManager = (StorageManager) _context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        // Any removable volume whose state is "mounted" counts; with none, the result is false.
        for (StorageVolume volume : storageVolumes) {
            if (volume.isRemovable() && "mounted".equals(volume.getState())) {
                return true;
            }
        }
        return false;
    }

    private String getSDCardStatus() {
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            // Config values 1 to 3 map to the three status strings that the check methods compare
            // against.
            int status = DiagnosticsConfig.SD_CARD_STATUS.getValue(_context);
            if (status == 1) {
                return "Insert";
            } else if (status == 2) {
                return "Remove";
            } else if (status == 3) {
                return "Notray";
            }
            // any other value: use the actual device state
        }

        return getStatus("/sys/class/sec/sdcard/status");
    }

    private String getSDCardReason() {
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            // Config values 1 to 4 map to INITFAIL, NORMAL, PERMWP and NOCARD, the reasons
            // compared in checkInternalReason.
            int reason = DiagnosticsConfig.SD_CARD_REASON.getValue(_context);
            if (reason == 1) {
                return "INITFAIL";
            } else if (reason == 2) {
                return "NORMAL";
            } else if (reason == 3) {
                return "PERMWP";
            } else if (reason == 4) {
                return "NOCARD";
            }
            // any other value: use the actual device state
        }

        // Reads the same node as getPathReason, so support for the reason path and the reason
        // value come from one source.
        return getStatus("/sys/class/sec/sdinfo/reason");
    }

    private String getPathReason() {
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            // Config value 1 forces the reason path on, and 2 returns null to force it off.
            int reason = DiagnosticsConfig.SD_CARD_SUPPORT_REASON.getValue(_context);
            if (reason == 1) {
                return "NORMAL";
            } else if (reason == 2) {
                return null;
            }
            // any other value: use the actual device state
        }

        return getStatus("/sys/class/sec/sdinfo/reason");
    }

    /**
     * Used only to label the log line in checkInternal.
     */
    private enum NodeStatus {
        INSERT,
        REMOVE,
        NOTRAY,
        UNKNOWN,
    }
}
