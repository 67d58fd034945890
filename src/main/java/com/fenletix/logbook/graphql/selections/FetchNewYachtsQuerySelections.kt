/*
 * Gives Apollo a compiled-selection tree for a query that pulls Yacht records from the fetchNew
 * field under the alias result. The root call passes limit, since and skip as operation variables
 * and pins type to Yacht. The connection returns a [Node!]! list and a non-null total count. Each
 * node yields id and __typename, and the Yacht fragment supplies the record's fields once its type
 * condition matches. Properties are declared innermost first because each list embeds the one
 * above it.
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
import com.fenletix.logbook.graphql.type.YachtType

object FetchNewYachtsQuerySelections {
    /**
     * The type field is typed with YachtType rather than GraphQLString, unlike type in the Route
     * selection. Every String field, displacement included, is non-null. The length, breadth,
     * beam, draft, height, tank volume, keel weight and sail area fields are nullable Floats. The
     * engine counts, cylinders, power, tank count and passenger limit are nullable Ints. originId
     * and deletedAt may also be null.
     */
    private val onYacht: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "originId", type = UUID.type).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "type", type = YachtType.type.notNull()).build(),
        CompiledField.Builder(name = "brand", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "regno", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "port", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "imo", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "owner", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "operator", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "hullType", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "maxLength", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "waterLength", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "maxBreadth", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "beam", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "maxDraft", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "maxHeight", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "engineBrand", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "engineModel", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "engineType", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "engineCount", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "engineCylinders", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "enginePower", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "engineDriveType", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "engineFuelTankVolume", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "waterTankTotalVolume", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "waterTankCount", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "displacement", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "keelWeight", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "maxPassengers", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "totalSailArea", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "createdAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "updatedAt", type = Instant.type.notNull()).build(),
        CompiledField.Builder(name = "deletedAt", type = Instant.type).build(),
    )
    /**
     * A node whose __typename is not Yacht still yields id and __typename, but none of the
     * fragment's fields.
     */
    private val nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Yacht", possibleTypes = listOf("Yacht"))
            .selections(selections = onYacht).build()
    )
    /**
     * Both fields sit directly under the aliased connection: nodes is [Node!]! and totalCount is a
     * non-null Int.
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
     * This is the public entry. limit, since and skip are CompiledVariable references resolved by
     * name from the operation's variables, so renaming a variable there requires the same rename
     * here. The nullable SimpleConnection lets result itself be null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "fetchNew", type = SimpleConnection.type)
            .alias("result")
            .arguments(
                listOf(
                    CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                    CompiledArgument.Builder("since", CompiledVariable("since")).build(),
                    CompiledArgument.Builder("skip", CompiledVariable("skip")).build(),
                    CompiledArgument.Builder("type", "Yacht").build()
                )
            ).selections(selections = fetchNew).build()
    )
}
