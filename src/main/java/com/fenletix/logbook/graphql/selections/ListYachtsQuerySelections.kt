/*
 * Describes, as a tree of Apollo compiled selections, the response shape of the yacht listing
 * query, so that the response can be parsed and cached against it. The public __root selects the
 * aliased list field and points to __list. __list points to __nodes, and __nodes points to the
 * Yacht fragment fields in __onYacht. Kotlin runs object property initializers in declaration
 * order, so each private list must stay above the list that references it. If __root were moved
 * above __list, it would capture a null reference while the object is being initialized.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.CommonConnection
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.YachtType

/**
 * Holds only immutable selection lists; the only public entry point is __root.
 */
object ListYachtsQuerySelections {
  /**
   * Yacht fields read when a node's concrete type is Yacht. A field built with notNull() must come
   * back non-null, while a bare type such as GraphQLFloat.type accepts null. So maxLength or
   * engineCount may be absent, but name, brand and the engine strings may not. Note that
   * displacement is typed as a non-null String here, not a Float. Adding or removing a field here
   * changes which keys the parser expects under each node.
   */
  private val __onYacht: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = YachtType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "regno",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "port",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "operator",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hullType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxBreadth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "beam",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxDraft",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxHeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "engineBrand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineModel",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineCylinders",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "enginePower",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineDriveType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineFuelTankVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankTotalVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "displacement",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keelWeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxPassengers",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalSailArea",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    ).build()
  )

  /**
   * Each node always carries __typename and id, and the nested CompiledFragment adds __onYacht
   * only when __typename is "Yacht". Because __typename is selected, the concrete type of each
   * node can be told apart even though the list field is typed as Node.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Yacht",
      possibleTypes = listOf(
        "Yacht"
      )
    ).selections(__onYacht).build()
  )

  /**
   * nodes has type [Node!]!: the list itself and each element must be non-null, though an empty
   * list is valid. totalCount is a required Int that is separate from the number of nodes
   * returned.
   */
  private val __list: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The list field comes back under the key "result" because of alias("result"). Eight of its
   * arguments are bound to operation variables of the same names, so the operation must declare
   * each of them, from direction through sortBy. The type argument is the fixed literal "Yacht"
   * rather than a variable, so callers cannot change it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "list",
      type = CommonConnection.type.notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "direction",
          value = CompiledVariable("direction")
        ).build(),
        CompiledArgument.Builder(
          name = "includingAllOwners",
          value = CompiledVariable("includingAllOwners")
        ).build(),
        CompiledArgument.Builder(
          name = "includingDeleted",
          value = CompiledVariable("includingDeleted")
        ).build(),
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "ownerId",
          value = CompiledVariable("ownerId")
        ).build(),
        CompiledArgument.Builder(
          name = "search",
          value = CompiledVariable("search")
        ).build(),
        CompiledArgument.Builder(
          name = "skip",
          value = CompiledVariable("skip")
        ).build(),
        CompiledArgument.Builder(
          name = "sortBy",
          value = CompiledVariable("sortBy")
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "Yacht"
        ).build()
      ))
      .selections(__list).build()
  )
}
