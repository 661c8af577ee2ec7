/*
 * Turns the first location fixes from the GPS and network providers into two LiveData flags, and
 * classifies whether those providers are switched on. startObserve registers one listener per
 * provider with updates every 1000 ms and no minimum distance, and stopObserve removes both, so
 * the calls come in pairs. Each fix sets its flag to true, and nothing here sets it back to false.
 * The listeners call setValue, which LiveData allows only on the main thread, so startObserve must
 * run there for updates to arrive on the main looper.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.hardware.common.GpsPermission;

public class GpsLocationListener {

    MutableLiveData<Boolean> gpsObserver;
    MutableLiveData<Boolean> networkObserver;

    LocationManager _locationManager;

    public GpsLocationListener(MutableLiveData<Boolean> gpsObserver, MutableLiveData<Boolean> networkObserver) {
        Context appContext = CommonData.getInstance().getAppContext();
        // Taken from the app context held by CommonData, so the manager does not depend on any
        // screen's context.
        _locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        this.gpsObserver = gpsObserver;
        this.networkObserver = networkObserver;
    }

    /**
     * Permissions are not checked here; the caller must already hold location permission, or
     * requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public void startObserve() {
        _locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener);
        _locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkListener);
    }

    public void stopObserve() {

        _locationManager.removeUpdates(gpsListener);
        _locationManager.removeUpdates(networkListener);
    }

    /**
     * GPS off gives DISABLED whatever the network state; GPS on with network on gives ENABLED; GPS
     * on with network off gives NEED_ACCURACY.
     */
    public GpsPermission getGpsPermission() {
        //GPS_PROVIDER : high accuracy
        //NETWORK_PROVIDER : low accuracy
        final boolean gpsPermission = _locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkPermission = _locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsPermission) {
            return GpsPermission.DISABLED;
        } else {
            return networkPermission ? GpsPermission.ENABLED : GpsPermission.NEED_ACCURACY;
        }
    }

    /**
     * Only onLocationChanged acts; provider status changes are ignored, so a provider switched off
     * mid-test leaves its flag as it was.
     */
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            gpsObserver.setValue(true);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Mirrors the GPS listener for the network provider and feeds networkObserver.
     */
    private final LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            networkObserver.setValue(true);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

}
