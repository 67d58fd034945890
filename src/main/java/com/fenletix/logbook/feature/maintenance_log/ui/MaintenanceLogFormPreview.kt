/*
 * Renders MaintenanceLogForm in the design-time preview with a filled-in log, a named yacht and
 * pick callbacks that do nothing, so the form can be viewed without a database or navigation.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.trips.realm.Yacht

@DefaultPreviews
@Composable
private fun MaintenanceLogFormPreview() {
    MaintenanceLogForm(
        context = previewScreenContext(),
        maintenanceLog = MaintenanceLog(
            description = "I have no idea",
            engineHours = 5354,
            enginePower = 54,
            engineTorque = 12.4,
            autopilot = true,
            battery = false,
            chartplotter = 82,
            fuelConsumption = 0.0,
            waterPump = false,
        ),
        yacht = Yacht(name = "Black Perl", keelType = "XYZ-885/45", builderId = "Best Sailing Inc."),
        onPickMaintenanceLog = {},
        onPickMaintenanceLogClose = { }
    )
}
