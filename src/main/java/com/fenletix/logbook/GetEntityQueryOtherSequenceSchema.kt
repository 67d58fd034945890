/*
 * Converts the result of an entity lookup between Kotlin objects and Apollo's response form for
 * two concrete shapes, a trip and a yacht. Each class keeps its values in private constructor
 * properties, and marshaller() returns a closure that writes them field by field. For trips, the
 * companion's invoke() reads them back in the same order. Both directions go through a
 * companion-level RESPONSE_FIELDS array, whose positions tie each property to its GraphQL name,
 * type and nullability, so the constructor order, the write order and the array order must all
 * agree. The ResultNode interface lets a caller write either shape without knowing which one it
 * holds.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.YachtType
import java.util.Date
import java.util.UUID

/**
 * This query has no variables. Result nodes are either AsTrip or AsYacht, and both write
 * __typename first so a reader can tell them apart.
 */
class GetEntityQuery : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    /**
     * The one thing every concrete result type shares is a way to write itself back into response
     * form.
     */
    interface ResultNode {
        /**
         * Implementations take no writer here. The writer is supplied later, when the caller runs
         * the returned marshaller, so building it has no output of its own.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * A trip result holds 32 fields. Indexes 0 to 31 here line up one-to-one with the constructor
     * parameters, the writes in marshaller() and the reads in invoke().
     */
    class AsTrip(
        private val __typename: String,
        private val id: String,
        private val deletedAt: Date?,
        private val userId: UUID,
        private val groupId: UUID,
        private val sequenceNumber: Int?,
        private val name: String,
        private val yachtId: UUID?,
        private val ownerId: UUID?,
        private val managerId: UUID?,
        private val openingTimestamp: Date,
        private val openingTimestampOffset: Int,
        private val openingPlace: String,
        private val closingTimestamp: Date?,
        private val closingTimestampOffset: Int,
        private val closingPlace: String,
        private val logbookId: UUID?,
        private val crewIds: List<UUID?>,
        private val distance: Double?,
        private val engineFuel: Int,
        private val engineOil: Int,
        private val engineWater: Int,
        private val engineExhaust: Boolean,
        private val engineComment: String,
        private val boatBat1: Int,
        private val boatBat2: Int,
        private val boatWater: Int,
        private val boatGas: Boolean,
        private val boatBilge: Boolean,
        private val boatComment: String,
        private val createdAt: Date,
        private val updatedAt: Date
    ) : ResultNode {
        /**
         * The returned marshaller captures this instance. Nothing is written until the caller runs
         * it.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes go in index order 0 to 31, the same order in which invoke() passes
            // constructor arguments. For example, index 6 is written from name and read back into
            // the name parameter, so a value only round-trips if both sides use the same index for
            // it.
            return ResponseFieldMarshaller { marshaller ->
                marshaller.writeString(RESPONSE_FIELDS[0], __typename)
                // The id is written through the custom-type path rather than as a plain string, so
                // its adapter decides how it is serialized.
                marshaller.writeCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                // deletedAt is a nullable Date while userId and groupId are non-null UUIDs, yet
                // all three take the same custom-type path, with a null deletedAt passed through
                // as null.
                marshaller.writeCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                marshaller.writeCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                marshaller.writeCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, groupId)
                // The sequence number can be null, and writeInt takes the nullable value as it is.
                marshaller.writeInt(RESPONSE_FIELDS[5], sequenceNumber)
                // The name is a plain string field, so it needs no cast and no custom-type
                // adapter.
                marshaller.writeString(RESPONSE_FIELDS[6], name)
                // yachtId, ownerId and managerId are nullable UUIDs, so a trip with no yacht or
                // manager writes null at indexes 7 to 9.
                marshaller.writeCustomType(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, yachtId)
                marshaller.writeCustomType(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, ownerId)
                marshaller.writeCustomType(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, managerId)
                // The opening timestamp is non-null, unlike the closing one at index 13, because
                // every trip has a start.
                marshaller.writeCustomType(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, openingTimestamp)
                // The offset is a separate Int field, not part of the Date value, so a reader has
                // to combine indexes 10 and 11 to get the local opening time.
                marshaller.writeInt(RESPONSE_FIELDS[11], openingTimestampOffset)
                marshaller.writeString(RESPONSE_FIELDS[12], openingPlace)
                // The closing timestamp can be null while the trip is still open. The offset
                // beside it is always an Int, so it is written even when there is no timestamp.
                marshaller.writeCustomType(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, closingTimestamp)
                // The closing offset comes straight after its timestamp at index 14, mirroring the
                // opening pair at 10 and 11.
                marshaller.writeInt(RESPONSE_FIELDS[14], closingTimestampOffset)
                marshaller.writeString(RESPONSE_FIELDS[15], closingPlace)
                // logbookId is nullable and goes out as a custom type, like the other UUID
                // references.
                marshaller.writeCustomType(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, logbookId)
                // Items are written as the UUID custom type, so the list can hold nulls. The
                // writer gets them as they are, and the null check on the list itself covers a
                // missing list.
                marshaller.writeList(RESPONSE_FIELDS[17], crewIds) { value, listItemWriter ->
                    value?.forEach {
                        // Each item uses CustomType.UUID directly rather than a RESPONSE_FIELDS
                        // entry, because list items have no field name of their own, only the list
                        // at index 17 does.
                        listItemWriter.writeCustomType(CustomType.UUID, it)
                    }
                }
                // The distance is nullable and is passed through without a default.
                marshaller.writeDouble(RESPONSE_FIELDS[18], distance)
                // Indexes 19 to 23 hold the engine check: three ints, one boolean and a free-text
                // comment, all non-null.
                marshaller.writeInt(RESPONSE_FIELDS[19], engineFuel)
                marshaller.writeInt(RESPONSE_FIELDS[20], engineOil)
                marshaller.writeInt(RESPONSE_FIELDS[21], engineWater)
                marshaller.writeBoolean(RESPONSE_FIELDS[22], engineExhaust)
                marshaller.writeString(RESPONSE_FIELDS[23], engineComment)
                // Indexes 24 to 29 hold the boat check in the same shape: ints first, then
                // booleans, then a comment.
                marshaller.writeInt(RESPONSE_FIELDS[24], boatBat1)
                marshaller.writeInt(RESPONSE_FIELDS[25], boatBat2)
                marshaller.writeInt(RESPONSE_FIELDS[26], boatWater)
                marshaller.writeBoolean(RESPONSE_FIELDS[27], boatGas)
                marshaller.writeBoolean(RESPONSE_FIELDS[28], boatBilge)
                marshaller.writeString(RESPONSE_FIELDS[29], boatComment)
                // The two timestamps close the list at indexes 30 and 31, and invoke() reads them
                // last as the final constructor arguments.
                marshaller.writeCustomType(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField, createdAt)
                marshaller.writeCustomType(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        /**
         * Parsing goes through invoke(reader), so AsTrip(reader) reads like a constructor call.
         */
        companion object {
            /**
             * This array is indexed the same way by both marshaller() and invoke(). Any read or
             * write before it is assigned throws UninitializedPropertyAccessException, so it must
             * be set before either runs.
             */
            private lateinit var RESPONSE_FIELDS: Array<ResponseField>
            /**
             * Every argument is read before the constructor runs, so if any read throws, no partly
             * filled AsTrip is produced. The crew list is read item by item through
             * CustomType.UUID, matching how marshaller() writes it.
             */
            operator fun invoke(reader: ResponseReader): AsTrip {
                // Arguments are read in constructor order, and each index must point at the same
                // field that marshaller() writes from. That keeps a node that is written and then
                // read back with the same fields.
                return AsTrip(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readCustomType<Date?>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                    reader.readInt(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
                    reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
                    reader.readInt(RESPONSE_FIELDS[11]),
                    reader.readString(RESPONSE_FIELDS[12]),
                    reader.readCustomType<Date?>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField),
                    reader.readInt(RESPONSE_FIELDS[14]),
                    reader.readString(RESPONSE_FIELDS[15]),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField),
                    reader.readList(RESPONSE_FIELDS[17]) { listItemReader ->
                        listItemReader.readCustomType<UUID>(CustomType.UUID)
                    },
                    reader.readDouble(RESPONSE_FIELDS[18]),
                    reader.readInt(RESPONSE_FIELDS[19]),
                    reader.readInt(RESPONSE_FIELDS[20]),
                    reader.readInt(RESPONSE_FIELDS[21]),
                    reader.readBoolean(RESPONSE_FIELDS[22]),
                    reader.readString(RESPONSE_FIELDS[23]),
                    reader.readInt(RESPONSE_FIELDS[24]),
                    reader.readInt(RESPONSE_FIELDS[25]),
                    reader.readInt(RESPONSE_FIELDS[26]),
                    reader.readBoolean(RESPONSE_FIELDS[27]),
                    reader.readBoolean(RESPONSE_FIELDS[28]),
                    reader.readString(RESPONSE_FIELDS[29]),
                    reader.readCustomType<Date>(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField),
                    reader.readCustomType<Date>(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField)
                )
            }

            /**
             * This wraps invoke() so that code expecting a ResponseFieldMapper can build an
             * AsTrip.
             */
            fun Mapper(): ResponseFieldMapper<AsTrip> {
                // Each call makes a new mapper object that holds nothing but the forwarding call
                // to invoke(), so the result can be shared or thrown away freely.
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    /**
     * A yacht result holds 35 fields, indexes 0 to 34. Most descriptive fields are optional, while
     * id, userId, name, type and the two timestamps are always present.
     */
    class AsYacht(
        private val __typename: String,
        private val id: String,
        private val deletedAt: Date?,
        private val userId: UUID,
        private val name: String,
        private val type: YachtType,
        private val brand: String?,
        private val regno: String?,
        private val port: String?,
        private val imo: String?,
        private val owner: String?,
        private val operator: String?,
        private val hullType: String?,
        private val maxLength: Double?,
        private val waterLength: Double?,
        private val maxBreadth: Double?,
        private val beam: Double?,
        private val maxDraft: Double?,
        private val maxHeight: Double?,
        private val engineBrand: String?,
        private val engineModel: String?,
        private val engineType: String?,
        private val engineCount: Int?,
        private val engineCylinders: Int?,
        private val enginePower: Int?,
        private val engineDriveType: String?,
        private val engineFuelTankVolume: Double?,
        private val waterTankTotalVolume: Double?,
        private val waterTankCount: Int?,
        private val displacement: String?,
        private val keelWeight: Double?,
        private val maxPassengers: Int?,
        private val totalSailArea: Double?,
        private val createdAt: Date,
        private val updatedAt: Date
    ) : ResultNode {
        /**
         * The writes follow the same index order as RESPONSE_FIELDS below. A nullable property is
         * written as null, not skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // The lambda reads the properties only when it is run, but they are vals, so it always
            // writes the values this instance was built with.
            return ResponseFieldMarshaller { marshaller ->
                marshaller.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast only succeeds because the entry at this index was built with
                // forCustomType. If a custom-type entry moves or becomes a plain scalar, this line
                // throws ClassCastException at write time.
                marshaller.writeCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                // Index 2 is declared nullable in the array below, so a null deletedAt matches the
                // schema while id and userId are declared non-null.
                marshaller.writeCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                marshaller.writeCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                // The name is required: its entry at index 4 is a non-null forString.
                marshaller.writeString(RESPONSE_FIELDS[4], name)
                // The enum goes out as its raw string, which matches the forEnum entry at index 5.
                // The Kotlin constant name is never written.
                marshaller.writeString(RESPONSE_FIELDS[5], type.rawValue)
                // Indexes 6 to 12 are optional strings. Each entry below is declared nullable, so
                // writing null for a missing brand or port matches the schema.
                marshaller.writeString(RESPONSE_FIELDS[6], brand)
                marshaller.writeString(RESPONSE_FIELDS[7], regno)
                marshaller.writeString(RESPONSE_FIELDS[8], port)
                marshaller.writeString(RESPONSE_FIELDS[9], imo)
                marshaller.writeString(RESPONSE_FIELDS[10], owner)
                marshaller.writeString(RESPONSE_FIELDS[11], operator)
                marshaller.writeString(RESPONSE_FIELDS[12], hullType)
                // The dimension values are nullable doubles. Each goes to a forDouble entry
                // declared nullable, so a null leaves the field empty.
                marshaller.writeDouble(RESPONSE_FIELDS[13], maxLength)
                // Together with index 13, indexes 14 to 18 form the block of nullable dimension
                // doubles, in the same order as the constructor.
                marshaller.writeDouble(RESPONSE_FIELDS[14], waterLength)
                marshaller.writeDouble(RESPONSE_FIELDS[15], maxBreadth)
                marshaller.writeDouble(RESPONSE_FIELDS[16], beam)
                marshaller.writeDouble(RESPONSE_FIELDS[17], maxDraft)
                marshaller.writeDouble(RESPONSE_FIELDS[18], maxHeight)
                // Indexes 19 to 21 are optional engine strings, followed by three nullable engine
                // ints at 22 to 24.
                marshaller.writeString(RESPONSE_FIELDS[19], engineBrand)
                marshaller.writeString(RESPONSE_FIELDS[20], engineModel)
                marshaller.writeString(RESPONSE_FIELDS[21], engineType)
                // writeInt takes the nullable Int as it is, so an unknown engine count is written
                // as null rather than zero.
                marshaller.writeInt(RESPONSE_FIELDS[22], engineCount)
                marshaller.writeInt(RESPONSE_FIELDS[23], engineCylinders)
                marshaller.writeInt(RESPONSE_FIELDS[24], enginePower)
                marshaller.writeString(RESPONSE_FIELDS[25], engineDriveType)
                // The tank volumes at 26 and 27 are doubles, while the tank count at 28 is an Int,
                // as their array entries declare.
                marshaller.writeDouble(RESPONSE_FIELDS[26], engineFuelTankVolume)
                marshaller.writeDouble(RESPONSE_FIELDS[27], waterTankTotalVolume)
                marshaller.writeInt(RESPONSE_FIELDS[28], waterTankCount)
                // displacement is a string, unlike its double neighbours. Its entry at index 29 is
                // forString, so writeString is the matching call.
                marshaller.writeString(RESPONSE_FIELDS[29], displacement)
                marshaller.writeDouble(RESPONSE_FIELDS[30], keelWeight)
                // maxPassengers is a nullable Int at 31, and the last optional value,
                // totalSailArea, follows at 32.
                marshaller.writeInt(RESPONSE_FIELDS[31], maxPassengers)
                marshaller.writeDouble(RESPONSE_FIELDS[32], totalSailArea)
                // Both timestamps use the INSTANT custom type at the last two indexes. Adding a
                // field before them moves these indexes.
                marshaller.writeCustomType(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, createdAt)
                marshaller.writeCustomType(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        /**
         * The array below is built when the companion is first loaded, so it exists before any
         * marshaller() closure can run.
         */
        companion object {
            /**
             * Each entry's position is the index that marshaller() uses to write the matching
             * property, so the order here has to follow the write order exactly. Inserting a field
             * in the middle shifts every later index, and each value would then be written under
             * its neighbour's name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forString("brand", "brand", null, true, null),
                ResponseField.forString("regno", "regno", null, true, null),
                ResponseField.forString("port", "port", null, true, null),
                ResponseField.forString("imo", "imo", null, true, null),
                ResponseField.forString("owner", "owner", null, true, null),
                ResponseField.forString("operator", "operator", null, true, null),
                ResponseField.forString("hullType", "hullType", null, true, null),
                ResponseField.forDouble("maxLength", "maxLength", null, true, null),
                ResponseField.forDouble("waterLength", "waterLength", null, true, null),
                ResponseField.forDouble("maxBreadth", "maxBreadth", null, true, null),
                ResponseField.forDouble("beam", "beam", null, true, null),
                ResponseField.forDouble("maxDraft", "maxDraft", null, true, null),
                ResponseField.forDouble("maxHeight", "maxHeight", null, true, null),
                ResponseField.forString("engineBrand", "engineBrand", null, true, null),
                ResponseField.forString("engineModel", "engineModel", null, true, null),
                ResponseField.forString("engineType", "engineType", null, true, null),
                ResponseField.forInt("engineCount", "engineCount", null, true, null),
                ResponseField.forInt("engineCylinders", "engineCylinders", null, true, null),
                ResponseField.forInt("enginePower", "enginePower", null, true, null),
                ResponseField.forString("engineDriveType", "engineDriveType", null, true, null),
                ResponseField.forDouble("engineFuelTankVolume", "engineFuelTankVolume", null, true, null),
                ResponseField.forDouble("waterTankTotalVolume", "waterTankTotalVolume", null, true, null),
                ResponseField.forInt("waterTankCount", "waterTankCount", null, true, null),
                ResponseField.forString("displacement", "displacement", null, true, null),
                ResponseField.forDouble("keelWeight", "keelWeight", null, true, null),
                ResponseField.forInt("maxPassengers", "maxPassengers", null, true, null),
                ResponseField.forDouble("totalSailArea", "totalSailArea", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )
        }
    }
}
