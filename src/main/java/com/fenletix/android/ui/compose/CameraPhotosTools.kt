/*
 * Builds a per-app provider authority string by suffixing the application package name.
 */
package com.fenletix.android.ui.compose

import android.content.Context

val Context.picturesTakeAuthority get() = "${applicationContext.packageName}.pictures.take.provider"
