/*
 * Holds a trip-shaped result of an id-based entity query and turns it back into Apollo's response
 * form. GetEntityQuery carries the id and defines ResultNode, the contract through which a result
 * type hands out its own ResponseFieldMarshaller. AsTrip keeps 32 immutable values. When a
 * ResponseWriter runs AsTrip's marshaller, those values go out one by one, each paired with the
 * ResponseField at the same index in the companion's RESPONSE_FIELDS. Those descriptors supply the
 * response name, the optional flag and, for ids and timestamps, the custom scalar (ID, UUID or
 * INSTANT) the writer encodes with. The descriptor array is the only shared state; it is built
 * once and used by every AsTrip instance.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import java.util.Date
import java.util.UUID

/**
 * Apollo query that looks up a single entity by its id; the same `Data` type serves as both the
 * raw and the wrapped result.
 */
class GetEntityQuery(val id: String) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    /**
     * Lets each concrete result type write itself back into the response shape through its own
     * marshaller.
     */
    interface ResultNode {
        /**
         * Returns a marshaller rather than writing at once, so the caller chooses the
         * ResponseWriter and the moment the node's fields are written. AsTrip's lambda captures
         * its own property values for that later write.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Timestamp fields are paired with `Int` offset fields. `closingTimestamp` may be null while
     * `closingTimestampOffset` is still a plain `Int`.
     */
    data class AsTrip(val __typename: String, val id: String, val deletedAt: Date?, val userId: UUID, val groupId: UUID, val number: Int?, val name: String, val skipperId: UUID?, val firstMateId: UUID?, val radioOperatorId: UUID?, val openingTimestamp: Date, val openingTimestampOffset: Int, val openingPlace: String, val closingTimestamp: Date?, val closingTimestampOffset: Int, val closingPlace: String, val yachtId: UUID?, val crewIds: List<UUID>, val deviation: Double?, val engineFuel: Int, val engineOil: Int, val engineWater: Int, val engineExhaust: Boolean, val engineComment: String, val boatBat1: Int, val boatBat2: Int, val boatWater: Int, val boatGas: Boolean, val boatBilge: Boolean, val boatComment: String, val createdAt: Date, val updatedAt: Date) : ResultNode {
        /**
         * Each property is written against `RESPONSE_FIELDS` by position, so the index used for a
         * property must match that field's slot in the array. Reordering either side pairs values
         * with the wrong field.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // `as ResponseField.CustomTypeField` throws `ClassCastException` unless the entry at
            // this index was declared as a custom-type field.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // deletedAt is the first nullable value. Its descriptor at index 2 is built with the
            // optional flag true, so a null Date is handed to the writer as is.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            // userId and groupId are non-null UUIDs sharing CustomType.UUID, so the scalar adapter
            // the client has for UUID decides how both are encoded.
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, groupId)
            // number is an Int? and index 5 is declared optional, so a trip without a number
            // writes null here. name at index 6 is not optional and must be present.
            writer.writeInt(RESPONSE_FIELDS[5], number)
            writer.writeString(RESPONSE_FIELDS[6], name)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, skipperId)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, firstMateId)
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, radioOperatorId)
            writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, openingTimestamp)
            // Each offset sits at the index right after its timestamp (10 then 11, 13 then 14). It
            // goes through writeInt, not through a custom scalar.
            writer.writeInt(RESPONSE_FIELDS[11], openingTimestampOffset)
            writer.writeString(RESPONSE_FIELDS[12], openingPlace)
            writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, closingTimestamp)
            // The descriptor at 13 is optional but the one at 14 is not, so a trip with no closing
            // time still writes a closing offset.
            writer.writeInt(RESPONSE_FIELDS[14], closingTimestampOffset)
            writer.writeString(RESPONSE_FIELDS[15], closingPlace)
            // yachtId at 16 is the last custom scalar before the list at 17. Its CustomType.UUID
            // descriptor is optional, which matches UUID?.
            writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, yachtId)
            // Each crew id is written with `CustomType.UUID`. The `?.` skips iteration when the
            // writer passes a null list.
            writer.writeList(RESPONSE_FIELDS[17], crewIds, ResponseWriter.ListWriter<UUID> { items, listItemWriter ->
                items?.forEach { listItemWriter.writeCustom(CustomType.UUID, it) }
            })
            // deviation is the only Double in the class and may be null. Index 18 was built with
            // forDouble and the optional flag true.
            writer.writeDouble(RESPONSE_FIELDS[18], deviation)
            // The engine readings at 19 to 21 are all non-null Ints with identical descriptor
            // shapes. Swapping two of these indices would still compile and would silently
            // mislabel the values.
            writer.writeInt(RESPONSE_FIELDS[19], engineFuel)
            writer.writeInt(RESPONSE_FIELDS[20], engineOil)
            writer.writeInt(RESPONSE_FIELDS[21], engineWater)
            // writeBoolean pairs with a forBoolean descriptor. The three Boolean values sit at
            // indices 22, 27 and 28.
            writer.writeBoolean(RESPONSE_FIELDS[22], engineExhaust)
            writer.writeString(RESPONSE_FIELDS[23], engineComment)
            writer.writeInt(RESPONSE_FIELDS[24], boatBat1)
            writer.writeInt(RESPONSE_FIELDS[25], boatBat2)
            writer.writeInt(RESPONSE_FIELDS[26], boatWater)
            writer.writeBoolean(RESPONSE_FIELDS[27], boatGas)
            writer.writeBoolean(RESPONSE_FIELDS[28], boatBilge)
            writer.writeString(RESPONSE_FIELDS[29], boatComment)
            // createdAt and updatedAt use CustomType.INSTANT like the opening and closing
            // timestamps, and like openingTimestamp they are never null.
            writer.writeCustom(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField, createdAt)
            // 31 is the last valid index of the 32-entry array. Writing index 32 without growing
            // the array throws ArrayIndexOutOfBoundsException, so a new property needs both a
            // descriptor and a write.
            writer.writeCustom(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField, updatedAt)
        }

        /**
         * The companion keeps one descriptor array for all AsTrip instances instead of building 32
         * ResponseField objects on each marshaller call.
         */
        companion object {
            /**
             * Its order defines the index contract that `marshaller()` relies on, with
             * `__typename` at 0 through `updatedAt` at 31.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                ResponseField.forCustomType("groupId", "groupId", null, false, CustomType.UUID, null),
                ResponseField.forInt("number", "number", null, true, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("skipperId", "skipperId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType("radioOperatorId", "radioOperatorId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType("openingTimestamp", "openingTimestamp", null, false, CustomType.INSTANT, null),
                ResponseField.forInt("openingTimestampOffset", "openingTimestampOffset", null, false, null),
                ResponseField.forString("openingPlace", "openingPlace", null, false, null),
                ResponseField.forCustomType("closingTimestamp", "closingTimestamp", null, true, CustomType.INSTANT, null),
                ResponseField.forInt("closingTimestampOffset", "closingTimestampOffset", null, false, null),
                ResponseField.forString("closingPlace", "closingPlace", null, false, null),
                ResponseField.forCustomType("yachtId", "yachtId", null, true, CustomType.UUID, null),
                ResponseField.forList("crewIds", "crewIds", null, false, null),
                ResponseField.forDouble("deviation", "deviation", null, true, null),
                ResponseField.forInt("engineFuel", "engineFuel", null, false, null),
                ResponseField.forInt("engineOil", "engineOil", null, false, null),
                ResponseField.forInt("engineWater", "engineWater", null, false, null),
                ResponseField.forBoolean("engineExhaust", "engineExhaust", null, false, null),
                ResponseField.forString("engineComment", "engineComment", null, false, null),
                ResponseField.forInt("boatBat1", "boatBat1", null, false, null),
                ResponseField.forInt("boatBat2", "boatBat2", null, false, null),
                ResponseField.forInt("boatWater", "boatWater", null, false, null),
                ResponseField.forBoolean("boatGas", "boatGas", null, false, null),
                ResponseField.forBoolean("boatBilge", "boatBilge", null, false, null),
                ResponseField.forString("boatComment", "boatComment", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )
        }
    }
}
