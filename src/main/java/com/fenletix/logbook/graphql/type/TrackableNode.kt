/*
 * Exposes the GraphQL interface TrackableNode, which Trip lists among its interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class TrackableNode {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("TrackableNode").build()
  }
}
