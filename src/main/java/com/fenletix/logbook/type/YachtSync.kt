/*
 * Holds one yacht record as a GraphQL input object and serializes it for an Apollo request. The
 * data class only carries values; marshaller returns a callback that Apollo invokes with an
 * InputFieldWriter, which writes each property under its own field name. Plain properties are
 * always written, while each Input-wrapped property is written only when it is defined, so callers
 * choose which optional fields appear in the payload.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

/**
 * Every String and Date property is required and non-null. Each numeric measurement and deletedAt
 * defaults to Input.absent(), so a caller who omits them sends none of those fields.
 */
data class YachtSync(
    val id: String,
    val name: String,
    val type: YachtType,
    val brand: String,
    val regno: String,
    val port: String,
    val imo: String,
    val owner: String,
    val operator: String,
    val hullType: String,
    val maxLength: Input<Double> = Input.absent(),
    val waterLength: Input<Double> = Input.absent(),
    val maxBreadth: Input<Double> = Input.absent(),
    val beam: Input<Double> = Input.absent(),
    val maxDraft: Input<Double> = Input.absent(),
    val maxHeight: Input<Double> = Input.absent(),
    val engineBrand: String,
    val engineModel: String,
    val engineType: String,
    val engineCount: Input<Int> = Input.absent(),
    val engineCylinders: Input<Int> = Input.absent(),
    val enginePower: Input<Int> = Input.absent(),
    val engineDriveType: String,
    val engineFuelTankVolume: Input<Double> = Input.absent(),
    val waterTankTotalVolume: Input<Double> = Input.absent(),
    val waterTankCount: Input<Int> = Input.absent(),
    val displacement: String,
    val keelWeight: Input<Double> = Input.absent(),
    val maxPassengers: Input<Int> = Input.absent(),
    val totalSailArea: Input<Double> = Input.absent(),
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Input<Date> = Input.absent()
) : InputType {
    /**
     * Nothing is written when marshaller is called; the returned lambda runs later against the
     * writer and reads the property values in declaration order.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
        writer.writeCustom("id", CustomType.ID, id)
        writer.writeString("name", name)
        // The enum is sent as its rawValue string rather than its Kotlin name.
        writer.writeString("type", type.rawValue)
        writer.writeString("brand", brand)
        writer.writeString("regno", regno)
        writer.writeString("port", port)
        writer.writeString("imo", imo)
        writer.writeString("owner", owner)
        writer.writeString("operator", operator)
        writer.writeString("hullType", hullType)
        // The defined flag, not the value, decides whether a field is emitted. With maxLength =
        // Input.absent() the key is left out entirely, while a defined Input passes its value,
        // which may be null, to writeDouble.
        if (maxLength.defined) {
            writer.writeDouble("maxLength", maxLength.value)
        }
        if (waterLength.defined) {
            writer.writeDouble("waterLength", waterLength.value)
        }
        if (maxBreadth.defined) {
            writer.writeDouble("maxBreadth", maxBreadth.value)
        }
        if (beam.defined) {
            writer.writeDouble("beam", beam.value)
        }
        if (maxDraft.defined) {
            writer.writeDouble("maxDraft", maxDraft.value)
        }
        if (maxHeight.defined) {
            writer.writeDouble("maxHeight", maxHeight.value)
        }
        writer.writeString("engineBrand", engineBrand)
        writer.writeString("engineModel", engineModel)
        writer.writeString("engineType", engineType)
        if (engineCount.defined) {
            writer.writeInt("engineCount", engineCount.value)
        }
        if (engineCylinders.defined) {
            writer.writeInt("engineCylinders", engineCylinders.value)
        }
        if (enginePower.defined) {
            writer.writeInt("enginePower", enginePower.value)
        }
        writer.writeString("engineDriveType", engineDriveType)
        if (engineFuelTankVolume.defined) {
            writer.writeDouble("engineFuelTankVolume", engineFuelTankVolume.value)
        }
        if (waterTankTotalVolume.defined) {
            writer.writeDouble("waterTankTotalVolume", waterTankTotalVolume.value)
        }
        if (waterTankCount.defined) {
            writer.writeInt("waterTankCount", waterTankCount.value)
        }
        // Unlike the other measurements, displacement is a required String, so it is always
        // written, even when empty.
        writer.writeString("displacement", displacement)
        if (keelWeight.defined) {
            writer.writeDouble("keelWeight", keelWeight.value)
        }
        if (maxPassengers.defined) {
            writer.writeInt("maxPassengers", maxPassengers.value)
        }
        if (totalSailArea.defined) {
            writer.writeDouble("totalSailArea", totalSailArea.value)
        }
        // Both timestamps go through writeCustom, so how a Date becomes wire text is decided by
        // whatever handles CustomType.INSTANT.
        writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
        writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
        // Leaving deletedAt absent omits the key, which is not the same as sending a defined Input
        // that holds null.
        if (deletedAt.defined) {
            writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
        }
    }
}
