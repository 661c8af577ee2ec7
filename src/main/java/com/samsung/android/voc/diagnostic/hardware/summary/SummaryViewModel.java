/*
 * Builds the state of the hardware-diagnosis summary screen from diagnosis results and turns user
 * taps into one-shot events. The constructor subscribes to the diagnosis result stream on the io
 * scheduler. Each emitted map of type to status goes through compute, which pushes a smile face,
 * three item lists and the progress score into behavior processors that the getters expose
 * read-only. Click handlers repeat the configuration checks used by the FeatureProvider before
 * publishing to the event processor, so an action fires only when its button would be offered. FAQ
 * data is loaded at construction so that onFAQClicked can later look up items.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.api.VocHttpException;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel;
import com.samsung.android.voc.diagnostic.constant.SmileFace;
import com.samsung.android.voc.diagnostic.faq.FAQResult;
import com.samsung.android.voc.diagnostic.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnostic.hardware.FAQDataManager;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SummaryViewModel extends DisposableAndroidViewModel {

    /**
     * Bad Item DiagnosisType List
     */
    private final BehaviorProcessor<List<DiagnosisType>> badItemProcessor = BehaviorProcessor.createDefault(Collections.<DiagnosisType>emptyList());

    /**
     * Good Item DiagnosisType List
     */
    private final BehaviorProcessor<List<DiagnosisType>> goodItemProcessor = BehaviorProcessor.createDefault(Collections.<DiagnosisType>emptyList());
    /**
     * Holds items whose status is 0 or 3; like the bad and good lists it starts empty, so a new
     * subscriber gets a value before the first result arrives.
     */
    private final BehaviorProcessor<List<DiagnosisType>> notCompletedItemProcessor = BehaviorProcessor.createDefault(Collections.<DiagnosisType>emptyList());

    /**
     * 스마일 아이콘
     */
    private final BehaviorProcessor<SmileFace> smileFaceProcessor = BehaviorProcessor.create();

    /**
     * 진단을 진행 한 정도 (상태 기반, 진단 결과 아님).
     */
    private final BehaviorProcessor<Integer> progressProcessor = BehaviorProcessor.create();

    /**
     * 이벤트를 전달하는 처리기
     */
    private final PublishProcessor<SummaryEvent.VM> event = PublishProcessor.create();

    /**
     * Both subscriptions are registered through bind, which ties their lifetime to this view
     * model's base class.
     */
    public SummaryViewModel(@NonNull Application application) {
        super(application);
        bind(FAQDataManager.loadFAQ());
        // The status score is read from the singleton each time a result map is emitted, not
        // carried inside the map, so it reflects the manager's state at that moment.
        bind(DiagnosisDataManager.getInstance()
                .getResultObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(it -> compute(it, DiagnosisDataManager.getInstance().getCheckedStatusScore())));
    }

    /**
     * hide() hands out a read-only view, so only compute can emit new lists.
     */
    public Flowable<List<DiagnosisType>> getBadItems(){ return badItemProcessor.hide(); }

    public Flowable<List<DiagnosisType>> getGoodItems(){ return goodItemProcessor.hide(); }

    public Flowable<List<DiagnosisType>> getNotCompletedItems(){ return notCompletedItemProcessor.hide(); }

    public Flowable<SmileFace> getSmileFace(){
        return smileFaceProcessor.hide();
    }

    /**
     * Emits the raw status score passed to compute, not the 0–3 bucket used for the smile face.
     */
    Flowable<Integer> getProgress(){ return progressProcessor.hide(); }

    public Flowable<SummaryEvent.VM> getEvent(){ return event.hide(); }

    /**
     * Returns a new provider on each call; every method re-reads configuration when called, so
     * answers follow configuration loaded later.
     */
    public FeatureProvider getFeatureProvider(){
        return new FeatureProvider() {
            @Override
            public boolean callCenter(){
                return !getCustomerCenterList().isEmpty();
            }

            @Override
            public boolean remoteService(){
                return remoteServiceSupport();
            }

            @Override
            public boolean serviceLocation(){
                // getServiceLocationURL returns a fixed non-empty string, so this check passes as
                // the code stands.
                return !TextUtils.isEmpty(getServiceLocationURL());
            }
        };
    }

    /**
     * True only when SEP Lite is unavailable, smart tutor is supported, configuration data is
     * loaded and it has the SMARTTUTORSUPPORT feature; any failed check falls through to false.
     */
    private boolean remoteServiceSupport(){
        if(!DeviceInfo.isSepLiteAvailable(BaseApplication.Companion.getInstance())){
            if(GlobalData.isSmartTutorSupported()){
                final ConfigurationDataManager configureManager = ConfigurationDataManager.getInstance();
                // Configuration that has not loaded yet is treated as no remote support.
                if(configureManager.getData() != null)
                    return configureManager.hasFeature(Feature.SMARTTUTORSUPPORT);
            }
        }
        return false;
    }

    /**
     * Returns the configured centers only when both the customerCenters feature flag and a support
     * section with a center list exist; otherwise an empty list.
     */
    private List<CustomerCenter> getCustomerCenterList(){
        final ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        ConfigurationData data = configurationDataManager.getData();
        if(data != null) {
            boolean hasCustomerCenters = configurationDataManager.hasFeature(Feature.customerCenters);
            boolean hasCenters = data.getSupport() != null && data.getSupport().customerCenters() != null;
            return hasCustomerCenters && hasCenters ? data.getSupport().customerCenters() : Collections.<CustomerCenter>emptyList();
        }
        return Collections.<CustomerCenter>emptyList();
    }

    public void onServiceLocationClicked(){
        if(!TextUtils.isEmpty(getServiceLocationURL())) event.onNext(SummaryEvent.VM.ShowURL.create(getServiceLocationURL()));
    }

    public void onCallCenterClicked(){
        // The list is looked up again for the event, so both calls read the configuration at click
        // time.
        if(!getCustomerCenterList().isEmpty()) event.onNext(SummaryEvent.VM.ShowCallCenter.create(getCustomerCenterList()));
    }

    public void onRemoteSupportClicked(){
        if(remoteServiceSupport()) event.onNext(SummaryEvent.VM.ShowRemoteSupport.INSTANCE);
    }

    /**
     * The event depends on FAQ load state: a found item gives ShowFAQ; otherwise a no-network
     * error gives NoNetwork, any other stored error gives ServerError, and no error is treated as
     * still loading.
     */
    public void onFAQClicked(DiagnosisType type){
        FAQResult.Item faqResultItem = FAQDataManager.getItem(type);
        if(faqResultItem != null) {
            event.onNext(SummaryEvent.VM.ShowFAQ.create(faqResultItem));
        } else {

            final Throwable throwable = FAQDataManager.getThrowable();

            if (VocHttpException.isNoNetwork(throwable)) {
                event.onNext(SummaryEvent.VM.NoNetwork.INSTANCE);
            }else if (throwable != null) {
                event.onNext(SummaryEvent.VM.ServerError.INSTANCE);
            } else {
                event.onNext(SummaryEvent.VM.Loading.INSTANCE);
            }
        }
    }

    /**
     * No feature or state check: any type is forwarded to the view.
     */
    public void onGoToCheckClicked(DiagnosisType type){
        event.onNext(SummaryEvent.VM.GoToDiagnosis.create(type));
    }

    /**
     * 사용자가 진단한 상태를 보고, 모든 계산을 한다.
     */
    private void compute(Map<DiagnosisType, Integer> map, int statusScore) {
        // Only buckets 0 to 3 change the face; for any other value the previous face stays. For
        // example, a bucket of 2 emits NORMAL.
        switch(DiagnosisDataManager.getCheckedStatus(statusScore)){
            case 3:
                smileFaceProcessor.onNext(SmileFace.BAD);
                break;
            case 2:
                smileFaceProcessor.onNext(SmileFace.NORMAL);
                break;
            case 1:
                smileFaceProcessor.onNext(SmileFace.GOOD);
                break;
            case 0:
                smileFaceProcessor.onNext(SmileFace.NONE);
                break;
        }

        // Fresh lists on every call, wrapped unmodifiable before emission so subscribers cannot
        // change what others receive.
        List<DiagnosisType> badList = new ArrayList<>();
        List<DiagnosisType> goodList = new ArrayList<>();
        List<DiagnosisType> notCompletedList = new ArrayList<>();
        // List order follows the map's iteration order. For example, {A=1, B=2, C=3} yields good
        // [A], bad [B] and not-completed [C].
        for(Map.Entry<DiagnosisType, Integer> entry : map.entrySet()){
            // 0, 3: 미완료 / 1: good / 2: bad / 그 외: 무시
            switch(entry.getValue()){
                case 0:
                case 3:
                    notCompletedList.add(entry.getKey());
                    break;
                case 1:
                    goodList.add(entry.getKey());
                    break;
                case 2:
                    badList.add(entry.getKey());
                    break;
            }
        }
        badItemProcessor.onNext(Collections.unmodifiableList(badList));
        goodItemProcessor.onNext(Collections.unmodifiableList(goodList));
        notCompletedItemProcessor.onNext(Collections.unmodifiableList(notCompletedList));
        progressProcessor.onNext(statusScore);

    }

    private String getServiceLocationURL(){
        return "voc://view/serviceCenter";
    }

    /**
     * Lets a ViewModelProvider create SummaryViewModel with the application from BaseApplication,
     * without the caller supplying one.
     */
    static class SummaryViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
        private Application mApplication;

        protected SummaryViewModelFactory() {
            super(BaseApplication.Companion.getInstance());
            mApplication = BaseApplication.Companion.getInstance();
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so requesting ViewModel.class still
            // returns a SummaryViewModel.
            if (modelClass.isAssignableFrom(SummaryViewModel.class)) {
                return (T) new SummaryViewModel(mApplication);
            }
            throw new IllegalArgumentException("Unknown View Model class " + modelClass);
        }
    }
}
