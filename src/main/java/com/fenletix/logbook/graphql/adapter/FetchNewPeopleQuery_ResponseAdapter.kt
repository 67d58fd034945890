/*
 * Converts the JSON response of FetchNewPeopleQuery into its Kotlin model and back, with one
 * adapter object per nesting level. Data reads the optional result. Result reads the list of nodes
 * and the total count. Node reads the type name and id, and when the type name matches Person it
 * rewinds the reader and passes the same JSON object to OnPerson for the person fields. The custom
 * scalars UUID, LocalDate and Instant are looked up in the CustomScalarAdapters handed down
 * through every call.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewPeopleQuery
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.Gender_ResponseAdapter
import java.util.Date

/**
 * @see [com.fenletix.logbook.graphql.FetchNewPeopleQuery]
 */
object FetchNewPeopleQuery_ResponseAdapter {
  object OnPerson : Adapter<FetchNewPeopleQuery.OnPerson> {
    /**
     * Order matters: selectName returns the index of the matched key, and each index is tied to
     * one branch of the when below, so reordering this list alone would put values into the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "contactId", "firstName", "lastName",
        "gender", "birthday", "email", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPeopleQuery.OnPerson {
      // Every field starts as null so that a key absent from the JSON can be detected; only the
      // non-null model fields are asserted afterwards.
      var originId: java.util.UUID? = null
      var contactId: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var gender: Gender? = null
      var birthday: Date? = null
      var email: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      // Keys are read until selectName yields a result that is not one of the listed indices,
      // which ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapping with nullable() lets a JSON null pass through as a Kotlin null instead of
          // being handed to the UUID scalar adapter.
          0 -> originId = customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> contactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> gender = Gender_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> birthday = customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt use the Instant adapter without nullable(), unlike deletedAt,
          // so both timestamps are required while deletedAt may be null.
          7 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          8 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          9 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! assertions throw NullPointerException when firstName, lastName, gender, createdAt
      // or updatedAt never appeared in the object, while originId, contactId, birthday, email and
      // deletedAt may stay null.
      return FetchNewPeopleQuery.OnPerson(
        originId = originId,
        contactId = contactId,
        firstName = firstName!!,
        lastName = lastName!!,
        gender = gender!!,
        birthday = birthday,
        email = email,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * Only names and values are written here; the enclosing object's braces come from the caller,
     * which lets Node emit these fields inside its own object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchNewPeopleQuery.OnPerson
    ) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("contactId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactId)
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("gender")
      Gender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)
      writer.name("birthday")
      customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable().toJson(writer, customScalarAdapters, value.birthday)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewPeopleQuery Node]
   */
  object Node : Adapter<FetchNewPeopleQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPeopleQuery.Node {
      var __typename: String? = null
      var id: java.util.UUID? = null
      var onPerson: FetchNewPeopleQuery.OnPerson? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The id goes through the scalar adapter registered for GraphQLID, which is read as a
          // java.util.UUID here.
          1 -> id = customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename cannot be matched to a concrete type, so check throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }
      // When the type name matches Person, the reader is rewound to the start of this same object
      // and OnPerson parses it a second time to collect the person fields; for any other type,
      // onPerson stays null. Rewinding relies on Result reading nodes through obj(true), which
      // buffers each node object.
      if (possibleTypes("Person").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onPerson = OnPerson.fromJson(reader, customScalarAdapters)
      }
      return FetchNewPeopleQuery.Node(
        __typename = __typename,
        id = id!!,
        onPerson = onPerson
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchNewPeopleQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // The person fields are written flat into the node's object instead of nested, which mirrors
      // how fromJson reads both sets of fields from one object.
      if (value.onPerson != null) {
        OnPerson.toJson(writer, customScalarAdapters, value.onPerson)
      }
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewPeopleQuery Result]
   */
  object Result : Adapter<FetchNewPeopleQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPeopleQuery.Result {
      var nodes: List<FetchNewPeopleQuery.Node>? = null
      var totalCount: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node so that Node can rewind it. list() expects a JSON array
          // and applies the node adapter to each element, so an empty array yields an empty list.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both nodes and totalCount are required; if either key was missing, the assertion throws.
      return FetchNewPeopleQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchNewPeopleQuery.Result
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewPeopleQuery Data]
   */
  object Data : Adapter<FetchNewPeopleQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPeopleQuery.Data {
      var result: FetchNewPeopleQuery.Result? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for result yields a null Data.result instead of an error, because
          // nullable() wraps the object adapter.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewPeopleQuery.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchNewPeopleQuery.Data
    ) {
      writer.name("result")
      // The same nullable object adapter writes a JSON null when value.result is null.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }
}
