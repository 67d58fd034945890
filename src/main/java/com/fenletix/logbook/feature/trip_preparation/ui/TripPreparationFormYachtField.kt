package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.ui.YachtList

/** Yacht picker of the trip preparation form; picking the extra placeholder entry reports the given value instead. */
class TripPreparationFormYachtField(private val formRow: FormContent) {
    /**
     * FormContent extends ScreenContext, so the list is composed on formRow directly.
     */
    @Composable
    operator fun invoke(title: String?, excludedId: Any?, onSelect: (Yacht?) -> Unit) =
        formRow.run {
            // A fresh Yacht serves as the placeholder entry; selecting it reports excludedId if it
            // is a Yacht, otherwise null.
            val except = Yacht()
            YachtList(
                title = title,
                onSelect = {
                    onSelect(if (it == except) excludedId as? Yacht else it)
                },
                selected = excludedId as? Yacht
            )
        }
}
