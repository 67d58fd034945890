/*
 * Describes the GraphQL object type VesselMessageSimpleConnection, built with no interfaces
 * declared.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class VesselMessageSimpleConnection {
    companion object {
        val type = ObjectType.Builder("VesselMessageSimpleConnection")
            .build()
    }
}
