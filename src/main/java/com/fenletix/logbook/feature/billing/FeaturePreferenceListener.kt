/*
 * A preference listener that turns changes to three keys into one onChanged call.
 */
package com.fenletix.logbook.feature.billing

import android.content.SharedPreferences
import com.fenletix.android.preferences.CommonPreferences

interface FeaturePreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
    fun onChanged()
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Changes to any other key, or a null key, match no branch, so onChanged is not called.
        when (key) {
            CommonPreferences.ExpertMode.key,
            PremiumPreferences.Enabled.key,
            PremiumPreferences.IsForFree.key -> onChanged()
        }
    }
}
