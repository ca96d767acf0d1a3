/*
 * Holds an id, a start date and two optional strings, and compares instances by id and start date
 * alone.
 */
package com.seltafen.repository.data

data class ActiveMasterInfo(
    val id: String,
    val startDate: String,
    val restricted: String? = null,
    val hidden: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActiveMasterInfo

        if (id != other.id) return false
        if (startDate != other.startDate) return false

        return true
    }

    /**
     * Combines only the fields equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startDate.hashCode()
        return result
    }
}
