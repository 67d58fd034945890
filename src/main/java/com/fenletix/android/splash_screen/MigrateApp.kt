/*
 * Clears the private device_id.xml preferences when the version code is positive; zero or negative
 * leaves them untouched.
 */
package com.fenletix.android.splash_screen

import android.content.Context

internal suspend fun migrateAppTask(versionCode: Int, service: ApplicationPrepareService) = with(service) {
    if (versionCode > 0) {
        getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
            .edit().clear().apply()
    }
}
