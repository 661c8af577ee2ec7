package com.samsung.android.voc.home

/**
 * Three-state outcome of the home screen's server request.
 */
enum class HomeResult {
    // Initial status, waiting for the server result.
    ON_PROGRESS,
    // Successfully call from server.
    SERVER_SUCCESS,
    // Failure to call server.
    SERVER_FAIL,
}
