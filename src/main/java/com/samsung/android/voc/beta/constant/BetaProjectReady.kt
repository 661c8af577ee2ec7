package com.samsung.android.voc.beta.constant

/**
 * READY is the only value meaning the project can be used; every other value names one reason it
 * cannot.
 */
enum class BetaProjectReady {
    READY,

    NO_BETA_INFO,

    NO_BETA_WATCH_INFO,

    /**
     * Installed mobile OS binary is not beta version
     */
    NOT_BETA_OS_BINARY,

    /**
     * Installed watch OS binary is not beta version
     */
    NOT_BETA_WATCH_BINARY,

    NOT_BETA_APPLICATION,

    /**
     * No device connected
     */
    NOT_DEVICE_CONNECTED,

    NOT_DEVICE_MATCH
}
