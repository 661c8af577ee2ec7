/*
 * Declares the three states a scratch item can take: SCRATCHABLE, WIN and LOSE.
 */
package com.samsung.android.voc.benefit.campaign.detail.viewholder

class ScratchViewHolder {
    enum class ScratchStatus {
        SCRATCHABLE,
        WIN,
        LOSE
    }
}
