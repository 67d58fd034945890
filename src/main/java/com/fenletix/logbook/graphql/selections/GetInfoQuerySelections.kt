/*
 * Gives Apollo's runtime the selection tree of a query that reads a single info object. The root
 * field info is returned under the key "result" and carries thirteen flat fields covering version
 * strings, announcement settings and premium flags. There are no arguments or nested objects, so
 * __root wraps the one private list __info, which must be declared first because object properties
 * initialize top to bottom.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Info

object GetInfoQuerySelections {
  /**
   * All thirteen fields, like info itself, are marked non-null, so none is optional here. A new
   * field needs a CompiledField whose name matches the schema.
   */
  private val __info: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appVersion",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "backendVersion",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "requiresVersion",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rateItEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementTitle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementIcon",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementContent",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementOneTime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementActionId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "announcementIsTest",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "premiumAdditionalInfo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "premiumForFree",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Aliased to "result", so the data is read under that key rather than under "info".
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "info",
      type = Info.type.notNull()
    ).alias("result")
    .selections(__info).build()
  )
}
