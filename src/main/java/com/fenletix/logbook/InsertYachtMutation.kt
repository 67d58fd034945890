/*
 * Wraps the GraphQL insertYacht mutation for the Apollo client. It holds one YachtInput, exposes
 * it as the single "item" variable, and supplies the minified query text, operation name and id
 * used to build the request body. Every parse overload ends in SimpleOperationResponseParser. That
 * parser reads the aliased "result" field through Data's invoke, and a present result object goes
 * on to Result's invoke. Data and Result write themselves back out through marshaller(), using the
 * same RESPONSE_FIELDS arrays as their readers.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.fenletix.logbook.type.YachtInput
import okio.BufferedSource
import java.util.Date

data class InsertYachtMutation(val item: YachtInput) : Mutation<InsertYachtMutation.Data, InsertYachtMutation.Data, Operation.Variables> {
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["item"] = item
      return result
    }
    
    // Writes item as a nested input object, so the variable's JSON shape comes from YachtInput's
    // own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("item", item.marshaller())
    }
  }
  
  /**
   * Wraps the bytes in an okio Buffer so they reach the BufferedSource overload and its parser
   * below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertYachtMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<InsertYachtMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Chooses the defaults of sending the full query text with autoPersistQueries false and
   * withQueryDocument true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  
  /**
   * Data serves as both the operation data and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data
  
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun operationId(): String = "fea666c3e3bf48b4ebac88aa1935c1c4ae285230e58d46385ba39fa447a82e59"
  
  data class Data(val result: Result?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller {
        it.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
      }
    
    companion object {
      /**
       * The response key "result" aliases the server field insertYacht, whose item argument is
       * bound to the variable named item. The field is marked nullable, so a null value yields
       * Data(result = null) without calling Result's invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("result", "insertYacht", mapOf("item" to mapOf("kind" to "Variable", "variableName" to "item")), true, null))
      
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) {
        Result(it)
      })
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }
  
  /**
   * The default "Yacht" only applies when constructing by hand; invoke always passes the
   * __typename read from the response.
   */
  data class Result(
    val __typename: String = "Yacht",
    val id: String,
    val createdAt: Date,
    val updatedAt: Date
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
      it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
    }
    
    companion object {
      /**
       * Index order must match invoke and marshaller: 0 __typename, 1 id, 2 createdAt, 3
       * updatedAt. The last three are custom scalars converted by the ScalarTypeAdapters given to
       * parse.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null))
      
      /**
       * All four fields are non-null here, so !! makes a missing value throw NullPointerException
       * instead of building a partial Result.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!, reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!)
      
      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
    }
  }
  
  companion object {
    const val OPERATION_ID: String = "fea666c3e3bf48b4ebac88aa1935c1c4ae285230e58d46385ba39fa447a82e59"
    
    /**
     * Built once when the companion loads. trimMargin strips the "|" margins before minifying, and
     * ${'$'} inserts a literal dollar sign before item.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation InsertYacht(${'$'}item: YachtInput!) {
        |  result: insertYacht(item: ${'$'}item) {
        |    __typename
        |    id
        |    createdAt
        |    updatedAt
        |  }
        |}
        """.trimMargin())
    
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertYacht"
    }
  }
}
