/*
 * Converts the JSON response of ListPeopleQuery to and from its Kotlin model, with one nested
 * adapter per level: Data holds result, Result holds the nodes list and totalCount, Node holds
 * __typename and id, and OnPerson holds the Person fields. Reading goes top-down, and each
 * fromJson matches keys against its RESPONSE_NAMES by index and hands nested values to the next
 * adapter. Node reads the same JSON object twice: first for its own keys, then again through
 * OnPerson when the type is Person, so its reader must support rewind. Writing mirrors reading,
 * and OnPerson's fields are emitted into the same object as the node's.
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
import com.fenletix.logbook.graphql.ListPeopleQuery
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.adapter.Gender_ResponseAdapter
import java.util.Date
import java.util.UUID

object ListPeopleQuery_ResponseAdapter {
  object Data : Adapter<ListPeopleQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPeopleQuery.Data {
      // Fields start null and are filled as keys arrive. A required key still missing when the
      // loop ends leaves its local null, and the !! below then throws NullPointerException.
      var _result: ListPeopleQuery.Result? = null
      loop@ while(true) {
        // selectName gives the key's index in RESPONSE_NAMES. Any result that is not a known index
        // ends the loop and the reading of this object.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ListPeopleQuery.Data(
          result = _result!!
      )
    }

    /**
     * The index order here must match the when branches in fromJson. Reordering the list without
     * the branches sends values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("result")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPeopleQuery.Data) {
      // Only name/value pairs are written here. The object braces come from the obj() wrapper
      // around this adapter, the same way Result.obj() wraps the nested result.
      val `result$adapter` = Result.obj()
      writer.name("result")
      `result$adapter`.toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<ListPeopleQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPeopleQuery.Result {
      var _nodes: List<ListPeopleQuery.Node>? = null
      var _totalCount: Int? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Each list element goes through Node.obj(true), which buffers every node so that
          // Node.fromJson can rewind and read it again. For example, a nodes array with two
          // objects yields a two-element list, and an empty array yields an empty list.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both nodes and totalCount are required, so a response lacking either one fails at the !!
      // here.
      return ListPeopleQuery.Result(
          nodes = _nodes!!,
          totalCount = _totalCount!!
      )
    }

    val RESPONSE_NAMES = listOf("nodes", "totalCount")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPeopleQuery.Result) {
      // This uses the same buffered wrapper as fromJson, so writing and reading go through
      // matching adapters.
      val `nodes$adapter` = Node.obj(true).list()
      writer.name("nodes")
      `nodes$adapter`.toJson(writer, customScalarAdapters, value.nodes)

      val `totalCount$adapter` = IntAdapter
      writer.name("totalCount")
      `totalCount$adapter`.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<ListPeopleQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPeopleQuery.Node {
      var __typename: String? = null
      var _id: UUID? = null
      var onPerson: ListPeopleQuery.OnPerson? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id is read through the adapter registered in customScalarAdapters for the GraphQLID
          // scalar, typed here as java.util.UUID.
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // This check comes before the fragment step because possibleTypes needs the type name. A
      // node without __typename is rejected outright rather than returned with onPerson null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // For a Person, rewind and read the same object again as the fragment
      if (possibleTypes("Person").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        // Going back to the start of the node object only works because the node was buffered by
        // obj(true) in Result.
        reader.rewind()
        onPerson = OnPerson.fromJson(reader, customScalarAdapters)
      }
      // id is required even for nodes whose type is not Person.
      return ListPeopleQuery.Node(
          __typename = __typename!!,
          id = _id!!,
          onPerson = onPerson
      )
    }

    /**
     * Only the keys common to every node are listed here. The Person fields belong to
     * OnPerson.RESPONSE_NAMES.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPeopleQuery.Node) {
      val `__typename$adapter` = StringAdapter
      writer.name("__typename")
      `__typename$adapter`.toJson(writer, customScalarAdapters, value.__typename)

      val `id$adapter` = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type)
      writer.name("id")
      `id$adapter`.toJson(writer, customScalarAdapters, value.id)

      // OnPerson writes its names with no nested key, so the Person fields land in the same JSON
      // object after __typename and id. This matches how fromJson reads them from one object.
      if (value.onPerson != null) {
        OnPerson.toJson(writer, customScalarAdapters, value.onPerson)
      }
    }
  }

  object OnPerson : Adapter<ListPeopleQuery.OnPerson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPeopleQuery.OnPerson {
      // Nullable locals cover both absent keys and nullable fields. Only originId, contactId,
      // birthday, email and deletedAt may stay null in the result.
      var _originId: UUID? = null
      var _userId: UUID? = null
      var _contactId: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _gender: Gender? = null
      var _birthday: Date? = null
      var _email: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // originId uses the nullable wrapper around the UUID scalar adapter, so a JSON null
          // becomes null instead of reaching the scalar adapter. userId on the next line has no
          // wrapper and is required.
          0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> _contactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _gender = Gender_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // birthday maps the LocalDate scalar to java.util.Date, while the three timestamps use
          // the Instant scalar. Both rely on adapters registered in customScalarAdapters.
          6 -> _birthday = customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable().fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          9 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          10 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! fields are the ones every Person must carry. For example, a Person node without
      // firstName throws here.
      return ListPeopleQuery.OnPerson(
          originId = _originId,
          userId = _userId!!,
          contactId = _contactId,
          firstName = _firstName!!,
          lastName = _lastName!!,
          gender = _gender!!,
          birthday = _birthday,
          email = _email,
          createdAt = _createdAt!!,
          updatedAt = _updatedAt!!,
          deletedAt = _deletedAt
      )
    }

    /**
     * Index 0 is originId and index 10 is deletedAt, in the same order as the when branches above.
     */
    val RESPONSE_NAMES = listOf("originId", "userId", "contactId", "firstName", "lastName", "gender", "birthday", "email", "createdAt", "updatedAt", "deletedAt")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPeopleQuery.OnPerson) {
      // Every field is written even when its value is null, so the output always has all eleven
      // keys. Each one uses the same nullable or required adapter as fromJson.
      val `originId$adapter` = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable()
      writer.name("originId")
      `originId$adapter`.toJson(writer, customScalarAdapters, value.originId)

      val `userId$adapter` = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)
      writer.name("userId")
      `userId$adapter`.toJson(writer, customScalarAdapters, value.userId)

      val `contactId$adapter` = NullableStringAdapter
      writer.name("contactId")
      `contactId$adapter`.toJson(writer, customScalarAdapters, value.contactId)

      val `firstName$adapter` = StringAdapter
      writer.name("firstName")
      `firstName$adapter`.toJson(writer, customScalarAdapters, value.firstName)

      val `lastName$adapter` = StringAdapter
      writer.name("lastName")
      `lastName$adapter`.toJson(writer, customScalarAdapters, value.lastName)

      val `gender$adapter` = Gender_ResponseAdapter
      writer.name("gender")
      `gender$adapter`.toJson(writer, customScalarAdapters, value.gender)

      val `birthday$adapter` = customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable()
      writer.name("birthday")
      `birthday$adapter`.toJson(writer, customScalarAdapters, value.birthday)

      val `email$adapter` = NullableStringAdapter
      writer.name("email")
      `email$adapter`.toJson(writer, customScalarAdapters, value.email)

      val `createdAt$adapter` = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
      writer.name("createdAt")
      `createdAt$adapter`.toJson(writer, customScalarAdapters, value.createdAt)

      val `updatedAt$adapter` = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
      writer.name("updatedAt")
      `updatedAt$adapter`.toJson(writer, customScalarAdapters, value.updatedAt)

      val `deletedAt$adapter` = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable()
      writer.name("deletedAt")
      `deletedAt$adapter`.toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
