/*
 * Holds ten Compose states and a CoordinatesFormat callback as a one-argument function object.
 * Each call passes all of them, plus the argument, to coordinatesLambda27 and returns its result.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.fenletix.android.sensors.data.CoordinatesFormat

class CoordinatesDialogKtExternalSyntheticLambda27(
    val intState0: MutableIntState,
    val callback: (CoordinatesFormat) -> Unit,
    val state0: MutableState<*>,
    val intState1: MutableIntState,
    val intState2: MutableIntState,
    val intState3: MutableIntState,
    val intState4: MutableIntState,
    val state1: MutableState<*>,
    val intState5: MutableIntState,
    val intState6: MutableIntState,
    val intState7: MutableIntState
) : (Any?) -> Any {
    public override fun invoke(value: Any?): Any {
        // The argument must be an Int, or the cast throws. Fields are passed by position, with
        // state1 after intState4, so swapping two MutableIntState fields still compiles but hands
        // over the wrong state.
        return coordinatesLambda27(
            this.intState0, this.callback, this.state0, this.intState1, this.intState2, this.intState3, this.intState4, this.state1,
            this.intState5, this.intState6, this.intState7, value as Int
        )
    }
}
