/*
 * Contributes the Wear OS feature's UI when constructed: an indicator for the instruments
 * registry, a three-icon row for supported devices, and an about section under the "ABOUT" tag,
 * each at priority 100. Because register is an @Inject method, the injector calls it right after
 * the init block has run.
 */
package com.fenletix.android.feature.wearos

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.UiParts
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.supported_devices.SupportedDevicesPlugin
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Suppress("unused")
internal class WearOsPlugin @Inject constructor() : Plugin {
	companion object {
		internal const val CAPABILITY_INSTRUMENT_SINK: String = "instrument_sink"
	}
	
	init {
		InstrumentsRegistry.registerIndicator(
			priority = 100,
			indicator = { WearOsIndicator() }
		)
		
		SupportedDevicesPlugin.register(priority = 100) { device ->
			val contentColor = LocalContentColor.current
			Row {
				// Each icon gets a 4dp spacer on both sides, so neighbouring icons sit 8dp apart.
				listOf(
					R.drawable.baseline_feed_24,
					R.drawable.baseline_screen_share_24,
					R.drawable.baseline_repeat_24
				).forEach { icon ->
					Spacer(Modifier.width(4.dp))
					Icon(
						painter = painterResource(icon),
						contentDescription = null,
						modifier = Modifier.size(24.dp),
						tint = contentColor
					)
					Spacer(Modifier.width(4.dp))
				}
			}
		}
		
		UiParts.register(
			tag = "ABOUT",
			priority = 100,
			composable = { AboutWatchInfo() }
		)
	}
	
	@Inject
	override fun register() = super.register()
	
	override suspend fun cleanup() = super.cleanup()
}
