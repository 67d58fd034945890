/*
 * Wraps the trip preparation form's arguments in an object of Compose's (Composer, Int) -> Unit
 * function type, so the form can be drawn again from the stored values. Each call forwards every
 * stored value, followed by the supplied composer and flag, to tripPreparationFormLambda.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composer
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Yacht

/** Passes the captured form arguments together with the composer on to the form's recomposition lambda. */
class TripPreparationFormLambda0(
    private val context: ScreenContext,
    private val preparation: TripPreparation,
    private val list: List<*>,
    private val person: Person,
    private val secondPerson: Person,
    private val thirdPerson: Person,
    private val route: Route,
    private val yacht: Yacht,
    private val pair: Pair<*, *>,
    private val openCrewPerson1: () -> Unit,
    private val openCrewPerson2: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The parameter changed shadows the stored field of the same name, so only this.changed
     * reaches the value given at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags this.changed and changed1 follow the captured values, and the per-call
        // composer and changed come last, so swapping the two changed values sends the wrong
        // flags.
        tripPreparationFormLambda(
            context,
            preparation,
            list,
            person,
            secondPerson,
            thirdPerson,
            route,
            yacht,
            pair,
            openCrewPerson1,
            openCrewPerson2,
            this.changed,
            changed1,
            composer,
            changed
        )
    }
}
