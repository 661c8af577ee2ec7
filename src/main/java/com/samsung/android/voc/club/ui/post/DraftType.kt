/*
 * Maps each draft kind to a fixed integer code.
 */
package com.samsung.android.voc.club.ui.post

enum class DraftType(val type: Int) {
    Normal(1),
    Photo(2),
    Vote(3)
}
