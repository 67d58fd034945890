package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Yacht

/**
 * Edits entity's maxHeight in place through a property reference, so the value is written straight
 * to this Yacht.
 */
class YachtMaxHeightRow(private val entity: Yacht) {

    // Maximum height, edited in the length unit the app is set to
    val content: @Composable FormContent.() -> Unit = {
        UnitFormField(R.string.yacht_max_height, entity::maxHeight, Units.length)
    }
}
