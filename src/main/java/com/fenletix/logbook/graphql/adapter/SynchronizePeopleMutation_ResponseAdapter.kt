/*
 * Converts the SynchronizePeopleMutation response between JSON and Kotlin objects. Data reads the
 * "result" array and gives each element to Result, which fills one person record. Reading collects
 * matched keys into nullable locals in whatever order they arrive and builds the model once no
 * listed key remains. Writing emits keys in the fixed RESPONSE_NAMES order. UUID and Date scalars
 * come from the passed CustomScalarAdapters, and gender goes through Gender_ResponseAdapter.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizePeopleMutation
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.adapter.Gender_ResponseAdapter
import java.util.Date
import java.util.UUID

object SynchronizePeopleMutation_ResponseAdapter {
  /**
   * @link SynchronizePeopleMutation.Data
   */
  object Data : Adapter<SynchronizePeopleMutation.Data> {
    /**
     * A key's position here is the index selectName returns, so the single branch below relies on
     * "result" being at 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "result",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SynchronizePeopleMutation.Data {
      var _result: List<SynchronizePeopleMutation.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read as an unbuffered object by Result, and an empty array gives
          // an empty list. A repeated "result" key replaces the earlier list.
          0 -> _result = Result.obj(false).list().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // If "result" never appeared, !! throws NullPointerException instead of producing an empty
      // list.
      return SynchronizePeopleMutation.Data(
        result = _result!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizePeopleMutation.Data) {
      writer.name("result")
      // The caller must already have opened the object. Each element is written through
      // Result.toJson.
      Result.obj(false).list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * @link SynchronizePeopleMutation.Result
   */
  object Result : Adapter<SynchronizePeopleMutation.Result> {
    /**
     * The position in this list is the number in the when branches; for example, "gender" at 5
     * reaches Gender_ResponseAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "originId",
      "contactId",
      "firstName",
      "lastName",
      "gender",
      "birthday",
      "email",
      "createdAt",
      "updatedAt",
      "deletedAt",
    )

    /**
     * Keys may come in any order, and duplicates overwrite earlier values. Which fields are
     * required is checked only when the model is built after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SynchronizePeopleMutation.Result {
      var _id: UUID? = null
      var _originId: UUID? = null
      var _contactId: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _gender: Gender? = null
      var _birthday: Date? = null
      var _email: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is decoded through the adapter registered for GraphQLID and originId through the
          // one for the UUID scalar type. Both must yield a UUID.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type ).fromJson(reader, customScalarAdapters) 
          1 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type ).nullable().fromJson(reader, customScalarAdapters) 
          2 -> _contactId = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          3 -> _firstName = StringAdapter.fromJson(reader, customScalarAdapters) 
          4 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters) 
          // gender is not wrapped in nullable(), and the model requires it.
          5 -> _gender = Gender_ResponseAdapter.fromJson(reader, customScalarAdapters) 
          // birthday uses the LocalDate scalar rather than Instant but still lands in
          // java.util.Date. nullable() keeps a JSON null as null.
          6 -> _birthday = customScalarAdapters.responseAdapterFor<Date>(LocalDate.type ).nullable().fromJson(reader, customScalarAdapters) 
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          8 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).fromJson(reader, customScalarAdapters) 
          9 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).fromJson(reader, customScalarAdapters) 
          10 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // id, firstName, lastName, gender, createdAt and updatedAt are unwrapped with !!, so a
      // record missing any of them throws NullPointerException. originId, contactId, birthday,
      // email and deletedAt may stay null.
      return SynchronizePeopleMutation.Result(
        id = _id!!,
        originId = _originId,
        contactId = _contactId,
        firstName = _firstName!!,
        lastName = _lastName!!,
        gender = _gender!!,
        birthday = _birthday,
        email = _email,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt,
      )
    }

    /**
     * Writes all 11 keys in list order into an object the caller has opened. Nullable fields are
     * written as JSON null when empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizePeopleMutation.Result) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type ).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type ).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("contactId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactId)
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("gender")
      Gender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)
      writer.name("birthday")
      customScalarAdapters.responseAdapterFor<Date>(LocalDate.type ).nullable().toJson(writer, customScalarAdapters, value.birthday)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // The nullable() wrapper mirrors the reader, so a null deletedAt is written and read back as
      // null.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
