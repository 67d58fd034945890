/*
 * Defines a GraphQL query without variables that fetches the server's info object under the alias
 * result and maps the reply into typed Data and Result objects. Every parse overload ends in
 * SimpleOperationResponseParser with this query, which reads through responseFieldMapper so that
 * Data.invoke and then Result.invoke build the objects field by field. The composeRequestBody
 * overloads all end in OperationRequestBodyComposer. The marshallers write the same fields back,
 * using the same RESPONSE_FIELDS arrays as the readers.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource

@Suppress("NAME_SHADOWING")
class GetInfoQuery : Query<GetInfoQuery.Data, GetInfoQuery.Data, Operation.Variables> {
	/**
	 * Wraps the bytes in an okio Buffer so they reuse the BufferedSource parse path.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInfoQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<GetInfoQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to no persisted-query mode and includes the full minified document in the body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * The query document declares no variables, so the shared empty instance is returned.
	 */
	override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

	override fun responseFieldMapper() = ResponseFieldMapper { reader -> Data.invoke(reader) }

	/**
	 * Data needs no wrapping, so the parsed object is returned unchanged, including null.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun name() = OPERATION_NAME

	data class Data(val result: Result) : Operation.Data {
		override fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], result.marshaller()) }

		companion object {
			/**
			 * The response key result is an alias for the server field info, declared non-null,
			 * with no arguments or conditions.
			 */
			private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("result", "info", null, false, null))

			operator fun invoke(reader: ResponseReader): Data {
				// If readObject yields null for this non-null field, the !! below throws.
				val result = reader.readObject<Result>(RESPONSE_FIELDS[0], { reader -> Result(reader) })
				return Data(result!!)
			}

			fun Mapper() = ResponseFieldMapper<Data> { invoke(it) }
		}
	}

	/**
	 * __typename defaults to Info, but invoke always passes the value read from the response
	 * instead.
	 */
	data class Result(
			val __typename: String = "Info",
			val appVersion: String,
			val backendVersion: String,
			val requiresVersion: String,
			val rateItEnabled: Boolean
	) {

		fun marshaller() = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeString(RESPONSE_FIELDS[1], appVersion)
			writer.writeString(RESPONSE_FIELDS[2], backendVersion)
			writer.writeString(RESPONSE_FIELDS[3], requiresVersion)
			writer.writeBoolean(RESPONSE_FIELDS[4], rateItEnabled)
		}

		companion object {
			/**
			 * Each entry's index must match the indices used by marshaller and invoke, so
			 * reordering entries would make them read or write the wrong field.
			 */
			private val RESPONSE_FIELDS = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forString("appVersion", "appVersion", null, false, null),
					ResponseField.forString("backendVersion", "backendVersion", null, false, null),
					ResponseField.forString("requiresVersion", "requiresVersion", null, false, null),
					ResponseField.forBoolean("rateItEnabled", "rateItEnabled", null, false, null))

			operator fun invoke(reader: ResponseReader): Result {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				val appVersion = reader.readString(RESPONSE_FIELDS[1])
				val backendVersion = reader.readString(RESPONSE_FIELDS[2])
				val requiresVersion = reader.readString(RESPONSE_FIELDS[3])
				val rateItEnabled = reader.readBoolean(RESPONSE_FIELDS[4])
				// All five fields are declared non-null, so any value that came back null makes
				// its !! throw here.
				return Result(__typename!!, appVersion!!, backendVersion!!, requiresVersion!!, rateItEnabled!!)
			}

			fun Mapper() = ResponseFieldMapper<Result> { invoke(it) }
		}
	}

	companion object {
		const val OPERATION_ID = "0998e5fd17569701b719abd988a21d001d5864dce02ae1d5c2b1eea5080ea756"
		/**
		 * Minified once, when the companion object initializes; the alias result: info is why Data
		 * reads the key result.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query GetInfo {
  result: info {
    __typename
    appVersion
    backendVersion
    requiresVersion
    rateItEnabled
  }
}""")
		/**
		 * The name GetInfo matches the operation name written in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME = object : OperationName {
			override fun name() = "GetInfo"
		}
	}
}
