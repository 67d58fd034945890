/*
 * Holds the GraphQL interface UserNode, which WayPoint and Yacht list among their interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

@Suppress("unused")
class UserNode {
    companion object {
        val type = InterfaceType.Builder("UserNode")
            .build()
    }
}
