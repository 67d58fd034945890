/*
 * Builds a static tree of Apollo compiled selections for a query that reads Route records through
 * the fetchNew field. The tree nests inward from __root. It starts at the aliased root field, then
 * its nodes list and totalCount, then each node's id and __typename, with an inline Route fragment
 * carrying the record fields. Only __root is public.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

object FetchNewRoutesQuerySelections {
    /**
     * These fields are read only for nodes whose __typename is Route. originId and deletedAt are
     * the only fields here left nullable.
     */
    private val onRoute: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "originId", type = UUID.type).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "description", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "type", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "updatedAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "deletedAt", type = Instant.type).build(),
    )
    /**
     * __typename is selected alongside id so that each node can be matched against the fragment's
     * type condition. Nodes of another type carry just these two fields.
     */
    private val nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Route", possibleTypes = listOf("Route"))
            .selections(selections = onRoute).build()
    )
    /**
     * Node.type.notNull().list().notNull() reads inside out as [Node!]!. Neither the list nor any
     * entry may be null, though the list may be empty.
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
     * This is declared last because object properties initialize top to bottom. The alias exposes
     * the field under the key result. limit, since and skip take their values from the operation
     * variables of those names.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "fetchNew", type = SimpleConnection.type)
            .alias("result")
            .arguments(
                listOf(
                    CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                    CompiledArgument.Builder("since", CompiledVariable("since")).build(),
                    CompiledArgument.Builder("skip", CompiledVariable("skip")).build(),
                    CompiledArgument.Builder("type", "Route").build()
                )
            ).selections(selections = fetchNew).build()
    )
}
