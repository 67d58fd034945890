/*
 * Holds the twelve trip list item arguments and, when invoked with a composer and change flags,
 * forwards all of them unchanged to tripListItemContent, so the item can be rendered later as a
 * two-argument function.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function2

class TripListItemLambda6(
	val title: String,
	val subtitle: String,
	val modifier: Modifier,
	val startDate: String,
	val endDate: String,
	val origin: String,
	val destination: String,
	val summary: String,
	val isDraft: Boolean,
	val isActive: Boolean,
	val count: Int,
	val flags: Int
) : Function2<Composer?, Int, Unit> {

	override fun invoke(composer: Composer?, changed: Int) {
		tripListItemContent(
			title, subtitle, modifier, startDate, endDate, origin, destination, summary,
			isDraft, isActive, count, flags, composer, changed
		)
	}
}
