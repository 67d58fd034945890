package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.ui.RouteList

/** Route picker of the trip preparation form; picking the extra placeholder entry reports the given value instead. */
class TripPreparationFormRouteField(private val formRow: FormContent) {
    /**
     * FormContent extends ScreenContext, so the list is composed on formRow directly.
     */
    @Composable
    operator fun invoke(title: String?, excludedId: Any?, onSelect: (Route?) -> Unit) =
        formRow.run {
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
