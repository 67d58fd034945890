/*
 * Builds and decodes one GraphQL query that calls the server field fetchNew with the literal type
 * MaintenanceLog and the variables since, skip and limit. A request goes out through the Variables
 * object, which supplies values and their wire encoding, and through composeRequestBody, which
 * adds the minified QUERY_DOCUMENT. A reply comes back through the parse overloads, which all end
 * in SimpleOperationResponseParser calling responseFieldMapper. From there Data, Result, Node and
 * AsMaintenanceLog each read their own level of the JSON tree in nesting order. Every nested class
 * keeps a private RESPONSE_FIELDS array, and its marshaller and its invoke reader use the same
 * indices into it, so writing and reading mirror each other.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Equality and hashCode come from the three constructor values only, because variables is declared
 * in the body. Two queries with equal since, skip and limit therefore compare equal.
 */
data class FetchNewMaintenanceLogsQuery(
  val since: Date, val skip: Int, val limit: Int) : Query<FetchNewMaintenanceLogsQuery.Data,
    FetchNewMaintenanceLogsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Gives a fresh map of the three current values under the same keys the query document
    // declares. For example, skip=20 and limit=10 give {since=<the Date>, skip=20, limit=10}. The
    // Variable-kind argument maps in Data.RESPONSE_FIELDS name these keys, so renaming a key here
    // requires renaming it there too.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["since"] = this@FetchNewMaintenanceLogsQuery.since
      this["skip"] = this@FetchNewMaintenanceLogsQuery.skip
      this["limit"] = this@FetchNewMaintenanceLogsQuery.limit
    }

    // Writes the variables into the request's variables object. since goes through the INSTANT
    // custom scalar, so a matching adapter must be present in the ScalarTypeAdapters handed to
    // composeRequestBody; skip and limit are written as plain ints.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("since", CustomType.INSTANT, this@FetchNewMaintenanceLogsQuery.since)
      writer.writeInt("skip", this@FetchNewMaintenanceLogsQuery.skip)
      writer.writeInt("limit", this@FetchNewMaintenanceLogsQuery.limit)
    }
  }

  /**
   * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload does the actual parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewMaintenanceLogsQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Chains to the overload above with the default adapters, so custom scalars such as INSTANT and
   * UUID decode only if the defaults can handle them.
   */
  override fun parse(byteString: ByteString): Response<FetchNewMaintenanceLogsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Hands the whole operation, including variables() and queryDocument(), to the shared composer,
   * which builds the JSON request body from these flags.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixes autoPersistQueries=false and withQueryDocument=true, so the body always carries the full
   * document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * The shortest form: composeRequestBody() becomes composeRequestBody(DEFAULT), which becomes
   * composeRequestBody(false, true, DEFAULT).
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the fixed identifier from the companion object, unchanged for every instance.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the shared Variables object. Its maps are built on each call from the current
   * constructor values.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the entry point the response parser uses to turn the top-level data object into Data.
   * Each nested level then builds its own child objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Throws IOException if reading the source fails. Parsing the JSON and building Data both happen
   * inside SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource,
                     scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Without a caller-supplied set of adapters, only the default scalar adapters are available.
    val adapters = ScalarTypeAdapters.DEFAULT
    return this.parse(source, adapters)
  }

  /**
   * Data is returned as is; no wrapping step is needed for this query.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * The common shape for fragment types that can serialize themselves. In this file
   * AsMaintenanceLog is the only implementation.
   */
  interface NodeNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Holds one MaintenanceLog node as read through the inline fragment. deletedAt is the only
   * nullable property, matching the single optional=true entry, index 2, in RESPONSE_FIELDS. Every
   * other field must be present and non-null in the reply.
   */
  data class AsMaintenanceLog(
    val __typename: String = "MaintenanceLog",
    val id: String,
    val deletedAt: Date?,
    val yachtId: UUID,
    val place: String,
    val date: Date,
    val dateOffset: Int,
    val engineHours: Int,
    val fuelLevel: Int,
    val fuelAdded: Double,
    val fuelAdditive: Boolean,
    val fuelFilterCheck: Boolean,
    val fuelFilterChanged: Boolean,
    val oilLevel: Int,
    val oilAdded: Double,
    val oilChange: Boolean,
    val oilFilterChange: Boolean,
    val transmissionFluidLevel: Int,
    val transmissionFluidAdded: Double,
    val bilgeWaterLevel: Int,
    val bilgeWaterPumped: Boolean,
    val holdingTankLevel: Int,
    val holdingTankPumped: Boolean,
    val holdingTankAdditive: Boolean,
    val freshWaterTank1: Int,
    val freshWaterTank2: Int,
    val freshWaterAdded: Boolean,
    val stuffingBoxChecked: Boolean,
    val stuffingBoxDrips: Int,
    val coolantLevel: Int,
    val coolantAdded: Boolean,
    val impellerChecked: Boolean,
    val racorFilterChecked: Boolean,
    val epirbTest: Boolean,
    val other: String,
    val notes: String,
    val createdAt: Date,
    val updatedAt: Date
  ) : NodeNode {
    /**
     * Builds a marshaller that writes all 38 fields back out in RESPONSE_FIELDS order. Index i
     * here must name the same field that invoke reads at index i.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      val marshaller: ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaintenanceLog.__typename)
        // The cast succeeds only because index 1 was built with forCustomType. Changing that entry
        // to another factory would make this line throw ClassCastException; the same holds for the
        // casts at 2, 3, 5, 36 and 37.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                this@AsMaintenanceLog.id)
        // A null deletedAt is written as null; the field is declared optional.
        writer.writeCustom(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField, this@AsMaintenanceLog.deletedAt)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
                this@AsMaintenanceLog.yachtId)
        writer.writeString(RESPONSE_FIELDS[4], this@AsMaintenanceLog.place)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField,
                this@AsMaintenanceLog.date)
        writer.writeInt(RESPONSE_FIELDS[6], this@AsMaintenanceLog.dateOffset)
        writer.writeInt(RESPONSE_FIELDS[7], this@AsMaintenanceLog.engineHours)
        writer.writeInt(RESPONSE_FIELDS[8], this@AsMaintenanceLog.fuelLevel)
        writer.writeDouble(RESPONSE_FIELDS[9], this@AsMaintenanceLog.fuelAdded)
        writer.writeBoolean(RESPONSE_FIELDS[10], this@AsMaintenanceLog.fuelAdditive)
        writer.writeBoolean(RESPONSE_FIELDS[11], this@AsMaintenanceLog.fuelFilterCheck)
        writer.writeBoolean(RESPONSE_FIELDS[12], this@AsMaintenanceLog.fuelFilterChanged)
        writer.writeInt(RESPONSE_FIELDS[13], this@AsMaintenanceLog.oilLevel)
        writer.writeDouble(RESPONSE_FIELDS[14], this@AsMaintenanceLog.oilAdded)
        writer.writeBoolean(RESPONSE_FIELDS[15], this@AsMaintenanceLog.oilChange)
        writer.writeBoolean(RESPONSE_FIELDS[16], this@AsMaintenanceLog.oilFilterChange)
        writer.writeInt(RESPONSE_FIELDS[17], this@AsMaintenanceLog.transmissionFluidLevel)
        writer.writeDouble(RESPONSE_FIELDS[18], this@AsMaintenanceLog.transmissionFluidAdded)
        writer.writeInt(RESPONSE_FIELDS[19], this@AsMaintenanceLog.bilgeWaterLevel)
        writer.writeBoolean(RESPONSE_FIELDS[20], this@AsMaintenanceLog.bilgeWaterPumped)
        writer.writeInt(RESPONSE_FIELDS[21], this@AsMaintenanceLog.holdingTankLevel)
        writer.writeBoolean(RESPONSE_FIELDS[22], this@AsMaintenanceLog.holdingTankPumped)
        writer.writeBoolean(RESPONSE_FIELDS[23], this@AsMaintenanceLog.holdingTankAdditive)
        writer.writeInt(RESPONSE_FIELDS[24], this@AsMaintenanceLog.freshWaterTank1)
        writer.writeInt(RESPONSE_FIELDS[25], this@AsMaintenanceLog.freshWaterTank2)
        writer.writeBoolean(RESPONSE_FIELDS[26], this@AsMaintenanceLog.freshWaterAdded)
        writer.writeBoolean(RESPONSE_FIELDS[27], this@AsMaintenanceLog.stuffingBoxChecked)
        writer.writeInt(RESPONSE_FIELDS[28], this@AsMaintenanceLog.stuffingBoxDrips)
        writer.writeInt(RESPONSE_FIELDS[29], this@AsMaintenanceLog.coolantLevel)
        writer.writeBoolean(RESPONSE_FIELDS[30], this@AsMaintenanceLog.coolantAdded)
        writer.writeBoolean(RESPONSE_FIELDS[31], this@AsMaintenanceLog.impellerChecked)
        writer.writeBoolean(RESPONSE_FIELDS[32], this@AsMaintenanceLog.racorFilterChecked)
        writer.writeBoolean(RESPONSE_FIELDS[33], this@AsMaintenanceLog.epirbTest)
        writer.writeString(RESPONSE_FIELDS[34], this@AsMaintenanceLog.other)
        writer.writeString(RESPONSE_FIELDS[35], this@AsMaintenanceLog.notes)
        writer.writeCustom(RESPONSE_FIELDS[36] as ResponseField.CustomTypeField,
                this@AsMaintenanceLog.createdAt)
        writer.writeCustom(RESPONSE_FIELDS[37] as ResponseField.CustomTypeField,
                this@AsMaintenanceLog.updatedAt)
      }
      return marshaller
    }

    /**
     * The companion object carries the field table and the reader, so AsMaintenanceLog(reader)
     * reads like a constructor call.
     */
    companion object {
      /**
       * Each entry gives the response name, the field name, no arguments, optionality and no
       * conditions. The response name is what the reader looks up in the parsed JSON, so the order
       * here need not match the order in QUERY_DOCUMENT. It only has to match the indices used by
       * marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forCustomType("yachtId", "yachtId", null, false, CustomType.UUID, null),
          ResponseField.forString("place", "place", null, false, null),
          ResponseField.forCustomType("date", "date", null, false, CustomType.INSTANT, null),
          ResponseField.forInt("dateOffset", "dateOffset", null, false, null),
          ResponseField.forInt("engineHours", "engineHours", null, false, null),
          ResponseField.forInt("fuelLevel", "fuelLevel", null, false, null),
          ResponseField.forDouble("fuelAdded", "fuelAdded", null, false, null),
          ResponseField.forBoolean("fuelAdditive", "fuelAdditive", null, false, null),
          ResponseField.forBoolean("fuelFilterCheck", "fuelFilterCheck", null, false, null),
          ResponseField.forBoolean("fuelFilterChanged", "fuelFilterChanged", null, false, null),
          ResponseField.forInt("oilLevel", "oilLevel", null, false, null),
          ResponseField.forDouble("oilAdded", "oilAdded", null, false, null),
          ResponseField.forBoolean("oilChange", "oilChange", null, false, null),
          ResponseField.forBoolean("oilFilterChange", "oilFilterChange", null, false, null),
          ResponseField.forInt("transmissionFluidLevel", "transmissionFluidLevel", null, false, null),
          ResponseField.forDouble("transmissionFluidAdded", "transmissionFluidAdded", null, false, null),
          ResponseField.forInt("bilgeWaterLevel", "bilgeWaterLevel", null, false, null),
          ResponseField.forBoolean("bilgeWaterPumped", "bilgeWaterPumped", null, false, null),
          ResponseField.forInt("holdingTankLevel", "holdingTankLevel", null, false, null),
          ResponseField.forBoolean("holdingTankPumped", "holdingTankPumped", null, false, null),
          ResponseField.forBoolean("holdingTankAdditive", "holdingTankAdditive", null, false, null),
          ResponseField.forInt("freshWaterTank1", "freshWaterTank1", null, false, null),
          ResponseField.forInt("freshWaterTank2", "freshWaterTank2", null, false, null),
          ResponseField.forBoolean("freshWaterAdded", "freshWaterAdded", null, false, null),
          ResponseField.forBoolean("stuffingBoxChecked", "stuffingBoxChecked", null, false, null),
          ResponseField.forInt("stuffingBoxDrips", "stuffingBoxDrips", null, false, null),
          ResponseField.forInt("coolantLevel", "coolantLevel", null, false, null),
          ResponseField.forBoolean("coolantAdded", "coolantAdded", null, false, null),
          ResponseField.forBoolean("impellerChecked", "impellerChecked", null, false, null),
          ResponseField.forBoolean("racorFilterChecked", "racorFilterChecked", null, false, null),
          ResponseField.forBoolean("epirbTest", "epirbTest", null, false, null),
          ResponseField.forString("other", "other", null, false, null),
          ResponseField.forString("notes", "notes", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
          )

      /**
       * Reads every field into a nullable local first, then asserts non-null when building the
       * object. As a result, a null or missing value for any field except deletedAt fails with
       * NullPointerException, not with a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsMaintenanceLog {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // id is declared with the ID custom type but read as a String. Whichever adapter is
        // registered for ID must produce a String, or the value will not fit this type.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        // yachtId is read through the UUID custom type, so a UUID adapter must be registered in
        // the ScalarTypeAdapters passed to parse.
        val yachtId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val place = reader.readString(RESPONSE_FIELDS[4])
        val date = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val dateOffset = reader.readInt(RESPONSE_FIELDS[6])
        val engineHours = reader.readInt(RESPONSE_FIELDS[7])
        val fuelLevel = reader.readInt(RESPONSE_FIELDS[8])
        val fuelAdded = reader.readDouble(RESPONSE_FIELDS[9])
        val fuelAdditive = reader.readBoolean(RESPONSE_FIELDS[10])
        val fuelFilterCheck = reader.readBoolean(RESPONSE_FIELDS[11])
        val fuelFilterChanged = reader.readBoolean(RESPONSE_FIELDS[12])
        val oilLevel = reader.readInt(RESPONSE_FIELDS[13])
        val oilAdded = reader.readDouble(RESPONSE_FIELDS[14])
        val oilChange = reader.readBoolean(RESPONSE_FIELDS[15])
        val oilFilterChange = reader.readBoolean(RESPONSE_FIELDS[16])
        val transmissionFluidLevel = reader.readInt(RESPONSE_FIELDS[17])
        val transmissionFluidAdded = reader.readDouble(RESPONSE_FIELDS[18])
        val bilgeWaterLevel = reader.readInt(RESPONSE_FIELDS[19])
        val bilgeWaterPumped = reader.readBoolean(RESPONSE_FIELDS[20])
        val holdingTankLevel = reader.readInt(RESPONSE_FIELDS[21])
        val holdingTankPumped = reader.readBoolean(RESPONSE_FIELDS[22])
        val holdingTankAdditive = reader.readBoolean(RESPONSE_FIELDS[23])
        val freshWaterTank1 = reader.readInt(RESPONSE_FIELDS[24])
        val freshWaterTank2 = reader.readInt(RESPONSE_FIELDS[25])
        val freshWaterAdded = reader.readBoolean(RESPONSE_FIELDS[26])
        val stuffingBoxChecked = reader.readBoolean(RESPONSE_FIELDS[27])
        val stuffingBoxDrips = reader.readInt(RESPONSE_FIELDS[28])
        val coolantLevel = reader.readInt(RESPONSE_FIELDS[29])
        val coolantAdded = reader.readBoolean(RESPONSE_FIELDS[30])
        val impellerChecked = reader.readBoolean(RESPONSE_FIELDS[31])
        val racorFilterChecked = reader.readBoolean(RESPONSE_FIELDS[32])
        val epirbTest = reader.readBoolean(RESPONSE_FIELDS[33])
        val other = reader.readString(RESPONSE_FIELDS[34])
        val notes = reader.readString(RESPONSE_FIELDS[35])
        val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[36] as ResponseField.CustomTypeField)
        val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[37] as ResponseField.CustomTypeField)
        // The !! asserts run in argument order, so the first null field in that order is the one
        // that triggers the exception.
        return AsMaintenanceLog(
            __typename = __typename!!,
            id = id!!,
            deletedAt = deletedAt,
            yachtId = yachtId!!,
            place = place!!,
            date = date!!,
            dateOffset = dateOffset!!,
            engineHours = engineHours!!,
            fuelLevel = fuelLevel!!,
            fuelAdded = fuelAdded!!,
            fuelAdditive = fuelAdditive!!,
            fuelFilterCheck = fuelFilterCheck!!,
            fuelFilterChanged = fuelFilterChanged!!,
            oilLevel = oilLevel!!,
            oilAdded = oilAdded!!,
            oilChange = oilChange!!,
            oilFilterChange = oilFilterChange!!,
            transmissionFluidLevel = transmissionFluidLevel!!,
            transmissionFluidAdded = transmissionFluidAdded!!,
            bilgeWaterLevel = bilgeWaterLevel!!,
            bilgeWaterPumped = bilgeWaterPumped!!,
            holdingTankLevel = holdingTankLevel!!,
            holdingTankPumped = holdingTankPumped!!,
            holdingTankAdditive = holdingTankAdditive!!,
            freshWaterTank1 = freshWaterTank1!!,
            freshWaterTank2 = freshWaterTank2!!,
            freshWaterAdded = freshWaterAdded!!,
            stuffingBoxChecked = stuffingBoxChecked!!,
            stuffingBoxDrips = stuffingBoxDrips!!,
            coolantLevel = coolantLevel!!,
            coolantAdded = coolantAdded!!,
            impellerChecked = impellerChecked!!,
            racorFilterChecked = racorFilterChecked!!,
            epirbTest = epirbTest!!,
            other = other!!,
            notes = notes!!,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!
        )
      }

      /**
       * Gives a ResponseFieldMapper for callers that need this fragment mapped on its own, outside
       * Node.
       */
      fun Mapper(): ResponseFieldMapper<AsMaintenanceLog> =
          ResponseFieldMapper { reader -> AsMaintenanceLog(reader) }
    }
  }

  /**
   * One entry of the nodes list. It always has __typename, id and an optional deletedAt, and it
   * has asMaintenanceLog only when the fragment's type condition matched.
   */
  data class Node(
    val __typename: String = "Node",
    val id: String,
    val deletedAt: Date?,
    val asMaintenanceLog: AsMaintenanceLog?
  ) {
    /**
     * Writes the three plain fields, then lets the fragment write its own fields into the same
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller: ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                this@Node.id)
        writer.writeCustom(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField, this@Node.deletedAt)
        // If asMaintenanceLog is null, a null marshaller is passed and no fragment fields are
        // written.
        writer.writeFragment(this@Node.asMaintenanceLog?.marshaller())
      }
      return marshaller
    }

    companion object {
      /**
       * Index 3 is a fragment entry keyed on __typename with the condition MaintenanceLog. The
       * reader uses it to decide whether to build AsMaintenanceLog from the same JSON object.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaintenanceLog"))))
          )

      /**
       * Reads the node-level fields, then the fragment. For example, a node whose __typename is
       * "MaintenanceLog" gets a filled asMaintenanceLog; a node of any other type gets null there
       * but still keeps its id and deletedAt.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        // The fragment reader reads from the same JSON object as this Node. AsMaintenanceLog
        // therefore reads id, deletedAt and __typename again from this node's fields.
        val asMaintenanceLog =
            reader.readFragment<AsMaintenanceLog>(RESPONSE_FIELDS[3]) { reader ->
                  AsMaintenanceLog(reader) }
        // deletedAt and asMaintenanceLog may be null. __typename and id must be present, or !!
        // throws.
        return Node(
            __typename = __typename!!,
            id = id!!,
            deletedAt = deletedAt,
            asMaintenanceLog = asMaintenanceLog
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader -> Node(reader) }
    }
  }

  /**
   * The connection object returned under the alias result: the page of nodes plus totalCount.
   */
  data class Result(
    val __typename: String = "SimpleConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    /**
     * Writes nodes as a list, with each Node serialized through its own marshaller, followed by
     * totalCount.
     */
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller: ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
        // value is nullable in the callback's signature, so ?.forEach writes nothing when it is
        // null.
        writer.writeList(RESPONSE_FIELDS[1], this@Result.nodes) { value, listItemWriter
                    ->
                    value?.forEach { node ->
                      listItemWriter.writeObject(node.marshaller()) }
                }
        writer.writeInt(RESPONSE_FIELDS[2], this@Result.totalCount)
      }
      return marshaller
    }

    companion object {
      /**
       * nodes and totalCount are both declared non-optional. A null for either makes invoke throw
       * at its !! assertions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Result {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Each list item is read as a nested object and handed to Node's reader.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                  listItemReader.readObject<Node> { reader -> Node(reader) }
                }
        val totalCount = reader.readInt(RESPONSE_FIELDS[2])
        // nodes!!.map { it!! } fails on a missing list and also on any single null element. An
        // empty list gives an empty nodes.
        return Result(
            __typename = __typename!!,
            nodes = nodes!!.map { it!! },
            totalCount = totalCount!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { reader -> Result(reader)
              }
    }
  }

  /**
   * The root of the reply. result is the one nullable value here and is null when fetchNew came
   * back null.
   */
  data class Data(
    val result: Result?
  ) : Operation.Data {
    /**
     * With a null result, a null marshaller is passed to writeObject.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      val marshaller: ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.result?.marshaller())
      }
      return marshaller
    }

    companion object {
      /**
       * The only field reads the JSON key result, which is the alias, while naming the server
       * field fetchNew. The argument map pairs the literal type MaintenanceLog with three
       * Variable-kind entries. Each entry names a key in valueMap, so the field's arguments
       * resolve to the current since, skip and limit values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("result", "fetchNew", mapOf<String, Any>(
          "type" to "MaintenanceLog",
          "since" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "since"),
          "skip" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "skip"),
          "limit" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "limit")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject calls Result's reader only for a JSON object. This level has no !!, so a null
        // here leaves result null.
        val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                  Result(reader) }

        return Data(
            result = result
        )
      }

      /**
       * Standalone mapper for Data. It builds the same object as responseFieldMapper() on the
       * query.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId() and reached by the request composer through
     * this operation.
     */
    const val OPERATION_ID: String =
        "99b72f49ba008da26d5d7b5c9d5656b9161e9f6acd7e535fb60f209a9410d604"

    /**
     * trimMargin strips each line up to and including its '|', and ${'$'} produces a literal
     * dollar sign for the GraphQL variables. minify then squeezes the whitespace. The alias
     * result: fetchNew must stay in step with Data.RESPONSE_FIELDS, and every selected field must
     * match a RESPONSE_FIELDS entry of the class that reads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query FetchNewMaintenanceLogs(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
  |  result: fetchNew(type: MaintenanceLog, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
  |    __typename
  |    nodes {
  |      __typename
  |      id
  |      ... on MaintenanceLog {
  |        yachtId
  |        place
  |        date
  |        dateOffset
  |        engineHours
  |        fuelLevel
  |        fuelAdded
  |        fuelAdditive
  |        fuelFilterCheck
  |        fuelFilterChanged
  |        oilLevel
  |        oilAdded
  |        oilChange
  |        oilFilterChange
  |        transmissionFluidLevel
  |        transmissionFluidAdded
  |        bilgeWaterLevel
  |        bilgeWaterPumped
  |        holdingTankLevel
  |        holdingTankPumped
  |        holdingTankAdditive
  |        freshWaterTank1
  |        freshWaterTank2
  |        freshWaterAdded
  |        stuffingBoxChecked
  |        stuffingBoxDrips
  |        coolantLevel
  |        coolantAdded
  |        impellerChecked
  |        racorFilterChecked
  |        epirbTest
  |        other
  |        notes
  |        createdAt
  |        updatedAt
  |      }
  |      deletedAt
  |    }
  |    totalCount
  |  }
  |}
  """.trimMargin())

    /**
     * Supplies the operation name that name() returns. It is the same string as the name after
     * query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchNewMaintenanceLogs"
    }
  }
}
