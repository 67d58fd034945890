/*
 * Turns one trip record into a GraphQL input object for the Apollo client. Apollo calls
 * marshaller() and hands its lambda a writer. Each property is written under its own key: ids and
 * dates go through CustomType adapters, and the other values go through the matching typed writer
 * method. Plain properties are written on every call. Input-wrapped properties are written only
 * when defined, so an absent one leaves its key out instead of sending null.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

/**
 * Every Input property defaults to absent, so a caller who never sets one sends no key for it.
 */
data class TripSync(
	val id: String,
	val groupId: UUID,
	val number: Input<Int> = Input.absent(),
	val name: String,
	val skipperId: Input<UUID> = Input.absent(),
	val firstMateId: Input<UUID> = Input.absent(),
	val radioOperatorId: Input<UUID> = Input.absent(),
	val openingTimestamp: Date,
	val openingTimestampOffset: Int,
	val openingPlace: String,
	val closingTimestamp: Input<Date> = Input.absent(),
	val closingTimestampOffset: Int,
	val closingPlace: String,
	val yachtId: Input<UUID> = Input.absent(),
	val crewIds: List<UUID>,
	val deviation: Input<Double> = Input.absent(),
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
	val boatComment: String,
	val createdAt: Date,
	val updatedAt: Date,
	val deletedAt: Input<Date?> = Input.absent()
) : InputType {
	override fun marshaller() = InputFieldMarshaller { writer ->
		writer.writeCustom("id", CustomType.ID, id)
		writer.writeCustom("groupId", CustomType.UUID, groupId)
		// For example, number = Input.absent() writes no number key, while Input.optional(7)
		// writes number: 7.
		if (number.defined) writer.writeInt("number", number.value)
		writer.writeString("name", name)
		if (skipperId.defined) writer.writeCustom("skipperId", CustomType.UUID, skipperId.value)
		if (firstMateId.defined) writer.writeCustom("firstMateId", CustomType.UUID, firstMateId.value)
		if (radioOperatorId.defined) writer.writeCustom("radioOperatorId", CustomType.UUID, radioOperatorId.value)
		// The opening instant and its Int offset are written as two separate keys, and the offset
		// is not applied to the Date here.
		writer.writeCustom("openingTimestamp", CustomType.INSTANT, openingTimestamp)
		writer.writeInt("openingTimestampOffset", openingTimestampOffset)
		writer.writeString("openingPlace", openingPlace)
		if (closingTimestamp.defined) writer.writeCustom("closingTimestamp", CustomType.INSTANT, closingTimestamp.value)
		// This offset is required and is written even when closingTimestamp is absent.
		writer.writeInt("closingTimestampOffset", closingTimestampOffset)
		writer.writeString("closingPlace", closingPlace)
		if (yachtId.defined) writer.writeCustom("yachtId", CustomType.UUID, yachtId.value)
		// crewIds is sent on every call, and an empty list gives an empty array. Each element uses
		// the same UUID adapter as the single id fields.
		writer.writeList("crewIds", object : InputFieldWriter.ListWriter {
			override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
				for (value in crewIds) {
					listItemWriter.writeCustom(CustomType.UUID, value)
				}
			}
		})
		if (deviation.defined) writer.writeDouble("deviation", deviation.value)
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
		writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
		writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
		// Because deletedAt holds a nullable Date, a defined Input carrying null still reaches the
		// writer. A caller can therefore send an explicit null, which is distinct from leaving the
		// key out.
		if (deletedAt.defined) writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
	}
}
