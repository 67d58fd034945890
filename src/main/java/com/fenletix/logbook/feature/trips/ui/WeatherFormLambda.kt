/*
 * Holds a fixed set of weather form arguments and runs weatherFormBody with them whenever it is
 * invoked with a Composer and an Int. The constructor captures every value once. Each invoke
 * passes them by position, followed by the p1 and p2 given at call time. Nullable readings and
 * callbacks are handed on unchanged.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * All fields are vals, so new readings or callbacks need a new instance.
 */
private class WeatherFormLambda(private val context: ScreenContext,
                                private val entry: LogEntry,
                                private val actions: @Composable ((Composer, Int) -> Unit),
                                private val temperature: Double?,
                                private val pressure: Double?,
                                private val cloudCover: Int?,
                                private val windSpeed: Double?,
                                private val windDirection: Double?,
                                private val rainfall: Double?,
                                private val onValueChange: (Double?) -> Unit,
                                private val onSecondValueChange: (Int?) -> Unit,
                                private val onDismiss: () -> Unit,
                                private val onConfirm: () -> Unit,
                                private val changed: Int,
                                private val changed1: Int,
                                private val changed2: Int) : Function2<Composer?, Int, Unit> {
    /**
     * A null Composer is passed on as it is.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        // The order must match weatherFormBody's parameters exactly, since the arguments are
        // positional and several of them share the type Double? or Int.
        weatherFormBody(context,
                        entry,
                        actions,
                        temperature,
                        pressure,
                        cloudCover,
                        windSpeed,
                        windDirection,
                        rainfall,
                        onValueChange,
                        onSecondValueChange,
                        onDismiss,
                        onConfirm,
                        changed,
                        changed1,
                        changed2,
                        p1,
                        p2)
    }
}
