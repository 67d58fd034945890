package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Basic info
 */
class Info {
  /**
   * The builder declares no interfaces for Info.
   */
  companion object {
    /**
     * Type for [Info]
     */
    val type: ObjectType = ObjectType.Builder("Info")
        .build()
  }
}
