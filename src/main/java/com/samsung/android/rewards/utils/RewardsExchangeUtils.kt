/*
 * Keeps a list of exchange partner names in the preference store. Adding appends a name, lookup
 * scans the stored names, and removal rebuilds the list without the matching names. Each function
 * reads the stored string fresh and writes back a whole new string.
 */
package com.samsung.android.rewards.utils

import android.text.TextUtils
import java.util.StringTokenizer
import unnamed.RewardsPreferenceDataStore

// Exchange partners are kept as one '|'-separated string in the preference store.

fun addPartner(partnerName: String) {
    val rewardsPreferenceStore = RewardsPreferenceDataStore
    val partnerListName: String? = rewardsPreferenceStore.getInstance().getExchangePartners()
    // No duplicate check is made, so adding "A" when "A" is stored gives "A|A".
    if (!TextUtils.isEmpty(partnerListName)) {
        rewardsPreferenceStore.getInstance().setExchangePartners("$partnerListName|$partnerName")
    }else {
        rewardsPreferenceStore.getInstance().setExchangePartners("$partnerName")
    }
}

fun containsPartner(partnerName: String): Boolean {
    val partnerListName: String? = RewardsPreferenceDataStore.getInstance().getExchangePartners()
    if (TextUtils.isEmpty(partnerListName)) {
        return false
    }
    val st = StringTokenizer(
        partnerListName,
        "|"
    )
    while (st.hasMoreTokens()) {
        // Only the stored token is trimmed; partnerName is compared exactly as given.
        if (partnerName == st.nextToken().trim { it <= ' ' }) {
            return true
        }
    }
    return false
}

fun removePartner(partnerName: String) {
    val rewardsPreferenceStore = RewardsPreferenceDataStore
    val partnerListName: String? = rewardsPreferenceStore.getInstance().getExchangePartners()
    if (TextUtils.isEmpty(partnerListName)) {
        return
    }
    val st = StringTokenizer(partnerListName, "|")
    val newList = ArrayList<String>()
    // Every match is dropped, so removing "A" from "A|B|A" stores "B". StringTokenizer skips empty
    // tokens, so "A||B" gives only A and B.
    while (st.hasMoreTokens()) {
        val next = st.nextToken()
        // Matching ignores surrounding whitespace, but kept entries are stored unchanged.
        if (partnerName != next.trim { it <= ' ' }) {
            newList.add(next)
        }
    }
    // When every entry is removed, an empty string is stored.
    val updatedList = TextUtils.join("|", newList)
    val rewardsPreferenceDataStore = RewardsPreferenceDataStore.getInstance()
    rewardsPreferenceDataStore.setExchangePartners(updatedList)
}
