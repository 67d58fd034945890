/*
 * Defines a GraphQL query named GetInfo that takes no variables and fetches one info object,
 * aliased as result, with app and backend version, rating, announcement and premium fields. Apollo
 * sends the text from document() or the id from id(), then parses the JSON response through
 * adapter() into Data, whose result field holds a Result. rootField() builds the same selection
 * tree from GetInfoQuerySelections for Apollo's field-level processing.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetInfoQuery_ResponseAdapter
import com.fenletix.logbook.graphql.selections.GetInfoQuerySelections

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
class GetInfoQuery : Query<GetInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * With no variables, every instance of this query equals every other, and hashCode matches by
   * using the class hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = GetInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type as CompiledType
  ).selections(GetInfoQuerySelections.__root).build()

  /**
   * Left empty because the operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Named result because the document aliases the info field as result.
   */
  data class Data(
    val result: Result
  ) : Query.Data

  /**
   * Every property is non-null, so parsing needs a value for each of the thirteen fields.
   */
  data class Result(
    val appVersion: String,
    val backendVersion: String,
    val requiresVersion: String,
    val rateItEnabled: Boolean,
    val announcementEnabled: Boolean,
    val announcementTitle: String,
    val announcementIcon: String,
    val announcementContent: String,
    val announcementOneTime: Boolean,
    val announcementActionId: String,
    val announcementIsTest: Boolean,
    val premiumAdditionalInfo: String,
    val premiumForFree: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "e5036ba29201e9c00ac15bd33e9079f07d141843e03cd0e3ad10981b16b14d96"

    const val OPERATION_NAME: String = "GetInfo"

    val OPERATION_DOCUMENT: String
      get() = "query GetInfo { result: info { appVersion backendVersion requiresVersion rateItEnabled announcementEnabled announcementTitle announcementIcon announcementContent announcementOneTime announcementActionId announcementIsTest premiumAdditionalInfo premiumForFree } }"
  }
}
