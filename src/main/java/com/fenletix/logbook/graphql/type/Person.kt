/*
 * Describes the Person object type and the six interfaces it implements, Node through UserNode,
 * each taken from its own companion type.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Person {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Person").interfaces(listOf(Node.type,
                RestorableNode.type, ShareableNode.type, SynchronizableNode.type, TrackableNode.type,
                UserNode.type)).build()
    }
}
