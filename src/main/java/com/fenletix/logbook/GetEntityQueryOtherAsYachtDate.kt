/*
 * Declares GetEntityQuery, which takes a Type and an id, and gives it an AsYacht result that
 * converts a yacht record between an Apollo response and a Kotlin data class in both directions.
 * AsYacht.invoke reads each field from a ResponseReader by its RESPONSE_FIELDS index and then
 * calls the constructor. Its marshaller writes the same properties back through the same indexes.
 * Both directions therefore rest on one array, so a change to one entry must be mirrored in
 * invoke, in marshaller and in the constructor together.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.YachtType
import java.util.Date
import java.util.UUID

/**
 * type and id are stored as given; this query keeps no other state.
 */
class GetEntityQuery(val type: Type, val id: String) :
        Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    /**
     * Lets a result be written back out through its own marshaller without the caller knowing its
     * concrete class.
     */
    interface ResultNode {
        /**
         * AsYacht builds its marshaller on demand, and each call returns a new lambda rather than
         * a cached one.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Holds one yacht result as read from the response; the order of its properties mirrors
     * RESPONSE_FIELDS, which makes it easier to check the index-based reads and writes against it.
     */
    data class AsYacht(
            val __typename: String,
            val id: String,
            val deletedAt: Date?,
            val userId: UUID,
            val name: String,
            val type: YachtType,
            val brand: String,
            val regno: String,
            val port: String,
            val imo: String,
            val owner: String,
            val operator: String,
            val hullType: String,
            val maxLength: Double?,
            val waterLength: Double?,
            val maxBreadth: Double?,
            val beam: Double?,
            val maxDraft: Double?,
            val maxHeight: Double?,
            val engineBrand: String,
            val engineModel: String,
            val engineType: String,
            val engineCount: Int?,
            val engineCylinders: Int?,
            val enginePower: Int?,
            val engineDriveType: String,
            val engineFuelTankVolume: Double?,
            val waterTankTotalVolume: Double?,
            val waterTankCount: Int?,
            val displacement: String,
            val keelWeight: Double?,
            val maxPassengers: Int?,
            val totalSailArea: Double?,
            val createdAt: Date,
            val updatedAt: Date
    ) : ResultNode {
        /**
         * Writes every field back through the same RESPONSE_FIELDS entries used for reading, so a
         * value read by invoke is written under the same response name and type.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // The lambda only captures this instance, and nothing is written until Apollo runs it
            // with a writer. Every property is a val, so it writes the same values no matter how
            // late that happens.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Custom-type fields need the CustomTypeField cast because writeCustomType and
                // readCustomType take that subtype; RESPONSE_FIELDS is typed only as the base
                // ResponseField.
                writer.writeCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                // The cast succeeds only while index 2 is built with forCustomType; changing an
                // entry's factory without changing these lines throws ClassCastException at run
                // time.
                writer.writeCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                // The UUID is converted by whichever adapter is registered for CustomType.UUID,
                // the scalar type that entry 3 declares.
                writer.writeCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                // This and every later String write passes a non-null value, which matches the
                // false nullability flag on those entries.
                writer.writeString(RESPONSE_FIELDS[4], name)
                // Written as rawValue because the field is declared with forEnum, which carries a
                // string on the wire.
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                // Entries 6 to 12 are consecutive non-null strings. Swapping two of these lines
                // would still compile but would write each value under the other field's name.
                writer.writeString(RESPONSE_FIELDS[6], brand)
                writer.writeString(RESPONSE_FIELDS[7], regno)
                writer.writeString(RESPONSE_FIELDS[8], port)
                writer.writeString(RESPONSE_FIELDS[9], imo)
                writer.writeString(RESPONSE_FIELDS[10], owner)
                writer.writeString(RESPONSE_FIELDS[11], operator)
                writer.writeString(RESPONSE_FIELDS[12], hullType)
                // writeDouble accepts Double?, so an absent measurement such as maxLength is
                // passed through as null rather than turned into 0.0.
                writer.writeDouble(RESPONSE_FIELDS[13], maxLength)
                writer.writeDouble(RESPONSE_FIELDS[14], waterLength)
                writer.writeDouble(RESPONSE_FIELDS[15], maxBreadth)
                writer.writeDouble(RESPONSE_FIELDS[16], beam)
                writer.writeDouble(RESPONSE_FIELDS[17], maxDraft)
                writer.writeDouble(RESPONSE_FIELDS[18], maxHeight)
                // Index 19 resumes plain strings after the six Doubles at 13 to 18, and each write
                // method must match the factory used for its index.
                writer.writeString(RESPONSE_FIELDS[19], engineBrand)
                writer.writeString(RESPONSE_FIELDS[20], engineModel)
                writer.writeString(RESPONSE_FIELDS[21], engineType)
                // writeInt takes Int?, so engineCount, engineCylinders and enginePower are written
                // as null when the record lacks them.
                writer.writeInt(RESPONSE_FIELDS[22], engineCount)
                writer.writeInt(RESPONSE_FIELDS[23], engineCylinders)
                writer.writeInt(RESPONSE_FIELDS[24], enginePower)
                // This is a lone String at 25 between an Int run and a Double run. An index off by
                // one here would pair writeString with a forInt or forDouble entry.
                writer.writeString(RESPONSE_FIELDS[25], engineDriveType)
                writer.writeDouble(RESPONSE_FIELDS[26], engineFuelTankVolume)
                writer.writeDouble(RESPONSE_FIELDS[27], waterTankTotalVolume)
                // waterTankCount is an Int between two Doubles, so it needs writeInt to match its
                // forInt entry at 28.
                writer.writeInt(RESPONSE_FIELDS[28], waterTankCount)
                // displacement is a non-null String, not a number like its neighbours, which
                // matches forString at index 29.
                writer.writeString(RESPONSE_FIELDS[29], displacement)
                writer.writeDouble(RESPONSE_FIELDS[30], keelWeight)
                writer.writeInt(RESPONSE_FIELDS[31], maxPassengers)
                // totalSailArea at 32 is the last nullable value, and the two entries after it are
                // required dates.
                writer.writeDouble(RESPONSE_FIELDS[32], totalSailArea)
                // createdAt and updatedAt are non-null Dates, unlike deletedAt, matching the false
                // nullability flag on their entries.
                writer.writeCustomType(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, createdAt)
                // Indexes 0 to 34 cover all 35 entries, so every descriptor is written exactly
                // once.
                writer.writeCustomType(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        /**
         * The companion holds RESPONSE_FIELDS, invoke and Mapper, so the array is built once per
         * class rather than per AsYacht. Because invoke is an operator, AsYacht(reader) also
         * builds an instance.
         */
        companion object {
            /**
             * Every read and write addresses a field by its index here, so entries must keep their
             * order; inserting one in the middle shifts every later index in both marshaller and
             * invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.DATE, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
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
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATE, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATE, null)
            )

            /**
             * Reads the fields in the same order as RESPONSE_FIELDS and builds an AsYacht from
             * them; the constructor call must receive them in declaration order too, since many
             * neighbours share a type and a swap would still compile.
             */
            operator fun invoke(reader: ResponseReader): AsYacht {
                // Fields declared non-null in RESPONSE_FIELDS are passed straight into non-null
                // constructor parameters, so a null arriving for any of them fails here rather
                // than later.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The type argument has to match what the adapter registered for CustomType.ID
                // produces, because the result is used as a String.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // deletedAt is the only nullable custom type; reading it as Date? keeps an absent
                // value as null instead of failing.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                // readCustomType<UUID> relies on the CustomType.UUID adapter to turn the wire
                // value into a UUID, and no parsing happens here.
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                // Strings are taken as read, with no trimming or validation, so an empty name
                // passes through unchanged.
                val name = reader.readString(RESPONSE_FIELDS[4])!!
                // The enum arrives as its raw string and is turned into a YachtType here;
                // marshaller writes type.rawValue back, so the two directions stay symmetric.
                val type = YachtType.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
                // brand through hullType, indexes 6 to 12, are read in the same order as
                // marshaller writes them, so the two blocks can be compared line by line.
                val brand = reader.readString(RESPONSE_FIELDS[6])!!
                val regno = reader.readString(RESPONSE_FIELDS[7])!!
                val port = reader.readString(RESPONSE_FIELDS[8])!!
                val imo = reader.readString(RESPONSE_FIELDS[9])!!
                val owner = reader.readString(RESPONSE_FIELDS[10])!!
                val operator = reader.readString(RESPONSE_FIELDS[11])!!
                val hullType = reader.readString(RESPONSE_FIELDS[12])!!
                // Every Double and Int in this block is nullable both in RESPONSE_FIELDS and in
                // the class, so a missing measurement stays null rather than becoming zero.
                val maxLength = reader.readDouble(RESPONSE_FIELDS[13])
                // No unit conversion is applied, and each dimension is stored exactly as the
                // reader returns it.
                val waterLength = reader.readDouble(RESPONSE_FIELDS[14])
                val maxBreadth = reader.readDouble(RESPONSE_FIELDS[15])
                val beam = reader.readDouble(RESPONSE_FIELDS[16])
                val maxDraft = reader.readDouble(RESPONSE_FIELDS[17])
                val maxHeight = reader.readDouble(RESPONSE_FIELDS[18])
                // engineBrand, engineModel and engineType are required strings. A response that
                // omits one of them fails at its !!, even though the numeric engine fields around
                // them may be null.
                val engineBrand = reader.readString(RESPONSE_FIELDS[19])!!
                val engineModel = reader.readString(RESPONSE_FIELDS[20])!!
                val engineType = reader.readString(RESPONSE_FIELDS[21])!!
                // readInt returns Int?, so an engineCount of null and an engineCount of 0 stay
                // distinguishable in the built AsYacht.
                val engineCount = reader.readInt(RESPONSE_FIELDS[22])
                val engineCylinders = reader.readInt(RESPONSE_FIELDS[23])
                val enginePower = reader.readInt(RESPONSE_FIELDS[24])
                // This is a required String again at 25, so this line keeps its !! while its
                // neighbours read nullable numbers.
                val engineDriveType = reader.readString(RESPONSE_FIELDS[25])!!
                val engineFuelTankVolume = reader.readDouble(RESPONSE_FIELDS[26])
                val waterTankTotalVolume = reader.readDouble(RESPONSE_FIELDS[27])
                // waterTankCount is read with readInt between two readDouble calls, which matches
                // its forInt entry at 28.
                val waterTankCount = reader.readInt(RESPONSE_FIELDS[28])
                // displacement is read as a String, not as a number, because entry 29 is built
                // with forString.
                val displacement = reader.readString(RESPONSE_FIELDS[29])!!
                val keelWeight = reader.readDouble(RESPONSE_FIELDS[30])
                val maxPassengers = reader.readInt(RESPONSE_FIELDS[31])
                // totalSailArea at index 32 is the last nullable read before the two required
                // dates.
                val totalSailArea = reader.readDouble(RESPONSE_FIELDS[32])
                // createdAt and updatedAt use the same CustomType.DATE adapter as deletedAt but
                // are required, so each one carries !!.
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField)!!
                // All 35 values are gathered first and the object is built in a single call, so a
                // read that throws leaves no partly filled AsYacht behind.
                return AsYacht(__typename, id, deletedAt, userId, name, type, brand, regno, port, imo, owner,
                        operator, hullType, maxLength, waterLength, maxBreadth, beam, maxDraft, maxHeight,
                        engineBrand, engineModel, engineType, engineCount, engineCylinders, enginePower,
                        engineDriveType, engineFuelTankVolume, waterTankTotalVolume, waterTankCount, displacement,
                        keelWeight, maxPassengers, totalSailArea, createdAt, updatedAt)
            }

            /**
             * Wraps invoke as a ResponseFieldMapper so callers that expect a mapper can build
             * AsYacht from a ResponseReader.
             */
            fun Mapper(): ResponseFieldMapper<AsYacht> = ResponseFieldMapper { invoke(it) }
        }
    }
}
