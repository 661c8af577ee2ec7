/*
 * Drives the OS beta withdrawal flow. Six agreement checkboxes feed boolean fields through
 * setters, and each setter recomputes canProceed. requestWithdraw packs the agreements into a bit
 * mask and sends it with the project id taken from loadArguments. Progress is published on the
 * status BehaviorProcessor as READY, then LOADING, then SUCCESS or FAILURE, and confirmed holds a
 * separate flag the screen toggles. All three processors start with a value, so a new subscriber
 * immediately receives the current state.
 */
package com.samsung.android.voc.osbeta.vm;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.libnetwork.network.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType;

import io.reactivex.processors.BehaviorProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.OsBetaRepository;

public class OsBetaWithdrawalViewModel extends ViewModel {
    public enum Status {
        READY,
        LOADING,
        SUCCESS,
        FAILURE
    }

    public final ApiManager apiClient;
    public final OsBetaRepository withdrawalRepository;

    public int projectId = 0;
    public final BehaviorProcessor status = BehaviorProcessor.createDefault(Status.READY);
    public final BehaviorProcessor canProceed = BehaviorProcessor.createDefault(false);
    public final BehaviorProcessor confirmed = BehaviorProcessor.createDefault(false);

    public boolean agreeNotice;
    public boolean agreeCancel;
    public boolean agreeAccountDeletion;
    public boolean agreeDataDeletion;
    public boolean agreeServiceTerms;
    public boolean agreeFinal;

    public OsBetaWithdrawalViewModel(ApiManager apiClient, OsBetaRepository withdrawalRepository) {
        this.apiClient = apiClient;
        this.withdrawalRepository = withdrawalRepository;
    }

    public BehaviorProcessor getStatus() {
        return status;
    }

    public BehaviorProcessor getCanProceed() {
        return canProceed;
    }

    public BehaviorProcessor getConfirmed() {
        return confirmed;
    }

    /**
     * Each agreement owns one bit, giving a value from 0 to 63; for example, account deletion and
     * notice both set gives 1 + 8 = 9.
     */
    public final int getFlagBits() {
        int flag = 0;

        if (agreeAccountDeletion)
            flag += 1;
        if (agreeDataDeletion)
            flag += 1 << 1;
        if (agreeServiceTerms)
            flag += 1 << 2;
        if (agreeNotice)
            flag += 1 << 3;
        if (agreeCancel)
            flag += 1 << 4;
        if (agreeFinal)
            flag += 1 << 5;

        return flag;
    }

    /**
     * True when at least one agreement is set, which is the same as getFlagBits() being non-zero.
     */
    public final boolean hasAnyFlag() {
        return agreeAccountDeletion || agreeDataDeletion || agreeServiceTerms || agreeNotice || agreeCancel || agreeFinal;
    }

    public void requestWithdraw() {
        // LOADING is published before the request is sent; within this class nothing moves status
        // back to READY afterwards.
        status.onNext(Status.LOADING);

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // The server reads the agreement mask under the key "r".
        params.put("r", getFlagBits());

        VocEngine.VocEngineListener resultListener = new VocEngine.VocEngineListener() {
            @Override
            public void onException(int taskNumber, RequestType requestType, int resCode, int statusCode, String throwable) {
                status.onNext(Status.FAILURE);
            }

            @Override
            public void onUploadProgress(int taskNum, long currentLength, long totalLength) {

            }

            @Override
            public void onDownloadProgress(int taskNum, long currentLength, long totalLength) {

            }

            @Override
            public void onResponse(int taskNumber, RequestType requestType, int resCode, List results) {
                // The repository state is updated before SUCCESS is emitted, so observers reacting
                // to SUCCESS already see the new state.
                withdrawalRepository.updateState(2);
                status.onNext(Status.SUCCESS);
            }
        };

        apiClient.request(resultListener, RequestType.OS_BETA_WITHDRAW, params);
    }

    public void setAgreeNotice(boolean agreeNotice) {
        this.agreeNotice = agreeNotice;
        updateCanProceed();
    }

    public void setAgreeCancel(boolean agreeCancel) {
        this.agreeCancel = agreeCancel;
        updateCanProceed();
    }

    public void loadArguments(Bundle bundle) {
        // With no bundle, projectId stays 0; Bundle.getInt also yields 0 when the key is missing.
        if (bundle != null)
            projectId = bundle.getInt("projectId");
    }

    public void setConfirmed(boolean confirmed) {
        Boolean currentConfirmed = (Boolean) this.confirmed.getValue();
        // Only a change is emitted, so repeated calls with the same value do not wake subscribers.
        if (currentConfirmed != null && currentConfirmed != confirmed)
            this.confirmed.onNext(confirmed);
    }

    public void setAgreeFinal(boolean agreeFinal) {
        this.agreeFinal = agreeFinal;
        updateCanProceed();
    }

    public void setAgreeDataDeletion(boolean agreeDataDeletion) {
        this.agreeDataDeletion = agreeDataDeletion;
        updateCanProceed();
    }

    public void setAgreeServiceTerms(boolean agreeServiceTerms) {
        this.agreeServiceTerms = agreeServiceTerms;
        updateCanProceed();
    }

    public void setAgreeAccountDeletion(boolean agreeAccountDeletion) {
        this.agreeAccountDeletion = agreeAccountDeletion;
        updateCanProceed();
    }

    public final void updateCanProceed() {
        Boolean currentCanProceed = (Boolean) this.canProceed.getValue();
        // hasAnyFlag is compared with the current value and published only when it differs; for
        // example, ticking a second box while one is already ticked emits nothing.
        if (currentCanProceed != null && currentCanProceed != hasAnyFlag())
            this.canProceed.onNext(hasAnyFlag());
    }
}
