/*
 * Runs an SD card hardware diagnosis screen whose flow is driven by updateState. On a fresh view
 * it enters CHECKING, which calls runCheck to look for a mounted removable storage volume. If it
 * finds one, the passed flag becomes true and the screen goes to RESULT. Otherwise it goes to
 * CONFIRM, where the pass and fail buttons set the outcome. The shared passed flag is read when
 * RESULT is shown, and the finished flag, set on back press, makes updateResult do nothing.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.DebugFlags;
import unnamed.DeviceUtils;
import unnamed.SdcardDiagnosisBinding;

public class SdcardDiagnosis extends DiagnosisBase {
    public boolean finished;
    public SdcardDiagnosisBinding binding;
    public boolean passed = false;
    public ObservableBoolean isChecking = new ObservableBoolean(false);

    public enum CardStatus {
        INSERT,
        REMOVE,
        NOTRAY,
        UNKNOWN
    }

    public enum StateType {
        CHECKING,
        CONFIRM,
        RESULT
    }

    @Override
    public boolean onBackPressed() {
        // When the flag is off this returns true at once and leaves the diagnosis running.
        // Otherwise finished is set first, so that any later updateResult call is ignored, and
        // then the check is stopped and the diagnosis finished.
        if (!DebugFlags.enabled) {
            return true;
        }
        this.finished = true;
        stopChecking();
        finishDiagnosis();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(Bundle resumeBundle) {
        super.onViewCreated(resumeBundle);
        // A stored result is restored straight into RESULT, so the mount check is not run again.
        if (hasResult()) {
            this.passed = isResultPassed();
            updateState(StateType.RESULT);
            return;
        }
        updateState(StateType.CHECKING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
    }

    public SdcardDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_sd_card), R.raw.diagnostics_checking_sd_card, DiagnosisType.SD_CARD);
        this.diagnosisCode = "EDG2";
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // isChecking is true only on tablet or fold devices.
        this.isChecking.set(DeviceUtils.isTabletDevice() || DeviceUtils.isFoldDevice());
        this.binding = SdcardDiagnosisBinding.inflate(LayoutInflater.from(this.context), parent, false);
        setAnimationView(this.binding.animationView);
        attachDescription(this.binding.descriptionLayout, this.binding.contentLayout);
        setMainContainer(this.binding.mainContainer);
        // Reset on each new view so that updateResult is allowed to draw the result again.
        this.finished = false;
        // Both listeners use binding, so they must be set after inflation.
        setFailListener();
        setPassListener();
        return this.binding.getRoot();
    }

    private void onPassClicked(View view) {
        this.passed = true;
        updateState(StateType.RESULT);
    }

    private void onFailClicked(View view) {
        // passed is left as it is; after runCheck reaches CONFIRM it is already false, so this
        // shows a failure.
        updateState(StateType.RESULT);
    }

    @Override
    public boolean isSupported() {
        // readSysFile returns null when the read throws, so the diagnosis counts as supported only
        // where the kernel status node can be opened.
        return readSysFile("/sys/class/sec/sdcard/status") != null;
    }

    public final boolean isCardMounted() {
        // The first removable volume whose state is "mounted" passes the check. Non-removable
        // volumes, or a removable card in any other state, fall through to the node lookup.
        for (StorageVolume sv : ((StorageManager) this.context.getSystemService("storage")).getStorageVolumes()) {
            if (sv.isRemovable() && "mounted".equals(sv.getState())) {
                return true;
            }
        }
        // No mounted removable volume: the kernel node is only read for logging
        String status = readSysFile("/sys/class/sec/sdcard/status");
        if (status == null) {
            Log.d("SdcardDiagnosis", "status is null");
            return false;
        }
        // Node text maps exactly, so "Insert" gives INSERT. Any other text, such as "insert",
        // stays UNKNOWN, and false is returned in every case.
        CardStatus nodeStatus = CardStatus.UNKNOWN;
        if ("Insert".equals(status)) {
            Log.i("SdcardDiagnosis", "cardStatus: " + readSysFile("/sys/class/sec/sddata/sd_data"));
            nodeStatus = CardStatus.INSERT;
        } else if ("Remove".equals(status)) {
            nodeStatus = CardStatus.REMOVE;
        } else if ("Notray".equals(status)) {
            nodeStatus = CardStatus.NOTRAY;
        }
        Log.i("SdcardDiagnosis", "nodeStatus: " + nodeStatus);
        return false;
    }

    public final String readSysFile(String path) {
        try {
            try (FileInputStream fileInputStream = new FileInputStream(path)) {
                // readLine gives the first line without its line terminator, or null for an empty
                // file. The stream is closed by the enclosing try.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8), 1);
                return reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void setPassListener() {
        this.binding.passButton.setOnClickListener(view -> onPassClicked(view));
    }

    public final void setFailListener() {
        this.binding.failButton.setOnClickListener(view -> onFailClicked(view));
    }

    public final void runCheck() {
        // Any running check is stopped before the mount state is read.
        stopChecking();
        boolean isCardMounted = isCardMounted();
        this.passed = isCardMounted;
        if (isCardMounted) {
            updateState(StateType.RESULT);
        } else {
            updateState(StateType.CONFIRM);
        }
    }

    public final void updateState(StateType state) {
        Log.d("SdcardDiagnosis", "updateDetail state: " + state);
        // The binding gets the new state before any work, so CONFIRM only changes what the layout
        // shows.
        this.binding.setState(state);
        switch (state) {
            case CHECKING:
                // runCheck calls back into updateState with RESULT or CONFIRM, so this nests
                // exactly one level deep.
                runCheck();
                return;
            case RESULT:
                updateResult(this.passed);
                return;
            default:
                return;
        }
    }

    public final void updateResult(boolean success) {
        Log.d("SdcardDiagnosis", "updateResult success: " + success);
        if (!this.finished) {
            stopChecking();
            setResultText(success ? R.string.normal : R.string.need_to_inspection_btn);
            // With the flag on, the automatic result layout replaces the success view and the
            // function buttons, and the diagnosis completes at once.
            if (DebugFlags.enabled) {
                attachAutoResult(this.binding.autoResultLayout, this.binding.contentLayout);
                completeDiagnosis();
                return;
            }
            this.binding.setSuccess(success);
            setResultLayout(this.binding.resultLayout);
            ArrayList<DiagnosisFunctionType> functions = new ArrayList<>();
            functions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functions.add(DiagnosisFunctionType.ERROR_REPORTS);
            functions.add(DiagnosisFunctionType.CALL_US);
            setFunctionLayout(this.binding.functionLayout, functions);
            // 8 is View.GONE and 0 is View.VISIBLE, so the FAQ, report and call options appear
            // only after a failure.
            this.binding.functionLayout.getRoot().setVisibility(success ? 8 : 0);
        }
    }
}
