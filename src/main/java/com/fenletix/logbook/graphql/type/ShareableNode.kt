/*
 * Exposes the InterfaceType descriptor for the GraphQL interface named ShareableNode.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class ShareableNode {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("ShareableNode").build()
    }
}
