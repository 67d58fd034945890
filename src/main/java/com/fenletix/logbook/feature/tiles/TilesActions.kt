package com.fenletix.logbook.feature.tiles

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService

object TilesActions {

    fun generate(context: Context) {
        // Dismisses open system dialogs such as the notification shade before generation starts,
        // so the user sees the app.
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        ContextCompat.startForegroundService(context, Intent(context, GenerateTilesService::class.java))
    }
}
