/*
 * Small helpers on Context that read this app's installed package info and the device's display
 * name.
 */
package com.fenletix.android.support

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat

/** Does nothing; used where a branch or a default implementation has nothing to do. */
fun noop() = Unit

fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/**
 * A missing version name becomes an empty string.
 */
fun Context.getApplicationVersionName(): String = getPackageInfo().versionName ?: ""

/**
 * The long version code is cut to an Int, so only its low 32 bits remain and any major part in the
 * high bits is dropped.
 */
fun Context.getApplicationVersionCode(): Int = PackageInfoCompat.getLongVersionCode(getPackageInfo()).toInt()

/** The device name the user gave (Settings), else the model name. */
fun Context.getAndroidName(): String =
        Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)?.takeIf { it.isNotBlank() } ?: Build.MODEL ?: ""
