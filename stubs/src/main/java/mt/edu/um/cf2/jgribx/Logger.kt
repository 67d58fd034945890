// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

/**
 * Where and how much the GRIB reader logs. Nothing is logged until a mode is set.
 */
object Logger {
    enum class LoggingMode {
        /** Log lines go to standard output. */
        CONSOLE
    }

    const val WARNING = 2
    const val DEBUG = 4

    @Volatile
    private var mode: LoggingMode? = null

    /** Messages up to this level are logged: 1 errors, 2 warnings, 3 information, 4 debugging. */
    @Volatile
    internal var level: Int = WARNING

    fun setMode(mode: LoggingMode) {
        this.mode = mode
    }

    internal fun log(level: Int, message: () -> String) {
        if (mode == LoggingMode.CONSOLE && level <= this.level) {
            println("JGribX: " + message())
        }
    }
}
