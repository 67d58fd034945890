/*
 * Describes the GraphQL query FetchNewPeople, which asks fetchNew for Person records from a since
 * instant, paged by skip and limit, and turns the JSON reply back into Kotlin objects. The query
 * instance hands its variables, the minified document and the operation name to Apollo's
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data from the root reader. Data reads Result, Result reads a list of Node, and each Node
 * carries an AsPerson fragment for Person objects. Each class also has a marshaller that writes
 * the same fields back, indexing the RESPONSE_FIELDS array that its reader uses.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Gender
import okio.BufferedSource
import java.util.Date

/**
 * As a data class, two queries with equal since, skip and limit compare equal. The variables
 * object is not a constructor property, so it plays no part in equals or hashCode.
 */
data class FetchNewPeopleQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewPeopleQuery.Data, FetchNewPeopleQuery.Data, Operation.Variables> {
  /**
   * Keeps the anonymous variables object out of Java serialization of the query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call. Its keys must match the $since, $skip and $limit names
    // declared in QUERY_DOCUMENT, or the values will not bind to the query.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["since"] = since
      result["skip"] = skip
      result["limit"] = limit
      return result
    }

    // since goes through the adapter registered for CustomType.INSTANT, which fixes its wire
    // format. skip and limit are written as plain ints.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("since", CustomType.INSTANT, since)
      writer.writeInt("skip", skip)
      writer.writeInt("limit", limit)
    }
  }

  /**
   * Wraps the bytes in an okio Buffer so that all parsing runs through the BufferedSource overload
   * below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewPeopleQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<FetchNewPeopleQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes both flags straight to the composer, which decides from them whether the body carries
   * the document text, the operation id, or both.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to no persisted query and the full document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point the parser calls with the root reader; everything below Data is read from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the parsed and the wrapped type here, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Implemented by AsPerson, whose marshaller Node passes to writeFragment.
   */
  interface NodeNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * One element of the nodes list. asPerson is null unless the object matched the Person type
   * condition.
   */
  data class Node(
    val __typename: String = "Node",
    val id: String,
    val deletedAt: Date?,
    val asPerson: AsPerson?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The casts are needed because writeCustom takes a CustomTypeField. They hold only while the
      // indices match the order of RESPONSE_FIELDS.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
      // A null asPerson passes a null marshaller, so no Person fields are written.
      writer.writeFragment(asPerson?.marshaller())
    }

    companion object {
      /**
       * Position matters: marshaller and invoke both refer to these entries by index, so
       * reordering them breaks reads and writes alike.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Person"))))
      )

      /**
       * The !! reads make a reply missing __typename or id throw a NullPointerException instead of
       * building a Node. deletedAt may stay null.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
          asPerson = reader.readFragment<AsPerson>(RESPONSE_FIELDS[3], { AsPerson(it) })
      )

      /**
       * Standalone mapper that builds a Node from a reader positioned on one node object.
       */
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader -> Node(reader) }
    }
  }

  /**
   * Reads id and deletedAt again from the same object, along with the Person fields selected
   * inside the fragment.
   */
  data class AsPerson(
    val __typename: String = "Person",
    val id: String,
    val deletedAt: Date?,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Date?,
    val createdAt: Date,
    val updatedAt: Date
  ) : NodeNode {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
      writer.writeString(RESPONSE_FIELDS[3], firstName)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      // Writes gender as its rawValue string, the same form invoke reads back.
      writer.writeString(RESPONSE_FIELDS[5], gender.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, birthday)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forString("firstName", "firstName", null, false, null),
          ResponseField.forString("lastName", "lastName", null, false, null),
          ResponseField.forEnum("gender", "gender", null, false, null),
          ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.LOCALDATE, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
      )

      /**
       * firstName, lastName, gender, createdAt and updatedAt are required: a null in any of them
       * throws at its !! before the object is built.
       */
      operator fun invoke(reader: ResponseReader): AsPerson = AsPerson(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
          firstName = reader.readString(RESPONSE_FIELDS[3])!!,
          lastName = reader.readString(RESPONSE_FIELDS[4])!!,
          gender = Gender.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!),
          birthday = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
          createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
          updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<AsPerson> = ResponseFieldMapper { reader -> AsPerson(reader) }
    }
  }

  /**
   * One page of the fetchNew result: the nodes read for this call plus the totalCount the server
   * reports.
   */
  data class Result(
    val __typename: String = "SimpleConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each node as its own object entry within the list field.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Result = Result(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { it.readObject({ Node(it) }) }!!.map { it!! },
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { reader -> Result(reader) }
    }
  }

  /**
   * result is nullable because its field is declared optional.
   */
  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
    }

    companion object {
      /**
       * The response key is the alias result, while the server field is fetchNew. The arguments
       * map holds the literal Person type and refers to each of the three variables by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("result", "fetchNew",
                  mapOf("type" to "Person",
                          "since" to mapOf("kind" to "Variable", "variableName" to "since"),
                          "skip" to mapOf("kind" to "Variable", "variableName" to "skip"),
                          "limit" to mapOf("kind" to "Variable", "variableName" to "limit")
                  ), true, null)
      )

      /**
       * A null or absent result object leaves result null rather than failing.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          result = reader.readObject(RESPONSE_FIELDS[0], { Result(it) })
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    /**
     * Returned by operationId() for the composer to use when it sends an operation id.
     */
    const val OPERATION_ID: String = "347ce0dbaa98b44cc633aef79f1d721ac66eb63d1c8474578d25d916a9556c47"

    /**
     * Minified once, when the companion is initialized, and returned unchanged by every
     * queryDocument() call. The selection set here must stay in step with the RESPONSE_FIELDS
     * arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query FetchNewPeople(\$since: Instant!, \$skip: Int!, \$limit: Int!) {\n" +
            "  result: fetchNew(type: Person, since: \$since, skip: \$skip, limit: \$limit) {\n" +
            "    __typename\n" +
            "    nodes {\n" +
            "      __typename\n" +
            "      id\n" +
            "      ... on Person {\n" +
            "        firstName\n" +
            "        lastName\n" +
            "        gender\n" +
            "        birthday\n" +
            "        createdAt\n" +
            "        updatedAt\n" +
            "      }\n" +
            "      deletedAt\n" +
            "    }\n" +
            "    totalCount\n" +
            "  }\n" +
            "}"
    )

    /**
     * Matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchNewPeople"
    }
  }
}
