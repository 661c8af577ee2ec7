/*
 * Reports the user's city and district to a LocationCallBack from device location fixes.
 * startLocation first checks both location permissions. When both are granted, it picks a provider
 * by Criteria and registers one listener with zero time and distance thresholds; on SDK 30 and
 * below it also registers the network provider. Otherwise it asks through PermissionUtil, then
 * either retries or cancels. Each fix is reverse-geocoded and the first address is reported.
 * Updates continue until stopLocation removes the listener, which also happens when a provider is
 * disabled.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 尝试定位城市
 */
public class LocationUtil {
    /**
     * Assigned only in getProviders, so it stays null until startLocation has found both
     * permissions granted.
     */
    private LocationUtil.MyLocationListener myLocationListener;
    private LocationManager locationManager;
    private String bestProvider;
    private Context context;

    private LocationUtil.LocationCallBack callBack;

    /**
     * Only fetches the LocationManager; no updates are requested until startLocation runs.
     */
    public LocationUtil(Context context, LocationUtil.LocationCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        initLocationManager();
    }

    private void initLocationManager() {
        //获取 Location Manager 系统服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    //获取所有可用的位置提供器
    private void getProviders() {
        // Enabled providers are only logged; the provider actually used comes from the Criteria
        // below.
        List<String> providers = locationManager.getProviders(true);
        for (String s : providers) {
            SCareLog.e("LocationUtil", s);
        }
        //由我们自己来提供一个合适的位置提供方
        Criteria criteria = new Criteria();
        // Asks for fine accuracy, altitude and low power. getBestProvider is called with
        // enabledOnly false, so it can return a provider that is currently switched off.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置精度

        criteria.setAltitudeRequired(true);//设置是否需要获取海拔高度
        criteria.setBearingRequired(false);//设置是否需要识别方向
        criteria.setSpeedRequired(false);//设置是否需要返回速度信息
        criteria.setPowerRequirement(Criteria.POWER_LOW);//设置耗电等级：耗电量低
        //根据设置的Criteria对象，获取最符合此标准的provider对象
        bestProvider = locationManager.getBestProvider(criteria, false);

        myLocationListener = new LocationUtil.MyLocationListener();
    }

    /**
     * 开始定位
     * @param activity
     */
    public void startLocation(Activity activity) {
        // Fine and coarse permission must both be granted; if either is missing, the permission
        // request path runs.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getProviders();
            // A minTime and minDistance of 0 request every update the provider delivers.
            locationManager.requestLocationUpdates(bestProvider, 0, 0, myLocationListener);
            // On SDK 30 and below, the network provider feeds the same listener, so fixes from
            // both providers reach onLocationChanged.
            if(Build.VERSION.SDK_INT<=30){
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, myLocationListener);
            }

            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            // On grant, startLocation runs again and now passes the check. On either kind of
            // refusal, a toast is shown and cancelLocation tells the caller no location is coming.
            PermissionUtil.locationPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    startLocation(activity); // 用户同意授予权限,继续开始定位
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    ToastUtil.toastS(activity, activity.getString(R.string.club_permission_rejected));
                    callBack.cancelLocation(); // 权限拒绝，只提示不能定位，不能再次获取位置
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    ToastUtil.toastS(activity, activity.getString(R.string.club_permission_rejected));
                    callBack.cancelLocation(); // 权限拒绝，只提示不能定位，不能再次获取位置
                }
            }, new RxPermissions(activity));
        }
        // Logged on both paths, including while a permission request is still pending.
        SCareLog.e("LocationUtil", "startLocation: ");
    }

    //停止定位
    public void stopLocation() {
        // Null until getProviders has run, so calling this before a granted start does nothing.
        if (myLocationListener != null) {
            SCareLog.e("LocationUtil", "stopLocation: ");
            // 移除Listener
            locationManager.removeUpdates(myLocationListener);
        }
    }

    /**
     * 定位监听
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            //如果位置发生变化，重新显示
            SCareLog.e("LocationUtil", "onLocationChanged");
            List<Address> addList = new ArrayList<>();
            // A new Geocoder is made per fix, and at most 10 addresses are requested for the
            // coordinates.
            Geocoder ge = new Geocoder(context);
            try {
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                // After an IOException the list stays empty, so no callback fires for this fix.
                e.printStackTrace();
            }
            // getFromLocation can return null, in which case the fix is dropped silently.
            if (addList == null) {
                return;
            }
            // The callback fires once per fix with the best-matching address. When the feature name
            // is empty, the first address line is used as the district.
            if (!addList.isEmpty()) {
                Address ad = addList.get(0);
                // getLocality can be null and is passed through unchanged as the city.
                callBack.getLocationSuccess(ad.getLocality(), TextUtils.isEmpty(ad.getFeatureName()) ? ad.getAddressLine(0) : ad.getFeatureName());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            SCareLog.e("LocationUtil", "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            SCareLog.e("LocationUtil", "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            SCareLog.e("LocationUtil", "onProviderDisabled");
            ToastUtil.toastS(context, "请开启定位服务");
            // Removing the one shared listener ends updates from every provider it was registered
            // on, not only the disabled one. cancelLocation then tells the caller no result is
            // coming.
            stopLocation();
            callBack.cancelLocation();
        }
    }

    /**
     * getLocationSuccess can be called repeatedly, once per geocoded fix, until stopLocation;
     * cancelLocation follows a permission refusal or a disabled provider.
     */
    public interface LocationCallBack {
        void getLocationSuccess(String city, String district);

        void cancelLocation();
    }
}
