/*
 * Callback contract for fetching an OAID or ANDROID_ID asynchronously.
 */
package com.samsung.android.voc.common.data.device;

import android.content.Context;

public interface DeviceIdFetcher {

    void asyncGetOaidOrAndroidId(Context context, DeviceIdManager.OaidCallback callback);
}
