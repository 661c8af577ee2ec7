/*
 * Builds and drives the battery detail page of the hardware diagnosis. BatteryInfo holds
 * data-binding observables for level, charging source, capacity and health. A receiver for
 * ACTION_BATTERY_CHANGED feeds level and plug state into it, while BatteryUtil fills the cycle and
 * asoc pair in the background; that change recomputes the health entry, which then updates
 * statusResult. The lifecycle order matters. onCreate registers the receiver and builds
 * BatteryInfo. onCreateDetailView binds that BatteryInfo to the inflated layout, so it must run
 * after onCreate. onStart plays the entering animation and listens to statusResult, onStop stops
 * listening, and onDestroy unregisters the receiver.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

public class BatteryDiagnosis extends DiagnosisBase {
    private static final String _TAG = BatteryDiagnosis.class.getSimpleName();

    /**
     * The instance registers itself as the callback on both cycleAsoc and lifeCycle, so
     * onPropertyChanged tells the two apart by sender.
     */
    public static class BatteryInfo extends Observable.OnPropertyChangedCallback {
        Context mContext;

        public String batteryLife;

        public ObservableField<DiagnosisResults> level;
        public ObservableField<DiagnosisResults> chargingSource;
        public DiagnosisResults capacity;
        public ObservableField<DiagnosisResults> lifeCycle;
        public ObservableBoolean statusResult = new ObservableBoolean( true );//true : good or medium, false : weak or bad
        private String percentFormat;
        /**
         * Holds (0, 0) until BatteryUtil fills it from the IO thread pool; that first change is
         * what triggers updateLifeCycle, so batteryLife stays null until then.
         */
        ObservableField<Pair<Integer, Integer>> cycleAsoc = new ObservableField<>( Pair.create( 0, 0 ) );


        public BatteryInfo( Context context ) {
            mContext = context;
            level = new ObservableField<>( new DiagnosisResults( R.string.info_battery_level, true, "" ) );
            chargingSource = new ObservableField<>( new DiagnosisResults( R.string.info_battery_charging, true, R.string.info_battery_not_connected ) );
            // Capacity is created only on embedded-battery models and is otherwise null. It is not
            // observable, so its text is fixed at construction.
            if ( DeviceUtil.isBatteryEmbededModel() ) { // embedded battery model
                capacity = new DiagnosisResults( R.string.info_battery_capacity, true, DeviceUtil.getBatteryCapacityString( mContext ) );
            }
            lifeCycle = new ObservableField<>( new DiagnosisResults( R.string.info_battery_health, true, R.string.info_battery_not_connected ) );
            // Both callbacks are registered before updateBatteryCycle starts, so an early result
            // from the background task still reaches onPropertyChanged.
            cycleAsoc.addOnPropertyChangedCallback( this );
            lifeCycle.addOnPropertyChangedCallback( this );

            percentFormat = mContext.getString( R.string.info_battery_percentages );

            BatteryUtil.updateBatteryCycle( VocApplication.GLOBAL_IO_THREAD_POOL, mContext, cycleAsoc );
        }

        @Override
        public void onPropertyChanged( Observable sender, int propertyId ) {
            if ( sender != null ) {
                if ( sender.equals( cycleAsoc ) ) {
                    updateLifeCycle( cycleAsoc.get().first , cycleAsoc.get().second );
                } else if ( sender.equals( lifeCycle ) ) {
                    // A health change is forwarded to statusResult. ObservableBoolean.set notifies
                    // only when the value differs, so notifyChange is called to make
                    // mStatusCallback run updateResult again and save the latest batteryLife.
                    boolean status = lifeCycle.get().statusGood.get();
                    statusResult.set( status );
                    statusResult.notifyChange();
                }
            }
        }

        /**
         * An unhealthy source takes priority over the plug state. The row is hidden only when
         * nothing is plugged in and the source is healthy.
         */
        public void updateChargingSource( int state, boolean healthStatus ) {
            DiagnosisResults result = chargingSource.get();
            if ( !healthStatus ) {
                result.resultTextId.set( R.string.explain_diagnosis_battery_tmi_status );
                result.visibility.set( true );
            } else if ( state == BatteryManager.BATTERY_PLUGGED_AC ) {
                result.resultTextId.set( R.string.info_battery_connected_adaptor );
                result.visibility.set( true );
            } else if ( state == BatteryManager.BATTERY_PLUGGED_USB ) {
                result.resultTextId.set( R.string.info_battery_connected_usb );
                result.visibility.set( true );
            } else if ( state == BatteryManager.BATTERY_PLUGGED_WIRELESS ) {
                result.resultTextId.set( R.string.info_battery_connected_wireless );
                result.visibility.set( true );
            } else {
                result.resultTextId.set( R.string.info_battery_not_connected );
                result.visibility.set( false );
            }
            // The same mutated instance is set back; ObservableField.set does not notify for an
            // identical value, so notifyChange is what actually refreshes the bound views. The
            // same holds in updateLevel and updateLifeCycle.
            chargingSource.set( result );
            chargingSource.notifyChange();
        }

        public void updateLevel( int level ) {
            DiagnosisResults result = this.level.get();
            // A level of -1 from a missing extra is formatted as-is.
            String levelTxt = String.format( percentFormat, Integer.valueOf( level ) );
            result.resultTextString.set( levelTxt );
            this.level.set( result );
            this.level.notifyChange();
        }

        /**
         * Example: status 3 sets statusGood false and batteryLife "Bad". The lifeCycle
         * notification then drives statusResult to false, and the fail guide appears. Status -1
         * and any unlisted value are treated like status 1.
         */
        public void updateLifeCycle( int cycle, int asoc ) {
            int status = BatteryUtil.getBatteryCycleStatus( cycle, asoc );
            DiagnosisResults result = this.lifeCycle.get();
            switch ( status ) {
                case 1:
                case -1:
                    result.statusGood.set( true );
                    result.resultTextId.set( R.string.result_battery_lifecycle_good );
                    batteryLife = "Good";
                    break;
                case 2:
                    result.statusGood.set( true );
                    result.resultTextId.set( R.string.diagnosis_result_good );
                    batteryLife = "Normal";
                    break;
                case 3:
                    result.statusGood.set( false );
                    result.resultTextId.set( R.string.result_battery_lifecycle_bad );
                    batteryLife = "Bad";
                    break;
                case 4:
                    result.statusGood.set( false );
                    result.resultTextId.set( R.string.result_battery_lifecycle_weak );
                    batteryLife = "Weak";
                    break;
                default:
                    result.statusGood.set( true );
                    result.resultTextId.set( R.string.result_battery_lifecycle_good );
                    batteryLife = "Good";
            }
            Log.i( _TAG, "cycle : " + cycle + ",asoc : " + asoc );
            this.lifeCycle.set( result );
            this.lifeCycle.notifyChange();
        }
    }

    protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            String action = intent.getAction();
            switch ( action ) {
                case Intent.ACTION_BATTERY_CHANGED:
                    // Example: level 45 on a scale of 50 becomes 45 * 100 / 50 = 90. Without a
                    // scale extra, 100 is assumed. A missing level stays -1.
                    int scale = intent.getIntExtra( BatteryManager.EXTRA_SCALE, 100 );
                    int level = intent.getIntExtra( BatteryManager.EXTRA_LEVEL, -1 );
                    if ( level != -1 ) {
                        level = level * 100 / scale;
                    }

                    // bit 4 of "misc_event" flags a poor charging source
                    boolean gMiscHealth = false;
                    // gMiscHealth is true when the flag bit is clear, meaning the source is
                    // healthy; it is passed to updateChargingSource.
                    if ( ( intent.getIntExtra( "misc_event", 0 ) & 4 ) == 0 ) {
                        gMiscHealth = true;
                    }

                    mBatteryInfo.updateLevel( level );
                    mBatteryInfo.updateChargingSource( intent.getIntExtra( BatteryManager.EXTRA_PLUGGED, 0 ), gMiscHealth );
                    break;
            }
        }
    };

    BatteryInfo mBatteryInfo;

    /**
     * Static so it can be used without an instance. It only sets the animation resource; playback
     * starts in onStart.
     */
    static void initIcon( LottieAnimationView line_icon ) {
        line_icon.setAnimation( R.raw.diagnosis_detail_ic_index_battery );
    }

    ViewDiagnosisDetailBatteryBinding mBinding;
    ObservableBoolean isArabic = new ObservableBoolean( false );

    public BatteryDiagnosis( Context context ) {
        super( context, context.getString( R.string.information_battery ), R.drawable.ic_ldrs_battery );
        eventId = "EPC102";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver uses mBatteryInfo, which is assigned just after registration. onReceive is
        // delivered on the main thread after this method returns, so the field is set by then.
        _context.registerReceiver( _batteryChangedReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED ) );
        mBatteryInfo = new BatteryInfo( _context );
    }

    @Override
    public void onDestroy() {
        _context.unregisterReceiver( _batteryChangedReceiver );
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView( ViewGroup container ) {
        LayoutInflater inflater = LayoutInflater.from( _context );
        isArabic.set( Util.isTurkLang() || Util.isArabicLang() );
        mBinding = ViewDiagnosisDetailBatteryBinding.inflate( inflater, container, false );
        mBinding.setInfo( mBatteryInfo );
        mBinding.setIsArabic( isArabic );
        mBinding.failGuideLayout.failText.setVisibility( View.GONE );
        initIcon( mBinding.lineIcon );
        setFailFunctionView( mBinding.failGuideLayout );

        // The disclaimer is shown only above API 24 and only when DeviceUtil returns a string;
        // otherwise the notice keeps the visibility set in its layout.
        if ( Build.VERSION.SDK_INT > 24 ) {
            String batteryDisclaimer = DeviceUtil.getBatteryDisclaimerString( _context );
            if ( batteryDisclaimer != null ) {
                mBinding.batteryCapacityNotice.setText( batteryDisclaimer );
                mBinding.batteryCapacityNotice.setVisibility( View.VISIBLE );
            }
        }
        initOptimizeSettingButton();

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail( Bundle outState ) {
    }

    @Override
    public void onStart( Bundle savedInstanceState ) {
        super.onStart( savedInstanceState );
        /* entering animation */
        SineInOut33 interpolator = new SineInOut33();

        View title = mBinding.title;
        View lineIcon = mBinding.lineIcon;
        title.setAlpha( 0f );
        title.animate().alpha( 1f ).setDuration( 500L ).setInterpolator( interpolator );
        ( (LottieAnimationView) lineIcon ).playAnimation();

        ViewGroup batteryResults = mBinding.batteryResults; /* battery_results */
        float base = Util.dpToPx( 1f );
        long startDelay = 100;
        // Each result row fades in and rises from 15 dp. The delays are staggered at 200, 300, 400
        // ms and so on, because startDelay grows before its first use.
        for ( int i = 0; i < batteryResults.getChildCount(); i++ ) {
            startDelay += 100;
            View results = batteryResults.getChildAt( i );
            results.setAlpha( 0f );
            results.setTranslationY( base * 15f );
            results.animate().alpha( 1.0f ).translationY( 0f ).setDuration( 500L ).setStartDelay( startDelay ).setInterpolator( interpolator );
        }
        /* entering animation */

        mBatteryInfo.statusResult.addOnPropertyChangedCallback( mStatusCallback );

        // The callback fires only on later changes, so the current status is applied here once to
        // bring the views in line.
        updateResult( mBatteryInfo.statusResult.get() );
    }

    @Override
    public void onStop() {
        // Removing the callback stops updateResult from touching the binding while the page is
        // stopped, even though BatteryInfo keeps receiving updates.
        mBatteryInfo.statusResult.removeOnPropertyChangedCallback( mStatusCallback );
        super.onStop();
    }

    /**
     * The fail guide, bad notice and optimize button are shown together only for a weak or bad
     * result. The saved batteryLife may still be null if the cycle data has not arrived.
     */
    private void updateResult( boolean result ) {
        mBinding.failGuideLayout.getRoot().setVisibility( result ? View.GONE : View.VISIBLE );
        mBinding.batteryBadNotice.setVisibility( ( result ) ? View.GONE : View.VISIBLE );
        mBinding.optimizeSettingButton.setVisibility( result ? View.GONE : View.VISIBLE );
        updateTestResultMessage( result ? R.string.diagnosis_result_good : R.string.diagnosis_result_bad );
        DiagnosisDataManager.saveInteractiveBatteryResult( mBatteryInfo.batteryLife );
    }

    Observable.OnPropertyChangedCallback mStatusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged( Observable sender, int propertyId ) {
            // The instanceof check guards the cast. statusResult is the only observable this
            // callback is registered on.
            if ( sender instanceof ObservableBoolean ) {
                boolean isGood = ( (ObservableBoolean) sender ).get();
                updateResult( isGood );
            }
        }
    };

    /**
     * The button is visible only for a weak or bad result (see updateResult). A click logs a
     * usability event, then opens the recommended settings screen through its action URI.
     */
    private void initOptimizeSettingButton() {
        mBinding.optimizeSettingButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                UsabilityLogger.eventLog( "SPC8", "EPC161" );
                DiagnosticsPerformerFactory.action( _context, ActionUri.RECOMMENDED_SETTINGS_ACTIVITY, null );
            }
        } );
    }

    /**
     * Left empty; the battery result is saved from updateResult instead.
     */
    @Override
    public void saveDiagnosisResultDetail() {
    }
}
