/*
 * Lists SIM card failure cases, with NONE for no error; the constants carry no data and the
 * companion object is empty.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto

enum class SimCardErrorCase {
    NONE,
    SIM_CARD_NOT_INSERTED,
    INSERTED_BUT_NETWORK_IS_NOT_CONNECTED,
    SIM_IS_NOT_TURNED_ON_DISABLED,
    IMSI_MSISDN_ERROR,
    REJECT_CAUSE_1_2_3_255,
    REJECT_CAUSE_6,
    REJECT_CAUSE_8,
    USIM_AUTH_FAIL,
    ISIM_AUTH_FAIL,
    ESIM_PROFILE_FAIL,
    SMSC_ERROR,
    DUPLICATED_PHONE_NUMBER;

    companion object {
    }
}
