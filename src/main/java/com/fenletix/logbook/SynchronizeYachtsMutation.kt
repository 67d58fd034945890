/*
 * Defines the SynchronizeYachts mutation for the Apollo GraphQL client: it sends a list of
 * YachtSync inputs as the items variable and maps the returned list of yacht records into Data and
 * Result objects. Request bodies come from composeRequestBody through
 * OperationRequestBodyComposer, which gets this operation and so its query text from
 * QUERY_DOCUMENT and its variables from the private variables object. Responses go from parse into
 * SimpleOperationResponseParser, then through responseFieldMapper to Data.invoke, which builds one
 * Result per list element via Result.invoke. The RESPONSE_FIELDS arrays in each companion act as
 * the shared field table: readers and marshallers index them, and the query selection lists the
 * same fields in the same order.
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
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.YachtSync
import com.fenletix.logbook.type.YachtType
import okio.BufferedSource
import java.util.Date

/**
 * Only items is a primary constructor property, so equals and hashCode compare mutations by their
 * items list alone; the variables object is built from it when the instance is created.
 */
data class SynchronizeYachtsMutation(val items: List<YachtSync>) : Mutation<SynchronizeYachtsMutation.Data, SynchronizeYachtsMutation.Data, Operation.Variables> {
    /**
     * Wraps the bytes in a fresh okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeYachtsMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, then goes through the buffer-wrapping overload above.
     */
    override fun parse(byteString: ByteString): Response<SynchronizeYachtsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Hands this operation to OperationRequestBodyComposer together with both flags and the
     * adapters.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries = false and withQueryDocument = true, so the full query text
     * is part of the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * Chains to the adapter overload with ScalarTypeAdapters.DEFAULT, so a call with no arguments
     * ends at false, true and DEFAULT.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the OPERATION_ID constant from the companion unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the same transient variables instance every time; it reads items when valueMap or
     * marshal is called.
     */
    override fun variables(): Operation.Variables = variables


    /**
     * Creates a [ResponseFieldMapper] for translating this operations response fields to a [Data].
     */
    override fun responseFieldMapper(): ResponseFieldMapper<SynchronizeYachtsMutation.Data> = Data.Companion.Mapper()

