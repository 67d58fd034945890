/*
 * Describes one GraphQL query that fetches a searchable, sortable page of Person records with a
 * total count. The constructor holds the query variables, which serializeVariables hands to the
 * variables adapter. The server reply is parsed by adapter() into Data, then Result, then one Node
 * per record. The companion object supplies the id, document text and name that id(), document()
 * and name() return.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListPeopleQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListPeopleQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListPeopleQuerySelections
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Every variable defaults to Optional.Absent, which is distinct from Optional.Present(null). When
 * direction is left unset, the document's own default of ASC applies.
 */
data class ListPeopleQuery(
	val search: Optional<String?> = Optional.Absent,
	val skip: Optional<Int?> = Optional.Absent,
	val limit: Optional<Int?> = Optional.Absent,
	val sortBy: Optional<String?> = Optional.Absent,
	val direction: Optional<SortOrder?> = Optional.Absent,
	val includingDeleted: Optional<Boolean?> = Optional.Absent,
	val includingAllOwners: Optional<Boolean?> = Optional.Absent,
	val ownerId: Optional<UUID?> = Optional.Absent,
) : Query<ListPeopleQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListPeopleQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that the reply's JSON object is read into the nested Data,
   * Result and Node classes.
   */
  override fun adapter(): Adapter<Data> = ListPeopleQuery_ResponseAdapter.Data.obj()

  /**
   * Mirrors the document's selection set as a tree of fields under the root "data" field of the
   * Query type.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
    ).selections(ListPeopleQuerySelections.__root).build()
  }

  /**
   * result matches the "result" alias that the document gives to list(type: Person, ...).
   */
  data class Data(
    val result: Result
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onPerson holds the fields of the "... on Person" fragment and is null when the node is not a
   * Person.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    /**
     * Person-specific fields of the node.
     */
    val onPerson: OnPerson?,
  )

  /**
   * Fields selected on a Person node.
   */
  data class OnPerson(
    val originId: UUID?,
    val userId: UUID,
    val contactId: String?,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Date?,
    val email: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
  )

  companion object {
    const val OPERATION_ID: String =
        "812538ff4bdd53c93c7c5ebb35d8006a5ebbf4f7415bd84097fe27aaa260020b"

    /**
     * The ${'$'} escapes produce literal dollar signs, so Kotlin does not treat $search and the
     * other variable names as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListPeople(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: Person, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on Person { originId userId contactId firstName lastName gender birthday email createdAt updatedAt deletedAt } } totalCount } }"

    /**
     * This must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "ListPeople"
  }
}
