/*
 * Backs a beta withdrawal screen. Six reason flags are set one by one, and each setter republishes
 * whether any reason is selected, which drives the withdraw button. requestWithdraw encodes the
 * selected reasons as a bit sum and sends it with the project id. It reports progress on
 * apiProcessor as READY, then LOADING, then SUCCESS or FAILURE. All three processors are
 * BehaviorProcessors, so a screen that subscribes again gets the latest state at once.
 */
package com.samsung.android.voc.report.osbeta.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.processors.BehaviorProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OsBetaWithdrawalViewModel extends AndroidViewModel {
    public enum Status {
        READY, LOADING, SUCCESS, FAILURE
    }
    /**
     * Stays 0 when setData gets a null bundle or one without "projectId", since Bundle.getInt
     * defaults to 0.
     */
    private int projectId = 0;

    /**
     * API 체크 상태 프로세서
     * READY 버튼을 누르기 전 READY
     * LOADING 버튼을 눌러 로딩 중일 시 LOADING
     * SUCCESS 철회  API 요청 성공 시 SUCCESS
     * FAILURE 철회 API 요청 실패 시 FAILURE
     */
    private BehaviorProcessor<Status> apiProcessor = BehaviorProcessor.createDefault(Status.READY);


    /**
     * 철회 버튼을 두가지로 나누기 위한 프로세서 (색, disable 여부를 위한 변수)
     * 기본 false
     * 체크가 되어 있는 최소 한개가 있을 시(모두가 false 인 경우가 아닌 경우) true
     */
    private BehaviorProcessor<Boolean> buttonCheckedProcessor = BehaviorProcessor.createDefault(false);

    /**
     * 철회 버튼을 두가지로 나누기 위한 프로세서 (두번째 진입 페이지를 위한 변수)
     * 기본 false
     * 다음 페이지로 넘어간 경우 true
     */
    private BehaviorProcessor<Boolean> isNextPageProcessor = BehaviorProcessor.createDefault(false);

    /**
     * 사용자가 선택 가능한 옵션들
     */
    private boolean uxChecked;
    private boolean performanceChecked;
    private boolean stabilityChecked;
    private boolean batteryChecked;
    private boolean compatibilityChecked;
    private boolean otherChecked;

    public OsBetaWithdrawalViewModel(Application application) {
        super(application);
    }

    public void setData(Bundle bundle) {
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
        }
    }

    /**
     * LOADING is published before the request is sent. Results arrive through onNext and not
     * onError, so the processor stays usable, and a retry goes through LOADING again.
     */
    public void requestWithdraw() {
        apiProcessor.onNext(Status.LOADING);

        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("r", getSum());

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, @Nullable List<Map<String, Object>> result) {
                // The stored tester status is updated before SUCCESS is emitted, so observers that
                // react to SUCCESS already read the new status.
                ConfigurationDataManager.getInstance().updateBetaTesterStatus(2);
                apiProcessor.onNext(Status.SUCCESS);
            }

            @Override
            public void onException(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, int errorCode, String errorMessage) {
                apiProcessor.onNext(Status.FAILURE);
            }

            @Override
            public void onUploadProgress(int responseCode, long uploadProgress, long totalSize) {

            }
        }, VocEngine.RequestType.OS_BETA_WITHDRAW, param);
    }
    /**
     * True when at least one of the six reasons is selected.
     */
    private boolean moreThanOneChecked() {
        return uxChecked || performanceChecked || stabilityChecked
                || batteryChecked || compatibilityChecked || otherChecked;
    }

    /**
     * Each reason owns one bit: ux 1, performance 2, stability 4, battery 8, compatibility 16,
     * other 32. For example, performance plus battery gives 10, no reason gives 0, and all six
     * give 63.
     */
    private int getSum() {
        int sum = 0;
        if (uxChecked) {
            sum += 1;
        }

        if (performanceChecked) {
            sum += 2;
        }

        if (stabilityChecked) {
            sum += 4;
        }

        if (batteryChecked) {
            sum += 8;
        }

        if (compatibilityChecked) {
            sum += 16;
        }

        if (otherChecked) {
            sum += 32;
        }

        return sum;
    }

    // getters and setters
    public BehaviorProcessor<Status> getApiProcessor() {
        return apiProcessor;
    }

    public BehaviorProcessor<Boolean> getButtonCheckedProcessor() {
        return buttonCheckedProcessor;
    }

    public void setUxChecked(boolean uxChecked) {
        this.uxChecked = uxChecked;
        updateButtonChecked();
    }

    public void setPerformanceChecked(boolean performanceChecked) {
        this.performanceChecked = performanceChecked;
        updateButtonChecked();
    }

    public void setStabilityChecked(boolean stabilityChecked) {
        this.stabilityChecked = stabilityChecked;
        updateButtonChecked();
    }

    public void setBatteryChecked(boolean batteryChecked) {
        this.batteryChecked = batteryChecked;
        updateButtonChecked();
    }

    public void setCompatibilityChecked(boolean compatibilityChecked) {
        this.compatibilityChecked = compatibilityChecked;
        updateButtonChecked();
    }

    public void setOtherChecked(boolean otherChecked) {
        this.otherChecked = otherChecked;
        updateButtonChecked();
    }

    private void updateButtonChecked() {
        // Emits only when the any-selected state changes; toggling one box while another stays
        // checked publishes nothing. getValue is never null here because the processor starts with
        // false.
        if (buttonCheckedProcessor.getValue() != moreThanOneChecked()) {
            buttonCheckedProcessor.onNext(moreThanOneChecked());
        }
    }

    public BehaviorProcessor<Boolean> getIsNextPageProcessor() {
        return isNextPageProcessor;
    }

    public void setNextPage(boolean next) {
        // Skips duplicates the same way, so calling it twice with the same value notifies
        // observers once.
        if (isNextPageProcessor.getValue() != next) {
            isNextPageProcessor.onNext(next);
        }
    }

}
