/*
 * Names the device and configuration properties that can be looked up or overridden, from identity
 * values such as model, CSC and IMEI to beta and server switches.
 */
package com.samsung.android.voc.data.device;

public enum Config {
    ModelName,
    CSC,
    OSVersion,
    IMEI,
    MCC,
    MNC,
    Beta,
    SubDomain,
    Serial,
    ForceJapanDevice,
    ForceTabletDeviceForStringCheck,
    InHouseCommunityUrl,
    BetaProgram,
    Watch,
    WatchConnect,
    WatchBeta,
    AppBeta,
    LegacyOsBeta,
    RewardsServer,
}
