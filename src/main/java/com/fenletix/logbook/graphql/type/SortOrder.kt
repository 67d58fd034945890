/*
 * Maps raw strings to SortOrder constants, falling back to UNKNOWN__ for unrecognised text.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enum for order direction
 */
enum class SortOrder(
  val rawValue: String,
) {
    /**
     * Ascending order
     */
    ASC("ASC"),
    /**
     * Descending order
     */
    DESC("DESC"),
    /**
     * Left out of the EnumType's values and out of knownValues().
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SortOrder", listOf("ASC", "DESC"))

        /**
         * The match is case-sensitive, so "asc" yields UNKNOWN__, not ASC.
         */
        fun safeValueOf(rawValue: String): SortOrder = values().firstOrNull {
                it.rawValue == rawValue
                } ?: UNKNOWN__

        fun knownValues(): Array<SortOrder> = arrayOf(
            ASC,
            DESC
            )
    }
}
