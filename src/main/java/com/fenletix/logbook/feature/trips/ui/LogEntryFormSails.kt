/*
 * Renders the sail part of a log entry form for a yacht type, showing only the sails that type
 * lists. The spinnaker gets a switch; every other listed sail gets a slider field bound to the
 * matching entry property. Changes go to the optional callback as the sail plus a value, and the
 * spinnaker switch reports 100 when on and 0 when off. The slider fields share one remembered
 * width so their first columns line up.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.OptionalSwitchFormField
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Sail
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry

@Composable
fun FormContent.LogEntryFormSails(
    entity: LogEntry,
    type: YachtType?,
    function: ((Sail, Int) -> Unit)? = null
) {
    // With no yacht type nothing is shown, and the width state below is never created.
    if (type == null) {
        return
    }

    if (type.sails.contains(Sail.SPINNAKER)) {
        OptionalSwitchFormField(R.string.yacht_sail_spinnaker, entity::sailSpinnaker) { value ->
            function?.invoke(Sail.SPINNAKER, if (value) 100 else 0)
        }
    }

    // Starts null and only grows, so each slider is given the widest first column reported so far.
    var maxWidth: Dp? by remember { mutableStateOf(null) }

    // Keeps the widest first column reported by the slider fields so they all align
    fun updateWidth(width: Dp) {
        // Example: reports of 80dp and then 64dp leave 80dp.
        if (maxWidth == null || maxWidth!! < width) maxWidth = width
    }

    if (type.sails.contains(Sail.GENOA)) {
        SailSliderFormField(R.string.yacht_sail_genoa, entity::sailGenoa, maxWidth, ::updateWidth) { function?.invoke(Sail.GENOA, it) }
    }

    if (type.sails.contains(Sail.JIB)) {
        SailSliderFormField(R.string.yacht_sail_jib, entity::sailJib, maxWidth, ::updateWidth) { function?.invoke(Sail.JIB, it) }
    }

    if (type.sails.contains(Sail.STAYSAIL)) {
        SailSliderFormField(R.string.yacht_sail_stay, entity::sailStay, maxWidth, ::updateWidth) { function?.invoke(Sail.STAYSAIL, it) }
    }

    if (type.sails.contains(Sail.MAINSAIL)) {
        SailSliderFormField(R.string.yacht_sail_main, entity::sailMain, maxWidth, ::updateWidth) { function?.invoke(Sail.MAINSAIL, it) }
    }

    if (type.sails.contains(Sail.TOPSAIL)) {
        SailSliderFormField(R.string.yacht_sail_top, entity::sailTop, maxWidth, ::updateWidth) { function?.invoke(Sail.TOPSAIL, it) }
    }

    if (type.sails.contains(Sail.BACKSAIL)) {
        SailSliderFormField(R.string.yacht_sail_back, entity::sailBack, maxWidth, ::updateWidth) { function?.invoke(Sail.BACKSAIL, it) }
    }
}

@Composable
@Preview
private fun LogEntryFormSailsPreview() {
    // Shows the theme with no sail fields inside it.
    MaterialTheme {
    }
}
