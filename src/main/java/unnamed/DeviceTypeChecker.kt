package unnamed

/**
 * Device and build checks of a given version string (only the members its callers use): a beta
 * build carries a 'Z' at index 9 or fourth from the end, as the device's own PDA version does
 * (SecUtilityWrapper.isBetaBinary).
 */
object DeviceTypeChecker {
    /** Whether an accessory's build number is a beta build. */
    fun isBetaBuild(buildNumber: String): Boolean = isBetaVersion(buildNumber)

    /** Whether a watch's software version is a beta build. */
    fun isBetaVersion(version: String): Boolean =
        version.length >= 10 && (version[9] == 'Z' || version[version.length - 4] == 'Z')
}
