package com.fenletix.android.support

import android.content.pm.PackageManager

/** Check permission results **/
fun assertPermissions(permissions: Array<out String>,
                      grantResults: IntArray,
                      vararg required: String): Boolean = required.all { r -> permissions.contains(r) }
        && permissions.withIndex().filter { (_, v) -> required.contains(v) }.map { (k, _) ->
    grantResults.getOrNull(k) == PackageManager.PERMISSION_GRANTED
}.all { it }
