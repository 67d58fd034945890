package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation

/** Form row button that opens the check list of the given trip preparation. */
class TripPreparationFormCheckButton(
    private val entity: TripPreparation,
    private val checkIdState: State<Int>
) {
    /**
     * Reading checkIdState.value during composition makes the button recompose whenever the label
     * id changes.
     */
    @Composable
    operator fun invoke(formRow: FormContent) = with(formRow) {
        // Navigation targets the check list of the captured entity, not any later edited copy.
        ButtonField(
            labelId = checkIdState.value,
            onClick = { navController.navigate(CheckListReference(entity)) }
        )
    }
}
