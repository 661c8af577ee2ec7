package com.samsung.android.voc.common

/**
 * Listen to the permission result asking for.
 */
interface OnRequestPermissionResultListener {
    /**
     * Both arrays are nullable, so implementations must handle null.
     */
    fun onRequestPermissionResult(requestCode: Int, permissions: Array<String?>?, grantResults: IntArray?)
}
