/*
 * Exposes the GraphQL interface SynchronizableNode, which Trip lists among its interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class SynchronizableNode {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("SynchronizableNode").build()
  }
}
