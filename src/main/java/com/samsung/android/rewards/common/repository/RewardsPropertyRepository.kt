/*
 * Reads the device-unique id from a MediaDrm session for the scheme in Constants.WIDEVINE_UUID and
 * delivers it as text through an RxJava Single; an unsupported scheme ends the Single with that
 * error.
 */
package com.samsung.android.rewards.common.repository

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.util.Base64
import com.samsung.android.rewards.common.constants.Constants
import com.samsung.android.rewards.common.log.LogUtil
import io.reactivex.Single

class RewardsPropertyRepository {
    companion object {
        private const val TAG = "PropertyRepository"
    }

    fun getWideVineIdApi() : Single<String> {
        return Single.create { emitter ->
            try {
                val media = MediaDrm(Constants.WIDEVINE_UUID)
                val wideVineId = try {
                    media.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                } finally {
                    // The session is released in finally, so it is freed even when reading the
                    // property throws.
                    media.release()
                }
                // The bytes are encoded as Base64 without line breaks, then + and / are swapped
                // for - and _ to give URL-safe characters; any = padding is kept.
                val result = Base64.encodeToString(wideVineId, 0, wideVineId.size, Base64.NO_WRAP)
                    .replace("+", "-").replace("/", "_")
                emitter.onSuccess(result)
            } catch (e: UnsupportedSchemeException) {
                LogUtil.w(TAG, "getWideVineId $e", e)
                emitter.onError(e)
            }
        }
    }
}
