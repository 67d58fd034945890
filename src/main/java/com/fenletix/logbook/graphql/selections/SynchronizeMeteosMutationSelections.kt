/*
 * Declares the response shape of the synchronizeMeteos mutation for the Apollo runtime as a tree
 * of compiled selections. A single root field carries a child selection set listing the fields
 * returned for each `Meteo` item. The root takes its `items` argument from the operation variable
 * `items`, and its value is read from the response under the alias `result`. Most item fields here
 * are nullable, unlike in the map server selections, so code consuming them must handle missing
 * values. The item list is declared first because the root captures it during object
 * initialization.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Meteo
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizeMeteosMutationSelections {
  /**
   * Only `id`, `name`, `isPublic`, `isSystem`, `createdAt` and `updatedAt` are non-null. The range
   * fields `latStart`, `latEnd`, `lngStart` and `lngEnd` may all be absent, as may the zoom,
   * interval, `grid`, `url`, `source`, `models` and `attribution` fields. So a `Meteo` carrying
   * just an id, a name, the two flags and the two timestamps still satisfies this selection.
   */
  private val __synchronizeMeteos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "grid",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "models",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "updateInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "stepInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "forecastInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "isSystem",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "latStart",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "latEnd",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "lngStart",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "lngEnd",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
    .build()
  )

  /**
   * Kotlin runs object property initializers from top to bottom, so moving this declaration above
   * `__synchronizeMeteos` would hand `.selections` a list that is not yet set. The non-null list
   * of non-null `Meteo` means an empty result is valid, while a null entry is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeMeteos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Meteo.type)))
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeMeteos)
    .build()
  )
}
