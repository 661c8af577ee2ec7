/*
 * Keys for config-mode overrides, grouped by comments into general, wearable and beta sections.
 * The entries are bare constants that carry no values or defaults.
 */
package com.samsung.android.voc.data.configmode

enum class Config {
    //general
    ModelName,
    CSC,
    MCC,
    MNC,
    OSVersion,
    IMEI,
    SubDomain,
    Serial,
    EnableFakeSerial,
    UssmServer,
    ForceJapanDevice,
    ForceTabletDeviceForStringCheck,
    ForceKhorosCommunity,
    InHouseCommunityUrl,
    ActiveWelcomeUser,
    SoftwareUpdateDiagnosticsGate,
    WarrantyCareFaq,


    //Wearable
    WearableModel,
    WearableCsc,
    WearableTwid,
    WearableConnect,


    //beta
    BetaProgram,
    Beta,
    WatchBeta,
    AppBeta
}
