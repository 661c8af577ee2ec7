/*
 * Holds an avatar image's country id, numeric id and nullable URL; equals and hashCode both use
 * all three, and only the URL is readable from outside.
 */
package com.samsung.android.community.network.model.community.v3

class AvatarImageInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarImageInfo) return false

        if (countryId != other.countryId) return false
        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryId
        result = 31 * result + id
        // A null URL adds 0, which keeps this consistent with equals treating two null URLs as
        // equal.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    private var countryId: Int = 0
    private var id: Int = 0
    var imageUrl: String? = null
        private set

    override fun toString(): String {
        return "AvatarImageInfo(countryId=$countryId, id=$id, imageUrl=$imageUrl)"
    }

}
