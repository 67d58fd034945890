/*
 * Holds three composable screen lambdas with the same shape. Each one decodes the navigation back
 * stack entry into a typed route with toRoute and passes it to a screen function called on the
 * ScreenContext. The lambdas share no state. Because they are internal values, only code in this
 * module can reference them.
 */
package com.fenletix.logbook.feature.trip_preparation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trip_preparation.ui.CheckList
import com.fenletix.logbook.feature.trip_preparation.ui.CheckListReference
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationForm
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationList
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListReference
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationReference

/**
 * Inside the lambda the ScreenContext parameter is named register. Here it receives the list
 * route.
 */
internal val lambda1: @Composable (context: ScreenContext, backStackEntry: NavBackStackEntry) -> Unit = { register, backStackEntry ->
    register.TripPreparationList(
        backStackEntry.toRoute<TripPreparationListReference>()
    )
}

/**
 * Decodes a TripPreparationReference for the form screen.
 */
internal val lambda2: @Composable (context: ScreenContext, backStackEntry: NavBackStackEntry) -> Unit = { register, backStackEntry ->
    register.TripPreparationForm(backStackEntry.toRoute<TripPreparationReference>())
}

/**
 * The entry's arguments must match CheckListReference, or toRoute fails while decoding them.
 */
internal val lambda3: @Composable (context: ScreenContext, backStackEntry: NavBackStackEntry) -> Unit = { register, backStackEntry ->
    register.CheckList(backStackEntry.toRoute<CheckListReference>())
}
