/*
 * Defines a GraphQL query that fetches log entries since an instant, paged by skip and limit, and
 * turns the JSON response into typed Kotlin objects. The response is read top-down: Data reads the
 * aliased result object, Result reads its nodes list, Node reads a LogEntry fragment, and
 * AsLogEntry reads that entry's lights. Each level also has a marshaller that writes the same
 * shape back out in reverse. The variables object supplies both a plain value map and a typed
 * writer for the three arguments.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light

/**
 * Each instance carries one set of arguments; Data serves as both the raw and the wrapped result
 * type.
 */
class FetchNewLogEntriesQuery(val since: kotlinx.datetime.Instant, val skip: Int, val limit: Int) : Query<FetchNewLogEntriesQuery.Data, FetchNewLogEntriesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns its input unchanged, so callers get the parsed Data as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Built once per query instance; valueMap still returns a fresh mutable map on every call.
   */
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["since"] = since
      result["skip"] = skip
      result["limit"] = limit
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("since", CustomType.INSTANT, since)
        writer.writeInt("skip", skip)
        writer.writeInt("limit", limit)
    }
  }

  class Data(val result: Result?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.result?.marshaller())
    }

    companion object {
      /**
       * The response key "result" aliases the server field logEntries; each argument is bound by
       * variable name, so its value comes from the variables map at request time. The trailing
       * true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("result", "logEntries", mapOf<String, Any>(
            "since" to mapOf<String, Any>("kind" to "Variable", "variableName" to "since"),
            "skip" to mapOf<String, Any>("kind" to "Variable", "variableName" to "skip"),
            "limit" to mapOf<String, Any>("kind" to "Variable", "variableName" to "limit")),
            true, null)
      )

      /**
       * If the result field is null, result stays null and Data is still built.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val result = readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
          Result(reader)
        }
        Data(result)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both the list and its items may be null; the marshaller passes a null item's missing
   * marshaller straight to writeObject.
   */
  class Result(val nodes: List<Node?>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Result.nodes) { list, listItemWriter ->
        list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Result = reader.run {
        // Each list item is read as an object and handed to Node's reader.
        val nodes = readList<Node>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Result(nodes)
      }

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
    }
  }

  class Node(val asLogEntry: AsLogEntry?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(this@Node.asLogEntry?.marshaller())
    }

    companion object {
      /**
       * Type-conditioned fragment: only nodes whose __typename is LogEntry match.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("LogEntry"))
          ))
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        // only filled when the node is a LogEntry
        val asLogEntry = readFragment<AsLogEntry>(RESPONSE_FIELDS[0]) { reader ->
          AsLogEntry(reader)
        }
        Node(asLogEntry)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Of all the LogEntry fields the query selects, only lights is kept here.
   */
  class AsLogEntry(val lights: List<Light?>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@AsLogEntry.lights) { list, listItemWriter ->
        list?.forEach { value -> listItemWriter.writeString(value?.rawValue) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("lights", "lights", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsLogEntry = reader.run {
        // Each element arrives as a string and is mapped through Light.safeValueOf. The marshaller
        // writes rawValue back, so a Light read here is written out as its raw string.
        val lights = readList<Light>(RESPONSE_FIELDS[0]) { reader ->
          Light.safeValueOf(reader.readString())
        }
        AsLogEntry(lights)
      }

      fun Mapper(): ResponseFieldMapper<AsLogEntry> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The ${'$'} templates produce literal dollar signs, giving $since, $skip and $limit in the
     * text sent. The selection also asks for total and many LogEntry fields that no reader in this
     * class consumes.
     */
    val OPERATION_DOCUMENT: String =
        "query FetchNewLogEntries(${'$'}since: Instant, ${'$'}skip: Int, ${'$'}limit: Int) {\n" +
        "  result: logEntries(since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {\n" +
        "    total\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ... on LogEntry {\n" +
        "        id\n" +
        "        date\n" +
        "        note\n" +
        "        instance\n" +
        "        engine\n" +
        "        vehicleInfo\n" +
        "        weather\n" +
        "        irri\n" +
        "        odoStart\n" +
        "        odoStop\n" +
        "        rain\n" +
        "        startedBy\n" +
        "        stoppedBy\n" +
        "        lights\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Returned by operationId() alongside the document text.
     */
    val OPERATION_ID: String = "c55812b6db3ac398b544b5076c0f23b138ec093a99fcab9b547f34f0c4553925"

    /**
     * The same text as OPERATION_DOCUMENT, returned by queryDocument().
     */
    val QUERY_DOCUMENT: String = OPERATION_DOCUMENT

    /**
     * Exposed to Java as a static field instead of through a getter.
     */
    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchNewLogEntries"

    }
  }
}
