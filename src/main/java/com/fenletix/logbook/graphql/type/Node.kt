/*
 * Describes the schema's Node interface as a reusable InterfaceType.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

public class Node {
    public companion object {
        public val type: InterfaceType = InterfaceType.Builder("Node").build()
    }
}
