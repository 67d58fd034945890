package com.fenletix.logbook.support

import android.content.pm.PackageManager

/**
 * False when a required permission was not asked for, or its result is missing or denied; with no
 * required permissions it is true.
 */
fun assertPermissions(permissions: Array<out String>, grantResults: IntArray,
                      vararg required: String): Boolean {
    // Check if all required permissions were requested
    return required.all { it in permissions }
        // Check if all required permissions have been granted
        && permissions.withIndex()
            .filter { required.contains(it.value) }
            .map { grantResults.getOrNull(it.index) == PackageManager.PERMISSION_GRANTED }
            .all { it }
}
