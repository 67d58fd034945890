package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.ui.compose.forms.FormContent

/** Person picker of the trip preparation form; picking the extra placeholder entry reports the given value instead. */
class TripPreparationFormPeopleField(private val formRow: FormContent) {
    /**
     * FormContent extends ScreenContext, so the list is composed on formRow directly.
     */
    @Composable
    operator fun invoke(title: String?, excludedId: Any?, onSelect: (Person?) -> Unit) =
        formRow.run {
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
