/*
 * Each function takes the reference of its route and passes it unchanged to the matching content
 * composable, adding no state or logic of its own.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext

/*
 * Screens of the trip preparation routes, each showing the content of its route.
 */

/**
 * The trip preparations; with startTrip set, only those not yet turned into a trip.
 */
@Composable
fun ScreenContext.TripPreparationListScreen(reference: TripPreparationListReference) = TripPreparationList(reference)

@Composable
fun ScreenContext.TripPreparationScreen(reference: TripPreparationReference) = TripPreparationForm(reference)

@Composable
fun ScreenContext.CheckListScreen(reference: CheckListReference) = CheckList(reference)
