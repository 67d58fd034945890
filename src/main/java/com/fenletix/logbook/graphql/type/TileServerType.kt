/*
 * Maps the GraphQL TileServerType enum to Kotlin and falls back to UNKNOWN__ for any raw value it
 * does not list.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TileServerType(
  val rawValue: String
) {
  BASE("BASE"),
  PARTIAL("PARTIAL"),
  OVERLAY("OVERLAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TileServerType", listOf("BASE","PARTIAL","OVERLAY"))

    /**
     * Matching is exact and case-sensitive, so "base" yields UNKNOWN__, as does "UNKNOWN__"
     * itself.
     */
    fun safeValueOf(rawValue: String): TileServerType {
      TileServerType.values().forEach { 
        if (it.rawValue == rawValue)  return it
      }
      return UNKNOWN__
    }

    inline fun knownValues(): Array<TileServerType> = arrayOf(
       BASE,
       PARTIAL,
       OVERLAY
    )
  }
}
