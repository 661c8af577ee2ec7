package com.samsung.android.voc.espresso

import androidx.test.espresso.idling.net.UriIdlingResource

/**
 * Define view in activity which associated with async operation.
 */
interface AsyncOperationUiTestView {

    /**
     * Espresso tests wait on this resource until it reports no URIs in flight.
     */
    val idlingResource : UriIdlingResource
}
