/*
 * Exposes the ObjectType descriptor for the GraphQL type named Query.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
