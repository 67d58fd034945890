/*
 * Describes the schema object CommonConnection, which implements no interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CommonConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("CommonConnection").build()
    }
}
