/*
 * Opens the dialogs that set and lift the anchor, storing the result in AnchorPreferences. Setting
 * shows a coordinates and radius dialog seeded with the stored position, writes the new
 * AnchorPosition and starts AnchorAlarmService in the foreground. Lifting asks for confirmation
 * and then resets the stored anchor. Both do something only when the interaction is a
 * FragmentActivity; otherwise the call is silently ignored.
 */
package com.fenletix.logbook.feature.anchor_alarm

import android.app.AlertDialog
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.R
import com.fenletix.logbook.dialogs.CoordinatesRadiusDialog

/**
 * Sets and resets the anchor alarm from the old UI (menu, cockpit and map actions).
 */
object AnchorAction {

    /**
     * Asks for the anchor position and alarm radius, stores them and starts the anchor alarm
     * service, which watches the distance while the anchor stays set.
     */
    fun setDialog(interaction: Interaction) {
        if (interaction is FragmentActivity) {
            // With no stored latitude or longitude, latLng is null and the dialog opens at 0.0,
            // 0.0.
            CoordinatesRadiusDialog().initial(AnchorPreferences.Anchor.get(interaction).latLng ?: LatLng(0.0, 0.0))
                .onFinish { latLng, radius ->
                    AnchorPreferences.Anchor.set(interaction, AnchorPosition(latLng.latitude, latLng.longitude, radius))
                    // The anchor is written before the service starts. startForegroundService
                    // requires the started service to call startForeground soon after.
                    ContextCompat.startForegroundService(interaction, Intent(interaction, AnchorAlarmService::class.java))
                }
                .show(interaction.supportFragmentManager, null)
        }
    }

    /**
     * Asks whether to lift the anchor; confirming clears it, which ends the alarm service's loop.
     */
    fun resetDialog(interaction: Interaction) {
        if (interaction is FragmentActivity) {
            AlertDialog.Builder(interaction, R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_anchor)
                .setTitle(R.string.anchor_reset)
                .setMessage(R.string.anchor_reset_question)
                .setPositiveButton(R.string.yes) { _, _ -> AnchorPreferences.Anchor.reset(interaction) }
                .setNegativeButton(R.string.no) { _, _ -> }
                .show()
        }
    }
}
