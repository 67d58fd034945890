package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `ID` scalar type represents a unique identifier, often used to refetch an object or as key
 * for a cache. The ID type appears in a JSON response as a String; however, it is not intended to
 * be human-readable. When expected as an input type, any string (such as `"4"`) or integer (such
 * as `4`) input value will be accepted as an ID.
 */
class GraphQLID {
  /**
   * ID is mapped to java.util.UUID, so a value that is not UUID text, such as "4", needs its
   * adapter to convert it.
   */
  companion object {
    /**
     * Type for [UUID]
     */
    val type: CustomScalarType = CustomScalarType("ID", "java.util.UUID")
  }
}
