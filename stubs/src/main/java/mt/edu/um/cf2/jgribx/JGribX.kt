// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

/**
 * Settings of the GRIB reader.
 */
object JGribX {
    /** See [Logger.level]. */
    fun setLoggingLevel(level: Int) {
        Logger.level = level
    }
}
