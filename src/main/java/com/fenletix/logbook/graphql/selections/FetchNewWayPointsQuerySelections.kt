/*
 * Lays out, as Apollo compiled selections, a query that fetches WayPoint records through the
 * aliased fetchNew field. The query is paged by the limit, since and skip variables and fixed to
 * type WayPoint. Each returned node gives id and __typename, and the WayPoint fields arrive only
 * through the inline fragment.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

object FetchNewWayPointsQuerySelections {
    /**
     * routeId, latitude, longitude and order are all non-null, so every matched node carries them.
     * Only originId and deletedAt may be null.
     */
    private val onWayPoint: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "originId", type = UUID.type).build(),
        CompiledField.Builder(name = "routeId", type = UUID.type.notNull()).build(),
        CompiledField.Builder(name = "latitude", type = GraphQLFloat.type.notNull()).build(),
        CompiledField.Builder(name = "longitude", type = GraphQLFloat.type.notNull()).build(),
        CompiledField.Builder(name = "order", type = GraphQLInt.type.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "updatedAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "deletedAt", type = Instant.type).build(),
    )
    /**
     * possibleTypes holds only WayPoint, so the fragment applies to a node exactly when its
     * __typename is WayPoint.
     */
    private val nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "WayPoint", possibleTypes = listOf("WayPoint"))
            .selections(selections = onWayPoint).build()
    )
    /**
     * The non-null wrappers apply inside out and give [Node!]!, so an empty page is an empty list,
     * never null.
     */
    private val fetchNew: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes", type = Node.type
                .notNull()
                .list().notNull()
        )
            .selections(selections = nodes).build(),
        CompiledField.Builder(name = "totalCount", type = GraphQLInt.type.notNull()).build()
    )
    /**
     * This must stay declared after fetchNew, since the object initializes its properties in
     * order. The literal WayPoint is fixed here rather than passed as a variable, unlike the three
     * paging arguments.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "fetchNew", type = SimpleConnection.type)
            .alias("result")
            .arguments(
                listOf(
                    CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                    CompiledArgument.Builder("since", CompiledVariable("since")).build(),
                    CompiledArgument.Builder("skip", CompiledVariable("skip")).build(),
                    CompiledArgument.Builder("type", "WayPoint").build()
                )
            ).selections(selections = fetchNew).build()
    )
}
