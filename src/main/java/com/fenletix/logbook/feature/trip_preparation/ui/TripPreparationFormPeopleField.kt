package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext

/** Person picker of the trip preparation form; picking the extra placeholder entry reports the given value instead. */
class TripPreparationFormPeopleField(private val formRow: FormContent) {
    /**
     * formRow must also be a ScreenContext, otherwise the cast throws when the field is composed.
     */
    @Composable
    operator fun invoke(title: String?, excludedId: Any?, onSelect: (Person?) -> Unit) =
        (formRow as ScreenContext).run {
            // A fresh Person is created on each composition and passed as the list's extra entry,
            // so selection is compared against this same instance.
            val except = Person()
            PeopleList(
                title = title,
                onSelect = {
                    onSelect(if (it == except) excludedId as? Person else it)
                },
                highlighted = excludedId as? Person
            )
        }
}
