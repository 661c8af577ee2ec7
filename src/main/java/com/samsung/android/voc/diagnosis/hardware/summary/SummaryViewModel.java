/*
 * Turns hardware diagnosis results into streams for a summary screen. The constructor starts FAQ
 * loading and subscribes to the diagnosis result observable. Each emitted map goes through
 * compute, which picks a smile face from the checked-status score and sorts items into bad, good
 * and not-completed lists. Those values are pushed to behavior processors, which replay the latest
 * value to new subscribers. The click handlers check configuration data or FAQ state and emit
 * one-shot events on a publish processor, which does not replay, so an event sent while nobody is
 * subscribed is lost.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import android.app.Application;
import android.text.TextUtils;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.diagnosis.constant.SmileFace;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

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
     * The three list processors start with an empty list, so a subscriber gets an empty section at
     * once, before the first result arrives.
     */
    private final BehaviorProcessor<List<DiagnosisType>> badItemProcessor = BehaviorProcessor.createDefault( Collections.emptyList() );

    private final BehaviorProcessor<List<DiagnosisType>> goodItemProcessor = BehaviorProcessor.createDefault( Collections.emptyList() );

    private final BehaviorProcessor<List<DiagnosisType>> notCompletedItemProcessor = BehaviorProcessor.createDefault( Collections.emptyList() );

    /**
     * Unlike the list processors, this one and progressProcessor have no default, so subscribers
     * receive nothing until compute first runs.
     */
    private final BehaviorProcessor<SmileFace> smileFaceProcessor = BehaviorProcessor.create();

    private final BehaviorProcessor<Integer> progressProcessor = BehaviorProcessor.create();

    private final PublishProcessor<SummaryEvent.VM> event = PublishProcessor.create();

    /**
     * Nothing in this class changes this flag; it is only stored and returned through its
     * accessors so the screen can tell whether the call center dialog was open.
     */
    private boolean callCenterDialogShowing = false;

    public SummaryViewModel( Application application ) {
        super( application );

        // FAQ loading starts here so that onFAQClicked can later find either an item or a stored
        // error through FAQDataManager; until one of them exists, it emits Loading.
        bind( FAQDataManager.loadFAQ() );
        // The score is read from the manager at each emission, not taken from the emitted map, so
        // smile face and progress show the manager's state at that moment.
        bind( DiagnosisDataManager.getInstance().getResultObservable().subscribeOn(
                Schedulers.io() ).subscribe( result -> compute( result, DiagnosisDataManager.getInstance().getCheckedStatusScore() ) ) );
    }

    /**
     * hide() returns a view that cannot be cast back to the processor, so callers can subscribe
     * but cannot push values; every getter below does the same.
     */
    public Flowable<List<DiagnosisType>> getBadItems() {
        return badItemProcessor.hide();
    }

    public Flowable<List<DiagnosisType>> getGoodItems() {
        return goodItemProcessor.hide();
    }

    public Flowable<List<DiagnosisType>> getNotCompletedItems() {
        return notCompletedItemProcessor.hide();
    }

    public Flowable<SmileFace> getSmileFace() {
        return smileFaceProcessor.hide();
    }

    Flowable<Integer> getProgress() {
        return progressProcessor.hide();
    }

    public Flowable<SummaryEvent.VM> getEvent() {
        return event.hide();
    }

    /**
     * Each method re-reads configuration on every call, so its answers follow changes in the
     * configuration data. The rules match the checks in the matching click handlers.
     */
    public FeatureProvider getFeatureProvider() {
        return new FeatureProvider() {
            @Override
            public boolean callCenter() {
                return !getCustomerCenterList().isEmpty();
            }

            @Override
            public boolean remoteService() {
                return remoteServiceSupport();
            }

            @Override
            public boolean serviceLocation() {
                return !TextUtils.isEmpty( getServiceLocationURL() );
            }
        };
    }


    /**
     * The URL is returned only when the asURL feature is on and the support section holds a
     * non-empty URL; in every other case the empty string is returned, which callers test with
     * TextUtils.isEmpty.
     */
    private String getServiceLocationURL() {
        ConfigurationDataManager dataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager( GlobalDataType.CONFIGURATION_DATA );
        ConfigurationData data = dataManager.getData();
        if ( data == null || data.getSupport() == null ) {
            return "";
        }
        boolean isFeature = dataManager.hasFeature( Feature.asURL );
        boolean isURL = !TextUtils.isEmpty( data.getSupport().asURL() );
        if ( isFeature && isURL ) {
            return data.getSupport().asURL();
        }
        return "";
    }

    /**
     * Returns false while configuration data is not loaded, whatever the feature flag says.
     */
    private boolean remoteServiceSupport() {
        ConfigurationDataManager dataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager( GlobalDataType.CONFIGURATION_DATA );
        if ( dataManager.getData() != null ) {
            return dataManager.hasFeature( Feature.SMARTTUTORSUPPORT );
        }
        return false;
    }

    /**
     * Never returns null: an empty list is returned when data, the feature, the support section or
     * its centers are missing.
     */
    private List<CustomerCenter> getCustomerCenterList() {
        ConfigurationDataManager dataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager( GlobalDataType.CONFIGURATION_DATA );
        ConfigurationData data = dataManager.getData();
        if ( data != null ) {
            boolean isFeature = dataManager.hasFeature( Feature.customerCenters );
            boolean isData = data.getSupport() != null && data.getSupport().customerCenters() != null;
            if ( isFeature && isData ) {
                return data.getSupport().customerCenters();
            }
        }
        return Collections.emptyList();
    }

    /**
     * With no URL the click does nothing and no event is emitted; the other two service handlers
     * behave the same way.
     */
    public void onServiceLocationClicked() {
        if ( !TextUtils.isEmpty( getServiceLocationURL() ) ) {
            event.onNext( SummaryEvent.VM.ShowURL.create( getServiceLocationURL() ) );
        }
    }


    public void onCallCenterClicked() {
        if ( !getCustomerCenterList().isEmpty() ) {
            event.onNext( SummaryEvent.VM.ShowCallCenter.create( getCustomerCenterList() ) );
        }
    }


    public void onRemoteSupportClicked() {
        if ( remoteServiceSupport() ) {
            event.onNext( SummaryEvent.VM.ShowRemoteSupport.INSTANCE );
        }
    }

    /**
     * One of four events is chosen: ShowFAQ when an item exists for the type; otherwise NoNetwork
     * for a no-network error, ServerError for any other stored error, and Loading when there is
     * neither an item nor an error yet.
     */
    public void onFAQClicked( DiagnosisType type ) {
        FAQResult.Item item = FAQDataManager.getItem( type );
        if ( item != null ) {
            event.onNext( SummaryEvent.VM.ShowFAQ.create( item ) );
        } else {
            Throwable throwable = FAQDataManager.getThrowable();
            if ( VocHttpException.isNoNetwork( throwable ) ) {
                event.onNext( SummaryEvent.VM.NoNetwork.INSTANCE );
            } else if ( throwable != null ) {
                event.onNext( SummaryEvent.VM.ServerError.INSTANCE );
            } else {
                event.onNext( SummaryEvent.VM.Loading.INSTANCE );
            }
        }
    }

    public void onGoToCheckClicked( DiagnosisType type ) {
        event.onNext( SummaryEvent.VM.GoToDiagnosis.create( type ) );
    }

    /**
     * Example: a checked status of 2 gives NORMAL; a result of {A:1, B:2, C:3, D:5} gives goods
     * [A], bads [B], not completed [C], and D is dropped by the default branch. A status outside 0
     * to 3 leaves the smile face unchanged.
     */
    private void compute( Map<DiagnosisType, Integer> result, int progress ) {
        // checked status: 0 none, 1 good, 2 normal, 3 bad
        switch ( DiagnosisDataManager.getCheckedStatus( progress ) ) {
            case 3:
                smileFaceProcessor.onNext( SmileFace.BAD );
                break;
            case 2:
                smileFaceProcessor.onNext( SmileFace.NORMAL );
                break;
            case 1:
                smileFaceProcessor.onNext( SmileFace.GOOD );
                break;
            case 0:
                smileFaceProcessor.onNext( SmileFace.NONE );
                break;
        }

        List<DiagnosisType> bads = new ArrayList<>();
        List<DiagnosisType> goods = new ArrayList<>();
        List<DiagnosisType> notCompleteds = new ArrayList<>();
        for ( Map.Entry<DiagnosisType, Integer> entry : result.entrySet() ) {
            DiagnosisType type = entry.getKey();
            // item result: 1 ok, 2 bad, 0 or 3 not completed
            switch ( entry.getValue() ) {
                case 1:
                    goods.add( type );
                    break;
                case 2:
                    bads.add( type );
                    break;
                case 0:
                case 3:
                    notCompleteds.add( type );
                    break;
                default:
                    break;
            }
        }
        // The lists are wrapped as unmodifiable so subscribers cannot change the emitted snapshot;
        // item order follows the map's iteration order.
        badItemProcessor.onNext( Collections.unmodifiableList( bads ) );
        goodItemProcessor.onNext( Collections.unmodifiableList( goods ) );
        notCompletedItemProcessor.onNext( Collections.unmodifiableList( notCompleteds ) );
        // Progress is emitted last, after all three lists are published.
        progressProcessor.onNext( progress );
    }

    public boolean isCallCenterDialogShowing() {
        return callCenterDialogShowing;
    }

    public void setCallCenterDialogShowing( boolean callCenterDialogShowing ) {
        this.callCenterDialogShowing = callCenterDialogShowing;
    }
}
