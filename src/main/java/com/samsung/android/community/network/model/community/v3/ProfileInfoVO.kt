/*
 * Wraps one ProfileInfo, settable only inside this class, and bases equality, hashing and text on
 * it.
 */
package com.samsung.android.community.network.model.community.v3

class ProfileInfoVO {
    lateinit var profileInfo: ProfileInfo
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses ProfileInfo's data-class equality, so every counter and the user info must match.
        if (other is ProfileInfoVO && profileInfo == other.profileInfo) return true
        return false
    }

    override fun hashCode(): Int {
        // The field is filled by deserialization and may still be unset
        return if (::profileInfo.isInitialized) profileInfo.hashCode() else 0
    }

    override fun toString(): String {
        return "ProfileInfoVO(profileInfo=$profileInfo)"
    }
}
