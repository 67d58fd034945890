/*
 * Gives Apollo the GraphQL object type MapServerSimpleConnection, with no interfaces declared.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MapServerSimpleConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MapServerSimpleConnection").build()
  }
}
