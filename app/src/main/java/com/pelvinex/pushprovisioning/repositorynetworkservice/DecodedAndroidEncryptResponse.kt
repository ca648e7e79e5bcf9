/*
 * Holds decoded card bytes. A data class would compare a ByteArray property by reference, so
 * equals and hashCode are overridden to use the array contents. Two nulls count as equal, null
 * never equals a non-null array, and a null array hashes to 0.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

data class DecodedAndroidEncryptResponse(val decodedCardJwe: ByteArray?) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DecodedAndroidEncryptResponse

        if (decodedCardJwe != null) {
            if (other.decodedCardJwe == null) return false
            if (!decodedCardJwe.contentEquals(other.decodedCardJwe)) return false
        } else if (other.decodedCardJwe != null) return false

        return true
    }

    override fun hashCode(): Int {
        return decodedCardJwe?.contentHashCode() ?: 0
    }
}
