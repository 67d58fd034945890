/*
 * Builds an Apollo GraphQL query that asks for Person records new since a date, one page at a
 * time, and returns the page's nodes with a total count. Apollo calls name, document and id to
 * identify the operation. It calls serializeVariables to write since, skip and limit, and adapter
 * to parse the JSON reply into the nested Data, Result, Node and OnPerson classes. rootField
 * supplies the compiled selection tree rooted at the schema's Query type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewPeopleQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewPeopleQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewPeopleQuerySelections
import com.fenletix.logbook.graphql.type.Gender
import java.util.Date
import java.util.UUID

/**
 * Fetch people new since the given date, paged by skip and limit.
 */
data class FetchNewPeopleQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewPeopleQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchNewPeopleQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewPeopleQuery_ResponseAdapter.Data.obj()

  /**
   * The selections here and the field list in OPERATION_DOCUMENT must stay in step with each
   * other.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type
  )
      .selections(selections = FetchNewPeopleQuerySelections.__root)
      .build()

  /**
   * result is the aliased fetchNew field, and it is null when the server sends no value for it.
   */
  data class Data(
    val result: Result?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * totalCount counts all matches, not this page. For example, skip 40 plus 10 nodes reaching a
   * totalCount of 50 means the last page.
   */
  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onPerson is filled only when the node is a Person, matching the inline fragment "... on
   * Person", and is null otherwise.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onPerson: OnPerson?
  )

  data class OnPerson(
    val originId: UUID?,
    val contactId: String?,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Date?,
    val email: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )

  companion object {
    const val OPERATION_ID: String = "85325de6da8822b4e4b133e32950075f31b867a501e2cef60d1ba9579a30db94"

    val OPERATION_DOCUMENT: String
      get() = "query FetchNewPeople(\$since: Instant!, \$skip: Int!, \$limit: Int!) { result: fetchNew(type: Person, since: \$since, skip: \$skip, limit: \$limit) { nodes { __typename id ... on Person { originId contactId firstName lastName gender birthday email createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewPeople"
  }
}
