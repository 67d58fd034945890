/*
 * Holds the fields of a GraphQL trip input and turns them into request variables through an Apollo
 * input marshaller. Plain properties are always written. Input-wrapped properties are written only
 * when defined: an absent value leaves the key out, while a defined null sends an explicit null.
 * UUID and Date values go out as custom scalars keyed by CustomType.UUID and CustomType.INSTANT.
 * Keys are emitted in the order of the write calls.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date
import java.util.UUID

/**
 * The Input-wrapped parameters default to Input.absent(), so callers can construct a trip without
 * naming them.
 */
data class TripInput(
        val groupId: UUID,
        val number: Input<Int?> = Input.absent(),
        val name: String,
        val skipperId: Input<UUID?> = Input.absent(),
        val firstMateId: Input<UUID?> = Input.absent(),
        val radioOperatorId: Input<UUID?> = Input.absent(),
        val openingTimestamp: Date,
        val openingTimestampOffset: Int,
        val openingPlace: String,
        val closingTimestamp: Input<Date?> = Input.absent(),
        val closingTimestampOffset: Int,
        val closingPlace: String,
        val yachtId: Input<UUID?> = Input.absent(),
        val crewIds: List<UUID>,
        val deviation: Input<Double?> = Input.absent(),
        val engineFuel: Int,
        val engineOil: Int,
        val engineWater: Int,
        val engineExhaust: Boolean,
        val engineComment: String,
        val boatBat1: Int,
        val boatBat2: Int,
        val boatWater: Int,
        val boatGas: Boolean,
        val boatBilge: Boolean,
        val boatComment: String
) : InputType {
    /**
     * The lambda reads the current property values only when Apollo invokes it with a writer.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("groupId", CustomType.UUID, groupId)
        // For example, the default Input.absent() skips "number", while Input.optional(null)
        // writes "number": null.
        if (number.defined) {
            writer.writeInt("number", number.value)
        }
        writer.writeString("name", name)
        if (skipperId.defined) {
            writer.writeCustom("skipperId", CustomType.UUID, skipperId.value)
        }
        if (firstMateId.defined) {
            writer.writeCustom("firstMateId", CustomType.UUID, firstMateId.value)
        }
        if (radioOperatorId.defined) {
            writer.writeCustom("radioOperatorId", CustomType.UUID, radioOperatorId.value)
        }
        writer.writeCustom("openingTimestamp", CustomType.INSTANT, openingTimestamp)
        writer.writeInt("openingTimestampOffset", openingTimestampOffset)
        writer.writeString("openingPlace", openingPlace)
        // The closing timestamp may be left out, but its offset is still written unconditionally.
        if (closingTimestamp.defined) {
            writer.writeCustom("closingTimestamp", CustomType.INSTANT, closingTimestamp.value)
        }
        writer.writeInt("closingTimestampOffset", closingTimestampOffset)
        writer.writeString("closingPlace", closingPlace)
        if (yachtId.defined) {
            writer.writeCustom("yachtId", CustomType.UUID, yachtId.value)
        }
        // The list key is always present, so an empty crewIds writes an empty list; items keep
        // their list order.
        writer.writeList("crewIds") { listItemWriter ->
            crewIds.forEach { item ->
                listItemWriter.writeCustom(CustomType.UUID, item)
            }
        }
        // The deviation key is written as a Double, or null when it is defined without a value.
        if (deviation.defined) {
            writer.writeDouble("deviation", deviation.value)
        }
        writer.writeInt("engineFuel", engineFuel)
        writer.writeInt("engineOil", engineOil)
        writer.writeInt("engineWater", engineWater)
        writer.writeBoolean("engineExhaust", engineExhaust)
        writer.writeString("engineComment", engineComment)
        writer.writeInt("boatBat1", boatBat1)
        writer.writeInt("boatBat2", boatBat2)
        writer.writeInt("boatWater", boatWater)
        writer.writeBoolean("boatGas", boatGas)
        writer.writeBoolean("boatBilge", boatBilge)
        writer.writeString("boatComment", boatComment)
    }
}
