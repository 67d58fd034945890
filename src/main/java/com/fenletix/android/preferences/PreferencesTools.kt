/*
 * Opens the app's private SharedPreferences file, named from the package name and a suffix.
 */
package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences

fun Context.sharedPreferences(suffix: String = "preferences"): SharedPreferences =
    (applicationContext ?: this).getSharedPreferences("${packageName}_$suffix", Context.MODE_PRIVATE)
