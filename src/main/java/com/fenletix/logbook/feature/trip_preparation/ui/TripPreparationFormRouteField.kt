package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.ui.RouteList

/** Route picker of the trip preparation form; picking the extra placeholder entry reports the given value instead. */
class TripPreparationFormRouteField(private val formRow: FormContent) {
    /**
     * formRow must also be a ScreenContext, otherwise the cast throws when the field is composed.
     */
    @Composable
    operator fun invoke(title: String?, excludedId: Any?, onSelect: (Route?) -> Unit) =
        (formRow as ScreenContext).run {
            // A fresh Route serves as the placeholder entry; selecting it reports excludedId if it
            // is a Route, otherwise null.
            val except = Route()
            RouteList(
                title = title,
                onRouteClick = {
                    onSelect(if (it == except) excludedId as? Route else it)
                },
                route = excludedId as? Route
            )
        }
}
