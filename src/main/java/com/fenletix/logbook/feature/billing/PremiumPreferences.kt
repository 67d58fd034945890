package com.fenletix.logbook.feature.billing

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

/**
 * Preferences handling payment related information.
 */
internal object PremiumPreferences {

	/**
	 * Whether premium is actually enabled.
	 */
	object Enabled : BooleanPreferences(key = "premiumEnabled", defaultValue = false)

	/**
	 * Whether premium is provided for free.
	 */
	object IsForFree : BooleanPreferences(key = "premiumIsForFree", defaultValue = false)
	
	/**
	 * Additional information.
	 */
	object AdditionalInfo : Preferences<String>(key = "premiumAdditionalInfo", defaultValue = "")
}
