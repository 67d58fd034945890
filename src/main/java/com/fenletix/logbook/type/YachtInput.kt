/*
 * Holds one yacht's details as a GraphQL input object and writes them into the request variables
 * through Apollo's InputType contract. The caller builds the data class, and the Apollo runtime
 * calls marshaller when it serializes the operation. Plain String and enum fields are always
 * written. Fields wrapped in Input are written only when defined, so leaving their defaults omits
 * those keys from the request.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class YachtInput(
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
    val totalSailArea: Input<Double> = Input.absent()
) : InputType {
  /**
   * Each key passed to the writer is a field name in the GraphQL input. The writes follow the
   * constructor order, so a new field needs both a property and a write here.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("name", name)
    // The enum is sent as its rawValue string, not as the Kotlin constant name.
    it.writeString("type", type.rawValue)
    it.writeString("brand", brand)
    it.writeString("regno", regno)
    it.writeString("port", port)
    it.writeString("imo", imo)
    it.writeString("owner", owner)
    it.writeString("operator", operator)
    it.writeString("hullType", hullType)
    // Input.absent() has defined false, so the key is skipped. Input.fromNullable(null) is
    // defined, so it sends an explicit null instead.
    if (maxLength.defined) {
      it.writeDouble("maxLength", maxLength.value)
    }
    if (waterLength.defined) {
      it.writeDouble("waterLength", waterLength.value)
    }
    if (maxBreadth.defined) {
      it.writeDouble("maxBreadth", maxBreadth.value)
    }
    if (beam.defined) {
      it.writeDouble("beam", beam.value)
    }
    if (maxDraft.defined) {
      it.writeDouble("maxDraft", maxDraft.value)
    }
    if (maxHeight.defined) {
      it.writeDouble("maxHeight", maxHeight.value)
    }
    // These engine strings are not optional, so they are written even when empty.
    it.writeString("engineBrand", engineBrand)
    it.writeString("engineModel", engineModel)
    it.writeString("engineType", engineType)
    if (engineCount.defined) {
      it.writeInt("engineCount", engineCount.value)
    }
    if (engineCylinders.defined) {
      it.writeInt("engineCylinders", engineCylinders.value)
    }
    if (enginePower.defined) {
      it.writeInt("enginePower", enginePower.value)
    }
    it.writeString("engineDriveType", engineDriveType)
    if (engineFuelTankVolume.defined) {
      it.writeDouble("engineFuelTankVolume", engineFuelTankVolume.value)
    }
    if (waterTankTotalVolume.defined) {
      it.writeDouble("waterTankTotalVolume", waterTankTotalVolume.value)
    }
    if (waterTankCount.defined) {
      it.writeInt("waterTankCount", waterTankCount.value)
    }
    // Displacement is a String rather than an Input<Double>, so it is always sent, unlike the
    // nearby numeric measurements.
    it.writeString("displacement", displacement)
    if (keelWeight.defined) {
      it.writeDouble("keelWeight", keelWeight.value)
    }
    if (maxPassengers.defined) {
      it.writeInt("maxPassengers", maxPassengers.value)
    }
    // Sail area follows the same omit-when-absent rule as every other Input field.
    if (totalSailArea.defined) {
      it.writeDouble("totalSailArea", totalSailArea.value)
    }
  }
}
