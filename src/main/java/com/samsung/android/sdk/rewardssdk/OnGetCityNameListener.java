/*
 * Callback that receives one city name as a string.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
interface OnGetCityNameListener {

    void onGetCityName(String cityName);
}
