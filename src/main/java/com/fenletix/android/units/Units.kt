/*
 * Pairs a fixed storage unit with a user-preferred display unit for one quantity, converting
 * stored values into the preferred unit for display and back for saving. Each shared instance in
 * the companion fixes both ends. The preferred unit is read from preferences on every call, so a
 * changed setting applies at once; the label and format methods all delegate to that unit.
 */
package com.fenletix.android.units

import android.content.Context
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.support.Decoration

class Units<U : UnitInterface<U>> private constructor(private val dbUnits: U, private val appUnitPreferences: Preferences<U>) {
    companion object {
       val length = Units(LengthUnit.METER, UnitPreferences.Length)
       val distanceSmall = Units(LengthUnit.METER, UnitPreferences.DistanceSmall)
       /**
        * Distance is stored in nautical miles and speed in knots, while lengths and small
        * distances are stored in meters.
        */
       val distanceNautical = Units(LengthUnit.NAUTICAL_MILE, UnitPreferences.Distance)
       val speedNautical = Units(SpeedUnit.KNOTS, UnitPreferences.Speed)
       val weight = Units(WeightUnit.KILOGRAMS, UnitPreferences.Weight)
       val volume = Units(VolumeUnit.LITER, UnitPreferences.Volume)
       val pressure = Units(PressureUnit.STANDARD_ATMOSPHERE, UnitPreferences.Pressure)
       val temperature = Units(TemperatureUnit.CELSIUS, UnitPreferences.Temperature)
       val area = Units(AreaUnit.SQUARE_METER, UnitPreferences.Area)
    }

    fun appUnit(context: Context): U = appUnitPreferences.get(context.applicationContext)

    /**
     * toApp and toDb convert in opposite directions between the stored unit and the current
     * preferred unit.
     */
    fun toApp(context: Context, value: Double): Double = dbUnits.convertTo(appUnit(context), value)
    fun toDb(context: Context, value: Double): Double = appUnit(context).convertTo(dbUnits, value)

    fun na(context: Context): String = appUnit(context).na(context)
    fun unit(context: Context): String = appUnit(context).unit(context)
    fun unitNa(context: Context): String = appUnit(context).unitNa(context)

    fun format(context: Context, value: Number?, decoration: Decoration): String {
        val ui = appUnit(context)
        return ui.format(context, dbUnits.convertToOrNull(ui, value), decoration)
    }
}
