package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8 character sequences. The
 * String type is most often used by GraphQL to represent free-form human-readable text.
 */
class GraphQLString {
  /**
   * Maps the schema String scalar to kotlin.String, with no custom adapter conversion required.
   */
  companion object {
    /**
     * Type for [String]
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
