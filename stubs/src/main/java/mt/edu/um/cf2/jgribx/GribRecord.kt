// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One field of a GRIB file: a [parameter] on a [level] at a [forecastTime], given on a regular
 * latitude/longitude grid. [values] holds [latitudes].size rows of [longitudes].size values, row by
 * row: the value at latitudes[j], longitudes[i] is values[j * longitudes.size + i]; points without a
 * value are NaN. Latitudes and longitudes are in degrees, from the first grid point of the file to
 * its last; longitudes run east (or west, as the file scans) and may pass 360, for example 355 to
 * 363 for a grid from 5 W to 3 E.
 */
class GribRecord internal constructor(
    val parameter: GribParameter,
    val level: GribLevel?,
    /** When the forecast was made (UTC). */
    val referenceTime: Calendar,
    /** The time the values are for (UTC); for a value over a period, its end. */
    val forecastTime: Calendar,
    val latitudes: DoubleArray,
    val longitudes: DoubleArray,
    val values: FloatArray
) {
    /**
     * The value at the grid point nearest to [latitude], [longitude]; NaN outside the grid or where
     * the point has no value.
     */
    fun getValue(latitude: Double, longitude: Double): Float {
        val j = index(latitudes, latitude, false) ?: return Float.NaN
        val i = index(longitudes, longitude, true) ?: return Float.NaN
        return values[j * longitudes.size + i]
    }

    override fun toString(): String = "$parameter at $level for ${forecastTime.time}"

    private companion object {
        fun index(axis: DoubleArray, coordinate: Double, circular: Boolean): Int? {
            if (axis.size == 1) {
                val difference = coordinate - axis[0]
                val off = if (circular) ((difference % 360.0) + 360.0) % 360.0 else abs(difference)
                return 0.takeIf { off < 1e-6 || (circular && off > 360.0 - 1e-6) }
            }
            val step = (axis[axis.size - 1] - axis[0]) / (axis.size - 1)
            var difference = coordinate - axis[0]
            if (circular) {
                // Taken on the side the axis runs to, allowing half a step before its start.
                difference = ((difference % 360.0) + 360.0) % 360.0
                if (step > 0 && difference > 360.0 - step / 2) difference -= 360.0
                if (step < 0 && difference >= -step / 2) difference -= 360.0
            }
            val index = (difference / step).roundToInt()
            return when {
                index in axis.indices -> index
                // A grid around the whole earth: past the last column comes the first.
                circular && index == axis.size && abs(abs(step) * axis.size - 360.0) < 1e-6 -> 0
                else -> null
            }
        }
    }
}
