/*
 * Describes the schema's Mutation root as an ObjectType with no interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Mutation {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Mutation").build()
    }
}
