package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.YachtType
import java.util.Date
import java.util.UUID

// The nested AsYacht result node holds the yacht fields and marshals them into a response writer.
class GetEntityQuery(
    private val type: Type,
    private val id: String
) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    /**
     * Lets each result variant supply its own marshaller, so callers can write the node without
     * knowing its concrete type.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsYacht(
        val __typename: String = "Yacht",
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
        private companion object {
            /**
             * RESPONSE_FIELDS is lateinit, so it must be assigned before any marshal call; reading
             * it earlier throws UninitializedPropertyAccessException. It is shared by every
             * AsYacht instance.
             */
            lateinit var RESPONSE_FIELDS: Array<ResponseField>
        }

        /**
         * Each index in RESPONSE_FIELDS is paired with one property by position, so reordering,
         * adding or removing a field in the array means updating every index below to match.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The casts to ResponseField.CustomTypeField throw ClassCastException if the
                    // entry at that index is a plain field; indexes 1, 2, 3, 33 and 34 must be
                    // custom-type fields.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    // deletedAt is nullable and is passed through as null for an entity that has
                    // no deletion time, unlike createdAt and updatedAt, which are always set.
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                    writer.writeString(RESPONSE_FIELDS[4], name)
                    // The enum is written by its rawValue string, not its Kotlin name, so the
                    // value matches what the schema uses for YachtType.
                    writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                    writer.writeString(RESPONSE_FIELDS[6], brand)
                    writer.writeString(RESPONSE_FIELDS[7], regno)
                    writer.writeString(RESPONSE_FIELDS[8], port)
                    writer.writeString(RESPONSE_FIELDS[9], imo)
                    writer.writeString(RESPONSE_FIELDS[10], owner)
                    writer.writeString(RESPONSE_FIELDS[11], operator)
                    writer.writeString(RESPONSE_FIELDS[12], hullType)
                    // The measurement fields from here down are nullable Double or Int and are
                    // written as null when unknown, rather than being replaced by zero.
                    writer.writeDouble(RESPONSE_FIELDS[13], maxLength)
                    writer.writeDouble(RESPONSE_FIELDS[14], waterLength)
                    writer.writeDouble(RESPONSE_FIELDS[15], maxBreadth)
                    writer.writeDouble(RESPONSE_FIELDS[16], beam)
                    writer.writeDouble(RESPONSE_FIELDS[17], maxDraft)
                    writer.writeDouble(RESPONSE_FIELDS[18], maxHeight)
                    writer.writeString(RESPONSE_FIELDS[19], engineBrand)
                    writer.writeString(RESPONSE_FIELDS[20], engineModel)
                    writer.writeString(RESPONSE_FIELDS[21], engineType)
                    writer.writeInt(RESPONSE_FIELDS[22], engineCount)
                    writer.writeInt(RESPONSE_FIELDS[23], engineCylinders)
                    writer.writeInt(RESPONSE_FIELDS[24], enginePower)
                    writer.writeString(RESPONSE_FIELDS[25], engineDriveType)
                    writer.writeDouble(RESPONSE_FIELDS[26], engineFuelTankVolume)
                    writer.writeDouble(RESPONSE_FIELDS[27], waterTankTotalVolume)
                    writer.writeInt(RESPONSE_FIELDS[28], waterTankCount)
                    writer.writeString(RESPONSE_FIELDS[29], displacement)
                    writer.writeDouble(RESPONSE_FIELDS[30], keelWeight)
                    writer.writeInt(RESPONSE_FIELDS[31], maxPassengers)
                    writer.writeDouble(RESPONSE_FIELDS[32], totalSailArea)
                    writer.writeCustom(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, createdAt)
                    writer.writeCustom(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField, updatedAt)
                }
            }
        }
    }
}
