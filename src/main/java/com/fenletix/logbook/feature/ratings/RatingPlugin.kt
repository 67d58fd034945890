/*
 * A singleton that, from construction on, writes each value emitted by rateItEnabled into the
 * Enabled review preference.
 */
package com.fenletix.logbook.feature.ratings

import android.content.Context
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.android.support.api.Plugin
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RatingPlugin @Inject constructor(
	@ApplicationContext private val context: Context
) : Plugin {

	@Inject
	override fun register() {
		super.register()
	}

	init {
		UpstreamServiceInfo.rateItEnabled.subscribe { ReviewPreferences.Enabled.set(context, it) }
	}

}
