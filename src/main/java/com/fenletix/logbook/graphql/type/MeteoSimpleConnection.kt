package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A connection from an object to a list of objects of type `Meteo`.
 */
class MeteoSimpleConnection {
  companion object {
    /**
     * Holds only the GraphQL type name "MeteoSimpleConnection"; the builder adds no fields or
     * interfaces.
     */
    val type: ObjectType = ObjectType.Builder("MeteoSimpleConnection").build()
  }
}
