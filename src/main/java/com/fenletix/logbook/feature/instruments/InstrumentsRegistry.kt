/*
 * Holds process-wide lookup tables that feature code fills through the register functions and the
 * instruments module reads back. Each register call stores under its key and replaces any earlier
 * entry. Indicators are the exception and accumulate in a list. Compass parts are private and can
 * only be reached through registerCompassPart and getCompassPart.
 */
package com.fenletix.logbook.feature.instruments

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData

import com.fenletix.android.feature.instruments.data.Cell
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.ui.context.GridCellScope

import android.content.Context
import kotlin.reflect.KClass

object InstrumentsRegistry {
	/**
	 * Named predicates evaluated with a Context receiver.
	 */
	internal val conditions: MutableMap<String, Context.() -> Boolean> = mutableMapOf()
	/**
	 * Keys are exact KClass values, so a subclass needs its own entry.
	 */
	internal val cellComposables: MutableMap<KClass<out Cell>, @Composable GridCellScope.(cell: Cell) -> Unit> = mutableMapOf()
	internal val overrides: MutableMap<Instrument, @Composable (context: ScreenContext, instrument: Instrument, isVisible: Boolean, transitionProgress: Float) -> Unit> =
		mutableMapOf()

	/**
	 * Stores a factory rather than the LiveData, so nothing is created until the getter is
	 * invoked.
	 */
	internal val surfaceDataGetter: MutableMap<Instrument, () -> LiveData<Map<Int, Double>?>> = mutableMapOf()
	private val compassParts: MutableMap<String, CompassPart> = mutableMapOf()
	/**
	 * Priority is stored with each entry but not sorted here. Registering the same composable
	 * twice keeps both entries.
	 */
	internal val indicators: MutableList<Pair<Int, @Composable ScreenContext.() -> Unit>> = mutableListOf()

	fun registerCondition(name: String, condition: Context.() -> Boolean) {
		conditions[name] = condition
	}

	fun registerCell(cell: KClass<out Cell>, composable: @Composable GridCellScope.(cell: Cell) -> Unit) {
		cellComposables[cell] = composable
	}

	fun registerOverride(
		instrument: Instrument,
		overlay: @Composable (context: ScreenContext, instrument: Instrument, isVisible: Boolean, transitionProgress: Float) -> Unit,
	) {
		overrides[instrument] = overlay
	}

	fun registerSurfaceDataGetter(instrument: Instrument, getter: () -> LiveData<Map<Int, Double>?>) {
		surfaceDataGetter[instrument] = getter
	}

	fun registerCompassPart(key: String, compassPart: CompassPart) {
		compassParts[key] = compassPart
	}

	/**
	 * Returns null when nothing was registered under the key.
	 */
	fun getCompassPart(key: String): CompassPart? = compassParts[key]

	@Suppress("unused")
	fun registerIndicator(priority: Int, indicator: @Composable ScreenContext.() -> Unit) {
		// Entries are appended in call order.
		this.indicators.add(priority to indicator)
	}
}
