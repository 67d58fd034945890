/*
 * Holds one shared ObjectType describing the schema object BoardCash and the six interfaces it
 * implements, so it can match selections made on any of them.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BoardCash {
    companion object {

        val type: ObjectType = ObjectType.Builder("BoardCash")
            .interfaces(
                listOf(
                    Node.type,
                    RestorableNode.type,
                    ShareableNode.type,
                    SynchronizableNode.type,
                    TrackableNode.type,
                    UserNode.type
                )
            )
            .build()
    }
}
