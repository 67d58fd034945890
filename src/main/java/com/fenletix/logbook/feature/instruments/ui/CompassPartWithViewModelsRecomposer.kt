/*
 * Replays one call of the view-model-driven compass part by capturing its 29 arguments and passing
 * them on unchanged, with the Composer and changed flags, to recomposeCompassPartWithViewModels.
 * The captured inputs are ten instruments, seven Ints, a flag, a rotation, four actions and three
 * view models: battery, instrument cell and compass part. The view models are stored by reference,
 * so a replay sees their current state rather than a snapshot.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.battery.BatteryAwareViewModel
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * Instruments A to J and the Ints are positional, and most neighbours share a type, so misordering
 * them is not caught by the compiler.
 */
internal class CompassPartWithViewModelsRecomposer(private val context: ScreenPartContext, private val pair: Pair<Int, Int>, private val instrumentA: Instrument, private val modifier: Modifier, private val instrumentB: Instrument, private val instrumentC: Instrument, private val instrumentD: Instrument, private val instrumentE: Instrument, private val instrumentF: Instrument, private val instrumentG: Instrument, private val instrumentH: Instrument, private val instrumentI: Instrument, private val intA: Int, private val intB: Int, private val intC: Int, private val instrumentJ: Instrument, private val flag: Boolean, private val rotation: Double, private val actionA: Function5<*, *, *, *, *, *>, private val actionB: Function5<*, *, *, *, *, *>, private val actionC: Function5<*, *, *, *, *, *>, private val actionD: Function5<*, *, *, *, *, *>, private val batteryModel: BatteryAwareViewModel, private val cellModel: InstrumentCellViewModel, private val viewModel: CompassPartViewModel, private val intD: Int, private val intE: Int, private val intF: Int, private val intG: Int) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Composer and changed come last, matching the parameter order
        // recomposeCompassPartWithViewModels expects.
        return recomposeCompassPartWithViewModels(context, pair, instrumentA, modifier, instrumentB, instrumentC, instrumentD, instrumentE, instrumentF, instrumentG, instrumentH, instrumentI, intA, intB, intC, instrumentJ, flag, rotation, actionA, actionB, actionC, actionD, batteryModel, cellModel, viewModel, intD, intE, intF, intG, composer, changed)
    }
}
