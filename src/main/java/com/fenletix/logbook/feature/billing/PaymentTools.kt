package com.fenletix.logbook.feature.billing

import android.content.Context
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.AppRegistry

/**
 * Check whether the given feature is available.
 *
 * @param strict Whether an active trial is ignored for paid features.
 */
internal fun Context.has(feature: Feature, strict: Boolean = false) = getAvailableFeatures(strict).contains(feature)

/**
 * Check whether any of the given collection of features is available.
 */
internal fun Context.hasAny(vararg features: Feature) = features.takeIf { it.isNotEmpty() }
		?.asSequence()
		?.map { has(it) }
		?.reduce { a, b -> a || b }
		?: false

/**
 * Collect all active features.
 *
 * @param strict Whether an active trial is ignored for paid features.
 */
internal fun Context.getAvailableFeatures(strict: Boolean = false): Collection<Feature> {
	// Expert mode counts only in debug builds; in release it never unlocks paid features.
	val expertMode = AppRegistry.DEBUG && CommonPreferences.ExpertMode.get(applicationContext)
	val premiumEnabled = PremiumPreferences.Enabled.get(applicationContext) || PremiumPreferences.IsForFree.get(applicationContext)
	// Free features always pass; paid ones pass with expert mode, premium enabled or granted for
	// free, or a running trial unless strict.
	return Feature.values().filter { expertMode || premiumEnabled || !it.paid || (BillingPlugin.isTrial && !strict) }
}

/**
 * Matching ignores case, so "pro" and "PRO" give the same feature; unmatched or empty names map to
 * UNKNOWN instead of throwing.
 */
internal fun String.toFeature() = Feature.values().firstOrNull { it.name.equals(this, true) } ?: Feature.UNKNOWN