    /**
     * Parses the response source into a [Response].
     */
    override fun parse(source: BufferedSource,
                       scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeYachtsMutation.Data> =
        @Suppress("DEPRECATION")
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Parses the response source into a [Response] using the default scalar type adapters.
     */
    override fun parse(source: BufferedSource): Response<SynchronizeYachtsMutation.Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the response data unchanged.
     */
    override fun wrapData(data: SynchronizeYachtsMutation.Data?) = data

    /**
     * The result list holds one Result for each yacht object in the response, in response order.
     */
    data class Data(val result: List<Result>) : Operation.Data {
        /**
         * Writes the list under entry 0; each Result writes itself through its own marshaller, and
         * a null element passes null to writeObject.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeList(RESPONSE_FIELDS[0], result) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Single entry: response key "result", which is the alias in QUERY_DOCUMENT, for the
             * schema field synchronizeYachts, with argument items bound to the operation variable
             * of the same name; optional false marks the list as required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("result", "synchronizeYachts", mapOf("items" to mapOf(
                            "kind" to "Variable", "variableName" to "items")), false, null)
            )

            /**
             * Each element is read as an object and turned into a Result via Result.Companion; the
             * !! on the list and on each element means a null list or a null entry throws
             * NullPointerException instead of giving partial Data. With two yacht objects in the
             * response, the lambda runs twice and result has two entries.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(result = reader.readList(RESPONSE_FIELDS[0]) { it.readObject { reader -> Result.Companion(reader) } }!!.map { it!! })
            }

            /**
             * responseFieldMapper() calls this, so each call gets a new mapper that delegates to
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }

    }

    /**
     * Non-null Kotlin types match the entries marked optional false in RESPONSE_FIELDS, and
     * nullable ones match those marked optional true; deletedAt is the only nullable timestamp.
     * The "Yacht" default for __typename applies only when a Result is built directly, since
     * invoke always passes the value it read.
     */
    data class Result(val __typename: String = "Yacht", val id: String, val name: String, val type: YachtType, val brand: String, val regno: String, val port: String, val imo: String, val owner: String, val operator: String, val hullType: String, val maxLength: Double?, val waterLength: Double?, val maxBreadth: Double?, val beam: Double?, val maxDraft: Double?, val maxHeight: Double?, val engineBrand: String, val engineModel: String, val engineType: String, val engineCount: Int?, val engineCylinders: Int?, val enginePower: Int?, val engineDriveType: String, val engineFuelTankVolume: Double?, val waterTankTotalVolume: Double?, val waterTankCount: Int?, val displacement: String, val keelWeight: Double?, val maxPassengers: Int?, val totalSailArea: Double?, val createdAt: Date, val updatedAt: Date, val deletedAt: Date?) {
        /**
         * Writes all 34 fields in RESPONSE_FIELDS order; each index must match the entry of the
         * same name, so adding a field means shifting every later index here and in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is an ID custom scalar, so it goes through writeCustom with the CustomTypeField
            // cast rather than writeString.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            // The enum is written as its rawValue string, which is the form invoke reads back from
            // the forEnum entry.
            writer.writeString(RESPONSE_FIELDS[3], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[4], brand)
            writer.writeString(RESPONSE_FIELDS[5], regno)
            writer.writeString(RESPONSE_FIELDS[6], port)
            writer.writeString(RESPONSE_FIELDS[7], imo)
            writer.writeString(RESPONSE_FIELDS[8], owner)
            writer.writeString(RESPONSE_FIELDS[9], operator)
            writer.writeString(RESPONSE_FIELDS[10], hullType)
            // Nullable measurements are passed on as they are, so a missing maxLength reaches the
            // writer as null.
            writer.writeDouble(RESPONSE_FIELDS[11], maxLength)
            writer.writeDouble(RESPONSE_FIELDS[12], waterLength)
            writer.writeDouble(RESPONSE_FIELDS[13], maxBreadth)
            writer.writeDouble(RESPONSE_FIELDS[14], beam)
            writer.writeDouble(RESPONSE_FIELDS[15], maxDraft)
            writer.writeDouble(RESPONSE_FIELDS[16], maxHeight)
            writer.writeString(RESPONSE_FIELDS[17], engineBrand)
            writer.writeString(RESPONSE_FIELDS[18], engineModel)
            writer.writeString(RESPONSE_FIELDS[19], engineType)
            // The engine counts and power are nullable Ints, matching the optional true forInt
            // entries 20 to 22.
            writer.writeInt(RESPONSE_FIELDS[20], engineCount)
            writer.writeInt(RESPONSE_FIELDS[21], engineCylinders)
            writer.writeInt(RESPONSE_FIELDS[22], enginePower)
            writer.writeString(RESPONSE_FIELDS[23], engineDriveType)
            writer.writeDouble(RESPONSE_FIELDS[24], engineFuelTankVolume)
            writer.writeDouble(RESPONSE_FIELDS[25], waterTankTotalVolume)
            writer.writeInt(RESPONSE_FIELDS[26], waterTankCount)
            writer.writeString(RESPONSE_FIELDS[27], displacement)
            writer.writeDouble(RESPONSE_FIELDS[28], keelWeight)
            writer.writeInt(RESPONSE_FIELDS[29], maxPassengers)
            writer.writeDouble(RESPONSE_FIELDS[30], totalSailArea)
            // Timestamps use the INSTANT custom scalar, so they go through writeCustom and
            // whatever adapter is registered for Date.
            writer.writeCustom(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[32] as ResponseField.CustomTypeField, updatedAt)
            // deletedAt may be null, matching the optional flag on entry 33.
            writer.writeCustom(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, deletedAt)
        }

        companion object {
            /**
             * Indices 0 to 33 are the contract between marshaller and invoke. The fourth argument
             * of each forXxx call is the optional flag: it is false for every field that invoke
             * unwraps with !!, and true for every field it passes through as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forString("brand", "brand", null, false, null),
                    ResponseField.forString("regno", "regno", null, false, null),
                    ResponseField.forString("port", "port", null, false, null),
                    ResponseField.forString("imo", "imo", null, false, null),
                    ResponseField.forString("owner", "owner", null, false, null),
                    ResponseField.forString("operator", "operator", null, false, null),
                    ResponseField.forString("hullType", "hullType", null, false, null),
                    ResponseField.forDouble("maxLength", "maxLength", null, true, null),
                    ResponseField.forDouble("waterLength", "waterLength", null, true, null),
                    ResponseField.forDouble("maxBreadth", "maxBreadth", null, true, null),
                    ResponseField.forDouble("beam", "beam", null, true, null),
                    ResponseField.forDouble("maxDraft", "maxDraft", null, true, null),
                    ResponseField.forDouble("maxHeight", "maxHeight", null, true, null),
                    ResponseField.forString("engineBrand", "engineBrand", null, false, null),
                    ResponseField.forString("engineModel", "engineModel", null, false, null),
                    ResponseField.forString("engineType", "engineType", null, false, null),
                    ResponseField.forInt("engineCount", "engineCount", null, true, null),
                    ResponseField.forInt("engineCylinders", "engineCylinders", null, true, null),
                    ResponseField.forInt("enginePower", "enginePower", null, true, null),
                    ResponseField.forString("engineDriveType", "engineDriveType", null, false, null),
                    ResponseField.forDouble("engineFuelTankVolume", "engineFuelTankVolume", null, true, null),
                    ResponseField.forDouble("waterTankTotalVolume", "waterTankTotalVolume", null, true, null),
                    ResponseField.forInt("waterTankCount", "waterTankCount", null, true, null),
                    ResponseField.forString("displacement", "displacement", null, false, null),
                    ResponseField.forDouble("keelWeight", "keelWeight", null, true, null),
                    ResponseField.forInt("maxPassengers", "maxPassengers", null, true, null),
                    ResponseField.forDouble("totalSailArea", "totalSailArea", null, true, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT as ScalarType, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT as ScalarType, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT as ScalarType, null)
            )

            /**
             * run makes the final expression, the constructed Result, the return value after every
             * field has been read by its RESPONSE_FIELDS entry.
             */
            operator fun invoke(reader: ResponseReader) = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // readCustomType<String> relies on the adapter for the ID scalar giving back a
                // String.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[2])
                // The enum arrives as a string; !! throws if it is null, and the text is then
                // passed to YachtType.safeValueOf.
                val type = YachtType.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
                val brand = reader.readString(RESPONSE_FIELDS[4])
                val regno = reader.readString(RESPONSE_FIELDS[5])
                val port = reader.readString(RESPONSE_FIELDS[6])
                val imo = reader.readString(RESPONSE_FIELDS[7])
                val owner = reader.readString(RESPONSE_FIELDS[8])
                val operator = reader.readString(RESPONSE_FIELDS[9])
                val hullType = reader.readString(RESPONSE_FIELDS[10])
                // Nullable Double fields are kept as read, so an absent value stays null instead
                // of becoming 0.0.
                val maxLength = reader.readDouble(RESPONSE_FIELDS[11])
                val waterLength = reader.readDouble(RESPONSE_FIELDS[12])
                val maxBreadth = reader.readDouble(RESPONSE_FIELDS[13])
                val beam = reader.readDouble(RESPONSE_FIELDS[14])
                val maxDraft = reader.readDouble(RESPONSE_FIELDS[15])
                val maxHeight = reader.readDouble(RESPONSE_FIELDS[16])
                val engineBrand = reader.readString(RESPONSE_FIELDS[17])
                val engineModel = reader.readString(RESPONSE_FIELDS[18])
                val engineType = reader.readString(RESPONSE_FIELDS[19])
                // Int fields follow the same rule: null stays null, with no default count.
                val engineCount = reader.readInt(RESPONSE_FIELDS[20])
                val engineCylinders = reader.readInt(RESPONSE_FIELDS[21])
                val enginePower = reader.readInt(RESPONSE_FIELDS[22])
                val engineDriveType = reader.readString(RESPONSE_FIELDS[23])
                val engineFuelTankVolume = reader.readDouble(RESPONSE_FIELDS[24])
                val waterTankTotalVolume = reader.readDouble(RESPONSE_FIELDS[25])
                val waterTankCount = reader.readInt(RESPONSE_FIELDS[26])
                val displacement = reader.readString(RESPONSE_FIELDS[27])
                val keelWeight = reader.readDouble(RESPONSE_FIELDS[28])
                val maxPassengers = reader.readInt(RESPONSE_FIELDS[29])
                val totalSailArea = reader.readDouble(RESPONSE_FIELDS[30])
                // createdAt and updatedAt are read as Date through the INSTANT adapter; the casts
                // match the forCustomType entries at 31 and 32.
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[32] as ResponseField.CustomTypeField)
                // deletedAt is read the same way but is not unwrapped, so a null here yields a
                // Result with no deletion time.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField)
                // Every required field is unwrapped with !!, so a response missing, for example,
                // regno throws NullPointerException here instead of building a Result; the
                // nullable measurements and deletedAt are passed on unchanged.
                Result(__typename!!, id!!, name!!, type, brand!!, regno!!, port!!, imo!!, owner!!, operator!!, hullType!!, maxLength, waterLength, maxBreadth, beam, maxDraft, maxHeight, engineBrand!!, engineModel!!, engineType!!, engineCount, engineCylinders, enginePower, engineDriveType!!, engineFuelTankVolume, waterTankTotalVolume, waterTankCount, displacement!!, keelWeight, maxPassengers, totalSailArea, createdAt!!, updatedAt!!, deletedAt)
            }

            /**
             * Builds a standalone mapper for a single Result that delegates to invoke through
             * Result.Companion.
             */
            fun Mapper() = ResponseFieldMapper {it: ResponseReader -> SynchronizeYachtsMutation.Result.Companion(it) }

        }

    }

    companion object {
        /**
         * The operationId() override returns this constant as it is.
         */
        const val OPERATION_ID: String = "ff7912a6e7b8253a50fb31835ca8ae62b2b0504f9d494ae1b8e0ff0289f7be9a"
        /**
         * The backslash before each $ keeps Kotlin from reading $items as a string template, so
         * the GraphQL variable reaches the document literally. The selection repeats the Result
         * fields in RESPONSE_FIELDS order, and QueryDocumentMinifier compacts the text once, when
         * the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(""
            + "mutation SynchronizeYachts(\$items: [YachtSync!]!) {\n"
            + "  result: synchronizeYachts(items: \$items) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    name\n"
            + "    type\n"
            + "    brand\n"
            + "    regno\n"
            + "    port\n"
            + "    imo\n"
            + "    owner\n"
            + "    operator\n"
            + "    hullType\n"
            + "    maxLength\n"
            + "    waterLength\n"
            + "    maxBreadth\n"
            + "    beam\n"
            + "    maxDraft\n"
            + "    maxHeight\n"
            + "    engineBrand\n"
            + "    engineModel\n"
            + "    engineType\n"
            + "    engineCount\n"
            + "    engineCylinders\n"
            + "    enginePower\n"
            + "    engineDriveType\n"
            + "    engineFuelTankVolume\n"
            + "    waterTankTotalVolume\n"
            + "    waterTankCount\n"
            + "    displacement\n"
            + "    keelWeight\n"
            + "    maxPassengers\n"
            + "    totalSailArea\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "    deletedAt\n"
            + "  }\n"
            + "}"
            + "")

        /**
         * Its name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SynchronizeYachts"

        }
    }

    // Exposes the "items" argument both as a value map and as a marshalled input list.
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on each call, so changing the returned map has no effect on this
            // operation.
            val result: kotlin.collections.MutableMap<String, Any?> = mutableMapOf()
            // The list goes in as it is, without being marshalled.
            result["items"] = items
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes the items variable as a list, and each YachtSync supplies its own input
                // marshaller; for an empty items list the callback writes no elements.
                writer.writeList("items", object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        items.forEach { item ->
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                })
            }
        }
    }
}
